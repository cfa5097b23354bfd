/*
 * Integer codes for media kinds: 0 video, 1 push image, 2 normal image, 3 thumbnail.
 */
package com.jaltatia.libtpcommonstream.stream.control.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VodMediaType {
    int VIDEO = 0;
    int PUSH_IMAGE = 1;
    int NORMAL_IMAGE = 2;
    int THUMBNAIL = 3;
}
