/*
 * Fluent builder contract; every call, build included, returns a Builder so calls chain.
 */
package app.view.accessibility;

import kotlin.jvm.functions.Function0;

public interface Builder {
    Builder withName(String name);

    Builder withItem(Function0<String> item);

    Builder withoutItem(Function0<String> item);

    Builder build();
}
