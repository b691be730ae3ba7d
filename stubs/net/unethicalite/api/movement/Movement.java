package net.unethicalite.api.movement;

// Stand-in: run energy and walking. Walking puts the local player on the tile at once (no path finding).

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.ClientHolder;
import net.unethicalite.api.entities.Players;

public class Movement
{
	public static int getRunEnergy()
	{
		return ClientHolder.get().getRunEnergy();
	}

	public static boolean isStaminaBoosted()
	{
		return ClientHolder.get().isStaminaBoosted();
	}

	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static boolean walkTo(WorldPoint point)
	{
		ClientHolder.get().record("walkTo " + point.getX() + "," + point.getY() + "," + point.getPlane());
		// Arrives at once; the real walk finds a path over several ticks.
		Players.getLocal().setWorldLocation(point);
		return true;
	}
}
