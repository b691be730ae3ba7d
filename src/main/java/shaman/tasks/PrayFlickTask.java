package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.util.Iterator;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Pray Flicking", priority = Integer.MAX_VALUE)
public class PrayFlickTask extends Task
{
	private static int[] constants;
	private static final Logger log;
	private final SquireShamanConfig config;
	private final ShamanHelper context;


	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	@Inject
	public PrayFlickTask(ShamanHelper context, SquireShamanConfig config)
	{
		this.context = context;
		this.config = config;
	}

	private static boolean isNull(Object obj)
	{
		return obj == null;
	}

	private boolean clickPrayers(List<Prayer> prayers, boolean enabled)
	{
		int k = constants[1];

		Iterator<Prayer> iter = prayers.iterator();

		while (isNonZero(iter.hasNext() ? constants[0] : constants[1]))
		{
			Prayer p = iter.next();

			// a disabled prayer is only marked, unless clicking is forced
			if (isZero(Prayers.isEnabled(p) ? constants[0] : constants[1]) && !isNonZero(enabled ? constants[0] : constants[1]))
			{
				if (isZero(Prayers.isEnabled(p) ? constants[0] : constants[1]))
					k = constants[0];

				continue;
			}

			Widget prayerWidget = Widgets.get(p.getWidgetInfo());

			if (isNull(prayerWidget))
			{
				continue;
			} else
			{
				WidgetPackets.widgetFirstOption(prayerWidget);
			}
		}


		return (k & 0x1) != 0;
	}

	private static void initConstants()
	{
		constants = new int[2];
		constants[0] = " ".length();
		constants[1] = (7 ^ 0x5f) & ~(0x2f ^ 0x77);
	}

	@Override
	public boolean run()
	{
		if (isZero(config.room().getArea().contains(Players.getLocal()) ? constants[0] : constants[1]))
			return disableQuickPrayer();

		Widget quickPrayerOrb = Widgets.get(WidgetInfo.MINIMAP_QUICK_PRAYER_ORB);

		if (isNonZero(Prayers.isQuickPrayerEnabled() ? constants[0] : constants[1]) && isNonZero(config.prayFlick() ? constants[0] : constants[1]))
		{
			WidgetPackets.widgetFirstOption(quickPrayerOrb);

			WidgetPackets.widgetFirstOption(quickPrayerOrb);

			return ((0x85 ^ 0xa7) & ~(0x36 ^ 0x16)) != 0;
		}

		if (isZero(Prayers.isQuickPrayerEnabled() ? constants[0] : constants[1]))
			WidgetPackets.widgetFirstOption(quickPrayerOrb);

		return constants[0] != 0;
	}

	private boolean disableQuickPrayer()
	{
		if (isNonZero(Prayers.isQuickPrayerEnabled() ? constants[0] : constants[1]))
		{
			Prayers.toggleQuickPrayer(constants[1] != 0);

			return constants[0] != 0;
		}

		return constants[1] != 0;
	}

	static
	{
		initConstants();
		log = LoggerFactory.getLogger(PrayFlickTask.class);
	}
}
