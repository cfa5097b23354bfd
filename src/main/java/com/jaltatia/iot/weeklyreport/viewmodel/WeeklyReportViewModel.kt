/*
 * Backs the weekly report screens with LiveData and an ObservableBoolean fed from three
 * repositories, which PresenterProvider supplies at construction: report pages, privacy consent
 * and notification settings. loadReports and refreshReports subscribe to repository streams. Each
 * one raises loadingState on subscribe and sets errorState on failure. On a successful emission
 * with pages present, it publishes a page index or availability and flips hasReportData to true.
 * syncWeeklyReportTimezone sends the device timezone to the repository only when it differs from
 * the one stored in AppPreferences, and stores the new value after success. The remaining
 * properties read through to the repositories on each access.
 */
package com.jaltatia.iot.weeklyreport.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import app.common2.AppPreferences
import app.login.presenter.PresenterProvider
import app.logging2.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jaltatia.iot.privacypolicy.repository.TapoCarePrivacyPolicyRepository
import com.jaltatia.iot.tapocarenotification.TapoCareNotificationRepository
import com.jaltatia.iot.weeklyreport.WeeklyReportRepository
import com.jaltatia.libtpnetwork.enumerate.PrivacyType
import io.reactivex.disposables.Disposable
import java.util.TimeZone

class WeeklyReportViewModel(application: Application) : AndroidViewModel(application) {
    val reportLiveData = MutableLiveData<Any>()
    val loadingState = MutableLiveData<Boolean>(false)
    val errorState = MutableLiveData<Boolean>(false)
    val reportIndex = MutableLiveData<Int>()
    val reportAvailable = MutableLiveData<Boolean>(false)
    /**
     * Becomes true once any fetch or reload returns pages; nothing in this class sets it back to
     * false.
     */
    val hasReportData = ObservableBoolean().apply { set(false) }
    private val repository: WeeklyReportRepository
    private val privacyRepository: TapoCarePrivacyPolicyRepository
    private val notificationRepository: TapoCareNotificationRepository

    init {
        // All three repositories come from the current app context, not from the Application
        // passed to the constructor.
        AppContextHolder.getCurrent().let {
            repository = PresenterProvider.providePresenter(it, WeeklyReportRepository::class.java)
            privacyRepository =
                PresenterProvider.providePresenter(it, TapoCarePrivacyPolicyRepository::class.java)
            notificationRepository = PresenterProvider.providePresenter(
                it, TapoCareNotificationRepository::class.java
            )
        }
    }

    /**
     * Each access returns the object held by notificationRepository; the view model caches nothing
     * here.
     */
    val notificationStatus: MutableLiveData<Boolean>
        get() = notificationRepository.loadingState

    val weeklyReportNotification: MutableLiveData<Boolean>
        get() = notificationRepository.getStatusLiveData(TapoCareNotificationRepository.NotificationType.WEEKLY_REPORT)

    val reports: List<*>
        get() = repository.getPages()

    val isWeeklyReportEnabled: Boolean
        get() {
            // The status is read fresh each time. It counts as enabled only when it converts to
            // the integer 1, and a null status gives false.
            return privacyRepository.getStatus(PrivacyType.WEEKLY_REPORT)?.toInt()?.equals(1) ?: false
        }

    /**
     * Stays true until the repository reports that every page is loaded.
     */
    val hasMoreReports: Boolean
        get() = !repository.isAllLoaded()

    /**
     * Only the notification setting changes here; the privacy status read by isWeeklyReportEnabled
     * is untouched.
     */
    fun setWeeklyReportEnabled(enable: Boolean) {
        notificationRepository.setNotificationEnable(
            TapoCareNotificationRepository.NotificationType.WEEKLY_REPORT, enable
        )
    }

    /**
     * The empty onError lambda in subscribe stops RxJava from sending the error to its global
     * handler; the real handling is in doOnError.
     */
    fun loadReports() {
        // doOnTerminate runs after observeOn, so loadingState is cleared on the main thread on
        // completion and on error; an error also sets errorState.
        repository.fetchNextPage().doOnSubscribe { showLoadingState(it) }
            .doOnError { onFetchError(it) }
            .doOnNext { success -> updateReportIndex(success as Boolean) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { hideLoadingAfterFetch() }
            .subscribe({ }, { })
    }

    /**
     * This follows the same chain as loadReports, but loadingState is cleared in doOnComplete, so
     * it returns to false only when the reload completes. An error sets errorState and leaves
     * loadingState as it was.
     */
    fun refreshReports() {
        repository.reload().doOnSubscribe {
                // onSubscribe
                showLoadingForUpdate(it)
            }.doOnError {
                // onError
                onUpdateError(it)
            }.doOnNext { success ->
                // onNext
                updateReportAvailability(success as Boolean)
            }.observeOn(
                AndroidSchedulers.mainThread()
            ).doOnComplete {
                // onComplete
                hideLoadingAfterUpdate()
            }.subscribe({ }, { })
    }

    /**
     * For example, a device now set to Europe/Paris with Asia/Tokyo stored triggers
     * updateTimezone. The new value is saved only on completion, so a failed update is tried again
     * on the next call.
     */
    fun syncWeeklyReportTimezone() {
        val currentTimezone = TimeZone.getDefault().id
        val recordedTimezone = AppPreferences.getWeeklyReportTimezone()
        if (currentTimezone != recordedTimezone) {
            repository
                .updateTimezone(currentTimezone)
                .doOnComplete { saveTimezone(currentTimezone) }
                .doOnError { logTimezoneUpdateError(it) }
                .subscribe({ }, { })
        } else {
            AppLog.logVerboseTagged("weeklyreport_debug", "updateWeeklyReportTimezone: \n Current timezone = $currentTimezone is same with SP record.")
        }
    }

    fun onPageReset() {
    }

    fun onDataReset() {
    }

    /**
     * doOnSubscribe runs on the subscribing thread, and setting value directly requires that
     * thread to be the main thread.
     */
    private fun showLoadingForUpdate(model: Disposable) {
        loadingState.value = true
    }

    /**
     * This is called from doOnNext before observeOn, so it may run off the main thread; that is
     * why postValue is used.
     */
    private fun updateReportAvailability(success: Boolean) {
        if (success && repository.getPages().isNotEmpty()) {
            reportAvailable.postValue(true)
            hasReportData.set(true)
        }
    }

    private fun hideLoadingAfterUpdate() {
        loadingState.value = false
    }

    private fun onUpdateError(it: Throwable) {
        errorState.postValue(true)
    }

    private fun showLoadingState(disposable: Disposable) {
        loadingState.value = true
    }

    /**
     * This runs before observeOn, so the error flag is posted rather than set directly.
     */
    private fun onFetchError(error: Throwable) {
        errorState.postValue(true)
    }

    private fun updateReportIndex(success: Boolean) {
        if (success && repository.getPages().isNotEmpty()) {
            // Posts the position one below the repository's page index; for example, an index of 3
            // posts 2. Nothing is posted when the emission is false or no pages exist.
            reportIndex.postValue(repository.getPageIndex().minus(1))
            hasReportData.set(true)
        }
    }

    private fun hideLoadingAfterFetch() {
        loadingState.value = false
    }

    /**
     * Only called after updateTimezone completes, so the stored value matches what the repository
     * accepted.
     */
    private fun saveTimezone(newTimezone: String) {
        AppPreferences.setWeeklyReportTimezone(newTimezone)
        AppLog.logVerboseTagged("weeklyreport_debug", "updateWeeklyReportTimezone success: \n New timezone = $newTimezone.")
    }

    private fun logTimezoneUpdateError(error: Throwable) {
        AppLog.logVerboseTagged("weeklyreport_debug", "updateWeeklyReportTimezone failed: ${error.message}")
    }
}
