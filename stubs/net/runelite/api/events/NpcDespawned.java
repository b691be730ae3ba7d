package net.runelite.api.events;

// Stand-in: an NPC left the scene.

import lombok.Value;
import net.runelite.api.NPC;

@Value
public class NpcDespawned
{
	NPC npc;
}
