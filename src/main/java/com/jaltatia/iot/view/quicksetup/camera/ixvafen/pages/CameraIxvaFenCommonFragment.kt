/*
 * Shared base for the install-guide pages. initView makes the fragment the binding's click handler
 * and, when a subclass supplies view data, fills the common layout from it. onClick routes each
 * known view id to a hook, so a subclass overrides only the hooks it needs; onPrimaryClick is the
 * one it must supply. Closing asks for confirmation first when the view model requires it.
 */
package com.jaltatia.iot.view.quicksetup.camera.ixvafen.pages

import android.view.View
import androidx.core.view.isVisible
import com.jaltatia.iot.Utils.iot.CameraDialogHelper
import com.jaltatia.iot.databinding.FragmentCameraIxvaFenCommonBinding
import com.jaltatia.kasa_android.R
import camera.ixvafen.CameraIxvaFenViewData

abstract class CameraIxvaFenCommonFragment : CameraIxvaFenBaseFragment<FragmentCameraIxvaFenCommonBinding>() {

    /**
     * Returning null leaves the layout as inflated; subclasses override it to describe their own
     * page.
     */
    protected open fun getViewData(): CameraIxvaFenViewData? {
        return null
    }

    override val layoutId: Int
        get() = R.layout.fragment_camera_install_guide_common

    override fun initView() {
        mBinding.setClickHandler(this)
        getViewData()?.apply {
            bindViewData(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> onBackPressed()
            R.id.img_close -> {
                // When no confirmation is needed the host activity finishes at once; otherwise
                // only the dialog's confirm finishes it.
                if (viewModel.shouldConfirmExit()) {
                    CameraDialogHelper.showExitIxvaFenDialog(activity, object : CameraDialogHelper.CameraDialogCallback {
                        override fun onConfirm() {
                            finishHostActivity()
                        }

                        // Cancelling keeps the user on the current page.
                        override fun onCancel() {
                        }
                    })
                } else {
                    finishHostActivity()
                }
            }
            R.id.btn_primary -> onPrimaryClick()
            R.id.btn_primary_sub -> onPrimarySubClick()
            R.id.btn_primary_refresh -> onRefreshClick()
            R.id.btn_secondary -> onSecondaryClick()
            R.id.tv_third -> onThirdClick()
            R.id.tv_not_yet -> onNotYetClick()
        }
    }

    /**
     * Title and primary text are always set. Each optional id both fills its view and decides its
     * visibility, so a null id hides that view.
     */
    private fun bindViewData(viewData: CameraIxvaFenViewData) {
        mBinding.apply {
            tvTitle.setText(viewData.titleId)
            btnPrimary.setText(viewData.primaryButtonTextId)
            tvDescription.apply {
                isVisible = viewData.descriptionId != null
                viewData.descriptionId?.apply {
                    setText(this)
                }
            }
            ivGuide.apply {
                isVisible = viewData.imageId != null
                viewData.imageId?.apply {
                    setImageResource(this)
                }
            }
            btnSecondary.apply {
                isVisible = viewData.secondaryButtonTextId != null
                viewData.secondaryButtonTextId?.apply {
                    setText(this)
                }
            }
            tvThird.apply {
                isVisible = viewData.thirdTextId != null
                viewData.thirdTextId?.apply {
                    setText(this)
                }
            }
        }
    }

    abstract fun onPrimaryClick()

    /**
     * These hooks do nothing by default, so a click on a view that a subclass does not handle has
     * no effect.
     */
    open fun onPrimarySubClick() {}

    open fun onRefreshClick() {

    }

    open fun onSecondaryClick() {

    }

    open fun onThirdClick() {

    }

    open fun onNotYetClick() {}
}
