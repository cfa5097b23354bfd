/*
 * View contract that displays a device's time zone as text.
 */
package app.timezone;

public interface TimeZoneView extends com.jaltatia.hellotp.ui.mvp.MvpView {

    void showTimeZone(String timeZone);

}
