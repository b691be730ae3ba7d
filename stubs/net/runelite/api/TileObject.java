package net.runelite.api;

// Stand-in: an object of the scene (a bank booth, an altar) on a tile.

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

@Getter
public class TileObject extends Interactable implements Locatable
{
	private final int id;
	private final WorldPoint worldLocation;

	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(name, actions);
		this.id = id;
		this.worldLocation = worldLocation;
	}

	public int distanceTo(Locatable other)
	{
		return worldLocation.distanceTo(other.getWorldLocation());
	}
}
