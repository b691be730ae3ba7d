package net.runelite.api;

// Stand-in: the constants that the plug-in names.

public enum Skill
{
	PRAYER, RANGED, MAGIC
}
