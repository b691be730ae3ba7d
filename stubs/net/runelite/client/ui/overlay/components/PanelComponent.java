package net.runelite.client.ui.overlay.components;

// Stand-in: a box holding lines one under another, inside a border (left, top, right, bottom).

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent implements LayoutableRenderableEntity
{
	private static final Color BACKGROUND = new Color(70, 61, 50, 200);

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	/**
	 * Starts at zero, unlike RuneLite's PanelComponent, whose border defaults to a few pixels.
	 */
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	@Override
	public Dimension render(Graphics2D graphics)
	{
		int lineHeight = graphics.getFontMetrics().getHeight();
		int width = preferredSize.width;
		int height = Math.max(preferredSize.height, border.y + border.height + children.size() * lineHeight);
		graphics.setColor(BACKGROUND);
		graphics.fillRect(0, 0, width, height);
		graphics.setColor(Color.BLACK);
		graphics.drawRect(0, 0, width - 1, height - 1);
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			child.setPreferredSize(new Dimension(width - border.x - border.width, lineHeight));
			graphics.translate(border.x, y);
			Dimension size = child.render(graphics);
			graphics.translate(-border.x, -y);
			y += size.height;
		}
		return new Dimension(width, height);
	}
}
