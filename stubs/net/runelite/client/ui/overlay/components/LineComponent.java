package net.runelite.client.ui.overlay.components;

// Stand-in: a line with text on the left and text on the right; missing text is drawn as empty.

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Objects;
import lombok.Builder;
import lombok.Setter;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private String left;
	private String right;
	@Setter
	private Dimension preferredSize;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		String rightText = Objects.toString(right, "");
		// Always plain white, unlike RuneLite, where colours can be set and long text wraps.
		graphics.setColor(Color.WHITE);
		graphics.drawString(Objects.toString(left, ""), 0, metrics.getAscent());
		graphics.drawString(rightText, preferredSize.width - metrics.stringWidth(rightText), metrics.getAscent());
		return new Dimension(preferredSize.width, metrics.getHeight());
	}
}
