// Stand-in for the engine's IQueue: a marker for queues (no member is used).
package com.kk.util.adt.queue;

public interface IQueue<T> {
}
