/*
 * Inflates the color painting selector into the given container and shows its segments in an
 * eight-column RecyclerView grid. renderViewState turns each ColorPaintingEventData case into an
 * adapter update. A touch listener reports taps and horizontal scrolls back to this class. Those
 * touches become ColorPaintingAction events, which are sent to every listener.
 */
package events2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources4.LayoutRes2
import app.resources4.ViewIds
import app.event.EventHandler
import app.event.EventSink
import com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector.ColorPaintingSegment
import com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector.ColorPaintingSegmentTouchListener
import com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector.ColorPaintingSelectorAdapter
import com.jaltatia.hellotp.ui.adapter.decoration.PaddingItemDecoration
import com.jaltatia.hellotp.ui.recyclerview.ListItemTouchListener
import com.jaltatia.hellotp.ui.recyclerview.ListItemTouchListener.Direction
import com.jaltatia.hellotp.ui.recyclerview.ListItemTouchListener.TouchActionListener
import com.jaltatia.hellotp.util.ScreenUtils
import com.midetec.iot.devices.common.LightState
import screen.BaseScreen
import screen.ViewLifecycle

class ColorPaintingSelectorView(container: ViewGroup) : BaseScreen<EventHandler>(), ViewLifecycle, EventSink<EventHandler>,
        TouchActionListener {

    companion object {
        private val TAG = ColorPaintingSelectorView::class.java.simpleName
    }

    /**
     * Nullable because the lookup may find no view; in that case setupRecyclerView skips all grid,
     * adapter and touch setup.
     */
    private val segmentsView: RecyclerView?

    private var touchListener: ListItemTouchListener? = null
    /**
     * Assigned only in setupRecyclerView; every render and click path below reads it.
     */
    private lateinit var adapter: ColorPaintingSelectorAdapter

    override val rootView: View

    /**
     * The root must be inflated and attached before findViewById runs, and the grid is set up only
     * after segmentsView is found.
     */
    init {
        // Inflated without attaching, then added to the container explicitly on the next step.
        rootView = LayoutInflater.from(container.context)
                .inflate(LayoutRes2.layout_color_painting_selector, container, false)

        container.addView(rootView)

        segmentsView = findViewById(ViewIds.view_segments) as RecyclerView?
        setupRecyclerView()
    }

    private fun createAdapter(): ColorPaintingSelectorAdapter {
        return ColorPaintingSelectorAdapter()
    }

    private fun setupRecyclerView() {
        if (segmentsView != null) {
            val marginHorizontalDp = 1f
            val marginVerticalDp = 10f
            // Padding is given in dp, converted to pixels and truncated by toInt.
            val gs = PaddingItemDecoration(ScreenUtils.dpToPx(marginHorizontalDp, context).toInt(),
                    ScreenUtils.dpToPx(marginVerticalDp, context).toInt())
            segmentsView.addItemDecoration(gs)
            segmentsView.layoutManager = GridLayoutManager(context, 8)
            adapter = createAdapter()
            segmentsView.adapter = adapter

            // Passing this as the callback routes touches on grid items to onItemTapped and
            // onItemScrolled below.
            touchListener = ColorPaintingSegmentTouchListener(context, segmentsView, this)
            segmentsView.addOnItemTouchListener(touchListener!!)
        }
    }

    private fun submitSegments(segments: List<ColorPaintingSegment>) {
        // setSegments keeps the same list that dispatchSegmentClick later reads through
        // getSegments.
        adapter.submitList(segments)
        adapter.setSegments(segments)
    }

    private fun notifySegmentChanged(segment: ColorPaintingSegment) {
        // The segment's index is used as its adapter position, so the two must match.
        adapter.notifyItemChanged(segment.index)
    }

    private fun applyLightState(lightState: LightState) {
        adapter.setSelectedLightState(lightState)
        // A full refresh, since the selected light state can change how every cell is drawn.
        adapter.notifyDataSetChanged()
    }

    fun renderViewState(viewState: ColorPaintingEventData) {
        when (viewState) {
            is ColorPaintingEventData.Segments -> submitSegments(viewState.segments)
            is ColorPaintingEventData.SegmentChanged -> notifySegmentChanged(viewState.segment)
            is ColorPaintingEventData.LightStateChanged -> applyLightState(viewState.lightState)
        }
    }

    override fun onItemSwiped(view: View, position: Int, direction: Direction) {
        // A swipe produces no segment event.
        super.onItemSwiped(view, position, direction)
    }

    override fun onItemScrolled(view: View, position: Int, direction: Direction) {
        // Horizontal movement across the grid applies color with force false; other directions are
        // ignored.
        when (direction) {
            Direction.LEFT, Direction.RIGHT -> {
                dispatchSegmentClick(position, false)
                return
            }
            else -> return
        }
    }

    override fun onItemTapped(view: View, position: Int) {
        // A tap applies color with force true.
        dispatchSegmentClick(position, true)
    }

    private fun dispatchSegmentClick(position: Int, force: Boolean = false) {
        val segments = adapter.getSegments()
        // Position indexes the segment list directly; a null list produces no event.
        val segment = if (segments != null) segments[position] else null

        if (segment != null) {
            // Disabled segments only report the click, enabled ones get the color applied
            if (!segment.getEnabled()) {
                val event = ColorPaintingAction.ClickDisabledSegment(segment)
                // Each listener receives the same event instance.
                for (listener in listeners) {
                    listener.onEvent(event)
                }
            } else {
                val event = ColorPaintingAction.ApplyColor(segment, force)
                for (listener in listeners) {
                    listener.onEvent(event)
                }
            }
        }

    }

}
