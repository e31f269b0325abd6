/*
 * Models a float interval that includes start and excludes endExclusive, behind the HalfOpenRange
 * interface. Containment, emptiness, equality and hashing all come from the two public fields, and
 * every empty range counts as equal to every other empty range.
 */
package com.obverex.infinytrade.view;

public final class FloatHalfOpenRange implements HalfOpenRange {
    public final float endExclusive;
    public final float start;

    public FloatHalfOpenRange(float start, float endExclusive) {
        this.start = start;
        this.endExclusive = endExclusive;
    }

    private final boolean isLessOrEqual(float f, float f2) {
        return f <= f2;
    }

    @Override // com.obverex.infinytrade.view.HalfOpenRange
    public boolean contains(Comparable comparable) {
        // Any Comparable that is not a Number fails this cast with a ClassCastException.
        return containsValue(((Number) comparable).floatValue());
    }

    public boolean containsValue(float f) {
        // Example: for 1..<3, 1 is contained and 3 is not; a NaN argument fails both tests, so it
        // is never contained.
        return f >= this.start && f < this.endExclusive;
    }

    @Override // com.obverex.infinytrade.view.HalfOpenRange
    @SharedAnnotation
    public Float getEndExclusive() {
        return Float.valueOf(this.endExclusive);
    }

    @Override // com.obverex.infinytrade.view.HalfOpenRange
    @SharedAnnotation
    public Float getStart() {
        return Float.valueOf(this.start);
    }

    @Override
    public boolean equals(@MaybeNull Object obj) {
        // Two empty ranges match even when their bounds differ, such as 5..<2 and 0..<0; otherwise
        // both bounds must compare equal with ==.
        return (obj instanceof FloatHalfOpenRange) && ((isEmpty() && ((FloatHalfOpenRange) obj).isEmpty()) || (this.start == ((FloatHalfOpenRange) obj).start && this.endExclusive == ((FloatHalfOpenRange) obj).endExclusive));
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            // Every empty range gets this same hash, which keeps hashCode in line with equals.
            return -1;
        }
        return (Float.hashCode(this.start) * 31) + Float.hashCode(this.endExclusive);
    }

    @Override // com.obverex.infinytrade.view.HalfOpenRange
    public boolean isEmpty() {
        // Written as a negation rather than start >= endExclusive so that a NaN bound also makes
        // the range empty.
        return !(this.start < this.endExclusive);
    }

    @Override
    @SharedAnnotation
    public String toString() {
        return this.start + "..<" + this.endExclusive;
    }
}
