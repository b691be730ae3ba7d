package net.unethicalite.api.entities;

// Stand-in: look-ups of the items lying on the ground.

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileItem;
import net.unethicalite.api.ClientHolder;

public class TileItems
{
	public static List<TileItem> getAll(Predicate<TileItem> filter)
	{
		return ClientHolder.get().getTileItems().stream().filter(filter).collect(Collectors.toList());
	}

	public static TileItem getNearest(int... ids)
	{
		return ClientHolder.nearest(ClientHolder.get().getTileItems(), item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}
}
