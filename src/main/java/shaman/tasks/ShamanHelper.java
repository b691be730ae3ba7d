/*
 * Answers location, NPC and supply queries for a task-based combat plugin. The static initializer
 * fills intTable first, then the decrypted stringTable, then the animation, area and point
 * constants. Each private comparison helper returns through intTable[0] (1, true) or intTable[2]
 * (0, false), so the int table must exist before anything else runs. Instance methods combine the
 * injected config with live NPC and local-player state: getOccupiedAreas feeds isPointUnblocked,
 * getNpcWorldPoints feeds getNearestNpcPoint, and getNearestTargetNpc feeds isNpcAnimating.
 */
package shaman.tasks;

import gg.normetro.api.InventorySetup;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@Singleton
public class ShamanHelper {
	/**
	 * Holds three decrypted names. Slot 1 is matched against the target NPC name, slot 2 against
	 * the NPCs that block tiles, and slot 0 against item names in the rune pouch case. A slot
	 * holds null when its decryption failed.
	 */
	private static String[] stringTable;

	/**
	 * Holds 26 constants from initIntTable: index 0 is 1, index 1 is 3, index 2 is 0, index 12 is
	 * 2 and index 17 is 8. These serve as true/false, area sizes, plane, cipher mode and key
	 * length.
	 */
	private static int[] intTable;

	@Inject
	private SquireShamanConfig config;

	public static final WorldArea WEST_AREA;
	public static final WorldArea CENTRAL_AREA;
	public static final WorldArea EAST_AREA;
	public static final WorldPoint WEST_POINT;
	public static final WorldPoint NORTH_POINT;
	public static final WorldPoint CENTER_POINT;
	public static final WorldPoint SHAMAN_POINT;
	public static final WorldPoint EXIT_POINT;
	public static final WorldPoint SOUTH_POINT;

	public static final int SHAMAN_ANIMATION;
	public static final int DRINK_ANIMATION;
	public static final int ATTACK_ANIMATION;

	private static boolean isAtLeast(final int value, final int min) {
		if (value >= min) {
			return intTable[0] != 0;
		}
		return intTable[2] != 0;
	}

	private static boolean isNull(final Object o) {
		if (null == o) {
			return intTable[0] != 0;
		}
		return intTable[2] != 0;
	}

	static {
		// The order matters, because initStringTable and every constant below read intTable, and
		// the decryption needs intTable[12] and intTable[17].
		initIntTable();
		initStringTable();
		SHAMAN_ANIMATION = intTable[13];
		DRINK_ANIMATION = intTable[14];
		ATTACK_ANIMATION = intTable[3];
		// Three 8x8 areas on plane 0 share the same south-west y and differ only in x.
		WEST_AREA = new WorldArea(intTable[15], intTable[16], intTable[17], intTable[17], intTable[2]);
		CENTRAL_AREA = new WorldArea(intTable[18], intTable[16], intTable[17], intTable[17], intTable[2]);
		EAST_AREA = new WorldArea(intTable[19], intTable[16], intTable[17], intTable[17], intTable[2]);
		WEST_POINT = new WorldPoint(intTable[15], intTable[20], intTable[2]);
		NORTH_POINT = new WorldPoint(intTable[18], intTable[20], intTable[2]);
		CENTER_POINT = new WorldPoint(intTable[19], intTable[21], intTable[2]);
		SHAMAN_POINT = new WorldPoint(intTable[22], intTable[23], intTable[2]);
		EXIT_POINT = new WorldPoint(intTable[24], intTable[25], intTable[2]);
		SOUTH_POINT = new WorldPoint(intTable[22], intTable[23], intTable[2]);
	}

	private static boolean intEquals(final int n, final int n2) {
		if (n == n2) {
			return intTable[0] != 0;
		}
		return intTable[2] != 0;
	}

	private static boolean isAtMost(final int value, final int max) {
		if (value <= max) {
			return intTable[0] != 0;
		}
		return intTable[2] != 0;
	}

	private static boolean notEquals(final int first, final int second) {
		if (first != second) {
			return intTable[0] != 0;
		}
		return intTable[2] != 0;
	}

	/**
	 * Returns null for a null NPC, and getNearestNpcPoint relies on that null.
	 */
	public List<WorldPoint> getNpcWorldPoints(final NPC npc) {
		if (isNull(npc)) {
			return null;
		}
		return npc.getWorldArea().toWorldPointList();
	}

	// Decodes a Base64 DES-encrypted string, keyed by the first 8 bytes of the key's MD5
	private static String decryptDes(final String encrypted, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[17]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			// intTable[12] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(intTable[12], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception) {
			// Any failure, such as bad Base64 or bad padding, yields null, and that null is stored
			// in stringTable.
			exception.printStackTrace();
			return null;
		}
	}

	/**
	 * Keeps only an NPC whose name equals stringTable[1] and whose interaction target is the very
	 * same local player object, compared by reference. A null name or a null stringTable[1] never
	 * matches.
	 */
	public NPC getNearestTargetNpc() {
		return NPCs.getNearest(npc -> {
			if (npc.getName() != null && isNonZero(npc.getName().equals(ShamanHelper.stringTable[intTable[0]]) ? 1 : 0) && refEquals(npc.getInteracting(), Players.getLocal())) {
				return intTable[0] != 0;
			}
			return intTable[2] != 0;
		});
	}

	private static boolean refEquals(final Object o, final Object o2) {
		if (o == o2) {
			return intTable[0] != 0;
		}
		return intTable[2] != 0;
	}

	/**
	 * The required entries are food, the cure, one teleport item, range potions, and item
	 * intTable[4] in prayerPotionAmount; optional entries follow.
	 */
	public InventorySetup buildInventorySetup() {
		final InventorySetup setup = new InventorySetup().add(this.config.food().getFoodId(), this.config.foodAmount()).add(this.config.cure().getItemId(), this.config.amountOfRemedies()).add(this.config.teleportItem().getItemId(), intTable[0]).add(this.config.rangePotion().getItemId(), this.config.rangePotionAmount())
				.add(intTable[4], this.config.prayerPotionAmount());
		if (isNonZero(this.config.boneCrusher() ? 1 : 0)) {
			setup.add(intTable[5], intTable[0]);
		}
		if (isNonZero(this.config.stamina() ? 1 : 0)) {
			setup.add(item -> {
				// The id range is inclusive: an item passes when intTable[10] <= id <=
				// intTable[11].
				if (isAtLeast(item.getId(), intTable[10]) && isAtMost(item.getId(), intTable[11])) {
					return intTable[0] != 0;
				}
				return intTable[2] != 0;
			}, intTable[0]);
		}
		if (isNonZero(this.config.teleportItem().requiresStaff() ? 1 : 0)) {
			setup.add(item -> {
				// Only ids that differ from both intTable[8] and intTable[9] are rejected, so
				// either id satisfies the single required entry.
				if (notEquals(item.getId(), intTable[8]) && !intEquals(item.getId(), intTable[9])) {
					return intTable[2] != 0;
				}
				return intTable[0] != 0;
			}, intTable[0]);
		}
		if (isNonZero(this.config.alch() ? 1 : 0)) {
			if (isNonZero(this.config.runePouch() ? 1 : 0)) {
				// With a rune pouch, any one item whose lower-cased name contains stringTable[0]
				// is accepted. Without one, the two ids below use the one-argument add.
				setup.add(item -> item.getName().toLowerCase().contains(ShamanHelper.stringTable[intTable[2]]), intTable[0]);
			}
			else {
				setup.add(intTable[6]);
				setup.add(intTable[7]);
			}
		}
		return setup;
	}

	public WorldArea getPlayerArea() {
		final WorldPoint location = Players.getLocal().getWorldLocation();
		// Builds a 3x3 area on plane 0 centred on the player. A player at (3200, 3400) gives
		// corners (3199, 3399) to (3201, 3401).
		return new WorldArea(location.getX() - intTable[0], location.getY() - intTable[0], intTable[1], intTable[1], intTable[2]);
	}

	/**
	 * The array size is intTable[1], which is 3. Slots 0 and 1 are decrypted with DES, and slot
	 * intTable[12] (2) with Blowfish.
	 */
	private static void initStringTable() {
		(ShamanHelper.stringTable = new String[intTable[1]])[intTable[2]] = decryptDes("madfnNqPsHiTyfj1HwVUmQ==", "lOuMh");
		ShamanHelper.stringTable[intTable[0]] = decryptDes("/zTSRHY21P2tQVZ686KEZLiEMqn5VFsS", "GuUpD");
		ShamanHelper.stringTable[intTable[12]] = decryptBlowfish("t7yihieUvz0=", "pgyFX");
	}

	// Constant table built from obfuscated expressions
	private static void initIntTable() {
		(ShamanHelper.intTable = new int[26])[0] = " ".length();
		ShamanHelper.intTable[1] = "   ".length();
		// Both (0xA9 ^ 0x8C) and (0xB ^ 0x2E) are 0x25, so masking one with the other's complement
		// gives 0.
		ShamanHelper.intTable[2] = (0xA9 ^ 0x8C) & ~(0xB ^ 0x2E);
		ShamanHelper.intTable[3] = ~0x4000 & 0x5BF0;
		ShamanHelper.intTable[4] = -(~0x28D1 & 0x3ADF) & (~0x2070 & 0x3BFF);
		ShamanHelper.intTable[5] = ~0x4442 & 0x777E;
		ShamanHelper.intTable[6] = ~0x3851 & 0x3A7B;
		ShamanHelper.intTable[7] = ~0x5C8 & 0x7F9;
		ShamanHelper.intTable[8] = -(~8 & 0x7CEB) & (~1 & 0x7FE7);
		ShamanHelper.intTable[9] = -(~0x478 & 0x5CFB) & (~0 & 0x7BFE);
		ShamanHelper.intTable[10] = ~0x40A & 0x355B;
		ShamanHelper.intTable[11] = ~0xC88 & 0x3DDF;
		ShamanHelper.intTable[12] = "  ".length();
		ShamanHelper.intTable[13] = ~0x4408 & 0x5FFF;
		ShamanHelper.intTable[14] = -(0xB8 ^ 0xB3) & (~0x2400 & 0x3FFF);
		ShamanHelper.intTable[15] = -(~0x8C & 0x70ED) & (~0xA06 & 0x7F6F);
		ShamanHelper.intTable[16] = -(~0x4808 & 0x580B) & (~0x90 & 0x37FF);
		// 69 + 8 - 74 + 124 is 127, and 127 ^ 119 is 8; the addition binds tighter than ^.
		ShamanHelper.intTable[17] = 69 + 8 - 74 + 124 ^ (0x35 ^ 0x42);
		ShamanHelper.intTable[18] = ~0x40A0 & 0x45BD;
		ShamanHelper.intTable[19] = -(~0x30 & 0x3AF2) & (~0 & 0x3FEF);
		ShamanHelper.intTable[20] = -(0x27 ^ 0x36) & (~0x4081 & 0x67FF);
		ShamanHelper.intTable[21] = ~0x4890 & 0x6FFF;
		ShamanHelper.intTable[22] = ~0x250 & 0x75C;
		ShamanHelper.intTable[23] = -(~0x3F11 & 0x7F95) & (~0x1800 & 0x7FF3);
		ShamanHelper.intTable[24] = ~0x1210 & 0x1731;
		ShamanHelper.intTable[25] = ~0x82 & 0x27F3;
	}

	private static boolean isNonZero(final int n) {
		if (n != 0) {
			return intTable[0] != 0;
		}
		return intTable[2] != 0;
	}

	/**
	 * Each NPC named stringTable[2] that is playing SHAMAN_ANIMATION (intTable[13]) adds the 3x3
	 * tile list around it. Two such NPCs on the same tile give equal lists, which the set stores
	 * once. If none match, the set is empty.
	 */
	public Set<List<WorldPoint>> getOccupiedAreas() {
		final HashSet<List<WorldPoint>> set = new HashSet<List<WorldPoint>>();
		for (final NPC npc : NPCs.getAll(candidate -> {
			if (candidate.getName() != null && isNonZero(candidate.getName().equals(ShamanHelper.stringTable[intTable[12]]) ? 1 : 0) && intEquals(candidate.getAnimation(), intTable[13])) {
				return intTable[0] != 0;
			}
			return intTable[2] != 0;
		})) {
			final WorldPoint location = npc.getWorldLocation();
			set.add(new WorldArea(location.getX() - intTable[0], location.getY() - intTable[0], intTable[1], intTable[1], intTable[2]).toWorldPointList());
		}
		return set;
	}

	public Room getRoom() {
		return this.config.room();
	}

	/**
	 * Returns the NPC's tile with the smallest distanceTo worldPoint. The result is null for a
	 * null NPC or an empty tile list.
	 */
	public WorldPoint getNearestNpcPoint(final WorldPoint worldPoint, final NPC npc) {
		if (isNull(this.getNpcWorldPoints(npc))) {
			return null;
		}
		return this.getNpcWorldPoints(npc).stream().min(Comparator.comparingInt(tile -> tile.distanceTo(worldPoint))).orElse(null);
	}

	// Decodes a Base64 Blowfish-encrypted string, keyed by the MD5 of the key
	private static String decryptBlowfish(final String encrypted, final String key) {
		try {
			// The full 16-byte MD5 digest becomes a 128-bit Blowfish key, and the provider's
			// default mode and padding apply.
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intTable[12], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns false when no target NPC is found, and true only when that NPC's animation equals
	 * ATTACK_ANIMATION (intTable[3]).
	 */
	public boolean isNpcAnimating() {
		final NPC npc = this.getNearestTargetNpc();
		if (isNull(npc)) {
			return intTable[2] != 0;
		}
		if (intEquals(npc.getAnimation(), intTable[3])) {
			return intTable[0] != 0;
		}
		return intTable[2] != 0;
	}

	public boolean isPointUnblocked(final WorldPoint worldPoint) {
		// Returns true when no occupied list contains the point, so with an empty set every point
		// is unblocked.
		return this.getOccupiedAreas().stream().noneMatch(list -> list.contains(worldPoint));
	}

	public boolean isPlayerInRoom() {
		// shouldDrinkPotions, shouldSkipBanking and StopPluginTask all reduce to this containment
		// test against the configured room's area.
		return this.config.room().getArea().contains(Players.getLocal());
	}

	// The potions are for the fight
	public boolean shouldDrinkPotions() {
		return this.isPlayerInRoom();
	}

	// Supplies used up in the fight are no reason to leave; TeleportOutTask decides that
	public boolean shouldSkipBanking() {
		return this.isPlayerInRoom();
	}
}
