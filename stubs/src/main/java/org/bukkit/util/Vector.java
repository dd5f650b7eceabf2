// Stand-in for the Bukkit server API.
package org.bukkit.util;

public class Vector {

	private final double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }

	public double getY() { return y; }

	public double getZ() { return z; }

	public double length() { return Math.sqrt(x * x + y * y + z * z); }

	/**
	 * Bukkit's multiply, subtract and normalize mutate; these return new vectors.
	 */
	public Vector multiply(double m) { return new Vector(x * m, y * m, z * m); }

	public Vector subtract(Vector o) { return new Vector(x - o.x, y - o.y, z - o.z); }

	public Vector normalize() { return multiply(1 / length()); }
}
