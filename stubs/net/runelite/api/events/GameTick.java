package net.runelite.api.events;

// Stand-in: one game tick has passed.

public class GameTick
{
}
