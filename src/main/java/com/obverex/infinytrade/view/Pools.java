package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Helper class for crating pools of objects. An example use looks like this:
 * <pre>
 * public class MyPooledClass {
 *
 *     private static final SynchronizedPool<MyPooledClass> sPool =
 *             new SynchronizedPool<MyPooledClass>(10);
 *
 *     public static MyPooledClass obtain() {
 *         MyPooledClass instance = sPool.acquire();
 *         return (instance != null) ? instance : new MyPooledClass();
 *     }
 *
 *     public void recycle() {
 *          // Clear state if needed.
 *          sPool.release(this);
 *     }
 *
 *     . . .
 * }
 * </pre>
 */
public final class Pools {

    /**
     * Interface for managing a pool of objects.
     *
     * @param <T> The pooled type.
     */
    public interface Pool<T> {

        /**
         * @return An instance from the pool if such, null otherwise.
         */
        @Nullable
        T acquire();

        /**
         * Release an instance to the pool.
         *
         * @param instance The instance to release.
         * @return Whether the instance was put in the pool.
         *
         * @throws IllegalStateException If the instance is already in the pool.
         */
        boolean release(@NonNull T instance);
    }

    /**
     * Simple (non-synchronized) pool of objects.
     *
     * @param <T> The pooled type.
     */
    public static class SimplePool<T> implements Pool<T> {
        /**
         * Pooled instances sit in elements[0..size-1] and slots from size upward are kept null.
         * The last instance released is the first one acquired.
         */
        public final Object[] elements;
        public int size;

        /**
         * Creates a new instance.
         *
         * @param size The maximum pool size.
         *
         * @throws IllegalArgumentException If the size is &lt;= 0.
         */
        public SimplePool(int size) {
            if (size <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            // Capacity is fixed here. Once the pool is full, release returns false and the array
            // never grows.
            elements = new Object[size];
        }

        @Override
        @SuppressWarnings("unchecked")
        public T acquire() {
            if (size > 0) {
                // With size 3 this takes elements[2] and nulls that slot, so the pool keeps no
                // reference to a handed-out instance.
                final int lastPooledIndex = size - 1;
                T instance = (T) elements[lastPooledIndex];
                elements[lastPooledIndex] = null;
                size--;
                return instance;
            }
            return null;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The check compares by identity (==) and scans all size entries. Releasing the same
            // object twice throws, because otherwise two callers could later acquire it. Distinct
            // objects that are equal are both accepted.
            if (isInPool(instance)) {
                throw new IllegalStateException("Already in the pool!");
            }
            if (size < elements.length) {
                elements[size] = instance;
                size++;
                return true;
            }
            return false;
        }

        public final boolean isInPool(@NonNull T instance) {
            for (int i = 0; i < size; i++) {
                if (elements[i] == instance) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Synchronized pool of objects.
     *
     * @param <T> The pooled type.
     */
    public static class SynchronizedPool<T> extends SimplePool<T> {
        /**
         * Both acquire and release lock this monitor, so the full check-then-store in release
         * happens as one step.
         */
        public final Object lock = new Object();

        /**
         * Creates a new instance.
         *
         * @param maxPoolSize The maximum pool size.
         */
        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public T acquire() {
            synchronized (lock) {
                return super.acquire();
            }
        }

        @Override
        public boolean release(@NonNull T element) {
            synchronized (lock) {
                return super.release(element);
            }
        }
    }
}
