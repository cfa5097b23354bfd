package setupflow;

import app.activity.BackPressHandler;

/**
 * A page of the child-to-hub setup host: it reports to the host set as its presenter and takes back presses.
 */
public interface PresenterView extends BackPressHandler {

    void setPresenter(ChildSelectHubPresenter presenter);

    String getScreenName();
}
