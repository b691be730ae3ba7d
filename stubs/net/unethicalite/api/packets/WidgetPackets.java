package net.unethicalite.api.packets;

// Stand-in: clicking a widget's first option is recorded, and changes nothing by itself.

import net.runelite.api.widgets.Widget;
import net.unethicalite.api.ClientHolder;

public class WidgetPackets
{
	public static void widgetFirstOption(Widget widget)
	{
		// Only recorded; nothing is sent.
		ClientHolder.get().record("widgetFirstOption " + widget.getInfo());
	}
}
