package net.runelite.client.plugins;

// Stand-in for the client's plug-in manager: it makes a plug-in in a child injector of the host's,
// which binds the plug-in's class to the instance and installs the plug-in as a module, then starts
// and stops it, registering it on the EventBus while it runs.

import com.google.inject.Injector;
import javax.inject.Inject;
import javax.inject.Singleton;
import net.runelite.client.eventbus.EventBus;

@Singleton
public class PluginManager
{
	private final Injector injector;
	private final EventBus eventBus;

	@Inject
	PluginManager(Injector injector, EventBus eventBus)
	{
		this.injector = injector;
		this.eventBus = eventBus;
	}

	public <T extends Plugin> T loadPlugin(Class<T> type) throws ReflectiveOperationException
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		injector.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		return plugin;
	}

	public void startPlugin(Plugin plugin)
	{
		plugin.startUp();
		eventBus.register(plugin);
	}

	public void stopPlugin(Plugin plugin)
	{
		eventBus.unregister(plugin);
		plugin.shutDown();
	}
}
