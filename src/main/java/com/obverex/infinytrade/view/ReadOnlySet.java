/*
 * Abstract read-only set base whose equals and hashCode follow the Set contract through static
 * helpers on its Companion. Sets are equal when they have the same size and one contains all of
 * the other, and the hash is the sum of the element hashes.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * A set which provides only read-only operations.
 */
@SinceKotlin(version = "1.1")
public abstract class ReadOnlySet<E> extends ReadOnlyCollection<E> implements Set<E>, KMappedMarker {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @Override
    public boolean equals(@Nullable Object other) {
        if (other == this) {
            return true;
        }
        // Any Set implementation can compare equal, not only another ReadOnlySet.
        if (!(other instanceof Set)) {
            return false;
        }
        return Companion.setEquals(this, (Set<?>) other);
    }

    @Override
    public int hashCode() {
        return Companion.unorderedHashCode(this);
    }

    @Override
    public Iterator<E> iterator() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public static final class Companion {

        public Companion(ConstructorMarker marker) {
            this();
        }

        public final int unorderedHashCode(@NotNull Collection<?> c) {
            Intrinsics.checkNotNullParameter(c, "c");

            int hashCode = 0;
            for (Object element : c) {
                // Null elements add 0, and because addition ignores order, {1, 2} and {2, 1} both
                // hash to 3 with Integer hashes.
                hashCode += element != null ? element.hashCode() : 0;
            }
            return hashCode;
        }

        public final boolean setEquals(@NotNull Set<?> c,
                                       @NotNull Set<?> other) {
            Intrinsics.checkNotNullParameter(c, "c");
            Intrinsics.checkNotNullParameter(other, "other");

            // Equal sizes plus one containsAll check: for example, {a, b} and {a, c} both have
            // size 2 but fail because c is missing.
            return c.size() == other.size() && c.containsAll(other);
        }

        public Companion() {
        }
    }
}
