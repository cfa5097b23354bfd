/*
 * Source-retained string constants; lint flags strings other than these three where @TalkMode
 * annotates a value.
 */
package com.jaltatia.libtpstreampreconnect.bean;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        TalkMode.AEC,
        TalkMode.VAD,
        TalkMode.HALP_DUPLEX
})
@Retention(RetentionPolicy.SOURCE)
public @interface TalkMode {
    String AEC = "aec";
    String VAD = "vad";
    String HALP_DUPLEX = "half_duplex";
}
