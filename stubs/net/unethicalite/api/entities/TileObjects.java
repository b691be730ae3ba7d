package net.unethicalite.api.entities;

// Stand-in: look-ups of the objects of the scene.

import java.util.Arrays;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.ClientHolder;

public class TileObjects
{
	public static TileObject getNearest(int... ids)
	{
		return ClientHolder.nearest(ClientHolder.get().getTileObjects(), object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
	}

	public static TileObject getFirstAt(WorldPoint point, String... names)
	{
		return ClientHolder.get().getTileObjects().stream()
				.filter(object -> object.getWorldLocation().equals(point) && Arrays.asList(names).contains(object.getName()))
				.findFirst()
				.orElse(null);
	}
}
