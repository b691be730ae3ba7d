package net.runelite.api.widgets;

// Stand-in: the widgets that the plug-in names, each with a number of its own.

public enum WidgetInfo
{
	INVENTORY,
	MINIMAP_QUICK_PRAYER_ORB;

	/**
	 * Made from the ordinal, not the client's group and child ids.
	 */
	public int getId()
	{
		return (ordinal() + 1) << 16;
	}
}
