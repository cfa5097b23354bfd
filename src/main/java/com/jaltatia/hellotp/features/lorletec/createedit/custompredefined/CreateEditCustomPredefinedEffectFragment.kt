/*
 * Supplies the create/edit screen's presenter for the customise-a-predefined-effect flow. Six
 * collaborators are fetched from the application's service registry by class. They are combined
 * with the app configuration and a rate limiter chosen from the loaded device, then passed to
 * CreateEditCustomPredefinedEffectPresenter.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.custompredefined

import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.createedit.LightingEffectEditor
import com.jaltatia.hellotp.domain.lorletec.createedit.custompredefined.CustomPredefinedEffectRepository
import com.jaltatia.hellotp.domain.lorletec.createedit.custompredefined.CustomPredefinedEffectSaver
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.LightingEffectSyncApi
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.SyncDeviceEffectsInteractor
import com.jaltatia.hellotp.features.device.DeviceRateLimiter
import com.jaltatia.hellotp.features.lorletec.createedit.base.AbstractCreateEditCustomEffectFragment
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditBaseSubscriber
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditBaseView
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEventHandler
import app.config.AppConfig

/**
 * Handles the effect creation when a single pre-existing effect is edited to custom rather than created from scratch.
 */
class CreateEditCustomPredefinedEffectFragment :
    AbstractCreateEditCustomEffectFragment<CreateEditBaseSubscriber, CreateEditBaseView, CreateEditEventHandler>() {

    override fun createPresenter(): CreateEditBaseView {
        // Each lookup is keyed by class, so the registry must already hold an instance of every
        // one of these types.
        val lightingEffectRepository = app.getServiceRegistry().get(LightingEffectRepository2::class.java)
        val customEffectSaver = app.getServiceRegistry().get(CustomPredefinedEffectSaver::class.java)
        val lightingEffectEditor = app.getServiceRegistry().get(LightingEffectEditor::class.java)
        val lightingEffectStringRepository =
            app.getServiceRegistry().get(CustomPredefinedEffectRepository::class.java)
        val syncInteractor = app.getServiceRegistry().get(SyncDeviceEffectsInteractor::class.java)
        val syncApi = app.getServiceRegistry().get(LightingEffectSyncApi::class.java)

        // All arguments except rateLimiter are positional, so their order must match the
        // presenter's constructor.
        return CreateEditCustomPredefinedEffectPresenter(
            AppConfig.getOrCreateInstance(app),
            lightingEffectRepository,
            customEffectSaver,
            lightingEffectEditor,
            lightingEffectStringRepository,
            syncInteractor,
            syncApi,
            rateLimiter = loadDevice()?.let {
                DeviceRateLimiter.fromDevice(it)
            } ?: DeviceRateLimiter(),
        )
    }
}
