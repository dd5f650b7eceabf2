// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.util.Vector;

public class Arrow extends Entity {

	private double damage = 2;

	public Arrow(Location location) {
		super("Arrow", location);
	}

	public double getDamage() { return damage; }

	public void setDamage(double damage) { this.damage = damage; }

	// Nothing is rendered.
	public void setGlowing(boolean glowing) {
	}

	// An arrow that enters a block other than air sticks there.
	@Override
	public void move() {
		super.move();
		if(location.getBlock().getType() != Material.AIR) {
			onGround = true;
			velocity = new Vector(0, 0, 0);
		}
	}
}
