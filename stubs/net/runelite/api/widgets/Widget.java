package net.runelite.api.widgets;

// Stand-in: a widget of the interface, standing for its WidgetInfo.

import lombok.Value;

@Value
public class Widget
{
	WidgetInfo info;
}
