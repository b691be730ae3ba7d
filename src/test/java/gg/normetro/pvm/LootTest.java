/*
 * Checks that LootTask leaves valuable loot on the ground when the inventory is full and it has
 * nothing it can act on. The loot's name is the first non-null entry of LootManager.pickupItems,
 * and it is priced at 5000, above the default lootValue of 1000. Twenty-eight items of id 2 fill
 * the inventory. LootTask is taken from the manager and run directly, so no tick runs the other
 * tasks.
 */
package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Objects;

import net.runelite.api.TileItem;

import org.junit.jupiter.api.Test;

import shaman.tasks.LootManager;
import shaman.tasks.LootTask;

class LootTest
{
    private final Harness harness = new Harness();

    @Test
    void fullInventoryWithNothingToActOnLeavesTheLootLying() throws Exception
    {
        harness.set("alch", true);
        harness.client.setQuickPrayerEnabled(true);
        harness.start();
        String lootName = LootManager.pickupItems.stream().filter(Objects::nonNull).findFirst().orElseThrow();
        harness.client.getTileItems().add(new TileItem(1, lootName, 1, harness.player.getWorldLocation()));
        harness.client.getItemPrices().put(1, 5000);
        harness.give(2, 28);
        LootTask looting = (LootTask) harness.plugin.getManager().getTasks().stream().filter(LootTask.class::isInstance).findFirst().orElseThrow();

        // run must return false and leave the client's action list empty.
        assertFalse(looting.run());
        assertTrue(harness.client.getActions().isEmpty());
    }
}
