/*
 * Tests the trip between the bank and the room. Each test builds a Harness, starts the plug-in,
 * arranges the player's position, the bank and the inventory, then posts ticks. It checks the
 * action strings each tick returns and where the player ends up.
 */
package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

import shaman.tasks.BankingTask;
import shaman.tasks.Room;
import shaman.tasks.WalkToBank;
import shaman.tasks.WalkToShamansTask;

class BankTripTest
{
    private final Harness harness = new Harness();

    /**
     * The spot is 30 tiles west of Room.WEST's target on the same plane; the tests rely on it
     * being outside the room.
     */
    private void placeOutsideTheRoom()
    {
        WorldPoint room = Room.WEST.getTarget();
        harness.player.setWorldLocation(new WorldPoint(room.getX() - 30, room.getY(), room.getPlane()));
    }

    /**
     * Actions are recorded as strings, and walking ones begin with "walkTo".
     */
    private static boolean walked(List<String> actions)
    {
        return actions.stream().anyMatch(action -> action.startsWith("walkTo"));
    }

    @Test
    void shortOfTheSetupItWalksToTheBankUnlessInTheRoom() throws Exception
    {
        harness.start();
        // The Harness player starts on the room target, so without the setup the first tick does
        // not walk. Moved outside the room, the player walks, and the walk ends on bankTile within
        // that same tick.
        assertFalse(walked(harness.tick()));

        placeOutsideTheRoom();
        assertTrue(walked(harness.tick()));
        assertEquals(WalkToBank.bankTile, harness.player.getWorldLocation());
    }

    @Test
    void bankingWithdrawsTheSetupThenSleepsTwoTicks() throws Exception
    {
        SquireShamansPlugin plugin = harness.start();
        SquireShamanConfig settings = plugin.getConfig();
        WorldPoint bank = WalkToBank.bankTile;
        harness.player.setWorldLocation(new WorldPoint(bank.getX() + 2, bank.getY(), bank.getPlane()));
        harness.client.getTileObjects().add(new TileObject(BankingTask.BANK_OBJECT_ID, "Bank booth", bank));
        harness.client.setBankOpen(true);
        // The order of ids here must match the order of amounts below. The teleport item's
        // expected amount is fixed at 1, and with default settings food expects 10.
        int[] ids = {settings.food().getFoodId(), settings.cure().getItemId(), settings.teleportItem().getItemId(), settings.rangePotion().getItemId()};
        for (int id : ids)
        {
            harness.client.getBank().add(new Item(id, "Item " + id, 50));
        }

        harness.tick();

        int[] amounts = {settings.foodAmount(), settings.amountOfRemedies(), 1, settings.rangePotionAmount()};
        for (int i = 0; i < ids.length; i++)
        {
            int id = ids[i];
            assertEquals(amounts[i], harness.client.getInventory().stream().filter(item -> item.getId() == id).count());
        }
        // After withdrawing, two ticks pass with no actions, and the third walks the player to the
        // room target.
        assertTrue(harness.tick().isEmpty());
        assertTrue(harness.tick().isEmpty());
        harness.tick();
        assertEquals(Room.WEST.getTarget(), harness.player.getWorldLocation());
    }

    @Test
    void withTheSetupItWalksToTheRoom() throws Exception
    {
        harness.start();
        harness.giveSetup();
        placeOutsideTheRoom();

        harness.tick();

        assertEquals(Room.WEST.getTarget(), harness.player.getWorldLocation());
    }

    @Test
    void lowOnRunEnergyItDrinksAStaminaBeforeWalking() throws Exception
    {
        harness.start();
        harness.giveSetup();
        placeOutsideTheRoom();
        // The private static lookupStrings table is read by reflection. Entry 0 is the action
        // string and entry 1, with "(4)" appended, is the item's name, so the drink appears as one
        // action "entry0 entry1(4)". Run energy of 20 triggers it; at 21 the tick walks instead.
        String[] names = (String[]) Harness.staticField(WalkToShamansTask.class, "lookupStrings");
        harness.client.getInventory().add(new Item(1, names[1] + "(4)", 1, names[0]));
        harness.client.setRunEnergy(20);

        assertEquals(List.of(names[0] + " " + names[1] + "(4)"), harness.tick());

        harness.client.setRunEnergy(21);
        harness.tick();
        assertEquals(Room.WEST.getTarget(), harness.player.getWorldLocation());
    }

    @Test
    void anotherPlayerInTheRoomMakesItHopWorlds() throws Exception
    {
        SquireShamansPlugin plugin = harness.start();
        harness.giveSetup();
        placeOutsideTheRoom();
        // With another player on the room target and the client on world 305, the first tick is
        // expected to hop to 310. After setShamanWorld(302) it hops to 302. The following tick
        // does nothing and the shaman world reads back as -1.
        harness.client.getPlayers().add(new Player("Other", Room.WEST.getTarget()));
        harness.client.getWorlds().addAll(List.of(new World(301, false, true), new World(302, true, true), new World(310, true, true)));
        harness.client.setCurrentWorld(305);

        assertEquals(List.of("hopTo 310"), harness.tick());

        plugin.setShamanWorld(302);
        assertEquals(List.of("hopTo 302"), harness.tick());

        assertTrue(harness.tick().isEmpty());
        assertEquals(-1, plugin.getShamanWorld());
    }
}
