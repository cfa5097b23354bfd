/*
 * Derives a slider page count and a symmetric offset pair from the screen width minus a third of
 * the padding; e.g. width 300 and padding 30 give 11 pages.
 */
package app.support;

public class SliderMath {

  public static int calculatePageCount(final float screenWidth, final int paddingParams) {
    return (int) Math.ceil((screenWidth - (paddingParams / 3.0f)) / 30.0) + 1;
  }

  public static String[] calculateOffsets(final float screenWidth, final int paddingParams, final int pageCount) {
    final float minOffset = (screenWidth - (paddingParams / 3.0f)) / pageCount;
    return new String[] { String.valueOf(-minOffset), String.valueOf(minOffset) };
  }
}
