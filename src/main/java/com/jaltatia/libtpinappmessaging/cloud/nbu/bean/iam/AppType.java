/*
 * String constants naming app types; SOURCE retention keeps the annotation out of class files, so
 * only the constants are used.
 */
package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppType {
    String KASA = "kasa";
    String TAPO = "tapo";
    String DECO = "deco";
    String TETHER = "tether";
    String AGINET = "aginet";
}
