/*
 * Presenter contract for editing a location. It turns coordinate strings into a code, where the
 * implementation uses 0 for valid. It also saves them, pushes the stored location to devices and
 * reads it back.
 */
package app.location;

import android.content.Context;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.authentication.model.Location;

import java.util.List;

public interface LocationPresenter extends MvpPresenter {

    int validateCoordinates(String latitude, String longitude);
    void applyLocationToAllDevices(Context context, List devices);
    void updateLocation(String latitude, String longitude);
    Location getLocation();
}
