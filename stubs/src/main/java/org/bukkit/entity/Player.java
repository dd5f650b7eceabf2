// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {

	private final PlayerInventory inventory = new PlayerInventory();
	private boolean riptiding, sneaking;
	private float fallDistance;

	public Player(String name, Location location) {
		super(name, location);
	}

	/**
	 * Always 1.62 up; in Bukkit the eye drops when sneaking.
	 */
	public Location getEyeLocation() { return location.add(0, 1.62, 0); }

	public PlayerInventory getInventory() { return inventory; }

	public boolean isRiptiding() { return riptiding; }

	public void setRiptiding(boolean riptiding) { this.riptiding = riptiding; }

	public boolean isSneaking() { return sneaking; }

	public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

	public float getFallDistance() { return fallDistance; }

	public void setFallDistance(float fallDistance) { this.fallDistance = fallDistance; }

	// No one hears it.
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}
}
