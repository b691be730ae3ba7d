package net.runelite.api;

// Stand-in: the plug-in names no prayer; each one would stand for the widget that switches it.

import lombok.Getter;
import net.runelite.api.widgets.WidgetInfo;

public enum Prayer
{
	;

	@Getter
	private WidgetInfo widgetInfo;
}
