/*
 * Extends BackPressHandler with a setter that takes a SelectHubPresenter and a getter for the
 * title.
 */
package app.devicestate;

import app.activity.BackPressHandler;

public interface SelectHubView extends BackPressHandler {
    void setListener(SelectHubPresenter synchronizeTimePresenter);

    String getTitle();
}
