/*
 * A source-retained annotation holding two product category strings, each equal to its constant
 * name.
 */
package com.jaltatia.libiotcloud.bean.cloudvideo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProductCategory {
    String PREMIUM = "PREMIUM";
    String BASIC = "BASIC";

}
