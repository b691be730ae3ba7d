package net.runelite.api;

// Stand-in: an item in the inventory, equipment or bank.

import lombok.Getter;
import lombok.Setter;
import net.unethicalite.api.ClientHolder;

@Getter
@Setter
public class Item extends Interactable
{
	private final int id;
	private int quantity;
	private int slot;
	private boolean stackable;

	public Item(int id, String name, int quantity, String... actions)
	{
		super(name, actions);
		this.id = id;
		this.quantity = quantity;
	}

	/**
	 * Records text only; unethicalite's sends this menu action to the client.
	 */
	public void interact(int identifier, int opcode, int param0, int param1)
	{
		ClientHolder.get().record(getName() + " " + identifier + "," + opcode + "," + param0 + "," + param1);
	}
}
