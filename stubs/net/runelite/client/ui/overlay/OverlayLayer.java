package net.runelite.client.ui.overlay;

// Stand-in: the layer an overlay is drawn on.

public enum OverlayLayer
{
	ABOVE_SCENE
}
