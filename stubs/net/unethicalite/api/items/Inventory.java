package net.unethicalite.api.items;

// Stand-in: look-ups of the inventory, which is full at 28 items.

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.unethicalite.api.ClientHolder;

public class Inventory
{
	public static final int SIZE = 28;

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return ClientHolder.get().getInventory().stream().filter(filter).collect(Collectors.toList());
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return ClientHolder.get().getInventory().stream().filter(filter).findFirst().orElse(null);
	}

	public static boolean contains(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId())) != null;
	}

	public static boolean isFull()
	{
		return ClientHolder.get().getInventory().size() >= SIZE;
	}
}
