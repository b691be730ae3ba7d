package net.runelite.client.ui.overlay.components;

// Stand-in: a part of a panel, drawn at the top left of the Graphics2D, as wide as the panel gives it.

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	Dimension render(Graphics2D graphics);

	void setPreferredSize(Dimension size);
}
