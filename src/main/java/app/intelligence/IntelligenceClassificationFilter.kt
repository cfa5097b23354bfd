/*
 * Holds five optional classification toggles and turns them into a search filter on the searchTags
 * key. setFilter or loadFrom copies the toggles in from an IntelligenceClassificationState, and
 * build reads whatever toggles are current. The output of build can be read back by
 * IntelligenceClassificationState.loadFromContext.
 */
package app.intelligence

import app.activitycenter.filter.BasePicker
import app.cloud.query.QueryFilterSource
import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPicker
import com.jaltatia.hellotp.features.activitycenterold.list.searchcontext.ActivitySearchContextImpl
import com.midetec.common.listing.Filter
import com.midetec.common.listing.StringSetFilter

class IntelligenceClassificationFilter : BasePicker() {

    /**
     * Null and false are treated alike throughout: only true selects a tag.
     */
    var personDetected: Boolean? = null
    var motionTriggered: Boolean? = null
    var babyCryDetected: Boolean? = null
    var soundTriggered: Boolean? = null
    var ring: Boolean? = null

    override fun isValid() = true

    override fun getErrorMessage() = "Intelligence_Classification_Filter"

    /**
     * Adds one tag for each toggle that is true, in a fixed order; e.g. personDetected=true and
     * ring=true give {PERSON_DETECTED, RING}. With no toggle true the set is empty, but a filter
     * is still returned.
     */
    override fun build(): QueryFilterSource {
        val stringSetFilter = StringSetFilter()
        val list = mutableSetOf<String>()
        if (personDetected == true) {
            list.add("PERSON_DETECTED")
        }
        if (motionTriggered == true) {
            list.add("MOTION_TRIGGERED")
        }
        if (babyCryDetected == true) {
            list.add("BABY_CRY_DETECTED")
        }
        if (soundTriggered == true) {
            list.add("SOUND_TRIGGERED")
        }
        if (ring == true) {
            list.add("RING")
        }
        stringSetFilter.key = "searchTags"
        stringSetFilter.`in` = list
        val filters: MutableList<Filter>  = mutableListOf()
        filters.add(stringSetFilter)
        // The single filter sits at index 0, which is where
        // IntelligenceClassificationState.loadFromContext reads it back.
        return ActivitySearchContextImpl(filters, "Intelligence_Classification_Filter")
    }

    /**
     * Throws ClassCastException if the picker passed in is not an IntelligenceClassificationState.
     */
    override fun setFilter(filter: FilterPicker) {
        loadFrom(filter as IntelligenceClassificationState)
    }

    fun hasAnySelection() = personDetected == true ||
            motionTriggered == true ||
            babyCryDetected == true ||
            soundTriggered == true ||
            ring == true

    /**
     * The source flags are non-null Booleans, so every toggle is non-null after this call.
     */
    fun loadFrom(viewModel: IntelligenceClassificationState) {
        personDetected = viewModel.personDetected
        motionTriggered = viewModel.motionTriggered
        babyCryDetected = viewModel.babyCryDetected
        soundTriggered = viewModel.soundTriggered
        ring = viewModel.ring
    }

    companion object
}
