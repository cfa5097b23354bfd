/*
 * Shows a collapsible section of lighting-effect tiles in a three-column grid and turns taps into
 * events for the registered listeners. The constructor inflates the layout into the given
 * container, then sets up the list, the expansion listener and the header. Incoming
 * CustomizedViewState values drive the adapter's items, edit mode and selection, and the
 * expansion. Tile clicks leave as CustomizedEffectViewState events through notifyListeners. The
 * header's activated flag mirrors the expansion state and feeds both the header click announcement
 * and the header's accessibility description.
 */
package com.jaltatia.hellotp.features.lorletec.overview.customized

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.features.lorletec.overview.common.LightingEffectSectionViewHolder
import com.jaltatia.hellotp.features.lorletec.overview.common.LorleTecSectionAdapter
import com.jaltatia.hellotp.features.lorletec.overview.common.MyGridLayoutManager
import com.jaltatia.hellotp.ui.adapter.decoration.PaddingItemDecoration
import com.jaltatia.hellotp.ui.expandablelayout.AppExpandableLayout
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import app.iot.device.CountListener
import dimension.DimensionConverter
import itemclick.RecyclerItemClickHelper
import app.lorletec.LightingEffectItemViewModel
import net.cachapa.expandablelayout.ExpandableLayout
import screen.BaseScreen
import resources.R

open class CustomizedSectionView(container: ViewGroup) : BaseScreen<CustomizedEffectPresenter.EventListener>(), View.OnClickListener,
                                                    CustomizedEffectPresenter, RecyclerItemClickHelper.OnItemClickListener,
                                                    AppExpandableLayout.ExpansionUpdateListener, CountListener {

    companion object {
        private val TAG = CustomizedSectionView::class.java.simpleName
    }

    override val rootView: View = LayoutInflater.from(container.context)
        .inflate(R.layout.view_common_lighting_effects_section, container, false)

    private val expandableLayout: AppExpandableLayout? = findView(R.id.layout_expandable)
    private val headerView: View? = findView(R.id.view_header)
    private val recyclerView: RecyclerView? = findView(R.id.list_view_effects)
    private val headerText: TextView? = findView(R.id.text_header)

    private lateinit var adapter: LorleTecSectionAdapter

    /**
     * setupRecyclerView runs first because it assigns the lateinit adapter that render and click
     * handling read. bindHeader runs after the expansion listener is attached and reads the
     * layout's current state.
     */
    init {
        container.addView(rootView)
        setupRecyclerView()
        attachExpandListener()
        bindHeader()
    }

    /**
     * States without a branch here, such as LorleTecVersioningErrorState, fall into the empty else
     * branch and change nothing.
     */
    override fun render(viewState: CustomizedViewState) {
        when(viewState) {
            is CustomizedViewState.DataState -> showItems(viewState.viewModels)
            is CustomizedViewState.ErrorState -> {
                toggleProgressDialog(false)
                showSnackbar(false)
            }
            is CustomizedViewState.LoadingState -> {
                toggleProgressDialog(false)
                showSnackbar(true)
            }
            is CustomizedViewState.EditModeState -> applyEditMode(viewState.editMode)
            is CustomizedViewState.EditStartState -> expandAndRefresh()
            is CustomizedViewState.EffectSelectedState -> onEffectSelected(viewState)
            is CustomizedViewState.ClearState -> clearItems()
            is CustomizedViewState.EffectAppliedState -> {
                // Marks the tile selected and schedules a highlight that clears that selection
                // again later.
                onEffectApplied(viewState)
                toggleProgressDialog(true)
            }
            else -> {}
        }
    }

    override fun getCustomizedEffects(): List<LightingEffectItemViewModel> {
        return adapter.items
    }

    private fun clearItems() {
        adapter.clearSelection()
    }

    /**
     * Entering edit mode also expands the section, and leaving it drops any selection. Both paths
     * rebind every tile because edit mode affects all of them.
     */
    private fun applyEditMode(isEditMode: Boolean) {
        if (isEditMode) {
            setExpanded(true)
        } else {
            adapter.clearSelection()
        }
        adapter.setEditMode(isEditMode)
        adapter.notifyDataSetChanged()
    }

    private fun showItems(items: List<LightingEffectItemViewModel>) {
        adapter.submitList(items)
        adapter.setItems(items)
    }

    private fun onEffectApplied(state: CustomizedViewState.EffectAppliedState) {
        adapter.setItemSelected(state.position, true)
        highlightItemDelayed(state.position)
    }

    private fun onEffectSelected(state: CustomizedViewState.EffectSelectedState) {
        adapter.setItemSelected(state.position, true)
    }

    /**
     * Open so subclasses can supply another title. A missing string resource gives an empty title.
     */
    protected open fun getHeaderTitle(): String {
        return getStringById(R.string.text_customized_effects_uppercase) ?: ""
    }

    /**
     * The create-new tile never selects or applies an effect. It reports Closed when the 50-effect
     * limit is reached and Idle otherwise. Other tiles report EffectSelected in edit mode and
     * EffectApplied outside it, carrying the clicked item and its position. A position with no
     * item sends nothing.
     */
    override fun onItemClick(recyclerView: RecyclerView?, position: Int, itemView: View?) {
        adapter.getItem(position)?.run {
            if (isCreateNewItem()) {
                if (hasMaxItems()) {
                    notifyListeners(CustomizedEffectViewState.Closed)
                } else {
                    notifyListeners(CustomizedEffectViewState.Idle)
                }
            } else {
                if (adapter.isEditModeEnabled()) {
                    notifyListeners(CustomizedEffectViewState.EffectSelected(this, position))
                } else {
                    notifyListeners(CustomizedEffectViewState.EffectApplied(this, position))
                }
            }
        }
    }

    override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
        updateHeaderActivated(state)
    }

    /**
     * The announcement says "collapsed" when the header is activated and "expanded" otherwise,
     * reading the flag right after toggle() is called.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.view_header) {
            expandableLayout?.toggle()
            headerView?.let {
                it.announceAccessibilityEvent(
                    getStringById(if (it.isActivated) R.string.collapsed else
                        R.string.expanded
                    ))
            }
        }
    }

    /**
     * The header flag is set before expand or collapse starts, so it shows the target state at
     * once instead of waiting for expansion updates.
     */
    private fun setExpanded(state: Boolean) {
        if (state) {
            updateHeaderActivated(ExpandableLayout.State.EXPANDED)
            expandableLayout?.expand()
        } else {
            updateHeaderActivated(ExpandableLayout.State.COLLAPSED)
            expandableLayout?.collapse()
        }
    }

    private fun updateHeaderActivated(state: Int?) {
        // Activated covers both EXPANDED and EXPANDING. COLLAPSED, COLLAPSING or a null state (no
        // layout found) leave it false.
        headerView?.isActivated = (state == ExpandableLayout.State.EXPANDED || state == ExpandableLayout.State.EXPANDING)
    }

    /**
     * Has the same effect as applyEditMode(true): it expands the section, enables edit mode and
     * rebinds all tiles.
     */
    private fun expandAndRefresh() {
        setExpanded(true)
        adapter.setEditMode(true)
        adapter.notifyDataSetChanged()
    }

    private fun attachExpandListener() {
        expandableLayout?.setListener(this)
    }

    private fun bindHeader() {
        headerText?.text = getHeaderTitle()
        headerView?.setOnClickListener(this)
        updateHeaderActivated(expandableLayout?.state)
        // The description is passed as a lambda rather than a fixed string, so its text can come
        // from the activated flag at the time it is used.
        headerView?.let { view ->
            view.defaultDelegate().description {
                buildAccessibilityDescription(view)
            }.asButton()
        }
    }

    // Header title followed by the current expanded/collapsed state
    private fun buildAccessibilityDescription(headerView: View): String {
        return joinStrings(*arrayOf(getHeaderTitle(), getStringById(if (headerView.isActivated)
            R.string.expanded else
            R.string.collapsed)))
    }

    private fun setupRecyclerView() {
        recyclerView?.run {
            // Spacing is 22 dp horizontally and 10 dp vertically, converted to pixels for the
            // current display density.
            val horizontalPadding = DimensionConverter.dpToPx(22.0F, requireContext().resources)
            val verticalPadding = DimensionConverter.dpToPx(10.0F, requireContext().resources)
            addItemDecoration(PaddingItemDecoration(horizontalPadding, verticalPadding))
            layoutManager = MyGridLayoutManager(requireContext(), 3)
            // Taps on list items reach this class's onItemClick through the helper attached to the
            // list.
            RecyclerItemClickHelper.addTo(this).setOnItemClickListener(this@CustomizedSectionView)

            this@CustomizedSectionView.adapter = createAdapter()
            this@CustomizedSectionView.adapter.setSelectionListener(this@CustomizedSectionView)

            setAdapter(this@CustomizedSectionView.adapter)
        }
    }

    private fun createAdapter() = LorleTecSectionAdapter(requireContext())

    /**
     * Runs highlightItem 500 ms later on the root view's message queue.
     */
    private fun highlightItemDelayed(position: Int) {
        rootView.postDelayed({
            highlightItem(position)
        }, 500)
    }

    /**
     * If the tile's holder is on screen and provides an animator, the selection is cleared when
     * the animation ends. If the holder is off screen or of another type, or it has no animator,
     * the selection is cleared at once. Either way the tile does not stay selected.
     */
    private fun highlightItem(position: Int) {
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) as? LightingEffectSectionViewHolder
        if (holder != null) {
            val animator = holder.createSelectionAnimator()
            if (animator != null) {
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        adapter.setItemSelected(position, false)
                    }
                })
                animator.start()
                return
            }
        }
        adapter.setItemSelected(position, false)
    }

    override fun onCountChanged(count: Int) {
    }

    private fun hasMaxItems(): Boolean {
        // One item is left out of itemCount before comparing. For example, 51 items give 50, which
        // reaches the limit, while 50 items give 49.
        return adapter.itemCount - 1 >= 50
    }

    private fun notifyListeners(state: CustomizedEffectViewState) {
        // Every registered listener receives the same event, in the order getListeners returns
        // them.
        getListeners().run {
            forEach {
                it.onEvent(state)
            }
        }
    }

}
