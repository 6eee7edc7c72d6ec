/*
 * Combines the sorted-list and queue contracts and adds no members.
 */
package com.kk.util.adt.queue;

import com.kk.util.adt.list.ISortedList;

public interface ISortedQueue<T> extends ISortedList<T>, IQueue<T> {

}
