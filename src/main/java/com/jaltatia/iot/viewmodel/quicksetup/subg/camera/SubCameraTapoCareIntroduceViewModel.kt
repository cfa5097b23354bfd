/*
 * Fetches a device's cloud product and the order list together, pairs them, and caches the pair
 * for later reads. checkTrialResult only builds the Observable. The pair is stored only when a
 * subscriber receives the zipped item, so getProductOrderPair and isCloudProductSupported see the
 * most recent pair, or null before any.
 */
package com.jaltatia.iot.viewmodel.quicksetup.subg.camera

import android.app.Application
import android.util.Pair
import app.login.presenter.PresenterProvider
import io.reactivex.Observable
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.libiotcloud.bean.cloudvideo.DeviceCloudProductV2
import com.jaltatia.libiotcloud.repository.CloudVideoRepository
import feature.FeatureCheck
import context.AppContextHolder

class SubCameraTapoCareIntroduceViewModel(application: Application) : SubGBaseViewModel(application) {
    private var productOrderPair: Pair<DeviceCloudProductV2?, List<*>>? = null

    /**
     * Null or empty ids give an error Observable instead of throwing. deviceId is checked first,
     * so if both are missing the error names deviceId.
     */
    fun checkTrialResult(deviceId: String?, deviceType: String?): Observable<Pair<DeviceCloudProductV2?, List<*>>?> {
        return if (deviceId != null && deviceId.isNotEmpty()) {
            if (deviceType != null && deviceType.isNotEmpty()) {
                (PresenterProvider.providePresenter(AppContextHolder.get(), CloudVideoRepository::class.java) as CloudVideoRepository).run {
                    // zip waits for an item from each source before pairing them, and an error
                    // from either source ends the stream, so nothing is stored.
                    Observable.zip(
                        fetchCloudProduct(deviceId, deviceType),
                        getOrderInfos()
                    ) { deviceCloudProduct, orderInfos ->
                        pairProductWithOrders(deviceCloudProduct, orderInfos)
                    }.doOnNext {
                        storePair(it)
                    }
                }
            } else {
                Observable.error(Exception("checkTrialResult: deviceType is null"))
            }
        } else {
            Observable.error(Exception("checkTrialResult: deviceId is null"))
        }
    }

    private fun storePair(pair: Pair<DeviceCloudProductV2?, List<*>>) {
        productOrderPair = pair
    }

    fun getProductOrderPair() = productOrderPair

    fun isCloudProductSupported(): Boolean = FeatureCheck.isSupported(productOrderPair?.first)

    companion object {
        private fun pairProductWithOrders(
            deviceCloudProduct: DeviceCloudProductV2,
            orderInfos: List<*>,
        ) = Pair<DeviceCloudProductV2?, List<*>>(deviceCloudProduct, orderInfos)
    }
}
