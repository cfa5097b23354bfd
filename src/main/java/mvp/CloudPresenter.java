package mvp;

import io.reactivex.ObservableTransformer;
import retry.RetryHandler;

/** A presenter that calls the cloud through a client and retries failed calls as its strategy says. */
public abstract class CloudPresenter {

    protected final Object cloudClient;

    protected CloudPresenter(Object cloudClient) {
        this.cloudClient = cloudClient;
    }

    protected RetryHandler.Strategy createRetryStrategy() {
        return null;
    }

    protected <T> ObservableTransformer<T, T> withRetry() {
        RetryHandler.Strategy strategy = createRetryStrategy();
        return upstream -> strategy == null ? upstream : upstream.retryWhen(new RetryHandler(strategy));
    }
}
