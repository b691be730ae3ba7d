package gg.normetro.client.plugins.fw;

// Stand-in for the task framework: one step of a plug-in, run each game tick; it returns true when it
// acted. Sleeping makes the manager run no task for that many ticks.

import lombok.AccessLevel;
import lombok.Setter;

public abstract class Task
{
	@Setter(AccessLevel.PACKAGE)
	private TaskManager manager;

	public abstract boolean run();

	protected void sleep(int ticks)
	{
		manager.sleep(ticks);
	}
}
