package net.runelite.api;

// Stand-in: the menu action that the plug-in names, with a number of its own.

public enum MenuAction
{
	WIDGET_TARGET_ON_WIDGET;

	/**
	 * The ordinal here, not RuneLite's fixed opcode for this action.
	 */
	public int getId()
	{
		return ordinal();
	}
}
