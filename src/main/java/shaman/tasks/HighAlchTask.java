package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "High alching", priority = 5, blocking = true)
public class HighAlchTask extends Task
{
	private static int[] constants;
	private final ShamanHelper context;
	private final SquireShamanConfig config;

	private static boolean isNull(Object obj)
	{
		return obj == null;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	@Inject
	public HighAlchTask(ShamanHelper context, SquireShamanConfig config)
	{
		this.context = context;
		this.config = config;
	}

	private static void initConstants()
	{
		constants = new int[2];
		constants[0] = (0x25 ^ 0xd) & ~(0x35 ^ 0x1d);
		constants[1] = " ".length();
	}

	@Override
	public boolean run()
	{
		if (isZero(config.alch() ? constants[1] : constants[0]))
			return (constants[0] & (0x61 ^ 0x4d ^ (0x5e ^ 0x44) ^ -1)) != 0;

		Item alchItem = Inventory.getFirst(invItem ->
			LootManager.alchItems.contains(invItem.getName())
		);

		if (isNull(alchItem))
			return constants[0] != 0;

		SpellBook.Standard alchSpell = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;

		if (isZero(alchSpell.canCast() ? constants[1] : constants[0]))
			return (constants[0] & (0x5 ^ 0x31 ^ (0xd1 ^ 0x8e) ^ -1)) != 0;

		Magic.cast(alchSpell);

		// use the selected spell on the item's inventory slot
		alchItem.interact(constants[0], MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), alchItem.getSlot(), WidgetInfo.INVENTORY.getId());

		return constants[1] != 0;
	}

	static
	{
		initConstants();
	}
}
