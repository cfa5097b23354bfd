/*
 * String constants naming app environments; SOURCE retention drops the annotation itself at
 * compile time, leaving only the constants.
 */
package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppEnvironment {
    String ALPHA = "alpha";
    String BETA = "beta";
    String STAGING = "staging";
    String DIST = "prd";
}
