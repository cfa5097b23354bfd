package com.jaltatia.hellotp.features.lanmetro.freestoragepopup;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

/**
 * View contract for the free storage popup, covering loading state and plan list updates.
 */
public interface FreeStoragePopupView extends MvpView {
    void showLoading(boolean flag);
    void updatePlanList(List<LanmeTroFreeOfferingViewModel> planList);
}
