// Stand-in for the engine's SmartList: an ArrayList that can also be used as a queue from its front.
package com.kk.util.adt.list;

import java.util.ArrayList;

public class SmartList<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;

	public SmartList() {
	}

	public T getFirst() {
		return this.get(0);
	}

	public T removeFirst() {
		return this.remove(0);
	}
}
