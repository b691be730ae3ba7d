package net.runelite.client.ui;

// Stand-in: the client's colours that the plug-in names.

import java.awt.Color;

public class ColorScheme
{
	public static final Color BRAND_ORANGE = new Color(220, 138, 0);
}
