/*
 * Drives the check and migration of Kasa data through a repository and publishes progress through
 * three LiveData: loading, statusData and migrated. checkMigrations reads the stored status; for 0
 * it starts migration at once, and for -1 it first fetches the remote status and migrates only
 * when that is neither 2 nor 0. Migration calls migrateDataForKasa, then polls the status every 3
 * seconds. Each intermediate status becomes a -10086 error, which retryWhen turns into another
 * poll while under 60 seconds have passed since the start. The CompositeDisposable holds the
 * subscriptions made by checkMigrations and is cleared in onCleared.
 */
package com.jaltatia.libbaseui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.cloud.bean.kasadatamigration.MigrationResult;
import com.jaltatia.libiotcloud.exception.IoTException;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.KasaDataMigrationRepository;

import analytics.AnalyticsTracker;

import appcontext.AppContextHolder;

import app.common2.AppPreferences;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.logging2.AppLog;

import app.login.presenter.PresenterProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.schedulers.Schedulers;

public class KasaDataMigrationViewModel extends AndroidViewModel {
    /**
     * Source of the stored status, the remote status fetch and the migration call; every flow in
     * this class goes through it.
     */
    private final KasaDataMigrationRepository repository;
    /**
     * Holds the latest remote status from loadMigrationStatus; values are posted because emissions
     * may arrive off the main thread.
     */
    private final MutableLiveData<Integer> statusData = new MutableLiveData<>();
    /**
     * Set true when a check subscribes, and set false when a path ends with status 2 or 0 or
     * fails.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Posted true only by pollMigrationStatus or handleMigrationResult on status 2; the
     * unknown-status shortcut in handleUnknownStatus never sets it.
     */
    private final MutableLiveData<Boolean> migrated = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();


    public KasaDataMigrationViewModel(@NonNull Application application) {
        super(application);

        this.repository = PresenterProvider.providePresenter(AppContextHolder.getContext(), KasaDataMigrationRepository.class);
    }

    @Override
    protected void onCleared() {
        // Disposing here stops pending timers and polls, so they no longer post to LiveData once
        // the ViewModel is gone.
        disposables.clear();
        super.onCleared();
    }

    //迁移状态未知的时候需要使用token进行刷新迁移状态
    public void checkMigrations(String kasaToken) {
        // 状态：2 已迁移，0 从未迁移，-1 未知
        if (repository.readMigrationStatus() == 2) {
            // Already migrated, so nothing starts and loading is left as it was.
            return;
        }
        // The stored status is read again for each branch; any value other than 2, 0 or -1 starts
        // nothing.
        if (repository.readMigrationStatus() == 0) {
            // Never migrated: migration starts directly, without a remote status check first, and
            // loading is set on subscribe.
            AppLog.logDebugTagged("KasaDataMigrationRepository", "checkMigrationsDataForKasa NEVER_MIGRATION");
            // The error handler here is empty, since fetchMigrationStatus already clears loading
            // on error.
            disposables.add(fetchMigrationStatus(kasaToken).doOnSubscribe(this::startLoading).subscribe(result -> { }, error -> { }));
        } else if (repository.readMigrationStatus() == -1) {
            AppLog.logDebugTagged("KasaDataMigrationRepository", "checkMigrationsDataForKasa UNKNOWN");
            // Unknown status: the remote status is fetched on the io scheduler and
            // handleUnknownStatus decides whether to migrate. onMigrationError clears loading on
            // any failure, including one passed up from the nested migration.
            disposables.add(repository.fetchMigrationStatus().doOnSubscribe(this::markLoading).flatMap(result -> handleUnknownStatus(kasaToken, result)).doOnError(this::onMigrationError).subscribeOn(Schedulers.io()).subscribe(result -> { }, error -> { }));
        }
    }

    //获取数据迁移状态
    public void loadMigrationStatus() {
        // Each non-null status is saved to AppPreferences and posted to statusData. Errors are
        // only logged and then swallowed by the empty error consumer, so statusData keeps its
        // previous value.
        repository.fetchMigrationStatus()
                .doOnNext(new ThrowingConsumer<MigrationResult>() {
                    @Override
                    public void accept(MigrationResult migrationResult) {
                        if (migrationResult == null)
                            return;
                        AppLog.logInfo("wwww: migrationResult.getStatus = " + migrationResult.getStatus());
                        AppPreferences.setCanaryUserDataMigrationStatus(migrationResult.getStatus());
                        statusData.postValue(migrationResult.getStatus());
                    }
                })
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable != null) {
                            AppLog.logInfo("wwww: getDataMigrationsStatus error " + throwable.toString());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(result -> { }, error -> { });
    }

    public void fetchKasaStatus() {
        // Fetches the remote status and discards the result. With no error consumer passed to
        // subscribe(), RxJava hands a failure to its global error handler after it is logged.
        repository.fetchMigrationStatus()
                .doOnError(throwable -> {
                    if (throwable != null) {
                        AppLog.logInfo("wwww: getKasaDataMigrationsStatus error " + throwable.toString());
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Used as the doOnSubscribe hook for the never-migrated path; the Disposable argument is
     * unused.
     */
    private void startLoading(Disposable ignored) {
        KasaDataMigrationViewModel.this.loading.postValue(true);
        AppLog.logDebugTagged("KasaDataMigrationRepository", "start loading");
    }

    /**
     * Same as startLoading but without the log line; used for the unknown-status path.
     */
    private void markLoading(Disposable ignored) {
        KasaDataMigrationViewModel.this.loading.postValue(true);
    }

    /**
     * For example, a remote status of 2 clears loading and emits true, and 0 clears loading and
     * emits false; neither migrates. Any other value, such as -1, starts the full migration and
     * polling through fetchMigrationStatus.
     */
    private ObservableSource<Boolean> handleUnknownStatus(String token, MigrationResult v) {
            if (v.getStatus() == 2) {
                loading.postValue(false);
                return Observable.just(true);
            } else if (v.getStatus() == 0) {
                loading.postValue(false);

                return Observable.just(false);
            }
            return fetchMigrationStatus(token);
    }

    private void onMigrationError(Throwable throwable) {
            loading.postValue(false);
            if (throwable != null) {
                AppLog.logInfo("wwww: migrationsDataForKasa error " + throwable.toString());
            }
    }

    //获取迁移状态
    private Observable<Boolean> fetchMigrationStatus(String token) {
        // Captured when this method is called, which is just before subscribe on the 0 path and
        // inside flatMap on the -1 path; the 60-second window counts from here.
        long setUpTime = System.currentTimeMillis();
        return repository.migrateDataForKasa(token)
                .<Boolean>flatMap(result -> pollMigrationStatus(setUpTime, result))
                .doOnError(this::onStatusError);
    }

    /**
     * A first result of 2 or 0 ends at once; any other status starts the timed polling chain
     * below.
     */
    private ObservableSource<? extends Boolean> pollMigrationStatus(long startTime, MigrationResult result) {
            if (result.getStatus() == 2) {
                migrated.postValue(true);
                loading.postValue(false);
                //通知用户
                AppLog.logDebugTagged("KasaDataMigrationRepository", "stop loading 1 " + result.getStatus());
                return Observable.just(true);
            }  else if (result.getStatus() == 0) {
                loading.postValue(false);
                AppLog.logDebugTagged("KasaDataMigrationRepository", "stop loading 2 " + result.getStatus());
                return Observable.just(false);
            }
            // Each attempt waits 3 seconds, queries the status through RetryStatusFunction and
            // maps it in handleMigrationResult. A retry resubscribes this whole chain, so the
            // timer runs again.
            Observable<Boolean> retryStatus = Observable
                    .timer(3L, TimeUnit.SECONDS)
                    .flatMap(new RetryStatusFunction(this))
                    .flatMap(migrationResult -> handleMigrationResult((MigrationResult) migrationResult));

            // 60秒内遇到 -10086 时重新获取
            return ((Observable) retryStatus)
                    .retryWhen(observable -> ((Observable) observable).flatMap(throwable -> {
                        // For example, with a -10086 at 57 s after startTime the window is still
                        // open, so another 3-second poll follows. At 61 s, or for any other
                        // exception, the error passes on to onStatusError.
                        boolean inWindow = (System.currentTimeMillis() - startTime) < 60000;
                        if (throwable instanceof IoTException
                                && ((IoTException) throwable).getErrCode() == -10086
                                && inWindow) {
                            return Observable.just(true);
                        }
                        return Observable.error((Throwable) throwable);
                    }));
    }

    /**
     * Same outcome rules as pollMigrationStatus for 2 and 0. Any other status becomes the -10086
     * IoTException that retryWhen treats as a request to poll again.
     */
    private ObservableSource<? extends Boolean> handleMigrationResult(MigrationResult result) {
            if (result.getStatus() == 2) {
                migrated.postValue(true);
                loading.postValue(false);
                //通知用户
                AppLog.logDebugTagged("KasaDataMigrationRepository", "stop loading 3 " + result.getStatus());
                return Observable.just(true);
            } else if (result.getStatus() == 0) {
                loading.postValue(false);
                AppLog.logDebugTagged("KasaDataMigrationRepository", "stop loading 4 " + result.getStatus());
                return Observable.just(false);
            }
            return Observable.error(new IoTException(-10086, "retry"));
        }

    /**
     * Runs when migrateDataForKasa fails or retries stop; on the -1 path the error then also
     * reaches onMigrationError.
     */
    private void onStatusError(Throwable throwable) {
            loading.postValue(false);
            if (throwable != null) {
                AppLog.logInfo("wwww: migrationsDataForKasa error " + throwable.toString());
            }
        }

    //重试获取
    class RetryStatusFunction implements ThrowingFunction {
        /**
         * Explicit reference used to reach the repository, alongside the inner class's implicit
         * outer reference.
         */
        final KasaDataMigrationViewModel viewModel;

        RetryStatusFunction(KasaDataMigrationViewModel viewModel) {
            this.viewModel = viewModel;
        }

        /**
         * The timer's Long tick carries no data and is ignored; only a fresh status fetch is
         * returned.
         */
        Observable<MigrationResult> queryStatus(Long ignored) {
            return viewModel.repository.fetchMigrationStatus();
        }

        @Override
        public Object apply(Object object) {
            // The raw ThrowingFunction signature forces this cast of the timer value to Long.
            return queryStatus((Long) object);
        }
    }

    public LiveData getLoading() {
        return loading;
    }

    /**
     * Returns the mutable instance, so callers can also post values to statusData.
     */
    public MutableLiveData getStatusData() {
        return statusData;
    }

    public LiveData getMigratedData() {
        return migrated;
    }

    public void trackCloudMergeShown() {
        AnalyticsTracker.getInstance().trackEvent("TAPO_KASA_CLOUD_MERGE_dFrS6", "action_show");
    }
}
