// Stand-in for the Metrics statistics class (see README): no statistics service can be reached here, so it
// takes the graphs the plug-in makes and sends nothing. It is compiled into the 002_punish jar.
package me.velvivel.punish.metrics;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	public Metrics(JavaPlugin plugin) throws IOException {
	}

	public Graph createGraph(String name) {
		return new Graph();
	}

	public void start() {
	}

	public static class Graph {
		public void addPlotter(Plotter plotter) {
		}
	}

	public abstract static class Plotter {
		public Plotter(String name) {
		}

		public abstract int getValue();
	}
}
