/*
 * Drinks the configured ranged potion when the helper allows potions and the ranged boost is 6
 * levels or fewer above the base level. The matching item comes from the filter in
 * config.rangePotion(), and it is used with the action held in strings[0]. The static initializer
 * fills numbers before strings, because initStrings sizes its array from numbers. run returns
 * false at the first failed guard and true after interacting.
 */
package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking Range Potion")
public class DrinkRangePotionTask extends Task
{
    private final SquireShamanConfig config;
    private final ShamanHelper context;

    @Inject
    public DrinkRangePotionTask(final SquireShamanConfig config, final ShamanHelper context)
    {
        this.config = config;
        this.context = context;
    }

    @Override
    public boolean run()
    {
        if(isZero(context.shouldDrinkPotions() ? 1 : 0))
            return numbers[0] != 0;

        // The gap is boosted minus base level: at base 90, boosted 97 gives 7, which is above
        // numbers[1] (6), so it skips; boosted 96 gives 6 and drinks. A drained level gives a
        // negative gap and also drinks.
        if (isGreaterThan(Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED),
                numbers[1]))
            return numbers[0] != 0;

        // The filter comes from config, so which potion matches follows the user's setting.
        Item item = Inventory.getFirst(config.rangePotion().getFilter());

        if (isNull(item))
            return numbers[0] != 0;

        item.interact(strings[numbers[0]]);
        // numbers[2] is 1, so only this path reports true.
        return numbers[2] != 0;
    }
    private static String[] strings;
    private static int[] numbers;
    private static void initStrings() {
        // numbers[2] is 1, giving the single slot used for the action text.
        strings = new String[numbers[2]];
        strings[numbers[0]] = decryptXor("", "");
    }
    private static void initNumbers() {
        numbers = new int[3];
        numbers[0] = 0;
        numbers[1] = 6;
        numbers[2] = 1;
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
            // Each char is XORed with the key char at keyIndex modulo key length, so the key
            // repeats over longer data.
            stringBuilder.append((char)(decodedChar ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }
    private static boolean isZero(final int n) {
        return n == 0;
    }
    static {
        initNumbers();
        // Runs after initNumbers because initStrings reads numbers for the array size and for
        // decryptXor's start indexes.
        initStrings();
    }
}
