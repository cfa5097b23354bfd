/*
 * Fluent builder contract where every method returns a RequestBuilder2 so calls can chain; the
 * three callbacks are passed as Kotlin Function0 values.
 */
package accessibility;

import kotlin.jvm.functions.Function0;

public interface RequestBuilder2 {

  RequestBuilder2 build();

  RequestBuilder2 reset();

  RequestBuilder2 setEnabled(boolean enabled);

  RequestBuilder2 withName(String name);

  RequestBuilder2 withPrimary(Function0<Object> primary);

  RequestBuilder2 withSecondary(Function0<Object> secondary);

  RequestBuilder2 withTertiary(Function0<Object> tertiary);

}
