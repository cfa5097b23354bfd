/*
 * Runs after the disable request completes: records false for the current user name through SP,
 * then posts false so observers of the repository's status LiveData update.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import com.jaltatia.libcloud.utils.SP;

import io.reactivex.functions.Action;

class DisableStatusAction implements Action {
    final GeofencingRepository repository;

    DisableStatusAction(GeofencingRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        // 接口确认关闭后保存关闭状态并通知
        SP.getInstance().setGeofencingStatus(GeofencingRepository.getUserNameOf(repository), false);
        GeofencingRepository.getStatusLiveData(repository).postValue(false);
    }
}
