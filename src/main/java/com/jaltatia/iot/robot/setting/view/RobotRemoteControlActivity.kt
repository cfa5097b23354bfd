/*
 * Screen for steering a robot by hand and starting quick actions from a direction pad. Holding the
 * pad sends a direction code to the view model and starts a pulse animation, and releasing it
 * sends code 4. The other buttons start spot cleaning, send the robot to charge, toggle
 * clean-while-moving, open the clean-settings sheet or start a leave-dock countdown. LiveData
 * observers keep the robot state, connection, countdown, clean config and mop flags in fields, and
 * the click handlers read those fields to pick a dialog or command. onStop ends direction control,
 * and onDestroy cancels the animators, pending handler callbacks and the event subscription.
 */
package com.jaltatia.iot.robot.setting.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.Utils.extension.DisposableExtKt
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showResIdWithAction
import com.jaltatia.iot.databinding.ActivityRobotRemoteControlBinding
import com.jaltatia.iot.robot.detail.model.RobotCleanConfigType
import com.jaltatia.iot.robot.detail.view.RobotDetailActivity
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotRemoteControlViewModel
import com.jaltatia.iot.robot.widget.RobotCleaningSettingBottomFragment
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView
import com.jaltatia.iot.robot.widget.remotecontrol.ButtonsWithoutDownControlView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.AtBaseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.CleanState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.PauseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState
import eventsource.ActivityZoneOverviewPresenterApi
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.robot.ui.RobotUiUtils

/**
 * Gets long-press and release callbacks from the pad view and click callbacks through the data
 * binding's click handler.
 */
class RobotRemoteControlActivity :
    RobotBaseSettingsActivity<ActivityRobotRemoteControlBinding, RobotRemoteControlViewModel>(RobotRemoteControlViewModel::class.java),
    View.OnClickListener, ButtonsWithoutDownControlView.LongPressListener {
    companion object {
        /**
         * Launches this screen with the device's MD5 id under the "device_id_md5" extra.
         */
        fun start3(context: Context, deviceIdMD5: String) {
            Intent(context, RobotRemoteControlActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
                context.startActivity(this)
            }
        }
    }

    /**
     * Lets only one error dialog show at a time; it is cleared when OK is tapped and when
     * statusLiveData4 reports success.
     */
    private var dialogShowing = false
    private var robotState: RobotState? = null
    private var cleaningSettingFragment: RobotCleaningSettingBottomFragment? = null
    private var subscription: Disposable? = null

    /**
     * Set by the first direction long-press so the spot animation starts once; cleared when the
     * robot reaches its base.
     */
    private var animationStarted = false
    /**
     * True while the leave-dock countdown runs; it forces mode 1 and stops another countdown from
     * starting.
     */
    private var countdownRunning = false
    private var dataLoaded = true
    private var cleanConfig = RobotCleanConfig()
    /**
     * Both mop flags start true, and their observers pass a value on to the sheet only when it
     * differs from the stored one.
     */
    private var mopSupported = true
    private var mopEquipped = true
    /**
     * One AnimatorSet is built lazily and reused for the spot animation; it is cancelled on
     * arrival at base and in onDestroy.
     */
    private val animatorSet by lazy {
        AnimatorSet()
    }

    /**
     * Spins the charge icon one full turn per second and repeats until the countdown ends or the
     * screen is destroyed.
     */
    private val rotateAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivCharge, "rotation", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            duration = 1000L
        }
    }

    /**
     * Starts from the view model's connection check and follows connectedLiveData; it gates the
     * settings sheet, the clean-while-moving toggle and direction commands.
     */
    private var spotCleanEnabled = true

    /**
     * The countdown wins over robot state: mode 1 while it runs, 0 at base, and 2 for any other
     * state including null. A robot at base during a countdown therefore still shows mode 1.
     */
    private fun updateCleanButtonState() {
        binding.setMode(
            if (countdownRunning) {
                1
            } else if (robotState is AtBaseState) {
                0
            } else {
                2
            }
        )
    }

    private fun showErrorDialog(content: String?) {
        // A second error while a dialog is up is dropped, not queued.
        if (!dialogShowing) {
            dialogShowing = true
            TPMaterialDialogV3.Builder(this)
                .setMessageText(content)
                .setPositiveButtonResListener(R.string.common_ok) {
                    dialogShowing = false
                }
                .show()
        }
    }

    private fun showMessage(content: String?) {
        RobotUiUtils.showMessageDialog(this, content.orEmpty())
    }

    /**
     * Maps a nonzero command error to a message. The -3003 and -3001 cases use the unguarded
     * message dialog, and codes not listed fall back to the common failure toast.
     */
    private fun handleErrorCode(errorCode: Int) {
        when (errorCode) {
            -3008 -> showErrorDialog(
                getString(
                    R.string.robot_power_switch_turn_off,
                )
            )

            -3007 -> {
                // Acts only when the switch is on; it turns the switch off and tells the view
                // model, so the error is shown once per failed toggle.
                if (binding.switchCleanWhileMoving.isChecked) {
                    setSwitchStatus(false)
                    showErrorDialog(
                        getString(
                            R.string.robot_something_wrong,
                        ),
                    )
                }
            }

            -3006 -> showErrorDialog(
                getString(
                    R.string.robot_something_wrong,
                )
            )

            -3005 -> showErrorDialog(
                getString(R.string.robot_operation_start_clean_failed_upgrading),
            )

            -3003 -> showMessage(
                getString(
                    R.string.robot_operation_start_clean_failed_emptying,
                )
            )

            -3001 -> {
                showMessage(
                    getString(
                        R.string.robot_operation_start_clean_failed_low_battery,
                    )
                )
            }

            else -> showCommonFailed()
        }
    }

    /**
     * Changes the switch and sends the new standby state to the view model, whereas
     * sweepWalkLiveData only sets the switch.
     */
    private fun setSwitchStatus(status: Boolean) {
        binding.switchCleanWhileMoving.isChecked = status
        viewModel.setStandbyState(status)
    }

    /**
     * The blue negative action sends the robot to charge, and the positive action closes the
     * dialog without a command.
     */
    private fun showStopTaskDialog() {
        TPLongMaterialDialogV2.Builder(this)
            .setMessage(R.string.robot_confirm_finish_clean_tips)
            .setNegativeActionRes(R.string.robot_stop_task_to_goto_charge, R.color.common_iot_main_blue) {
                viewModel.goCharge()
            }
            .setPositiveActionResDefault(R.string.common_cancel) {}
            .setCancelable(true)
            .setCanceledOnTouchOutsideFlag(true)
            .create()
            .show()
    }

    /**
     * Confirms spot cleaning while a task is active; only the negative action sends startClean.
     */
    private fun showSpotCleaningDialog() {
        TPLongMaterialDialogV2.Builder(this)
            .setMessage(R.string.robot_start_spot_cleaning_tips)
            .setNegativeActionRes(R.string.robot_start_spot_cleaning, R.color.common_iot_main_blue) {
                viewModel.startClean()
            }
            .setPositiveActionResDefault(R.string.robot_continue_clean) {}
            .setCancelable(true)
            .setCanceledOnTouchOutsideFlag(true)
            .create()
            .show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_remote_control
    }

    override fun initView() {
        super.initView()
        binding.remoteControlView.setOnLongPressListener(this)
        // Reads the connection once here, before connectedLiveData delivers updates.
        spotCleanEnabled = viewModel.isDeviceConnected()
        // Shows mode 2 until the first robot state arrives.
        binding.setMode(2)
    }

    override fun loadData() {
        super.loadData()
        viewModel.apply {
            loadCleanWhileMoving()
            // Uses the same "global" setting type that saveCleanConfig writes to.
            subscribeSettingType("global")
            postConnectedState()
        }
    }

    override fun initBinding() {
        super.initBinding()
        binding.setClickHandler(this)
        binding.setViewModel(viewModel)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.apply {
            errorCodeLiveData.observe(
                this@RobotRemoteControlActivity
            ) { event ->
                val errorCode = event?.getContent() ?: return@observe
                // Code 0 means success and is ignored here.
                if (errorCode != 0) {
                    handleErrorCode(errorCode)
                }
            }
            commandResultLiveData.observe(
                this@RobotRemoteControlActivity
            ) { event ->
                val errorCode = event?.getContent() ?: return@observe
                // Success opens the detail screen. Emptying and low battery get message dialogs
                // directly, and every other code goes through handleErrorCode.
                when (errorCode) {
                    0 -> {
                        RobotDetailActivity.start(this@RobotRemoteControlActivity, deviceIdMd5)
                    }

                    -3003 -> {
                        showMessage(
                            getString(
                                R.string.robot_operation_start_clean_failed_emptying,
                            )
                        )
                    }

                    -3001 -> {
                        showMessage(
                            getString(
                                R.string.robot_operation_start_clean_failed_low_battery,
                            )
                        )
                    }

                    else -> {
                        handleErrorCode(errorCode)
                    }
                }
            }
            goChargeLiveData.observe(this@RobotRemoteControlActivity) { result: Boolean ->
                if (result) {
                    // 开始回充启动任务详情界面
                    RobotDetailActivity.start(this@RobotRemoteControlActivity, deviceIdMd5)
                } else {
                    showCommonFailed()
                }
            }
            // The settings icon is visible only while clean-while-moving is on.
            sweepWalkLiveData.observe(this@RobotRemoteControlActivity) { event ->
                val status = event?.getContent() ?: return@observe
                binding.switchCleanWhileMoving.isChecked = status
                binding.ivCleanSettings.visibility = if (status) View.VISIBLE else View.GONE
            }
            robotStateLiveData.observe(this@RobotRemoteControlActivity) { state: RobotState? ->
                this@RobotRemoteControlActivity.robotState = state
                // Cancelling runs the listener that resets the icons, and clearing
                // animationStarted lets the next long-press start the animation again.
                if (state is AtBaseState && animatorSet.isRunning) {
                    animationStarted = false
                    animatorSet.cancel()
                }
                updateCleanButtonState()
            }
            statusLiveData4.observe(this@RobotRemoteControlActivity) { event ->
                val status = event?.getContent() ?: return@observe
                // Success clears dialogShowing so the next error can open a dialog.
                if (status) {
                    dataLoaded = false
                    dialogShowing = false
                } else {
                    showCommonFailed()
                }
            }
            // Keeps the latest config for the next sheet and pushes it into a sheet that is
            // already open.
            chargeStateLiveData.observe(this@RobotRemoteControlActivity) { config: RobotCleanConfig ->
                cleanConfig = config
                cleaningSettingFragment?.setCleanConfig(config)
            }
            configSavedLiveData.observe(this@RobotRemoteControlActivity) { newState ->
                if (!newState) {
                    showResIdWithAction(R.string.operation_failed_try_again)
                }
            }
            componentLiveData.observe(this@RobotRemoteControlActivity) {
                // Only a change in mop support is forwarded, so repeated emissions don't update
                // the sheet.
                if (mopSupported != it.isSupportMopMode()) {
                    mopSupported = it.isSupportMopMode()
                    cleaningSettingFragment?.setSupportMop(mopSupported)
                }
            }

            roomLiveData.observe(this@RobotRemoteControlActivity) {
                // A null room counts as no mop equipped.
                val mopEquipped = it?.isMopEquipped ?: false
                if (mopEquipped != this@RobotRemoteControlActivity.mopEquipped) {
                    cleaningSettingFragment?.setMopEquipped(mopEquipped)
                    this@RobotRemoteControlActivity.mopEquipped = mopEquipped
                }
            }

            connectedLiveData.observe(this@RobotRemoteControlActivity) {
                spotCleanEnabled = it
            }

            awayStationTimeLiveData.observe(this@RobotRemoteControlActivity) {
                // A nonzero time starts the countdown, and further times are ignored while one
                // runs; the value is the postDelayed delay in milliseconds, so 5000 keeps mode 1
                // for five seconds.
                if (it != 0L && !countdownRunning) {
                    countdownRunning = true
                    binding.setMode(1)
                    rotateAnimator.start()
                    // When the delay ends the spinner stops, the flag clears and the mode is
                    // worked out again from the current robot state.
                    mHandler.postDelayed({
                        rotateAnimator.cancel()
                        countdownRunning = false
                        updateCleanButtonState()
                    }, it!!)
                }
            }
        }
    }

    /**
     * The left icon shrinks to 0.55 scale over 300 ms while the right fades in over 50 ms, and
     * then the right pulses alpha 1 to 0.4 to 1 every 4 s without end. Only cancelling stops it,
     * and the cancel listener restores scale 1 and alpha 0.
     */
    private fun startSpotAnimations() {
        val animatorLeftX = ObjectAnimator.ofFloat(binding.ivLeft, "scaleX", 1f, 0.55f)
        val animatorLeftY = ObjectAnimator.ofFloat(binding.ivLeft, "scaleY", 1f, 0.55f)
        val animatorRightAlphaIn = ObjectAnimator.ofFloat(binding.ivRight, "alpha", 0f, 1f)
        val animatorRightAlphaOut = ObjectAnimator.ofFloat(binding.ivRight, "alpha", 1f, 0.4f, 1f)

        animatorLeftX.duration = 300L
        animatorLeftY.duration = 300L
        animatorRightAlphaIn.duration = 50L
        animatorRightAlphaOut.duration = 4000L
        animatorRightAlphaOut.repeatCount = ObjectAnimator.INFINITE

        animatorSet.play(animatorLeftX).with(animatorLeftY).with(animatorRightAlphaIn)
            .before(animatorRightAlphaOut)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
                binding.ivLeft.scaleX = 1f
                binding.ivLeft.scaleY = 1f
                binding.ivRight.alpha = 0f
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.layoutRight.id -> {
                // While cleaning, mapping or paused, the user must confirm spot cleaning. At base
                // without charge-pose cleaning support, a tip is shown and no command is sent; in
                // any other state cleaning starts at once.
                if (robotState is CleanState || robotState is BuildMapState || robotState is PauseState) {
                    showSpotCleaningDialog()
                } else {
                    if (robotState is AtBaseState) {
                        if (!viewModel.isChargePoseCleanSupported) {
                            TPMaterialDialogV3.Builder(this)
                                .setMessage(R.string.robot_start_spot_clean_at_base_tips)
                                .setPositiveButtonRes(R.string.common_ok)
                                .show()
                            return
                        }
                    }
                    viewModel.startClean()
                }
            }

            binding.layoutDown.id -> {
                // A busy robot gets the stop-and-charge dialog, a robot at base gets a notice, and
                // any other state is sent to charge directly.
                if (robotState is CleanState || robotState is BuildMapState || robotState is PauseState) {
                    showStopTaskDialog()
                } else {
                    if (robotState is AtBaseState) {
                        showMessage(
                            getString(
                                R.string.robot_already_in_charge_tips,
                            )
                        )
                    } else {
                        viewModel.goCharge()
                    }
                }
            }

            binding.ivCleanSettings.id -> {
                // When disconnected, a 100 ms vibration replaces the sheet.
                if (!spotCleanEnabled) {
                    VibratorUtils.vibrateIfEnabled(this, 100)
                    return
                }
                // Each tap builds a new sheet from the stored config and mop flags, and it
                // replaces the reference the observers update.
                cleaningSettingFragment = RobotCleaningSettingBottomFragment.newInstance(
                    cleanConfig,
                    mopSupported,
                    mopEquipped,
                )
                cleaningSettingFragment?.setCleanConfigChangedListener(object :
                        RobotMapCleanConfigView.RobotCleanConfigChangedListener {
                    override fun onCleanConfigUpdated(cleanConfig: RobotCleanConfig) {
                        viewModel.saveCleanConfig(cleanConfig, "global")
                    }

                    // Only a full config update is saved; single item changes are ignored.
                    override fun onCleanConfigItemChanged(
                        configType: RobotCleanConfigType,
                        selectPosition: Int,
                    ) {
                    }

                })
                cleaningSettingFragment?.showSheet(supportFragmentManager)
            }

            binding.layoutUp.id -> {
                // The toggle flips only when connected, but the vibration happens either way.
                if (spotCleanEnabled) {
                    binding.switchCleanWhileMoving.apply {
                        setSwitchStatus(!isChecked)
                    }
                }
                VibratorUtils.vibrateIfEnabled(this, 100)
            }

            binding.btnLeaveDock.id -> {
                // Only requests the away time; the countdown starts when awayStationTimeLiveData
                // emits it.
                viewModel.loadAwayStationTime()
            }
        }
    }

    override fun onLongPress() {
        // Direction commands need a connection; otherwise the press only vibrates.
        if (spotCleanEnabled) {
            sendClickedDirection()
        } else {
            VibratorUtils.vibrateIfEnabled(this, 100)
        }
    }

    override fun onLongPressUp() {
        if (spotCleanEnabled)
            // Release sends 4, the same code an unmapped pad area gives, and does nothing when
            // disconnected.
            viewModel.setDirection(4)
    }

    /**
     * Turns the touched pad area into a direction code: 0 gives 3, 1 gives 1, 2 gives 2, 3 gives
     * 0, and any other area gives 4. Touching area 0 therefore sends setDirection(3).
     */
    fun sendClickedDirection() {
        val clickedArea = binding.remoteControlView.getClickedArea()
        val direction = when (clickedArea) {
            0 -> 3
            1 -> 1
            2 -> 2
            3 -> 0
            else -> 4
        }
        viewModel.setDirection(direction)
        if (!animationStarted) {
            animationStarted = true
            startSpotAnimations()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is made once per creation and disposed in onDestroy.
        subscribeEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        animatorSet.cancel()
        if (countdownRunning) {
            rotateAnimator.cancel()
        }
        // Drops the pending countdown callback so it cannot touch the views after destroy.
        mHandler.removeCallbacksAndMessages(null)
        disposeSubscription()
    }

    /**
     * Runs each time the screen stops, so direction control ends before any direction command can
     * continue in the background.
     */
    override fun onStop() {
        super.onStop()
        viewModel.run {
            stopDirectionControl()
            exitRemoteControl()
        }
    }

    /**
     * Clears the reference after disposing so the same subscription isn't disposed twice.
     */
    private fun disposeSubscription() {
        DisposableExtKt.disposeSafely(subscription)
        subscription = null
    }

    private fun subscribeEvents() {
        // Events are received on the io scheduler and handled on the main thread, and each one
        // asks the view model to refresh the connection state.
        subscription = ActivityZoneOverviewPresenterApi.observeEvents(AppContext.appContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                viewModel.refreshConnectedState()
            }.subscribe()
    }
}
