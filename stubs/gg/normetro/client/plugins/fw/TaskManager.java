package gg.normetro.client.plugins.fw;

// Stand-in for the task framework: builds a plug-in's tasks with the plug-in's own injector, orders
// them by priority, highest first (ties keep their order), and runs them each tick. A task that acts
// becomes the current task and, when blocking, ends the tick; a task that fails is logged and the
// next one runs.

import com.google.inject.Injector;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class TaskManager
{
	private final Injector injector;
	@Getter
	private final List<Task> tasks = new ArrayList<>();
	@Getter
	private String currentTask;
	private int sleepTicks;

	public TaskManager(Injector injector)
	{
		this.injector = injector;
	}

	public void build(Class<?>[] types)
	{
		tasks.clear();
		currentTask = null;
		sleepTicks = 0;
		for (Class<?> type : types)
		{
			Task task = (Task) injector.getInstance(type);
			task.setManager(this);
			tasks.add(task);
		}
		tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
	}

	public void tick()
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}
		for (Task task : tasks)
		{
			TaskDesc desc = describe(task);
			try
			{
				if (task.run())
				{
					currentTask = desc.name();
					if (desc.blocking())
					{
						return;
					}
				}
			}
			catch (RuntimeException e)
			{
				log.warn("Task '{}' failed: {}", desc.name(), e.toString());
			}
		}
	}

	void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	public static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
