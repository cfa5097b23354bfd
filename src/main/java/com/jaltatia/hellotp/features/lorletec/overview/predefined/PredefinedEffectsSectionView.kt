/*
 * Shows the predefined lighting effects section. It inflates a shared section layout into the
 * given container, sets up a three-column clickable grid and an expandable header, and then reacts
 * to each ViewState passed to render. Item taps become events sent to every registered listener:
 * in edit mode a selection change, otherwise a request to apply the effect. The adapter is the
 * shared state: render replaces its items and changes its selection and edit mode, and an applied
 * item stays selected only until a delayed animation ends. Expansion updates set the header's
 * activated flag, which both the accessibility description and the click announcement read.
 */
package com.jaltatia.hellotp.features.lorletec.overview.predefined

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.iot.device.CountListener
import app.lorletec.LightingEffectItemViewModel
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.data.lorletec.versionconfig.LorleTecVersionUpdateEnum
import com.jaltatia.hellotp.features.lorletec.overview.common.LightingEffectSectionViewHolder
import com.jaltatia.hellotp.features.lorletec.overview.common.LorleTecSectionAdapter
import com.jaltatia.hellotp.features.lorletec.overview.common.MyGridLayoutManager
import com.jaltatia.hellotp.ui.adapter.decoration.PaddingItemDecoration
import com.jaltatia.hellotp.ui.expandablelayout.AppExpandableLayout
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.ScreenUtils
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import itemclick.RecyclerItemClickHelper
import screen.BaseScreen

/**
 * View class for the predefined effects section of the lighting effects overview.
 */
class PredefinedEffectsSectionView(container: ViewGroup) : BaseScreen<PredefinedEffectPresenter.EventListener>(), PredefinedEffectPresenter,
    RecyclerItemClickHelper.OnItemClickListener, View.OnClickListener,
    AppExpandableLayout.ExpansionUpdateListener, CountListener {

    companion object {
        private val TAG = PredefinedEffectsSectionView::class.java.simpleName
    }

    private lateinit var adapter: LorleTecSectionAdapter

    override val rootView: View = LayoutInflater.from(container.context)
        .inflate(LayoutRes2.view_common_lighting_effects_section, container, false)

    private val header = findView<View>(ViewIds.view_header)
    private val expandableLayout = findView<AppExpandableLayout>(ViewIds.layout_expandable)
    private val listView = findView<RecyclerView>(ViewIds.list_view_effects)
    private val disableOverlay = findView<View>(ViewIds.disable_overlay)

    /**
     * Runs after the field initializers above, so the adapter exists before any render or click
     * can reach it.
     */
    init {
        container.addView(rootView)
        setupRecyclerView()
        setupExpandableListener()
        setupAccessibility()
    }

    override fun render(viewState: ViewState) {
        // Every ViewState variant has a branch here, so adding a variant to the sealed class means
        // adding its handling here too.
        when (viewState) {
            is ViewState.DataState -> updateItems(viewState.viewModels)
            is ViewState.EditModeState -> updateOverlay(viewState.editMode)
            is ViewState.EffectSelectedState -> applyEffectSelected(viewState)
            is ViewState.RefreshState2 -> refreshAdapter()
            is ViewState.EmptyState -> clearAdapterSelection()
            is ViewState.UnavailableState -> {
                // Unavailable and error states both hide the progress dialog and differ only in
                // the flag passed to showSnackbar.
                toggleProgressDialog(false)
                showSnackbar(true)
            }
            is ViewState.ErrorState -> {
                toggleProgressDialog(false)
                showSnackbar(false)
            }
            is ViewState.LorleTecVersioningErrorState -> {
                showVersioningError(viewState)
            }
            is ViewState.EffectAppliedState -> {
                // The item is marked selected and its animation is queued before the progress
                // dialog is shown.
                applyEffectApplied(viewState)
                toggleProgressDialog(true)
            }
        }
    }

    override fun getPredefinedEffects(): List<LightingEffectItemViewModel> {
        return adapter.items
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.view_header -> {
                // Toggles the expandable layout; the header's activated flag is updated later
                // through onExpansionUpdate.
                expandableLayout?.toggle()
                // Uses the opposite of the header's current activated flag, so while that flag
                // still holds the pre-toggle state, the announcement names the state being moved
                // to.
                header?.announceAccessibilityEvent(
                    getStringById(
                        if (header!!.isActivated) StringIds.collapsed else StringIds.expanded
                    )
                )
            }
        }
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, clickedView: View) {
        // getItem can return null, and then the tap is ignored.
        val item = adapter.getItem(position)

        item?.let {
            // In edit mode a tap only sends a selection request and returns early, so no apply
            // event is sent for the same tap.
            if (adapter.isEditModeEnabled()) {
                // The selection value to request: true when the item is not yet enabled.
                val shouldSelect = isItemSelectable(position)
                // For example, tapping an item whose isEnabled is true sends selected = false,
                // which asks for it to be deselected.
                notifyListeners(
                    PredefinedEffectsSectionEvent.EffectSelected(
                        viewModel = it,
                        position = position,
                        selected = shouldSelect
                    )
                )
                return
            }

            notifyListeners(
                PredefinedEffectsSectionEvent.EffectApplied(
                    viewModel = it,
                    position = position
                )
            )
        }
    }

    override fun onExpansionUpdate(fraction: Float, state: Int) {
        AppLog.fatal(TAG, "onExpansionUpdate(): state = $state")

        // The header flag follows every expansion update, including the intermediate ones.
        updateHeaderActivated(state)
    }

    override fun onCountChanged(count: Int) {
        // Only a count of zero or less sends Idle, and positive counts are ignored.
        if (count <= 0) {
            notifyListeners(PredefinedEffectsSectionEvent.Idle)
        }
    }

    private fun showVersioningError(state: ViewState.LorleTecVersioningErrorState) {

        // The when is an expression over the enum, so it must cover every constant. UP_TO_DATE
        // gives null, which means no snackbar is shown.
        val errorString = when (state.updateType) {
            LorleTecVersionUpdateEnum.UPDATE_APP_AND_FIRMWARE -> getStringById(StringIds.lighting_effects_error_app_and_firmware_update_needed)
            LorleTecVersionUpdateEnum.UPDATE_APP              -> getStringById(StringIds.lighting_effects_error_app_update_needed)
            LorleTecVersionUpdateEnum.UPDATE_FIRMWARE         -> getStringById(StringIds.lighting_effects_error_firmware_update_needed)
            LorleTecVersionUpdateEnum.UP_TO_DATE              -> null
        }

        errorString?.run {
            Snackbar.make(rootView, this, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun refreshAdapter() {
        // Turns edit mode on and rebinds every item, whatever edit mode was before.
        adapter.setEditMode(true)
        adapter.notifyDataSetChanged()
    }

    private fun updateItems(list: List<LightingEffectItemViewModel>) {
        // Gives the same list to both submitList and setItems. getPredefinedEffects and
        // isItemSelectable read adapter.items.
        adapter.submitList(list)
        adapter.setItems(list)
    }

    private fun setupExpandableListener() {
        expandableLayout?.setListener(this)
    }

    private fun setupAccessibility() {
        header?.setOnClickListener(this)
        // Sets the initial header flag from the layout's current state. A null state leaves the
        // header not activated.
        updateHeaderActivated(expandableLayout?.state)

        header?.let { headerView ->
            headerView.defaultDelegate().description {
                // The description joins the section title with the expanded or collapsed text
                // chosen from the header's activated flag, and the header is exposed to
                // accessibility as a button.
                joinStrings(
                    getStringById(StringIds.text_predefined_effects_uppercase),
                    getStringById(if (headerView.isActivated) StringIds.expanded else StringIds.collapsed)
                )
            }.asButton()
        }
    }

    private fun setupRecyclerView() {
        listView?.let {
            // Converts 22dp and 10dp to pixels and truncates them to whole numbers for the padding
            // decoration.
            val start = ScreenUtils.dpToPx(22f, requireContext()).toInt()
            val middle = ScreenUtils.dpToPx(10f, requireContext()).toInt()

            it.addItemDecoration(PaddingItemDecoration(start, middle))
            it.layoutManager = MyGridLayoutManager(requireContext(), 3)

            RecyclerItemClickHelper.addTo(it).setOnItemClickListener(this)
            // The adapter is created only inside this block, so it depends on the list view being
            // found.
            adapter = createAdapter()
            adapter.setSelectionListener(this)

            it.adapter = adapter
        }
    }

    private fun scheduleItemAnimation(position: Int) {
        // Waits 500 ms, posted on the root view, before looking up the item's view holder.
        rootView.postDelayed({ this.animateItem(position) }, 500L)
    }

    private fun animateItem(position: Int) {
        // The result is null when no holder is bound at that position or the holder is of another
        // type.
        val viewHolder = listView?.findViewHolderForAdapterPosition(position)
                as? LightingEffectSectionViewHolder

        val animator = viewHolder?.createSelectionAnimator()
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                // Clears the selection only when the animation ends, so the item stays highlighted
                // while it runs.
                adapter.setItemSelected(position, false)
            }
        })

        // If no animator could be made, the selection is cleared at once, so an applied item never
        // stays selected.
        animator?.run {
            this.start()
        } ?: adapter.setItemSelected(position, false)
    }

    private fun isItemSelectable(position: Int): Boolean{
        val selectedEffect = adapter.items[position]

        // Gives true when the item is null or its isEnabled is false or null.
        return (selectedEffect?.isEnabled != true)
    }

    private fun createAdapter() = LorleTecSectionAdapter(requireContext())

    private fun notifyListeners(event: PredefinedEffectsSectionEvent) {
        // Sends the event to the listeners registered through BaseScreen, in their iteration
        // order.
        listeners.forEach { it.onEvent(event) }
    }

    private fun clearAdapterSelection() {
        adapter.clearSelection()
    }

    private fun updateOverlay(visible: Boolean) {
        setOverlayVisible(visible)
    }

    private fun setOverlayVisible(visible: Boolean) {
        // GONE removes the overlay from layout, so a hidden overlay takes no space.
        disableOverlay?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun applyEffectApplied(state: ViewState.EffectAppliedState) {
        adapter.setItemSelected(state.position, true)
        scheduleItemAnimation(state.position)
    }

    private fun applyEffectSelected(state: ViewState.EffectSelectedState) {
        adapter.setItemSelected(state.position, state.selected)
    }

    private fun updateHeaderActivated(state: Int?) {
        header?.run {
            // ExpandableLayout states 3 and 2: expanded and expanding
            isActivated =
                (state == 3 || state == 2)

        }
    }
}
