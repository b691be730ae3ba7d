package net.unethicalite.api;

// Stand-in for the scripting API's hold on the game client: the host hands it the one Client that
// every facade of this API reads, and "nearest" means nearest to the local player.

import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.Locatable;

public class ClientHolder
{
	private static Client client;

	public static Client get()
	{
		return client;
	}

	public static void set(Client client)
	{
		ClientHolder.client = client;
	}

	public static <T extends Locatable> T nearest(Collection<T> entities, Predicate<? super T> filter)
	{
		return entities.stream()
				.filter(filter)
				.min(Comparator.comparingInt(entity -> entity.getWorldLocation().distanceTo(client.getLocalPlayer().getWorldLocation())))
				.orElse(null);
	}
}
