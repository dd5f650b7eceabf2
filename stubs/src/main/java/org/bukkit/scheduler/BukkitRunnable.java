// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private boolean cancelled;
	private long wait, period;

	public void cancel() { cancelled = true; }

	public boolean isCancelled() { return cancelled; }

	// Runs on the server's tick after delay ticks, then every period ticks (0 too runs every tick).
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.wait = delay;
		this.period = period;
		plugin.getServer().tasks.add(this);
	}

	public void tick() {
		if(wait-- <= 0) {
			run();
			wait = period - 1;
		}
	}
}
