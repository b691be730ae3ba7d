/*
 * Drops one inventory item to make space for better loot. The task acts only when the inventory is
 * full, LootManager finds both a ground item and an inventory item, and isWorthLess ranks the
 * inventory item below the loot. It returns true only after issuing the drop.
 */
package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Optional;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Making room for loot", priority = 21, blocking = true)
public class MakeRoomForLootTask extends Task {

    private final LootManager lootManager;

    @Inject
    public MakeRoomForLootTask(LootManager lootManager) {
        this.lootManager = lootManager;
    }

    /**
     * With a full inventory, drops the cheapest item when the best loot on the ground is worth more.
     */
    @Override
    public boolean run() {
        if (!Inventory.isFull()) {
            return false;
        }
        Optional<TileItem> loot = lootManager.findBestLoot();
        Optional<Item> cheapest = lootManager.findCheapestInventoryItem();
        // The task returns false, and drops nothing, when either lookup comes back empty or the
        // cheapest inventory item is not worth less than the best loot.
        if (loot.isEmpty() || cheapest.isEmpty() || !lootManager.isWorthLess(cheapest.get(), loot.get())) {
            return false;
        }
        // Only one item is dropped per run; Inventory.isFull() decides on the next run whether
        // another one goes.
        cheapest.get().interact("Drop");
        return true;
    }
}
