/*
 * Runs a task-based automation plugin. It hands its base class a list of task classes and keeps
 * run state (weapon, kill count, world, flags) that tasks and overlays read and set through the
 * Lombok accessors. onStart and onStop add and remove the two overlays and reset state. Two event
 * handlers count despawns of the target NPC inside the configured room and force a stop when the
 * stop trigger appears in chat. The strings they compare against are decoded by the two static
 * helpers when the class loads.
 */
package gg.normetro.pvm;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;
import gg.normetro.pvm.overlay.ShamanInfoBox;

import shaman.tasks.WalkToBank;
import shaman.tasks.WalkToShamansTask;
import shaman.tasks.ShamanOverlayTask;
import shaman.tasks.BankingTask;
import shaman.tasks.PrayerRestoreTask;
import shaman.tasks.CurePoisonTask;
import shaman.tasks.DrinkPrayerPotionTask;
import shaman.tasks.DrinkRangePotionTask;
import shaman.tasks.EatingTask;
import shaman.tasks.MakeRoomForLootTask;
import shaman.tasks.DodgingTask;
import shaman.tasks.EnableSpecialAttackTask;
import shaman.tasks.FightingTask;
import shaman.tasks.StopPluginTask;
import shaman.tasks.PrayFlickTask;
import shaman.tasks.HighAlchTask;
import shaman.tasks.LootTask;
import shaman.tasks.GrabDwhTask;
import shaman.tasks.TeleportOutTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcDespawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;

import org.pf4j.Extension;

@Slf4j
@Extension
@PluginDescriptor(
        name = "Tidewell Shamans"
)
public class SquireShamansPlugin extends SquirePlugin
{
    // Decoded once when the class is loaded
    private static final String TARGET_NPC_NAME = decryptDes("", "");
    private static final String STOP_TRIGGER = decryptDes("", "");
    private static final String STOP_LOG_MESSAGE = decodeXor("", "");

    @Getter
    @Setter
    private int weaponId;

    @Getter
    @Setter
    private boolean roomEntered;

    @Getter
    private Instant started;

    @Getter
    @Setter
    private boolean finished;

    @Getter
    private int killCount;

    @Getter
    @Setter
    private int shamanWorld;

    @Getter
    @Setter
    private boolean taskActive;

    @Getter
    @Setter
    private boolean paused;

    @Getter
    @Setter
    private boolean infoBoxShown;

    @Getter
    @Setter
    private boolean running;

    // Set once the stop trigger was seen in chat
    private boolean stopRequested;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private ShamanOverlayTask taskOverlay;

    @Getter
    @Inject
    private SquireShamanConfig config;

    @Inject
    private ShamanInfoBox infoBox;

    @Subscribe
    public void onNpcDespawned(NpcDespawned despawned)
    {
        // This check comes before any filtering, so any despawn, not just the target's,
        // re-triggers the stop.
        if (stopRequested)
        {
            forceStop();
        }

        NPC npc = despawned.getNpc();
        // Calling equals on the constant lets an NPC with a null name simply fail the match.
        if (!TARGET_NPC_NAME.equals(npc.getName()))
        {
            return;
        }

        // Any despawn counts, not only a kill, but only when the NPC was inside the room area.
        if (!config.room().getArea().contains(despawned.getNpc().getWorldLocation()))
        {
            return;
        }

        // The player must also stand in the room, so despawns seen from outside it are ignored.
        if (!config.room().getArea().contains(Players.getLocal()))
        {
            return;
        }

        killCount++;
    }

    @Subscribe
    public void onChatMessage(ChatMessage message)
    {
        // This is a substring test, so the trigger matches anywhere inside a longer chat line.
        if (message.getMessage().contains(STOP_TRIGGER))
        {
            stopRequested = true;
            Log.info(STOP_LOG_MESSAGE);
            forceStop();
        }
    }

    @Override
    protected void onStart()
    {
        // Reset on each start, so no world is carried over from an earlier run.
        setShamanWorld(-1);

        overlayManager.add(infoBox);
        overlayManager.add(taskOverlay);

        started = Instant.now();

        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        // A null slot item means no weapon is equipped, recorded as -1.
        weaponId = weapon == null ? -1 : weapon.getId();
    }

    @Override
    protected void onStop()
    {
        overlayManager.remove(infoBox);
        overlayManager.remove(taskOverlay);

        // started, stopRequested and the flags are left as they are. Only the count and the weapon
        // id are reset.
        killCount = 0;
        weaponId = -1;
    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class<?>[]{
            FightingTask.class,
                PrayFlickTask.class,
                DodgingTask.class,
                EatingTask.class,
                CurePoisonTask.class,
                LootTask.class,
                MakeRoomForLootTask.class,
                TeleportOutTask.class,
                WalkToBank.class,
                WalkToShamansTask.class,
                BankingTask.class,
                PrayerRestoreTask.class,
                DrinkPrayerPotionTask.class,
                DrinkRangePotionTask.class,
                StopPluginTask.class,
                HighAlchTask.class,
                GrabDwhTask.class,
                EnableSpecialAttackTask.class
        };
    }

    @Provides
    SquireShamanConfig provideConfig(ConfigManager manager)
    {
        // Guice uses this provider to inject the config field from the ConfigManager.
        return manager.getConfig(SquireShamanConfig.class);
    }

    // Base64-decodes the data, then XORs it with the repeating key
    private static String decodeXor(String data, String secret) {
        // The Base64 bytes are read back as UTF-8 text before XOR, so the key works on chars, not
        // raw bytes.
        var input = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        var sb = new StringBuilder();

        var key = secret.toCharArray();
        var pos = 0;

        for (var c : input.toCharArray())
        {
            // The key repeats by index modulo its length. With a 3-char key, the char at position
            // 5 is XORed with key[2].
            sb.append((char) (c ^ key[pos % key.length]));
            pos++;
        }

        return String.valueOf(sb);
    }

    // DES-decrypts Base64 data with a key taken from the digest of the secret
    private static String decryptDes(String data, String secret) {
        try {
            // DES needs an 8-byte key, so Arrays.copyOf keeps the first 8 digest bytes, padding
            // with zeros if the digest is shorter.
            var key = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest
                                    .getInstance("")
                                    .digest(secret.getBytes(StandardCharsets.UTF_8)),
                            8
                    ),
                    "DES"
            );

            // A bare "DES" transformation lets the provider pick its default mode and padding.
            var cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);

            return new String(
                    cipher.doFinal(
                            Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))
                    ),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            // Any failure is only printed, and the method falls through to return null.
            e.printStackTrace();
        }

        return null;
    }
}
