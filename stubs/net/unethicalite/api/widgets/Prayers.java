package net.unethicalite.api.widgets;

// Stand-in: prayer points, the enabled prayers and the quick prayers, which toggling sets.

import net.runelite.api.Prayer;
import net.unethicalite.api.ClientHolder;

public class Prayers
{
	public static int getPoints()
	{
		return ClientHolder.get().getPrayerPoints();
	}

	public static boolean isEnabled(Prayer prayer)
	{
		return ClientHolder.get().getEnabledPrayers().contains(prayer);
	}

	public static boolean isQuickPrayerEnabled()
	{
		return ClientHolder.get().isQuickPrayerEnabled();
	}

	public static void toggleQuickPrayer(boolean enabled)
	{
		ClientHolder.get().record("toggleQuickPrayer " + enabled);
		// Set at once; the real toggle waits on the game.
		ClientHolder.get().setQuickPrayerEnabled(enabled);
	}
}
