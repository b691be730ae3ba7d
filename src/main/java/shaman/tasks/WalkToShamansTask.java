/*
 * A blocking task that moves the player into the current shaman room. It returns false at once if
 * the player is already there; otherwise it may first use a named inventory item when run energy
 * is low, and returns false if the inventory does not match ShamanHelper's setup. It then hops
 * worlds when another player is in the room, or walks toward the room target. World choice reads
 * and clears the pinned world kept on SquireShamansPlugin. Its numbers and strings are built once
 * by the static initializer, before the boolean flags at the end are set.
 */
package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.World;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Walking to shamans",
        priority = 10,
        blocking = true
)

public class WalkToShamansTask extends Task {

    private final SquireShamansPlugin plugin;
    private final ShamanHelper context;

    @Inject
    public WalkToShamansTask(ShamanHelper taskContext, SquireShamansPlugin squireShamansPlugin) {
        context = taskContext;
        plugin = squireShamansPlugin;
    }

    /**
     * A shaman world of -1 means no world is pinned. If we are already on the pinned world, the
     * pin is cleared and no hop happens.
     */
    private void hopWorld() {
        int shamanWorld = plugin.getShamanWorld();
        if (intsEqual(Worlds.getCurrentId(), shamanWorld)) {
            plugin.setShamanWorld(lookupConstants[3]);
            return;
        }
        World nextWorld;
        // lookupConstants[3] is -1, so this branch runs only when a world is pinned. Otherwise a
        // world must map to 1 for both isNormal and isMembers and have an id above the current
        // one.
        if (intsDiffer(shamanWorld, lookupConstants[3])) {
            nextWorld = Worlds.getFirst(shamanWorld);
        } else {
            nextWorld = Worlds.getFirst(w -> isNonZero(w.isNormal() ? BREAK_CONDITION : SKIP_CONDITION) && isNonZero(w.isMembers() ? BREAK_CONDITION : SKIP_CONDITION)
                    && intAbove(w.getId(), Worlds.getCurrentId()));
        }
        if (isNull(nextWorld)) {
            // no higher world found, fall back to any normal members world
            nextWorld = Worlds.getFirst(w -> isNonZero(w.isNormal() ? BREAK_CONDITION : SKIP_CONDITION) && isNonZero(w.isMembers() ? BREAK_CONDITION : SKIP_CONDITION));
            if (isNull(nextWorld)) {
                return;
            }
        }
        Worlds.hopTo(nextWorld);
    }

    @Override
    public boolean run() {
        // already in the room: nothing to do here
        if (isNonZero(context.isPlayerInRoom() ? BREAK_CONDITION : SKIP_CONDITION))
            return SKIP_TASK;

        // The first inventory item whose name starts with lookupStrings[1] is chosen, and the
        // action name used on it is lookupStrings[0].
        Item staminaPotion = Inventory.getFirst(
                item -> item.getName().startsWith(lookupStrings[lookupConstants[2]])
        );
        // The item is used only when it exists, no stamina boost is active and run energy is at
        // most lookupConstants[1], which is 20. For example, energy 20 uses it and 21 does not.
        // The method returns true right after, before the inventory and room checks.
        if (isNotNull(staminaPotion)
                && isZero(Movement.isStaminaBoosted() ? BREAK_CONDITION : SKIP_CONDITION)
                && intAtMost(Movement.getRunEnergy(), lookupConstants[1])) {
            staminaPotion.interact(lookupStrings[lookupConstants[0]]);
            return BREAK_TASK;
        }

        // check if we match the inventory setup
        if (isZero(context.buildInventorySetup().matchesInventory() ? BREAK_CONDITION : SKIP_CONDITION)) {
            return SKIP_TASK;
        }

        Room currentRoom = context.getRoom();
        // Any player inside the room area other than the local player counts. Finding one triggers
        // a hop and a false return, so this run does not walk.
        var otherPlayer = Players.getNearest(
                player -> isNonZero(currentRoom.getArea().contains(player) ? BREAK_CONDITION : SKIP_CONDITION) && isNotSame(player, Players.getLocal())
        );
        if (isNotNull(otherPlayer)) {
            hopWorld();
            return SKIP_TASK;
        }
        // When shouldWalk is false, the method still returns true without moving.
        if (isNonZero(Movement.shouldWalk() ? BREAK_CONDITION : SKIP_CONDITION)) {
            Movement.walkTo(currentRoom.getTarget());
            return BREAK_TASK;
        }

        return BREAK_TASK;
    }

    /**
     * initConstants fills this with 0, 20, 1, -1, 2, 8. Indices 0 and 2 double as string indices,
     * index 3 is the unpinned world value, index 4 the string count and index 5 the DES key
     * length.
     */
    private static int[] lookupConstants;
    private static String[] lookupStrings;

    static {
        initConstants();
        initStrings();
    }

    private static boolean intsEqual(int a, int b) { return a == b; }
    private static boolean intsDiffer(int a, int b) { return a != b; }
    private static boolean isNonZero(int val) { return val != 0; }
    private static boolean isZero(int val) { return val == 0; }
    private static boolean intAtMost(int a, int b) { return a <= b; }
    private static boolean intAbove(int a, int b) { return a > b; }
    private static boolean isNotNull(Object o) { return o != null; }
    private static boolean isNull(Object o) { return o == null; }
    private static boolean isNotSame(Object a, Object b) { return a != b; }

    private static void initConstants() {
        lookupConstants = new int[6];
        // Both XORs give 0x3A, and 0x3A & ~0x3A is 0.
        lookupConstants[0] = (0xA3 ^ 0x99) & ~(0x5 ^ 0x3F);
        lookupConstants[1] = 0x30 ^ 0x24;
        lookupConstants[2] = " ".length();
        lookupConstants[3] = -" ".length();
        lookupConstants[4] = "  ".length();
        lookupConstants[5] = 0x26 ^ 0x2E;
    }

    private static void initStrings() {
        // The array has two slots, 0 and 1. A decrypt that fails returns null, leaving that entry
        // null.
        lookupStrings = new String[lookupConstants[4]];
        lookupStrings[lookupConstants[0]] = decryptBlowfish("5XQ9VVWimYM=", "FdgaF");
        lookupStrings[lookupConstants[2]] = decryptDes("2tzolOuefHs=", "JAGWo");
    }

    private static String decryptDes(String input, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] raw = md.digest(key.getBytes(StandardCharsets.UTF_8));
            // MD5 yields 16 bytes while a DES key takes 8, so the digest is cut to
            // lookupConstants[5] bytes.
            SecretKeySpec skeySpec = new SecretKeySpec(Arrays.copyOf(raw, lookupConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String input, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] raw = md.digest(key.getBytes(StandardCharsets.UTF_8));
            // Blowfish takes the whole 16-byte MD5 digest as its key, so nothing is truncated
            // here.
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * These evaluate to 1, 0, true and false. run returns BREAK_TASK for true and SKIP_TASK for
     * false.
     */
    private static final int BREAK_CONDITION = lookupConstants[2];
    private static final int SKIP_CONDITION = lookupConstants[0];
    private static final boolean BREAK_TASK = BREAK_CONDITION == lookupConstants[2];
    private static final boolean SKIP_TASK = SKIP_CONDITION == lookupConstants[2];
}
