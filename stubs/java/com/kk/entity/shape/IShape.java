// Stand-in for the engine's IShape: marks the entities that take part in collision checks.
package com.kk.entity.shape;

public interface IShape {
}
