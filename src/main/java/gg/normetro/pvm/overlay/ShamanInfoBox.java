package gg.normetro.pvm.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.pvm.SquireShamansPlugin;

import shaman.tasks.LootManager;
import shaman.tasks.ShamanHelper;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class ShamanInfoBox extends OverlayPanel {

    private final TaskManager taskManager;
    private final ShamanHelper context;
    private static String[] labels;
    private static int[] constants;
    private LootManager lootManager;
    private final SquireShamansPlugin plugin;

    static {
        initConstants();
        initLabels();
    }

    private static String xorDecode(String data, String keyStr)
    {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] key = keyStr.toCharArray();
        for (int i = constants[1], j = constants[1]; isLess(i, data.toCharArray().length); i++, j++)
        {
            decoded.append((char) (data.toCharArray()[i] ^ key[j % key.length]));
        }
        return String.valueOf(decoded);
    }

    private static String decryptWithDigest(String cipherText, String key)
    {
        try
        {
            MessageDigest sha = MessageDigest.getInstance("");
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(sha.digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLess(int i, int length) {
        return i < length;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    @Inject
    private ShamanInfoBox(SquireShamansPlugin plugin, ShamanHelper context, LootManager lootManager)
    {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.context = context;
        this.lootManager = lootManager;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    public long perHour(int amt)
    {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        if (isZero(duration.isZero() ? 1 : 0))
        {
            return (int) (amt * Duration.ofHours(1).toMillis() / (double) duration.toMillis());
        }
        return 0;
    }

    private static void initLabels() {
        labels = new String[constants[11]];
        labels[constants[1]] = decryptWithDigest("", "");
        labels[constants[2]] = xorDecode("", "");
        labels[constants[3]] = decryptPlain("", "");
        labels[constants[4]] = xorDecode("", "");
        labels[constants[5]] = xorDecode("", "");
        labels[constants[6]] = decryptWithDigest("", "");
        labels[constants[7]] = xorDecode("", "");
        labels[constants[8]] = decryptPlain("", "");
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = 0xB8 ^ 0x80 ^ (0x25 ^ 0x17);
        constants[1] = "a".length() & ("    ".length() ^ -"    ".length());
        constants[2] = "a".length();
        constants[3] = "ab".length();
        constants[4] = "abc".length();
        constants[5] = 0x19 ^ 0x40 ^ (0x6E ^ 0x33);
        constants[6] = 108 + 120 - 112 + 26 ^ 138 + 0 - 54 + 55;
        constants[7] = 0xF8 ^ 0x9C ^ (0x75 ^ 0x17);
        constants[8] = 0xB8 ^ 0xBF;
        constants[9] = ~0xA74 & 2934;
        constants[10] = 0xFC ^ 0xBB ^ (0x0 ^ 0x53);
        constants[11] = 0x72 ^ 0x7A;
    }

    private static String decryptPlain(String cipherText, String key)
    {
        try
        {
            MessageDigest sha = MessageDigest.getInstance("");
            SecretKeySpec secretKey = new SecretKeySpec(sha.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        if (isNonZero(plugin.isPaintDisabled() ? 1 : 0))
        {
            return null;
        }
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        panelComponent.getChildren().add(TitleComponent.builder()
                .text(labels[constants[1]])
                .color(ColorScheme.BRAND_ORANGE)
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[2]])
                .right(labels[constants[3]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[4]])
                .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[5]])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[6]])
                .right(String.valueOf(lootManager.getEnabled()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[7]])
                .right(String.valueOf(plugin.getKillCount()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[8]])
                .right(perHour(plugin.getKillCount()) + "")
                .build());

        final int width = constants[9];
        panelComponent.setPreferredSize(new Dimension(width + constants[10], constants[1]));

        return super.render(graphics);
    }

}
