package net.unethicalite.api.magic;

// Stand-in: casting a spell is recorded.

import net.unethicalite.api.ClientHolder;

public class Magic
{
	public static void cast(SpellBook.Standard spell)
	{
		// Only recorded; nothing is cast.
		ClientHolder.get().record("cast " + spell);
	}
}
