/*
 * Runs the NorlaVio authorization flow for one screen: it obtains the repository once through a
 * property delegate, then runs request, cancel and status refresh as coroutines in viewModelScope.
 * Request, cancel and status refresh set loadingData to true before their network call and back to
 * false in finally. Request and cancel also publish an Event2 wrapping AsyncResult2, either
 * success or the caught failure. Status and thing lists are not held here; the repository's own
 * LiveData are exposed, and the authorization date is derived from the status stream. A separate
 * first-time check combines a stored preference, the status and other-brand things to decide
 * whether to emit a first-time page event.
 */
package com.jaltatia.iot.norlavio.viewmodel

import android.app.Application
import android.text.format.DateUtils
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import nortabex.isAuthSuccess
import nortabex.isAuthorized
import nortabex.isUnauthorized
import nortabex.containsValidThing
import app.common2.AppPreferences
import app.logging2.AppLog
import json.JsonUtils
import com.jaltatia.iot.norlavio.model.NorlaVioEntry
import com.jaltatia.iot.cloud.bean.norlavio.result.NorlaVioResult
import com.jaltatia.iot.cloud.bean.norlavio.result.NorlaVioStatusResult
import com.jaltatia.iot.cloud.bean.common.PageListResult
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo
import com.jaltatia.iot.cloud.exception.IoTCloudException
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.repository.NorlaVioRepository
import firmware.update.AsyncResult2
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.launch
import event.Event2
import appcontext.AppContextHolder
import cloud.CloudContext
import app.login.presenter.PresenterProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Tag shared by every debug and error log written by this view model.
 */
private const val TAPO_AUTH_LOG_TAG = "NorlaVioLog"

class NorlaVioViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The delegate object is built during construction and reads the current account context then,
     * so this instance keeps that repository even if the account changes later.
     */
    private val mNorlaVioRepository: NorlaVioRepository by NorlaVioRepositoryProvider(
        AppContextHolder.getCurrentAccountContext()
    )

    /**
     * Only setNorlaVioEntry reassigns this, and its isFirstTime value is what the firstTime
     * binding flag shows.
     */
    private var authEntry: NorlaVioEntry = NorlaVioEntry.NORMAL
    /**
     * Starts from NORMAL and is kept in step with authEntry only through setNorlaVioEntry.
     */
    private val firstTime: ObservableBoolean = ObservableBoolean(authEntry.isFirstTime())
    private val loading: ObservableBoolean = ObservableBoolean(false)
    /**
     * Only checkTapoShouldShowFirstTimeNorlaVioPageInHome posts here, and it posts only
     * Event2(true); no false event is ever sent.
     */
    private val firstTimePageLiveData = MutableLiveData<Event2<Boolean>?>()
    private val firstTimePageData: LiveData<Event2<Boolean>?> = firstTimePageLiveData

    /**
     * The repository's status stream, cast to a nullable type; norlaVioStatusData and
     * authorizationDateLiveData both read this same instance, so one repository refresh updates
     * both.
     */
    private val norlaVioStatusLiveData: LiveData<NorlaVioStatusResult?> =
        mNorlaVioRepository.getAuthStatusLiveData() as LiveData<NorlaVioStatusResult?>
    /**
     * Set only by doNorlaVio: AsyncResult2(true) on success, or AsyncResult2(false, e) with the
     * caught throwable.
     */
    private val doNorlaVioResultLiveData = MutableLiveData<Event2<AsyncResult2>?>()
    private val doNorlaVioResultData: LiveData<Event2<AsyncResult2>?> get() = doNorlaVioResultLiveData
    private val cancelNorlaVioResultLiveData = MutableLiveData<Event2<AsyncResult2>?>()

    /**
     * Repository-owned streams; loadOtherAppThings and loadOtherBrandThings fill them, not this
     * class.
     */
    private val otherBrandThingListLiveData =
        mNorlaVioRepository.getOtherBrandThingsLiveData()
    private val otherAppThingsListLiveData =
        mNorlaVioRepository.getOtherAppThingsLiveData()

    /**
     * One flag serves doNorlaVio, cancelNorlaVio and getNorlaVioStatus, so whichever of them
     * finishes first sets it back to false.
     */
    private val loadingLiveData = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean> get() = loadingLiveData

    val doNorlaVioResultDataLiveData: LiveData<Event2<AsyncResult2>?>
        get() = doNorlaVioResultData

    val norlaVioStatusData: LiveData<NorlaVioStatusResult?> get() = norlaVioStatusLiveData

    val cancelNorlaVioResultData: LiveData<Event2<AsyncResult2>?> = cancelNorlaVioResultLiveData

    val otherAppThingsListData
        get() = otherAppThingsListLiveData

    /**
     * A null status maps to null, an unauthorized status to an empty string, and an authorized
     * status to the formatted date line.
     */
    val authorizationDateLiveData: LiveData<String?> = norlaVioStatusLiveData.map { status ->
        status?.getAuthorizationDate()
    }

    /**
     * A missing timestamp falls back to 0 ms instead of failing; any status for which isAuthorized
     * is false yields an empty string.
     */
    private fun NorlaVioStatusResult.getAuthorizationDate(): String {
        return if (this.isAuthorized()) {
            // 如果用户已经授权，使用最新的 status timestamp 作为授权日期
            val authorizationDate = DateUtils.formatDateTime(
                getApplication(),
                (this.timestamp ?: 0L).toLong(),
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL
            )
            // The formatted date, with month and weekday abbreviated and the time shown, fills the
            // argument of the auth_authorization_date string.
            getApplication<Application>().getString(
                R.string.auth_authorization_date,
                authorizationDate
            )
        } else {
            ""
        }
    }

    fun loadOtherAppThings() {
        // The Rx stream is subscribed with no handlers, so its result reaches callers only through
        // otherAppThingsListData.
        mNorlaVioRepository.loadOtherAppThings().subscribe()
    }

    fun getOtherBrandThingListData() = otherBrandThingListLiveData

    /**
     * Suspends until the first emission and casts it to a page of ThingInfo; an error, or a stream
     * that completes without emitting, is thrown to the caller.
     */
    suspend fun getOtherBrandThings() = mNorlaVioRepository.loadOtherBrandThings().awaitFirst() as PageListResult<ThingInfo>

    fun doNorlaVio() {
        viewModelScope.launch {
            try {
                loadingLiveData.value = true
                val result =
                    mNorlaVioRepository.requestNorlaVio().awaitSingle() as NorlaVioResult
                AppLog.logDebugTagged(
                    TAPO_AUTH_LOG_TAG,
                    "doNorlaVio result: " + JsonUtils.toJson(result)
                )
                // A response that is not a success is thrown as an IoTCloudException built from
                // its code and message, so it takes the same catch path as a network error.
                if (result.isAuthSuccess()) {
                    doNorlaVioResultLiveData.value = Event2(AsyncResult2(true))
                } else {
                    throw IoTCloudException(result.code, result.message)
                }
            } catch (e: Throwable) {
                AppLog.logErrorWithThrowable(
                    TAPO_AUTH_LOG_TAG,
                    e,
                    "doNorlaVio error."
                )
                doNorlaVioResultLiveData.value =
                    Event2(AsyncResult2(false, e))
            } finally {
                // Runs after success, failure and coroutine cancellation alike, so the loading
                // flag is always cleared.
                loadingLiveData.value = false
            }
        }
    }

    /**
     * Mirrors doNorlaVio but reports through cancelNorlaVioResultData; result type allows a null
     * value.
     */
    fun cancelNorlaVio() {
        viewModelScope.launch {
            try {
                loadingLiveData.value = true
                val result =
                    mNorlaVioRepository.cancelNorlaVio().awaitSingle() as NorlaVioResult
                AppLog.logDebugTagged(
                    TAPO_AUTH_LOG_TAG,
                    "cancelNorlaVio result: " + JsonUtils.toJson(result)
                )
                if (result.isAuthSuccess()) {
                    cancelNorlaVioResultLiveData.value = Event2(AsyncResult2(true))
                } else {
                    throw IoTCloudException(result.code, result.message)
                }
            } catch (e: Throwable) {
                AppLog.logErrorWithThrowable(
                    TAPO_AUTH_LOG_TAG,
                    e,
                    "cancelNorlaVio error."
                )
                // For a failed response, the throwable is the IoTCloudException built just above
                // from the response's code and message.
                cancelNorlaVioResultLiveData.value =
                    Event2(AsyncResult2(false, e))
            } finally {
                loadingLiveData.value = false
            }
        }
    }

    /**
     * The result is not stored here; it only refreshes the repository, whose status LiveData feeds
     * norlaVioStatusData and the authorization date.
     */
    fun getNorlaVioStatus() {
        viewModelScope.launch {
            try {
                loadingLiveData.value = true
                val result =
                    mNorlaVioRepository.refreshNorlaVioStatus().awaitFirst()
                AppLog.logDebugTagged(
                    TAPO_AUTH_LOG_TAG,
                    "getNorlaVioStatus status: " + JsonUtils.toJson(result)
                )
            } catch (e: Throwable) {
                AppLog.logErrorWithThrowable(
                    TAPO_AUTH_LOG_TAG,
                    e,
                    "getNorlaVioStatus error."
                )
            } finally {
                loadingLiveData.value = false
            }
        }
    }

    fun checkTapoShouldShowFirstTimeNorlaVioPageInHome() {
        // Once the stored first-time preference is false, this returns at once without any network
        // call.
        if (!AppPreferences.isNorlaVioFirstTime()) {
            return
        }
        viewModelScope.launch {
            try {
                val authStatus = mNorlaVioRepository.refreshNorlaVioStatus()
                    .retry(1).awaitFirst() as NorlaVioStatusResult
                AppLog.logDebugTagged(
                    TAPO_AUTH_LOG_TAG,
                    "checkTapoShouldShowFirstTimeNorlaVioPageInHome auth status: " + JsonUtils.toJson(
                        authStatus
                    )
                )
                // Show first time acl auth page if
                // 1. authStatus is: unauthorized
                // 2. exist other brand thing which is valid.
                // Set first time false:
                // 1. authStatus is: authorized
                if (authStatus.isUnauthorized()) {
                    val result =
                        mNorlaVioRepository.loadOtherBrandThings().awaitFirst() as PageListResult<ThingInfo>
                    // A null data field is treated as an empty list, so no page event is posted.
                    val otherBrandList = result.data ?: emptyList()
                    AppLog.logDebugTagged(
                        TAPO_AUTH_LOG_TAG,
                        "checkTapoShouldShowFirstTimeNorlaVioPageInHome other brand things size=" + otherBrandList.size
                                + " things=" + JsonUtils.toJson(
                            otherBrandList
                        )
                    )
                    // The event fires only when the user is unauthorized and containsValidThing
                    // accepts the other-brand list; in that case the preference is left unchanged.
                    if (containsValidThing(otherBrandList)) {
                        firstTimePageLiveData.value = Event2(true)
                    }
                } else if (authStatus.isAuthorized()) {
                    AppLog.logDebugTagged(
                        TAPO_AUTH_LOG_TAG,
                        "checkTapoShouldShowFirstTimeNorlaVioPageInHome first time but authorized. Set first time false."
                    )
                    // Only this branch clears the preference, so a status that is neither
                    // authorized nor unauthorized triggers the check again on the next call.
                    AppPreferences.setNorlaVioFirstTime(false)
                }
            } catch (e: Throwable) {
                // Errors are logged only: no event is posted and the preference keeps its value,
                // so a later call tries again.
                AppLog.logErrorWithThrowable(
                    TAPO_AUTH_LOG_TAG,
                    e,
                    "checkShouldShowFirstTimeNorlaVioPageInHome error."
                )
            }
        }
    }

    fun getFirstTimePageData(): LiveData<Event2<Boolean>?> {
        return firstTimePageData
    }

    /**
     * Returns the same ObservableBoolean on every call, so a binding stays attached while
     * setNorlaVioEntry changes the value.
     */
    fun getFirstTimeFlag(): ObservableBoolean {
        return firstTime
    }

    fun getLoadingFlag(): ObservableBoolean {
        return loading
    }

    fun setNorlaVioEntry(value: NorlaVioEntry) {
        authEntry = value
        // ObservableBoolean.set notifies bound views only when the value actually changes.
        firstTime.set(authEntry.isFirstTime())
    }

    // Creates the repository once for the given account context and hands it out on every access.
    class NorlaVioRepositoryProvider(context: CloudContext) : ReadOnlyProperty<Any, NorlaVioRepository> {
        private val repository = PresenterProvider.providePresenter(context, NorlaVioRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): NorlaVioRepository {
            // Returns the instance fetched when the delegate was built, cast to
            // NorlaVioRepository; if the provider gave another type, this access throws
            // ClassCastException.
            return repository as NorlaVioRepository
        }
    }
}
