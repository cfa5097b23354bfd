/*
 * Runs after the enable request completes: records true for the current user name through SP, then
 * posts true so observers of the repository's status LiveData update.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import com.jaltatia.libcloud.utils.SP;

import io.reactivex.functions.Action;

class EnableStatusAction implements Action {
    final GeofencingRepository repository;

    EnableStatusAction(GeofencingRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        // 接口确认开启后保存开启状态并通知
        SP.getInstance().setGeofencingStatus(GeofencingRepository.getUserNameOf(repository), true);
        GeofencingRepository.getStatusLiveData(repository).postValue(true);
    }
}
