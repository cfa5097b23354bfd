package app.util5

import app.login.presenter.PresenterProvider
import appcontext.AppContextHolder
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.libiotcloud.repository.CloudVideoRepository

/** Small value checks used by the smart screens. */
object GroupUtils {
    /**
     * Camera events that only a camera plan unlocks: the events SmartTriggerDescriptions
     * describes together with the care status.
     */
    private val careExclusiveEvents = setOf("PersonDetected", "BabyCry", "PetDetected", "VehicleDetected")

    @JvmStatic
    fun isNonBlank(value: String?): Boolean = !value.isNullOrBlank()

    @JvmStatic
    fun isExclusiveTrigger(triggerId: String?): Boolean = triggerId in careExclusiveEvents

    /**
     * Other triggers are always enabled; an exclusive one only while the camera's last fetched
     * camera plan product is an active plan (no product, or not a camera, is no plan).
     */
    @JvmStatic
    fun isEnabledForDevice(triggerId: String?, deviceIdMd5: String?): Boolean {
        if (!isExclusiveTrigger(triggerId)) return true
        val cloudDeviceId = CameraUtils.getDeviceIdIfCamera(deviceIdMd5) ?: return false
        val repository = PresenterProvider.providePresenter(AppContextHolder.getApplication(), CloudVideoRepository::class.java)
        return repository.getProductStatus(repository.getStoredProduct(cloudDeviceId))
    }
}
