/*
 * Shows the authorized state with a "more" menu whose popup is created on the first tap and then
 * kept in a field for reuse. Choosing cancel dismisses the popup and shows a confirm bottom sheet.
 * This fragment is that sheet's ConfirmListener, so onConfirm starts the cancel request. The
 * loading and cancel-result observers then show or dismiss a progress message. They route to the
 * cancel success page or the cancel fail page.
 */
package com.jaltatia.iot.norlavio.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import norlavio.toCancelNorlaVioResult
import nortabex.ignoreAction
import utils.DensityUtils
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showTextDialog
import com.jaltatia.iot.norlavio.model.CancelNorlaVioResultEnum
import com.jaltatia.iot.norlavio.view.base.NorlaVioBaseFragment
import com.jaltatia.iot.databinding.FragmentNorlaVioConfirmCancelBinding
import com.jaltatia.iot.databinding.FragmentNorlaVioGrantedBinding
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import event.Event
import result.AsyncResult

/**
 * “已授权”状态页面，提供“取消授权”和“设备”等菜单操作。
 */
class NorlaVioGrantedFragment : NorlaVioBaseFragment<FragmentNorlaVioGrantedBinding>(),
    NorlaVioConfirmCancelFragment.ConfirmListener {

    /**
     * 更多菜单的 PopupWindow，复用避免重复创建。
     */
    private var popupWindow: PopupWindow? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_acl_auth_granted
    }

    /**
     * The confirm bottom sheet calls this, and the outcome of the cancel request comes back
     * through getCancelAuthResult to handleCancelAuthResult.
     */
    override fun onConfirm() {
        viewModel.cancelNorlaVio()
    }

    override fun onClick(v: View?) {
        // A null view returns at once, and other ids do nothing.
        when (v?.id ?: return) {
            R.id.img_back -> onBackPressed()
            R.id.iv_more -> showMoreMenu()
        }
    }

    override fun setupViews() {
        mBinding.stateLiveData = viewModel.getAuthState()
    }

    override fun setupObservers() {
        viewModel.getLoading().observe(this) { isLoading ->
            handleCancelNorlaVioLoading(isLoading)
        }
        viewModel.getCancelAuthResult().observe(this) { resultEvent ->
            handleCancelAuthResult(resultEvent)
        }
    }

    private fun handleCancelNorlaVioLoading(isLoading: Boolean?) {
        // Only true shows the canceling message; false and null both dismiss the active dialog.
        if (isLoading == true) {
            activity?.showMessageOrDefault(getString(R.string.auth_canceling_authorizing))
            return
        }
        dismissActiveDialog()
    }

    private fun handleCancelAuthResult(resultEvent: Event<AsyncResult<*>?>?) {
        // A null event or null content is ignored.
        val result = resultEvent?.getContent() ?: return
        when (result.toCancelNorlaVioResult()) {
            CancelNorlaVioResultEnum.SUCCESS -> navigateToCancelSuccess()
            CancelNorlaVioResultEnum.COMMON_FAIL -> navigateToCancelFail()
            // A not-authorized result shows a notice through ignoreAction and still goes to the
            // cancel fail page, the same as a common failure.
            CancelNorlaVioResultEnum.ACCOUNT_NOT_AUTHORIZED -> {
                ignoreAction {
                    showNotAuthorizedToast()
                }
                navigateToCancelFail()
            }
        }
    }

    private fun showNotAuthorizedToast() {
        activity?.let {
            it.showTextDialog(
                "Account hasn't been authorized yet. Can not cancel."
            )
        }
    }

    private fun navigateToCancelSuccess() {
        enterFragment(NorlaVioCancelSuccessFragment::class.java)
    }

    private fun navigateToCancelFail() {
        enterFragment(NorlaVioCancelFailFragment::class.java)
    }

    /**
     * 构建“取消授权/设备”菜单弹窗。
     */
    private fun createMenuPopup(): PopupWindow {
        // The menu is inflated with no parent, so the popup's size comes from the WRAP_CONTENT
        // values below.
        val menuView =
            LayoutInflater.from(requireContext()).inflate(R.layout.layout_acl_auth_granted_menu, null)
        menuView.findViewById<View>(R.id.tv_cancel).setOnClickListener { v ->
            onCancelMenuClicked(v)
        }
        menuView.findViewById<View>(R.id.tv_devices).setOnClickListener { v ->
            onDevicesMenuClicked(v)
        }

        val popupWindow = PopupWindow(
            menuView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Being focusable and outside-touchable lets the popup take input and respond to touches
        // outside its bounds.
        popupWindow.isFocusable = true
        // The 4dp elevation is converted to pixels for the current screen density.
        popupWindow.elevation = DensityUtils.dp2px(requireContext(), 4f).toFloat()
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.popupAnim
        // Storing the popup lets showMoreMenu reuse it and lets the menu handlers dismiss this
        // same instance.
        this.popupWindow = popupWindow
        return popupWindow
    }

    /**
     * “取消授权”菜单点击，关闭菜单并弹出确认底部弹窗。
     */
    private fun onCancelMenuClicked(view: View) {
        // The menu is closed before the bottom sheet opens, so it is not left showing behind the
        // sheet.
        popupWindow?.dismiss()
        showCancelConfirmSheet()
    }

    /**
     * “设备”菜单点击，关闭菜单。
     */
    private fun onDevicesMenuClicked(view: View) {
        popupWindow?.dismiss()
        onDevicesSelected()
    }

    private fun onDevicesSelected() {
    }

    /**
     * 弹出“取消授权”确认底部弹窗，复用 BottomSheet 实现。
     */
    private fun showCancelConfirmSheet() {
        ((NorlaVioConfirmCancelFragment()) as BaseBottomSheetFragment<FragmentNorlaVioConfirmCancelBinding>)
            .showSingle(childFragmentManager)
    }

    private fun showMoreMenu() {
        // A tap while the menu is already showing is ignored, so it is not shown twice.
        if (popupWindow?.isShowing == true) {
            return
        }
        val menu = popupWindow ?: createMenuPopup()
        // A popup that has not been shown yet has an unmeasured content view with a width of 0.
        // Calling measure(0, 0) passes UNSPECIFIED specs, which gives the view its natural size.
        if (menu.contentView.measuredWidth == 0) {
            menu.contentView.measure(0, 0)
        }
        // The popup shifts left by its full width plus 24dp. For example, a width of 300px at
        // density 3 gives 300 + 72 = 372, so xOff is -372.
        val xOff = -menu.contentView.measuredWidth - DensityUtils.dp2px(requireContext(), 24f)
        // It is anchored to the more icon, with END|BOTTOM gravity setting the edge that xOff is
        // measured from.
        menu.showAsDropDown(mBinding.ivMore, xOff, 0, Gravity.END or Gravity.BOTTOM)
    }
}
