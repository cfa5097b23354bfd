/*
 * Presenter behind a group row that switches a group on or off through the group repository and
 * then asks the view to refresh. Select and deselect both run the blocking check first, with
 * notification off. A group that is empty, or whose devices are all offline, is therefore left
 * unchanged and the view is not told. The repository is resolved once per presenter instance, and
 * the AppController passed to the constructor is not kept.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.groups;

import appcontext.AppContextHolder;
import app.core.AppController;
import app.util5.GroupInfoUtils;
import app.login.presenter.PresenterProvider;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;

public class GroupListItemPresenter extends WeakViewPresenter
        implements GroupListItemActions {
    /**
     * Resolved at construction from the application context through the presenter provider; every
     * lookup and on/off write here goes through it.
     */
    private GroupRepository groupRepository =
            (GroupRepository) PresenterProvider.providePresenter(AppContextHolder.getContext(), GroupRepository.class);

    public GroupListItemPresenter(AppController appController) {
        super();
    }

    @Override
    public void selectGroup(String groupId) {
        if (!isSelectionBlocked(groupId, false)) {
            groupRepository.setGroupOn(groupId, true);
            // getView can return null, so the refresh is skipped when no view is present.
            if (getView() != null) {
                ((GroupListItemView) getView()).onGroupChanged();
            }
        }
    }

    // Returns true when the group is empty or locked; optionally tells the view why.
    public boolean isSelectionBlocked(String groupId, boolean notify) {
        // Emptiness is checked first, so an empty group returns true before the offline checks
        // run.
        if (isGroupEmpty(groupId)) {
            if (notify && isViewAttached()) {
                ((GroupListItemView) getView()).showNonEmptyGroupMessage();
            }
            return true;
        }
        GroupInfo groupInfo = groupRepository.getGroup(groupId);
        // The all-offline check takes the group id, while the partial check below takes the
        // fetched GroupInfo. With notify set, the view gets setCheckEnabled(true) when all devices
        // are offline and setCheckEnabled(false) when only some are. The partial case still
        // returns false, so selection goes ahead.
        if (GroupInfoUtils.isAllDevicesOffline(groupId)) {
            if (notify && isViewAttached()) {
                ((GroupListItemView) getView()).setCheckEnabled(true);
            }
            return true;
        } else {
            if (GroupInfoUtils.hasOfflineDevices(groupInfo) && notify) {
                if (isViewAttached()) {
                    ((GroupListItemView) getView()).setCheckEnabled(false);
                }
            }
        }
        return false;
    }

    public boolean isGroupEmpty(String groupId) {
        GroupInfo groupInfo = groupRepository.getGroup(groupId);
        // A null group, a null things list and an empty list all count as empty; only a group with
        // at least one thing passes.
        return groupInfo == null || groupInfo.getThings() == null || groupInfo.getThings().size() == 0;
    }

    @Override
    public void deselectGroup(String groupId) {
        if (!isSelectionBlocked(groupId, false)) {
            groupRepository.setGroupOn(groupId, false);
            if (getView() != null) {
                ((GroupListItemView) getView()).onGroupChanged();
            }
        }
    }
}
