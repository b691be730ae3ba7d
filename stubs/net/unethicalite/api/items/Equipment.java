package net.unethicalite.api.items;

// Stand-in: the items worn, by slot.

import java.util.Arrays;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.ClientHolder;

public class Equipment
{
	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return ClientHolder.get().getEquipment().get(slot);
	}

	public static boolean contains(int... ids)
	{
		return ClientHolder.get().getEquipment().values().stream()
				.anyMatch(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}
}
