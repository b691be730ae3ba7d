package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Curing Poison", priority = 2)
public class CurePoisonTask extends Task {

    private static int[] ints;
    private static String[] strings;
    private static final Logger log;

    static {
        CurePoisonTask.initInts();
        CurePoisonTask.initStrings();
        log = LoggerFactory.getLogger(CurePoisonTask.class);
    }

    private static String decryptDes(String encryptedValue, String keyString) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("");
            javax.crypto.spec.SecretKeySpec key = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(md.digest(keyString.getBytes(java.nio.charset.StandardCharsets.UTF_8)), ints[4]), "DES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(ints[2], key);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedValue.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptWithEmptyKey(String encryptedValue, String keyString) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("");
            javax.crypto.spec.SecretKeySpec key = new javax.crypto.spec.SecretKeySpec(md.digest(keyString.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(ints[2], key);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedValue.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNull(Object value){
        return value == null;
    }

    private static boolean isNonZero(final int value){
        return value != 0;
    }

    // Obfuscated integer constants used throughout the class
    private static void initInts(){
        ints = new int[5];
        ints[0] = (0x8d^0x92^(0x65^0x48))&(0x74^0x6d^(0^0x2b)^-" ".length());
        ints[1] = " ".length();
        ints[2] = "  ".length();
        ints[3] = "   ".length();
        ints[4] = 0x86^0x8e;
    }

    @Override
    public boolean run() {
        if (isZero(Combat.isPoisoned() ? 1 : 0)) {
            return ints[0] != 0;
        }
        final Item cure = Inventory.getFirst(item -> {
            int n;
            if (isNonZero(item.getName().toLowerCase().contains(strings[ints[1]]) ? 1 : 0)) {
                final String[] actions = new String[ints[1]];
                actions[ints[0]] = strings[ints[2]];
                if (isNonZero(item.hasAction(actions) ? 1 : 0)) {
                    n = ints[1];
                    if (-" ".length() > " ".length()) {
                        return ((0x85^0x9f^(0x15^0xa))&(81+107-142+117^113+19-15+49^-" ".length())&0x1) != 0x0;
                    }
                }
                else {
                    n = ints[0];
                }
            }
            else {
                n = ints[0];
            }
            return (n & 0x1) != 0x0;
        });
        if (isNull(cure)) {
            return ints[0] != 0;
        }
        cure.interact(strings[ints[0]]);
        return ints[1] != 0;
    }

    private static void initStrings(){
        strings = new String[ints[3]];
        strings[ints[0]] = decryptWithEmptyKey("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[2]] = decryptDes("", "");
    }

    private static boolean isZero(final int value){
        return value == 0;
    }
}
