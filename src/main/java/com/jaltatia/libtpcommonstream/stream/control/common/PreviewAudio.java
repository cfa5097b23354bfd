/*
 * String constants for a preview audio setting. The three values are enable, disable and default.
 */
package com.jaltatia.libtpcommonstream.stream.control.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PreviewAudio {
    String AUDIO_ENABLE = "enable";
    String AUDIO_DISABLE = "disable";
    String AUDIO_DEFAULT = "default";
}
