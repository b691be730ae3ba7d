package net.unethicalite.api.entities;

// Stand-in: the local player and look-ups of all players, the local one among them.

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Player;
import net.unethicalite.api.ClientHolder;

public class Players
{
	public static Player getLocal()
	{
		return ClientHolder.get().getLocalPlayer();
	}

	public static Player getNearest(Predicate<Player> filter)
	{
		List<Player> all = new ArrayList<>(ClientHolder.get().getPlayers());
		all.add(getLocal());
		return ClientHolder.nearest(all, filter);
	}
}
