/*
 * Backs the local-request debug screen by delegating each operation to a DeviceDebugRepository
 * obtained through DeviceRepositoryDelegate. The TSS and certificate operations return their Rx
 * streams for the activity to compose and subscribe. setTempDetectTest subscribes itself and
 * reports its progress through requestEvent. overheatStatusPos and slotIdPos are observable
 * indices into OverheatStatus and SlotIds, and both start at 0.
 */
package com.jaltatia.iot.debug.device

import android.app.Application
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapoiotnetwork.ThingContext
import io.reactivex.Completable
import io.reactivex.Observable
import app.belvilor.RequestEvent
import app.belvilor.makeCompletableTransformer

class DebugDeviceLocalRequestViewModel(
    application: Application,
    iotDeviceContext: ThingContext,
) : AndroidViewModel(application) {
    companion object {
        @JvmField
        val OverheatStatus = listOf("overheat", "recover")

        @JvmField
        val SlotIds = listOf(1, 2, 3, 4, 5, 6)
    }

    private val debugRepositoryBase by DeviceRepositoryDelegate(iotDeviceContext)

    /**
     * The cast runs on every access and throws ClassCastException if the delegate's repository is
     * not a DeviceDebugRepository.
     */
    private val mDebugRepository: DeviceDebugRepository
        get() = debugRepositoryBase as DeviceDebugRepository

    val requestEvent = MutableLiveData<RequestEvent>()
    val overheatStatusPos = ObservableInt(0)
    val slotIdPos = ObservableInt(0)


    fun clearNocAndDACCertificate(): Completable {
        return mDebugRepository.clearNocAndDACCertificate()
    }

    fun getTSSInfo(): Observable<TSSInfo> {
        return mDebugRepository.getTSSInfo()
    }

    fun getTSSOnboardingQueryInfo(): Observable<TSSQueryResult> {
        // The request carries only the QUERY order type, so it reads the onboarding list and does
        // not change it.
        val params = TSSOnboardingParams(TSSOnboardingOrderType.QUERY.type)
        return mDebugRepository.getTSSOnboardingQueryInfo(params)
    }

    fun setTSSInfo(tssInfo: TSSInfo): Completable {
        return mDebugRepository.setTSSInfo(tssInfo)
    }

    /**
     * 模拟设置温度
     *
     */
    fun setTempDetectTest() {
        // Example: slotIdPos 2 and overheatStatusPos 1 give TempDetectInfo(3, "recover"), while an
        // index outside 0..5 or 0..1 throws IndexOutOfBoundsException.
        val tempDetectInfo = TempDetectInfo(SlotIds[slotIdPos.get()], OverheatStatus[overheatStatusPos.get()])
        mDebugRepository.setTempDetectTest(tempDetectInfo)
            .compose(makeCompletableTransformer(requestEvent))
            .subscribe()
    }
}
