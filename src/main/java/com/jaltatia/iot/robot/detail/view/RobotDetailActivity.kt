package com.jaltatia.iot.robot.detail.view

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import com.jaltatia.iot.databinding.ActivityRobotDetailBinding
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapViewItem
import com.yinglan.scrolllayout.ScrollLayout
import app.mapgeometry.MapGeometry
import jaltalor.BooleanPairCallback
import jaltalor.MapEditCallback
import jaltalor.ViewGroupCallback
import app.robotmap.RobotMapApi

/**
 * Follows the scroll state and progress of the [RobotDetailActivity] scroll layout.
 */
class ScrollListener(
    private val binding: ActivityRobotDetailBinding,
    private val activity: RobotDetailActivity
) : ScrollLayout.OnScrollChangedListener {

    /**
     * The spacer takes clicks only while the sheet is closed. Closing the sheet also tells the
     * view model.
     */
    override fun onScrollFinished(currentStatus: ScrollLayout.Status) {
        if (currentStatus == ScrollLayout.Status.OPENED) {
            binding.viewSpacer.isClickable = false
        } else if (currentStatus == ScrollLayout.Status.CLOSED) {
            activity.getViewModelOf().onSheetClosed()
            binding.viewSpacer.isClickable = true
        }
    }

    /**
     * The spacer fades out as the sheet opens: at f = 0.25 its alpha is 0.75, and at f = 1 it is
     * fully transparent and stops taking clicks.
     */
    override fun onScrollProgressChanged(f: Float) {
        activity.getBinding()
            .run {
                viewSpacer.alpha = 1 - f
                if (f.toInt() == 1) {
                    viewSpacer.isClickable = false
                }

                val frontImageView = imageIcon4
                // The icon rests 0.6 of its height above the minimum offset. With a minimum offset
                // of 1000 and a height of 100, that rest point is 940.
                val frontImageSheetResCenterY =
                    (activity.getMinOffsetValue() - frontImageView.height * 0.6).toInt()
                // This is the distance the icon travels when the sheet is fully open: the open
                // offset, minus the icon height, minus a 50dp margin, minus the rest point.
                val frontImageSheetRestEy =
                    activity.getOpenOffset() - frontImageView.height - MapGeometry.dpToPxInt(
                        50,
                        activity
                    ) - frontImageSheetResCenterY
                // The icon moves linearly from the rest point at f = 0 to the open position at f =
                // 1.
                frontImageView.y = frontImageSheetResCenterY + frontImageSheetRestEy * f
            }
    }

    override fun onChildScroll(i: Int) {
    }

}

class PanelVisibilityListener(
    private val activity: RobotDetailActivity
) : ViewGroupCallback {

    override fun onViewVisibilityChanged(container: ViewGroup, z: Boolean) {
        // The refresh runs only on the first change to visible. Setting the local-only flag first
        // stops the refresh from running again on later calls.
        val viewFirstCreated = true == z && !activity.isLocalOnly()
        if (viewFirstCreated) {
            activity.setLocalOnly(true)
            activity.refreshMapBorderOf()
            activity.renderCleanAreaOf(container)
            activity.refreshIconOf()
            activity.refreshIconStateOf()
        }
    }
}

class SwitchChangeListener(
    private val activity: RobotDetailActivity
) : BooleanPairCallback {

    override fun onToggleChanged(z: Boolean, z1: Boolean) {
        activity.getViewModelOf().setSwitchOn(z)
        activity.setMapLoaded(z1)
    }
}

class EditOperationListener(
    private val activity: RobotDetailActivity
) : MapEditCallback {

    override fun onMapEditOperation(operation: RobotMapEditOperation?, p1: Int) {
        val mainContainer = activity.getMainContainer()
        // Edits arriving before the map container exists are dropped.
        if (null == mainContainer) {
            return
        }

        // Only clean-area edits refresh the count. Other operations are ignored.
        if (operation == RobotMapEditOperation.OPERATION_EDIT_CLEAN_AREA) {
            val cleanAreaCount = RobotMapApi.getMapViewItemCount(
                activity.getDeviceIdMd5(),
                mainContainer,
                RobotMapViewItem.CLEAN_AREA
            )
            activity.getViewModelOf().updateCleanAreaCount(cleanAreaCount)
        }
    }
}

class HideAnimatorListener(private val activity: RobotDetailActivity) :
    Animator.AnimatorListener {
    /**
     * The end icon is hidden only when the animation ends. A cancelled animation leaves it
     * visible.
     */
    override fun onAnimationEnd(p0: Animator) {
        activity.getBinding().iconEnd.visibility = View.GONE
    }

    override fun onAnimationStart(p0: Animator) {
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationRepeat(p0: Animator) {
    }

}
