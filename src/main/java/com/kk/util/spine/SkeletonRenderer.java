/*
 * Declares an empty class with no fields or methods.
 */
package com.kk.util.spine;

public class SkeletonRenderer {
}
