package net.runelite.api;

// Stand-in: a game world that the player can hop to.

import lombok.Value;

@Value
public class World
{
	int id;
	boolean members;
	boolean normal;
}
