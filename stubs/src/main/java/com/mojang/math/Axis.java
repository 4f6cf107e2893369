/* Stand-in for Minecraft's Axis, written from this project's calls; not the real class. */
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis. */
public interface Axis {
	Axis XP = r -> new Quaternionf().rotationX(r);
	Axis YP = r -> new Quaternionf().rotationY(r);
	Axis ZP = r -> new Quaternionf().rotationZ(r);

	Quaternionf rotation(float radians);
}
