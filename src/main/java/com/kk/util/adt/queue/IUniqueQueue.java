/*
 * Joins the sorted-list and queue contracts without adding members.
 */
package com.kk.util.adt.queue;

import com.kk.util.adt.list.ISortedList;

public interface IUniqueQueue<T> extends ISortedList<T>, IQueue<T> {

}
