/*
 * Base class for the install guide pages. It gives each page the activity-scoped install view
 * model and a navigator taken from the host activity. In initView it binds itself as the click
 * handler, so layouts route clicks to onClick. Back and close are handled here by posting request
 * events to the shared view model. Subclasses handle their own ids first and pass unknown ones to
 * super.onClick.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import app.bindings.ClickHandler
import com.jaltatia.iot.devicecommon.view.base.DataBindingBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.camerainstallguide.SubCameraIxvaFenViewModel
import com.jaltatia.kasa_android.R

abstract class SubCameraInstallBaseFragment<VDB : ViewDataBinding> : DataBindingBaseFragment<VDB>(),
    ClickHandler {
    /**
     * Scoped to the activity, so every install guide page reads and posts to the same instance.
     */
    private val sharedIxvaFenViewModel: SubCameraIxvaFenViewModel by activityViewModels()
    /**
     * Starts as an empty listener so calls are harmless when the host activity does not implement
     * SubCameraIxvaFenNavigator.
     */
    private var listener: SubCameraIxvaFenNavigator = EmptySubCameraIxvaFenListener()

    protected fun getListener() = listener
    protected fun getIxvaFenViewModel() = sharedIxvaFenViewModel
    override fun initView() {
        super.initView()
        // binding variable id of the click handler
        mBinding.setVariable(163, this)
    }

    /**
     * The navigator is replaced only when the host activity implements SubCameraIxvaFenNavigator.
     * Otherwise the empty default is kept.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? SubCameraIxvaFenNavigator)?.let { listener = it }
    }

    /**
     * Back posts requestSecond and close posts requestFirst. Any other id, or a null view, is
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                sharedIxvaFenViewModel.postEvent(SubCameraIxvaFenViewModel.requestSecond)
            }

            R.id.img_close -> {
                sharedIxvaFenViewModel.postEvent(SubCameraIxvaFenViewModel.requestFirst)
            }
        }
    }
}
