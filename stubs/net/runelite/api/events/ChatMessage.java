package net.runelite.api.events;

// Stand-in: a message shown in the chat box.

import lombok.Value;
import net.runelite.api.ChatMessageType;

@Value
public class ChatMessage
{
	ChatMessageType type;
	String message;
}
