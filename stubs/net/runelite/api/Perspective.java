package net.runelite.api;

// Stand-in for the renderer's projection (not a renderer): tiles are seen from above, a fixed number
// of pixels a tile, with the local player's tile at the centre of the canvas.

import java.awt.Polygon;
import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	public static final int TILE_PIXELS = 32;

	/**
	 * Never null here; RuneLite's returns null for a tile it cannot project.
	 */
	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		int left = client.getCanvasWidth() / 2 + point.getX() * TILE_PIXELS - TILE_PIXELS / 2;
		int top = client.getCanvasHeight() / 2 - point.getY() * TILE_PIXELS - TILE_PIXELS / 2;
		return new Polygon(new int[]{left, left + TILE_PIXELS, left + TILE_PIXELS, left},
				new int[]{top, top, top + TILE_PIXELS, top + TILE_PIXELS}, 4);
	}
}
