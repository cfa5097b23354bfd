/*
 * Shows the success screen after a grant and lists devices loaded from the view model. The base
 * fragment's initView calls setupViews once, which attaches the adapter and starts a load that
 * waits until the fragment is resumed. The load shows the progress bar, fetches on the IO
 * dispatcher, and hides the bar whether it succeeds or fails. On success, the nickname-sorted
 * items go to the adapter. The OK button goes to the main screen when the first-time flag is set,
 * and opens NorlaVioGrantedFragment otherwise.
 */
package com.jaltatia.iot.norlavio.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jaltatia.iot.Utils.extension.setProgressColor
import com.jaltatia.iot.norlavio.adapter.NorlaVioDeviceAdapter
import com.jaltatia.iot.norlavio.view.base.NorlaVioBaseFragment
import com.jaltatia.iot.databinding.FragmentNorlaVioSuccessBinding
import com.jaltatia.kasa_android.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nortabex.sortByNickname
import kotlin.collections.emptyList
import kotlin.lazy

/**
 * 设备 ACL 权限授权成功界面
 */
class NorlaVioSuccessFragment : NorlaVioBaseFragment<FragmentNorlaVioSuccessBinding>() {
    /**
     * Lazy, so the adapter is created on first use in setupDeviceListView.
     */
    private val deviceAdapter by lazy { createAdapter() }

    override fun getLayoutId() =
        R.layout.fragment_acl_auth_success

    override fun onClick(v: View?) {
        // Only the OK button is handled; a null view gives a null id, so nothing happens.
        if (v?.id == R.id.btn_ok) {
            if (viewModel.getFirstTimeFlag().get()) {
                navigateToMain()
            } else {
                enterFragment(NorlaVioGrantedFragment::class.java)
            }
        }
    }

    override fun setupViews() {
        getToolbar().hideNavigationIcon()
        mBinding.progressBar.setProgressColor(R.color.color_3D1D2529)
        setupDeviceListView()
    }

    private fun setupDeviceListView() {
        mBinding.recyclerView.adapter = deviceAdapter
        // The block is suspended while the fragment is not resumed, so the progress bar and list
        // are touched only when the screen is visible.
        lifecycleScope.launchWhenResumed {
            showProgress()
            val result = try {
                withContext(Dispatchers.IO) {
                    viewModel.getOtherBrandThings()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure only hides the progress bar, and setItems is not called.
                dismissProgress()
                return@launchWhenResumed
            }
            dismissProgress()
            // Null data becomes an empty list before sorting.
            deviceAdapter.setItems((result.data ?: emptyList()).sortByNickname())
        }
    }

    private fun showProgress() {
        mBinding.progressBar.apply {
            visibility = View.VISIBLE
            startProgress()
        }
    }

    private fun dismissProgress() {
        mBinding.progressBar.apply {
            visibility = View.GONE
            stopProgress()
        }
    }

    private fun createAdapter(): NorlaVioDeviceAdapter {
        return NorlaVioDeviceAdapter()
    }

    /**
     * No observers; the list comes only from the one load above.
     */
    override fun setupObservers() {
    }
}
