/*
 * Force-stops the plugin once it reports finished while the local player is still inside the
 * configured room. In every other case run leaves the plugin alone and returns false.
 */
package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamansPlugin;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Stopping plugin", priority = 8, register = true)
public class StopPluginTask extends Task {
	private static int[] constants;

	static {
		initConstants();
		LOGGER = LoggerFactory.getLogger(StopPluginTask.class);
	}

	// constants[0] evaluates to 0, constants[1] to 1
	private static void initConstants() {
		(StopPluginTask.constants = new int[2])[0] = (0x14 ^ 0x26 ^ (0xF ^ 0x6B)) & (0x99 ^ 0xA2 ^ (0x14 ^ 0x79) ^ -" ".length());
		StopPluginTask.constants[1] = " ".length();
	}

	/**
	 * Returns constants[1] (1, true) for zero, and constants[0] (0, false) for anything else.
	 */
	private static boolean isZero(final int n) {
		if (n == 0) {
			return StopPluginTask.constants[1] != 0;
		}
		return StopPluginTask.constants[0] != 0;
	}

	private static final Logger LOGGER;

	private final ShamanHelper helper;

	/**
	 * Both checks must pass: the plugin must be finished and the player must be in the room. The
	 * method returns true only after calling forceStop.
	 */
	public boolean run() {
		if (isZero(this.plugin.isFinished() ? 1 : 0)) {
			return StopPluginTask.constants[0] != 0;
		}
		if (isZero(this.helper.isPlayerInRoom() ? 1 : 0)) {
			return StopPluginTask.constants[0] != 0;
		}
		this.plugin.forceStop();
		return StopPluginTask.constants[1] != 0;
	}

	@Inject
	public StopPluginTask(final SquireShamansPlugin plugin, final ShamanHelper helper) {
		this.plugin = plugin;
		this.helper = helper;
	}

	private final SquireShamansPlugin plugin;
}
