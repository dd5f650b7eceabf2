// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

public class World {

	private final Map<List<Integer>, Material> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public Material getType(int x, int y, int z) {
		return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(List.of(x, y, z), type);
	}

	// The live entities, players included, in the order they came.
	public List<Entity> getEntities() {
		return entities.stream().filter(e -> !e.isDead()).toList();
	}

	public <T extends Entity> T add(T entity) {
		entities.add(entity);
		return entity;
	}

	/**
	 * Spread is ignored and direction not normalized; Bukkit's spawnArrow does both.
	 */
	public Arrow spawnArrow(Location location, Vector direction, float speed, float spread) {
		Arrow arrow = add(new Arrow(location));
		arrow.setVelocity(direction.multiply(speed));
		return arrow;
	}

	// BAT is the only type there is.
	public Entity spawnEntity(Location location, EntityType type) {
		return add(new Bat(location));
	}
}
