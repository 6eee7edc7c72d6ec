// Stand-in for the engine's Spine Array: a growable ordered list with a public size field, read
// by index or with for-each.
package com.kk.util.spine.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
	/** Number of items; read directly by callers, kept up to date by add(). */
	public int size;
	private Object[] mItems;

	public Array() {
		this.mItems = new Object[8];
	}

	public void add(final T pValue) {
		if (this.size == this.mItems.length) {
			final Object[] items = new Object[this.mItems.length * 2];
			System.arraycopy(this.mItems, 0, items, 0, this.size);
			this.mItems = items;
		}
		this.mItems[this.size++] = pValue;
	}

	@SuppressWarnings("unchecked")
	public T get(final int pIndex) {
		if (pIndex < 0 || pIndex >= this.size) {
			throw new IndexOutOfBoundsException("index " + pIndex + ", size " + this.size);
		}
		return (T) this.mItems[pIndex];
	}

	@Override
	public Iterator<T> iterator() {
		return new Iterator<T>() {
			private int mIndex;

			@Override
			public boolean hasNext() {
				return this.mIndex < Array.this.size;
			}

			@Override
			public T next() {
				if (this.mIndex >= Array.this.size) {
					throw new NoSuchElementException();
				}
				return Array.this.get(this.mIndex++);
			}
		};
	}
}
