/*
 * ViewModel for a robot's remote-control screen, exposing LiveData for connection state,
 * clean-while-moving, away-from-station time, command results and go-to-charge results. Most
 * actions call settingsRepository or detailRepository from the RobotSettingViewModel base through
 * RxJava, and set the loading flag while the request runs. Joystick input goes through a small
 * state machine built from mPendingDirection, mLastRequestDirection and a 300 ms timer, so only
 * one direction request is in flight at a time. loadAwayStationTime switches direction control on,
 * and exitRemoteControl switches it off again.
 */
package com.jaltatia.iot.robot.setting.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libtdp.bean.TDPIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotSwitchCleanParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanModeType
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.StandbyState
import app.util5.ErrorCodeMapper
import event.Event2
import app.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.logging2.AppLog
import location.ActionCallback
import app.device.discovery.TpDeviceHolder

class RobotRemoteControlViewModel(application: Application, robotDeviceContext: TPRobotDeviceContext) :
    RobotSettingViewModel(application, robotDeviceContext) {

    /**
     * Receives 0 on success or a mapped error code on failure, for sweep-walk load and set,
     * direction sends and the away-station time load.
     */
    private val errorCodeMutable = MutableLiveData<Event2<Int>>()
    private val deviceContext4: TPRobotDeviceContext = robotDeviceContext
    val errorCodeLiveData: LiveData<Event2<Int>> = errorCodeMutable

    private val statusMutable = MutableLiveData<Event2<Boolean>>()
    val statusLiveData4: LiveData<Event2<Boolean>> = statusMutable

    /**
     * Receives 0 after startClean succeeds, otherwise the mapped error code.
     */
    private val commandResultMutable = MutableLiveData<Event2<Int>>()
    val commandResultLiveData: LiveData<Event2<Int>> = commandResultMutable

    private val goChargeMutable = MutableLiveData<Boolean>()
    val goChargeLiveData: LiveData<Boolean> = goChargeMutable

    private val sweepWalkMutable = MutableLiveData<Event2<Boolean>>()
    val sweepWalkLiveData: LiveData<Event2<Boolean>> = sweepWalkMutable

    private val awayStationTimeMutable = MutableLiveData<Long>()
    val awayStationTimeLiveData: LiveData<Long> = awayStationTimeMutable

    val chargeStateLiveData = settingsRepository.getPoseCleanConfigLiveData()

    /** 设备连接状态 */
    val connectedLiveData: LiveData<Boolean> by lazy { connectedMutable }

    /** 获取设备状态 */
    private fun fetchDeviceStatus(): Observable<TDPIoTDevice> {
        // Falls back to an empty TDPIoTDevice when there is no ioTDevice or no MD5, or when the
        // device is a user-role device; otherwise it runs a TDP broadcast.
        return deviceContext4.ioTDevice?.let { device ->
            // 用户角色设备不做 TDP 广播
            device.deviceIdMD5
                ?.takeUnless { device.isUserRoleTypeDevice }
                ?.let { queryTdpDevice(it) }
        } ?: Observable.just(TDPIoTDevice())
    }

    /** TDP 广播查询设备 */
    private fun queryTdpDevice(id: String): Observable<TDPIoTDevice> {
        // Errors are logged here and then still passed on to the subscriber.
        return iotClientManager
            .sendTdpBroadcast(AppContext.context, 6, id)
            .map { result -> extractTdpDevice(result) }
            .doOnError {
                AppLog.logDebugTagged(TAG, "doSendTDPBroadcast failed: \n [${it.javaClass.simpleName}] \n cause: ${it.cause} \n ${it.message}")
                it.printStackTrace()
            }
    }

    /** 从连接结果提取 TDP 设备 */
    private fun extractTdpDevice(result: TpDeviceHolder): TDPIoTDevice {
        AppLog.logDebugTagged(TAG, "doSendTDPBroadcast: \n tdpConnectResult.isConnected = " + result.isDefaultType)
        // The holder's device is used only when isDefaultType is true; otherwise an empty
        // TDPIoTDevice is returned.
        return result.deviceContext?.ioTDevice?.tdpDevice?.tdpIoTDevice
            ?.takeIf { result.isDefaultType }
            ?: TDPIoTDevice()
    }

    /** 是否支持充电座姿态清扫 */
    val isChargePoseCleanSupported: Boolean
        get() = deviceContext.robotComponent?.isSupportChargePoseClean() ?: false

    /** 手机是否授权 */
    private val isPermissionGranted: Boolean
        get() = ActionCallback.isAllGranted(getApplication<Application>())

    /** 刷新设备连接状态 */
    fun refreshConnectedState() {
        // Without all permissions the screen is told "disconnected" and no broadcast is sent.
        if (!isPermissionGranted) {
            connectedMutable.postValue(false)
            return
        }
        // The broadcast result is discarded; the connected flag is read again from
        // isDeviceConnected once the broadcast emits.
        Observable.just(true)
            .flatMap { fetchDeviceStatus() }
            .doOnNext { connectedMutable.postValue(isDeviceConnected()) }
            .subscribe()
    }

    private val connectedMutable by lazy { MutableLiveData(isDeviceConnected()) }

    fun isDeviceConnected(): Boolean {
        // False when no robot client exists for this MD5.
        return TPIoTClientManager.getRobotClient(deviceContext4.deviceIdMD5)?.isLocalAvailable() ?: false
    }

    /** 更新机器人本地状态 */
    fun applyRobotOperation(operation: RobotState.RobotOperation) {
        // The local state machine is updated first, then the repository's client session is reset.
        deviceContext4.curRobotState?.operate(operation)
        settingsRepository.resetClientSession()
    }

    /** 加载边走边扫状态 */
    fun loadCleanWhileMoving() {
        val singleOffer = settingsRepository.getSweepWalk()
            .doOnSubscribe { loading.set(true) }
            .doFinally { loading.set(false) }
            .subscribe({ result ->
                sweepWalkMutable.setValue(Event2(result.sweepWalk))
                errorCodeMutable.setValue(Event2(0))
            }, {
                errorCodeMutable.setValue(Event2(ErrorCodeMapper.getErrorCode(it)))
            })

        singleOffer.addTo(disposables)
    }

    /** 开始清扫 */
    fun startClean() {
        // Requests a pose-type clean; on success the detail repository records PoseType with a
        // null map id.
        val params = RobotSwitchCleanParams(
            true, RobotCleanModeType.PoseType.value, null,
            true, false, null, null, null
        )
        val singleOffer = detailRepository.switchClean(params)
            .doOnSubscribe {
                // Marks the robot status as changing before the request; in this class the mark is
                // cleared only on failure.
                detailRepository.setChangingRobotStatus(true)
                loading.set(true)
            }
            .doFinally { loading.set(false) }
            .subscribe({
                applyRobotOperation(RobotState.RobotOperation.START_CLEAN)
                detailRepository.setCleanModeAndMapId(RobotCleanModeType.PoseType, null)
                commandResultMutable.postValue(Event2(0))
            }, {
                detailRepository.setChangingRobotStatus(false)
                val errorCode = ErrorCodeMapper.getErrorCode(it)
                // On error code -3001, and only when the observed state is StandbyState, local
                // state is moved as if going to charge; the error code is still posted afterwards.
                if (errorCode == -3001) {
                    val state = robotStateLiveData.value
                    if (state is StandbyState) {
                        applyRobotOperation(RobotState.RobotOperation.GOTO_CHARGE)
                    }
                }
                commandResultMutable.postValue(Event2(errorCode))
            })

        singleOffer.addTo(disposables)
    }

    fun exitRemoteControl() {
        settingsRepository.setDirectionControl(false).subscribe()
    }

    /**
     * mLastRequestDirection is non-null while a send is in flight, and mPendingDirection holds the
     * latest requested direction that has not been sent yet.
     */
    private var mDirectionDisposable: Disposable? = null
    private var mLastRequestDirection: Int? = null
    private var mPendingDirection: Int? = null

    /** 设置遥控方向，方向与正在发送的不同时立即发送 */
    fun setDirection(direction: Int) {
        // Example: with 1 in flight, setDirection(1) only stores 1 as pending. The resend comes
        // when the reply and the 300 ms gap are both over. setDirection(2) clears the gap instead,
        // so 2 goes out as soon as the reply for 1 arrives.
        mPendingDirection = direction
        if (mLastRequestDirection == null || mLastRequestDirection != direction) {
            clearDirectionTimer()
            requestDirectionUpdate()
        }
    }

    private fun requestDirectionUpdate() {
        mPendingDirection?.also { direction ->
            Observable.just(true)
                .filter {
                    // Blocks the send while another request is in flight or the timer gap is open;
                    // the direction stays pending until a reply, an error or the timer completion
                    // calls this method again.
                    return@filter mLastRequestDirection == null && !timeOutFlag
                }
                .flatMap {
                    // The slot is claimed before the send is subscribed, so re-entrant calls are
                    // filtered out.
                    mLastRequestDirection = direction
                    mPendingDirection = null
                    startTimeoutTimer()
                    settingsRepository.setDirection(direction)
                }
                .doOnNext {
                    // 重置
                    mLastRequestDirection = null
                    // Sends the next pending direction; if none is pending, stopDirectionControl
                    // runs and also clears the timer.
                    requestDirectionUpdate()

                }.doOnError {
                    // 停止计时器
                    clearDirectionTimer()
                    // 重置
                    mLastRequestDirection = null
                    // The timer was cleared just above, so a pending direction is retried without
                    // waiting for the gap.
                    requestDirectionUpdate()
                    errorCodeMutable.setValue(Event2(ErrorCodeMapper.getErrorCode(it)))
                }
                .subscribe()
                .also { if (!it.isDisposed) mDirectionDisposable = it }
        } ?: run {
            stopDirectionControl()
        }
    }

    fun stopDirectionControl() {
        // mPendingDirection is left unchanged here.
        mDirectionDisposable?.dispose()
        mDirectionDisposable = null
        mLastRequestDirection = null
        clearDirectionTimer()
    }

    /** 防抖动计时器 */
    private var mTimeOutDisposable: Disposable? = null
    /**
     * True from the timer's subscription until it completes or clearDirectionTimer runs.
     */
    private var timeOutFlag = false

    private fun clearDirectionTimer() {
        mTimeOutDisposable?.dispose()
        mTimeOutDisposable = null
        timeOutFlag = false
    }

    private fun startTimeoutTimer() {
        // Replacing the previous timer makes the gap count from the latest send.
        mTimeOutDisposable?.dispose()

        // This opens a 300 ms gap after each send. When it ends, on the main thread, timeOutFlag
        // is reset and any pending direction is retried; disposing it does not retry.
        mTimeOutDisposable = Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnSubscribe { timeOutFlag = true }
            .doOnComplete {
                timeOutFlag = false; requestDirectionUpdate()
            }.subscribe()
    }

    /** 切换到充电模式 */
    fun goCharge() {
        val singleError = detailRepository.switchGotoCharge(true)
            .doOnSubscribe {
                detailRepository.setChangingRobotStatus(true)
                loading.set(true)
            }
            .doFinally { loading.set(false) }
            .subscribe({
                applyRobotOperation(RobotState.RobotOperation.GOTO_CHARGE)
                goChargeMutable.postValue(true)
            }, {
                detailRepository.setChangingRobotStatus(false)
                goChargeMutable.postValue(false)
            })

        singleError.addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any in-flight direction chain and timer when the ViewModel is destroyed.
        stopDirectionControl()
    }

    /** 设置边走边扫 */
    fun setStandbyState(cleanWhileMoving: Boolean) {
        // Despite its name, this sets clean-while-moving; on failure it posts the error and
        // reloads the robot's actual value.
        val singleError = settingsRepository.setSweepWalkEnabled(cleanWhileMoving)
            .doOnSubscribe { loading.set(true) }
            .doFinally { loading.set(false) }
            .subscribe({
                sweepWalkMutable.setValue(Event2(cleanWhileMoving))
                errorCodeMutable.setValue(Event2(0))
            }, {
                errorCodeMutable.setValue(Event2(ErrorCodeMapper.getErrorCode(it)))
                loadCleanWhileMoving()
            })

        singleError.addTo(disposables)
    }

    /** 加载离桩时间，未设置或为 0 时使用 4000 */
    fun loadAwayStationTime() {
        // Turns direction control on and reads awayStationTime from the reply. For example, null
        // or 0 gives 4000, and 2500 stays 2500.
        settingsRepository.setDirectionControl(true)
            .doOnSubscribe {
                loading.set(true)
            }
            .doFinally {
                loading.set(false)
            }.doOnNext {
                val time: Number?
                if (it.awayStationTime != null) {
                    time = if (it.awayStationTime == 0)
                        4000L
                    else it.awayStationTime
                } else {
                    time = 4000L
                }

                time?.let { awayStationTimeMutable.postValue(it.toLong()) }
            }.doOnError {
                errorCodeMutable.setValue(Event2(ErrorCodeMapper.getErrorCode(it)))
            }.subscribe()
    }

    fun postConnectedState() {
        // Posts the current local availability without sending a broadcast.
        connectedMutable.postValue(isDeviceConnected())
    }

    companion object {
        private const val TAG = "RobotRemoteControlViewModel"
    }
}
