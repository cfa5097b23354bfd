package app.view.accessibility;

import action.Action2;

/**
 * Fluent builder; each method returns a Builder so calls can be chained.
 */
public interface Builder {
    Builder withName(String name);

    Builder withItem(Action2 item);

    Builder withoutItem(Action2 item);

    Builder build();
}
