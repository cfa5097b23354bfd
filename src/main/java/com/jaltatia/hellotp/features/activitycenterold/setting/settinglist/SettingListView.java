package com.jaltatia.hellotp.features.activitycenterold.setting.settinglist;

import app.notification2.NotificationSettingItem;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

interface SettingListView extends MvpView {

    /**
     * Update an item in the adapter
     *
     * @param item item to be updated
     * @param pos
     */
    void updateItem(NotificationSettingItem item, int pos);

    /**
     * Initialize the adapter.
     *
     * @param items setting list
     */
    void setData(List items);

    /**
     * Display error of the UI, show toast for now.
     *
     * @param message
     */
    void showToast(String message);

    /**
     * Remove an item in the adapter
     *
     * @param pos the position of the item needs to be removed.
     */
    void removeItem(int pos);

    /**
     * show the loading view of the UI.
     */
    void showLoadingView();

    /**
     * Hide the loading view of the UI.
     */
    void hideLoadingView();

    /**
     * Takes the start positions of the universal and device sections, in that order.
     */
    void showSections(int[] sectionIndex);
}
