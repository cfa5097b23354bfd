/*
 * Source-only annotation type holding int constants for six media kinds.
 */
package com.jaltatia.libtpappcommonmedia.bean.stream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaType {
    int LIVE = 0;
    int VOD = 1;
    int DOUBLE_TALK = 2;
    int PICTURE = 3;
    int USR_AUDIO = 4;
    int VOD_FILE = 5;
}
