package gg.normetro.api;

// Stand-in for the task framework's inventory setup: entries of an item and an amount. It matches the
// inventory when every entry is held in its amount (stacks count their quantity), and with the bank
// open it withdraws what each entry lacks. An entry added by id alone asks for the whole stack and
// counts as there when any of it is.

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

public class InventorySetup
{
	private final List<Entry> entries = new ArrayList<>();

	public InventorySetup add(int id, int amount)
	{
		return add(item -> item.getId() == id, amount);
	}

	public InventorySetup add(Predicate<Item> filter, int amount)
	{
		entries.add(new Entry(filter, amount, false));
		return this;
	}

	public InventorySetup add(int id)
	{
		entries.add(new Entry(item -> item.getId() == id, 1, true));
		return this;
	}

	public boolean matchesInventory()
	{
		return entries.stream().allMatch(entry -> lacking(entry) == 0);
	}

	public void withdraw()
	{
		if (!Bank.isOpen())
		{
			return;
		}
		for (Entry entry : entries)
		{
			int lacking = lacking(entry);
			if (lacking > 0)
			{
				Bank.withdraw(entry.filter, entry.wholeStack ? Integer.MAX_VALUE : lacking);
			}
		}
	}

	private static int lacking(Entry entry)
	{
		int held = Inventory.getAll(entry.filter).stream().mapToInt(Item::getQuantity).sum();
		return Math.max(0, entry.amount - held);
	}

	private record Entry(Predicate<Item> filter, int amount, boolean wholeStack)
	{
	}
}
