package com.jaltatia.libtpinappmessaging.view.banner.adapter

import app.adapter.ItemViewAdapter
import android.app.Activity
import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerOverlayView
import util.DensityUtils
import app.util.dimen.DimensionUtils

/**
 * basic banner adapter, provides built-in generic logic for calling view holder to handle view
 *
 * supports cyclic scrolling by adding extra views,
 * set increaseCount to adjust the redundant view count
 */
abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder>(
    datas: List<T>?,
    /**
     * whether pad windows or not
     * if true, infinite scroll will not work
     */
    val padWindow: Boolean = false,
) :
    RecyclerView.Adapter<VH>(), ItemViewAdapter<T, VH> {

    //define adapter data
    private var datas: List<T> = ArrayList()

    //the real size of the banner without displayed number(count)
    val realCount: Int
        get() = datas.size

    //listener for item click
    private var listener: BannerOverlayView? = null

    // save last holder
    private var lastHolder: RecyclerView.ViewHolder? = null

    // increase item count, default is 2, view count = realCount + increaseCount
    private var increaseCount = 2

    //save last touch event
    private var lastTouchEvent: MotionEvent? = null

    /**
     * Runs the null-or-empty normalisation once at construction so datas is never null and
     * realCount starts at 0 for a missing list.
     */
    init {
        setDatas(datas)
    }

    fun setDatas(datas: List<T>?) {
        // Null and empty input both become a fresh empty list, so getItemCount returns 0 rather
        // than failing.
        this.datas = if (datas.isNullOrEmpty()) ArrayList() else datas
    }

    protected fun getListener(): BannerOverlayView? = listener

    fun setListener(listener: BannerOverlayView?) {
        this.listener = listener
    }

    fun setIncreaseCount(increaseCount: Int) {
        this.increaseCount = increaseCount
    }

    override fun getItemCount(): Int {
        // Pad windows show each item exactly once, so no extra cyclic views are added and
        // positions map one to one.
        if (padWindow) return realCount
        return when {
            // Extra views exist only for two or more items; a single item is never padded, so it
            // cannot scroll to a copy of itself. For example, 3 items with the default of 2 give 5
            // views.
            realCount > 1 -> realCount + increaseCount
            else -> realCount
        }
    }

    /**
     * calculate touchOffset(x, y)
     */
    private fun calculateTouchOffset(targetView: View, event: MotionEvent): PointF {

        // Filled with the visible display frame but not read later in this method, so a failure
        // here only logs and the offset is still computed.
        val rect = Rect()
        try {
            // Falls back to the root view's frame when the context is not an Activity or has no
            // window.
            val activity = targetView.context as? Activity
            val decorView = activity?.window?.decorView
            if (decorView != null) {
                decorView.getWindowVisibleDisplayFrame(rect)
            } else {
                targetView.rootView.getWindowVisibleDisplayFrame(rect)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // get the targetItem position on the screen
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)

        // bottom-left corner of the target item
        val targetX = location[0]
        // Uses the bottom edge, not the top, so the returned y is measured from the item's
        // bottom-left corner. For example, an item at y 100 with height 200 gives targetY 300.
        val targetY = location[1] + targetView.height

        // relative offset between the touch point and the bottom-left corner of the item
        return PointF(event.rawX - targetX, event.rawY - targetY)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        this.lastHolder = holder //arrange holder

        // Adapter positions include the cyclic extra views, so they are mapped back into 0 until
        // realCount before indexing datas.
        val realPosition = if (padWindow) position else getRealPosition(position)

        bindViewHolder(holder, datas[realPosition], realPosition, realCount)

        holder.itemView.setOnTouchListener { _, event ->
            //only handle down action of selected item
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // keep an own copy, the framework recycles the dispatched event
                    lastTouchEvent?.recycle()
                    // Only the latest ACTION_DOWN is kept; the previous copy is recycled first so
                    // it does not leak.
                    lastTouchEvent = MotionEvent.obtain(event)
                }
            }
            // Returning false leaves the event unconsumed so the click listener below still fires.
            false
        }

        // No overlay is shown if no down event has been recorded yet, for example after a click
        // triggered without touch.
        holder.itemView.setOnClickListener {
            //calculate relative coordinate position and pop the overlay
            lastTouchEvent?.let { event ->
                listener?.showOverlay(
                    datas[realPosition],
                    realPosition,
                    calculateTouchOffset(holder.itemView, event),
                    (holder.itemView.width - DensityUtils.dpToPx(holder.itemView.context, 53f)).toString(),
                    (holder.itemView.height - DensityUtils.dpToPx(holder.itemView.context, 51f)).toString(),
                    holder.itemView.width.toString(),
                    holder.itemView.height.toString(),
                    DensityUtils.dpToPx(holder.itemView.context, 50f).toString(),
                    DensityUtils.dpToPx(holder.itemView.context, 48f).toString(),
                )
            }
        }
    }

    /**
     * loading layouts
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createHolder(parent, viewType)


    fun getRealPosition(position: Int): Int {
        if (padWindow) return position
        // Passes whether the default padding of two views is in use along with the position and
        // real item count.
        return DimensionUtils.previousIndex(
            increaseCount == 2,
            position,
            realCount
        )
    }
}
