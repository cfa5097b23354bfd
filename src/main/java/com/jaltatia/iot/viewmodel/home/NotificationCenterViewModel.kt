/*
 * Supplies notification data and actions to a notification center view. At construction it
 * resolves four collaborators from PresenterProvider for the current account context. It also
 * registers the manager's message LiveData as a source of notificationListData. Other message
 * lists are handed straight through from NotificationCenterManager. Share-action results are
 * reduced to a single integer code, and delete outcomes are reported as booleans on deleteResult.
 */
package com.jaltatia.iot.viewmodel.home

import appcontext.AppContextHolder
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.jaltatia.cloud.bean.push.NotificationMsgBean
import com.jaltatia.cloud.bean.share.params.DeviceShareActionListParams
import com.jaltatia.iot.cloud.bean.share.result.DeviceShareActionHandleListResult
import com.jaltatia.iot.model.notification.NotificationCenterManager
import com.jaltatia.iot.privacypolicy.repository.TapoCarePrivacyPolicyRepository
import com.jaltatia.libiotcloud.repository.CloudVideoRepository
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.ICEDataFromCloudPCResult
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DeviceShareRepository
import app.support.GsonUtils
import io.reactivex.Completable
import io.reactivex.Observable
import app.login.presenter.PresenterProvider

class NotificationCenterViewModel(application: Application) :
    AndroidViewModel(application) {

    private val privacyPolicyRepository: TapoCarePrivacyPolicyRepository
    private val cloudVideoRepository: CloudVideoRepository
    private val notificationCenterManager: NotificationCenterManager
    private val deviceShareRepository: DeviceShareRepository
    /**
     * Fed only through the source registered in init; a MediatorLiveData observes its sources only
     * while it has active observers of its own.
     */
    private val notificationListData = MediatorLiveData<List<NotificationMsgBean>>()
    /**
     * Becomes true when a deleteMessages call completes and false when it fails.
     */
    private val deleteResult = MutableLiveData<Boolean>()
    private val unreadData = MutableLiveData<Boolean>()
    private val noticeData = MutableLiveData<Boolean>()

    init {
        val cloudContext = AppContextHolder.getCurrentAccountContext()
        privacyPolicyRepository = PresenterProvider.providePresenter(cloudContext,
            TapoCarePrivacyPolicyRepository::class.java)
        cloudVideoRepository = PresenterProvider.providePresenter(cloudContext,
            CloudVideoRepository::class.java)
        notificationCenterManager = PresenterProvider.providePresenter(cloudContext,
            NotificationCenterManager::class.java)
        deviceShareRepository = PresenterProvider.providePresenter(cloudContext,
            DeviceShareRepository::class.java)

        // Re-posts every list the manager emits, without filtering or copying.
        val observer: Observer<List<NotificationMsgBean>> = Observer { postNotificationList(it) }
        val liveData = notificationCenterManager.getNotificationMsgLiveData()
        // addSource runs once per view model instance because it is called from init.
        notificationListData.addSource(liveData, observer)

    }

    private fun postNotificationList(list: List<NotificationMsgBean>) {
        notificationListData.postValue(list)
    }

    /**
     * Returned directly from the manager, not wrapped by this view model.
     */
    fun getCategoryMsgLiveData2(): MutableLiveData<List<NotificationMsgBean>> {
        return notificationCenterManager.getCategoryMsgLiveData()
    }

    fun getDeleteResult(): LiveData<Boolean> {
        return deleteResult
    }

    fun getUnreadData(): MutableLiveData<Boolean> {
        return unreadData
    }

    fun getImportantMsgLiveData2(): MutableLiveData<List<NotificationMsgBean>> {
        return notificationCenterManager.getImportantMsgLiveData()
    }

    fun getNoticeData(): MutableLiveData<Boolean> {
        return noticeData
    }

    fun clearAll() {
        notificationCenterManager.getMsgRepository().clearAll()
    }

    fun fetchDeviceShareActions(params: DeviceShareActionListParams): Observable<Int> {
        // The repository result is cast to the concrete Observable type, and each emitted result
        // is reduced by resolveFailCode to one integer.
        return (deviceShareRepository.handleShareAction(params) as Observable<DeviceShareActionHandleListResult>).map { shareActionHandleListResult ->
            resolveFailCode(
                shareActionHandleListResult
            )
        }
    }

    private fun resolveFailCode(shareActionHandleListResult: DeviceShareActionHandleListResult): Int {
        val failList = shareActionHandleListResult.failList
        // A null or empty failList yields 0.
        if (failList.isNullOrEmpty()) {
            return 0
        }

        // Only the first failure is examined; any further entries are ignored.
        val listResult = failList[0]
        // A first failure with no code yields -1.
        val listCode = listResult.code ?: return -1

        // For code 12301 the actual error code is carried in the attached data
        return if (listCode == 12301) {
            // Example: a failure with code 12301 whose data parses to a result with codeFromPC 7
            // returns 7; if the data parses to null or codeFromPC is null, 12301 itself is
            // returned. Any other code, such as 5, is returned as is.
            val iceDataFromCloudPCResult = GsonUtils.fromJsonElement<ICEDataFromCloudPCResult?>(listResult.data,
                ICEDataFromCloudPCResult::class.java)
            iceDataFromCloudPCResult?.codeFromPC ?: listCode
        } else {
            listCode
        }
    }


    /**
     * Not subscribed here; subscribeOn moves the work onto the io scheduler once the caller
     * subscribes.
     */
    fun markAsRead(hasReadList: List<NotificationMsgBean>?): Completable {
        return notificationCenterManager.markMsgRead(hasReadList)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun recordMessage(msgBean: NotificationMsgBean) {
        // Fire-and-forget: subscribed immediately on the io scheduler, and the returned
        // Completable is not exposed.
        notificationCenterManager.recordMsg(msgBean)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    fun setForegroundStatus(foregroundStatus: Boolean) {
        notificationCenterManager.updateForegroundStatus(foregroundStatus)
    }

    fun hasUnread(list: List<NotificationMsgBean?>): Boolean {
        if (list.isEmpty()) {
            return false
        }
        // Null entries are skipped, and the first unread entry returns true. For example, [null,
        // read, unread] gives true and [read, null] gives false.
        for (i in list) {
            if (i != null && !i.isReadFlag) {
                return true
            }
        }
        return false
    }

    fun deleteMessages(delMsgList: List<NotificationMsgBean>?) {
        // Subscribed here with no scheduler set; the outcome reaches observers only through
        // deleteResult.
        notificationCenterManager.deleteMsgList(delMsgList)
            .doOnComplete { showDeleting() }
            .doOnError { hideDeleting(it) }
            .subscribe()
    }

    private fun showDeleting() {
        deleteResult.postValue(true)
    }

    /**
     * Only false is posted; the throwable itself is not passed on.
     */
    private fun hideDeleting(e: Throwable) {
        deleteResult.postValue(false)
    }
}
