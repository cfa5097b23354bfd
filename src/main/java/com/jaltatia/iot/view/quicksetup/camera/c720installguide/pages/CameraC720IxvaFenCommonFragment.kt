/*
 * Gives every install-guide page in this package one shared layout and one click dispatcher. A
 * subclass supplies a CameraC720IxvaFenViewData through getViewData, and initView binds it to the
 * title, the primary button and the optional description, image, secondary button and third text.
 * Subclasses that override initView call super first, then add or change views. Clicks go to
 * onClick, which maps each view id to an open hook, so a subclass overrides only the hooks its
 * page uses; onPrimaryClick is the one it must implement.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import android.view.View
import app.camera.install.CameraC720IxvaFenViewData
import com.jaltatia.iot.Utils.iot.CameraDialogHelper
import com.jaltatia.iot.databinding.FragmentCameraIxvaFenCommonBinding
import com.jaltatia.kasa_android.R

abstract class CameraC720IxvaFenCommonFragment :
    CameraC720IxvaFenBaseFragment<FragmentCameraIxvaFenCommonBinding>() {

    /**
     * Returning null, the default, skips binding entirely and leaves the layout's own texts and
     * visibilities as they are.
     */
    protected open fun getViewData(): CameraC720IxvaFenViewData? = null

    override fun getLayoutId() = R.layout.fragment_camera_install_guide_common

    override fun initView() {
        mBinding.setClickHandler(this)
        getViewData()?.let {
            bindViewData(it)
        }
    }

    /**
     * Title and primary button text are always set. Each of the four optional ids toggles its
     * view: null gives GONE, so the view takes no space, and a value gives VISIBLE plus that text
     * or image. For example, a view data whose imageId is null hides ivContent.
     */
    private fun bindViewData(viewData: CameraC720IxvaFenViewData) {
        mBinding.run {
            tvTitle.setText(viewData.titleId)
            btnPrimary.setText(viewData.primaryButtonTextId)

            val descriptionId = viewData.descriptionId
            tvContent.run {
                visibility = if (descriptionId != null) View.VISIBLE else View.GONE
                if (descriptionId != null) {
                    setText(descriptionId)
                }
            }

            val imageId = viewData.imageId
            ivContent.run {
                visibility = if (imageId != null) View.VISIBLE else View.GONE
                if (imageId != null) {
                    setImageResource(imageId)
                }
            }

            val secondaryButtonTextId = viewData.secondaryButtonTextId
            btnSecondary.run {
                visibility = if (secondaryButtonTextId != null) View.VISIBLE else View.GONE
                if (secondaryButtonTextId != null) {
                    setText(secondaryButtonTextId)
                }
            }

            val thirdTextId = viewData.thirdTextId
            tvThird.run {
                visibility = if (thirdTextId != null) View.VISIBLE else View.GONE
                if (thirdTextId != null) {
                    setText(thirdTextId)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here falls through without any action.
        when (v?.id) {
            R.id.img_back -> {
                onBackPressed()
            }

            R.id.img_close -> {
                // When isGuideShown is true, closing asks for confirmation first: confirming opens
                // the main activity and cancelling keeps the user on this page. Otherwise the
                // activity simply finishes.
                if (viewModel.isGuideShown()) {
                    CameraDialogHelper.showExitIxvaFenDialog(activity, object :
                        CameraDialogHelper.CameraDialogCallback {
                        override fun onConfirm() {
                            openMainActivity()
                        }

                        override fun onCancel() {
                            // no op
                        }
                    })
                } else {
                    finishActivity()
                }
            }

            R.id.btn_secondary -> {
                onSecondaryClick()
            }

            R.id.tv_third -> {
                onThirdClick()
            }

            R.id.btn_primary -> {
                onPrimaryClick()
            }

            R.id.btn_primary_sub -> {
                onPrimarySubClick()
            }

            R.id.btn_primary_refresh -> {
                onPrimaryRefreshClick()
            }

            R.id.tv_not_yet -> {
                onNotYetClick()
            }
        }
    }

    open fun onSecondaryClick() {
        // no op
    }

    open fun onThirdClick() {
        // no op
    }

    open fun onNotYetClick() {
        // no op
    }

    /**
     * Abstract because every page must decide where its primary button leads; the other hooks do
     * nothing unless overridden.
     */
    abstract fun onPrimaryClick()

    open fun onPrimarySubClick() {
        // no op
    }

    open fun onPrimaryRefreshClick() {
        // no op
    }

}
