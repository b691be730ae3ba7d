package net.runelite.api.coords;

// Stand-in: a tile in the scene around the local player, counted in tiles from the player's own.

import lombok.Value;
import net.runelite.api.Client;

@Value
public class LocalPoint
{
	int x;
	int y;

	/**
	 * Null only across planes here; RuneLite's also gives null outside the loaded scene.
	 */
	public static LocalPoint fromWorld(Client client, WorldPoint point)
	{
		WorldPoint origin = client.getLocalPlayer().getWorldLocation();
		if (origin.getPlane() != point.getPlane())
		{
			return null;
		}
		return new LocalPoint(point.getX() - origin.getX(), point.getY() - origin.getY());
	}
}
