/*
 * Tests DodgingTask through real ticks. Before each test the player is placed three tiles east and
 * two north of Room.WEST's target, and the plug-in is started. Each test adds an NPC named from
 * ShamanHelper's string table and then checks where the player stands.
 */
package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import shaman.tasks.Room;
import shaman.tasks.ShamanHelper;

class DodgingTest
{
    private final Harness harness = new Harness();
    private WorldPoint start;

    @BeforeEach
    void placePlayerInsideTheRoom() throws Exception
    {
        WorldPoint target = Room.WEST.getTarget();
        start = new WorldPoint(target.getX() + 3, target.getY() + 2, target.getPlane());
        harness.player.setWorldLocation(start);
        harness.client.setQuickPrayerEnabled(true);
        harness.start();
    }

    @Test
    void shamanBesideThePlayerMakesItStepToTheNearestFreeTile()
    {
        // The shaman stands right next to the player and plays SHAMAN_ANIMATION. The dodge must
        // leave the 3x3 tiles around the player, so the nearest allowed tiles are two steps from
        // the start. The test also expects the shaman to be more than one tile away and the tile
        // to lie inside the room.
        NPC shaman = new NPC(Harness.shamanString(2), new WorldPoint(start.getX() + 1, start.getY(), start.getPlane()));
        shaman.setAnimation(ShamanHelper.SHAMAN_ANIMATION);
        harness.client.getNpcs().add(shaman);

        harness.tick();

        WorldPoint safe = harness.player.getWorldLocation();
        assertEquals(2, safe.distanceTo(start));
        assertTrue(safe.distanceTo(shaman.getWorldLocation()) > 1);
        assertTrue(Room.WEST.getArea().contains(safe));
    }

    @Test
    void targetsAttackMakesThePlayerStepAwayAndNothingElseDoes()
    {
        // The target stands three tiles away and interacts with the player. Without an animation
        // the player stays put. Once it plays ATTACK_ANIMATION, the next tick moves the player two
        // tiles, still inside the room.
        NPC target = new NPC(Harness.shamanString(1), new WorldPoint(start.getX() + 3, start.getY(), start.getPlane()));
        target.setInteracting(harness.player);
        harness.client.getNpcs().add(target);

        harness.tick();
        assertEquals(start, harness.player.getWorldLocation());

        target.setAnimation(ShamanHelper.ATTACK_ANIMATION);
        harness.tick();
        assertEquals(2, harness.player.getWorldLocation().distanceTo(start));
        assertTrue(Room.WEST.getArea().contains(harness.player.getWorldLocation()));
    }
}
