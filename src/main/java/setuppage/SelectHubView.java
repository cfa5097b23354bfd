package setuppage;

import app.activity.BackPressHandler;

/**
 * A page of the hub setup host: it reports to the host set as its listener and takes back presses.
 */
public interface SelectHubView extends BackPressHandler {

    void setListener(SelectHubPresenter listener);

    String getScreenName();
}
