/*
 * Page shown after a cancel attempt fails. Retry asks the view model to cancel again, and the
 * other button returns to the granted page. The loading flag drives a progress message, and the
 * cancel result event decides where to go next.
 */
package com.jaltatia.iot.norlavio.view

import android.view.View
import norlavio.toCancelNorlaVioResult
import nortabex.ignoreAction
import firmware.update.AsyncResult2
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showToastMessage
import com.jaltatia.iot.norlavio.model.CancelNorlaVioResultEnum
import com.jaltatia.iot.norlavio.view.base.NorlaVioBaseFragment
import com.jaltatia.iot.databinding.FragmentNorlaVioCancelFailBinding
import com.jaltatia.iot.devicecommon.view.pager.FragmentPagerBaseActivity
import com.jaltatia.kasa_android.R
import event.Event

class NorlaVioCancelFailFragment : NorlaVioBaseFragment<FragmentNorlaVioCancelFailBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_acl_auth_cancel_fail
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_retry -> retryCancel()
            R.id.btn_cancel -> navigateToGranted()
        }
    }

    private fun navigateToGranted() {
        // Clearing the page stack keeps Back from returning to the failure pages.
        enterFragmentAndClearPageStack(
            NorlaVioGrantedFragment::class.java,
            FragmentPagerBaseActivity.createArguments(4)
        )
    }

    private fun retryCancel() {
        viewModel.cancelNortaBex()
    }

    override fun setupViews() {
        getNavigator().onOnboardingDone()
        mBinding.setLiveData(viewModel.loadingData)
    }

    override fun subscribeToViewModel() {
        viewModel.loadingData.observe(this, ::handleCancelNorlaVioLoading)
        viewModel.cancelNorlaVioResultData.observe(this, ::handleCancelAuthResult)
    }

    private fun handleCancelNorlaVioLoading(show: Boolean?) {
        // Both null and false dismiss the dialog, so any value other than true hides it.
        if (show == true) {
            val ctx = activity ?: return
            ctx.showMessageOrDefault(getString(R.string.auth_canceling_authorizing))
        } else {
            dismissActiveDialog()
        }
    }

    private fun handleCancelAuthResult(resultEvent: Event<AsyncResult2>?) {
        // A null event or null content is ignored.
        val result = resultEvent?.peekContent() ?: return
        when (result.toCancelNorlaVioResult()) {
            CancelNorlaVioResultEnum.SUCCESS -> navigateToCancelSuccess()
            // A generic failure leaves the user on this page so they can retry.
            CancelNorlaVioResultEnum.COMMON_FAIL -> {
            }
            // A not-authorized result only shows a toast, and only while the fragment is attached
            // to an activity.
            CancelNorlaVioResultEnum.ACCOUNT_NOT_AUTHORIZED -> ignoreAction {
                activity?.let { showToastMessage(it, "Account hasn't been authorized yet. Can not cancel.") }
            }
        }
    }

    private fun navigateToCancelSuccess() {
        enterFragment(NorlaVioCancelSuccessFragment::class.java)
    }
}
