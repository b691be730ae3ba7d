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
    // a tablet is broken; no staff needed
    VARROCK_TELEPORT_TAB(8007, false, false, item -> item.interact("Break")),
    // law runes cast the spell, with a staff for the other runes
    LAW_RUNE(563, true, false, item -> Magic.cast(SpellBook.Standard.VARROCK_TELEPORT)),
    // kept for the way home; in the room the exit is walked to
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
