package com.jaltatia.hellotp.features.lanmetro.freestoragepopup;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

/**
 * Presenter contract for the free storage popup; it shows the given plans and saves the popup setting.
 */
public interface FreeStoragePopupPresenter extends MvpPresenter {
    void showPlans(List<DeviceContext> planInfo);
    void saveFreeOfferingPopup(boolean flag);
}
