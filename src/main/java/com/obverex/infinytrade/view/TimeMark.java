/*
 * Describes a point in time through elapsedNow, whose sign says whether the point has been
 * reached. TimeMarkDefaults holds static default bodies that take the mark as $this and build on
 * elapsedNow and plus.
 */
package com.obverex.infinytrade.view;

@SinceVersion(version = "1.3")
@ExperimentalTimeApi
public interface TimeMark {
   boolean hasPassedNow();

   boolean hasNotPassedNow();

   @SharedAnnotation
   TimeMark plus(long duration);

   @SharedAnnotation
   TimeMark minus(long duration);

   long elapsedNow();

   public static final class TimeMarkDefaults {
      public static boolean hasPassedNow(@SharedAnnotation TimeMark $this) {
         // Zero counts as passed, so for a given elapsed value exactly one of hasPassedNow and
         // hasNotPassedNow is true.
         return ($this).elapsedNow() >= 0L;
      }

      public static boolean hasNotPassedNow(@SharedAnnotation TimeMark $this) {
         return ($this).elapsedNow() < 0L;
      }

      @SharedAnnotation
      public static TimeMark minusLong(@SharedAnnotation TimeMark $this, long duration) {
         // Subtracting is adding the negated converted duration, for example minusLong(m, d)
         // returns m.plus(-toDuration(d)).
         return ($this).plus(-DurationSupport.toDuration(duration));
      }

      @SharedAnnotation
      public static TimeMark plusLong(@SharedAnnotation TimeMark $this, long duration) {
         // Wraps the mark and raw duration in an OffsetTimeMark, passing null as its third
         // argument.
         return new OffsetTimeMark($this, duration, null);
      }
   }
}
