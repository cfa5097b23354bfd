/*
 * Declares the single operation that loads a bulb's preferred states.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface PreferredStatePresenter extends MvpPresenter {

    void loadPreferredStates();

}
