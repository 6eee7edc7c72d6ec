package com.kk.util.spine.math;

/**
 * Mutating vector contract: operations that return T change this instance and return it for
 * chaining, so use cpy() before operating on a value that others still hold.
 */
public interface Vector<T extends Vector> {

	/** Sets this vector from the given vector.
	 * @param vector The vector
	 * @return This vector for the purpose of chaining methods together. */
	public T set(T vector);

	/** Substracts the other vector from this vector.
	 * @param vector The other vector
	 * @return This vector for the purpose of chaining methods together. */
	public T sub(T vector);

	/** Multiplies this vector by a scalar
	 * @param scalar The scalar
	 * @return This vector for the purpose of chaining methods together. */
	public T scl(float scalar);

	/** Multiplies this vector by another vector.
	 * @param vector The other vector
	 * @return This vector for the purpose of chaining method together. */
	public T scl(T vector);

	/** Adds the given vector to this vector
	 * @param vector The other vector
	 * @return This vector for the purpose of chaining methods together. */
	public T add(T vector);
	
	/** @return The squared length of this vector */
	public float len2();

	/** @return The length of this vector. */
	public float len();

	/** @param vector The other vector
	 * @return The euclidean distance between this and the other vector. */
	public float dst(T vector);

	/** @param vector The other vector
	 * @return The squared distance between this and the other vector. */
	public float dst2(T vector);

	/** @return This normalized as a unit vector. */
	public T nor();
	
	/** Calculates the dot product between this and the other vector.
	 * @param other The other vector
	 * @return The dot product. */
	public float dot(T other);
	
	/** Linearly interpolates between this vector and the target vector by alpha which is in the range [0,1]. The result is stored in
	 * this vector for the purpose of chaining methods together.
	 * @param alpha The interpolation coefficient
	 * @return This vector for the purpose of chaining method calls. */
	public T lerp(T target, float alpha);
	
	/** Limits the length of this vector
	 * @param limit The length limit
	 * @return This vector for the purpose of chaining methods together. */
	public T limit(float limit);
	
	/** Returns a copy of this vector
	 * @return The copy */
	public T cpy();
	
	/** Clamp the length of the vector between min and max and return it.
	 * Return 0 vector if length is 0
	 * @param min The minimum length
	 * @param max The maximum length
	 * @return This vector for chaining */
	public T clamp (float min, float max);
}
