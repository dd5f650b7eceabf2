// Stand-in for the Bukkit server API.
package org.bukkit.potion;

// Nothing is rendered or simulated, so an effect does nothing.
public class PotionEffect {

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
	}
}
