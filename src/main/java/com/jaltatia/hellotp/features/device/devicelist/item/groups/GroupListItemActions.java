/*
 * Presenter actions a group row calls to select or deselect a group by id.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.groups;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface GroupListItemActions extends MvpPresenter {
    void selectGroup(String groupId);

    void deselectGroup(String groupId);
}
