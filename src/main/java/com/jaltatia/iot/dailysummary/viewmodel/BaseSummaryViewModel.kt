/*
 * Holds a camera, exposes its display name and works out whether the camera supports daily
 * summaries. On construction it registers the camera as current in CameraStateHolder and
 * subscribes to observeDailySummarySupport. A flag already cached in CameraStateHolder is returned
 * straight away. Otherwise subscribing to the subject starts a repository check on the IO
 * scheduler. The result is then read back from CameraStateHolder on the main thread and published
 * to supportedLiveData and the subject, and checkingFlag lets only one check run at a time.
 */
package com.jaltatia.iot.dailysummary.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import app.login.presenter.PresenterProvider
import app.logging2.AppLog
import app.playback.CameraStateHolder
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.jaltatia.iot.dailysummary.network.DailySummaryRepository
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean

open class BaseSummaryViewModel(application: Application, val camera: ALCameraDevice) : AndroidViewModel(application) {

    val aliasLiveData: LiveData<String> by lazy {
        createAliasLiveData(this)
    }
    private val supportSubject: Subject<Boolean> by lazy {
        createSupportSubject()
    }

    // Prevents overlapping support checks
    private val checkingFlag: AtomicBoolean by lazy {
        createCheckingFlag()
    }

    protected val supportedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    protected val repository: DailySummaryRepository

    init {
        repository = PresenterProvider.providePresenter(AppContextHolder.get(), DailySummaryRepository::class.java)
        CameraStateHolder.setCurrentDevice(camera)
        observeDailySummarySupport()
            .subscribe()
    }

    private fun onSubscribed(subscription: Disposable) {
        this.checkSupportDailySummary()
    }

    private fun createAliasLiveData(model: BaseSummaryViewModel): MediatorLiveData<String> {
        val data = MediatorLiveData<String>()
        // Falls back from alias to model to an empty string; the value is set once here and has no
        // sources that update it later.
        data.value = model.camera.deviceAlias ?: model.camera.deviceModel ?: ""
        return data
    }

    fun observeDailySummarySupport(): Observable<Boolean> {
        // With a cached flag, supportedLiveData is set synchronously through setValue, so this
        // path must run on the main thread, including the call from init.
        CameraStateHolder.getDeviceFlag(camera.deviceId)?.also {
            supportedLiveData.value = it
            val localResult = Observable.just(it)
            if (localResult != null) {
                return localResult
            }
        }

        // take(1) completes after the first result. The check starts from doOnSubscribe because a
        // PublishSubject does not replay, so a result emitted before subscription would be lost.
        return supportSubject
            .take(1)
            .doOnSubscribe { onSubscribed(it) }
    }

    private fun createSupportSubject(): Subject<Boolean> = PublishSubject.create()

    private fun createCheckingFlag(): AtomicBoolean = AtomicBoolean(false)

    private fun checkSupportDailySummary() {
        // compareAndSet lets a call through only while the flag is false, so a second call during
        // a running check emits nothing and fetches nothing.
        Observable.just(1)
            .filter { checkingFlag.compareAndSet(false, true) }
            .flatMap { fetchSummaries(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { onSupportChecked(it) }
            .doOnError { onCheckError(it) }
            .subscribe()
    }

    private fun fetchSummaries(it: Int): ObservableSource<Boolean> {
        checkingFlag.set(true)
        return repository.checkSupportDailySummary(camera, null) as ObservableSource<Boolean>
    }

    private fun onSupportChecked(it: Boolean): Observable<Boolean> {
        checkingFlag.set(false)
        // The result is read from CameraStateHolder rather than taken from the emitted value; a
        // device with no stored flag counts as unsupported, false.
        val result = CameraStateHolder.getDeviceFlag(camera.deviceId) ?: false
        supportedLiveData.value = result
        supportSubject.onNext(result)
        return Observable.just(result)
    }

    private fun onCheckError(e: Throwable) {
        // Clearing the flag lets a later subscription start a new check; the subject gets no value
        // on this path, only the LiveData is set to false.
        checkingFlag.set(false)
        supportedLiveData.postValue(false)
        AppLog.logWarning("checkSupportDailySummary failed ${e.message}")
    }
}
