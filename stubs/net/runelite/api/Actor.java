package net.runelite.api;

// Stand-in: a player or NPC standing on a tile, and whom it is interacting with.

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public abstract class Actor extends Interactable implements Locatable
{
	/**
	 * Settable here; RuneLite's Actor has no location setter.
	 */
	private WorldPoint worldLocation;
	private Actor interacting;

	protected Actor(String name, WorldPoint worldLocation, String... actions)
	{
		super(name, actions);
		this.worldLocation = worldLocation;
	}
}
