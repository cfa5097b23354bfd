/*
 * Decides whether to persist the stored "obvoTec" app setting as enabled, based on a settings JSON
 * passed in by the caller. refreshFeatureState first reads the stored setting, waiting on the
 * repository's returned future, and only when it is not already enabled checks the JSON's rollout
 * rules in enableIfEligible. Those rules compare an optional device-model list with the models of
 * the user's saved devices from AppManager. attachScope also passes the scope to the repository.
 */
package com.jaltatia.hellotp.domain.obvotec.deployment

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import app.coroutine.CoroutineTaskBase
import app.device.util.AppIotUtils
import com.google.gson.JsonObject
import com.jaltatia.hellotp.data.appsetting.AppSettingRegistry
import com.jaltatia.hellotp.data.appsetting.AppSettingRepository
import com.jaltatia.hellotp.data.appsetting.parseAppSettingResponse
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.util.AppLog
import com.midetec.appsetting.model.AppSetting
import com.midetec.common.json.JsonUtils
import com.midetec.iot.IOTResponse
import com.midetec.iot.util.IOTUtils
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ExecutionException

class MarkObvoTecFeatureEnabledInteractor(
	private val appSettingRepository: AppSettingRepository,
	private val appManager: AppManager
) : CoroutineTaskBase() {

	@Keep
	@VisibleForTesting
	class ObvoTec(val incrementalRollout: IncrementalRollout?)

	@Keep
	@VisibleForTesting
	class IncrementalRollout(val deviceModels: List<String>?)

	companion object {
		private val TAG = MarkObvoTecFeatureEnabledInteractor::class.java.simpleName
	}

	/**
	 * Check if Smart Actions feature is enabled locally.
	 * If not, mark it enabled in app setting repository when the rollout settings allow it.
	 */
	fun refreshFeatureState(settings: JsonObject?) {
		try {
			// A null settings object skips all work, and the stored flag is checked first so an
			// already enabled setting is never saved again.
			if (settings != null && !isObvoTecEnabled()) {
				enableIfEligible(settings)
			}
		} catch (e: ExecutionException) {
			AppLog.warn(TAG, AppLog.getStackTraceString(e))
		} catch (e: InterruptedException) {
			AppLog.warn(TAG, AppLog.getStackTraceString(e))
		}
	}

	override fun attachScope(scope: CoroutineScope) {
		super.attachScope(scope)
		appSettingRepository.attachScope(scope)
	}

	private fun isObvoTecEnabled(): Boolean {
		// get() waits for the repository's lookup to finish before going on.
		val response = appSettingRepository.get("obvoTec").get() as IOTResponse<*>

		// A failed lookup counts as not enabled, so the caller goes on to check the rollout rules.
		if (!IOTUtils.isSuccess(response)) return false

		val settings = parseAppSettingResponse(response, AppSettingRegistry.Settings.ObvoTec::class.java)
		return settings != null && settings.enabled
	}

	private fun saveObvoTecEnabled() {
		val obvoTec = AppSettingRegistry.Settings.ObvoTec(true)
		val appSetting = AppSetting()
		appSetting.key = "obvoTec"
		appSetting.settings = JsonUtils.toJSONObject(obvoTec)
		appSettingRepository.saveAppSetting(appSetting)
	}

	private fun enableIfEligible(settings: JsonObject) {
		// With no obvoTec entry, the feature is enabled for everyone.
		if (!settings.has("obvoTec")) {
			saveObvoTecEnabled()
			return
		}

		// A obvoTec value that is present but malformed leaves the feature off.
		val obvoTecObj = settings.get("obvoTec") as? JsonObject
			?: return

		val obvoTec = JsonUtils.fromJSON(obvoTecObj, ObvoTec::class.java) ?: return

		if (obvoTec.incrementalRollout != null) {
			val models = obvoTec.incrementalRollout.deviceModels
			// A null or empty list enables the feature for everyone; with ["A","B"] and one saved
			// device whose extracted model is "B", it is enabled.
			if (models.isNullOrEmpty() || hasSavedDeviceModel(models)) {
				saveObvoTecEnabled()
			}
		} else {
			saveObvoTecEnabled()
		}
	}

	private fun hasSavedDeviceModel(modelList: List<String>): Boolean {
		// With no saved device list the check is false, so a non-empty rollout list leaves the
		// feature off.
		val deviceCloudInfoList = appManager.savedDevices ?: return false
		val filteredModels = deviceCloudInfoList.filter { modelList.contains(AppIotUtils.extractModelName(it.model)) }
		return filteredModels.isNotEmpty()
	}
}
