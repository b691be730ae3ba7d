/*
 * Each test turns one setting on before start(), gives the base setup and puts the player 30 tiles
 * west of Room.WEST's target. assertStaysThenWalksWith then checks that one tick leaves the player
 * short of the target. After one extra item is added, the next tick must reach it.
 */
package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

import shaman.tasks.Room;

// What each setting adds to the setup, seen through walking to the room once the inventory holds it
class InventorySetupTest
{
    private final Harness harness = new Harness();

    private void startOutsideTheRoomWithTheBaseSetup() throws Exception
    {
        harness.start();
        harness.giveSetup();
        WorldPoint room = Room.WEST.getTarget();
        harness.player.setWorldLocation(new WorldPoint(room.getX() - 30, room.getY(), room.getPlane()));
    }

    private void assertStaysThenWalksWith(Item extra)
    {
        harness.tick();
        assertNotEquals(Room.WEST.getTarget(), harness.player.getWorldLocation());
        harness.client.getInventory().add(extra);
        harness.tick();
        assertEquals(Room.WEST.getTarget(), harness.player.getWorldLocation());
    }

    private static Item item(int id)
    {
        // The quantity is 1, so each call adds a single inventory entry.
        return new Item(id, "Item " + id, 1);
    }

    @Test
    void boneCrusher() throws Exception
    {
        harness.set("boneCrusher", true);
        startOutsideTheRoomWithTheBaseSetup();
        assertStaysThenWalksWith(item(Harness.shamanInt(5)));
    }

    @Test
    void staminaTakesAnyDoseInItsRange() throws Exception
    {
        harness.set("stamina", true);
        startOutsideTheRoomWithTheBaseSetup();
        assertStaysThenWalksWith(item(Harness.shamanInt(11)));
    }

    @Test
    void teleportNeedingAStaff() throws Exception
    {
        harness.set("teleportItem", TeleportItem.LAW_RUNE);
        startOutsideTheRoomWithTheBaseSetup();
        assertStaysThenWalksWith(item(Harness.shamanInt(9)));
    }

    @Test
    void alchingWithARunePouch() throws Exception
    {
        harness.set("alch", true).set("runePouch", true);
        startOutsideTheRoomWithTheBaseSetup();
        // With a rune pouch, the extra item is matched by its name, ShamanHelper's string table
        // entry 0; its id is 1.
        assertStaysThenWalksWith(new Item(1, Harness.shamanString(0), 1));
    }

    @Test
    void alchingWithoutARunePouchNeedsBothRunes() throws Exception
    {
        harness.set("alch", true);
        startOutsideTheRoomWithTheBaseSetup();
        // The first rune goes in before the first tick, so that tick shows that one rune alone
        // still keeps the player outside the room.
        harness.client.getInventory().add(item(Harness.shamanInt(6)));
        assertStaysThenWalksWith(item(Harness.shamanInt(7)));
    }
}
