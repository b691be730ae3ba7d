/*
 * Runs the shamans plug-in one game tick at a time through Harness; each test sets the client's
 * state (quick prayers, position, levels, an altar) and checks the actions a tick returns or the
 * manager's current task.
 */
package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

import shaman.tasks.PrayerRestoreTask;

class PrayFlickTest
{
    /**
     * Action text of a quick-prayer orb click; its count in a tick's actions is the number of orb
     * clicks in that tick.
     */
    private static final String ORB_CLICK = "widgetFirstOption MINIMAP_QUICK_PRAYER_ORB";

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh Harness.
     */
    private final Harness harness = new Harness();

    @Test
    void inTheRoomQuickPrayersOffAreClickedOnOnce() throws Exception
    {
        harness.start();

        assertEquals(1, Collections.frequency(harness.tick(), ORB_CLICK));
    }

    @Test
    void quickPrayersOnAreFlickedOnlyWhenFlickingIsSet() throws Exception
    {
        harness.start();
        harness.client.setQuickPrayerEnabled(true);

        assertEquals(0, Collections.frequency(harness.tick(), ORB_CLICK));

        harness.set("prayFlick", true);
        // With prayFlick set, the same state gives two orb clicks in one tick, where without it
        // there were none.
        assertEquals(2, Collections.frequency(harness.tick(), ORB_CLICK));
    }

    @Test
    void outsideTheRoomQuickPrayersAreSwitchedOff() throws Exception
    {
        harness.start();
        harness.client.setQuickPrayerEnabled(true);
        WorldPoint room = harness.player.getWorldLocation();
        // Thirty tiles west on the same plane counts as outside the room.
        harness.player.setWorldLocation(new WorldPoint(room.getX() - 30, room.getY(), room.getPlane()));

        assertTrue(harness.tick().contains("toggleQuickPrayer false"));
        assertFalse(harness.client.isQuickPrayerEnabled());
    }

    @Test
    void prayerBelowItsLevelNearAnAltarSwitchesQuickPrayersOffToRestore() throws Exception
    {
        SquireShamansPlugin plugin = harness.start();
        harness.client.setQuickPrayerEnabled(true);
        harness.client.getRealLevels().put(Skill.PRAYER, 70);
        // Takes index 5 of PrayerRestoreTask's static ints by reflection and uses it as the
        // altar's id.
        int altarId = ((int[]) Harness.staticField(PrayerRestoreTask.class, "ints"))[5];
        harness.client.getTileObjects().add(new TileObject(altarId, "Altar", harness.player.getWorldLocation()));

        assertFalse(harness.tick().contains("toggleQuickPrayer false"));
        assertNotEquals("Restoring Prayer", plugin.getManager().getCurrentTask());

        harness.client.getBoostedLevels().put(Skill.PRAYER, 10);
        // Only once boosted prayer drops to 10 under the real 70 does the tick switch quick
        // prayers off.
        assertTrue(harness.tick().contains("toggleQuickPrayer false"));
        assertEquals("Restoring Prayer", plugin.getManager().getCurrentTask());
    }
}
