package net.runelite.client.ui.overlay.components;

// Stand-in: a centred title in its colour; missing text is drawn as empty.

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Objects;
import lombok.Builder;
import lombok.Setter;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private String text;
	/**
	 * No default here, unlike RuneLite's TitleComponent, whose colour defaults to white.
	 */
	private Color color;
	@Setter
	private Dimension preferredSize;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		String title = Objects.toString(text, "");
		graphics.setColor(color);
		graphics.drawString(title, (preferredSize.width - metrics.stringWidth(title)) / 2, metrics.getAscent());
		return new Dimension(preferredSize.width, metrics.getHeight());
	}
}
