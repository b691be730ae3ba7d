// Example host (stands in for the game client that a user logs in to): it sets a small scene in a
// fresh stand-in Client, sets the plug-in's settings, loads and starts SquireShamansPlugin, posts game
// ticks printing what the plug-in did in each, draws its overlays to a PNG and stops it.

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.ClientHolder;
import shaman.tasks.BankingTask;
import shaman.tasks.WalkToBank;

public class ShamansExample
{
	public static void main(String[] args) throws Exception
	{
		// The same Client instance goes to ClientHolder and to the injector's Client binding, so
		// code that reaches the client either way reads and changes one scene.
		Client client = new Client();
		ClientHolder.set(client);
		Injector host = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));

		// These keys are stored under "squireshamans", the group named on SquireShamanConfig, so
		// getConfig below reads them back through that interface. Enum settings are written as
		// constant names such as "WEST" or "SHARK".
		ConfigManager configManager = host.getInstance(ConfigManager.class);
		String group = "squireshamans";
		configManager.setConfiguration(group, "room", "WEST");
		configManager.setConfiguration(group, "food", "SHARK");
		configManager.setConfiguration(group, "foodAmount", "6");
		configManager.setConfiguration(group, "cure", "ANTIPOISON");
		configManager.setConfiguration(group, "amountOfRemedies", "1");
		configManager.setConfiguration(group, "teleportItem", "VARROCK_TELEPORT_TAB");
		configManager.setConfiguration(group, "rangePotion", "RANGING_POTION");
		configManager.setConfiguration(group, "rangePotionAmount", "1");
		configManager.setConfiguration(group, "prayerPotionAmount", "0");
		configManager.setConfiguration(group, "boneCrusher", "false");
		configManager.setConfiguration(group, "stamina", "false");
		configManager.setConfiguration(group, "alch", "false");
		SquireShamanConfig settings = configManager.getConfig(SquireShamanConfig.class);

		// The player starts three tiles east of the bank tile, on the same plane. The banking task
		// needs a booth with BankingTask.BANK_OBJECT_ID on that tile and an open bank.
		WorldPoint bankTile = WalkToBank.bankTile;
		client.setLocalPlayer(new Player("Squire", new WorldPoint(bankTile.getX() + 3, bankTile.getY(), bankTile.getPlane())));
		client.getTileObjects().add(new TileObject(BankingTask.BANK_OBJECT_ID, "Bank booth", bankTile));
		// A weapon must be in the weapon slot before the plug-in starts, because the start reads
		// the wielded weapon's id.
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(861, "Magic shortbow", 1));
		client.setBankOpen(true);
		// Bank item ids are taken from the settings just read, so each one matches what the setup
		// asks for.
		client.getBank().add(new Item(settings.food().getFoodId(), "Shark", 50));
		client.getBank().add(new Item(settings.cure().getItemId(), "Antipoison(4)", 5));
		// The tablet's "Break" action is the one that VARROCK_TELEPORT_TAB's teleport action
		// interacts with.
		Item tablets = new Item(settings.teleportItem().getItemId(), "Varrock teleport", 20, "Break");
		tablets.setStackable(true);
		client.getBank().add(tablets);
		client.getBank().add(new Item(settings.rangePotion().getItemId(), "Ranging potion(4)", 5));
		// Every skill gets a real level of 80.
		for (Skill skill : Skill.values())
		{
			client.getRealLevels().put(skill, 80);
		}
		client.setPrayerPoints(80);
		client.setMaxHealth(99);
		client.setCurrentHealth(99);
		client.setRunEnergy(100);
		client.getWorlds().add(new World(330, true, true));
		client.setCurrentWorld(330);

		PluginManager pluginManager = host.getInstance(PluginManager.class);
		SquireShamansPlugin plugin = pluginManager.loadPlugin(SquireShamansPlugin.class);
		pluginManager.startPlugin(plugin);
		System.out.println("Started SquireShamansPlugin");

		EventBus eventBus = host.getInstance(EventBus.class);
		// Each tick notes how long the client's action list is, posts one GameTick and copies the
		// tail, so only that tick's actions are printed. The copy is needed because subList is a
		// view of a list that keeps growing.
		for (int tick = 1; tick <= 12; tick++)
		{
			int before = client.getActions().size();
			eventBus.post(new GameTick());
			List<String> actions = new ArrayList<>(client.getActions().subList(before, client.getActions().size()));
			System.out.printf("tick %2d | task: %-22s | actions: %s%n", tick, plugin.getManager().getCurrentTask(), actions);
		}

		// The image matches the client canvas size, and every overlay registered at this point
		// draws into it. The Graphics2D is disposed before the file is written.
		BufferedImage image = new BufferedImage(client.getCanvasWidth(), client.getCanvasHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		for (Overlay overlay : host.getInstance(OverlayManager.class).getOverlays())
		{
			overlay.render(graphics);
		}
		graphics.dispose();
		File png = new File("target/shamans-overlays.png");
		ImageIO.write(image, "png", png);
		System.out.println("Overlays drawn to " + png.getPath());

		// After the plug-in stops, the printed overlay count is expected to be zero;
		// PluginLifecycleTest checks the same thing.
		pluginManager.stopPlugin(plugin);
		System.out.println("Stopped SquireShamansPlugin; overlays left: " + host.getInstance(OverlayManager.class).getOverlays().size());
	}
}
