/*
 * Eats from the inventory when current health is at or below the configured eatAt value. run first
 * finds the first item that offers the action in strings[1], then checks health, then uses that
 * item with the action in strings[0]. It returns false when no item matches or health is still
 * above the threshold, and true after interacting. The static initializer fills numbers before
 * strings, since initStrings sizes and indexes its array through numbers.
 */
package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Eating", priority = 100)
public class EatingTask extends Task {
    private static final Logger log = LoggerFactory.getLogger(EatingTask.class);
    private final SquireShamanConfig config;

    @Inject
    public EatingTask(SquireShamanConfig config)
    {
        this.config = config;
    }

    @Override
    public boolean run()
    {
        // The action is read inside the lambda for each item, and hasAction tests the item's
        // actions against it with equals, so a null action on the item compares false instead of
        // throwing.
        Item item = Inventory.getFirst(i -> {
            String action = strings[numbers[1]];
            return i.hasAction(a -> action.equals(a));
        });

        if (isNull(item))
            return numbers[0] != 0;

        // With eatAt 40, health 41 returns false, and 40 or lower goes on to eat.
        if (isGreaterThan(Combat.getCurrentHealth(), config.eatAt()))
            return numbers[0] != 0;

        // Interaction uses strings[0], a separate entry from the strings[1] used to find the item.
        item.interact(strings[numbers[0]]);
        // numbers[1] is 1, so this is the only path that returns true.
        return numbers[1] != 0;
    }
    private static String[] strings;
    private static int[] numbers;
    private static void initStrings() {
        // numbers[2] is 2, one slot per decrypted entry.
        strings = new String[numbers[2]];
        strings[numbers[0]] = decryptXor("", "");
        strings[numbers[1]] = decryptDes("", "");
    }
    private static void initNumbers() {
        numbers = new int[4];
        numbers[0] = 0;
        numbers[1] = 1;
        numbers[2] = 2;
        // numbers[3], 8, is the DES key length in bytes that decryptDes cuts the digest to.
        numbers[3] = 8;
    }
    // Decodes Base64 ciphertext and decrypts it with DES, using a digest of the key
    private static String decryptDes(final String encrypted, final String key) {
        try {
            final byte[] keyb = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyb, numbers[3]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // numbers[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception e) {
            // Any failure is printed and the method falls through to return null.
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
        int i = numbers[0];
        while (isLessThan(i, length)) {
            final char decodedChar = charArray[i];
            // The key index wraps by modulo, so a 2-char key over 4 chars uses key positions 0, 1,
            // 0, 1.
            stringBuilder.append((char)(decodedChar ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }
    private static boolean isGreaterThan(final int left, final int right) {
        return left > right;
    }
    private static boolean isNull(final Object o) {
        return o == null;
    }
    private static boolean isLessThan(final int left, final int right) {
        return left < right;
    }
    static {
        // numbers must be set first, since initStrings reads it for the array size and the slots.
        initNumbers();
        initStrings();
    }
}
