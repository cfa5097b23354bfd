/*
 * Backs the MFA settings screens. Most public actions start one TCAccountRepository request on the
 * io scheduler and turn its success or failure into an ApiResult, Boolean or Int, which is posted
 * to a private LiveData that the screen reads through a matching getter. Five MediatorLiveData
 * fields also forward repository LiveData (account info, user name, two terminal lists and MFA
 * status), wired in init, so some values arrive pushed by the repository and others from an
 * explicit load call. Credentials, the app id and this device's terminal UUID are read from the
 * repository's app context and CloudConst on each call. In these results a code of 0 means
 * success, and a failure carries 1 or the server error code.
 */
package com.jaltatia.iot.mfa.accountsetting.view

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.cloud.bean.account.result.CheckPasswordV2Result
import com.jaltatia.cloud.bean.common.CloudResult
import com.jaltatia.cloud.bean.mfa.result.CandidateTerminalInfo
import com.jaltatia.cloud.bean.mfa.result.CheckOldMFAEmailResult
import com.jaltatia.cloud.bean.mfa.result.TerminalInfo
import com.jaltatia.cloud.define.CloudException
import com.jaltatia.libbaseui.base.core.CloudConst
import com.jaltatia.libcloud.repository.TCAccountRepository
import com.jaltatia.libcloud.utils.ConsumableEvent
import io.reactivex.disposables.Disposable
import java.util.Locale
import app.login.presenter.PresenterProvider
import appcontext.AppContextHolder
import result.ApiResult
import io.reactivex.schedulers.Schedulers

class MFASettingsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Cleared to null when a check is subscribed, then set to code 0 with the result or to code 1
     * with no data, so observers must accept a null value.
     */
    private val passwordCheckResult: MutableLiveData<ApiResult<CheckPasswordV2Result>> = MutableLiveData()

    fun getPasswordCheckResult(): LiveData<ApiResult<CheckPasswordV2Result>> = passwordCheckResult

    /**
     * Receives the content of each account info event from the repository that has not yet been
     * handled; the content type is not fixed here, so the field is typed Any.
     */
    private val accountResult: MediatorLiveData<Any> = MediatorLiveData()

    fun getAccountResult(): LiveData<Any> = accountResult

    private val userName: MediatorLiveData<String> = MediatorLiveData()

    fun getUserName(): LiveData<String> = userName

    /**
     * Fed two ways: lists from the repository's terminal list LiveData arrive unsorted, while
     * loadCandidateTerminals posts a sorted list with the current device first, or an empty list
     * on failure.
     */
    private val terminalList: MediatorLiveData<List<TerminalInfo>> = MediatorLiveData()

    fun getTerminalList(): LiveData<List<TerminalInfo>> = terminalList

    private val emailResult: MutableLiveData<ApiResult<Any>> = MutableLiveData()

    fun getEmailResult(): LiveData<ApiResult<Any>> = emailResult

    /**
     * Holds candidates after sorting with this device removed, under code 0; on failure the code
     * is the server error code for a CloudException, otherwise 1, and the data is null.
     */
    private val candidateTerminals: MutableLiveData<ApiResult<MutableList<CandidateTerminalInfo>>> =
        MutableLiveData()

    fun getCandidateTerminals(): LiveData<ApiResult<MutableList<CandidateTerminalInfo>>> = candidateTerminals

    /**
     * Works like terminalList but for bound terminals: unsorted from the repository LiveData,
     * sorted by loadBoundTerminals, and an empty list when that load fails.
     */
    private val terminalInfoList: MediatorLiveData<List<TerminalInfo>> = MediatorLiveData()

    fun getTerminalInfoList(): LiveData<List<TerminalInfo>> = terminalInfoList

    /**
     * Set to true when bindTerminals completes and to false when it errors.
     */
    private val bindStatus: MutableLiveData<Boolean> = MutableLiveData()

    fun getBindStatus(): LiveData<Boolean> = bindStatus

    /**
     * Holds the index passed to removeTerminal on success, or -1 on failure, so observers read a
     * negative value as failure.
     */
    private val removedPosition: MutableLiveData<Int> = MutableLiveData()

    fun getRemovedPosition(): LiveData<Int> = removedPosition

    /**
     * Shared by logout and unbind, which both post code 0 on success or code 1 with errorCode
     * taken from a CloudException, so an observer cannot tell which call produced a value.
     */
    private val verifyResult: MutableLiveData<ApiResult<CloudResult<Any>>> = MutableLiveData()

    fun getVerifyResult(): LiveData<ApiResult<CloudResult<Any>>> = verifyResult

    /**
     * Result of sendVerificationCode; on success the data is null, unlike most other results here,
     * which carry an empty CloudResult.
     */
    private val emailChangeResult: MutableLiveData<ApiResult<CloudResult<Any>>> =
        MutableLiveData()

    fun getEmailChangeResult(): LiveData<ApiResult<CloudResult<Any>>> = emailChangeResult

    /**
     * Holds code 0 with the event content when the repository pushes an MFA status, and code 1
     * with no data when loadMfaStatus fails.
     */
    private val mfaStatusResult: MediatorLiveData<ApiResult<Any>> = MediatorLiveData()

    fun getMfaStatusResult(): LiveData<ApiResult<Any>> = mfaStatusResult

    private val deleteSuccess: MutableLiveData<Boolean> = MutableLiveData()

    fun getDeleteSuccess(): LiveData<Boolean> = deleteSuccess

    private val toggleResult: MutableLiveData<ApiResult<CloudResult<Any>>> =
        MutableLiveData()

    fun getToggleResult(): LiveData<ApiResult<CloudResult<Any>>> = toggleResult

    /**
     * Holds code 0 with the check result; on failure the code itself is the server error code,
     * rather than 1 with an errorCode inside.
     */
    private val oldEmailCheckResult: MutableLiveData<ApiResult<CheckOldMFAEmailResult>> =
        MutableLiveData()

    fun getOldEmailCheckResult(): LiveData<ApiResult<CheckOldMFAEmailResult>> = oldEmailCheckResult

    private val newEmailResult: MutableLiveData<ApiResult<CloudResult<Any>>> =
        MutableLiveData()

    fun getNewEmailResult(): LiveData<ApiResult<CloudResult<Any>>> = newEmailResult

    /**
     * Assigned once in init before any source is added, because every source below reads LiveData
     * from it.
     */
    private val accountRepository: TCAccountRepository

    private val sendCodeResult: MutableLiveData<ApiResult<CloudResult<Any>>> =
        MutableLiveData()

    fun getSendCodeResult(): LiveData<ApiResult<CloudResult<Any>>> = sendCodeResult

    /**
     * A MediatorLiveData only observes its sources while it has an active observer, so these
     * forwards run on the main thread and can set value directly rather than posting.
     */
    init {
        accountRepository =
            PresenterProvider.providePresenter(AppContextHolder.getContext(), TCAccountRepository::class.java)
        // The repository LiveData must emit ConsumableEvent here, or the cast throws.
        accountResult.addSource(
            accountRepository.getAccountInfoLiveData()
        ) { event ->
            onAccountInfoChanged(
                consumableEvent = event as ConsumableEvent
            )
        }
        userName.addSource(
            accountRepository.getCloudUserNameLiveData()
        ) { userName ->
            onUserNameChanged(
                userName as String
            )
        }
        terminalInfoList.addSource(
            accountRepository.getBoundTerminalListLiveData()
        ) { terminalInfoList ->
            onMfaStatusLoaded(
                terminalInfoList = terminalInfoList as List<TerminalInfo>
            )
        }
        mfaStatusResult.addSource(
            accountRepository.getMfaStatusLiveData()
        ) { mfaStatus ->
            onMfaStatusChanged(
                mfaStatus = mfaStatus as ConsumableEvent
            )
        }
        terminalList.addSource(
            accountRepository.getTerminalListLiveData()
        ) { terminalInfoList ->
            onTerminalsLoaded(
                terminalInfoList = terminalInfoList as List<TerminalInfo>
            )
        }
    }

    /**
     * For a CloudException the server code is kept in CloudResult.errorCode; any other throwable
     * posts no data, so the screen can only show a generic failure.
     */
    private fun onVerifyEmailError(error: Throwable) {
        if (error is CloudException) {
            sendCodeResult.postValue(ApiResult(1, CloudResult<Any>().apply {
                errorCode = error.errCode
            }))
        } else {
            sendCodeResult.postValue(ApiResult(1, null))
        }
    }

    private fun onVerifyEmailSuccess() {
        sendCodeResult.postValue(ApiResult(0, CloudResult()))
    }

    private fun onCheckOldEmailSuccess(it: CheckOldMFAEmailResult) {
        oldEmailCheckResult.postValue(
            ApiResult(
                0,
                it
            )
        )
    }

    /**
     * Sorts the received list in place and posts that same list; a list with zero or one entries
     * skips sorting.
     */
    private fun onTerminalListLoaded(it: MutableList<TerminalInfo>) {
        if (it.size > 1) {
            // 按最近登录时间降序排列，当前终端排在最前
            it.sortWith { o1, o2 ->
                val t1 = if (o2.terminalUUID == CloudConst.TERMINAL_UUID) {
                    Long.MAX_VALUE
                } else {
                    o2.lastLoginTimestamp
                }

                val t2 = if (o1.terminalUUID == CloudConst.TERMINAL_UUID) {
                    Long.MAX_VALUE
                } else {
                    o1.lastLoginTimestamp
                }

                // t1 comes from o2 and t2 from o1, so a larger timestamp sorts earlier, and the
                // current device scores Long.MAX_VALUE to outrank every timestamp. Example: A=100,
                // B=300 and the current device at 50 sort as current, B, A; two entries with the
                // current UUID compare equal.
                compareValues(t1, t2)
            }
        }
        terminalInfoList.postValue(it)
    }

    private fun onCheckOldEmailError(error: Throwable) {
        if (error is CloudException) {
            oldEmailCheckResult.postValue(
                ApiResult(
                    error.errCode,
                    null
                )
            )
        } else {
            oldEmailCheckResult.postValue(
                ApiResult(
                    1,
                    null
                )
            )
        }
    }

    /**
     * Failure posts an empty list rather than an error, so observers cannot tell it apart from
     * having no bound terminals.
     */
    private fun onTerminalListError(error: Throwable) {
        terminalInfoList.postValue(ArrayList())
    }

    private fun onLogoutSuccess() {
        verifyResult.postValue(ApiResult(0, CloudResult()))
    }

    /**
     * Runs when the check is subscribed and clears the previous result, so an earlier success is
     * not shown while the new request is pending.
     */
    private fun onPasswordCheckStarted(it: Disposable) {
        passwordCheckResult.postValue(null)
    }

    private fun onLogoutError(error: Throwable) {
        if (error is CloudException) {
            verifyResult.postValue(ApiResult(1, CloudResult<Any>().apply {
                errorCode = error.errCode
            }))
        } else {
            verifyResult.postValue(ApiResult(1, null))
        }
    }

    private fun onPasswordCheckSuccess(it: CheckPasswordV2Result) {
        passwordCheckResult.postValue(
            ApiResult(
                0,
                it
            )
        )
    }

    private fun onUnbindSuccess() {
        verifyResult.postValue(ApiResult(0, CloudResult()))
    }

    /**
     * The error is not inspected; every failure posts code 1 with no data.
     */
    private fun onPasswordCheckError(error: Throwable) {
        passwordCheckResult.postValue(ApiResult(1, null))
    }

    private fun onUnbindError(error: Throwable) {
        if (error is CloudException) {
            verifyResult.postValue(ApiResult(1, CloudResult<Any>().apply {
                errorCode = error.errCode
            }))
        } else {
            verifyResult.postValue(ApiResult(1, null))
        }
    }

    private fun onCandidateListSuccess(it: MutableList<CandidateTerminalInfo>) {
        if (it.size > 1) {
            // 按最近登录时间降序排列，当前终端排在最前
            it.sortWith { o1, o2 ->
                val t1 = if (o2.terminalUUID == CloudConst.TERMINAL_UUID) {
                    Long.MAX_VALUE
                } else {
                    o2.lastLoginTimestamp
                }

                val t2 = if (o1.terminalUUID == CloudConst.TERMINAL_UUID) {
                    Long.MAX_VALUE
                } else {
                    o1.lastLoginTimestamp
                }

                // Uses the same descending order as onTerminalListLoaded, with the current device
                // first.
                compareValues(t1, t2)
            }
        }

        // 排序后当前登录的手机（uuid=CloudConst.TERMINAL_UUID）排在第一位，将其移除
        if (it.size > 0 && it[0].terminalUUID == CloudConst.TERMINAL_UUID) {
            it.removeAt(0)
        }

        candidateTerminals.postValue(
            ApiResult(
                0,
                it
            )
        )
    }

    /**
     * Echoes the caller's row index so the screen can drop that row.
     */
    private fun onRemoveSuccess(position: Int) {
        removedPosition.postValue(position)
    }

    private fun onCandidateListError(error: Throwable) {
        if (error is CloudException) {
            candidateTerminals.postValue(
                ApiResult(
                    error.errCode,
                    null
                )
            )
        } else {
            candidateTerminals.postValue(
                ApiResult(
                    1,
                    null
                )
            )
        }
    }

    /**
     * -1 marks failure because no valid row index is negative.
     */
    private fun onRemoveError(it: Throwable) {
        removedPosition.postValue(-1)
    }

    private fun onUserNameChanged(it: String) {
        userName.postValue(it)
    }

    private fun onDeleteSuccess() {
        deleteSuccess.postValue(true)
    }

    private fun onDeleteError(it: Throwable) {
        deleteSuccess.postValue(false)
    }

    private fun onSendCodeSuccess() {
        emailChangeResult.postValue(ApiResult(0, null))
    }

    /**
     * Reports to emailChangeResult with the same error shape as onVerifyEmailError: errorCode for
     * a CloudException, otherwise no data.
     */
    private fun onSendCodeError(error: Throwable) {
        if (error is CloudException) {
            emailChangeResult.postValue(ApiResult(1, CloudResult<Any>().apply {
                errorCode = error.errCode
            }))
        } else {
            emailChangeResult.postValue(ApiResult(1, null))
        }
    }

    private fun onTerminalsFetched(it: MutableList<TerminalInfo>) {
        if (it.size > 1) {
            // 按最近登录时间降序排列，当前终端排在最前
            it.sortWith { o1, o2 ->
                val t1 = if (o2.terminalUUID == CloudConst.TERMINAL_UUID) {
                    Long.MAX_VALUE
                } else {
                    o2.lastLoginTimestamp
                }

                val t2 = if (o1.terminalUUID == CloudConst.TERMINAL_UUID) {
                    Long.MAX_VALUE
                } else {
                    o1.lastLoginTimestamp
                }

                // Uses the same descending order as onTerminalListLoaded; the sorted list is then
                // posted to terminalList.
                compareValues(t1, t2)
            }
        }
        terminalList.postValue(it)
    }

    private fun onBindSuccess() {
        bindStatus.postValue(true)
    }

    private fun onBindError(error: Throwable) {
        bindStatus.postValue(false)
    }

    private fun onTerminalsError(error: Throwable) {
        terminalList.postValue(ArrayList())
    }

    /**
     * The error is not inspected; every failure posts code 1 with no data.
     */
    private fun onMfaStatusError(error: Throwable) {
        mfaStatusResult.postValue(ApiResult(1, null))
    }

    private fun onEmailChangeError(error: Throwable) {
        if (error is CloudException) {
            newEmailResult.postValue(ApiResult(1, CloudResult<Any>().apply {
                errorCode = error.errCode
            }))
        } else {
            newEmailResult.postValue(ApiResult(1, null))
        }
    }

    /**
     * Runs when the new-email code request succeeds and posts code 0 with an empty CloudResult.
     */
    private fun onEmailChangeStarted() {
        newEmailResult.postValue(ApiResult(0, CloudResult()))
    }

    private fun onToggleSuccess() {
        toggleResult.postValue(ApiResult(0, CloudResult()))
    }

    private fun onToggleError(error: Throwable) {
        if (error is CloudException) {
            toggleResult.postValue(ApiResult(1, CloudResult<Any>().apply {
                errorCode = error.errCode
            }))
        } else {
            toggleResult.postValue(ApiResult(1, null))
        }
    }

    /**
     * Only events not yet handled are forwarded, so an event already taken elsewhere is not
     * delivered twice.
     */
    private fun onAccountInfoChanged(consumableEvent: ConsumableEvent) {
        if (!consumableEvent.isHandled()) {
            accountResult.value = consumableEvent.takeContent()
        }
    }

    /**
     * Wraps the event content as code 0, which is the same shape onMfaStatusError uses with code
     * 1.
     */
    private fun onMfaStatusChanged(mfaStatus: ConsumableEvent) {
        if (!mfaStatus.isHandled()) {
            mfaStatusResult.value = ApiResult(0, mfaStatus.takeContent())
        }
    }

    /**
     * Sets the repository's list as it arrives, without the sorting that loadCandidateTerminals
     * applies.
     */
    private fun onTerminalsLoaded(terminalInfoList: List<TerminalInfo>) {
        terminalList.value = (terminalInfoList)
    }

    /**
     * Sets the repository's list as it arrives, without the sorting that loadBoundTerminals
     * applies.
     */
    private fun onMfaStatusLoaded(terminalInfoList: List<TerminalInfo>) {
        this.terminalInfoList.value = (terminalInfoList)
    }

    /**
     * Read synchronously from the repository's app context, not through LiveData.
     */
    fun getCloudUserName(): String {
        return accountRepository.appContext.account.cloudUserName
    }

    /**
     * Sends the stored user name and password with the caller's code and this device's UUID; the
     * outcome goes to oldEmailCheckResult.
     */
    fun checkOldMfaEmail(code: String) {
        accountRepository.checkOldMfaEmail(
            accountRepository.appContext.account.cloudUserName,
            accountRepository.appContext.account.password,
            CloudConst.IOT_APP_ID,
            code,
            CloudConst.TERMINAL_UUID
        ).subscribeOn(Schedulers.io()).subscribe(
            { onCheckOldEmailSuccess(it) },
            { onCheckOldEmailError(it) }
        )
    }

    /**
     * The list is sorted before posting, with the current device first; failure posts an empty
     * list.
     */
    fun loadBoundTerminals() {
        accountRepository.getBoundTerminalList().subscribeOn(Schedulers.io())
            .subscribe(
                { onTerminalListLoaded(it) },
                { onTerminalListError(it) }
            )
    }

    /**
     * Only the password comes from the caller; the user name is taken from the stored account.
     */
    fun checkPassword(password: String) {
        accountRepository.checkPassword(
            accountRepository.appContext.account.cloudUserName,
            password,
            CloudConst.TERMINAL_UUID
        )
            .doOnSubscribe { onPasswordCheckStarted(it) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onPasswordCheckSuccess(it) },
                { onPasswordCheckError(it) }
            )
    }

    /**
     * Requests the email code for turning MFA off, using the stored credentials and the default
     * locale string, and reports on verifyResult.
     */
    fun logout() {
        accountRepository.getEmailCodeToTurnOffMfa(
            accountRepository.appContext.account.cloudUserName,
            accountRepository.appContext.account.password,
            CloudConst.IOT_APP_ID,
            CloudConst.TERMINAL_UUID,
            Locale.getDefault().toString()
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onLogoutSuccess() },
                { onLogoutError(it) }
            )
    }


    /**
     * Requests the email code for turning MFA on and reports to the same verifyResult that logout
     * uses.
     */
    fun unbind() {
        accountRepository.getEmailCodeToTurnOnMfa(
            accountRepository.appContext.account.cloudUserName,
            accountRepository.appContext.account.password,
            CloudConst.IOT_APP_ID,
            CloudConst.TERMINAL_UUID,
            Locale.getDefault().toString()
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onUnbindSuccess() },
                { onUnbindError(it) }
            )
    }

    /**
     * Submits the code with the app type, version and device name; the returned candidates are
     * sorted, and this device is removed before they are posted.
     */
    fun fetchCandidateTerminals(code: String) {
        accountRepository.getCandidateTerminalsByCode(
            accountRepository.appContext.account.cloudUserName,
            accountRepository.appContext.account.password,
            CloudConst.IOT_APP_ID,
            CloudConst.APP_TYPE,
            code,
            CloudConst.TERMINAL_UUID,
            CloudConst.APP_VERSION,
            CloudConst.APP_DEVICE_NAME,
            Locale.getDefault().toString()
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onCandidateListSuccess(it) },
                { onCandidateListError(it) }
            )
    }

    /**
     * position is only carried through to removedPosition; the server receives just this device's
     * UUID and the removed terminal's UUID.
     */
    fun removeTerminal(position: Int, removedTerminalUUID: String) {
        accountRepository.removeTerminal(
            CloudConst.TERMINAL_UUID,
            removedTerminalUUID
        ).subscribeOn(Schedulers.io())
            .doOnComplete { onRemoveSuccess(position) }
            .doOnError { onRemoveError(it) }
            .subscribe()
    }

    /**
     * Works like removeTerminal but reports a Boolean on deleteSuccess and carries no position.
     */
    fun deleteTerminal(removedTerminalUUID: String) {
        accountRepository.deleteTerminal(
            CloudConst.TERMINAL_UUID,
            removedTerminalUUID
        ).subscribeOn(Schedulers.io())
            .doOnComplete { onDeleteSuccess() }
            .doOnError { onDeleteError(it) }
            .subscribe()
    }

    /**
     * Calls disableMfa with the caller's code and reports to emailChangeResult.
     */
    fun sendVerificationCode(code: String) {
        accountRepository.disableMfa(
            CloudConst.IOT_APP_ID,
            CloudConst.TERMINAL_UUID,
            code
        ).subscribeOn(Schedulers.io())
            .subscribe(
                { onSendCodeSuccess() },
                { onSendCodeError(it) }
            )
    }

    /**
     * Posts the sorted list to terminalList, or an empty list on failure.
     */
    fun loadCandidateTerminals() {
        accountRepository.getTerminalList().subscribeOn(Schedulers.io())
            .subscribe(
                { onTerminalsFetched(it) },
                { onTerminalsError(it) }
            )
    }

    /**
     * Sends the chosen candidates with the stored credentials; the outcome goes to bindStatus.
     */
    fun bindTerminals(candidateTerminalList: List<CandidateTerminalInfo>) {
        accountRepository.bindTerminals(
            accountRepository.appContext.account.cloudUserName,
            accountRepository.appContext.account.password,
            CloudConst.IOT_APP_ID,
            CloudConst.TERMINAL_UUID,
            candidateTerminalList
        ).subscribeOn(Schedulers.io())
            .doOnComplete { onBindSuccess() }
            .doOnError { onBindError(it) }
            .subscribe()
    }

    /**
     * Nothing is posted here; refreshed account info reaches accountResult only if the repository
     * emits it on its account info LiveData.
     */
    fun reloadAccountInfo() {
        accountRepository.reloadAccountInfo()
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Asks for the cloudUserName and MFAStatus fields. Only failure is handled here; a status
     * value reaches mfaStatusResult only through the repository's MFA status LiveData.
     */
    fun loadMfaStatus() {
        accountRepository.queryAccountInfo(
            CloudConst.IOT_APP_ID,
            "cloudUserName",
            "MFAStatus"
        ).subscribeOn(Schedulers.io())
            .doOnError { onMfaStatusError(it) }
            .subscribe()
    }

    /**
     * Requests a code for the new email; success posts code 0 on newEmailResult.
     */
    fun changeMfaEmail(newEmail: String, mfaEmailChangeId: String) {
        accountRepository.getNewMfaEmailCode(
            newEmail,
            CloudConst.IOT_APP_ID,
            mfaEmailChangeId,
            CloudConst.TERMINAL_UUID,
            Locale.getDefault().toString()
        ).subscribeOn(Schedulers.io())
            .subscribe(
                { onEmailChangeStarted() },
                { onEmailChangeError(it) }
            )
    }

    /**
     * Requests a code at the old MFA email using the stored credentials and reports on
     * toggleResult.
     */
    fun toggleMfa() {
        accountRepository.getOldMfaEmailCode(
            accountRepository.appContext.account.cloudUserName,
            accountRepository.appContext.account.password,
            CloudConst.IOT_APP_ID,
            CloudConst.TERMINAL_UUID,
            Locale.getDefault().toString()
        ).subscribeOn(Schedulers.io())
            .subscribe(
                { onToggleSuccess() },
                { onToggleError(it) }
            )
    }

    /**
     * The result goes to sendCodeResult: code 0 with an empty CloudResult, or code 1 with
     * errorCode for a CloudException.
     */
    fun verifyMfaEmail(email: String, mfaEmailChangeId: String, code: String) {
        accountRepository.verifyMfaEmail(
            email,
            mfaEmailChangeId,
            CloudConst.IOT_APP_ID,
            code,
            CloudConst.TERMINAL_UUID
        ).subscribeOn(Schedulers.io())
            .subscribe(
                { onVerifyEmailSuccess() },
                { onVerifyEmailError(it) }
            )
    }

}
