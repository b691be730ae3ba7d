package net.runelite.api.coords;

// Stand-in: a tile of the game world.

import lombok.Value;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	// The larger of the distances along x and y; tiles on another plane are out of reach.
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public double distanceToHypotenuse(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Double.MAX_VALUE;
		}
		return Math.hypot(other.x - x, other.y - y);
	}

	// A region is a square of 64 by 64 tiles.
	public int getRegionID()
	{
		return (x >> 6) << 8 | y >> 6;
	}
}
