package app.bralerix;

import com.jaltatia.hellotp.features.bralerix.model.BraleRixEnum;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * View that shows the location assistant outcome: either a location result or a message that the
 * device could not be reached.
 */
public interface BraleRixResultView extends MvpView {
    /**
     * unable view, called when the device can not be reached
     */
    public void showUnableView();

    /**
     * show location result view
     */
    public void showLocationResult(BraleRixEnum locationResult);
}
