package net.runelite.client.config;

// Stand-in: the type of a plug-in's settings interface.

public interface Config
{
}
