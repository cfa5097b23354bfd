package com.jaltatia.iot.kasadevices.kasatrv.utils

import java.util.TimeZone
import kotlin.math.abs

/**
 * Groups timestamped items into normalized time buckets and keeps
 * one representative item for every bucket key.
 */
object TimeBucketGrouper {

    /**
     * @param items Source items that carry timestamps.
     * @param timeZone Reference timezone used to normalize bucket start time.
     * @param bucketType Granularity used for bucket normalization.
     * @param timestampOf Maps one item into its timestamp.
     * @return Map of bucket-normalized timestamp to one selected item.
     */
    fun <T> groupByTimeBucket(
        items: List<T>,
        timeZone: TimeZone,
        bucketType: HistoryAggregationTimeZoneResolver.BucketType,
        timestampOf: (T) -> Long,
    ): Map<Long, T> {
        // LinkedHashMap keeps buckets in the order their first item appeared, so the result
        // follows input order rather than time order.
        val groups = LinkedHashMap<Long, MutableList<T>>()
        for (item in items) {
            val bucket = HistoryAggregationTimeZoneResolver.getBucketStart(timestampOf(item), timeZone, bucketType)
            groups.getOrPut(bucket) { mutableListOf() }.add(item)
        }
        val result = LinkedHashMap<Long, T>(groups.size)
        for ((bucket, group) in groups) {
            // Picks the item nearest the bucket start; with key 1000, items at 1040 and 1020 give
            // 1020, and items at 990 and 1010 tie at 10, so the earlier 990 wins.
            result[bucket] = group.minWith(
                FallbackComparator(
                    primary = DistanceComparator(timestampOf, bucket),
                    timestampOf = timestampOf
                )
            )
        }
        return result
    }

    /** Prefer the item whose timestamp is closest to [bucketKey]. */
    private class DistanceComparator<T>(
        private val timestampOf: (T) -> Long,
        private val bucketKey: Long,
    ) : Comparator<T> {
        override fun compare(a: T, b: T): Int =
            compareValues(abs(timestampOf(a) - bucketKey), abs(timestampOf(b) - bucketKey))
    }

    /** On distance ties, prefer the earlier item. */
    private class FallbackComparator<T>(
        private val primary: Comparator<T>,
        private val timestampOf: (T) -> Long,
    ) : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            val primaryResult = primary.compare(a, b)
            if (primaryResult != 0) return primaryResult
            return compareValues(timestampOf(a), timestampOf(b))
        }
    }
}
