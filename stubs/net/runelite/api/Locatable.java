package net.runelite.api;

// Stand-in: anything that stands on a tile of the game world.

import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
	WorldPoint getWorldLocation();
}
