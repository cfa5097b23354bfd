/*
 * Marks an element with a single int that stays readable through reflection at runtime.
 */
package app.resource2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface IntValue {

    int value();
}
