package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.widgets.Prayers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Restoring Prayer", priority = 11, blocking = true)
public class PrayerRestoreTask extends Task {

    private static String[] strings;
    private static final Logger log;
    private static int[] ints;

    static {
        PrayerRestoreTask.initInts();
        PrayerRestoreTask.initStrings();
        log = LoggerFactory.getLogger(PrayerRestoreTask.class);
    }

    private static boolean isNull(Object value){
        return value == null;
    }

    private static boolean isNonZero(final int value){
        return value != 0;
    }

    private static boolean isEqual(final int left, final int right){
        return left == right;
    }

    // Obfuscated integer constants used throughout the class
    private static void initInts(){
        ints = new int[10];
        ints[0] = (0x66^0x7c^(0x71^0x79))&(37+49-(-41)+8^53+146-91+41^-" ".length());
        ints[1] = -(~0x5b51&0x5f53)&(~0x4192&0x4fbf);
        ints[2] = ~0x2253&0x2edb;
        ints[3] = " ".length();
        ints[4] = "   ".length();
        ints[5] = -(~0x4016&0x4d57)&(~8&0x7f7f);
        ints[6] = -(~0x323c&0x3f7e)&(~2&0x7f7b);
        ints[7] = "  ".length();
        ints[8] = ~0xd44&0x7f7d;
        ints[9] = 0x8a^0x82;
    }

    @Override
    public boolean run() {
        if (isEqual(Skills.getBoostedLevel(Skill.PRAYER), Skills.getLevel(Skill.PRAYER))) {
            return ints[0] != 0;
        }
        final WorldPoint altarLocation = new WorldPoint(ints[1], ints[2], ints[0]);
        final String[] altarNames = new String[ints[3]];
        altarNames[ints[0]] = strings[ints[0]];
        TileObject altar = TileObjects.getFirstAt(altarLocation, altarNames);
        if (isNull(altar)) {
            final int[] altarIds = new int[ints[4]];
            altarIds[ints[0]] = ints[5];
            altarIds[ints[3]] = ints[6];
            altarIds[ints[7]] = ints[8];
            altar = TileObjects.getNearest(altarIds);
            if (isNull(altar)) {
                return ints[0] != 0;
            }
        }
        if (isNonZero(Prayers.isQuickPrayerEnabled() ? 1 : 0)) {
            Prayers.toggleQuickPrayer(ints[0] != 0);
        }
        else {
            final String[] actions = new String[ints[7]];
            actions[ints[0]] = strings[ints[3]];
            actions[ints[3]] = strings[ints[7]];
            altar.interact(actions);
        }
        return ints[3] != 0;
    }

    private static String decryptDes(String encryptedValue, String keyString) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("");
            javax.crypto.spec.SecretKeySpec key = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(md.digest(keyString.getBytes(java.nio.charset.StandardCharsets.UTF_8)), ints[9]), "DES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(ints[7], key);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedValue.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings(){
        strings = new String[ints[4]];
        strings[ints[0]] = decryptDes("", "");
        strings[ints[3]] = decryptDes("", "");
        strings[ints[7]] = decryptWithEmptyKey("", "");
    }

    private static String decryptWithEmptyKey(String encryptedValue, String keyString) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("");
            javax.crypto.spec.SecretKeySpec key = new javax.crypto.spec.SecretKeySpec(md.digest(keyString.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(ints[7], key);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedValue.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
