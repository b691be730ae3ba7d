package net.unethicalite.api.game;

// Stand-in: hitpoints, poison and the special attack; toggling the special attack flips it.

import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.ClientHolder;
import net.unethicalite.api.entities.NPCs;

public class Combat
{
	public static NPC getAttackableNPC(Predicate<NPC> filter)
	{
		return NPCs.getNearest(filter);
	}

	public static int getCurrentHealth()
	{
		return ClientHolder.get().getCurrentHealth();
	}

	public static int getMissingHealth()
	{
		return ClientHolder.get().getMaxHealth() - getCurrentHealth();
	}

	public static boolean isPoisoned()
	{
		return ClientHolder.get().isPoisoned();
	}

	public static int getSpecEnergy()
	{
		return ClientHolder.get().getSpecEnergy();
	}

	public static boolean isSpecEnabled()
	{
		return ClientHolder.get().isSpecEnabled();
	}

	public static void toggleSpec()
	{
		Client client = ClientHolder.get();
		// Flips at once, unlike the real call, which clicks the orb and waits for the game.
		client.setSpecEnabled(!client.isSpecEnabled());
		client.record("toggleSpec " + client.isSpecEnabled());
	}
}
