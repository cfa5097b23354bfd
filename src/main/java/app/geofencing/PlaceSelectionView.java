package app.geofencing;

import com.jaltatia.iot.cloud.bean.smart.common.Place;

/**
 * Interface Definition for a place selection view.
 */
public interface PlaceSelectionView {

    /**
     * Handler needs to inform the view to go to the previous fragment
     */
    void onBackPressed();

    /**
     * Handler needs to perform places fetch again
     */
    void onRefreshRequested();

    /**
     * Handler needs to inform the view to go to the next fragment
     */
    void onPlaceSelected(Place place);
}
