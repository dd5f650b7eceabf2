// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class Bat extends Entity {

	private Entity leashHolder;

	public Bat(Location location) {
		super("Bat", location);
	}

	// Effects and sounds are not simulated.
	public void addPotionEffect(PotionEffect effect) {
	}

	public void setSilent(boolean silent) {
	}

	public Entity getLeashHolder() { return leashHolder; }

	public void setLeashHolder(Entity holder) { this.leashHolder = holder; }
}
