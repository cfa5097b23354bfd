/*
 * Shows modal image messages for the page given to showForPage. That method checks the account id
 * and a per-page show limit, records the page and requests notification tasks. Modal hit tasks
 * that are marked to show are published as a ModalMessage, using either a cached file verified by
 * hash or the remote image url, and each publish raises the page's count. After completion,
 * materials are prefetched. currentPage, showCounts and materialFiles are shared across these
 * asynchronous steps, while modalTasks is guarded by a lock on itself.
 */
package app.message;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.HitTask;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.Task;
import com.jaltatia.libtpinappmessaging.core.repository.IAMRepository;
import com.jaltatia.libtpinappmessaging.model.IAMException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.inappmessage.ModalMessage;

import app.logging2.AppLog;

import app.misc.EventBus;
import fileutil.FileUtils2;
import app.misc.Md5Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import executors.CachedThreadExecutor;

import inapp.messaging.MessageFilter;

import io.reactivex.schedulers.Schedulers;

public class ModalMessageModule {
    private static final String TAG = "s";

    private IAMRepository repository;

    private Map materialFiles;

    /**
     * Page to number of modals published there; nothing in this class resets it, so the limit
     * lasts for the lifetime of this object.
     */
    private final Map showCounts = new HashMap();

    private final List modalTasks = new ArrayList();

    /**
     * With the default of 1, a page stops accepting requests after one publish: its count becomes
     * 1, and canShow then tests 1 < 1, which is false.
     */
    private int maxShowCount = 1;

    /**
     * Set before each request and read later by showTask on the executor thread, so a newer
     * showForPage call changes the page that a pending request checks against.
     */
    private String currentPage = "";

    public ModalMessageModule(IAMRepository repository) {
        this.repository = repository;
    }

    // a page may show modals until its count reaches maxShowCount
    private boolean canShow(String page) {
        if (this.showCounts.get(page) == null) {
            return true;
        }
        return ((Integer) this.showCounts.get(page)).intValue() < this.maxShowCount;
    }

    /**
     * The image path is stored as confirm text and the jump url as cancel text. The jump url is
     * the webpage url, falling back to the deep link, and cancelable is true only when a webpage
     * url exists.
     */
    private ModalMessage buildModalMessage(Task task, String imagePath) {
        String webPageUrl = task.getMaterial().getWebPageUrl();
        String deepLinkUrl = task.getMaterial().getDeepLinkUrl();
        boolean noWebPage = TextUtils.isEmpty(webPageUrl);
        if (noWebPage) {
            webPageUrl = deepLinkUrl;
        }
        boolean jumpWebPage = !noWebPage;
        ModalMessage modalMessage = new ModalMessage();
        modalMessage.setConfirmText(imagePath);
        modalMessage.setCancelText(webPageUrl);
        modalMessage.setCancelable(jumpWebPage);
        modalMessage.setIconUrl(task.getTaskId());
        modalMessage.setTitle(task.getBusinessType());
        modalMessage.setActionUrl("modal");
        modalMessage.setSubtitle(task.getMaterial().getImageDescription());
        return modalMessage;
    }

    /**
     * Copies under the lock so a concurrent clear or refill cannot change the list while the
     * prefetch iterates it.
     */
    private void prefetchModalMaterials() {
        List snapshot;
        synchronized (this.modalTasks) {
            snapshot = new ArrayList(this.modalTasks);
        }
        Observable.fromIterable(snapshot).doOnNext(hitTask -> downloadMaterials((HitTask) hitTask)).doOnError(error -> EventBus.emitEventError(new IAMException(-1, ((Throwable) error).getMessage()))).subscribeOn(Schedulers.from(CachedThreadExecutor.getInstance())).subscribe();
    }

    /**
     * Requests a download for every task that has a material, skipping tasks whose material is
     * null; unlike the banner module, it applies no version or hash check here.
     */
    private void downloadMaterials(HitTask hitTask) {
        this.materialFiles = this.repository.getMaterialFiles();
        List<Task> taskList = hitTask.getTaskList();
        if (CollectionUtils.isEmpty(taskList)) {
            return;
        }
        Iterator<Task> it = taskList.iterator();
        while (it.hasNext()) {
            Task next = it.next();
            if (next.getMaterial() == null) {
                continue;
            }
            this.repository.downloadMaterialIfReady(next.getMaterialId(), next.getMaterial().getImageUrl(), next.getMaterial().getImageHash(), false);
        }
    }

    /**
     * Builds the filtered list outside the lock and swaps it in under the lock; the returned
     * stream uses the local list, so a later clearModalTasks does not affect it.
     */
    private ObservableSource filterModalTasks(List list) {
        List filtered = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            HitTask hitTask = (HitTask) it.next();
            if ("modal".equals(hitTask.getPushType())) {
                filtered.add(hitTask);
            }
        }
        synchronized (this.modalTasks) {
            this.modalTasks.clear();
            this.modalTasks.addAll(filtered);
        }
        return Observable.fromIterable(filtered);
    }

    /**
     * Only key presence in the file map is checked here, and showDownloadedTask then verifies the
     * file and its hash. An uncached task needs a material, a page list containing the current
     * page and a non-empty image url.
     */
    private void showTask(Task task) {
        this.materialFiles = this.repository.getMaterialFiles();
        if (this.materialFiles.containsKey(task.getMaterialId())) {
            showDownloadedTask(task);
            return;
        }
        if (task.getMaterial() == null || task.getPageList() == null || !task.getPageList().contains(this.currentPage)) {
            return;
        }
        String imageUrl = task.getMaterial().getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ModalMessage modalMessage = buildModalMessage(task, imageUrl);
        Iterator it = this.repository.getListeners().iterator();
        while (it.hasNext()) {
            if (((MessageFilter) it.next()).shouldShow(modalMessage)) {
                return;
            }
        }
        EventBus.emitPublishEvent(modalMessage);
        // The task's show status is synced and the page count is raised only after the event is
        // actually published.
        this.repository.syncTaskShowStatus(task.getTaskId());
        increaseShowCount(this.currentPage);
    }

    /**
     * A cached entry whose file is missing, whose path is empty or whose hash mismatches shows
     * nothing; it does not fall back to the remote image url.
     */
    private void showDownloadedTask(Task task) {
        if (task.getMaterial() == null || task.getPageList() == null || !task.getPageList().contains(this.currentPage)) {
            return;
        }
        String materialId = task.getMaterialId();
        String filePath = (String) this.materialFiles.get(materialId);
        if (FileUtils2.fileExists(filePath) && !TextUtils.isEmpty(filePath)) {
            if (!Md5Utils.matchImageHash(task.getMaterial().getImageHash(), filePath)) {
                AppLog.logCustom(TAG, "modal image md5 dismatch, task imageHash:" + task.getMaterial().getImageHash() + "filePath:" + filePath);
                return;
            }
            ModalMessage modalMessage = buildModalMessage(task, filePath);
            Iterator it = this.repository.getListeners().iterator();
            while (it.hasNext()) {
                if (((MessageFilter) it.next()).shouldShow(modalMessage)) {
                    return;
                }
            }
            EventBus.emitPublishEvent(modalMessage);
            this.repository.syncTaskShowStatus(task.getTaskId());
            increaseShowCount(this.currentPage);
        }
    }

    private void increaseShowCount(String page) {
        if (this.showCounts.get(page) == null) {
            this.showCounts.put(page, 1);
        } else {
            Integer count = Integer.valueOf(((Integer) this.showCounts.get(page)).intValue() + 1);
            this.showCounts.put(page, count);
        }
    }

    private void requestModalTasks() {
        this.repository.getNotificationTasksObservable()
                .flatMap(list -> filterModalTasks((List) list))
                .flatMap(hitTask -> Observable.fromIterable(((HitTask) hitTask).getTaskList() == null ? new ArrayList() : ((HitTask) hitTask).getTaskList()))
                .filter(task -> ((Task) task).isShow())
                .doOnNext(task -> showTask((Task) task))
                .doOnError(error -> EventBus.emitEventError(new IAMException(-1, ((Throwable) error).getMessage())))
                .doOnComplete(() -> prefetchModalMaterials())
                .subscribeOn(Schedulers.from(CachedThreadExecutor.getInstance())).subscribe(task -> { }, error -> { });
    }

    public void clearModalTasks() {
        synchronized (this.modalTasks) {
            this.modalTasks.clear();
        }
    }

    /**
     * The limit is checked once per request, not per task, so one request with several matching
     * tasks can publish each of them.
     */
    public void showForPage(String page) {
        if (TextUtils.isEmpty(this.repository.getAccountId2())) {
            return;
        }
        if (canShow(page)) {
            this.currentPage = page;
            requestModalTasks();
        }
    }
}
