// Stand-in for the Bukkit server API (see README): runs tasks by server ticks; async tasks run on the tick too.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;
	private int nextId = 1;

	/**
	 * The task first runs after delay ticks (at least the next tick), then every period ticks; a period
	 * below 1 runs it once.
	 */
	private BukkitTask schedule(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(nextId++, plugin, runnable, currentTick + Math.max(delay, 1), period);
		tasks.add(task);
		return task;
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, period).getTaskId();
	}

	public int scheduleAsyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, 0).getTaskId();
	}

	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, period);
	}

	public BukkitTask runTaskTimerAsynchronously(JavaPlugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, period);
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.forEach(task -> task.cancelled |= task.plugin == plugin);
	}

	/**
	 * One server tick: runs each task that is due. A task's exception is logged and the task goes on.
	 */
	public void tick() {
		currentTick++;
		for (BukkitTask task : new ArrayList<>(tasks)) {
			if (task.cancelled || task.nextTick > currentTick) {
				continue;
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				Bukkit.getServer().log("Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", e);
			}
			task.nextTick += task.period;
			task.cancelled |= task.period < 1;
		}
		tasks.removeIf(task -> task.cancelled);
	}
}
