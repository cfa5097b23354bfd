package retry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** For retryWhen: asks a strategy about each error and resubscribes when it answers true, else passes the error on. */
public class RetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {

    /** Decides, per error, whether a call is tried again (emits true) or not. */
    public interface Strategy {
        Observable shouldRetry(Throwable t);
    }

    private final Strategy strategy;

    public RetryHandler(Strategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(t -> ((Observable<Object>) strategy.shouldRetry(t))
                .take(1L)
                .flatMap(retry -> Boolean.TRUE.equals(retry) ? Observable.just(retry) : Observable.error(t)));
    }
}
