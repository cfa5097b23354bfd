package com.jaltatia.iot.kasadevices.kasatrv.utils

import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * Works out the time zone in which history samples were aggregated, and the day or month buckets
 * a history series is laid out in. All timestamps are in seconds.
 */
object HistoryAggregationTimeZoneResolver {

    /** Days of a month series: the response day and the 30 before it. */
    private const val DAY_BUCKET_COUNT = 31

    /** Months of a year series: the response month and the 11 before it. */
    private const val MONTH_BUCKET_COUNT = 12

    private const val SECONDS_PER_DAY = 24 * 60 * 60L

    enum class BucketType { DAY, MONTH }

    /**
     * [zone] is the zone to aggregate in; [isAdjusted] tells whether it differs from the baseline
     * (the device region's zone).
     */
    data class Resolution(
        val zone: TimeZone,
        val baselineZone: String,
        val selectedZone: String,
        val isAdjusted: Boolean,
    )

    /**
     * Keeps [defaultTimeZone] while the samples start on its day boundaries (or there are none);
     * otherwise picks the fixed UTC offset on whose midnights most samples fall.
     */
    fun resolve(
        timestampsSeconds: List<Long>?,
        responseTimestampSeconds: Long,
        defaultTimeZone: TimeZone,
        bucketType: BucketType,
    ): Resolution {
        val baseline = Resolution(defaultTimeZone, defaultTimeZone.id, defaultTimeZone.id, false)
        val samples = timestampsSeconds.orEmpty()
        if (samples.isEmpty() || samples.all { getBucketStart(it, defaultTimeZone, BucketType.DAY) == it }) {
            return baseline
        }
        // The offset that puts a sample on a midnight; the most frequent one wins.
        val offsetSeconds = samples
            .groupingBy { Math.floorMod(-it, SECONDS_PER_DAY).let { o -> if (o > SECONDS_PER_DAY / 2) o - SECONDS_PER_DAY else o } }
            .eachCount()
            .maxByOrNull { it.value }?.key ?: return baseline
        val offsetMillis = (offsetSeconds * 1000L).toInt()
        if (offsetMillis == defaultTimeZone.getOffset(responseTimestampSeconds * 1000L)) {
            return baseline
        }
        val zone = SimpleTimeZone(offsetMillis, formatOffsetId(offsetSeconds))
        return Resolution(zone, defaultTimeZone.id, zone.id, true)
    }

    /** Start of the day or month, in [timeZone], that holds [timestampSeconds]. */
    fun getBucketStart(timestampSeconds: Long, timeZone: TimeZone, bucketType: BucketType): Long {
        val calendar = Calendar.getInstance(timeZone)
        calendar.timeInMillis = timestampSeconds * 1000L
        if (bucketType == BucketType.MONTH) {
            calendar.set(Calendar.DAY_OF_MONTH, 1)
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis / 1000L
    }

    /**
     * The bucket starts of a series that ends with the bucket holding [responseTimestampSeconds],
     * oldest first.
     */
    fun bucketTimestamps(responseTimestampSeconds: Long, zone: TimeZone, bucketType: BucketType): List<Long> {
        val count = if (bucketType == BucketType.MONTH) MONTH_BUCKET_COUNT else DAY_BUCKET_COUNT
        val field = if (bucketType == BucketType.MONTH) Calendar.MONTH else Calendar.DAY_OF_MONTH
        val calendar = Calendar.getInstance(zone)
        calendar.timeInMillis = getBucketStart(responseTimestampSeconds, zone, bucketType) * 1000L
        calendar.add(field, -(count - 1))
        return List(count) {
            val start = calendar.timeInMillis / 1000L
            calendar.add(field, 1)
            start
        }
    }

    private fun formatOffsetId(offsetSeconds: Long): String {
        val sign = if (offsetSeconds < 0) "-" else "+"
        val minutes = Math.abs(offsetSeconds) / 60
        return String.format("GMT%s%02d:%02d", sign, minutes / 60, minutes % 60)
    }
}
