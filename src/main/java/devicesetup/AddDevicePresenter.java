/*
 * Presenter for the add-device flow: it receives its view through attachView, supplies a fragment
 * tag and handles back presses.
 */
package devicesetup;

import app.activity.BackPressHandler;

public interface AddDevicePresenter extends BackPressHandler {

    void attachView(AddDeviceContract view);

    String getFragmentTag();
}
