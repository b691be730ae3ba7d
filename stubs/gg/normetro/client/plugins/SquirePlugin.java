package gg.normetro.client.plugins;

// Stand-in for the task framework's plug-in base: on start it builds the plug-in's tasks, registers on
// the EventBus those that ask for it and calls onStart(); each game tick it runs the tasks once; on
// stop it calls onStop() and unregisters them.

import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import javax.inject.Inject;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;

public abstract class SquirePlugin extends Plugin
{
	@Inject
	private EventBus eventBus;

	@Inject
	private PluginManager pluginManager;

	@Getter
	private TaskManager manager;

	@Getter
	@Setter
	private boolean paintDisabled;

	private List<Task> listening = new ArrayList<>();

	// Guice injects a superclass's members first, so the manager is there for the subclass's own
	// @Inject fields; it gets this plug-in's child injector.
	@Inject
	private void createManager(Injector injector)
	{
		manager = new TaskManager(injector);
	}

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();

	@Override
	protected void startUp()
	{
		manager.build(tasks());
		listening = manager.getTasks().stream()
				.filter(task -> TaskManager.describe(task).register())
				.collect(Collectors.toList());
		listening.forEach(eventBus::register);
		onStart();
	}

	@Override
	protected void shutDown()
	{
		onStop();
		listening.forEach(eventBus::unregister);
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		manager.tick();
	}

	public void forceStop()
	{
		pluginManager.stopPlugin(this);
	}
}
