/*
 * Drinks from an inventory item whose name starts with a stored prefix, when the helper allows
 * potions and prayer points are 15 or fewer. All literals come from the static numbers and strings
 * tables, which the static initializer fills with numbers first, because initStrings reads numbers
 * to size its array and choose its slots. run checks its guards in turn, returns false at the
 * first that fails, and returns true only after interacting with the item.
 */
package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking Prayer Potion")
public class DrinkPrayerPotionTask extends Task
{
    /**
     * Injected source of the shouldDrinkPotions decision.
     */
    private final ShamanHelper context;

    @Inject
    public DrinkPrayerPotionTask(final ShamanHelper context)
    {
        this.context = context;
    }

    @Override
    public boolean run()
    {
        // The boolean is mapped to 1 or 0 for isZero; when the helper says no, the task returns
        // false because numbers[0] is 0.
        if(isZero(context.shouldDrinkPotions() ? 1 : 0))
            return numbers[0] != 0;

        // Points above numbers[1], 15, skip drinking: 16 returns false, while 15 or fewer goes on
        // to look for the item.
        if (isGreaterThan(Prayers.getPoints(), numbers[1]))
            return numbers[0] != 0;

        // numbers[2] is 1, so the name prefix is strings[1].
        Item item = Inventory.getFirst(i -> i.getName().startsWith(strings[numbers[2]]));

        if (isNull(item))
            return numbers[0] != 0;

        // The action text is strings[0]; the true result that follows comes from numbers[2] being
        // 1.
        item.interact(strings[numbers[0]]);
        return numbers[2] != 0;
    }
    /**
     * Set once by initStrings: slot 0 is the interaction action and slot 1 the item-name prefix.
     */
    private static String[] strings;
    /**
     * Table for every constant in the class; it must exist before strings, since initStrings
     * indexes through it.
     */
    private static int[] numbers;
    private static void initStrings() {
        // numbers[3] is 2, one slot per decrypted entry.
        strings = new String[numbers[3]];
        strings[numbers[0]] = decryptDes("", "");
        strings[numbers[2]] = decryptXor("", "");
    }
    private static void initNumbers() {
        numbers = new int[5];
        numbers[0] = 0;
        numbers[1] = 15;
        numbers[2] = 1;
        numbers[3] = 2;
        numbers[4] = 8;
    }
    // Decodes Base64 ciphertext and decrypts it with DES, using a digest of the key
    private static String decryptDes(final String encrypted, final String key) {
        try {
            final byte[] keyb = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            // Only the first numbers[4], 8, digest bytes are kept, because a DES key is exactly 8
            // bytes.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyb, numbers[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // numbers[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception e) {
            // Any failure in digest, key setup, Base64 or decryption is printed, and the method
            // then returns null.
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
            // The key index wraps by modulo, so a 3-char key over 5 chars uses key positions 0, 1,
            // 2, 0, 1.
            stringBuilder.append((char)(decodedChar ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++j;
        }
        return String.valueOf(stringBuilder);
    }
    private static boolean isZero(final int n) {
        return n == 0;
    }
    private static boolean isLessThan(final int left, final int right) {
        return left < right;
    }
    private static boolean isNull(final Object o) {
        return o == null;
    }
    private static boolean isGreaterThan(final int left, final int right) {
        return left > right;
    }
    static {
        // initStrings both sizes and indexes its array through numbers, so running it first would
        // dereference a null array.
        initNumbers();
        initStrings();
    }
}
