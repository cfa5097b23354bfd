/*
 * Builds a collapsible five-column grid of color presets, inflated into the given container and
 * attached to it during construction. Taps on grid cells become ColorPresetApplied events sent to
 * the listeners, while the owner drives the view by passing ColorPresetSectionState values to
 * render. An applied state marks the tapped cell selected, then after a 500 ms delay fades that
 * cell out and clears the selection when the fade ends. The header toggles the expandable layout,
 * and its activated flag, accessibility description and spoken announcements follow the layout's
 * expansion state.
 */
package com.jaltatia.hellotp.features.lorletec.overview.colorpreset

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.ui.adapter.decoration.PaddingItemDecoration
import com.jaltatia.hellotp.ui.expandablelayout.AppExpandableLayout
import com.jaltatia.libbaseui.utils.accessibility.*
import com.midetec.iot.devices.DeviceContext
import dimension.DimensionConverter
import accessibility.joinWithSeparator
import itemclick.RecyclerItemClickHelper
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import screen.BaseScreen

/**
 * Screen for the color preset grid: inflates into the given container, reports taps as Applied
 * events and reacts to section states pushed through render.
 */
class ColorPresetSection(
    container: ViewGroup,
    private val deviceContext: DeviceContext?
) : BaseScreen<ColorPresetPresenter.EventListener>(), ColorPresetPresenter, View.OnClickListener,
    AppExpandableLayout.ExpansionUpdateListener,
    RecyclerItemClickHelper.OnItemClickListener {

    /**
     * Declared before the findView fields because property initializers run in declaration order
     * and rootView returns this value.
     */
    private var rootLayout: View =
        LayoutInflater.from(container.context)
            .inflate(LayoutRes2.view_color_preset_section, container, false)

    override val rootView: View get() = rootLayout

    /**
     * The findView results are nullable, and every use below goes through a safe call, so a
     * missing view only disables its part.
     */
    private val headerView = findView<View>(ViewIds.view_header)

    private val expandableLayout = findView<AppExpandableLayout>(ViewIds.layout_expandable)

    private val colorList = findView<RecyclerView>(ViewIds.list_view_colors)

    private val disableOverlay = findView<View>(ViewIds.disable_overlay)

    /**
     * Assigned only inside initColorList when colorList was found; render, taps and the animation
     * listener read it unchecked, so it must be set before any of them run.
     */
    private lateinit var colorAdapter: ColorPresetSectionAdapter

    /**
     * Adds the inflated root to the container, then wires expansion updates, the grid and the
     * header; the header reads the layout's current state once so its activated flag is right
     * before any expansion callback arrives.
     */
    init {
        container.addView(rootView)
        setupExpandListener()
        initColorList()
        setupHeaderClick()
    }

    private fun initColorList() {
        colorList?.apply {
            // The 7 dp and 12 dp paddings are converted to pixels with the current resources, so
            // the real gaps scale with screen density.
            addItemDecoration(
                PaddingItemDecoration(
                    DimensionConverter.dpToPx(7f, requireContext().resources),
                    DimensionConverter.dpToPx(12f, requireContext().resources)
                )
            )
            // Five columns: with 12 presets the grid shows rows of 5, 5 and 2.
            layoutManager = GridLayoutManager(
                requireContext(),
                5
            )
            // Taps are routed through RecyclerItemClickHelper to onItemClick instead of click
            // listeners on each cell.
            RecyclerItemClickHelper.attach(this).setOnItemClickListener(this@ColorPresetSection)
            colorAdapter = createAdapter()
            adapter = colorAdapter
        }
    }

    /**
     * The delay keeps the selected state set by applySelection visible for half a second before
     * the fade starts.
     */
    private fun scrollToPositionDelayed(position: Int) {
        rootView.postDelayed({
            scrollToPositionAnimated(position)
        }, 500L)
    }

    /**
     * If the cell at position is laid out, is a ColorPresetSectionViewHolder and yields a fade
     * animator, the selection is cleared only when that fade ends; otherwise, for example when the
     * cell is off screen, the selection is cleared at once so the cell does not stay selected.
     */
    private fun scrollToPositionAnimated(position: Int) {
        val viewHolder =
            colorList?.findViewHolderForAdapterPosition(position) as? ColorPresetSectionViewHolder
        viewHolder?.createFadeOutAnimator()?.apply {
            addListener(
                ScrollAfterAnimationListener(
                    this@ColorPresetSection,
                    position
                )
            )
            start()
        } ?: run {
            colorAdapter.setItemSelected(position, false)
        }
    }

    private fun createAdapter(): ColorPresetSectionAdapter {
        // Only initColorList calls this, once.
        return ColorPresetSectionAdapter(requireContext(), false)
    }

    /**
     * Delivers the event synchronously to each current listener.
     */
    private fun notifyListeners(event: ColorPresetEvent) {
        listeners.forEach { it.onEvent(event) }
    }

    /**
     * Each state maps to one UI reaction: the progress dialog is shown once a preset is applied
     * and hidden on error or empty state, where showSnackbar gets true for error and false for
     * empty.
     */
    override fun render(viewState: ColorPresetSectionState) {
        when (viewState) {
            is ColorPresetSectionState.DataState -> {
                updateColors(viewState.viewModels)
            }
            is ColorPresetSectionState.ColorPresetAppliedState -> {
                applySelection(viewState)
                toggleProgressDialog(true)
            }
            is ColorPresetSectionState.EditModeState -> {
                applyEnabledState(viewState.editMode)
            }
            is ColorPresetSectionState.ErrorState -> {
                toggleProgressDialog(false)
                showSnackbar(true)
            }
            is ColorPresetSectionState.EmptyState -> {
                toggleProgressDialog(false)
                showSnackbar(false)
            }
        }
    }

    private fun applySelection(applied: ColorPresetSectionState.ColorPresetAppliedState) {
        val position = applied.position
        colorAdapter.setItemSelected(applied.position, true)
        scrollToPositionDelayed(position)
    }

    /**
     * notifyDataSetChanged redraws every cell because no per-item change is computed.
     */
    private fun updateColors(list: List<ColorPresetItemViewModel>) {
        colorAdapter.setItems(list)
        colorAdapter.notifyDataSetChanged()
    }

    /**
     * The editMode flag goes straight to the overlay: true shows it, false removes it.
     */
    private fun applyEnabledState(enabled: Boolean) {
        setOverlayVisible(enabled)
    }

    /**
     * IMPORTANT_FOR_ACCESSIBILITY_NO keeps screen readers off the cells while the overlay covers
     * them; AUTO hands the decision back to the system.
     */
    private fun setOverlayVisible(visible: Boolean) {
        disableOverlay?.visibility = if (visible) View.VISIBLE else View.GONE
        colorList?.setImportantForAccessibility(
            if (visible) View.IMPORTANT_FOR_ACCESSIBILITY_NO
            else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        )
    }

    /**
     * A null state, which happens when the expandable layout is missing, leaves the header
     * inactive.
     */
    private fun updateHeaderActivated(state: Int?) {
        // header is active while the layout is expanded (3) or expanding (2)
        headerView?.isActivated = state == 3 || state == 2
    }

    private fun setupExpandListener() {
        expandableLayout?.setListener(this)
    }

    /**
     * The description is passed as a lambda rather than a fixed string, so buildHeaderDescription
     * reads isActivated when the lambda is invoked, not once here.
     */
    private fun setupHeaderClick() {
        headerView?.setOnClickListener(this)
        val state = expandableLayout?.state
        updateHeaderActivated(state)
        headerView?.let { header ->
            header.defaultDelegate()
                .description { buildHeaderDescription(this@ColorPresetSection, header) }
                .asButton()
        }
    }

    /**
     * Nested rather than inner, so it receives the section explicitly. Android calls
     * onAnimationEnd after a cancel too, so the selection at position is cleared whether the fade
     * finishes or is cancelled.
     */
    class ScrollAfterAnimationListener(
        private val section: ColorPresetSection,
        private val position: Int
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            with(section) {
                colorAdapter.setItemSelected(position, false)
            }
        }
    }

    /**
     * When getItem yields null for the position, the tap sends no event.
     */
    override fun onItemClick(parent: RecyclerView, position: Int, v: View) {
        colorAdapter.getItem(position)?.let {
            notifyListeners(ColorPresetEvent.ColorPresetApplied(it, position))
        }
    }

    /**
     * progress is ignored; only the state changes the header.
     */
    override fun onExpansionUpdate(progress: Float, state: Int) {
        updateHeaderActivated(state)
    }

    /**
     * Only the header is handled. The announcement is chosen from isActivated as read right after
     * toggle: an activated header announces collapsed, an inactive one expanded.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.view_header -> {
                expandableLayout?.toggle()
                headerView?.let { header ->
                    val stringId =
                        if (header.isActivated) StringIds.collapsed else StringIds.expanded
                    header.announceAccessibilityEvent(getStringById(stringId))
                }
            }
        }
    }

    companion object {

        private val TAG = ColorPresetSection::class.java.simpleName

        /**
         * Joins the uppercase colors label with expanded or collapsed, picked from the header's
         * activated flag at the moment of the call.
         */
        private fun buildHeaderDescription(
            colorPresetSection: ColorPresetSection,
            headerView: View
        ): String =
            joinWithSeparator(
                arrayOf(
                    colorPresetSection.getStringById(StringIds.text_colors_uppercase),
                    colorPresetSection.getStringById(
                        if (headerView.isActivated) StringIds.expanded
                        else StringIds.collapsed
                    )
                )
            )
    }
}
