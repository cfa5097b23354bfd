/*
 * Holds the parts that name a metric (a counter or sampling name, dimensions, storage resolution,
 * unit and timestamp) and joins them into one string in toString. Because the timestamp is rounded
 * down, metrics with equal fields whose timestamps fall in the same resolution window give the
 * same string.
 */
package com.midetec.metricscloudwatch.model;

import com.midetec.common.utils.Utils;
import com.midetec.metrics.model.MetricsDimension;
import com.midetec.metrics.model.MetricsStandardUnit;

import java.util.List;

public class GroupedMetricName
{
    private String counterName;
    private String samplingName;
    private List<MetricsDimension> dimensions;
    private Integer storageResolution;
    private MetricsStandardUnit unit;
    private Long timestamp;


    public static final class Builder
    {
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        if (Utils.isNotEmpty(counterName))
        {
            builder.append("CounterName=").append(counterName);
        }
        if (Utils.isNotEmpty(samplingName))
        {
            builder.append("SamplingName=").append(samplingName);
        }
        // If both names are set, they appear back to back with no separator, and the comma follows
        // either way.
        builder.append(",");
        if (Utils.isNotEmpty(dimensions))
        {
            for (MetricsDimension dimension : dimensions)
            {
                builder.append(dimension.getKey()).append("=").append(dimension.getValue()).append(" ");
            }
        }
        // A null resolution is written as "null".
        builder.append("StorageResolution=").append(storageResolution).append(",");
        if (timestamp != null)
        {
            // round the timestamp down to a multiple of the storage resolution, when one is set
            Long roundedTimestamp = (storageResolution == null || storageResolution == 0) ? timestamp
                    : timestamp / (storageResolution * 1000) * (storageResolution * 1000);
            // With storageResolution 60 the divisor is 60000, so 1234567 becomes 20 * 60000 =
            // 1200000.
            builder.append("Timestamp=").append(roundedTimestamp);
        }
        if (unit != null)
        {
            builder.append("Unit=").append(unit.name());
        }
        return builder.toString();
    }
}
