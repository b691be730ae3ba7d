/*
 * Decides when to leave the room and does so, either by walking to a fixed point or by using the
 * configured teleport item. Two event handlers feed shared plugin state: a chat match marks the
 * trip finished or stops the plugin, and each LOADING state clears the task-active flag. run reads
 * that state along with nearby NPCs, inventory and prayer points, and sets the flag true only once
 * it commits to leaving.
 */
package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.ChatMessageType;
import net.runelite.api.GameState;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;

@Slf4j
@SuppressWarnings({"FieldCanBeLocal", "unused"})
@TaskDesc(name = "Teleporting out", priority = 8, register = true)
public class TeleportOutTask extends Task
{
	private static final WorldPoint destination;

	private final SquireShamansPlugin plugin;
	private final SquireShamanConfig config;
	private final ShamanHelper context;

	@Inject
	public TeleportOutTask(SquireShamansPlugin plugin, SquireShamanConfig config, ShamanHelper context)
	{
		this.plugin = plugin;
		this.config = config;
		this.context = context;
	}

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		if (event.getType() != ChatMessageType.GAMEMESSAGE)
			return;

		// Both tests run on every game message, so one message may both set the finished flag and
		// stop the plugin. numbers[0] is 1, so this passes true.
		if (isNonZero(event.getMessage().contains(strings[1]) ? 1 : 0))
			plugin.setFinished(numbers[0] != 0);

		if (isNonZero(event.getMessage().contains(strings[2]) ? 1 : 0))
		{
			Log.info(strings[3]);
			plugin.forceStop();
		}
	}

	@Subscribe
	public void onGameStateChanged(GameStateChanged event)
	{
		// numbers[1] is 0, so this clears the flag, as run also does when no NPC is found.
		if (event.getGameState() == GameState.LOADING)
			plugin.setTaskActive(numbers[1] != 0);
	}

	@Override
	public boolean run()
	{
		// With no NPC named strings[0] nearby, the task clears the active flag and returns false
		// without acting.
		if (isNull(NPCs.getNearest(strings[0])))
		{
			plugin.setTaskActive(numbers[1] != 0);
			return numbers[1] != 0;
		}

		var namedItem = Inventory.getFirst((item ->
				isNonZero(item.getName().toLowerCase().contains(strings[5]) ? 1 : 0) && isNonZero(item.hasAction(strings[6]) ? 1 : 0)));

		var actionItem = Inventory.getFirst((item) -> item.hasAction((action) -> strings[4].equals(action)));

		// The task stays, returning false, only while both items exist, the finished flag is unset
		// and prayer points are above zero. Losing any one of these, such as prayer points
		// dropping to 0, starts the exit.
		if (isNotNull(actionItem) && isNotNull(namedItem) && isZero(plugin.isFinished() ? 1 : 0) && isPositive(Prayers.getPoints()))
			return numbers[1] != 0;

		var tele = Inventory.getFirst(config.teleportItem().getItemFilter());
		if (isNull(tele))
			return numbers[1] != 0;

		plugin.setTaskActive(numbers[0] != 0);

		// Walking is chosen only while the player is still in the room and the configured item
		// type allows it. Otherwise the item's own teleport action runs. Both paths return true.
		if (isNonZero(context.isPlayerInRoom() ? 1 : 0) && isNonZero(config.teleportItem().isWalkable() ? 1 : 0))
		{
			Movement.walkTo(destination);
			return numbers[0] != 0;
		}

		config.teleportItem().getTeleportAction().accept(tele);
		return numbers[0] != 0;
	}

	private static String [] strings;
	private static int [] numbers;
	static {
		initInts();
		initStrings();
		// Resolves to WorldPoint(1292, 10090, 0) from numbers 7, 8 and 1, so it must come after
		// initInts.
		destination = new WorldPoint(numbers[7], numbers[8], numbers[1]);
	}
	private static void initInts() {
		numbers = new int[11];
		numbers[0] = 1;
		numbers[1] = 0;
		numbers[2] = 2;
		numbers[3] = "   ".length();
		numbers[4] = 4;
		numbers[5] = 5;
		numbers[6] = 6;
		numbers[7] = 1292;
		numbers[8] = 10090;
		numbers[9] = 7;
		// 24 ^ 16 is 8, the DES key length in bytes that des cuts the digest to.
		numbers[10] = 24 ^ 16;
	}
	// decodes the obfuscated string table
	private static void initStrings() {
		strings = new String[numbers[9]];
		strings[numbers[1]] = digestCipher("", "");

		strings[numbers[0]] = digestCipher("", "");

		strings[numbers[2]] = digestCipher("", "");

		strings[numbers[3]] = des("", "");

		strings[numbers[4]] = digestCipher("", "");

		strings[numbers[5]] = xor("", "");

		strings[numbers[6]] = des("", "");
	}
	private static String des(final String s, final String s2) {
		try {
			final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), numbers[10]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			// numbers[2] is 2, which is Cipher.DECRYPT_MODE. Any exception is printed and yields
			// null.
			instance.init(numbers[2], secretKey);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	// like des, but keyed with the whole digest
	private static String digestCipher(final String s, final String s2) {
		try {
			// The key takes the full digest length instead of 8 bytes. It runs in the same decrypt
			// mode, and exceptions likewise print and return null.
			final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			instance.init(numbers[2], secretKey);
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
		int n = numbers[1];
		final char[] charArray2 = string.toCharArray();
		for (int length = charArray2.length, i = numbers[1]; i < length; ++i) {
			final char c = charArray2[i];
			// Key characters repeat through n modulo the key length, so a 3-char key XORs input
			// char 3 with key char 0.
			sb.append((char) (c ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}
	private static boolean isZero(final int n) {
		return n == 0;
	}
	private static boolean isPositive(final int n) {
		return n > 0;
	}
	private static boolean isNull(final Object o) {
		return o == null;
	}
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
}
