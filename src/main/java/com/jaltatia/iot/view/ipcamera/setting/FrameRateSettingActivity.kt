/*
 * Shows a camera's frame-rate choices in a list and keeps the list's selection in step with a view
 * model built for the device id passed in the intent. Tapping a row goes from the adapter listener
 * to the view model's setFrameRate. The view model's selected-frame-rate live data then feeds back
 * into the adapter and selectedIndex. The battery power-save live data, and the
 * isBatterySaveEnabled check in onStart, switch between an active list and a dimmed, covered one.
 * onCreate builds the list before attaching observers, because the power-save handler uses the
 * adapter.
 */
package com.jaltatia.iot.view.ipcamera.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.iot.adapter.camera.FrameRateAdapter
import com.jaltatia.iot.databinding.ActivityFrameRateSettingBinding
import com.jaltatia.iot.view.ipcamera.setting.battery.BatteryPowerSaveSettingActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.FrameRateSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import io.reactivex.disposables.CompositeDisposable

class FrameRateSettingActivity : BaseActivity(), View.OnClickListener {
    private var adapter: FrameRateAdapter? = null
    private var compositeDisposable: CompositeDisposable? = null
    private var binding: ActivityFrameRateSettingBinding? = null
    private var viewModel: FrameRateSettingViewModel? = null
    private var deviceIdMD5: String? = null

    companion object {
        /**
         * Keeps the adapter highlight and the view model's selectedIndex equal, since the tap
         * listener compares against the adapter's selection and the disabled state resets both.
         */
        private fun onSelectionChanged(activity: FrameRateSettingActivity, selected: Int) {
            activity.adapter!!.setSelectedIndex(selected)
            activity.viewModel!!.selectedIndex = selected
        }

        /**
         * The error flag's value is ignored, so every emission shows the same three-second failure
         * snackbar.
         */
        private fun showFailureToast(activity: FrameRateSettingActivity, error: Boolean?) {
            TSnackbar.make(activity, activity.getString(R.string.general_failed), 3000).show()
        }

        private fun updatePowerSaveState(activity: FrameRateSettingActivity, enabled: Boolean?) {
            // A null emission throws here rather than choosing either state.
            if (enabled!!) {
                activity.showFrameRateDisabled()
            } else {
                activity.showFrameRateEnabled()
            }
        }
    }

    private fun observeSelection() {
        viewModel!!.selectedFrameRateLiveData.observe(this, Observer { selected: Int? ->
            onSelectionChanged(this,
                selected!!
            )
        })
    }

    private fun setupRecyclerView() {
        setToolbarTitle(getString(R.string.setting_frame_rate_adjust))
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = FrameRateAdapter()
        adapter!!.setData(viewModel!!.frameRates, viewModel!!.selectedIndex)
        adapter!!.setOnFrameRateSelectedListener(object : FrameRateAdapter.OnFrameRateSelectedListener {
            override fun onFrameRateSelected(itemIndex: Int, rate: Int, selectedIndex: Int) {
                // A tap on the row that is already selected sends nothing, so tapping item 2 while
                // 2 is selected makes no view model call.
                if (itemIndex != selectedIndex) {
                    viewModel!!
                        .setFrameRate(rate, itemIndex, selectedIndex)
                }
            }
        })
        binding!!.recyclerView.adapter = adapter
    }

    private fun showFrameRateEnabled() {
        // Removing before adding keeps a single selection observer, even though this runs on every
        // onStart and on every power-save change.
        unobserveSelection()
        observeSelection()
        binding!!.powerSaveModeFrameRate.visibility = View.GONE
        binding!!.cover.visibility = View.GONE
        binding!!.recyclerView.alpha = 1.0f
    }

    // While battery power-save is on, the selection is reset to the first entry and the list is dimmed.
    private fun showFrameRateDisabled() {
        unobserveSelection()
        adapter!!.setSelectedIndex(0)
        viewModel!!.selectedIndex = 0
        binding!!.powerSaveModeFrameRate.visibility = View.VISIBLE
        binding!!.cover.visibility = View.VISIBLE
        binding!!.recyclerView.alpha = 0.5f
    }

    private fun unobserveSelection() {
        // Drops every observer this activity registered on that live data, not just the one added
        // by observeSelection.
        viewModel!!.selectedFrameRateLiveData.removeObservers(this)
    }

    private fun observeViewModel() {
        viewModel!!.errorLiveData.observe(this, Observer { error: Boolean? ->
            showFailureToast(this,
                error
            )
        })
        viewModel!!.getBatteryPowerSaveLiveData().observe(this,
            Observer { enabled: Boolean? ->
                updatePowerSaveState(this,
                    enabled!!
                )
            })
    }

    override fun onClick(v: View?) {
        // The notice and the cover both use this listener, but only the notice's id is matched, so
        // taps on the cover open nothing.
        if (v?.id == binding!!.powerSaveModeFrameRate.id) {
            val intent = Intent(this, BatteryPowerSaveSettingActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_frame_rate_setting)
        // A missing extra becomes an empty string, so the non-null assertion on the next line
        // cannot fail.
        deviceIdMD5 = intent.getStringExtra("device_id_md5")?: ""
        viewModel = ViewModelProvider(this, CameraViewModelFactory(this,
            deviceIdMD5!!))[FrameRateSettingViewModel::class.java]
        binding!!.viewModel = viewModel!!
        binding!!.powerSaveModeFrameRate.setOnClickListener(this)
        binding!!.cover.setOnClickListener(this)
        compositeDisposable = CompositeDisposable()
        // Must come before observeViewModel, because a power-save emission calls
        // showFrameRateDisabled, which needs the adapter.
        setupRecyclerView()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable!!.dispose()
    }

    override fun onStart() {
        super.onStart()
        // Reapplies the state each time the screen returns, for example after the power-save
        // settings screen opened from onClick closes.
        if (viewModel!!.isBatterySaveEnabled) {
            showFrameRateDisabled()
        } else {
            showFrameRateEnabled()
        }
    }
}
