package net.unethicalite.api.game;

// Stand-in: item prices as the stand-in Client holds them, 0 when unknown.

import net.unethicalite.api.ClientHolder;

public class Prices
{
	public static int getItemPrice(int id)
	{
		return ClientHolder.get().getItemPrices().getOrDefault(id, 0);
	}
}
