/*
 * Wraps a MutableLiveData as a one-argument function that posts each TemperatureCorrectionBean it
 * receives to that LiveData.
 */
package com.jaltatia.libtapoiotapi.repository.child

import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TemperatureCorrectionBean
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LiveDataPostValueReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    MutableLiveData::class.java,
    "postValue",
    "postValue(Ljava/lang/Object;)V",
    0
), (TemperatureCorrectionBean) -> Any? {
    override fun invoke(p0: TemperatureCorrectionBean) {
        // The receiver is held untyped, so it is cast back; a null or non-LiveData receiver fails
        // the cast.
        @Suppress("UNCHECKED_CAST")
        (receiver as MutableLiveData<TemperatureCorrectionBean>).postValue(p0)
    }
}
