package com.jaltatia.iot.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.iot.model.firmware.FirmwareUpdateManager;
import com.jaltatia.libcloud.repository.TCAccountRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import app.login.presenter.PresenterProvider;

import context.AppContextHolder;

/**
 * The me page's state: the signed-in account for its header, whether any device has new firmware
 * (the firmware row's red point) and whether the account has devices at all. The account comes
 * from the account repository and the firmware from the firmware update manager, as the account
 * and firmware screens read them.
 */
public class MeViewModel extends AndroidViewModel {

    private final MediatorLiveData<Boolean> firmwareRedPoint = new MediatorLiveData<>();
    /**
     * Stays empty: nothing in the app tells of a new share yet, so the sharing row opens the plain
     * share page.
     */
    private final MutableLiveData<Boolean> shareRedPointVisible = new MutableLiveData<>();

    private final TCAccountRepository accountRepository;
    private final TPIoTClientManager clientManager;
    private final FirmwareUpdateManager updateManager;

    public MeViewModel(@NonNull Application application) {
        super(application);
        accountRepository = PresenterProvider.providePresenter(AppContextHolder.getCloudContext(), TCAccountRepository.class);
        clientManager = PresenterProvider.providePresenter(AppContextHolder.getCloudContext(), TPIoTClientManager.class);
        updateManager = PresenterProvider.providePresenter(AppContextHolder.getCloudContext(), FirmwareUpdateManager.class);

        // The red point shows while at least one series of devices has firmware to update.
        firmwareRedPoint.addSource(updateManager.getSeriesListLiveData(),
                seriesList -> firmwareRedPoint.setValue(seriesList != null && !seriesList.isEmpty()));
    }

    /**
     * Refreshes the account from the cloud and checks the devices for new firmware; the results
     * reach the page through the account and red point live data.
     */
    public void loadData() {
        TCAccountBean accountBean = accountRepository.appContext.getAccountBean();
        if (accountBean != null) {
            accountRepository.fetchAccountInfo(accountBean.getCloudUserName())
                    .subscribe(result -> {
                    }, throwable -> {
                    });
        }
        updateManager.checkFirmwareUpdates();
    }

    public LiveData<TCAccountBean> getAccountInfo() {
        return accountRepository.getAccountBeanLiveData();
    }

    public LiveData<Boolean> getFirmwareRedPoint() {
        return firmwareRedPoint;
    }

    public LiveData<Boolean> getShareRedPointVisible() {
        return shareRedPointVisible;
    }

    public boolean hasNoDevices() {
        return clientManager.getDevices().isEmpty();
    }
}
