/*
 * Picks up a dragon warhammer from the ground near the player while they stand in the configured
 * room, first freeing an inventory slot if the bag is full. run checks the room and the two
 * ground-item ids, then tries three inventory searches in a fixed order, each matched by a menu
 * action from the strings table. The static initializer fills that table once: initInts builds the
 * index table, and initStrings uses it with the des and xor decoders.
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

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
@TaskDesc(name = "Grabbing DWH", blocking = true, priority = 100)
public class GrabDwhTask extends Task
{
	private final SquireShamanConfig config;

	@Inject
	public GrabDwhTask(SquireShamanConfig config)
	{
        this.config = config;
	}

	public boolean run()
	{
		if (!config.room().getArea().contains(Players.getLocal()))
			return false;

		// item ids of the dragon warhammer variants
		var dwh = TileItems.getNearest(13576, 20785);
		if (dwh == null)
			return false;

		// make room first, then still go on to pick the item up
		if (Inventory.isFull())
		{
			// A slot is freed in a fixed priority. An item offering action strings[6] is used with
			// strings[0]. Failing that, one offering strings[5] gets strings[1], and only then one
			// offering strings[4] gets strings[2]. The task returns false only when all three
			// searches find nothing.
			var spareItem = Inventory.getFirst((item) -> item.hasAction((action) -> strings[6].equals(action)));
			if (spareItem != null)
			{
				spareItem.interact(strings[0]);
			}
			else
			{
				var otherItem = Inventory.getFirst((item) -> item.hasAction((action) -> strings[5].equals(action)));
				if (otherItem != null)
				{
					otherItem.interact(strings[1]);
				}
				else
				{
					var lastResortItem = Inventory.getFirst((item) -> item.hasAction(strings[4]));
					if (lastResortItem == null)
						return false;

					lastResortItem.interact(strings[2]);
				}
			}
		}

		dwh.interact(strings[3]);
		return true;
	}

	private static String [] strings;
	static {
		// initStrings indexes through numbers, so swapping these two calls would throw a
		// NullPointerException during class loading.
		initInts();
		initStrings();
	}
	private static int [] numbers;
	private static void initInts() {
		numbers = new int[11];
		numbers[0] = 0;
		numbers[1] = "  ".length();
		numbers[2] = 13576;
		numbers[3] = " ".length();
		numbers[4] = 20785;
		numbers[5] = "   ".length();
		numbers[6] = 4;
		numbers[7] = 5;
		numbers[8] = 6;
		numbers[9] = 7;
		numbers[10] = 8;
	}
	// decodes the obfuscated string table
	private static void initStrings() {
		// numbers[9] is 7, giving slots 0 to 6, each filled once below through numbers entries 0,
		// 3, 1, 5, 6, 7 and 8.
		strings = new String[numbers[9]];
		strings[numbers[0]] = xor("", "");
		strings[numbers[3]] = xor("", "");
		strings[numbers[1]] = des("", "");

		strings[numbers[5]] = des("", "");

		strings[numbers[6]] = des("", "");

		strings[numbers[7]] = xor("", "");

		strings[numbers[8]] = des("", "");
	}
	private static String des(final String s, final String s2) {
		try {
			// The key is the first numbers[10] = 8 bytes of the digest of s2, the size a DES key
			// takes. Mode numbers[1] = 2 is Cipher.DECRYPT_MODE. Any exception is printed and
			// yields null.
			final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), numbers[10]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(numbers[1], secretKey);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	private static String xor(String string, final String s) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s.toCharArray();
		int n = numbers[0];
		final char[] charArray2 = string.toCharArray();
		for (int length = charArray2.length, i = numbers[0]; i < length; ++i) {
			final char c = charArray2[i];
			// Key characters repeat through n modulo the key length, so with a 3-char key, input
			// char 3 is XORed with key char 0.
			sb.append((char) (c ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}
}
