package com.jaltatia.iot.viewmodel.cloudvideo;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.cloud.bean.cloudvideo.common.OrderInfo;
import com.jaltatia.libiotcloud.bean.cloudvideo.DeviceCloudProductV2;
import com.jaltatia.libiotcloud.repository.CloudVideoRepository;

import java.util.ArrayList;
import java.util.List;

import app.logging2.AppLog;
import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;
import feature.FeatureCheck;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The account's cloud video orders for the camera pages whose feature needs a plan: a page
 * observes the orders until the first list arrives and asks whether one of them is a valid plan
 * before it opens the plan screen.
 */
public class CloudVideoViewModel extends AndroidViewModel {
    private final MutableLiveData<List<OrderInfo>> orderInfos = new MutableLiveData<>();
    private final MutableLiveData<DeviceCloudProductV2> cloudProduct = new MutableLiveData<>();
    private Disposable productDisposable;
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

    /**
     * The device's cloud video product (its plan and trial), as loadCloudProduct last fetched it.
     */
    public LiveData<DeviceCloudProductV2> getCloudProduct() {
        return cloudProduct;
    }

    /**
     * Fetches the product of the device (its cloud id) from the cloud video service; only the last
     * load is kept. A failed fetch gives the product last fetched for the device, if any.
     */
    public void loadCloudProduct(String deviceId) {
        if (productDisposable != null) {
            productDisposable.dispose();
        }
        productDisposable = cloudVideoRepository.fetchCloudProduct(deviceId, null).subscribe(cloudProduct::postValue, throwable -> {
            AppLog.logWarning(Log.getStackTraceString(throwable));
            cloudProduct.postValue(cloudVideoRepository.getStoredProduct(deviceId));
        });
    }

    /** Whether the product is an active plan; no product is no plan. */
    public boolean isPlanActive(DeviceCloudProductV2 product) {
        return cloudVideoRepository.getProductStatus(product);
    }

    /**
     * Whether the product's free trial runs: it has a trial whose status is other than "expired".
     */
    public boolean isTrialActive(DeviceCloudProductV2 product) {
        return product != null && product.getTrial() != null && !"expired".equals(product.getTrial().getStatus());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
        if (productDisposable != null) {
            productDisposable.dispose();
        }
    }
}
