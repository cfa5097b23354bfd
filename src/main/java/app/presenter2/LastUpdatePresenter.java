/*
 * Reads the stored location's update time from CloudStore and, when it is present and nonzero,
 * converts it to a Date and passes it to the attached LastUpdatedView. dataProvider is stored but
 * never read here.
 */
package app.presenter2;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.iot.authentication.model.Location;

import java.util.Date;

import app.config.AppConfig;
import location.CloudStore;

public class LastUpdatePresenter extends WeakViewPresenter implements LocationView {

    CloudStore locationManager;
    AppConfig dataProvider;

    public LastUpdatePresenter(CloudStore locationManager, AppConfig dataProvider) {
        this.locationManager = locationManager;
        this.dataProvider = dataProvider;
    }

    @Override
    public void refreshLastUpdated() {

        Location location = locationManager.getStoredLocation();
        // A missing location and a missing updatedOn both collapse to null, so either case leads
        // to an early return below.
        Long lastUpdated = location == null || location.getUpdatedOn() == null ?
                null : location.getUpdatedOn().getTime();
        // A time of 0 is treated as never updated, so the view is left untouched rather than shown
        // the epoch.
        if (lastUpdated == null || lastUpdated == 0L) {
            return;
        }

        Date lastUpdatedDate = new Date((long) lastUpdated);
        // The view is held weakly and may already be gone. The cast also requires the attached
        // view to implement LastUpdatedView.
        if (isViewAttached()) {
            ((LastUpdatedView) getView()).showLastUpdated(lastUpdatedDate);
        }

    }
}
