package gg.normetro.pvm;

import java.util.function.Consumer;
import java.util.function.Predicate;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.Item;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@RequiredArgsConstructor
public enum TeleportItem
{
    // broken from the inventory
    VARROCK_TELEPORT_TAB(8007, false, false, item -> item.interact("Break")),
    // cast with law runes, the other runes coming from a staff
    LAW_RUNE(563, true, false, item -> Magic.cast(SpellBook.Standard.VARROCK_TELEPORT)),
    // rubbed, or from inside the room the way out is walked
    XERICS_TALISMAN(13393, false, true, item -> item.interact("Rub"));

    @Getter
    private final int itemId;
    private final boolean staff;
    @Getter
    private final boolean walkable;
    @Getter
    private final Consumer<Item> teleportAction;

    public boolean requiresStaff()
    {
        return staff;
    }

    public Predicate<Item> getItemFilter()
    {
        return item -> item.getId() == itemId;
    }
}
