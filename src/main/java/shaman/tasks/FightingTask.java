package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Fighting")
public class FightingTask extends Task
{
	private static final Logger log;
	private static int[] constants;
	private static String[] strings;
	private final SquireShamanConfig config;
	private final SquireShamansPlugin plugin;
	private final ShamanHelper context;

	private static boolean intEquals(int left, int right)
	{
		return left == right;
	}

	private static boolean intLess(int left, int right)
	{
		return left < right;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean intGreater(int left, int right)
	{
		return left > right;
	}

	private static boolean intNotEquals(int left, int right)
	{
		return left != right;
	}

	@Inject
	public FightingTask(SquireShamansPlugin plugin, ShamanHelper context, SquireShamanConfig config)
	{
		this.plugin = plugin;
		this.context = context;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		NPC target = context.getNearestTargetNpc();

		Player player = Players.getLocal();

		if (!nonNull(target) || isZero(config.room().getArea().contains(player) ? constants[2] : constants[0]) || isNonZero(player.isMoving() ? constants[2] : constants[0]))
			return constants[0] != 0;

		// the configured weapon or the plugin's weapon, if still in the inventory
		Item item = Inventory.getFirst(invItem -> intEquals(invItem.getId(), config.weapon()) || intEquals(invItem.getId(), plugin.getWeaponId()));
		if (isNonZero(nonNull(item) ? constants[2] : constants[0]))
		{
			item.interact(strings[constants[0]], (strings[constants[2]]), strings[constants[3]]);

			return constants[2] != 0;
		}

		if (isNonZero(nonNull(player.getInteracting()) ? constants[2] : constants[0]))
			return constants[0] != 0;

		WorldPoint pLoc = player.getWorldLocation();

		if (isZero(context.isPointUnblocked(pLoc) ? constants[2] : constants[0]))
			return constants[0] != 0;

		if (intEquals(target.getAnimation(), constants[4]))
			return constants[0] != 0;

		WorldPoint targetPoint = context.getNearestNpcPoint(pLoc, target);

		if (isNonZero(intGreater(targetPoint.distanceTo(pLoc), constants[2]) ? constants[2] : constants[0]))
		{
			target.interact(strings[constants[1]]);

			return constants[2] != 0;
		}

		return constants[0] != 0;
	}

	private static boolean nonNull(Object obj)
	{
		return obj != null;
	}

	private static void initConstants()
	{
		constants = new int[7];
		constants[0] = (5 ^ 0x4c) & ~(0x24 ^ 0x6d);
		constants[1] = ("   ".length());
		constants[2] = " ".length();
		constants[3] = ("  ".length());
		constants[4] = ~0x6007 & 0x7bf7;
		constants[5] = 28 + 2 - 1 + 143 ^ 60 + 161 - 60 + 7;
		constants[6] = (0xde ^ 0xbb ^ (0x2b ^ 0x46));
	}

	// decodes the obfuscated string table
	private static void initStrings()
	{
		strings = new String[constants[5]];
		strings[constants[0]] = decryptDes("", "");
		strings[constants[2]] = decryptDes("", "");
		strings[constants[3]] = xorDecode("", "");
		strings[constants[1]] = decrypt("", "");
	}

	private static String decrypt(String src, String key)
	{
		try
		{
			byte[] digested = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(digested, (""));

			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[3], keySpec);

			return (new String(cipher.doFinal(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8));
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	private static String xorDecode(String src, String key)
	{
		src = new String(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder data = new StringBuilder();
		char[] xorKey = key.toCharArray();
		int i = constants[0];
		char[] srcArr = src.toCharArray();
		for (char c : srcArr)
		{
			data.append((char) (c ^ xorKey[i % xorKey.length]));
			"".length();

			i++;
			"".length();

			if ((-(0x7f ^ 0x7a) & (0x8a ^ 0x8f)) < 0)
			{
				return null;
			}
		}
		return String.valueOf(data);
	}

	private static String decryptDes(String src, String key)
	{
		try
		{
			byte[] digested = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digested, constants[6]), ("DES"));
			Cipher cipher = Cipher.getInstance(("DES"));
			cipher.init(constants[3], keySpec);
			return (new String(cipher.doFinal(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	static
	{
		initConstants();
		initStrings();
		log = LoggerFactory.getLogger(FightingTask.class);
	}
}
