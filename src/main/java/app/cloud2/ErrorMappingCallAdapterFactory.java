/*
 * Wraps the RxJava 2 call adapters built for a Retrofit service so that Observable, Flowable,
 * Single, Maybe and Completable results turn HTTP error bodies into IoTCloudException and may
 * retry once against another server. get asks the wrapped RxJava2CallAdapterFactory for an adapter
 * and wraps it. adapt then composes a type-specific transformer: parseError maps the error first,
 * and a retry function built with the factory's ServerUrlResolver then handles it. The retry
 * functions resubscribe to the call when the resolver's Observable emits, and pass every other
 * error on unchanged.
 */
package app.cloud2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.jaltatia.iot.cloud.exception.IoTCloudException;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.reactivestreams.Publisher;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.cloud.net.ServerUrlResolver;

public final class ErrorMappingCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Shared Gson instance, built once in the static block and used by parseError to read error
     * bodies.
     */
    private static final Gson GSON;
    /**
     * Delegate factory whose adapters do the actual Rx conversion; get returns null whenever this
     * delegate does.
     */
    private final RxJava2CallAdapterFactory scheduler;
    /**
     * Resolver given to every retry function; when it is null, the retry functions rethrow each
     * error instead of retrying.
     */
    private final ServerUrlResolver serverSwitcher;

    static {
        GSON = new GsonBuilder().disableHtmlEscaping().create();
    }

    /**
     * Decorates one delegate adapter; responseType is forwarded unchanged so Retrofit converts
     * bodies exactly as the delegate expects.
     */
    final class ErrorMappingCallAdapter implements CallAdapter {
        private final CallAdapter delegate;

        ErrorMappingCallAdapter(CallAdapter delegate) {
            this.delegate = delegate;
        }

        @Override
        public Type responseType() {
            return this.delegate.responseType();
        }

        @Override
        public Object adapt(Call call) {
            // The delegate builds the Rx type first, the instanceof chain then picks the matching
            // transformer, and any other result is returned unchanged.
            Object adapted = this.delegate.adapt(call);
            if (adapted instanceof Observable) {
                return ((Observable) adapted).compose(observableTransformer());
            }
            if (adapted instanceof Flowable) {
                return ((Flowable) adapted).compose(flowableTransformer());
            }
            if (adapted instanceof Single) {
                return ((Single) adapted).compose(singleTransformer());
            }
            if (adapted instanceof Maybe) {
                return ((Maybe) adapted).compose(maybeTransformer());
            }
            return adapted instanceof Completable ? ((Completable) adapted).compose(completableTransformer()) : adapted;
        }

        private SingleTransformer singleTransformer() {
            return ErrorMappingCallAdapter.this::applySingle;
        }

        private SingleSource singleError(Throwable error) {
            return Single.error(parseError(error));
        }

        private SingleSource applySingle(Single single) {
            // onErrorResumeNext comes before retryWhen so the retry function sees the parsed
            // IoTCloudException rather than the raw HttpException; Single, Maybe and Completable
            // retryWhen hand over a Flowable of errors, which is why FlowableServerRetry is used
            // here.
            return single.onErrorResumeNext((Function<Throwable, SingleSource>) error -> singleError(error)).retryWhen(new FlowableServerRetry(1, ErrorMappingCallAdapterFactory.getServerSwitcher(ErrorMappingCallAdapterFactory.this)));
        }

        private FlowableTransformer flowableTransformer() {
            return ErrorMappingCallAdapter.this::applyFlowable;
        }

        private Publisher flowableError(Throwable error) {
            return Flowable.error(parseError(error));
        }

        private Publisher applyFlowable(Flowable flowable) {
            // Flowable calls also use FlowableServerRetry, since their retryWhen supplies a
            // Flowable of errors.
            return flowable.onErrorResumeNext((Function<Throwable, Publisher>) error -> flowableError(error)).retryWhen(new FlowableServerRetry(1, ErrorMappingCallAdapterFactory.getServerSwitcher(ErrorMappingCallAdapterFactory.this)));
        }

        private MaybeTransformer maybeTransformer() {
            return ErrorMappingCallAdapter.this::applyMaybe;
        }

        private MaybeSource maybeError(Throwable error) {
            return Maybe.error(parseError(error));
        }

        private MaybeSource applyMaybe(Maybe maybe) {
            // Same order as applySingle: parse the error first, then allow at most one
            // server-switch retry.
            return maybe.onErrorResumeNext((Function<Throwable, MaybeSource>) error -> maybeError(error)).retryWhen(new FlowableServerRetry(1, ErrorMappingCallAdapterFactory.getServerSwitcher(ErrorMappingCallAdapterFactory.this)));
        }

        private CompletableTransformer completableTransformer() {
            return ErrorMappingCallAdapter.this::applyCompletable;
        }

        private CompletableSource completableError(Throwable error) {
            return Completable.error(parseError(error));
        }

        private CompletableSource applyCompletable(Completable completable) {
            // Same parse-then-retry order as the other types, with maxRetries 1.
            return completable.onErrorResumeNext((Throwable error) -> completableError(error)).retryWhen(new FlowableServerRetry(1, ErrorMappingCallAdapterFactory.getServerSwitcher(ErrorMappingCallAdapterFactory.this)));
        }

        private ObservableTransformer observableTransformer() {
            return ErrorMappingCallAdapter.this::applyObservable;
        }

        private ObservableSource observableError(Throwable error) {
            return Observable.error(parseError(error));
        }

        private ObservableSource applyObservable(Observable observable) {
            // Observable is the only type using ObservableServerRetry, because its retryWhen
            // supplies an Observable of errors.
            return observable.onErrorResumeNext((Function<Throwable, ObservableSource>) error -> observableError(error)).retryWhen(new ObservableServerRetry(1, ErrorMappingCallAdapterFactory.getServerSwitcher(ErrorMappingCallAdapterFactory.this)));

        }

        /**
         * Only an HttpException whose response has an error body is converted, with the body read
         * as JSON into IoTCloudException; a null parse result, malformed JSON or any other
         * throwable returns the original cause.
         */
        private Throwable parseError(Throwable cause) {
            if (cause instanceof HttpException) {
                Response response = ((HttpException) cause).response();
                if (response != null) {
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        try {
                            Throwable parsed = (Throwable) ErrorMappingCallAdapterFactory.GSON.fromJson(responseBody.charStream(), IoTCloudException.class);
                            return parsed != null ? parsed : cause;
                        } catch (JsonSyntaxException e) {
                            return cause;
                        }
                    }
                }
            }
            return cause;
        }
    }

    /**
     * retryWhen handler for Observables: each error from the error stream is counted and then
     * either replaced by the resolver's Observable, whose emission triggers a resubscription, or
     * rethrown to end the stream.
     */
    public static class ObservableServerRetry implements Function {
        private int attempts;
        private final int maxRetries;
        private final ServerUrlResolver serverSwitcher;

        @Override
        public Object apply(Object observable) {
            // apply runs once per subscription to retryWhen, so resetting here gives each
            // subscription its own retry budget.
            this.attempts = 0;
            return retryObservable((Observable) observable);
        }

        public Observable retryObservable(Observable observable) {
            return observable.flatMap((Function<Throwable, ObservableSource>) error -> retryOnError(error));
        }

        // Switches to the server named by the cloud error (code 20000) while retries remain.
        private ObservableSource retryOnError(Throwable throwable) {
            ObservableSource observable;
            // The counter rises before the check, so with maxRetries 1 the first error gives
            // attempts 1 and may switch servers, while the second gives 2 and is rethrown.
            this.attempts++;
            // A retry needs a resolver and an IoTCloudException that carries both a server URL and
            // code 20000; anything else is rethrown, ending the retryWhen stream with that error.
            if (this.attempts <= this.maxRetries && this.serverSwitcher != null && (throwable instanceof IoTCloudException)) {
                IoTCloudException exception = (IoTCloudException) throwable;
                String baseUrl = exception.getServerUrl();
                if (baseUrl == null || exception.getCode() != 20000) {
                    observable = Observable.error(throwable);
                } else {
                    observable = this.serverSwitcher.resolveServer(baseUrl);
                }
            } else {

                observable = Observable.error(throwable);
            }
            return observable;
        }

        protected ObservableServerRetry(int maxRetries, ServerUrlResolver serverSwitcher) {
            this.maxRetries = maxRetries;
            this.serverSwitcher = serverSwitcher;
        }
    }

    /**
     * Flowable counterpart of ObservableServerRetry, serving Flowable, Single, Maybe and
     * Completable calls with the same counting and reset rules.
     */
    public static class FlowableServerRetry implements Function {
        private int attempts;
        private final int maxRetries;
        private final ServerUrlResolver serverSwitcher;

        @Override
        public Object apply(Object observable) {
            this.attempts = 0;
            return retryFlowable((Flowable) observable);
        }

        public Publisher retryFlowable(Flowable observable) {
            return observable.flatMap((Function<Throwable, Publisher>) error -> retryOnError(error));
        }

        // Switches to the server named by the cloud error (code 20000) while retries remain.
        private Publisher retryOnError(Throwable throwable) {
            Publisher observable;
            this.attempts++;
            if (this.attempts <= this.maxRetries && this.serverSwitcher != null && (throwable instanceof IoTCloudException)) {
                IoTCloudException exception = (IoTCloudException) throwable;
                String baseUrl = exception.getServerUrl();
                if (baseUrl == null || exception.getCode() != 20000) {
                    observable = Flowable.error(throwable);
                } else {
                    // The resolver yields an Observable, so it is converted with the LATEST
                    // strategy to fit the Publisher that Flowable retryWhen expects.
                    observable = this.serverSwitcher.resolveServer(baseUrl).toFlowable(BackpressureStrategy.LATEST);
                }
            } else {
                observable = Flowable.error(throwable);
            }
            return observable;
        }

        protected FlowableServerRetry(int maxRetries, ServerUrlResolver serverSwitcher) {
            this.maxRetries = maxRetries;
            this.serverSwitcher = serverSwitcher;
        }
    }

    public ErrorMappingCallAdapterFactory(ServerUrlResolver serverUrlResolver) {
        // Uses a default RxJava2CallAdapterFactory from create() as the delegate.
        this(RxJava2CallAdapterFactory.create(), serverUrlResolver);
    }

    public ErrorMappingCallAdapterFactory(RxJava2CallAdapterFactory clientConfigs, ServerUrlResolver serverSwitcher) {
        this.scheduler = clientConfigs;
        this.serverSwitcher = serverSwitcher;
    }

    @Override
    public CallAdapter get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A null delegate means the return type is not one this factory handles; returning null
        // lets Retrofit try the next registered factory.
        CallAdapter delegate = this.scheduler.get(type, annotations, retrofit);
        return delegate == null ? null : new ErrorMappingCallAdapter(delegate);
    }

    /**
     * Static accessor the inner adapter uses to reach the resolver each time it builds a retry
     * function.
     */
    static ServerUrlResolver getServerSwitcher(ErrorMappingCallAdapterFactory factory) {
        return factory.serverSwitcher;
    }

    static Gson getGson() {
        return GSON;

    }
}
