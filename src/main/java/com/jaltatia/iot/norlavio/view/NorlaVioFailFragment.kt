/*
 * Shows the screen for a failed authorization and lets the user retry or defer. Setup tells the
 * navigator that onboarding is done and binds the view model's loading state to the layout. Retry
 * asks the view model to request again. The loading and auth-result observers then show or dismiss
 * a progress message and decide whether to move on to the success page. "Maybe later" follows the
 * view model's exit-on-later flag.
 */
package com.jaltatia.iot.norlavio.view

import android.view.View
import norlavio.toNorlaVioResult
import nortabex.ignoreAction
import nortabex.showAuthorizeLaterDialog
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showTextDialog
import com.jaltatia.iot.norlavio.model.NorlaVioResultEnum
import com.jaltatia.iot.norlavio.view.base.NorlaVioBaseFragment
import com.jaltatia.iot.databinding.FragmentNorlaVioFailBinding
import com.jaltatia.iot.devicecommon.view.pager.FragmentPagerBaseActivity
import com.jaltatia.kasa_android.R
import event.Event
import result.AsyncResult

class NorlaVioFailFragment : NorlaVioBaseFragment<FragmentNorlaVioFailBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_acl_auth_fail
    }

    override fun onClick(v: View?) {
        // A null view returns at once, and any id other than the two buttons does nothing.
        when (v?.id ?: return) {
            R.id.btn_retry -> retryNorlaVio()
            R.id.btn_maybe_later -> onMaybeLaterClicked()
        }
    }

    override fun setupViews() {
        getNavigator().onOnboardingDone()
        // The layout and handleNorlaVioLoading both read this same loading LiveData.
        mBinding.stateLiveData = viewModel.getLoading()
    }

    override fun setupObservers() {
        viewModel.getLoading().observe(viewLifecycleOwner) { isLoading ->
            handleNorlaVioLoading(isLoading)
        }
        viewModel.getAuthResult().observe(viewLifecycleOwner) { resultEvent ->
            handleNorlaVioResult(resultEvent)
        }
    }

    private fun handleNorlaVioLoading(isLoading: Boolean?) {
        // Only true shows the authorizing message; false and null both dismiss the active dialog.
        if (isLoading == true) {
            activity?.showMessageOrDefault(getString(R.string.auth_authorizing))
            return
        }
        dismissActiveDialog()
    }

    private fun handleNorlaVioResult(resultEvent: Event<AsyncResult<*>?>?) {
        // A null event or null content ends handling with nothing shown.
        val result = resultEvent?.getContent() ?: return
        when (result.toNorlaVioResult()) {
            NorlaVioResultEnum.SUCCESS -> navigateToSuccess()
            // A common failure does nothing, so the user stays here to retry or choose later.
            NorlaVioResultEnum.COMMON_FAIL -> Unit
            // The already-authorized case only shows a notice through ignoreAction and does not
            // navigate.
            NorlaVioResultEnum.ACCOUNT_ALREADY_AUTHORIZED -> ignoreAction { showAlreadyAuthorizedToast() }
        }
    }

    private fun showAlreadyAuthorizedToast() {
        activity?.let {
            it.showTextDialog(
                "Account has already been authorized."
            )
        }
    }

    /**
     * 成功后跳转到“绑定成功”页面。
     */
    private fun navigateToSuccess() {
        enterFragment(NorlaVioSuccessFragment::class.java)
    }

    /**
     * 点击“稍后绑定”时的处理逻辑。
     */
    private fun onMaybeLaterClicked() {
        // When the flag is set, the user is prompted and then sent to the main screen; otherwise
        // the user goes to the confirm page.
        if (viewModel.getExitOnLater().get()) {
            promptExit()
            return
        }
        navigateToConfirm()
    }

    /**
     * 点击“重试”时重新触发授权流程。
     */
    private fun retryNorlaVio() {
        viewModel.requestNorlaVio()
    }

    /**
     * 跳转到“去绑定”二次确认页面。
     */
    private fun navigateToConfirm() {
        val args = FragmentPagerBaseActivity.createArgs(4)
        // Unlike navigateToSuccess, this clears the page stack and passes args built by
        // FragmentPagerBaseActivity.createArgs.
        enterFragmentAndClearPageStack(NorlaVioConfirmFragment::class.java, args)
    }

    /**
     * 点击“稍后绑定”：弹出稍后授权对话框，回调中返回主界面。
     */
    private fun promptExit() {
        showAuthorizeLaterDialog(
            activity,
            { exitAfterPrompt() }
        )
    }

    private fun exitAfterPrompt() {
        // Reached only from the callback given to showAuthorizeLaterDialog.
        navigateToMain()
    }
}
