package app.reactive;

import app.rx.Flowable;

public interface FlowableSource {
    /**
     * Exposes the upstream Flowable that this object was built on.
     */
    Flowable getSource();
}
