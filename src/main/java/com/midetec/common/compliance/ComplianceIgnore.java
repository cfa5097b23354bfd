/*
 * Marks fields with a flag kept at runtime so that reflection can read it, and a bare
 * @ComplianceIgnore has ignore set to true.
 */
package com.midetec.common.compliance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ComplianceIgnore {

    boolean ignore() default true;
}
