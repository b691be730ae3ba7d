package net.unethicalite.api.widgets;

// Stand-in: the widget standing for a WidgetInfo.

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public class Widgets
{
	public static Widget get(WidgetInfo info)
	{
		// Never null here, unlike the real look-up.
		return new Widget(info);
	}
}
