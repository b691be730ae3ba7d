package net.unethicalite.api.items;

// Stand-in: the bank. A withdrawal moves items from the bank into the inventory, as far as the bank
// holds them and, for items that do not stack, as far as the inventory has room.

import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.ClientHolder;

public class Bank
{
	public static boolean isOpen()
	{
		return ClientHolder.get().isBankOpen();
	}

	public static void withdraw(Predicate<Item> filter, int amount)
	{
		Client client = ClientHolder.get();
		Item stack = client.getBank().stream().filter(filter).findFirst().orElse(null);
		if (stack == null)
		{
			return;
		}
		int taken = Math.min(amount, stack.getQuantity());
		if (!stack.isStackable())
		{
			taken = Math.min(taken, Inventory.SIZE - client.getInventory().size());
		}
		client.record("Withdraw " + taken + " " + stack.getName());
		// Items move at once here, unlike the real call, which clicks the bank and waits.
		stack.setQuantity(stack.getQuantity() - taken);
		if (stack.getQuantity() == 0)
		{
			client.getBank().remove(stack);
		}
		Item held = Inventory.getFirst(item -> item.getId() == stack.getId());
		if (stack.isStackable() && held != null)
		{
			held.setQuantity(held.getQuantity() + taken);
			return;
		}
		for (int i = 0; i < (stack.isStackable() ? 1 : taken); i++)
		{
			Item item = new Item(stack.getId(), stack.getName(), stack.isStackable() ? taken : 1, stack.getActions());
			item.setStackable(stack.isStackable());
			item.setSlot(client.getInventory().size());
			client.getInventory().add(item);
		}
	}
}
