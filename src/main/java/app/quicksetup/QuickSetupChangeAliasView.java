package app.quicksetup;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Interface which defines the properties of the {@link QuickSetupChangeAliasPresenter}
 */
public interface QuickSetupChangeAliasView extends MvpPresenter<QuickSetupAliasResultView> {

    /**
     * Change the alias of the device.
     *
     * @param alias The new alias.
     */
    void changeAlias(String alias);

    /**
     * Applies the known location as the location of the device if it is usable.
     * Otherwise, the device is handed to the location updater.
     */
    void applyLocation();

    /**
     * Sets the time zone of the device.
     */
    void setTimeZone();
}
