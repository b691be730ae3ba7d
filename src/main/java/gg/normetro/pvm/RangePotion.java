/*
 * Ranging potions offered in the settings, each carrying one item id. getFilter builds a predicate
 * that accepts an item only when its id equals that id.
 */
package gg.normetro.pvm;

import java.util.function.Predicate;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.Item;

@RequiredArgsConstructor
public enum RangePotion
{
    RANGING_POTION(2444),
    DIVINE_RANGING_POTION(23733);

    @Getter
    private final int itemId;

    public Predicate<Item> getFilter()
    {
        return item -> item.getId() == itemId;
    }
}
