package com.jaltatia.hellotp.features.lanmetro.freestoragepopup;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

import java.util.List;

/**
 * View contract for the free storage popup; it shows the given plans and a progress state.
 */
public interface FreeStoragePopupView extends MvpPresenter {
    void showPlans(List planInfo);
    void setProgressVisible(boolean flag);
}
