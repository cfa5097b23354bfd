package com.jaltatia.iot.robot.detail.viewmodel

import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanItemParams

class ItemOrderComparator<T>(
    private val orderItems: List<RobotCleanItemParams>?,
    private val allItems: List<T>
): Comparator<T> {
    // Sorts by position in orderItems (-1 when absent); without orderItems every item gets allItems.size
    override fun compare(o1: T, o2: T): Int {
        // Each item must be a Pair whose first value is matched against id.toString(); any other
        // type throws ClassCastException.
        val id1 = orderItems?.indexOfFirst { (o1 as Pair<String, *>).first == it.id?.toString() }
            ?: allItems.size
        val id2 = orderItems?.indexOfFirst { (o2 as Pair<String, *>).first == it.id?.toString() }
            ?: allItems.size
        // Unmatched items get -1 and so sort ahead of every matched item.
        return compareValues(id1, id2)
    }
}
