package com.kk.util.spine.math;

/**
 * Contract for a curve-like path over a point type T, with positions along it normalized to the
 * range 0 to 1.
 */
public interface Path<T> {

	/** @return the normalized locaction for the provided coordinates (the location is the shortest distance of the provided point and
	 *         the path mapped to a length of 1) */
	public float locate(T point);

	/** @return the approximate distance from the provided point to this path. Implementation may choose to not return the shortest
	 *         distance.
	 * @param point the coordinate
	 * @return the estimated shortest distance to this path. */
	public float approximate(T point);

	/** @param point set this to the coordinate at the given position along this path.
	 * @param location the normalized position along the path
	 * @return the vector conveying the requested location. */
	public T valueAt(T point, float location);
}
