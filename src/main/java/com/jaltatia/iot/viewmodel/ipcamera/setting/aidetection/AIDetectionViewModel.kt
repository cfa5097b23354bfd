/*
 * Backs the AI detection settings screen for one camera. It exposes LiveData for person and
 * baby-cry detection and their sensitivities, and sends each change either to the camera, through
 * per-feature repositories, or into a stored per-mode setting. setHomeAwayStatus starts the flow:
 * it records the mode, then fetches the camera's component list, which sets the person-support
 * flags and fills the LiveData from the stored setting or from the repositories' current values. A
 * switch tap goes through fetchSubscription, whose status decides whether switchDetection runs.
 * All Rx subscriptions are added to one CompositeDisposable, which is disposed in onCleared.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection

import app.analytics4.EventTracker2
import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cloud.DatabaseOps
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.iot.cloud.exception.IoTCloudException
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameraapi.repo.AIDetectionRepository
import com.jaltatia.libtapocameraapi.repo.AlarmDetectionRepository
import com.jaltatia.libtapocameraapi.repo.BarkDetectionRepository
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository
import com.jaltatia.libtapocameraapi.repo.ExpressionDetectionRepository
import com.jaltatia.libtapocameraapi.repo.GlassDetectionRepository
import com.jaltatia.libtapocameraapi.repo.HprDetectionRepository
import com.jaltatia.libtapocameraapi.repo.MeowDetectionRepository
import com.jaltatia.libtapocameraapi.repo.MotionDetectionRepository
import com.jaltatia.libtapocameraapi.repo.PackageDetectionRepository
import com.jaltatia.libtapocameraapi.repo.PetDetectionRepository
import com.jaltatia.libtapocameraapi.repo.VehicleDetectionRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.CameraComponent
import com.jaltatia.libtapocameranetwork.model.ComponentType
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import app.util5.DeviceUtils
import event.Event2
import feature.FeatureCheck
import io.reactivex.disposables.CompositeDisposable
import app.logging2.AppLog
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

/**
 * Every repository below is looked up with the same device id, so they all act on this one camera.
 */
class AIDetectionViewModel(application: Application, context: TPCameraDeviceContext) :
    AndroidViewModel(application) {
    private val tag = AIDetectionViewModel::class.java.simpleName
    val deviceId: String = context.deviceIdMD5

    /**
     * Set only by handleComponentList. Until the component list arrives, both stay false, so
     * personDetectionRequest resolves to Observable.just(true) and fetchSubscription passes a null
     * component type for the person switch.
     */
    private var isPersonDetectionSupported = false
    private var isPersonEnhancedSupported = false

    private val aiDetectionRepository = RepositoryLookup.forCameraDeviceId(
        context.deviceIdMD5, AIDetectionRepository::class.java
    )
    private val motionDetectionRepository = RepositoryLookup.forCameraDeviceId(
        context.deviceIdMD5, MotionDetectionRepository::class.java
    )
    private val petDetectionRepository = RepositoryLookup.forCameraDeviceId(
        context.deviceIdMD5, PetDetectionRepository::class.java
    )
    private val meowDetectionRepository = RepositoryLookup.forCameraDeviceId(
        context.deviceIdMD5, MeowDetectionRepository::class.java
    )
    private val barkDetectionRepository = RepositoryLookup.forCameraDeviceId(
        context.deviceIdMD5, BarkDetectionRepository::class.java
    )
    private val glassDetectionRepository = RepositoryLookup.forCameraDeviceId(
        context.deviceIdMD5, GlassDetectionRepository::class.java
    )
    private val expressionDetectionRepository = RepositoryLookup.forCameraDeviceId(
        context.deviceIdMD5, ExpressionDetectionRepository::class.java
    )
    private val hprDetectionRepository = RepositoryLookup.forCameraDeviceId(
        context.deviceIdMD5, HprDetectionRepository::class.java
    )
    private val packageDetectionRepository = RepositoryLookup.forCameraDeviceId(
        context.deviceIdMD5, PackageDetectionRepository::class.java
    )
    private val vehicleDetectionRepository = RepositoryLookup.forCameraDeviceId(
        context.deviceIdMD5, VehicleDetectionRepository::class.java
    )
    private val alarmDetectionRepository = RepositoryLookup.forCameraDeviceId(
        context.deviceIdMD5, AlarmDetectionRepository::class.java
    )

    /**
     * The when-branches in fetchSubscription and saveSwitchSetting match the caller's LiveData
     * against this object to tell which switch was tapped, so callers must pass this same
     * instance.
     */
    val personDetectionLiveData
        get() = aiDetectionRepository.personDetectionEnabledLiveData
    val personSensitivityLiveData
        get() = aiDetectionRepository.personSensitivityLiveData()
    /**
     * Starts from the component cached on the context (false if there is none) and is overwritten
     * by handleComponentList once a fresh component is fetched.
     */
    val personSensitivityRangeSupported = ObservableBoolean(
        context.cameraDevice?.cameraComponent?.isSupportPersonDetectionSensitivityRange ?: false
    )

    /**
     * Number of steps on the person sensitivity bar; the screen maps the stored percentage onto
     * them and back, so step 7 of 10 is stored as 70.
     */
    fun getMaxSteps(): Int = 10

    val babyCryingLiveData
        get() = aiDetectionRepository.babyCryDetectionEnabledLiveData

    val sensitivityMinimum = 10
    val sensitivityMedium = 50
    val sensitivityHigh = 100

    /**
     * Baby-cry slider value. updateSettings fills it from the stored setting or the repository,
     * and reloadBabyCrying writes it back out.
     */
    val sensitivityLiveData = MutableLiveData(0)
    private val featureEnabled = ObservableBoolean(false)

    // Set only once a switch request succeeds, so observers hear of real changes alone.
    val disabledLiveData = MutableLiveData<Boolean>()
    val errorMessageLiveData = MutableLiveData<Event2<String>>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Fires for an IoTCloudException and for any subscription status other than 1 and 2, while
     * subscribedLiveData fires only on status 1.
     */
    val cloudErrorLiveData = MutableLiveData<Event2<Boolean>>()
    val subscribedLiveData = MutableLiveData<Event2<Boolean>>()

    // 3: settings go straight to the camera; otherwise they are stored in the
    // mode setting, for home mode when the status is 1
    private var homeAwayStatus = 3

    val cachedValue = 0

    /**
     * True while a request is running and false when it ends; fetchSubscription also drives it
     * through the subscription-status callback.
     */
    val switchLoadingLiveData = MutableLiveData<Boolean>()
    val errorTextLiveData = MutableLiveData<String>()

    /**
     * Set home away status.
     *
     * @param homeAwayStatus the status
     */
    fun setHomeAwayStatus(homeAwayStatus: Int) {
        // The mode must be stored before loadComponentList runs, because updateSettings reads it
        // to choose between the stored setting and the live values.
        this.homeAwayStatus = homeAwayStatus
        featureEnabled.set(FeatureCheck.isSupported(deviceId))
        loadComponentList()
    }

    private fun loadComponentList() {
        // When the id is empty or the device is unreachable, nothing is fetched, so the support
        // flags stay false and the LiveData keep their old values. Fetch errors are only printed.
        if (!TextUtils.isEmpty(deviceId) && DeviceUtils.isDeviceReachable(deviceId)) {

            (RepositoryLookup.forCameraDeviceId(deviceId, CommonCameraRepository::class.java) as CommonCameraRepository)
                .getCameraComponent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cameraComponent ->
                    handleComponentList(cameraComponent)
                }, { throwable ->
                    throwable.printStackTrace()
                })
                .also { compositeDisposable.add(it) }
        }
    }

    private fun handleComponentList(cameraComponent: CameraComponent) {
        if (featureEnabled.get()) {
        }
        // Replaces the initial value taken from the context with the one the camera just reported.
        personSensitivityRangeSupported.set(cameraComponent.isSupportPersonDetectionSensitivityRange)

        // Person detection takes precedence: a camera reporting both capabilities sets only
        // isPersonDetectionSupported, so requests go to aiDetectionRepository.
        if (cameraComponent.isSupportPersonDetection) {
            isPersonDetectionSupported = true
        } else if (cameraComponent.isSupportPersonEnhanced) {
            isPersonEnhancedSupported = true
        } else {
            isPersonDetectionSupported = false
            isPersonEnhancedSupported = false
        }

        updateSettings(cameraComponent)
    }

    /**
     * Set human recognition.
     *
     * @param enableHumanRecognition the enable human recognition
     * @param sensitivity            the sensitivity
     */
    fun setHumanRecognition(enableHumanRecognition: Boolean, sensitivity: Int?) {
        // In a stored-mode setting, only the sensitivity is saved, and nothing is sent to the
        // camera.
        if (homeAwayStatus != 3) {
            saveSensitivity(sensitivity)
        } else {
            // Captured before doOnSubscribe optimistically posts the new value, so a failure can
            // restore it. For example, moving the slider from 40 to 70 shows 70 at once and falls
            // back to 40 if the request errors.
            val previousValue = personSensitivityLiveData.value
            aiDetectionRepository
                .setHumanRecognition(enableHumanRecognition, sensitivity)
                .doOnSubscribe { handleSensitivitySuccess(sensitivity, it) }
                .doOnError { handleSensitivityError(previousValue, it) }
                .doFinally { switchLoadingLiveData.postValue(false) }
                .subscribe({}, { AppLog.logVerboseTagged(tag, Log.getStackTraceString(it)) })
                .also { compositeDisposable.add(it) }
        }
    }

    private fun handleSensitivitySuccess(sensitivity: Int?, b: Any) {
        switchLoadingLiveData.postValue(true)
        personSensitivityLiveData.postValue(sensitivity)
    }

    /**
     * Shows the generic failure text and puts the slider back to the value it had before the
     * request.
     */
    private fun handleSensitivityError(previousValue: Int?, e: Throwable) {
        errorTextLiveData.postValue(getApplication<Application>().getString(R.string.general_failed))
        personSensitivityLiveData.postValue(previousValue)
    }

    /**
     * Cloud exceptions raise the cloud-error event instead of a text message, and both cases log
     * the stack trace.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is IoTCloudException) {
            cloudErrorLiveData.value = Event2(true)
        } else {
            errorMessageLiveData.value =
                Event2(getApplication<Application>().getString(R.string.common_operation_failed))
        }
        AppLog.logVerboseTagged(tag, Log.getStackTraceString(throwable))
    }

    /**
     * Fetch subscription.
     *
     * @param curSwitchDetectionEnable the cur switch detection enable
     */
    fun fetchSubscription(curSwitchDetectionEnable: MutableLiveData<Boolean>) {
        // Person maps to PERSON_DETECTION or DETECTION according to the support flags, or null if
        // neither is set. Baby crying maps to BABY_CRYING_DETECTION, and any other LiveData maps
        // to NONE.
        val componentType = when (curSwitchDetectionEnable) {
            personDetectionLiveData -> {
                if (isPersonDetectionSupported) ComponentType.PERSON_DETECTION
                else if (isPersonEnhancedSupported) ComponentType.DETECTION
                else null
            }

            babyCryingLiveData -> ComponentType.BABY_CRYING_DETECTION
            else -> ComponentType.NONE
        }

        CameraUtils.loadSubscriptionStatus(deviceId, true, componentType) {
            switchLoadingLiveData.value = it
        }.subscribe(
            { handleSubscribedStatus(it, curSwitchDetectionEnable) },
            { handleError(it) }
        ).also {
            compositeDisposable.add(it)
        }
    }

    private fun handleSubscribedStatus(
        subscribedStatus: Int,
        curSwitchDetectionEnable: MutableLiveData<Boolean>
    ) {
        // Only status 2 continues to the actual switch. Status 1 reports an active subscription,
        // status 3 reports a cancelled one as a cloud error, and any other status is a plain cloud
        // error.
        when (subscribedStatus) {
            3 -> {
                cloudErrorLiveData.value = Event2(true)
                EventTracker2.trackSubscriptionCancelled(deviceId)
            }

            1 -> {
                subscribedLiveData.value = Event2(true)
                EventTracker2.trackSubscriptionActive(deviceId)
            }

            2 -> {
                switchDetection(curSwitchDetectionEnable)
            }

            else -> {
                cloudErrorLiveData.value = Event2(true)
            }
        }
    }

    /**
     * Switch detection.
     *
     * @param curSwitchDetectionEnable the cur switch detection enable
     */
    fun switchDetection(curSwitchDetectionEnable: MutableLiveData<Boolean>) {
        // In a stored mode, the switch flips locally at once with no camera request. Because the
        // test is value != true, both null and false become true.
        if (homeAwayStatus != 3) {
            curSwitchDetectionEnable.value = curSwitchDetectionEnable.value != true
            saveSwitchSetting(curSwitchDetectionEnable)
        } else {
            // The target is the opposite of the current state. The LiveData itself changes only in
            // the success or error callback, so on failure a null switch ends up false.
            val enableHumanRecognition: Boolean = (curSwitchDetectionEnable.value != true)
            if (curSwitchDetectionEnable == personDetectionLiveData) {
                // Passes a null sensitivity, so only the on/off state is sent.
                personDetectionRequest(enableHumanRecognition, null)
                    .doOnNext { onPersonSwitchSuccess(this, enableHumanRecognition, it) }
                    .doOnError { onPersonSwitchError(this, enableHumanRecognition, it) }
                    .subscribeWithLoading()
            } else if (curSwitchDetectionEnable == babyCryingLiveData) {
                // Only 100 and 50 pass through unchanged; any other slider value, null included,
                // is sent as 0 (for example, 30 becomes 0).
                val sensitivity = when (sensitivityLiveData.value) {
                    100 -> 100
                    50 -> 50
                    else -> 0
                }
                babyCryingDetectionRequest(enableHumanRecognition, sensitivity)
                    .doOnNext { onBabyCrySwitchSuccess(this, enableHumanRecognition, it) }
                    .doOnError { onBabyCrySwitchError(this, enableHumanRecognition, it) }
                    .subscribeWithLoading()

            }
        }
    }

    private fun babyCryingDetectionRequest(
        enableBabyCryingDetection: Boolean,
        babyCryingDetectionSensitivity: Int
    ): Observable<Boolean> {
        return aiDetectionRepository.setBabyCryingDetection(enableBabyCryingDetection, babyCryingDetectionSensitivity)
    }

    private fun personDetectionRequest(
        enableHumanRecognition: Boolean,
        sensitivity: Int?
    ): Observable<Boolean> {
        // Chooses the repository according to the support flags. With neither flag set,
        // Observable.just(true) makes the success callback flip the switch with no request sent.
        return if (isPersonDetectionSupported) {
            aiDetectionRepository.setHumanRecognition(enableHumanRecognition, sensitivity)
        } else if (isPersonEnhancedSupported) {
            motionDetectionRepository.pushMotionConfig(enableHumanRecognition, sensitivity) as Observable<Boolean>
        } else {
            Observable.just(true)
        }
    }


    /**
     * Callers attach their own doOnNext and doOnError upstream, so the subscriber's onNext is
     * empty. Any error that reaches it is logged and shown as the general failure text.
     */
    private fun Observable<*>.subscribeWithLoading() {
        this@subscribeWithLoading
            .doOnSubscribe { switchLoadingLiveData.postValue(true) }
            .doFinally { switchLoadingLiveData.postValue(false) }
            .subscribe({}, { onSaveFailure(this@AIDetectionViewModel, it) })
            .also { compositeDisposable.add(it) }
    }

    /**
     * Reload baby crying.
     */
    fun reloadBabyCrying() {
        // In a stored mode, the current slider value is written to babyCryingSensitivity; a null
        // slider leaves the stored value unchanged.
        val mode = homeAwayStatus
        if (mode != 3) {
            DatabaseOps.saveModeSetting(deviceId, mode == 1) { info ->
                sensitivityLiveData.value?.also { _sliderValue -> info.babyCryingSensitivity = _sliderValue }
            }
        } else {
            // Returns without sending anything if either the switch or the slider has no value
            // yet.
            val babyCryingOpen = babyCryingLiveData.value ?: return
            val sensitivity = sensitivityLiveData.value ?: return
            aiDetectionRepository.setBabyCryingDetection(babyCryingOpen, sensitivity)
                .doOnError {
                    // On failure, the slider is reset to the repository's last known sensitivity,
                    // if it has one.
                    aiDetectionRepository.babyCrySensitivity.value?.also {
                        sensitivityLiveData.value = it
                    }
                }
                .subscribeWithLoading()
        }
    }

    private fun saveSensitivity(sensitivity: Int?) {
        val homeAwayStatus = homeAwayStatus
        // homeAwayStatus == 1 picks the home-mode record. A null sensitivity leaves the stored
        // person sensitivity as it was.
        DatabaseOps.saveModeSetting(
            deviceId,
            homeAwayStatus == 1
        ) { info ->
            if (sensitivity != null) {
                info.setPersonSensitivity(sensitivity)
            }
        }
    }

    fun saveSwitchSetting(curSwitchDetectionEnable: MutableLiveData<Boolean>) {
        val homeAwayStatus = homeAwayStatus
        DatabaseOps.saveModeSetting(
            deviceId,
            homeAwayStatus == 1
        ) { info ->
            when (curSwitchDetectionEnable) {
                personDetectionLiveData -> {
                    info.isPersonDetectionOn = (curSwitchDetectionEnable.value == true)
                    info.isPersonEnhancedOn = (curSwitchDetectionEnable.value == true)
                    personDetectionLiveData.postValue(curSwitchDetectionEnable.value == true)
                    if (isPersonEnhancedSupported)
                        motionDetectionRepository.configLiveData.postValue(curSwitchDetectionEnable.value == true)
                }

                babyCryingLiveData -> {
                    info.isBabyCryingEnabled = (curSwitchDetectionEnable.value == true)
                    babyCryingLiveData
                        .postValue(curSwitchDetectionEnable.value == true)
                }
            }
        }
    }

    /**
     * In a stored mode, each stored value is posted only for features the component reports;
     * unsupported features keep their current LiveData values.
     */
    private fun updateSettings(cameraComponent: CameraComponent) {
        val homeAwayStatus = homeAwayStatus
        if (homeAwayStatus != 3) {
            DatabaseOps.loadModeSetting(deviceId, homeAwayStatus == 1) { info ->
                if (cameraComponent.isSupportPersonDetection) {
                    personDetectionLiveData.postValue(info.isPersonDetectionOn)
                } else if (cameraComponent.isSupportPersonEnhanced) {
                    motionDetectionRepository.configLiveData.postValue(info.isPersonEnhancedOn)
                    personDetectionLiveData.postValue(info.isPersonEnhancedOn)
                }
                if (cameraComponent.isSupportBabyCry) {
                    babyCryingLiveData.postValue(info.isBabyCryingEnabled)
                    sensitivityLiveData.postValue(info.babyCryingSensitivity)
                }
                if (cameraComponent.isSupportPetDetection) {
                    petDetectionRepository.enabledLiveData.postValue(info.isPetDetectionEnabled)
                }
                if (cameraComponent.isSupportVehicleDetection) {
                    vehicleDetectionRepository.detectionEnabledLiveData.postValue(info.isVehicleDetectionEnabled)
                }
                if (cameraComponent.isSupportPersonDetectionSensitivityRange) {
                    personSensitivityLiveData.postValue(info.personSensitivity)
                }
                if (cameraComponent.isSupportGlassDetection) {
                    glassDetectionRepository.detectionEnabledLiveData.postValue(info.isGlassDetectionEnabled)
                }
                if (cameraComponent.isSupportMeowDetection) {
                    meowDetectionRepository.detectionEnabledLiveData.postValue(info.isMeowDetectionEnabled)
                }
                if (cameraComponent.isSupportBarkDetection) {
                    barkDetectionRepository.enabledLiveData.postValue(info.isBarkDetectionEnabled)
                }
                if (cameraComponent.isSupportAlarmDetection) {
                    alarmDetectionRepository.enabledLiveData.postValue(info.isAlarmDetectionEnabled)
                }
                if (cameraComponent.isSupportExpressDetection) {
                    expressionDetectionRepository.enabledLiveData.postValue(info.isExpressionDetectionEnabled)
                }
                if (cameraComponent.isSupportHprDetection) {
                    hprDetectionRepository.detectionEnabledLiveData.postValue(info.isHprDetectionEnabled)
                }
                if (cameraComponent.isSupportPackageDetection) {
                    packageDetectionRepository.enabledLiveData.postValue(info.isPackageDetectionEnabled)
                }
            }
        } else {
            postCurrentValues()
        }
    }

    /**
     * Re-posts the repositories' current values so observers refresh without a new request.
     * Without plain person detection, the switch follows the motion config value.
     */
    private fun postCurrentValues() {
        sensitivityLiveData.postValue(aiDetectionRepository.babyCrySensitivity.value)
        if (isPersonDetectionSupported) {
            personDetectionLiveData.postValue(personDetectionLiveData.value)
        } else {
            personDetectionLiveData.postValue(motionDetectionRepository.configLiveData.value as Boolean?)
        }
    }

    /**
     * Uses postValue, so it can be called from any thread.
     */
    private fun postErrorText(liveData: MutableLiveData<Event2<String>>, errorTextResId: Int) {
        val errorText = getApplication<Application>().resources.getString(errorTextResId)
        val event = Event2(errorText)
        liveData.postValue(event)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels pending component, subscription and switch requests; in RxJava 2, doFinally also
        // runs on dispose, so loading is posted as false.
        compositeDisposable.dispose()
    }

    /**
     * Static callbacks that receive the view model explicitly. On success, a switch takes the
     * requested state and disabledLiveData gets the inverse; on failure, the switch is set back to
     * the opposite of the request.
     */
    companion object {
        private fun onSaveFailure(viewModel: AIDetectionViewModel, e: Throwable) {
            AppLog.logVerboseTagged(viewModel.tag, Log.getStackTraceString(e))
            viewModel.postErrorText(viewModel.errorMessageLiveData, R.string.general_failed)
        }

        private fun onPersonSwitchSuccess(
            viewModel: AIDetectionViewModel,
            enableHumanRecognition: Boolean,
            aBoolean: Boolean
        ) {
            viewModel.personDetectionLiveData.value = enableHumanRecognition
            viewModel.disabledLiveData.postValue(!enableHumanRecognition)
        }

        private fun onBabyCrySwitchSuccess(
            viewModel: AIDetectionViewModel,
            enableHumanRecognition: Boolean,
            aBoolean: Boolean
        ) {
            viewModel.babyCryingLiveData.value = enableHumanRecognition
            viewModel.disabledLiveData.postValue(!enableHumanRecognition)
        }

        private fun onPersonSwitchError(
            viewModel: AIDetectionViewModel,
            enableHumanRecognition: Boolean,
            throwable: Throwable
        ) {
            viewModel.personDetectionLiveData.value = !enableHumanRecognition
        }

        private fun onBabyCrySwitchError(
            viewModel: AIDetectionViewModel,
            enableHumanRecognition: Boolean,
            throwable: Throwable
        ) {
            viewModel.babyCryingLiveData.value = !enableHumanRecognition
        }
    }
}
