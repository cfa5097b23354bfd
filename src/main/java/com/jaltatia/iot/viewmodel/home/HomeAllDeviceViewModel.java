/*
 * Exposes the repository's current family to the UI. The ViewModel's own MediatorLiveData re-posts
 * each value that the repository's current-family LiveData emits.
 */
package com.jaltatia.iot.viewmodel.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;

import context.AppContextHolder;
import app.login.presenter.PresenterProvider;

public class HomeAllDeviceViewModel extends AndroidViewModel {
    private MediatorLiveData familyLiveData;

    public HomeAllDeviceViewModel(@NonNull Application application) {
        super(application);
        familyLiveData = new MediatorLiveData();
        DalleLioRepository repository = (DalleLioRepository) PresenterProvider.providePresenter(AppContextHolder.getCurrent(), DalleLioRepository.class);
        // This local variable shares its name with the field, so the field is reached through
        // this. below.
        LiveData familyLiveData = repository.getCurrentFamilyLiveData();
        // As usual for MediatorLiveData, the source is only observed while the mediator itself has
        // active observers. postValue delivers on the main thread, and rapid successive values may
        // collapse into the last one.
        this.familyLiveData.addSource(familyLiveData, new Observer<FamilyInfo>() {
            @Override
            public void onChanged(FamilyInfo familyInfo) {
                HomeAllDeviceViewModel.this.familyLiveData.postValue(familyInfo);
            }
        });
    }

    public MediatorLiveData getFamilyLiveData() {
        return familyLiveData;
    }
}
