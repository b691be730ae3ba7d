package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Looting", priority = 20, blocking = true)
public class LootTask extends Task {

    private static final Logger log = LoggerFactory.getLogger(LootTask.class);
    private final SquireShamansPlugin shamansPlugin;
    private final ShamanHelper context;
    private final SquireShamanConfig config;
    private final LootManager lootPicker;

    @Override
    public boolean run() {


        Player player = Players.getLocal();

        if (!config.room().getArea().contains(player)) {
            lootPicker.setEnabled(false);
            return false;
        }

        if(shamansPlugin.isTaskActive()) return false;
        Optional<TileItem> lootTile = this.lootPicker.findBestLoot();
        if (lootTile.isEmpty()) {
            lootPicker.setEnabled(false);
            return false;
        }

        if (!config.room().getArea().contains(lootTile.get())) {
            lootPicker.setEnabled(false);
            return false;
        }

        NPC attacker = Combat.getAttackableNPC((NPC x) -> x.getName() != null && x.getName().contains(stringConstants[4]) && x.getInteracting() == player);

        if (attacker != null) {
            if (attacker.getWorldArea().contains(lootTile.get())) {
                lootPicker.setEnabled(false);
                return false;
            }
        }

        // Low-value loot: stackables that still fit fall through to the normal pickup,
        // anything else is only taken if the loot manager accepts it and there is space
        if (Prices.getItemPrice(lootTile.get().getId()) * lootTile.get().getQuantity() <= config.lootValue()) {
            boolean fullWithoutStack = Inventory.isFull() && !Inventory.contains(lootTile.get().getId());
            if (fullWithoutStack || !lootTile.get().isStackable()) {
                if (lootPicker.isExcludedTileItem(lootTile.get()) && !Inventory.isFull()) {
                    lootPicker.setEnabled(true);
                    lootTile.get().interact(stringConstants[2]);
                    return true;
                }
                lootPicker.setEnabled(false);
                return false;
            }
        }

        lootPicker.setEnabled(true);

        if (Inventory.isFull()) {
            // Inventory is full: act on the first matching item before looting
            Item inventoryItem = Inventory.getFirst(x -> x.hasAction(stringConstants[3]));
            if (inventoryItem == null) {
                lootPicker.setEnabled(false);
                return false;
            }
            inventoryItem.interact(stringConstants[0]);
            return true;
        } else {

            lootTile.get().interact(stringConstants[1]);
        }

        return true;
    }

    @Inject
    public LootTask(SquireShamansPlugin shamansPlugin, ShamanHelper context, SquireShamanConfig config,
                    LootManager lootPicker) {
        this.shamansPlugin = shamansPlugin;
        this.context = context;
        this.config = config;
        this.lootPicker = lootPicker;
    }

    public static final List<String> stringList;
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
        // The public list exposes the decoded strings from index 5 onwards
        String[] names = new String[intConstants[5]];
        for (int i = 0; i < names.length; i++) {
            names[i] = stringConstants[i + intConstants[6]];
        }
        stringList = Arrays.asList(names);
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }
    private static boolean isZero(int a) {
        return a == 0;
    }
    private static boolean isNotNull(Object o) {
        return o != null;
    }
    private static boolean lessOrEqual(int a, int b) {
        return a <= b;
    }
    private static void initIntConstants() {
        intConstants = new int[141];
        intConstants[0] = 0;
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 4;
        intConstants[5] = 135;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 7;
        intConstants[9] = (48 ^ 56);
        intConstants[10] = 9;
        intConstants[11] = 10;
        intConstants[12] = 11;
        intConstants[13] = 12;
        intConstants[14] = 13;
        intConstants[15] = 14;
        intConstants[16] = 15;
        intConstants[17] = 16;
        intConstants[18] = 17;
        intConstants[19] = 18;
        intConstants[20] = 19;
        intConstants[21] = 20;
        intConstants[22] = 21;
        intConstants[23] = 22;
        intConstants[24] = 23;
        intConstants[25] = 24;
        intConstants[26] = 25;
        intConstants[27] = 26;
        intConstants[28] = 27;
        intConstants[29] = 28;
        intConstants[30] = 29;
        intConstants[31] = 30;
        intConstants[32] = 31;
        intConstants[33] = 32;
        intConstants[34] = 33;
        intConstants[35] = 34;
        intConstants[36] = 35;
        intConstants[37] = 36;
        intConstants[38] = 37;
        intConstants[39] = 38;
        intConstants[40] = 39;
        intConstants[41] = 40;
        intConstants[42] = 41;
        intConstants[43] = 42;
        intConstants[44] = 43;
        intConstants[45] = 44;
        intConstants[46] = 45;
        intConstants[47] = 46;
        intConstants[48] = 47;
        intConstants[49] = 48;
        intConstants[50] = 49;
        intConstants[51] = 50;
        intConstants[52] = 51;
        intConstants[53] = 52;
        intConstants[54] = 53;
        intConstants[55] = 54;
        intConstants[56] = 55;
        intConstants[57] = 56;
        intConstants[58] = 57;
        intConstants[59] = 58;
        intConstants[60] = 59;
        intConstants[61] = 60;
        intConstants[62] = 61;
        intConstants[63] = 62;
        intConstants[64] = 63;
        intConstants[65] = 64;
        intConstants[66] = 65;
        intConstants[67] = 66;
        intConstants[68] = 67;
        intConstants[69] = 68;
        intConstants[70] = 69;
        intConstants[71] = 70;
        intConstants[72] = 71;
        intConstants[73] = 72;
        intConstants[74] = 73;
        intConstants[75] = 74;
        intConstants[76] = 75;
        intConstants[77] = 76;
        intConstants[78] = 77;
        intConstants[79] = 78;
        intConstants[80] = 79;
        intConstants[81] = 80;
        intConstants[82] = 81;
        intConstants[83] = 82;
        intConstants[84] = 83;
        intConstants[85] = 84;
        intConstants[86] = 85;
        intConstants[87] = 86;
        intConstants[88] = 87;
        intConstants[89] = 88;
        intConstants[90] = 89;
        intConstants[91] = 90;
        intConstants[92] = 91;
        intConstants[93] = 92;
        intConstants[94] = 93;
        intConstants[95] = 94;
        intConstants[96] = 95;
        intConstants[97] = 96;
        intConstants[98] = 97;
        intConstants[99] = 98;
        intConstants[100] = 99;
        intConstants[101] = 100;
        intConstants[102] = 101;
        intConstants[103] = 102;
        intConstants[104] = 103;
        intConstants[105] = 104;
        intConstants[106] = 105;
        intConstants[107] = 106;
        intConstants[108] = 107;
        intConstants[109] = 108;
        intConstants[110] = 109;
        intConstants[111] = 110;
        intConstants[112] = 111;
        intConstants[113] = 112;
        intConstants[114] = 113;
        intConstants[115] = 114;
        intConstants[116] = 115;
        intConstants[117] = 116;
        intConstants[118] = 117;
        intConstants[119] = 118;
        intConstants[120] = 119;
        intConstants[121] = 120;
        intConstants[122] = 121;
        intConstants[123] = 122;
        intConstants[124] = 123;
        intConstants[125] = 124;
        intConstants[126] = 125;
        intConstants[127] = 126;
        intConstants[128] = 127;
        intConstants[129] = 128;
        intConstants[130] = 129;
        intConstants[131] = 130;
        intConstants[132] = 131;
        intConstants[133] = 132;
        intConstants[134] = 133;
        intConstants[135] = 134;
        intConstants[136] = 136;
        intConstants[137] = 137;
        intConstants[138] = 138;
        intConstants[139] = 139;
        intConstants[140] = 140;
    }
    private static String decryptAes(String c, String k) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)),
                    ""
            );
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(
                    Base64.getDecoder().decode(c.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private static String decryptDes(String c, String k) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), intConstants[9]),
                    "DES");
            //noinspection GetInstance
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(
                    Base64.getDecoder().decode(c.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private static void initStringConstants() {
        stringConstants = new String[intConstants[140]];
        stringConstants[intConstants[0]] = decryptAes("", "");
        stringConstants[intConstants[1]] = decryptAes("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[3]] = decodeXor("", "");
        stringConstants[intConstants[4]] = decryptAes("", "");
        stringConstants[intConstants[6]] = decodeXor("", "");
        stringConstants[intConstants[7]] = decodeXor("", "");
        stringConstants[intConstants[8]] = decodeXor("", "");
        stringConstants[intConstants[9]] = decryptDes("", "");
        stringConstants[intConstants[10]] = decodeXor("", "");
        stringConstants[intConstants[11]] = decodeXor("", "");
        stringConstants[intConstants[12]] = decryptDes("", "");
        stringConstants[intConstants[13]] = decryptAes("", "");
        stringConstants[intConstants[14]] = decodeXor("", "");
        stringConstants[intConstants[15]] = decryptDes("", "");
        stringConstants[intConstants[16]] = decodeXor("", "");
        stringConstants[intConstants[17]] = decodeXor("", "");
        stringConstants[intConstants[18]] = decryptAes("", "");
        stringConstants[intConstants[19]] = decryptAes("", "");
        stringConstants[intConstants[20]] = decryptAes("", "");
        stringConstants[intConstants[21]] = decodeXor("", "");
        stringConstants[intConstants[22]] = decryptAes("", "");
        stringConstants[intConstants[23]] = decodeXor("", "");
        stringConstants[intConstants[24]] = decryptAes("", "");
        stringConstants[intConstants[25]] = decryptDes("", "");
        stringConstants[intConstants[26]] = decryptDes("", "");
        stringConstants[intConstants[27]] = decryptAes("", "");
        stringConstants[intConstants[28]] = decryptDes("", "");
        stringConstants[intConstants[29]] = decryptAes("", "");
        stringConstants[intConstants[30]] = decryptDes("", "");
        stringConstants[intConstants[31]] = decryptDes("", "");
        stringConstants[intConstants[32]] = decryptAes("", "");
        stringConstants[intConstants[33]] = decryptAes("", "");
        stringConstants[intConstants[34]] = decodeXor("", "");
        stringConstants[intConstants[35]] = decodeXor("", "");
        stringConstants[intConstants[36]] = decryptAes("", "");
        stringConstants[intConstants[37]] = decryptAes("", "");
        stringConstants[intConstants[38]] = decryptAes("", "");
        stringConstants[intConstants[39]] = decryptAes("", "");
        stringConstants[intConstants[40]] = decryptDes("", "");
        stringConstants[intConstants[41]] = decryptAes("", "");
        stringConstants[intConstants[42]] = decryptDes("", "");
        stringConstants[intConstants[43]] = decryptDes("", "");
        stringConstants[intConstants[44]] = decryptDes("", "");
        stringConstants[intConstants[45]] = decryptAes("", "");
        stringConstants[intConstants[46]] = decodeXor("", "");
        stringConstants[intConstants[47]] = decryptAes("", "");
        stringConstants[intConstants[48]] = decodeXor("", "");
        stringConstants[intConstants[49]] = decryptDes("", "");
        stringConstants[intConstants[50]] = decodeXor("", "");
        stringConstants[intConstants[51]] = decryptAes("", "");
        stringConstants[intConstants[52]] = decryptAes("", "");
        stringConstants[intConstants[53]] = decodeXor("", "");
        stringConstants[intConstants[54]] = decryptAes("", "");
        stringConstants[intConstants[55]] = decryptAes("", "");
        stringConstants[intConstants[56]] = decryptDes("", "");
        stringConstants[intConstants[57]] = decryptDes("", "");
        stringConstants[intConstants[58]] = decryptDes("", "");
        stringConstants[intConstants[59]] = decryptDes("", "");
        stringConstants[intConstants[60]] = decryptDes("", "");
        stringConstants[intConstants[61]] = decryptAes("", "");
        stringConstants[intConstants[62]] = decryptDes("", "");
        stringConstants[intConstants[63]] = decodeXor("", "");
        stringConstants[intConstants[64]] = decryptDes("", "");
        stringConstants[intConstants[65]] = decryptDes("", "");
        stringConstants[intConstants[66]] = decryptDes("", "");
        stringConstants[intConstants[67]] = decodeXor("", "");
        stringConstants[intConstants[68]] = decryptAes("", "");
        stringConstants[intConstants[69]] = decryptAes("", "");
        stringConstants[intConstants[70]] = decodeXor("", "");
        stringConstants[intConstants[71]] = decryptDes("", "");
        stringConstants[intConstants[72]] = decryptDes("", "");
        stringConstants[intConstants[73]] = decryptDes("", "");
        stringConstants[intConstants[74]] = decryptDes("", "");
        stringConstants[intConstants[75]] = decodeXor("", "");
        stringConstants[intConstants[76]] = decodeXor("", "");
        stringConstants[intConstants[77]] = decryptDes("", "");
        stringConstants[intConstants[78]] = decryptAes("", "");
        stringConstants[intConstants[79]] = decodeXor("", "");
        stringConstants[intConstants[80]] = decodeXor("", "");
        stringConstants[intConstants[81]] = decodeXor("", "");
        stringConstants[intConstants[82]] = decryptAes("", "");
        stringConstants[intConstants[83]] = decodeXor("", "");
        stringConstants[intConstants[84]] = decryptDes("", "");
        stringConstants[intConstants[85]] = decryptAes("", "");
        stringConstants[intConstants[86]] = decryptDes("", "");
        stringConstants[intConstants[87]] = decryptDes("", "");
        stringConstants[intConstants[88]] = decryptDes("", "");
        stringConstants[intConstants[89]] = decryptAes("", "");
        stringConstants[intConstants[90]] = decodeXor("", "");
        stringConstants[intConstants[91]] = decryptDes("", "");
        stringConstants[intConstants[92]] = decryptAes("", "");
        stringConstants[intConstants[93]] = decryptDes("", "");
        stringConstants[intConstants[94]] = decodeXor("", "");
        stringConstants[intConstants[95]] = decryptDes("", "");
        stringConstants[intConstants[96]] = decryptDes("", "");
        stringConstants[intConstants[97]] = decryptDes("", "");
        stringConstants[intConstants[98]] = decryptAes("", "");
        stringConstants[intConstants[99]] = decryptAes("", "");
        stringConstants[intConstants[100]] = decryptAes("", "");
        stringConstants[intConstants[101]] = decryptAes("", "");
        stringConstants[intConstants[102]] = decryptDes("", "");
        stringConstants[intConstants[103]] = decryptDes("", "");
        stringConstants[intConstants[104]] = decryptDes("", "");
        stringConstants[intConstants[105]] = decodeXor("", "");
        stringConstants[intConstants[106]] = decodeXor("", "");
        stringConstants[intConstants[107]] = decryptAes("", "");
        stringConstants[intConstants[108]] = decodeXor("", "");
        stringConstants[intConstants[109]] = decryptDes("", "");
        stringConstants[intConstants[110]] = decryptAes("", "");
        stringConstants[intConstants[111]] = decodeXor("", "");
        stringConstants[intConstants[112]] = decodeXor("", "");
        stringConstants[intConstants[113]] = decryptDes("", "");
        stringConstants[intConstants[114]] = decryptAes("", "");
        stringConstants[intConstants[115]] = decryptDes("", "");
        stringConstants[intConstants[116]] = decryptAes("", "");
        stringConstants[intConstants[117]] = decodeXor("", "");
        stringConstants[intConstants[118]] = decryptAes("", "");
        stringConstants[intConstants[119]] = decryptDes("", "");
        stringConstants[intConstants[120]] = decryptDes("", "");
        stringConstants[intConstants[121]] = decryptDes("", "");
        stringConstants[intConstants[122]] = decryptDes("", "");
        stringConstants[intConstants[123]] = decryptAes("", "");
        stringConstants[intConstants[124]] = decryptAes("", "");
        stringConstants[intConstants[125]] = decryptDes("", "");
        stringConstants[intConstants[126]] = decodeXor("", "");
        stringConstants[intConstants[127]] = decodeXor("", "");
        stringConstants[intConstants[128]] = decryptAes("", "");
        stringConstants[intConstants[129]] = decryptAes("", "");
        stringConstants[intConstants[130]] = decryptDes("", "");
        stringConstants[intConstants[131]] = decryptAes("", "");
        stringConstants[intConstants[132]] = decodeXor("", "");
        stringConstants[intConstants[133]] = decodeXor("", "");
        stringConstants[intConstants[134]] = decryptAes("", "");
        stringConstants[intConstants[135]] = decryptDes("", "");
        stringConstants[intConstants[5]] = decodeXor("", "");
        stringConstants[intConstants[136]] = decryptDes("", "");
        stringConstants[intConstants[137]] = decodeXor("", "");
        stringConstants[intConstants[138]] = decryptAes("", "");
        stringConstants[intConstants[139]] = decryptDes("", "");
    }
    private static String decodeXor(String cipherText, String keyText) {
        cipherText = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedText = new StringBuilder();
        char[] cipherChars = keyText.toCharArray();
        int index = intConstants[0];
        for (char ch : cipherText.toCharArray()) {
            decodedText.append((char) (ch ^ cipherChars[index % cipherChars.length]));
            index++;
        }
        return String.valueOf(decodedText);
    }
    private static boolean isNull(Object o) {
        return o == null;
    }
    private static boolean isSame(Object a, Object b) {
        return a == b;
    }
    private static boolean isNonZero(int a) {
        return a != 0;
    }
}
