package net.runelite.api;

// Stand-in: an NPC, with its animation and its size in tiles (its area starts at its tile).

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class NPC extends Actor
{
	private int animation = -1;
	private int size = 1;

	public NPC(String name, WorldPoint worldLocation, String... actions)
	{
		super(name, worldLocation, actions);
	}

	public WorldArea getWorldArea()
	{
		WorldPoint at = getWorldLocation();
		return new WorldArea(at.getX(), at.getY(), size, size, at.getPlane());
	}
}
