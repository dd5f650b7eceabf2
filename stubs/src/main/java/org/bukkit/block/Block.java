// Stand-in for the Bukkit server API.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

/**
 * A class here, unlike Bukkit's Block interface.
 */
public class Block {

	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public Block getRelative(BlockFace face) {
		return new Block(world, x + face.x, y + face.y, z + face.z);
	}
}
