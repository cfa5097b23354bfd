/*
 * Answers what a trigger editor needs to know about one device: its model and type, and whether
 * its thing model declares a given property or event. The thing model comes from the device
 * context, or else is looked up by its id in the cloud repository. When neither yields one,
 * property lookups return null and every check returns false. The ring and in-alarm checks only
 * forward to the event and property checks.
 */
package com.jaltatia.iot.viewmodel.smart.conditiondevice

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.login.presenter.PresenterProvider
import appcontext.AppContextHolder
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel
import com.jaltatia.iot.cloud.bean.thing.common.ThingProperty
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libiotcloud.repository.ThingCloudRepository
import com.jaltatia.libutility.enumerate.EnumDeviceType

/**
 * Base of the trigger editors' view models: the device and the thing model whose events and properties it can trigger on.
 */
open class DeviceTriggerBaseViewModel(
    application: Application,
    private val mBaseDeviceContext: TPBaseDeviceContext<*>
) : AndroidViewModel(application) {

    private val mThingCloudRepository: ThingCloudRepository = PresenterProvider.providePresenter(
        AppContextHolder.getCurrentAccountContext(), ThingCloudRepository::class.java)

    /**
     * Lazy resolves the model on first use and keeps the result, including null, so the repository
     * is asked at most once per view model.
     */
    private val thingModel: ThingModel? by lazy {
        mBaseDeviceContext.thingModel
            ?: mBaseDeviceContext.thingModelId?.let { mThingCloudRepository.getThingModel(it) }
    }

    fun getBaseDeviceContext(): TPBaseDeviceContext<*> = mBaseDeviceContext

    fun deviceModel(): String? = mBaseDeviceContext.ioTDevice?.deviceModel

    fun deviceType(): EnumDeviceType? = mBaseDeviceContext.ioTDevice?.enumDeviceType

    fun findProperty(propId: String): ThingProperty? = thingModel?.getThingProperty(propId)

    fun hasProperty(propId: String): Boolean = findProperty(propId) != null

    /**
     * Comparing with true turns a missing thing model or a null event list into false.
     */
    fun isTriggerSupported(eventId: String): Boolean = thingModel?.events?.any { it.id == eventId } == true

    fun shouldShowRingTrigger(eventId: String): Boolean = isTriggerSupported(eventId)

    fun shouldShowInAlarmTrigger(propId: String): Boolean = hasProperty(propId)
}
