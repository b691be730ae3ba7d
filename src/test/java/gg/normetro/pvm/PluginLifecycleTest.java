/*
 * Checks the plug-in's lifecycle. Starting adds exactly the info box and the scene overlay and
 * records the wielded weapon's id. Stopping removes both overlays and resets the kill count and
 * weapon id. A finished plug-in stops itself on a tick only while the player is in the room, and a
 * LOADING game state clears the active-task flag.
 */
package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pvm.overlay.ShamanInfoBox;

import net.runelite.api.GameState;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameStateChanged;

import org.junit.jupiter.api.Test;

import shaman.tasks.ShamanOverlayTask;

class PluginLifecycleTest
{
    private final Harness harness = new Harness();

    @Test
    void startAddsOverlaysAndKeepsWeaponStopRemovesThem() throws Exception
    {
        SquireShamansPlugin plugin = harness.start();

        assertTrue(harness.overlayManager.getOverlays().stream().anyMatch(ShamanInfoBox.class::isInstance));
        assertTrue(harness.overlayManager.getOverlays().stream().anyMatch(ShamanOverlayTask.class::isInstance));
        assertEquals(Harness.WEAPON_ID, plugin.getWeaponId());

        harness.pluginManager.stopPlugin(plugin);

        assertTrue(harness.overlayManager.getOverlays().isEmpty());
        assertEquals(0, plugin.getKillCount());
        assertEquals(-1, plugin.getWeaponId());
    }

    @Test
    void startWithNoWeaponWieldedKeepsNone() throws Exception
    {
        // With the equipment cleared, both overlays are still added, but the recorded weapon id
        // stays at -1.
        harness.client.getEquipment().clear();

        SquireShamansPlugin plugin = harness.start();

        assertEquals(2, harness.overlayManager.getOverlays().size());
        assertEquals(-1, plugin.getWeaponId());
    }

    @Test
    void finishedPluginStopsOnlyInTheRoom() throws Exception
    {
        SquireShamansPlugin plugin = harness.start();
        plugin.setFinished(true);
        WorldPoint room = harness.player.getWorldLocation();
        harness.player.setWorldLocation(new WorldPoint(room.getX() - 30, room.getY(), room.getPlane()));

        // Outside the room the finished plug-in keeps running, so both overlays remain; the first
        // tick back in the room stops it.
        harness.tick();
        assertEquals(2, harness.overlayManager.getOverlays().size());

        harness.player.setWorldLocation(room);
        harness.tick();
        assertTrue(harness.overlayManager.getOverlays().isEmpty());
    }

    @Test
    void loadingClearsTaskActive() throws Exception
    {
        SquireShamansPlugin plugin = harness.start();
        plugin.setTaskActive(true);

        harness.eventBus.post(new GameStateChanged(GameState.LOADING));

        assertFalse(plugin.isTaskActive());
    }
}
