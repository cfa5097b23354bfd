/*
 * Drives a privacy-policy screen in two parts. It sends an agreement change through a repository
 * and exposes loading, error and success flags as LiveData. Separately, it syncs the device time
 * zone to the weekly report service. Both repositories are resolved once at construction from the
 * current account scope; if a lookup yields null, the matching public method does nothing. This
 * class sets the flags only with postValue from Rx callbacks, so any thread may run them, and it
 * never resets error or success back to false.
 */
package com.jaltatia.iot.privacypolicy.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import com.jaltatia.iot.privacypolicy.repository.TapoCarePrivacyPolicyRepository
import com.jaltatia.iot.weeklyreport.WeeklyReportRepository
import com.jaltatia.libtpnetwork.enumerate.PrivacyType
import java.util.TimeZone
import app.logging2.AppLog
import app.common2.AppPreferences
import app.login.presenter.PresenterProvider

class PrivacyPolicyViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        private const val TAG = "PrivacyPolicyViewModel"
    }

    val loadingState = MutableLiveData(false)
    val errorState = MutableLiveData(false)
    val successState = MutableLiveData(false)

    private var privacyPolicyRepository: TapoCarePrivacyPolicyRepository? = null

    private var weeklyReportRepository: WeeklyReportRepository? = null

    private var pendingState = -1

    init {
        val scope = AppContextHolder.getCurrentAccountContext()
        privacyPolicyRepository = PresenterProvider.providePresenter(scope, TapoCarePrivacyPolicyRepository::class.java)
        weeklyReportRepository = PresenterProvider.providePresenter(scope, WeeklyReportRepository::class.java)
    }

    /**
     * Loading goes true on subscribe. doFinally runs after the terminal event has passed
     * downstream, so success or error is posted before loading returns to false.
     */
    fun updateAgreement(privacyType: PrivacyType, agree: Boolean) {
        privacyPolicyRepository?.let {
            it.updateAgreement(privacyType, agree)
                .doOnSubscribe { onAgreeSubscribed() }
                .doFinally { hideLoading() }
                .doOnComplete { onAgreeSuccess() }
                .doOnError { e -> onAgreeError(e) }
                .subscribe()
        }
    }

    private fun onAgreeSubscribed() {
        loadingState.postValue(true)
    }

    private fun hideLoading() {
        loadingState.postValue(false)
    }

    private fun onAgreeSuccess() {
        successState.postValue(true)
    }

    private fun onAgreeError(e: Throwable) {
        errorState.postValue(true)
        AppLog.logVerboseTagged(TAG, "updateAgreementStatus failed: ${e.message}")
    }

    /**
     * Calls the service only when the default zone id differs from the stored one: a stored
     * "Europe/Berlin" against a current "Asia/Tokyo" triggers an update, while equal ids just log.
     * doOnComplete sits before retry(3), so the zone is saved only by the attempt that succeeds.
     * Up to four attempts run, and onTimezoneError sees only the last failure.
     */
    fun updateWeeklyReportTimezone() {
        weeklyReportRepository?.let {
            val currentTimezone = TimeZone.getDefault().id
            if (
                currentTimezone != AppPreferences.getWeeklyReportTimezone()
            ) {
                it.updateTimezone(currentTimezone)
                    .doOnComplete { saveTimezone(currentTimezone) }
                    .retry(3)
                    .doOnError { e -> onTimezoneError(e) }
                    .subscribe({ }, { })
            } else {
                AppLog.logVerboseTagged(TAG, "updateWeeklyReportTimezone: \n Current timezone = $currentTimezone is same with SP record.")
            }
        }
    }

    private fun saveTimezone(timeZone: String) {
        AppPreferences.setWeeklyReportTimezone(timeZone)
        AppLog.logVerboseTagged(TAG, "updateWeeklyReportTimezone success: \n New timezone = $timeZone.")
    }

    private fun onTimezoneError(e: Throwable) {
        AppLog.logVerboseTagged(TAG, "updateWeeklyReportTimezone failed: ${e.message}")
    }
}
