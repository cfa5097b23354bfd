/*
 * Choice entry for a dimmer timeout that keeps its minutes value and a title resolved once, at
 * construction, through DimmerTitles.
 */
package dimmer;

import android.content.res.Resources;

import choice.ChoiceOption;

public class DimmerOption implements ChoiceOption {

  int minutes;
  String title;

  public DimmerOption(Resources resources, int minutes) {
    this.minutes = minutes;
    this.title = DimmerTitles.getDimmerTitle(resources, minutes);
  }

  @Override
  public String getTitle() {
    return title;
  }

}
