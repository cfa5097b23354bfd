/*
 * Lets the user pick a camera's video resolution from the view model's supported list plus AUTO.
 * Choosing AUTO turns the main-stream flag on, stores auto-resolution for this device and clears
 * the quality icon. A concrete resolution turns both off and shows that resolution's icon.
 * initData must run before initView because initView uses the adapter it creates. Saving happens
 * only when the hdr_switch view is clicked, and a true error value shows a failure snackbar.
 */
package com.jaltatia.iot.view.ipcamera.setting.video

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import livedata.observeNonNull
import com.jaltatia.iot.adapter.camera.VideoQualityAdapter
import com.jaltatia.iot.databinding.ActivitySmartHlvideoQualityBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.video.SmartHLVideoQualityViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.model.ResolutionType
import settings.ResolutionSettings

class SmartHLVideoQualityActivity : IoTMVVMBaseActivity<ActivitySmartHlvideoQualityBinding>(),
        View.OnClickListener {

    private lateinit var mViewModel: SmartHLVideoQualityViewModel
    private lateinit var mVideoQualityAdapter: VideoQualityAdapter

    /**
     * Kept as a field so the adapter holds one listener that forwards each pick to
     * onResolutionSelected.
     */
    private val resolutionListener =
            VideoQualityAdapter.QualitySelectListener { onResolutionSelected(it) }

    override fun getLayoutId(): Int = R.layout.activity_smart_hlvideo_quality

    override fun initData() {
        super.initData()
        // Uses mDeviceIdMD5 from the base class, read after super.initData().
        mViewModel = ViewModelProvider(this, CameraViewModelFactory(this, mDeviceIdMD5))
                .get(SmartHLVideoQualityViewModel::class.java)
        mViewModel.initialize()
        mVideoQualityAdapter = VideoQualityAdapter(this, resolutionListener)
        // Preselects AUTO while the main stream flag is set, otherwise the view model's current
        // resolution type.
        mVideoQualityAdapter.setSelectedType(if (mViewModel.mainStreamEnabled.get()) ResolutionType.AUTO else mViewModel.resolutionType)
    }

    override fun subscribeToViewModel() {
        mViewModel.errorMessageLive.observeNonNull(this) {
            showFailureSnackbar(it)
        }
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        with(mBinding) {
            viewModel = mViewModel
            clickHandler = this@SmartHLVideoQualityActivity
        }
    }

    override fun initView() {
        setTitle(R.string.video_quality_title)
        val recyclerView = mBinding.recyclerView
        recyclerView.adapter = mVideoQualityAdapter
        var mToolbar = findViewById<Toolbar>(R.id.toolbar)
        mToolbar.setNavigationOnClickListener {onBackClicked(it)}
        // Copying keeps AUTO out of the view model's list and always places it last. For example,
        // supported [A, B] is shown as [A, B, AUTO].
        val videoQualityList = ArrayList<ResolutionType>()
        videoQualityList.addAll(mViewModel.supportedResolutions)
        videoQualityList.add(ResolutionType.AUTO)

        mVideoQualityAdapter.replaceItems(videoQualityList)
        mBinding.introductionText.text = getString(mViewModel.introductionResId)
    }

    /**
     * Only the hdr_switch id triggers saveQuality, and picking a resolution alone does not save
     * it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.hdr_switch -> {
                mViewModel.saveQuality()
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onResolutionSelected(resolutionType: ResolutionType) {
        // AUTO passes null to updateQualityIcon, while any other type passes itself, and the auto
        // flag is stored per device id.
        if (resolutionType == ResolutionType.AUTO) {
            mViewModel.mainStreamEnabled.set(true)
            ResolutionSettings.setAutoResolution(mDeviceIdMD5, true)
            mViewModel.updateQualityIcon(null)
        } else {
            mViewModel.mainStreamEnabled.set(false)
            ResolutionSettings.setAutoResolution(mDeviceIdMD5, false)
            mViewModel.updateQualityIcon(resolutionType)
        }
    }

    /**
     * False values are ignored, so only true shows the snackbar.
     */
    private fun showFailureSnackbar(showFailure: Boolean) {
        if (showFailure) {
            TSnackbar.make(this, R.string.general_failed, 0).show()
        }
    }
}
