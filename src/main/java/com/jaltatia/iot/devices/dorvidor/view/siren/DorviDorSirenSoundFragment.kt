/*
 * Shows a siren volume seek bar and a list of siren tones that can be previewed, backed by a
 * SirenView presenter found in onAttach. The presenter's sirenVolumeData stream fills the tone
 * list and its sirenStatusData stream sets the current volume and tone. A config that arrives
 * before the list is held in pendingSirenType until the list appears. Playing a tone sends an ON
 * command and then starts a timer that marks the row stopped after the reported time. Stopping
 * sends an OFF command and clears currentSiren once it completes.
 */
package com.jaltatia.iot.devices.dorvidor.view.siren

import android.content.Context
import android.widget.SeekBar
import app.logging2.AppLog
import io.reactivex.Observable
import com.jaltatia.iot.Utils.extension.DisposableExtKt
import com.jaltatia.iot.Utils.extension.SeekBarExtKt
import com.jaltatia.iot.databinding.FragmentDorviDorSirenSoundBinding
import com.jaltatia.iot.devices.dorvidor.adapter.SirenTypeAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtapocameranetwork.model.OptionSwitch
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenTypeList
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenVolume
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import siren.SirenTypeItem

class DorviDorSirenSoundFragment : IoTMVVMBaseFragment<FragmentDorviDorSirenSoundBinding>(),
    SeekBar.OnSeekBarChangeListener, SirenTypeAdapter.SirenTypeCallback {
    companion object {
        private const val TAG = "DorviDor"
    }

    /**
     * Every use goes through a null check, so if no host implements SirenView, presenter-driven
     * actions do nothing.
     */
    private var presenter: SirenView? = null
    private lateinit var mSirenTypeAdapter: SirenTypeAdapter
    /**
     * Set once the first tone list arrives; until then a config's tone is parked in
     * pendingSirenType rather than selected.
     */
    private var adapterReady = false
    private var pendingSirenType: String? = null
    /**
     * Type name of the tone being previewed; set when playing starts and cleared only when an OFF
     * command completes.
     */
    private var currentSiren: String? = null
    /**
     * Holds the ON command subscription, later replaced by the stop timer; it is disposed before
     * each replacement and in onDestroyView.
     */
    private var countdownDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_dorvi_dor_siren_sound
    }

    override fun initView() {
        presenter?.setSirenVolume(getString(R.string.camera_hub_siren_sound_settings))
        mBinding.volumeSeekBar.setOnSeekBarChangeListener(this)
        mSirenTypeAdapter = SirenTypeAdapter(requireContext(), viewLifecycleOwner).apply {
            // Read once when the adapter is built, and false when there is no presenter.
            playDisabled = presenter?.isSirenEnabled ?: false
            setCallback(this@DorviDorSirenSoundFragment)
        }
        mBinding.sirenTypeList.adapter = mSirenTypeAdapter
    }

    override fun setupObservers() {
        presenter?.sirenVolumeData?.observe(viewLifecycleOwner) { updateSirenTypesView(it) }
        presenter?.sirenStatusData?.observe(viewLifecycleOwner) { handleSirenConfig(it) }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first, with the parent fragment as fallback.
        presenter = context as? SirenView ?: parentFragment as? SirenView
    }

    override fun onBackPressed(): Boolean {
        // Ends any preview before leaving, so the tone does not keep sounding.
        stopCurrentSiren()
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        DisposableExtKt.disposeSafely(countdownDisposable)
        super.onDestroyView()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The label follows the snapped level while dragging, e.g. raw progress 20 shows 30.
        mBinding.volume = snapProgressToLevel(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * On release the thumb animates to its level, e.g. 50 snaps to 60 (HIGH), then any preview
     * stops and the chosen volume is shown as a toast.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar == mBinding.volumeSeekBar) {
            val snapped = snapProgressToLevel(seekBar.progress)
            SeekBarExtKt.setProgressAnimated(mBinding.volumeSeekBar, snapped)
            stopCurrentSiren()
            presenter?.showToast(getSelectedVolume())
        }
    }

    /**
     * Any unrecognised volume string falls back to 0, the same as LOW.
     */
    private fun volumeToProgress(volume: String): Int = when (volume) {
        SirenVolume.LOW.value -> 0
        SirenVolume.NORMAL.value -> 30
        SirenVolume.HIGH.value -> 60
        else -> 0
    }

    /**
     * Only updates the row after timeLeft seconds on the main thread; no OFF command is sent from
     * here.
     */
    private fun startCountdownToStop(choose: SirenTypeItem, timeLeft: Int) {
        AppLog.logAlert(TAG, "countdownToStopSiren timeLeft: $timeLeft")
        DisposableExtKt.disposeSafely(countdownDisposable)
        // Marks the item as no longer playing once the siren's remaining time has passed
        countdownDisposable = Observable.timer(timeLeft.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                AppLog.logAlert(TAG, "countdownToStopSiren doOnNext")
                choose.isPlaying = false
                mSirenTypeAdapter.updateItem(choose)
            }.subscribe()
    }

    private fun getSelectedVolume(): String {
        val progress = snapProgressToLevel(mBinding.volumeSeekBar.progress)
        // snapProgressToLevel only returns 0, 30 or 60, so the empty-string branch is not reached.
        return when (progress) {
            0 -> SirenVolume.LOW.value
            30 -> SirenVolume.NORMAL.value
            60 -> SirenVolume.HIGH.value
            else -> ""
        }
    }

    private fun handleSirenConfig(sirenConfig: SirenConfig?) {
        if (sirenConfig == null) return

        val progress = volumeToProgress(sirenConfig.volume)
        SeekBarExtKt.setProgressAnimated(mBinding.volumeSeekBar, progress)
        mBinding.volume = progress

        // The tone is selected now if the list exists, otherwise it is applied by
        // updateSirenTypesView.
        if (adapterReady) {
            pendingSirenType = null
            mSirenTypeAdapter.selectByTypeName(sirenConfig.sirenType)
        } else {
            pendingSirenType = sirenConfig.sirenType
        }
    }

    // Maps raw seek bar progress onto one of the three volume levels
    private fun snapProgressToLevel(progress: Int): Int = when (progress) {
        in 0..15 -> 0
        in 16..44 -> 30
        in 45..60 -> 60
        else -> 0
    }

    private fun stopCurrentSiren() {
        // The row is reset even when presenter is null; only the OFF command needs the presenter.
        currentSiren?.let {
            mSirenTypeAdapter.updatePlaying(it, false)
        }
        val presenter = presenter ?: return
        DisposableExtKt.disposeSafely(countdownDisposable)
        // A local copy lets the mutable property be smart-cast to non-null.
        val currentSiren = currentSiren
        if (currentSiren != null) {
            presenter.createSirenCommand(
                OptionSwitch.OFF.raw,
                currentSiren
            )
                .doOnComplete {
                    this.currentSiren = null
                }
                .subscribe()
        }
    }

    private fun updateSirenTypesView(sirenTypeList: SirenTypeList?) {
        sirenTypeList?.run {
            adapterReady = true
            // Each entry is wrapped in a SirenTypeItem and replaces the adapter's items.
            val models = this.sirenTypeList.map { SirenTypeItem(it) }
            mSirenTypeAdapter.setItems(models)
            pendingSirenType?.let {
                mSirenTypeAdapter.selectByTypeName(it)
                pendingSirenType = null
            }
        }
    }

    override fun onSirenTypeSelected(choose: SirenTypeItem) {
        // Any preview is stopped before the new tone is sent to the presenter.
        stopCurrentSiren()
        presenter?.setSirenTone(choose.typeName)
    }

    override fun onSirenTypeStopped(choose: SirenTypeItem) {
        val preSiren = currentSiren
        AppLog.logAlert(TAG, "onStop siren: $choose. preSiren: $preSiren")
        val presenter = presenter ?: return
        DisposableExtKt.disposeSafely(countdownDisposable)
        // OFF is sent for the tapped item's type, which may differ from currentSiren.
        presenter.createSirenCommand(
            OptionSwitch.OFF.raw,
            choose.typeName
        )
            .doOnComplete {
                this.currentSiren = null
            }
            .subscribe()
    }

    override fun onSirenTypePlayed(choose: SirenTypeItem) {
        val preSiren = currentSiren
        AppLog.logAlert(TAG, "onPlay siren: $choose. preSiren: $preSiren")
        val presenter = presenter ?: return
        // If another tone was playing, its row is marked stopped and its countdown is dropped.
        preSiren?.let {
            if (it != choose.typeName) {
                this.mSirenTypeAdapter.updatePlaying(it, false)
            }
            DisposableExtKt.disposeSafely(countdownDisposable)
        }
        this.currentSiren = choose.typeName

        // When the ON response arrives, doOnNext replaces this subscription with the timer
        // subscription.
        countdownDisposable = presenter.createSirenCommand(
            OptionSwitch.ON.raw,
            choose.typeName
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                choose.isPlaying = false
                mSirenTypeAdapter.updateItem(choose)
            }.doOnNext {
                currentSiren = choose.typeName
                // Defaults to 5 seconds when the response has no time; e.g. timeLeft 12 marks the
                // row stopped after 12 seconds.
                val timeLeft = it.timeLeft ?: 5
                startCountdownToStop(choose, timeLeft)
            }
            .subscribe()
    }
}
