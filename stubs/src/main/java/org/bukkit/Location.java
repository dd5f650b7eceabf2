// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

// A point in a world, facing along direction.
public class Location {

	private final World world;
	private final double x, y, z;
	private final Vector direction;

	public Location(World world, double x, double y, double z, Vector direction) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.direction = direction;
	}

	public World getWorld() { return world; }

	public Vector getDirection() { return direction; }

	public Vector toVector() { return new Vector(x, y, z); }

	public Block getBlock() {
		return new Block(world, (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	/**
	 * Returns a new Location; Bukkit's add moves this one and returns it.
	 */
	public Location add(double dx, double dy, double dz) {
		return new Location(world, x + dx, y + dy, z + dz, direction);
	}

	public double distance(Location other) {
		if(other.world != world) throw new IllegalArgumentException("different worlds");
		return toVector().subtract(other.toVector()).length();
	}
}
