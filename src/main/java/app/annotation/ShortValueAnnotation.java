/*
 * Annotation kept at runtime that carries one short value for reflection.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ShortValueAnnotation {
    short value();
}
