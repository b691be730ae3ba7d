/*
 * Settings the plug-in reads from the "squireshamans" group. Each method's default applies when
 * nothing is stored under its keyName, so keys written through ConfigManager.setConfiguration must
 * spell those names exactly. Counts are numbers of separate inventory items, and enum settings
 * supply the ids that banking, setup checks and the tests match.
 */
package gg.normetro.pvm;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import shaman.tasks.Room;

@ConfigGroup("squireshamans")
public interface SquireShamanConfig extends Config
{
    @ConfigItem(keyName = "room", name = "Room", description = "The room to fight in")
    default Room room()
    {
        return Room.WEST;
    }

    @ConfigItem(keyName = "food", name = "Food", description = "The food to bring")
    default Food food()
    {
        return Food.SHARK;
    }

    /**
     * The number of separate food items in the setup. With the default, BankTripTest expects
     * exactly 10 items with the food's id after one banking tick.
     */
    @ConfigItem(keyName = "foodAmount", name = "Food amount", description = "How much food to bring")
    default int foodAmount()
    {
        return 10;
    }

    @ConfigItem(keyName = "cure", name = "Cure", description = "The poison cure to bring")
    default Cure cure()
    {
        return Cure.ANTIPOISON;
    }

    /**
     * The number of cure items withdrawn. Harness.giveSetup gives this many items, each with a
     * quantity of 1.
     */
    @ConfigItem(keyName = "amountOfRemedies", name = "Remedies", description = "How many poison cures to bring")
    default int amountOfRemedies()
    {
        return 1;
    }

    /**
     * The setup always holds one teleport item, whatever the other amounts are. LAW_RUNE also
     * needs a second setup item before the player walks to the room.
     */
    @ConfigItem(keyName = "teleportItem", name = "Teleport", description = "How to leave when done")
    default TeleportItem teleportItem()
    {
        return TeleportItem.VARROCK_TELEPORT_TAB;
    }

    @ConfigItem(keyName = "rangePotion", name = "Range potion", description = "The ranging potion to bring")
    default RangePotion rangePotion()
    {
        return RangePotion.RANGING_POTION;
    }

    @ConfigItem(keyName = "rangePotionAmount", name = "Range potions", description = "How many ranging potions to bring")
    default int rangePotionAmount()
    {
        return 1;
    }

    /**
     * Harness overrides this to 0, so the tests' base setup contains no prayer potions.
     */
    @ConfigItem(keyName = "prayerPotionAmount", name = "Prayer potions", description = "How many prayer potions to bring")
    default int prayerPotionAmount()
    {
        return 4;
    }

    /**
     * When this is on, the player stays outside the room until a further item is in the inventory;
     * InventorySetupTest covers this.
     */
    @ConfigItem(keyName = "boneCrusher", name = "Bonecrusher", description = "Bring a bonecrusher")
    default boolean boneCrusher()
    {
        return false;
    }

    @ConfigItem(keyName = "stamina", name = "Stamina", description = "Bring a stamina potion")
    default boolean stamina()
    {
        return false;
    }

    /**
     * With alching on, the setup needs two rune items. When runePouch is also on, a single item
     * found by name replaces them.
     */
    @ConfigItem(keyName = "alch", name = "High alch", description = "High alch the loot")
    default boolean alch()
    {
        return false;
    }

    @ConfigItem(keyName = "runePouch", name = "Rune pouch", description = "Bring the alching runes in a rune pouch")
    default boolean runePouch()
    {
        return false;
    }

    @ConfigItem(keyName = "weapon", name = "Weapon", description = "Item id of the weapon to wield")
    default int weapon()
    {
        return -1;
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat at or below this many hitpoints")
    default int eatAt()
    {
        return 50;
    }

    @ConfigItem(keyName = "lootValue", name = "Loot value", description = "Loot worth more than this is always picked up")
    default int lootValue()
    {
        return 1000;
    }

    @ConfigItem(keyName = "prayFlick", name = "Pray flick", description = "Flick the quick prayers each tick")
    default boolean prayFlick()
    {
        return false;
    }
}
