/*
 * Formats seconds as HH:MM:SS, so 3725 gives 01:02:05; hours do not wrap at 24.
 */
package cloud;

public class TimeFormatter {

  public static String formatDuration(long seconds) {
    return String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf((int) (seconds / 3600)), Integer.valueOf((int) (seconds / 60 % 60)), Integer.valueOf((int) (seconds % 60))});
  }

}
