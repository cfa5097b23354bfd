/*
 * Orders schedule rules by ascending sMin, the order publishRules uses for the rules it posts.
 */
package com.jaltatia.libtpnetwork.brivalio.net.repo

import com.jaltatia.libtpnetwork.brivalio.datamodel.ScheduleRule

class ScheduleMinComparator : Comparator<ScheduleRule> {
    override fun compare(o1: ScheduleRule, o2: ScheduleRule): Int {
        return compareValues(o1.sMin, o2.sMin)
    }
}
