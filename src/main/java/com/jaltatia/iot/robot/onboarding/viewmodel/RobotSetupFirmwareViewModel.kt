/*
 * Drives the firmware step of robot onboarding. initialize binds the shared onboarding view model,
 * the client manager and a repository looked up by the MD5 of the device id.
 * fetchLatestFirmwareInfo syncs device info, queries the cloud firmware list and then asks the
 * device for its latest firmware. startDownload starts a download and turns its progress into
 * status updates. Results leave through LiveData: latestFirmwareLive carries result code 0 with a
 * firmware or 1 without one, downloadStatusLive carries download statuses, and errorCodeLive
 * carries three selected error codes. initialize must run before any other call, because the
 * repository, the managers and both lazy LiveData depend on fields it sets.
 */
package com.jaltatia.iot.robot.onboarding.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import com.jaltatia.cloud.bean.firmware.params.FirmwareInfoParams
import com.jaltatia.cloud.bean.firmware.result.FirmwareListResult
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseViewModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.AutoUpdateBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.FwDownloadStatus
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotSetupRepository
import app.util2.Codec
import app.util5.ErrorCodeMapper
import app.util5.LocaleFormatter
import app.logging2.AppLog
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.login.presenter.PresenterProvider
import result.ApiResult
import java.util.Locale
import java.util.concurrent.TimeUnit

class RobotSetupFirmwareViewModel(application: Application) : RobotSetupBaseViewModel(application) {
    /**
     * Shared onboarding view model set by initialize; it supplies the device id, the device name
     * and the saved flag, and receives the repository in linkRepository.
     */
    private lateinit var onBoardingViewModel: RobotSetupViewModel
    private lateinit var mTPIoTClientManager: TPIoTClientManager
    private lateinit var mRobotSetupRepository: RobotSetupRepository
    /**
     * Stays empty when the onboarding view model has no device id; it is used both to look up the
     * repository and to pick the robot out of the device list.
     */
    private var targetDeviceIdMd5: String = ""
    private val latestFirmwareLive = MutableLiveData<ApiResult<ThingFirmware>>()
    private val downloadStatusLive = MutableLiveData<FwDownloadStatus?>()
    private val errorCodeLive = MutableLiveData<Int>()
    /**
     * Built on first access from the client manager's device list, so reading it before initialize
     * fails on the uninitialized lateinit field.
     */
    val deviceInfoLive: MediatorLiveData<RobotBaseDeviceInfo?> by lazy { createDeviceInfoLive() }
    /**
     * Follows deviceInfoLive and carries the robot's current state.
     */
    private val robotStateLive: MediatorLiveData<RobotState> by lazy { createRobotStateLive() }

    // Known error codes are reported through errorCodeLive; any other failure marks the download as failed (status 3).
    private fun handleFirmwareError(error: Throwable) {
        val errorCode = ErrorCodeMapper.getErrorCode(error)
        // For example, a mapped code of -3004 reaches observers of getErrorCodeLive, while any
        // other code, such as -1, shows up as download status 3.
        if (errorCode == -3001 || errorCode == -3004 || errorCode == -3008) {
            errorCodeLive.postValue(errorCode)
        } else {
            downloadStatusLive.postValue(FwDownloadStatus(3))
        }
    }

    /**
     * Builds the cloud query from the robot's ids, its trimmed firmware version and the default
     * locale.
     */
    private fun fetchFirmwareList(baseDeviceInfo: RobotBaseDeviceInfo): Observable<IoTDataWrapper<ThingFirmware>> {
        val firmwareInfoParams = FirmwareInfoParams()
        firmwareInfoParams.setDeviceId(baseDeviceInfo.getDeviceId())
        firmwareInfoParams.setFwId(baseDeviceInfo.getFwId())
        firmwareInfoParams.setHwId(baseDeviceInfo.getHwId())
        firmwareInfoParams.setOemId(baseDeviceInfo.getOemId())
        val fwVer: String = baseDeviceInfo.getFwVer()
        firmwareInfoParams.setDevFwCurrentVer(trimFirmwareVersion(fwVer))
        firmwareInfoParams.setLocale(LocaleFormatter.formatLocale(Locale.getDefault()))
        // A cloud failure, or no reply within 10 seconds, is replaced by an empty
        // FirmwareListResult, so checkFirmwareList sees no entries and the chain ends with an
        // empty wrapper instead of an error.
        return mTPIoTClientManager.getFirmwareList(firmwareInfoParams).timeout(10L, TimeUnit.SECONDS).onErrorReturnItem(FirmwareListResult())
            .flatMap { firmwareList: FirmwareListResult -> checkFirmwareList(firmwareList) }
    }

    // Only asks the device for its latest firmware when the cloud reports at least one firmware entry.
    private fun checkFirmwareList(firmwareList: FirmwareListResult): ObservableSource<IoTDataWrapper<ThingFirmware>> {
        // A null or empty list yields an empty wrapper, which fetchLatestFirmwareInfo reports as
        // result code 1.
        if (firmwareList.getFwList() != null) {
            val fwList = firmwareList.getFwList()
            if (!fwList.isEmpty()) {
                // Each firmware the device reports is wrapped so that the caller can test getData
                // for null.
                return (mRobotSetupRepository.getFirmwareLatestInfo() as Observable<ThingFirmware>)
                    .flatMap { firmware: ThingFirmware -> Observable.just(IoTDataWrapper<ThingFirmware>(firmware)) }
            }
        }
        return Observable.just(IoTDataWrapper<ThingFirmware>())
    }

    // Keeps only the part of the version before the first space.
    private fun trimFirmwareVersion(fwVer: String): String {
        if (TextUtils.isEmpty(fwVer)) {
            return ""
        }
        val index = fwVer.indexOf(" ")
        // An index of 0 (leading space) or -1 (no space) keeps the string whole: " 1.2" and
        // "1.2.3" come back unchanged, while "1.2.3 Build 7" becomes "1.2.3".
        if (index <= 0) {
            return fwVer
        }
        return try {
            fwVer.substring(0, index)
        } catch (e: Exception) {
            fwVer
        }
    }

    // Status 5 becomes status 6 once the reported install time has elapsed.
    private fun handleDownloadStatus(fwDownloadStatus: FwDownloadStatus?) {
        // Every status, whatever its code, is forwarded first; only code 5 gets the follow-up
        // below.
        downloadStatusLive.postValue(fwDownloadStatus)
        if (fwDownloadStatus != null && fwDownloadStatus.getErrorCode() == 5) {
            val installTime = fwDownloadStatus.getInstallTime()
            if (installTime > 0) {
                // Observable.timer runs on RxJava's computation scheduler, which is why postValue
                // is used; with an install time of 30, the code 6 update arrives about 30 seconds
                // later.
                Observable.timer(installTime.toLong(), TimeUnit.SECONDS).subscribe {
                    fwDownloadStatus.setErrorCode(6)
                    downloadStatusLive.postValue(fwDownloadStatus)
                }
            } else {
                // A zero or negative install time switches to code 6 at once.
                fwDownloadStatus.setErrorCode(6)
                downloadStatusLive.postValue(fwDownloadStatus)
            }
        }
    }

    private fun createDeviceInfoLive(): MediatorLiveData<RobotBaseDeviceInfo?> {
        val mediatorLiveData = MediatorLiveData<RobotBaseDeviceInfo?>()
        // Reruns on every device list change. The first robot whose MD5 id equals
        // targetDeviceIdMd5 is chosen, and null is posted when none matches or the match is not an
        // ALRobotDevice.
        mediatorLiveData.addSource(mTPIoTClientManager.getDeviceListLiveData()) { list: List<BaseALIoTDevice> ->
            val device = list.firstOrNull { it.isRobot() && it.getDeviceIdMD5() == targetDeviceIdMd5 }
            mediatorLiveData.postValue((device as? ALRobotDevice)?.getRobotBaseDeviceInfo())
        }
        return mediatorLiveData
    }

    private fun createRobotStateLive(): MediatorLiveData<RobotState> {
        val mediatorLiveData = MediatorLiveData<RobotState>()
        mediatorLiveData.addSource(deviceInfoLive) { info: RobotBaseDeviceInfo? ->
            if (info != null) {
                val curRobotState = info.getCurRobotState()
                // Null states are ignored and an equal state is not posted again, so observers see
                // only changes.
                if (curRobotState != null && mediatorLiveData.value != curRobotState) {
                    mediatorLiveData.postValue(curRobotState)
                }
            }
        }
        return mediatorLiveData
    }

    fun getErrorCodeLive(): MutableLiveData<Int> {
        return errorCodeLive
    }

    /**
     * Runs the sync on the io scheduler, delivers on the main thread, and tells the client manager
     * the setup request finished once the chain ends.
     */
    fun fetchLatestFirmwareInfo() {
        (mRobotSetupRepository.syncComponentInfoAndDeviceInfo() as Observable<Boolean>).flatMap { sync: Boolean ->
            val deviceContext = mRobotSetupRepository.getIoTDeviceContext() as TPRobotDeviceContext?
            val robotBaseDeviceInfo = deviceContext?.getRobotDevice()?.getRobotBaseDeviceInfo()
            // Fetching firmware requires that the sync reported true, the context holds a robot
            // base device info and it has a robot component; any other outcome falls through to
            // the empty wrapper below.
            if (sync && robotBaseDeviceInfo != null) {
                val deviceContext1 = mRobotSetupRepository.getIoTDeviceContext() as TPRobotDeviceContext?
                if (deviceContext1?.getRobotComponent() != null) {
                    AppLog.logError("getFirmwareLatestInfoAndDeviceInfo get Device Info\u6210\u529f")
                    // Sends the device name only while the onboarding flow has not marked device
                    // info as saved; that request is fire-and-forget and does not hold back the
                    // firmware query.
                    if (!onBoardingViewModel.getDeviceInfoSaved().get()) {
                        val deviceName = onBoardingViewModel.getDeviceName().get()
                        val bean = QuickSetupDeviceInfoBean(deviceName, null)
                        mRobotSetupRepository.setQuickSetupExtraInfo(bean).subscribe()
                    }
                    return@flatMap fetchFirmwareList(robotBaseDeviceInfo)
                }
            }
            AppLog.logError("getFirmwareLatestInfoAndDeviceInfo get Device Info\u5931\u8d25")
            Observable.just(IoTDataWrapper<ThingFirmware>())
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { mTPIoTClientManager.onSetupRequestFinished() }
            .subscribe({ wrapper: IoTDataWrapper<ThingFirmware> ->
                if (wrapper.getData() != null) {
                    // Code 0 means a firmware was found; code 1 covers a failed sync, an empty
                    // list and any error reaching the handler below.
                    latestFirmwareLive.postValue(ApiResult(0, wrapper.getData()))
                } else {
                    AppLog.logError("getFirmwareLatestInfoAndDeviceInfo get fw\u5931\u8d25\u6216\u6ca1\u6709\u65b0\u56fa\u4ef6")
                    latestFirmwareLive.postValue(ApiResult(1, null))
                }
            }, { _: Throwable ->
                latestFirmwareLive.postValue(ApiResult(1, null))
            })
    }

    fun getLatestFirmwareLive(): MutableLiveData<ApiResult<ThingFirmware>> {
        return latestFirmwareLive
    }

    fun getDownloadStatusLive(): MutableLiveData<FwDownloadStatus?> {
        return downloadStatusLive
    }

    fun enableAutoUpdate(time: Int) {
        // Turns auto update on with the caller's time; the outcome is only logged.
        val autoUpdateBean = AutoUpdateBean(true, time, 120)
        mRobotSetupRepository.setThingAutoUpdateInfo(autoUpdateBean)
            .doOnError { e: Throwable -> AppLog.logDebugTagged(RobotSetupViewModel.TAG, "saveAutoUpdateConfig error:" + e.message) }
            .doOnComplete { AppLog.logDebugTagged(RobotSetupViewModel.TAG, "saveAutoUpdateConfig success") }
            .subscribe()
    }

    fun initialize(onBoardingViewModel: RobotSetupViewModel) {
        this.onBoardingViewModel = onBoardingViewModel
        // Resolved through PresenterProvider with the application context rather than passed in.
        mTPIoTClientManager = PresenterProvider.providePresenter(AppContextHolder.get(), TPIoTClientManager::class.java) as TPIoTClientManager
        val deviceId: CharSequence? = onBoardingViewModel.getDeviceId()
        if (deviceId != null && deviceId.length != 0) {
            targetDeviceIdMd5 = Codec.md5(onBoardingViewModel.getDeviceId())
        }
        // Must follow the MD5 step, since the repository is looked up by targetDeviceIdMd5.
        mRobotSetupRepository = RepositoryLookup.forRobotDeviceId(targetDeviceIdMd5, RobotSetupRepository::class.java)
    }

    fun startDownload() {
        // Each emitted status goes through handleDownloadStatus, and a failure goes through
        // handleFirmwareError.
        mRobotSetupRepository.startFirmwareDownload()
            .doOnNext { status: FwDownloadStatus -> handleDownloadStatus(status) }
            .doOnError { e: Throwable -> handleFirmwareError(e) }
            .subscribe()
    }

    fun linkRepository() {
        // Gives the shared onboarding view model the same repository this class uses, so
        // initialize must have run first.
        onBoardingViewModel.setRepository(mRobotSetupRepository)
    }
}
