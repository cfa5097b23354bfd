/*
 * Callbacks the group row presenter uses: refresh after a change, show the empty-group message,
 * toggle the check control.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.groups;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface GroupListItemView extends MvpView {
    void onGroupChanged();

    void showNonEmptyGroupMessage();

    void setCheckEnabled(boolean isEnable);
}
