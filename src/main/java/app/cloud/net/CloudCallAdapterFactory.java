/*
 * Wraps Retrofit's RxJava 2 call adapters so that every Observable, Maybe, Single, Flowable or
 * Completable they produce first turns an HTTP error with a JSON body into a TelvaTiaException,
 * and then passes errors to a retry handler. get asks the wrapped factory for an adapter and wraps
 * any adapter it gets in ErrorMappingCallAdapter. adapt then composes a transformer that matches
 * the reactive type of the delegate's result. A retry handler retries at most once, and only for a
 * TelvaTiaException with error code 20000 and a server URL, after ServerUrlResolver has resolved
 * that URL.
 */
package app.cloud.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.jaltatia.libcloud.exception.TelvaTiaException;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.functional.ThrowingFunction;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import org.reactivestreams.Publisher;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import app.rx.MaybeLifter;
import app.rx.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import app.rx.SingleLifter;
import app.rx.SingleSource;

import app.streams.StreamSource;

import io.reactivex.BackpressureStrategy;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts all behavior of the factory it wraps by unwrapping the response body as
 * {@link TelvaTiaException} in the case of error, and retries once against the server named by
 * a partition isolation error.
 */
public final class CloudCallAdapterFactory extends CallAdapter.Factory {

    /**
     * One Gson instance with HTML escaping turned off parses every error body; gson() exposes it
     * to the package.
     */
    private static final Gson gson =
        new GsonBuilder().disableHtmlEscaping().create();
    private final RxJava2CallAdapterFactory delegateFactory;
    private final ServerUrlResolver serverResolver;

    public CloudCallAdapterFactory(ServerUrlResolver serverResolver,
        RxJava2CallAdapterFactory delegateFactory) {
        this.serverResolver = serverResolver;
        this.delegateFactory = delegateFactory;
    }

    static Gson gson() {
        return gson;
    }

    @Override
    public CallAdapter get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // In Retrofit, a factory that cannot handle the return type returns null. Passing that
        // null on lets Retrofit try later factories instead of wrapping a missing adapter.
        CallAdapter callAdapter =
            delegateFactory.get(type, annotations, retrofit);
        if (callAdapter == null) {
            return null;
        }
        return new ErrorMappingCallAdapter(callAdapter, serverResolver);
    }

    /**
     * The delegate's response type is kept, so bodies are still converted into the same type; only
     * the object that adapt returns changes.
     */
    static final class ErrorMappingCallAdapter implements CallAdapter {

        private final CallAdapter delegate;
        private final ServerUrlResolver serverResolver;

        ErrorMappingCallAdapter(CallAdapter delegate,
            ServerUrlResolver serverUrlResolver) {
            this.delegate = delegate;
            this.serverResolver = serverUrlResolver;
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        public Object adapt(Call call) {
            // The delegate picks the reactive type from the service method's return type. The
            // chain below tests it against each RxJava type and returns anything else unchanged.
            Object r = delegate.adapt(call);
            if (r instanceof Observable) {
                return ((Observable) r).compose(observableOperator());
            }else if (r instanceof Maybe){
                return ((Maybe) r).compose(maybeOperator());
            } else if (r instanceof Single) {
                return ((Single) r).compose(singleOperator());
            } else if (r instanceof Flowable) {
                return ((Flowable) r).compose(flowableOperator());
            } else if (r instanceof Completable) {
                return ((Completable) r).compose(completableOperator());
            } else {
                return r;
            }

        }

        /**
         * Each operator is a lambda that calls the matching apply…Retry method, which maps errors
         * first and then attaches the retry handler.
         */
        private ObservableTransformer observableOperator(){
            return (apply) -> applyObservableRetry(apply);
        }

        private MaybeTransformer maybeOperator(){
            return (apply) -> applyMaybeRetry(apply);
        }

        private SingleLifter singleOperator() {
            return (apply) -> applySingleRetry(apply);
        }

        private FlowableTransformer flowableOperator() {
            return (apply) -> applyFlowableRetry(apply);
        }

        private MaybeLifter completableOperator() {
            return (apply) -> applyCompletableRetry(apply);
        }

        private ObservableSource applyObservableRetry(Observable observable) {
            // Errors are unwrapped before retryWhen so the retry function sees TelvaTiaException
            // and can read its code and url. Reordering would make the retry see only
            // HttpException and never retry.
            return observable.onErrorResumeNext(this::observableErrorFallback).retryWhen(
                new ObservableRetryFunction( 1, serverResolver));
        }

        /**
         * Maybe, Single, Flowable and Completable all use MaybeRetryFunction, which reads the
         * error stream as a Flowable; only Observable uses ObservableRetryFunction. Every path
         * allows one retry.
         */
        private StreamSource applyMaybeRetry(Maybe maybe) {
            return maybe.onErrorResumeNext(this::
                maybeErrorFallback)
                .retryWhen(new MaybeRetryFunction(1, serverResolver));
        }

        private SingleSource applySingleRetry(Single single) {
            return single.onErrorResumeNext(this::singleErrorFallback)
                .retryWhen(new MaybeRetryFunction(1, serverResolver));
        }

        private Publisher applyFlowableRetry(Flowable flowable) {
            return flowable.onErrorResumeNext(this::flowableErrorFallback)
                .retryWhen(new MaybeRetryFunction(1, serverResolver));
        }

        private MaybeSource applyCompletableRetry(Completable delegate) {
            return delegate.onErrorResumeNext(this::completableErrorFallback)
                .retryWhen(new MaybeRetryFunction(1, serverResolver));
        }

        /**
         * Each fallback re-emits the mapped error in the same reactive type. The stream still ends
         * in error, but with the cloud exception wherever one could be parsed.
         */
        private ObservableSource observableErrorFallback(Throwable error) {
            return Observable.error(unwrapCloudError(error));
        }

        private StreamSource maybeErrorFallback(Throwable error) {
            return Maybe.error(unwrapCloudError(error));
        }

        private SingleSource singleErrorFallback(Throwable error) {
            return Single.error(unwrapCloudError(error));
        }

        private MaybeSource completableErrorFallback(Throwable error) {
            return Completable.error(unwrapCloudError(error));
        }

        private Publisher flowableErrorFallback(Throwable error) {
            return Flowable.error(unwrapCloudError(error));
        }

        /**
         * Returns a TelvaTiaException parsed from the error body of an HttpException. The original
         * error comes back unchanged for any other error type, a null response or body, a body
         * that is not valid JSON, or a parse that yields null. The 400 reply built by
         * PartitionIsolationInterceptor is parsed back this way into the exception that the retry
         * handlers inspect.
         */
        private Throwable unwrapCloudError(Throwable error) {
            if (error instanceof HttpException) {
                Response response = ((HttpException) error).response();
                ResponseBody errBody = response != null ? response.errorBody() : null;
                if (errBody != null) {
                    try {
                        TelvaTiaException cloudException =
                            gson.fromJson(errBody.charStream(), TelvaTiaException.class);
                        if (cloudException != null) {
                            return cloudException;
                        }
                    } catch (JsonSyntaxException ignored) {
                        // it's fine because we'll proceed with the original HttpException
                    }
                }
            }
            return error;
        }
    }

    /**
     * retryWhen handler for the Flowable-based paths. It maps each upstream error either to the
     * resolver's stream, whose emission makes retryWhen resubscribe, or to an error stream that
     * ends the chain with that exception.
     */
    public static class MaybeRetryFunction implements ThrowingFunction {
        /**
         * Counts every error this instance has seen, including errors that are not retried; it is
         * never reset.
         */
        private int retryCount;
        private final int maxRetries;
        private final ServerUrlResolver serverResolver;

        protected MaybeRetryFunction(int max, ServerUrlResolver serverResolver) {
            this.maxRetries = max;
            this.serverResolver = serverResolver;
        }

        /**
         * Each call builds a new instance with the same limit and resolver, so each call starts
         * counting from zero instead of sharing this instance's counter.
         */
        @Override
        public Object apply(Object t1) {
            return new MaybeRetryFunction(this.maxRetries, this.serverResolver).retryMaybe((Flowable) t1);
        }

        public StreamSource retryMaybe(Flowable input) {
            // flatMap sends each error that retryWhen emits, in order, to retryMaybeWithServer.
            return input.flatMap(error -> {
                return retryMaybeWithServer(error);
            });
        }

        private StreamSource retryMaybeWithServer(Throwable exception) {
            StreamSource res;
            // The pre-increment counts this error before the comparison. With maxRetries 1, the
            // first error gives 1 <= 1 and may retry; the second gives 2 > 1 and is re-emitted
            // whatever its kind.
            if (++this.retryCount <= this.maxRetries) {
                if (exception instanceof TelvaTiaException) {
                    TelvaTiaException cloudException = (TelvaTiaException) exception;
                    String url = cloudException.getServerUrl();
                    if (url != null && cloudException.getErrorCode() == 20000) {
                        // This branch is reached only for a TelvaTiaException with code 20000 and
                        // a non-null server URL. The resolver's Observable becomes a Flowable that
                        // keeps only the latest item under backpressure, and its emission triggers
                        // the resubscription.
                        res = this.serverResolver.resolveServer(url).toFlowable(BackpressureStrategy.LATEST);
                    } else {
                        res = Maybe.error(exception);
                    }
                } else {
                    res = Maybe.error(exception);
                }
            } else {
                res = Maybe.error(exception);
            }
            return res;
        }
    }

    /**
     * Applies the same counting and qualifying rules as MaybeRetryFunction to Observable streams,
     * and returns the resolver's Observable directly without converting it.
     */
    public static class ObservableRetryFunction implements ThrowingFunction {
        private int retryCount;
        private final int maxRetries;
        private final ServerUrlResolver serverResolver;

        protected ObservableRetryFunction(int max, ServerUrlResolver serverResolver) {
            this.maxRetries = max;
            this.serverResolver = serverResolver;
        }

        @Override
        public Object apply(Object t1) {
            return new ObservableRetryFunction(this.maxRetries, this.serverResolver).retryObservable((Observable) t1);
        }

        public Observable retryObservable(Observable input) {
            return input.flatMap(this::retryWithServer);
        }

        private ObservableSource retryWithServer(Throwable exception) {
            // Every failed check falls through to Observable.error, which ends the stream with the
            // mapped exception.
            if (++this.retryCount <= this.maxRetries) {
                if (exception instanceof TelvaTiaException) {
                    TelvaTiaException cloudException = (TelvaTiaException) exception;
                    String url = cloudException.getServerUrl();
                    if (url != null && cloudException.getErrorCode() == 20000) {
                        return this.serverResolver.resolveServer(url);
                    }
                }
            }
            return Observable.error(exception);
        }
    }
}
