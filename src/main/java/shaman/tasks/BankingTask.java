package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Banking")
public class BankingTask extends Task {

    private static String[] strings;

    public static final int BANK_OBJECT_ID;

    private final ShamanHelper context;
    private final SquireShamansPlugin plugin;
    private static final Logger log;
    private final SquireShamanConfig config;
    private static int[] ints;

    static {
        BankingTask.initInts();
        BankingTask.initStrings();
        BANK_OBJECT_ID = ints[2];
        log = LoggerFactory.getLogger(BankingTask.class);
    }

    private static boolean isGreaterThan(final int left, final int right){
        return left > right;
    }

    private static boolean isNotEqual(final int left, final int right){
        return left != right;
    }

    private static String decryptDes(String encryptedValue, String keyString) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("");
            javax.crypto.spec.SecretKeySpec key = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(md.digest(keyString.getBytes(java.nio.charset.StandardCharsets.UTF_8)), ints[6]), "DES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(ints[4], key);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedValue.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the value and XORs each character with the repeating key
    private static String xorDecode(String encodedValue, String keyString) {
        encodedValue = new String(java.util.Base64.getDecoder().decode(encodedValue.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder decodedValue = new StringBuilder();
        char[] key = keyString.toCharArray();
        int decodedValueIndex = ints[1];

        for (char c : encodedValue.toCharArray()) {
            decodedValue.append((char) (c ^ key[decodedValueIndex % key.length]));
            ++decodedValueIndex;
        }

        return String.valueOf(decodedValue);
    }

    private static boolean isNull(Object value){
        return value == null;
    }

    private static boolean isNonZero(final int value){
        return value != 0;
    }

    private static String decryptWithEmptyKey(String encryptedValue, String keyString) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("");
            javax.crypto.spec.SecretKeySpec key = new javax.crypto.spec.SecretKeySpec(md.digest(keyString.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(ints[4], key);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedValue.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isZero(final int value){
        return value == 0;
    }

    private static boolean isNotNull(Object value){
        return value != null;
    }

    private static void initStrings(){
        strings = new String[ints[5]];
        strings[ints[1]] = decryptWithEmptyKey("", "");
        strings[ints[0]] = xorDecode("", "");
        strings[ints[4]] = decryptDes("", "");
    }

    private static boolean isEqual(final int left, final int right){
        return left == right;
    }

    @Inject
    public BankingTask(SquireShamansPlugin plugin, ShamanHelper context, SquireShamanConfig config) {
        this.plugin = plugin;
        this.context = context;
        this.config = config;
    }

    // Obfuscated integer constants used throughout the class
    private static void initInts(){
        ints = new int[7];
        ints[0] = " ".length();
        ints[1] = (0x25^0xc^(0xc1^0xc5))&(0x4e^0x40^(0xe1^0xc2)^-" ".length());
        ints[2] = ~0x480&0x6cd7;
        ints[3] = 0x1d^0x17;
        ints[4] = "  ".length();
        ints[5] = "   ".length();
        ints[6] = 0x8e^0x86;
    }

    @Override
    public boolean run() {
        final String[] npcNames = new String[ints[0]];
        npcNames[ints[1]] = strings[ints[1]];
        if (isNull(NPCs.getNearest(npcNames)) && !isNonZero(this.context.isPlayerInRoom() ? 1 : 0)) {
            final InventorySetup setup = this.context.buildInventorySetup();
            if (isNonZero(setup.matchesInventory() ? 1 : 0)) {
                return ints[1] != 0;
            }
            final int[] bankIds = new int[ints[0]];
            bankIds[ints[1]] = ints[2];
            final TileObject bank = TileObjects.getNearest(bankIds);
            if (isNotNull(bank) && !isGreaterThan(bank.distanceTo(Players.getLocal()), ints[3])) {
                if (isZero(Movement.shouldWalk() ? 1 : 0)) {
                    return ints[1] != 0;
                }
                final Item weapon = Inventory.getFirst(item -> {
                    int n;
                    if (isNotEqual(item.getId(), this.config.weapon()) && !isEqual(item.getId(), this.plugin.getWeaponId())) {
                        n = ints[1];
                    }
                    else {
                        n = ints[0];
                        if (-" ".length() >= ((0x6a^0x71)&~(0x73^0x68))) {
                            return ((0x81^0xb5)&~(0x2f^0x1b)&0x1) != 0x0;
                        }
                    }
                    return (n & 0x1) != 0x0;
                });
                if (isNotNull(weapon)) {
                    final int[] weaponIds = new int[ints[0]];
                    weaponIds[ints[1]] = weapon.getId();
                    if (isZero(Equipment.contains(weaponIds) ? 1 : 0)) {
                        weapon.interact(strings[ints[0]]);
                        return ints[0] != 0;
                    }
                }
                if (isZero(Bank.isOpen() ? 1 : 0)) {
                    bank.interact(strings[ints[4]]);
                    return ints[0] != 0;
                }
                setup.withdraw();
                sleep(ints[4]);
                return ints[0] != 0;
            } else {
                return ints[1] != 0;
            }
        } else {
            return ints[1] != 0;
        }
    }

    private static boolean isLessThan(final int left, final int right){
        return left < right;
    }
}
