package com.jaltatia.iot.model.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.login.presenter.PresenterProvider
import cloud.CloudContext
import com.jaltatia.cloud.bean.push.NotificationMsgBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.TCMessagePushRepository
import com.jaltatia.libtpnetwork.enumerate.EnumNotificationMsgType
import io.reactivex.Completable

/**
 * The notification center's message store, one per account context: the account's messages (the
 * message push repository loads and holds them), the category and important lists the center's
 * pages show, and their read marks, records and deletes.
 */
class NotificationCenterManager(context: CloudContext) {

    private val msgRepository: TCMessagePushRepository =
        PresenterProvider.providePresenter(context, TCMessagePushRepository::class.java)
    private val categoryMsgLiveData = MediatorLiveData<List<NotificationMsgBean>>()
    private val importantMsgLiveData = MediatorLiveData<List<NotificationMsgBean>>()

    init {
        // Each category page picks its own messages out of the list (by category, or by device),
        // so the category list is the whole list; the important list is the important messages
        // whose card was not read yet.
        categoryMsgLiveData.addSource(msgRepository.msgListLiveData) { categoryMsgLiveData.value = it }
        importantMsgLiveData.addSource(msgRepository.msgListLiveData) { list ->
            importantMsgLiveData.value = list.filter {
                EnumNotificationMsgType.fromString(it.msgType).isImportantMsg && !it.isImpMsgReadFlag
            }
        }
    }

    fun getMsgRepository(): TCMessagePushRepository {
        return msgRepository
    }

    fun getNotificationMsgLiveData(): LiveData<List<NotificationMsgBean>> {
        return msgRepository.msgListLiveData
    }

    fun getCategoryMsgLiveData(): MutableLiveData<List<NotificationMsgBean>> {
        return categoryMsgLiveData
    }

    fun getImportantMsgLiveData(): MutableLiveData<List<NotificationMsgBean>> {
        return importantMsgLiveData
    }

    fun markMsgRead(hasReadList: List<NotificationMsgBean>?): Completable {
        return msgRepository.markMsgRead(msgIds(hasReadList))
    }

    fun recordMsg(msgBean: NotificationMsgBean): Completable {
        return msgRepository.recordMsg(msgBean.msgId)
    }

    fun deleteMsgList(delMsgList: List<NotificationMsgBean>?): Completable {
        return msgRepository.deleteMsgList(msgIds(delMsgList))
    }

    /** The center coming to the foreground loads the account's messages anew; leaving it keeps them. */
    fun updateForegroundStatus(foregroundStatus: Boolean) {
        if (foregroundStatus) {
            msgRepository.clearAll()
        }
    }

    private fun msgIds(list: List<NotificationMsgBean>?): List<String> {
        return list.orEmpty().map { it.msgId }
    }
}
