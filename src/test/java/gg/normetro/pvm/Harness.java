/*
 * Builds, for each test, a Guice injector with the Client bound and pulls the EventBus,
 * PluginManager, OverlayManager and ConfigManager from it. The player stands on the room target
 * wielding WEAPON_ID. Settings are written with set before start() loads and starts the plug-in.
 * giveSetup reads the plug-in's config, so start() must run first or the plugin field is still
 * null.
 */
package gg.normetro.pvm;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.ClientHolder;

import shaman.tasks.Room;
import shaman.tasks.ShamanHelper;

// Joins the plug-in to a fresh stand-in host as the client does: one per test
final class Harness
{
    /**
     * This is the weapon id put in the weapon slot; PluginLifecycleTest expects the plug-in to
     * record it on start.
     */
    static final int WEAPON_ID = 861;

    final Client client = new Client();
    final Player player = new Player("Squire", Room.WEST.getTarget());
    final Injector host;
    final EventBus eventBus;
    final PluginManager pluginManager;
    final OverlayManager overlayManager;
    final ConfigManager configManager;
    SquireShamansPlugin plugin;

    Harness()
    {
        // ClientHolder.set runs in each constructor, so every new Harness replaces the previously
        // registered client with its own.
        ClientHolder.set(client);
        host = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
        eventBus = host.getInstance(EventBus.class);
        pluginManager = host.getInstance(PluginManager.class);
        overlayManager = host.getInstance(OverlayManager.class);
        configManager = host.getInstance(ConfigManager.class);
        client.setLocalPlayer(player);
        client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(WEAPON_ID, "Magic shortbow", 1));
        client.setRunEnergy(100);
        set("prayerPotionAmount", 0);
    }

    Harness set(String key, Object value)
    {
        // set returns this so calls can be chained, as in set("alch", true).set("runePouch",
        // true).
        configManager.setConfiguration("squireshamans", key, value);
        return this;
    }

    SquireShamansPlugin start() throws ReflectiveOperationException
    {
        plugin = pluginManager.loadPlugin(SquireShamansPlugin.class);
        pluginManager.startPlugin(plugin);
        return plugin;
    }

    // Posts one game tick and returns the actions taken in it
    List<String> tick()
    {
        // The count is taken before posting, and the tail of the action list is copied because
        // subList is only a view of the list.
        int before = client.getActions().size();
        eventBus.post(new GameTick());
        return new ArrayList<>(client.getActions().subList(before, client.getActions().size()));
    }

    // Puts in the inventory what the settings' setup asks for
    void giveSetup()
    {
        SquireShamanConfig settings = plugin.getConfig();
        give(settings.food().getFoodId(), settings.foodAmount());
        give(settings.cure().getItemId(), settings.amountOfRemedies());
        give(settings.teleportItem().getItemId(), 1);
        give(settings.rangePotion().getItemId(), settings.rangePotionAmount());
    }

    void give(int id, int count)
    {
        // Each unit is added as its own Item with a quantity of 1. A count of 28 therefore fills
        // 28 inventory entries, as LootTest relies on.
        for (int i = 0; i < count; i++)
        {
            client.getInventory().add(new Item(id, "Item " + id, 1));
        }
    }

    <T> T overlay(Class<T> type)
    {
        // Returns the first registered overlay of the given type; orElseThrow throws
        // NoSuchElementException when there is none.
        return overlayManager.getOverlays().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    // ShamanHelper's names and numbers as the code decodes and computes them
    static String shamanString(int index)
    {
        // Reads a private static table by reflection; an index outside the table throws
        // ArrayIndexOutOfBoundsException.
        return ((String[]) staticField(ShamanHelper.class, "stringTable"))[index];
    }

    static int shamanInt(int index)
    {
        return ((int[]) staticField(ShamanHelper.class, "intTable"))[index];
    }

    static Object staticField(Class<?> owner, String name)
    {
        try
        {
            // getDeclaredField finds only fields declared on owner itself. Reflection failures are
            // rethrown as IllegalStateException so callers need not declare checked exceptions.
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
