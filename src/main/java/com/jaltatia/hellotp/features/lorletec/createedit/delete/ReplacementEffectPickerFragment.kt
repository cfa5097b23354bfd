/*
 * Lets the user pick a replacement for an effect being deleted, from predefined, customized and
 * color painting sections. onViewCreated builds the sections with filters that hide the deleted
 * effect and preselect any replacement passed in the navigation args. onStart attaches the
 * listeners and onStop detaches them, so the lateinit sections must exist before onStart. A pick
 * in one section updates selectedEffectId and clears highlights elsewhere. Leaving by back press
 * or the nav icon passes the current pick to the graph-scoped view model, then pops this screen.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.resources4.LayoutRes2
import app.resources4.ViewIds
import app.lighting.DefaultEffectFilter
import app.lighting.NonStaticEffectFilter
import app.lighting.StaticEffectFilter
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.features.lorletec.overview.colorpainting.ColorPaintingEffectsSectionComponent
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectPresenter
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectsSectionComponent
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectViewState
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedViewState
import com.jaltatia.hellotp.features.lorletec.overview.predefined.PredefinedEffectPresenter
import com.jaltatia.hellotp.features.lorletec.overview.predefined.PredefinedEffectsSectionComponent
import com.jaltatia.hellotp.features.lorletec.overview.predefined.PredefinedEffectsSectionEvent
import com.jaltatia.hellotp.features.lorletec.overview.predefined.ViewState
import com.jaltatia.hellotp.fragment.TPFragment

class ReplacementEffectPickerFragment : TPFragment(),
        View.OnClickListener,
        PredefinedEffectPresenter.EventListener,
        CustomizedEffectPresenter.EventListener {

    /**
     * effectId is the effect being deleted, replacementEffectId is an optional earlier pick, and
     * effectUsedByBulb hides the color painting section.
     */
    private val navArgs: ReplacementEffectPickerFragmentArgs by navArgs()

    /**
     * Scoped to the navigation graph rather than to this fragment, so other destinations in that
     * graph read the replacement chosen here from the same instance.
     */
    private val sharedViewModel: DeleteEffectSharedViewModel by navGraphViewModels(ViewIds.nav_graph_delete_custom_effect)

    /**
     * Created lazily so the same instance is registered in onCreate and later disabled in
     * dispatchBackPress; it starts enabled, so system back goes through dismiss.
     */
    private val backPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
            }
        }
    }

    /**
     * Null means nothing is picked yet; dismiss then hands nothing to the shared view model.
     */
    private var selectedEffectId: String? = null
    private lateinit var predefinedEffectsComponent: PredefinedEffectsSectionComponent
    private lateinit var customizedEffectsComponent: CustomizedEffectsSectionComponent
    private lateinit var colorPaintingEffectsComponent: ColorPaintingEffectsSectionComponent

    override fun onClick(v: View) {
        if (v.id == ViewIds.image_nav_icon) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeding from the args keeps an earlier pick highlighted, because onViewCreated turns
        // this value into effectsToBeSelected.
        selectedEffectId = navArgs.replacementEffectId
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.fragment_lighting_effects_all_picker, container, false)
    }

    override fun onEvent(event: PredefinedEffectsSectionEvent) {
        when (event) {
            is PredefinedEffectsSectionEvent.EffectSelected -> {
                // Only one effect stays chosen: a predefined pick clears the customized section's
                // highlight.
                selectedEffectId = event.viewModel.id
                customizedEffectsComponent.view.render(CustomizedViewState.ClearState)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Besides this fragment, the customized and color painting sections also register the
        // predefined section as a listener of their events.
        predefinedEffectsComponent.onItemAdded(this)
        customizedEffectsComponent.onItemAdded(this)
        customizedEffectsComponent.onItemAdded(predefinedEffectsComponent)
        colorPaintingEffectsComponent.onItemAdded(this)
        colorPaintingEffectsComponent.onItemAdded(predefinedEffectsComponent)
    }

    override fun onStop() {
        super.onStop()
        // Removes the same five registrations added in onStart, so each start/stop cycle leaves no
        // listener behind.
        predefinedEffectsComponent.onItemRemoved(this)
        customizedEffectsComponent.onItemRemoved(this)
        customizedEffectsComponent.onItemRemoved(predefinedEffectsComponent)
        colorPaintingEffectsComponent.onItemRemoved(this)
        colorPaintingEffectsComponent.onItemRemoved(predefinedEffectsComponent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(ViewIds.image_nav_icon)?.setOnClickListener(this)
        // The three filters share these lists: deleting "A" with earlier pick "B" gives excluded
        // [A] and selected [B]; with no earlier pick, selected is empty.
        val effectsToBeExcluded = listOf(navArgs.effectId)
        val effectsToBeSelected = selectedEffectId?.let { listOf(it) } ?: emptyList()
        val defaultEffectFilter = DefaultEffectFilter(
                effectsToBeExcluded = effectsToBeExcluded,
                effectsToBeSelected = effectsToBeSelected
        )
        predefinedEffectsComponent = PredefinedEffectsSectionComponent(
                view.findViewById(ViewIds.component_view_predefined_effects),
                null,
                true,
                defaultEffectFilter
        )
        // Each section is added as an observer so it follows this fragment's lifecycle.
        lifecycle.addObserver(predefinedEffectsComponent)

        val nonStaticEffectFilter = NonStaticEffectFilter(
                effectsToBeExcluded = effectsToBeExcluded,
                effectsToBeSelected = effectsToBeSelected
        )
        customizedEffectsComponent = CustomizedEffectsSectionComponent(
                view.findViewById(ViewIds.component_view_customized_effects),
                null,
                true,
                nonStaticEffectFilter
        )
        lifecycle.addObserver(customizedEffectsComponent)

        val staticEffectFilter = StaticEffectFilter(
                effectsToBeExcluded = effectsToBeExcluded,
                effectsToBeSelected = effectsToBeSelected
        )
        val colorPaintingComponentView = view.findViewById<ViewGroup>(ViewIds.component_view_color_painting_effects)
        colorPaintingEffectsComponent = ColorPaintingEffectsSectionComponent(
                colorPaintingComponentView,
                null,
                true,
                staticEffectFilter
        )
        lifecycle.addObserver(colorPaintingEffectsComponent)
        // When the effect is used by a bulb, the color painting section is hidden, so no pick can
        // come from it.
        if (navArgs.effectUsedByBulb) {
            colorPaintingComponentView.visibility = View.GONE
        }
    }

    private fun dismiss() {
        // Order matters: the pick reaches the shared view model before the back press pops this
        // fragment.
        clearSelection()
        dispatchBackPress()
    }

    override fun onEvent(event: CustomizedEffectViewState) {
        when (event) {
            is CustomizedEffectViewState.EffectSelected -> {
                selectedEffectId = event.viewModel.id
                val isPlayable = LightingEffectConverter.isPlayable(event.viewModel.lightingEffect)
                if (isPlayable) {
                    customizedEffectsComponent.view.render(CustomizedViewState.ClearState)
                } else {
                    colorPaintingEffectsComponent.view.render(CustomizedViewState.ClearState)
                }
                // In either branch, a customized or color painting pick renders the predefined
                // section with EmptyState.
                predefinedEffectsComponent.view.render(ViewState.EmptyState)
            }
        }
    }

    private fun dispatchBackPress() {
        // Must be disabled first; otherwise onBackPressed would call this same callback again,
        // which calls dismiss, and the loop never ends.
        backPressedCallback.isEnabled = false
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    // Hands the currently selected effect to the shared view model before leaving.
    private fun clearSelection() {
        // With no pick the shared view model is not called and keeps whatever it already held.
        selectedEffectId?.let { effectId ->
            sharedViewModel.selectReplacementEffect(effectId)
        }
    }
}
