/*
 * Iterates a long array from index zero, reporting exhaustion through NoSuchElementException.
 */
package com.obverex.infinytrade.view;

import java.util.NoSuchElementException;

public final class LongArrayIterator extends AbstractLongIterator {
    @NotNull
    public final long[] array;
    public int index;

    public LongArrayIterator(@NotNull long[] jArr) {
        ParameterChecks.checkNotNullParameter(jArr, "array");
        this.array = jArr;
    }

    @Override
    public long nextLong() {
        // The index is advanced before the read. On overrun it is rolled back, so with length 2 a
        // call at index 2 leaves index 2 and hasNext stays false.
        try {
            long[] jArr = this.array;
            int i = this.index;
            this.index = i + 1;
            return jArr[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }
}
