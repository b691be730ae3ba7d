package net.runelite.api.events;

// Stand-in: the client's game state changed.

import lombok.Value;
import net.runelite.api.GameState;

@Value
public class GameStateChanged
{
	GameState gameState;
}
