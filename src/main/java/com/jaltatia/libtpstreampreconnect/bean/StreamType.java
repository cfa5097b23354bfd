/*
 * Source-retained @IntDef constants starting at 1, so 0 is not a listed value; lint flags other
 * ints where annotated.
 */
package com.jaltatia.libtpstreampreconnect.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        StreamType.MIXED_STREAM,
        StreamType.DUAL_STREAM_AUDIO,
        StreamType.DUAL_STREAM_VIDEO
})
@Retention(RetentionPolicy.SOURCE)
public @interface StreamType {
    int MIXED_STREAM = 1;
    int DUAL_STREAM_AUDIO = 2;

    int DUAL_STREAM_VIDEO = 3;
}
