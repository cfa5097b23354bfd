package com.jaltatia.hellotp.features.device.detail.zdevice.lock;

import devicedetail.PlaybackControl;

/**
 * Presenter for the lock detail screen.
 */
interface LockDetailPresenter extends PlaybackControl {

    /**
     * Change the Lock state
     * @param lockState new state
     */
    void setLockState(boolean lockState);
}
