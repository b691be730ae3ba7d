package net.runelite.client.ui.overlay;

// Stand-in: something the client draws over the game, where and on which layer.

import java.awt.Dimension;
import java.awt.Graphics2D;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class Overlay
{
	private OverlayPosition position;
	private OverlayLayer layer;

	public abstract Dimension render(Graphics2D graphics);
}
