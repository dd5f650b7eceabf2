// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Entity extends CommandSender {

	Location location;
	Vector velocity = new Vector(0, 0, 0);
	boolean onGround, dead;

	public Entity(String name, Location location) {
		super(name);
		this.location = location;
	}

	public Location getLocation() { return location; }

	public World getWorld() { return location.getWorld(); }

	public Vector getVelocity() { return velocity; }

	public void setVelocity(Vector velocity) { this.velocity = velocity; }

	public void teleport(Location location) { this.location = location; }

	public boolean isOnGround() { return onGround; }

	public boolean isDead() { return dead; }

	public void remove() { dead = true; }

	// One tick of flight, with nothing to stop it but the ground.
	public void move() {
		// No gravity or drag here, unlike Bukkit: velocity stays until set.
		if(!onGround) location = location.add(velocity.getX(), velocity.getY(), velocity.getZ());
	}
}
