package com.jaltatia.iot.viewmodel.cloudvideo;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.cloud.bean.cloudvideo.common.OrderInfo;
import com.jaltatia.libiotcloud.repository.CloudVideoRepository;

import java.util.ArrayList;
import java.util.List;

import app.logging2.AppLog;
import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;
import feature.FeatureCheck;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The account's cloud video orders for the camera pages whose feature needs a plan: a page
 * observes the orders until the first list arrives and asks whether one of them is a valid plan
 * before it opens the plan screen.
 */
public class CloudVideoViewModel extends AndroidViewModel {
    private final MutableLiveData<List<OrderInfo>> orderInfos = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final CloudVideoRepository cloudVideoRepository = PresenterProvider.providePresenter(AppContextHolder.getInstance(), CloudVideoRepository.class);

    public CloudVideoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The orders are fetched from the cloud video service the first time they are asked for; a
     * failed fetch gives an empty list, so a waiting page goes on as with no plan.
     */
    public LiveData<List<OrderInfo>> getOrderInfos() {
        if (orderInfos.getValue() == null && disposables.size() == 0) {
            disposables.add(cloudVideoRepository.getOrderInfos().subscribe(orderInfos::postValue, throwable -> {
                AppLog.logWarning(Log.getStackTraceString(throwable));
                orderInfos.postValue(new ArrayList<>());
            }));
        }
        return orderInfos;
    }

    /**
     * Whether one of the orders is an active plan of the signed-in account.
     */
    public boolean hasValidOrder(List<OrderInfo> orders) {
        return FeatureCheck.isInPlan(orders, AppContextHolder.getInstance().getAccount().getAccountId());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
