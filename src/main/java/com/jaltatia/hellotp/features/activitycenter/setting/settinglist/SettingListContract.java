package com.jaltatia.hellotp.features.activitycenter.setting.settinglist;

import app.notification2.NotificationSettingItem;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

/**
 * The notification setting list screen and its presenter. Positions are adapter positions, echoed
 * back to the view for updateSettingItem and removeSettingItem.
 */
public interface SettingListContract {

    interface View extends MvpView {

        void showMessage(String msg);

        void showSettings(List<NotificationSettingItem> viewModelList);

        /**
         * Takes the start positions of the universal and device sections, in that order.
         */
        void showSections(int[] index);

        void updateSettingItem(NotificationSettingItem updatedViewModel, int itemPosition);

        void removeSettingItem(int itemPosition);

        void showLoading();

        void hideLoading();

        /**
         * Builds a fresh presenter for this screen, like createPresenter.
         */
        MvpPresenter createViewPresenter();
    }

    interface Presenter extends MvpPresenter<View> {

        void setEnabled(NotificationSettingItem viewModel, int itemPosition, boolean isEnable);

        void deleteSetting(NotificationSettingItem viewModel, int itemPosition);

        void loadSettings();
    }
}
