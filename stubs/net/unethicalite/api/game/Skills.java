package net.unethicalite.api.game;

// Stand-in: real and boosted skill levels; a skill with no boosted level set stands at its real one.

import net.runelite.api.Skill;
import net.unethicalite.api.ClientHolder;

public class Skills
{
	public static int getLevel(Skill skill)
	{
		return ClientHolder.get().getRealLevels().getOrDefault(skill, 1);
	}

	public static int getBoostedLevel(Skill skill)
	{
		return ClientHolder.get().getBoostedLevels().getOrDefault(skill, getLevel(skill));
	}
}
