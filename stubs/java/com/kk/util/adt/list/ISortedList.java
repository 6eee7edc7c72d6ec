// Stand-in for the engine's ISortedList: a marker for lists kept in order (no member is used).
package com.kk.util.adt.list;

public interface ISortedList<T> {
}
