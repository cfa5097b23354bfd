/*
 * Iterates ints from start to end inclusive by step, counting up when step is positive and down
 * otherwise. The end is only detected by equality, so it must be start plus a whole number of
 * steps: (1, 7, 3) yields 1, 4, 7.
 */
package app.util.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
   private final int step;
   private final int end;

   public IntProgressionIterator(int start, int end, int step) {
      this.step = step;
      this.end = end;
      boolean hasElements;
      if(this.step > 0) {
         if(start <= this.end) {
            hasElements = true;
         } else {
            hasElements = false;
         }
      } else if(start >= this.end) {
         hasElements = true;
      } else {
         hasElements = false;
      }

      this.hasRemaining = hasElements;
      // For an empty range nextValue is set to end, so the first nextInt enters the end branch and
      // throws.
      this.nextValue = this.hasRemaining?start:this.end;
   }

   @Override
   public boolean hasNext() {
      return this.hasRemaining;
   }

   @Override
   public int nextInt() {
      int value = this.nextValue;
      // Reaching end returns it once and clears hasRemaining, so the next call with the same value
      // throws.
      if(value == this.end) {
         if(!this.hasRemaining) {
            throw new NoSuchElementException();
         }

         this.hasRemaining = false;
      } else {
         this.nextValue = value + this.step;
      }

      return value;
   }

   private boolean hasRemaining;
   private int nextValue;
}
