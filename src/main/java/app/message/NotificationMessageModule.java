/*
 * Opens the message for one notification task id. handleNotificationMessage uses the repository's
 * current tasks when it already holds the id, and otherwise waits for a load; each emitted list
 * reaches findAndShowTask through FilterMessageConsumer. That method searches
 * "notification+webpage" and "notification+modal" hit tasks for the id and publishes a WebMessage
 * or a ModalMessage. When no match is handled, it calls the dismiss listener.
 */
package app.message;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.HitTask;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.Task;
import com.jaltatia.libtpinappmessaging.core.repository.IAMRepository;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import inapp.messaging.DismissListener;
import inapp.messaging.MessageFilter;

import app.inappmessage.ModalMessage;
import app.inappmessage.WebMessage;

import app.misc.EventBus;
import app.misc.IamLogger;
import app.misc.JsonUtils2;

import io.reactivex.Observable;

public class NotificationMessageModule {
    private static final String TAG = "v";
    private IAMRepository repository;

    public NotificationMessageModule(IAMRepository repository) {
        this.repository = repository;
    }

    /**
     * handled becomes true once a matching task is found, whether or not anything gets published.
     */
    private void findAndShowTask(List<HitTask> list, String taskId, boolean allowModal, DismissListener dismissListener) {
        boolean handled = false;
        loop0: for (HitTask hitTask : list) {
            if ("notification+webpage".equals(hitTask.getPushType()) || "notification+modal".equals(hitTask.getPushType())) {
                List<Task> taskList = hitTask.getTaskList();
                if (!CollectionUtils.isEmpty(taskList)) {
                    // Sorts the hit task's own list in place by ascending priority, so among tasks
                    // sharing the id, the lowest priority value is tried first.
                    Collections.sort(taskList, (first, second) -> first.getPriority() - second.getPriority());
                    for (Task task : taskList) {
                        if (task != null && task.getTaskId() != null && task.getTaskId().equals(taskId)) {
                            // A webpage task is published only when it has a webpage url; only
                            // this branch syncs the task's show status.
                            if ("notification+webpage".equals(hitTask.getPushType()) && task.getMaterial() != null && !TextUtils.isEmpty(task.getMaterial().getWebPageUrl())) {
                                WebMessage webMessage = new WebMessage();
                                webMessage.setWebUrl(task.getMaterial().getWebPageUrl());
                                webMessage.setIconUrl(task.getTaskId());
                                webMessage.setTitle(task.getBusinessType());
                                webMessage.setActionUrl(hitTask.getPushType());
                                EventBus.emitPublishEvent(webMessage);
                                this.repository.syncTaskShowStatus(task.getTaskId());
                            } else {
                                // Matching tasks that cannot be shown are marked handled and the
                                // search goes on. For example, with allowModal false a modal task
                                // publishes nothing and the dismiss listener is not called; a
                                // webpage task without a url also lands here, because its push
                                // type is not the modal one.
                                if (!allowModal || !"notification+modal".equals(hitTask.getPushType()) || task.getMaterial() == null || TextUtils.isEmpty(task.getMaterial().getImageUrl())) {
                                    handled = true;
                                    continue;
                                }
                                // Prefers the cached file path over the remote url, with no
                                // existence or hash check.
                                Map materialFiles = this.repository.getMaterialFiles();
                                String imagePath;
                                if (materialFiles.containsKey(task.getMaterialId())) {
                                    imagePath = (String) materialFiles.get(task.getMaterialId());
                                } else {
                                    imagePath = task.getMaterial().getImageUrl();
                                }
                                ModalMessage modalMessage = new ModalMessage();
                                modalMessage.setConfirmText(imagePath);
                                String webPageUrl = task.getMaterial().getWebPageUrl();
                                String deepLinkUrl = task.getMaterial().getDeepLinkUrl();
                                boolean noWebPage = TextUtils.isEmpty(webPageUrl);
                                if (noWebPage) {
                                    webPageUrl = deepLinkUrl;
                                }
                                boolean jumpWebPage = !noWebPage;
                                modalMessage.setCancelText(webPageUrl);
                                modalMessage.setCancelable(jumpWebPage);
                                modalMessage.setIconUrl(task.getTaskId());
                                modalMessage.setTitle(task.getBusinessType());
                                modalMessage.setActionUrl(hitTask.getPushType());
                                // A listener returning true suppresses this modal and moves the
                                // search to the next hit task, so the same id in a later hit task
                                // can still be published.
                                Iterator it = this.repository.getListeners().iterator();
                                while (it.hasNext()) {
                                    if (((MessageFilter) it.next()).shouldShow(modalMessage)) {
                                        handled = true;
                                        continue loop0;
                                    }
                                }
                                EventBus.emitPublishEvent(modalMessage);
                            }
                            handled = true;
                            break loop0;
                        }
                    }
                }
            }
        }
        // The listener runs only when no qualifying hit task contains the id, for example when the
        // id appears nowhere in the list.
        if (handled || dismissListener == null) {
            return;
        }
        dismissListener.onDismiss();
    }

    private void filterMessage(String taskId, boolean allowModal, DismissListener dismissListener, List<HitTask> list) {
        IamLogger.logWarn(TAG + " filterMessage hitTasks: " + JsonUtils2.INSTANCE.toJson(list) + " taskId: " + taskId);
        findAndShowTask(list, taskId, allowModal, dismissListener);
    }

    public void handleNotification(String taskId) {
        handleNotificationMessage(taskId, true, null);
    }

    /**
     * A static bridge that FilterMessageConsumer uses to reach the private filterMessage.
     */
    public static void dispatchFilter(NotificationMessageModule notificationMessageModule, String taskId, boolean allowModal, DismissListener dismissListener, List list) {
        notificationMessageModule.filterMessage(taskId, allowModal, dismissListener, list);
    }

    /**
     * An empty task id or account id returns without calling the dismiss listener.
     */
    public void handleNotificationMessage(final String taskId, final boolean allowModal, final DismissListener dismissListener) {
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(this.repository.getAccountId2())) {
            return;
        }
        IamLogger.logWarn(TAG + "handleNotificationMessage taskId:" + taskId);

        Observable obs;
        if (repository.containsNotificationTask(taskId)) {
            obs = repository.getNotificationTasksObservable();
        } else {
            obs = repository.loadNotificationsWhenReady();
        }

        // There is no subscribeOn, so filtering runs on whatever thread the source emits on. Each
        // emitted list is filtered again, so the listener can be called once per emission, and
        // errors are only printed.
        obs
                .doOnNext(new FilterMessageConsumer(this, taskId, allowModal, dismissListener))
                .doOnError(given0 -> ((Throwable) given0).printStackTrace())
                .subscribe(given0 -> { }, given0 -> { });
    }
}
