/*
 * Models an inclusive range of longs with step 1 on top of LongProgression, reading start and
 * endInclusive from first and last. The range is empty when first exceeds last, and every empty
 * range equals every other and hashes to -1. EMPTY, also reachable through Companion, is the range
 * 1..0.
 */
package com.obverex.infinytrade.view;

public final class LongRange extends LongProgression implements ClosedRange<Long>, HalfOpenRange<Long> {
   @SharedAnnotation
   public static final LongRange EMPTY;
   @SharedAnnotation
   public static final LongRange.Companion Companion = new LongRange.Companion((ConstructorMarker)null);

   public LongRange(long start, long endInclusive) {
      super(start, endInclusive, 1L);
   }

   @Override
   @SharedAnnotation
   public Long getStart() {
      return this.getFirst();
   }

   @Override
   @SharedAnnotation
   public Long getEndInclusive() {
      return this.getLast();
   }

   @Override
   public boolean contains(Long value) {
      return this.contains(value.longValue());
   }

   @Override
   public boolean equals(@NullableMarker Object other) {
      if (!(other instanceof LongRange)) {
         return false;
      } else if (!this.isEmpty() || !((LongRange)other).isEmpty()) {
         if (this.getFirst() != ((LongRange)other).getFirst() || this.getLast() != ((LongRange)other).getLast()) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Folds each bound's high 32 bits into its low bits and combines them as 31 * first + last,
      // e.g. 1..3 hashes to 34.
      return this.isEmpty() ? -1 : (int)(31L * (getFirst() ^ getFirst() >>> 32) + (getLast() ^ getLast() >>> 32));
   }

   @Override
   public boolean isEmpty() {
      return this.getFirst() > this.getLast();
   }

   public boolean contains(long value) {
      return getFirst() <= value && value <= getLast();
   }

   @Override
   @SharedAnnotation
   public Long getEndExclusive() {
      // last + 1 would overflow to Long.MIN_VALUE here, so no exclusive bound exists.
      if (getLast() == Long.MAX_VALUE) {
         throw new IllegalStateException("Cannot return the exclusive upper bound of a range that includes MAX_VALUE.");
      } else {
         return getLast() + (long)1;
      }
   }

   @Override
   @SharedAnnotation
   public String toString() {
      return getFirst() + ".." + getLast();
   }

   static {
      EMPTY = new LongRange(1L, 0L);
   }

   public static final class Companion {
      @SharedAnnotation
      public final LongRange getEMPTY() {
         return LongRange.EMPTY;
      }

      public Companion() {
      }

      public Companion(ConstructorMarker constructorMarker) {
         this();
      }
   }
}
