package net.unethicalite.api.entities;

// Stand-in: look-ups of the NPCs that the stand-in Client holds.

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.NPC;
import net.unethicalite.api.ClientHolder;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return ClientHolder.nearest(ClientHolder.get().getNpcs(), filter);
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
	}

	public static List<NPC> getAll(Predicate<NPC> filter)
	{
		return ClientHolder.get().getNpcs().stream().filter(filter).collect(Collectors.toList());
	}
}
