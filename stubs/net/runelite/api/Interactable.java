package net.runelite.api;

// Stand-in: an entity of the game with a name and the actions it offers. Interacting records the
// first given action that it offers, or nothing when it offers none of them.

import java.util.Arrays;
import java.util.function.Predicate;
import lombok.Getter;
import lombok.Setter;
import net.unethicalite.api.ClientHolder;

@Getter
@Setter
public abstract class Interactable
{
	private String name;
	private String[] actions;

	protected Interactable(String name, String... actions)
	{
		this.name = name;
		this.actions = actions;
	}

	public boolean hasAction(String... wanted)
	{
		return hasAction(action -> Arrays.asList(wanted).contains(action));
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(filter);
	}

	public void interact(String... wanted)
	{
		Arrays.stream(wanted)
				.filter(action -> action != null && hasAction(action))
				.findFirst()
				.ifPresent(action -> ClientHolder.get().record(action + " " + name));
	}
}
