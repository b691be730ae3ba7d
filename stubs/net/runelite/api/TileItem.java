package net.runelite.api;

// Stand-in: an item lying on a tile.

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class TileItem extends Interactable implements Locatable
{
	private final int id;
	private final int quantity;
	private final WorldPoint worldLocation;
	private boolean stackable;

	public TileItem(int id, String name, int quantity, WorldPoint worldLocation, String... actions)
	{
		super(name, actions);
		this.id = id;
		this.quantity = quantity;
		this.worldLocation = worldLocation;
	}
}
