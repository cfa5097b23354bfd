/*
 * Lets the user pick a robot voice-package language and download it. loadData fires three view
 * model queries and shows the loading view. The package stream fills voicePackages, the
 * device-state stream supplies the current language name, and updateSelectedPosition highlights
 * the match once both are known. Picking a row enables the toolbar's right button, which starts
 * downloading that package; download-state updates then drive a progress message and a one-second
 * refresh poll. Both the back key and toolbar home go through handleBackPressed.
 */
package com.jaltatia.iot.robot.setting.view

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import app.robot.ui.RobotUiUtils
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.ActivityRobotLanguageBinding
import com.jaltatia.iot.robot.setting.adapter.RobotLanguageAdapter
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotGeneralSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtpnetwork.brivalio.datamodel.VoiceDownloadState
import com.jaltatia.libtpnetwork.brivalio.datamodel.VoicePackage
import com.jaltatia.libtpnetwork.brivalio.datamodel.VoicePackages

class RobotLanguageActivity :
    RobotBaseSettingsActivity<ActivityRobotLanguageBinding, RobotGeneralSettingViewModel>(
        RobotGeneralSettingViewModel::class.java
    ) {

    private lateinit var languageAdapter: RobotLanguageAdapter
    /**
     * A single list instance handed to the adapter; it is cleared and refilled in place rather
     * than replaced.
     */
    private val voicePackages = mutableListOf<VoicePackage>()
    /**
     * Language name last emitted by the device-state stream; null before the first emission.
     */
    private var selectedLanguage: String? = null
    /**
     * -1 means no row picked; every read goes through indices or getOrNull, so a stale value does
     * no indexing harm.
     */
    private var selectedIndex = -1
    /**
     * Set when this screen starts a download or sees status 1 or 2; it gates failure dialogs so a
     * status 3 seen on opening, before any download, stays silent.
     */
    private var downloadStarted = false

    companion object {
        fun start(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, RobotLanguageActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_language
    }

    override fun initView() {
        super.initView()
        binding.toolbar.apply {
            // Stays disabled until a row is picked.
            setRightEnabled(false)
            setOnRightClickListener { applySelectedLanguage(it) }
        }

        languageAdapter = RobotLanguageAdapter().apply {
            setItemClickListener { selectLanguageIndex(it) }
            // Initially binds the still-empty list, which handleVoicePackages fills later.
            setItems(voicePackages)
        }
        binding.languageList.adapter = languageAdapter
    }

    override fun loadData() {
        super.loadData()
        viewModel.apply {
            refreshStatus()
            queryVoicePackage()
            refreshDeviceStatus()
        }
        binding.liveLoadingView.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed here, so leaving depends on handleBackPressed.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun subscribeToViewModel() {
        viewModel.getVoiceDownloadStateLiveData().observe(this, { state ->
            handleDownloadState(state)
        })
        viewModel.getStatusLiveData().observe(this, { packages ->
            packages?.let { handleVoicePackages(it) }
        })
        viewModel.getDeviceStateLiveData().observe(this, { language ->
            handleCurrentLanguage(language)
        })
    }

    private fun applySelectedLanguage(view: View) {
        // Skips the download when nothing is picked (-1) or the index is outside the current list.
        if (selectedIndex in voicePackages.indices) {
            val voicePackage = voicePackages[selectedIndex]
            viewModel.downloadVoicePackage(voicePackage.id, voicePackage.name)
            downloadStarted = true
            binding.liveLoadingView.show()
        }
    }

    private fun selectLanguageIndex(index: Int) {
        // Not reset when the list is refilled, so after a refresh it may point at a different
        // package.
        selectedIndex = index
        binding.toolbar.setRightEnabled(true)
    }

    private fun handleBackPressed() {
        // Asks before leaving only when the picked row's language differs from the last one the
        // device stated; if none was ever reported or picked, the screen just closes.
        val pickedLanguage = voicePackages.getOrNull(selectedIndex)?.name
        if (selectedLanguage != null && pickedLanguage != null && pickedLanguage != viewModel.getDeviceStateLiveData().value) {
            RobotUiUtils.showLeaveConfirm(this) {
                finishActivity()
            }
        } else {
            finish()
        }
    }

    private fun finishActivity() {
        finish()
    }

    private fun handleDownloadState(state: VoiceDownloadState) {
        // Status 0 hides loading and disables apply; 1 and 2 show progress; 3 and any other value
        // hide loading and report failure only if downloadStarted.
        when (state.status) {
            0 -> {
                binding.liveLoadingView.hide()
                binding.toolbar.setRightEnabled(false)
            }
            1, 2 -> {
                // Also covers a download already running when the screen opens.
                downloadStarted = true
                binding.liveLoadingView.setMessageAutoAdjust(
                    getString(
                        R.string.fw_downloading_prefix,
                        "${state.downloadProgress}%"
                    )
                )
                binding.liveLoadingView.show()
                // Each 1 or 2 update schedules exactly one refresh; the next state decides whether
                // to post again, so polling lasts while the status stays 1 or 2.
                mHandler.postDelayed({ refreshDownloadState() }, 1000)
            }
            3 -> {
                binding.liveLoadingView.hide()
                if (downloadStarted) {
                    showCommonFailed()
                }
                binding.toolbar.setRightEnabled(false)
            }
            else -> {
                binding.liveLoadingView.hide()
                if (downloadStarted) {
                    DialogUtils.showTipResWithListener(this, R.string.general_failed, null)
                }
            }
        }
    }

    private fun refreshDownloadState() {
        viewModel.refreshDeviceStatus()
    }

    private fun handleVoicePackages(packages: VoicePackages) {
        // A null or empty list is ignored, keeping the previous items and leaving the loading view
        // shown.
        packages.data?.let { data ->
            if (data.isNotEmpty()) {
                voicePackages.clear()
                voicePackages.addAll(data)
                languageAdapter.setItems(voicePackages)
                updateSelectedPosition()
                binding.liveLoadingView.hide()
            }
        }
    }

    private fun handleCurrentLanguage(language: String?) {
        selectedLanguage = language
        updateSelectedPosition()
    }

    private fun updateSelectedPosition() {
        // Matches by name; for example, packages [A, B] with language "B" select position 1, while
        // no match or a null language leaves the adapter selection as it was.
        voicePackages.indexOfFirst { selectedLanguage != null && it.name == selectedLanguage }
            .takeIf { it != -1 }
            ?.let { languageAdapter.selectPosition(it) }
    }
}
