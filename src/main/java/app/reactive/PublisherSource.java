package app.reactive;

import app.rx.Observable2;

public interface PublisherSource {
    /**
     * Exposes the upstream Observable2 that this object wraps.
     */
    Observable2 getPublisher();

}
