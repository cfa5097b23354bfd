package com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.intelligenceclipspicker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.constraintlayout.widget.ConstraintLayout

import app.activitycenter.filter.PickerCollection
import app.activitycenter.filter.PickerHost
import app.intelligence.IntelligenceClassificationFilter
import app.intelligence.IntelligenceClassificationState
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel

import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.ActivityFilterPickerView
import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPicker
import com.jaltatia.hellotp.ui.CheckableContainerLayout

class IntelligenceClipTypePickerView : ConstraintLayout, ActivityFilterPickerView {
    private lateinit var personClipsLayout: CheckableContainerLayout
    private lateinit var motionClipsLayout: CheckableContainerLayout
    private lateinit var babyCryClipsLayout: CheckableContainerLayout
    private lateinit var soundClipsLayout: CheckableContainerLayout
    private lateinit var doorbellPressClipsLayout: CheckableContainerLayout
    private lateinit var searchContextBuilder: IntelligenceClassificationFilter
    private lateinit var activityFilterBuilder: PickerCollection

    private lateinit var pickerViewModel: IntelligenceClassificationState

    private lateinit var personPicker: ControlRow
    private lateinit var motionPicker: ControlRow
    private lateinit var babyCryPicker: ControlRow
    private lateinit var soundPicker: ControlRow
    private lateinit var doorbellPressPicker: ControlRow

    constructor(context: Context) : super(context)

    constructor(context: Context,
                attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Bind an intelligence clip picker view model to the view
     *
     * @param viewModel  the intelligence clip picker view model which this view will use to store user's selection as they browse various intelligence clip category states
     */
    fun bindViewModel(viewModel: IntelligenceClassificationState) {
        // Assigned before the check states below because, if setting isChecked notifies the
        // checked-change listeners, those handlers write straight into pickerViewModel and would
        // fail on an unset lateinit or update the previously bound model.
        pickerViewModel = viewModel

        // These writes need onFinishInflate to have run first, since the layouts are lateinit and
        // reading one earlier throws UninitializedPropertyAccessException.
        personClipsLayout.isChecked = viewModel.personDetected
        motionClipsLayout.isChecked = viewModel.motionTriggered
        babyCryClipsLayout.isChecked = viewModel.babyCryDetected
        soundClipsLayout.isChecked = viewModel.soundTriggered
        doorbellPressClipsLayout.isChecked = viewModel.ring

        // Runs after the check states so the builder ends up reloaded from the whole model,
        // whatever the listeners did to it field by field. It reaches applySearchContext, so
        // setActivityFilterDelegate must have been called before the first bind.
        setupIntelligenceSearchContextBuilder(viewModel)
    }

    /**
     * Throws UninitializedPropertyAccessException if called before any bindViewModel or
     * bindFilter.
     */
    fun getViewModel(): FilterPicker {
        return currentViewModel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        personClipsLayout = findViewById<View>(ViewIds.view_person_clips) as CheckableContainerLayout
        motionClipsLayout = findViewById<View>(ViewIds.view_motion_clips) as CheckableContainerLayout
        soundClipsLayout = findViewById<View>(ViewIds.view_sound_clips) as CheckableContainerLayout
        babyCryClipsLayout = findViewById<View>(ViewIds.view_baby_cry_clips) as CheckableContainerLayout
        doorbellPressClipsLayout = findViewById<View>(ViewIds.view_doorbell_press_clips) as CheckableContainerLayout

        personPicker = ControlRow(personClipsLayout)
        personPicker.bind(
                ControlRowModel.Builder()
                        .setName(context.getString(StringIds.activity_center_activity_type_person))
                        .setEndImageId(ViewIds.checkable)
                        .setEndImageResId(DrawableIds.selector_check_box_teal)
                        .setClickListener { personClipsLayout.toggle() }
                        .build()
        )
        motionPicker = ControlRow(motionClipsLayout)
        motionPicker.bind(
                ControlRowModel.Builder()
                        .setName(context.getString(StringIds.activity_center_activity_type_all_other_motion))
                        .setEndImageId(ViewIds.checkable)
                        .setEndImageResId(DrawableIds.selector_check_box_teal)
                        .setClickListener { motionClipsLayout.toggle() }
                        .build()
        )
        babyCryPicker = ControlRow(babyCryClipsLayout)
        babyCryPicker.bind(
                ControlRowModel.Builder()
                        .setName(context.getString(StringIds.activity_center_activity_type_baby_crying))
                        .setEndImageId(ViewIds.checkable)
                        .setEndImageResId(DrawableIds.selector_check_box_teal)
                        .setClickListener { babyCryClipsLayout.toggle() }
                        .build()
        )
        soundPicker = ControlRow(soundClipsLayout)
        soundPicker.bind(
                ControlRowModel.Builder()
                        .setName(context.getString(StringIds.activity_center_activity_type_all_other_sound))
                        .setEndImageId(ViewIds.checkable)
                        .setEndImageResId(DrawableIds.selector_check_box_teal)
                        .setClickListener { soundClipsLayout.toggle() }
                        .build()
        )
        doorbellPressPicker = ControlRow(doorbellPressClipsLayout)
        doorbellPressPicker.bind(
                ControlRowModel.Builder()
                        .setName(context.getString(StringIds.app_wide_notification_setting_doorbell_press_detected))
                        .setEndImageId(ViewIds.checkable)
                        .setEndImageResId(DrawableIds.selector_check_box_teal)
                        .setClickListener { doorbellPressClipsLayout.toggle() }
                        .build()
        )

        // One builder per inflation, reused across every later bind. loadFrom overwrites its
        // state, and applySearchContext keeps adding or removing this same instance.
        searchContextBuilder = IntelligenceClassificationFilter()

        // Registered after all rows are bound, so building the rows cannot trigger a handler
        // before searchContextBuilder exists.
        personClipsLayout.setOnCheckedChangeListener { checkable, isChecked ->
            handlePersonClipsCheckedChange(checkable, isChecked)
        }
        motionClipsLayout.setOnCheckedChangeListener { checkable, isChecked ->
            handleMotionClipsCheckedChange(checkable, isChecked)
        }
        babyCryClipsLayout.setOnCheckedChangeListener { checkable, isChecked ->
            handleBabyCryClipsCheckedChange(checkable, isChecked)
        }
        soundClipsLayout.setOnCheckedChangeListener {checkable, isChecked ->
            handleSoundClipsCheckedChange(checkable, isChecked)
        }
        doorbellPressClipsLayout.setOnCheckedChangeListener{ checkable, isChecked ->
            handleDoorbellPressClipsCheckedChange(checkable, isChecked)
        }
    }

    override fun setActivityFilterDelegate(activityFilterDelegate: PickerHost) {
        // Only the host's picker collection is kept. Every later selection change is added to it
        // or removed from it.
        activityFilterBuilder = activityFilterDelegate.pickers
    }

    /**
     * Get the current intelligence clip category picker view model that this view has bound.
     *
     * @return the current intelligence clip category picker view model which this view has bound
     */
    fun currentViewModel(): IntelligenceClassificationState {
        // Returns the bound instance itself, which the checked-change handlers keep mutating as
        // the user toggles rows.
        return pickerViewModel
    }

    /**
     * Setup the intelligence clip category search context builder with the view model's state
     *
     * @param intelligenceClipPickerViewModel- the intelligence clip picker view model which contains the initial state of the current search context's intelligence clip category selection
     */
    private fun setupIntelligenceSearchContextBuilder(intelligenceClipPickerViewModel: IntelligenceClassificationState) {
        // Load the intelligence clip category selection in this view model into the search context
        // builder and apply the context change
        searchContextBuilder.loadFrom(intelligenceClipPickerViewModel)
        // With no category selected this removes the builder from the collection, so a model that
        // starts out empty adds no clip-type filter.
        applySearchContext(searchContextBuilder)
    }

    /**
     * Handle a check change state change in the person events view. Saves the new state into the
     * view model and applies search context changes.
     *
     * @param checkable     an Android Checkable widget reference
     * @param isChecked     the new checked state of the widget
     */
    private fun handlePersonClipsCheckedChange(checkable: Checkable?, isChecked: Boolean) {
        // The model and the builder get the same value, so a later rebind from this model
        // reproduces the filter now in effect.
        pickerViewModel.personDetected = isChecked

        searchContextBuilder.personDetected = isChecked
        // Re-applied on every toggle. For example, unchecking the last checked category leaves no
        // selection and drops the clip-type filter completely instead of applying an empty one.
        applySearchContext(searchContextBuilder)
    }

    /**
     * Handle a check change state change in the motion events view. Saves the new state into the
     * view model and applies search context changes.
     *
     * @param checkable     an Android Checkable widget reference
     * @param isChecked     the new checked state of the widget
     */
    private fun handleMotionClipsCheckedChange(checkable: Checkable?,
                                               isChecked: Boolean) {
        // Mirrors the motion row into both the model and the builder, as the person handler does.
        pickerViewModel.motionTriggered = isChecked

        searchContextBuilder.motionTriggered = isChecked
        applySearchContext(searchContextBuilder)
    }

    /**
     * Handle a check change state change in the Baby Cry events view. Saves the new state into the
     * view model and applies search context changes.
     *
     * @param checkable     an Android Checkable widget reference
     * @param isChecked     the new checked state of the widget
     */
    private fun handleBabyCryClipsCheckedChange(checkable: Checkable?,
                                               isChecked: Boolean) {
        // Mirrors the baby-cry row into both the model and the builder.
        pickerViewModel.babyCryDetected = isChecked

        searchContextBuilder.babyCryDetected = isChecked
        applySearchContext(searchContextBuilder)
    }

    /**
     * Handle a check change state change in the Sound events view. Saves the new state into the
     * view model and applies search context changes.
     *
     * @param checkable     an Android Checkable widget reference
     * @param isChecked     the new checked state of the widget
     */
    private fun handleSoundClipsCheckedChange(checkable: Checkable?,
                                              isChecked: Boolean) {
        // Mirrors the sound row into both the model and the builder.
        pickerViewModel.soundTriggered = isChecked

        searchContextBuilder.soundTriggered = isChecked
        applySearchContext(searchContextBuilder)
    }

    /**
     * Handle a check change state change in the DoorbellPress events view. Saves the new state into the
     * view model and applies search context changes.
     *
     * @param checkable     an Android Checkable widget reference
     * @param isChecked     the new checked state of the widget
     */
    private fun handleDoorbellPressClipsCheckedChange(checkable: Checkable?,
                                              isChecked: Boolean) {
        // The doorbell-press row maps to the ring flag in both the model and the builder.
        pickerViewModel.ring = isChecked

        searchContextBuilder.ring = isChecked
        applySearchContext(searchContextBuilder)
    }

    /**
     * Apply a context change to the activity filter builder: the search context builder is added
     * when it has any selection and removed otherwise
     *
     * @param intelligenceClipTypeSearchContextBuilder  a search context builder whose internal
     * search context state should be applied to the activity filter parent
     */
    private fun applySearchContext(intelligenceClipTypeSearchContextBuilder: IntelligenceClassificationFilter) {
        // Adding or removing by selection keeps the collection free of a clip-type picker that
        // would match nothing. The same instance is passed every time, so repeated adds refer to
        // one picker.
        if (intelligenceClipTypeSearchContextBuilder.hasAnySelection()) {
            activityFilterBuilder.addPicker(intelligenceClipTypeSearchContextBuilder)
        } else {
            activityFilterBuilder.removePicker(intelligenceClipTypeSearchContextBuilder)
        }
    }

    override fun bindFilter(filter: FilterPicker) {
        // Throws ClassCastException when given any FilterPicker that is not an
        // IntelligenceClassificationState.
        bindViewModel(filter as IntelligenceClassificationState)
    }
}
