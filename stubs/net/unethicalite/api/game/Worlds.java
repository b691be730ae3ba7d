package net.unethicalite.api.game;

// Stand-in: the worlds, the current one, and hopping, which sets the current world.

import java.util.function.Predicate;
import net.runelite.api.World;
import net.unethicalite.api.ClientHolder;

public class Worlds
{
	public static int getCurrentId()
	{
		return ClientHolder.get().getCurrentWorld();
	}

	public static World getFirst(int id)
	{
		return getFirst(world -> world.getId() == id);
	}

	public static World getFirst(Predicate<World> filter)
	{
		return ClientHolder.get().getWorlds().stream().filter(filter).findFirst().orElse(null);
	}

	public static void hopTo(World world)
	{
		ClientHolder.get().record("hopTo " + world.getId());
		// Takes effect at once here; a real hop waits on the game.
		ClientHolder.get().setCurrentWorld(world.getId());
	}
}
