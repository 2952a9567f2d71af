/*
 * Reuses objects in the order they were recycled: they are taken from the front and returned to
 * the back. Both methods synchronize on the pool, so threads can share it.
 */
package com.tds.bugly.proguard

/**
 * A small pool of reusable objects. [obtain] hands out a pooled
 * object or a new one; [recycle] resets an object and keeps it for the next [obtain].
 */
class ObjectPool<T : ObjectPool.Poolable>(private val maxSize: Int, private val factory: () -> T) {

    /** An object that can go back to the pool; [reset] clears its state. */
    abstract class Poolable {
        abstract fun reset()
    }

    private val pool = ArrayDeque<T>()

    @Synchronized
    fun obtain(): T = pool.removeFirstOrNull() ?: factory()

    @Synchronized
    fun recycle(obj: T) {
        // Reset happens even when the pool is full, so an object that is then dropped is also
        // reset.
        obj.reset()
        // At most maxSize objects are kept. With maxSize 0 or less, nothing is pooled and obtain
        // always calls factory.
        if (pool.size < maxSize) {
            pool.addLast(obj)
        }
    }
}
