/*
 * Holds the data for one cell of the activity zone overview, and builds the cell list. The list
 * has one cell per index from 1 up to a count. A cell uses the matching preset attribute when one
 * exists; otherwise it carries only its index.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview

import com.midetec.iot.devices.camera.impl.PresetAttribute

data class ActivityZoneOverviewItemViewModel(
        val presetAttribute: PresetAttribute? = null,
        var refreshSignature: String? = null,
        val presetIndex: Int? = 0,
        var zendaVexList: List<*>? = null,
        var personAreaList: List<*>? = null,
        var detectionType: Int? = -1) {

    companion object ActivityZoneOverviewItemFactory {
        fun createDefaultItems(): List<ActivityZoneOverviewItemViewModel> {
            // Makes four placeholder cells with indices 1 to 4, each without a preset attribute.
            return (1..4).mapTo(ArrayList()) { ActivityZoneOverviewItemViewModel(presetIndex = it) }
        }

        fun buildItems(count: Int, presetAttributes: List<PresetAttribute>): List<ActivityZoneOverviewItemViewModel> {
            return (1..count).mapTo(ArrayList()) {
                // Index 1 goes to list position 0, so position p holds index p + 1. When indices
                // repeat, find takes the first match. A cell built from an attribute keeps the
                // default presetIndex of 0.
                val position = presetAttributes.find { vm -> vm.index == it }
                if (position != null) {
                    ActivityZoneOverviewItemViewModel(presetAttribute = position)
                } else ActivityZoneOverviewItemViewModel(presetIndex = it)
            }
        }
    }
}
