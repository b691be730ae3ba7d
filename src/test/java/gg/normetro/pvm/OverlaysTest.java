/*
 * Renders the two overlays the plug-in registers into canvas-sized images and inspects the pixels
 * and the size each render returns.
 */
package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pvm.overlay.ShamanInfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;

import org.junit.jupiter.api.Test;

import shaman.tasks.ShamanHelper;
import shaman.tasks.ShamanOverlayTask;

class OverlaysTest
{
    private final Harness harness = new Harness();

    /**
     * The returned array carries render's return value back to the caller, since draw's own return
     * value is the image.
     */
    private BufferedImage draw(Overlay overlay, Object[] returned)
    {
        BufferedImage image = new BufferedImage(harness.client.getCanvasWidth(), harness.client.getCanvasHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        returned[0] = overlay.render(graphics);
        graphics.dispose();
        return image;
    }

    private static boolean blank(BufferedImage image)
    {
        // An image counts as blank when every pixel is 0, meaning transparent black, which is what
        // a new ARGB image holds.
        return Arrays.stream(image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth())).allMatch(pixel -> pixel == 0);
    }

    @Test
    void infoBoxDrawsItsBoxUnlessPaintIsDisabled() throws Exception
    {
        SquireShamansPlugin plugin = harness.start();
        ShamanInfoBox infoBox = harness.overlay(ShamanInfoBox.class);
        Object[] size = new Object[1];

        assertFalse(blank(draw(infoBox, size)));
        assertNotNull(size[0]);

        // With paint disabled, the info box must draw nothing and return a null size.
        plugin.setPaintDisabled(true);
        assertTrue(blank(draw(infoBox, size)));
        assertNull(size[0]);
    }

    @Test
    void sceneOverlayOutlinesTheTilesAroundAShamanInTheRoom() throws Exception
    {
        harness.start();
        ShamanOverlayTask overlay = harness.overlay(ShamanOverlayTask.class);
        WorldPoint at = harness.player.getWorldLocation();
        NPC shaman = new NPC(Harness.shamanString(2), new WorldPoint(at.getX() + 2, at.getY(), at.getPlane()));
        shaman.setAnimation(ShamanHelper.SHAMAN_ANIMATION);
        harness.client.getNpcs().add(shaman);
        // The checks assume the player's tile is projected at the canvas centre and each tile is
        // Perspective.TILE_PIXELS wide. The pixel two tiles right must be pure red in its red and
        // green parts, and the player's own tile must stay untouched.
        int centre = harness.client.getCanvasWidth() / 2;

        BufferedImage image = draw(overlay, new Object[1]);
        int shamanPixel = image.getRGB(centre + 2 * Perspective.TILE_PIXELS, harness.client.getCanvasHeight() / 2);
        assertEquals(0xFF, shamanPixel >> 16 & 0xFF);
        assertEquals(0, shamanPixel >> 8 & 0xFF);
        assertEquals(0, image.getRGB(centre, harness.client.getCanvasHeight() / 2));

        // The test expects one tile west of the start to be outside the room, so render returns
        // before drawing anything.
        harness.player.setWorldLocation(new WorldPoint(at.getX() - 1, at.getY(), at.getPlane()));
        assertTrue(blank(draw(overlay, new Object[1])));
    }
}
