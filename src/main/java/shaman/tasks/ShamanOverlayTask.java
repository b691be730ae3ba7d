/*
 * Draws a red outline on each tile of every area returned by ShamanHelper.getOccupiedAreas.
 * Nothing is drawn while ShamanHelper says the player is outside the room. Each world point is
 * converted to a local point and then to a canvas tile polygon. render always returns null, so the
 * overlay reports no size.
 */
package shaman.tasks;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;

// Outlines the tiles around the NPCs that ShamanHelper counts as occupying them
public class ShamanOverlayTask extends Overlay {

    private final Client client;
    private final ShamanHelper helper;

    @Inject
    public ShamanOverlayTask(Client client, ShamanHelper helper) {
        this.client = client;
        this.helper = helper;
        // A dynamic position on the scene layer means the drawing uses canvas coordinates from
        // Perspective, not a fixed box.
        setPosition(OverlayPosition.DYNAMIC);
        setLayer(OverlayLayer.ABOVE_SCENE);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (!helper.isPlayerInRoom()) {
            return null;
        }
        for (List<WorldPoint> area : helper.getOccupiedAreas()) {
            for (WorldPoint point : area) {
                LocalPoint local = LocalPoint.fromWorld(client, point);
                // LocalPoint.fromWorld returns null for a point it cannot place in the client's
                // scene; such tiles are skipped instead of drawn.
                if (local == null) {
                    continue;
                }
                Polygon tile = Perspective.getCanvasTilePoly(client, local);
                OverlayUtil.renderPolygon(graphics, tile, Color.RED);
            }
        }
        return null;
    }
}
