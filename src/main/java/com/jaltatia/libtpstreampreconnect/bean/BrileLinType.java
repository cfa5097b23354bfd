/*
 * Source-retained string constants; lint flags strings other than these two where @BrileLinType
 * annotates a value.
 */
package com.jaltatia.libtpstreampreconnect.bean;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        BrileLinType.QUICK_RESP,
        BrileLinType.ALARM
})
@Retention(RetentionPolicy.SOURCE)
public @interface BrileLinType {
    String QUICK_RESP = "quick_response";
    String ALARM = "alarm";
}
