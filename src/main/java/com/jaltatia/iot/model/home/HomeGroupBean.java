package com.jaltatia.iot.model.home;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupBean;

import app.model2.PendingStatus;

/**
 * A group row of the home and room lists. As a PendingStatus its title is the group id, its
 * description the group id MD5 and its action label the group name.
 */
public class HomeGroupBean extends PendingStatus {

    private final GroupBean groupBean;
    private boolean added;

    public HomeGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public GroupInfo getGroupInfo() {
        return groupBean == null ? null : groupBean.getGroupInfo();
    }

    public String getGroupId() {
        return groupBean == null ? null : groupBean.getGroupId();
    }

    public boolean isOnline() {
        return groupBean != null && groupBean.isOnline();
    }

    public boolean isAdded() {
        return added;
    }

    @Override
    public String getTitle() {
        return getGroupId();
    }

    @Override
    public String getDescription() {
        return groupBean == null ? null : groupBean.getGroupIdMd5();
    }

    @Override
    public String getActionLabel() {
        return groupBean == null ? null : groupBean.getName();
    }
}
