/*
 * Callbacks the presenter uses to set the talk controls to connecting, ready, occupied or
 * unavailable, and to show talking.
 */
package com.jaltatia.hellotp.features.device.camera.twowaytalk;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface TwoWayTalkView extends MvpView
{
    void setTalkState(boolean talking);

    void setTwoWayTalkAvailable();

    void setTwoWayTalkConnectProgress();

    void setTwoWayTalkOccupied();

    void setTwoWayTalkUnavailable();
}
