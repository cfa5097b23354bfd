/*
 * View contract for showing a location's last-updated text and a timezone string.
 */
package app.location;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface LocationTimeView extends MvpView {
    void showLastUpdated(String str);
    void showTimezone(String str);
}
