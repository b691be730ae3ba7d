/*
 * Turns on the special attack while the player is inside the configured room, the special is off
 * and a weapon is equipped. Two weapon rules are tried in order, each matching a substring of the
 * lowercased weapon name. The first needs energy of at least 50 and more than 10 missing health,
 * and the second needs energy of at least 55. Either match toggles the special and returns true;
 * every other path returns false. The static initializer fills numbers before strings, which the
 * rules read.
 */
package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@TaskDesc(name = "Enabling special attack", priority = 10)
public class EnableSpecialAttackTask extends Task
{
    private final ShamanHelper taskContext;
    private final SquireShamanConfig config;

    @Inject
    public EnableSpecialAttackTask(ShamanHelper context, SquireShamanConfig config) {
        this.taskContext = context;
        this.config = config;
    }

    public boolean run() {
        Player player = Players.getLocal();
        // The room area comes from config; outside it the method returns false before any combat
        // state is read.
        if(isZero(config.room().getArea().contains(player) ? 1 : 0))
            return numbers[0] != 0;

        // Already enabled returns false, so no further toggle is sent while the special is on.
        if (isNonZero(Combat.isSpecEnabled() ? 1 : 0))
            return numbers[0] != 0;

        // An empty weapon slot gives null, which returns false below.
        Item item = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);

        if (isNull(item))
            return numbers[0] != 0;

        // Lowercased so matching ignores the name's case; a stored substring with uppercase
        // letters could never match.
        String weaponName = item.getName().toLowerCase();

        // First rule, for a name containing strings[0]: with 50 energy and 11 missing health it
        // toggles, but with only 10 missing it falls through to the second rule.
        if (isNonZero(weaponName.contains(strings[numbers[0]]) ? 1 : 0) &&
                isGreaterOrEqual(Combat.getSpecEnergy(), numbers[1]) &&
                isGreaterThan(Combat.getMissingHealth(), numbers[2])) {
            Combat.toggleSpec();
            return numbers[3] != 0;
        }

        // Second rule, for a name containing strings[1] (numbers[3] is 1): it needs energy of at
        // least numbers[4], 55, so 54 is not enough.
        if (isNonZero(weaponName.contains(strings[numbers[3]]) ? 1 : 0) &&
                isGreaterOrEqual(Combat.getSpecEnergy(), numbers[4])) {
            Combat.toggleSpec();
            return numbers[3] != 0;
        }

        // No rule matched, or a matched rule's energy or health condition failed.
        return numbers[0] != 0;
    }
    private static String[] strings;
    private static int[] numbers;
    private static void initStrings() {
        // numbers[5] is 2, one slot per weapon substring.
        strings = new String[numbers[5]];
        strings[numbers[0]] = decryptWithCipher("", "");
        strings[numbers[3]] = decryptXor("", "");
    }
    private static void initNumbers() {
        numbers = new int[6];
        numbers[0] = 0;
        numbers[1] = 50;
        numbers[2] = 10;
        numbers[3] = 1;
        numbers[4] = 55;
        numbers[5] = 2;
    }
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    private static boolean isZero(final int n) {
        return n == 0;
    }
    private static boolean isGreaterThan(final int left, final int right) {
        return left > right;
    }
    private static boolean isNull(final Object o) {
        return o == null;
    }
    private static boolean isGreaterOrEqual(final int left, final int right) {
        return left >= right;
    }
    // Decodes Base64 ciphertext and decrypts it, using a digest of the key as the secret key
    private static String decryptWithCipher(final String data, final String key) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("");
            final byte[] keyb = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec keySpec = new SecretKeySpec(keyb, "");
            final Cipher cipher = Cipher.getInstance("");
            // numbers[5], 2, is Cipher.DECRYPT_MODE; here the whole digest is the key, not a
            // trimmed prefix.
            cipher.init(numbers[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception e) {
            // Any failure is printed and the method then returns null.
            e.printStackTrace();
        }
        return null;
    }
    // Decodes Base64 data and XORs each character with the repeating key
    private static String decryptXor(final String data, final String key) {
        final String decodedData = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = numbers[0];
        final char[] charArray;
        final int length = (charArray = decodedData.toCharArray()).length;
        int j = numbers[0];
        while (isLessThan(j, length)) {
            final char decodedChar = charArray[j];
            // The key index wraps by modulo, so the key repeats over data longer than itself.
            stringBuilder.append((char)(decodedChar ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++j;
        }
        return String.valueOf(stringBuilder);
    }
    private static boolean isLessThan(final int left, final int right) {
        return left < right;
    }
    static {
        // Order matters: initStrings reads numbers for the array size and slots, so numbers must
        // be set first.
        initNumbers();
        initStrings();
    }
}
