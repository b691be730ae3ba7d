package net.unethicalite.api.magic;

// Stand-in: the spells that the project names; one can be cast once the boosted Magic level reaches it.

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public class SpellBook
{
	public enum Standard
	{
		VARROCK_TELEPORT(25),
		HIGH_LEVEL_ALCHEMY(55);

		private final int level;

		Standard(int level)
		{
			this.level = level;
		}

		public boolean canCast()
		{
			// Level only; the real check also needs the runes.
			return Skills.getBoostedLevel(Skill.MAGIC) >= level;
		}
	}
}
