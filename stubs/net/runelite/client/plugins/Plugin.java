package net.runelite.client.plugins;

// Stand-in for the client's plug-in base: a plug-in is a Guice module of its own (for its @Provides
// methods) and an extension point that the plug-in loader finds.

import com.google.inject.Binder;
import com.google.inject.Module;
import org.pf4j.ExtensionPoint;

public abstract class Plugin implements Module, ExtensionPoint
{
	@Override
	public void configure(Binder binder)
	{
	}

	/**
	 * Unlike RuneLite's, declares no checked exception.
	 */
	protected void startUp()
	{
	}

	protected void shutDown()
	{
	}
}
