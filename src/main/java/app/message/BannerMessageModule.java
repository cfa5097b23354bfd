/*
 * Loads notification tasks from the repository and keeps those of push type "banner". For each
 * task marked to show, it publishes a BannerMessage at once when every material is cached with an
 * unchanged version and a matching hash; otherwise it downloads the stale materials and shows the
 * banner as each download reports an enabled action. handleBannerMessage starts the request, and
 * when the stream completes, materials of all banner tasks are prefetched. bannerTasks and
 * materialFiles are shared between these steps, and the work runs on CachedThreadExecutor with
 * timings sent to BannerTracker.
 */
package app.message;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.BannerMaterial;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.HitTask;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.Task;
import com.jaltatia.libtpinappmessaging.core.repository.IAMRepository;
import com.jaltatia.libtpinappmessaging.model.IAMException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.inappmessage.BannerMessage;
import app.inappmessage.MessageAction;

import app.logging2.AppLog;

import app.misc.BannerTracker;
import app.misc.EventBus;
import fileutil.FileUtils2;
import app.misc.IamLogger;
import app.misc.Md5Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import executors.CachedThreadExecutor;

import inapp.messaging.EventReporter;
import inapp.messaging.MessageFilter;

import io.reactivex.schedulers.Schedulers;

public class BannerMessageModule {
    private static final String TAG = "k";

    private final IAMRepository repository;

    /**
     * Material id to local file path, reloaded by showTask and downloadMaterials; showBanner reads
     * it without reloading, so it depends on one of those having run first.
     */
    private Map materialFiles;

    /**
     * Banner hit tasks of the latest request, refilled by filterBannerTasks and read again by
     * prefetchBannerMaterials after the request completes.
     */
    private final List bannerTasks = new ArrayList();

    public BannerMessageModule(IAMRepository repository) {
        this.repository = repository;
    }

    /**
     * Only the first banner hit task's task list is checked for the empty case: with two banner
     * hit tasks where the first has no tasks and the second has one, an empty BannerMessage is
     * still emitted and both are still streamed.
     */
    private ObservableSource filterBannerTasks(List list) {
        IamLogger.logDebug("BannerMessageModule: handleShowMessage filter bannerTask");
        this.bannerTasks.clear();
        for (HitTask hitTask : (List<HitTask>) list) {
            if ("banner".equals(hitTask.getPushType())) {
                this.bannerTasks.add(hitTask);
            }
        }
        if (this.bannerTasks.isEmpty() || CollectionUtils.isEmpty(((HitTask) this.bannerTasks.get(0)).getTaskList())) {
            // nothing to show: publish an empty banner message
            EventBus.emitEvent(new BannerMessage());
        }
        return Observable.fromIterable(this.bannerTasks);
    }


    private void handleDownloadResult(Task task, BannerMaterial bannerMaterial, long startTime, MessageAction messageAction) {
        onMaterialDownloaded(messageAction, task, bannerMaterial.getVersion(), startTime);
    }

    /**
     * Tracks the request as successful for every task that passed the isShow filter, even one with
     * no materials. A fully cached task is shown with dismissible true. Otherwise each stale
     * material is downloaded separately, and every enabled result calls showBanner on its own, so
     * a task with two stale materials can publish its banner twice.
     */
    private void showTask(long requestTime, Task task) {
        IamLogger.logWarn("Banner 请求结束的时间" + requestTime);
        IamLogger.logDebug("BannerMessageModule: handleShowMessage filter show task");
        // Reloaded here so hasAllMaterialsReady and the later showBanner both see current paths.
        this.materialFiles = this.repository.getMaterialFiles();
        List<BannerMaterial> materialList = task.getMaterialList();
        BannerTracker.INSTANCE.trackTaskRequest(null, requestTime, System.currentTimeMillis(), true, task.getTaskId());
        if (CollectionUtils.isEmpty(materialList)) {
            return;
        }
        if (hasAllMaterialsReady(this.materialFiles, task)) {
            IamLogger.logWarn("BannerMessageModule: hasAllDone ok");
            showBanner(task, true);
            return;
        }
        for (BannerMaterial bannerMaterial : materialList) {
            // A material is downloaded when it has no cached file, its version differs from the
            // stored one, or the cached file's hash does not match.
            if (!this.materialFiles.containsKey(bannerMaterial.getMaterialId()) || isVersionChanged(bannerMaterial.getMaterialId(), bannerMaterial.getVersion()) || !Md5Utils.matchImageHash(bannerMaterial.getImageHash(), (String) this.materialFiles.get(bannerMaterial.getMaterialId()))) {
                // Captured per material so each tracked duration covers only its own download.
                long downloadStartTime = System.currentTimeMillis();
                IamLogger.logWarn("Banner开始下载资源:开始下载时间:" + System.currentTimeMillis() + ", materialId:" + bannerMaterial.getMaterialId() + ", version:" + bannerMaterial.getVersion());
                // The empty subscriber callbacks end the chain, so a failed download is only
                // recorded by BannerDownloadErrorHandler and does not stop the loop over the other
                // materials.
                this.repository.downloadBannerWhenReady(bannerMaterial.getMaterialId(), bannerMaterial.getImageUrl(), bannerMaterial.getVersion(), bannerMaterial.getImageHash()).doOnNext(result -> handleDownloadResult(task, bannerMaterial, downloadStartTime, (MessageAction) result)).doOnError(new BannerDownloadErrorHandler(this, downloadStartTime, bannerMaterial, task)).subscribeOn(Schedulers.from(CachedThreadExecutor.getInstance())).subscribe(result -> { }, error -> { });
            }
        }
    }

    /**
     * Publishes an IAMException with code -1 and tracks the request as failed with an empty task
     * id, since no task is known at this point.
     */
    private void onRequestError(long requestTime, Throwable error) {
        EventBus.emitEventError(new IAMException(-1, error.getMessage()));
        BannerTracker.INSTANCE.trackTaskRequest(null, requestTime, System.currentTimeMillis(), false, "");
    }

    /**
     * Returns true only when the task has materials and each one is cached, version-unchanged and
     * hash-matching; the first failing material returns false.
     */
    private boolean hasAllMaterialsReady(Map map, Task task) {
        List<BannerMaterial> materialList = task.getMaterialList();
        if (CollectionUtils.isEmpty(materialList)) {
            return false;
        }
        for (BannerMaterial bannerMaterial : materialList) {
            if (!map.containsKey(bannerMaterial.getMaterialId()) || isVersionChanged(bannerMaterial.getMaterialId(), bannerMaterial.getVersion())) {
                return false;
            }
            String filePath = (String) map.get(bannerMaterial.getMaterialId());
            if (!Md5Utils.matchImageHash(bannerMaterial.getImageHash(), filePath)) {
                AppLog.logCustom(TAG, "hasAllCompleteDone Banner image md5 dismatch, task imageHash: " + bannerMaterial.getImageHash() + ",filePath imageHash:" + Md5Utils.fileMd5ByPath(filePath));
                return false;
            }
        }
        return true;
    }

    // a version of 0 never counts as changed; an unknown material always does
    private boolean isVersionChanged(String materialId, int version) {
        if (version == 0) {
            return false;
        }
        // Compares the version with the repository's stored number for this material: a stored 3
        // with version 4 counts as changed, and a stored 4 does not.
        Map map = this.repository.getBannerShowCounts();
        if (map.get(materialId) != null) {
            return ((Integer) map.get(materialId)).intValue() != version;
        }
        return true;
    }

    /**
     * Applies the same three staleness checks as showTask to every material of every task. It
     * skips the isShow filter and shows nothing, only requesting repository downloads.
     */
    private void downloadMaterials(HitTask hitTask) {
        this.materialFiles = this.repository.getMaterialFiles();
        List<Task> taskList = hitTask.getTaskList();
        if (CollectionUtils.isEmpty(taskList)) {
            return;
        }
        Iterator<Task> it = taskList.iterator();
        while (it.hasNext()) {
            List<BannerMaterial> materialList = it.next().getMaterialList();
            if (!CollectionUtils.isEmpty(materialList)) {
                for (BannerMaterial bannerMaterial : materialList) {
                    IamLogger.logDebug("IAC -> handleAllMessages: " + bannerMaterial.toString());
                    if (!this.materialFiles.containsKey(bannerMaterial.getMaterialId()) || isVersionChanged(bannerMaterial.getMaterialId(), bannerMaterial.getVersion()) || !Md5Utils.matchImageHash(bannerMaterial.getImageHash(), (String) this.materialFiles.get(bannerMaterial.getMaterialId()))) {
                        this.repository.downloadBannerMaterial(bannerMaterial.getMaterialId(), bannerMaterial.getImageUrl(), bannerMaterial.getVersion(), bannerMaterial.getImageHash());
                    }
                }
            }
        }
    }

    /**
     * Runs on the executor over the banner hit tasks of the finished request; an error is
     * published as an IAMException with code -1.
     */
    private void prefetchBannerMaterials() {
        Observable.fromIterable(this.bannerTasks).doOnNext(hitTask -> downloadMaterials((HitTask) hitTask)).doOnError(error -> {
            IAMException exception = new IAMException(-1, ((Throwable) error).getMessage());
            IamLogger.logDebug("IAC -> handleAllMessages:doOnError=" + ((Throwable) error).getMessage());
            EventBus.emitEventError(exception);
        }).subscribeOn(Schedulers.from(CachedThreadExecutor.getInstance())).subscribe();
    }

    public void clearBannerTasks() {
        this.bannerTasks.clear();
    }

    /**
     * Shows the banner with dismissible false only for a non-null, enabled action, but tracks the
     * download as successful in every case. The action's url, or an empty string when the action
     * or its url is null, goes in the tracker's last argument.
     */
    private void onMaterialDownloaded(MessageAction messageAction, Task task, int version, long startTime) {
        if (messageAction != null && messageAction.isEnabled()) {
            showBanner(task, false);
        }
        if (messageAction == null || messageAction.getUrl() == null) {
            BannerTracker.INSTANCE.trackDownloadPicture(null, startTime, System.currentTimeMillis(), true, version, task.getTaskId(), "");
        } else {
            BannerTracker.INSTANCE.trackDownloadPicture(null, startTime, System.currentTimeMillis(), true, version, task.getTaskId(), messageAction.getUrl());
        }
        IamLogger.logWarn("Banner 下载资源成功" + System.currentTimeMillis() + task.getMaterialId() + version + startTime);
    }

    public void handleBannerMessage() {
        IamLogger.logDebug("BannerMessageModule: handleBannerMessage");
        requestBannerTasks();
    }

    /**
     * Sorts the task's own material list in place by ascending sequence, so sequences 3, 1, 2
     * become 1, 2, 3. A single material without an existing cached file stops the whole banner
     * from being published.
     */
    private void showBanner(Task task, boolean dismissible) {
        List<BannerMaterial> materialList = task.getMaterialList();
        Collections.sort(materialList, (first, second) -> first.getSequence() - second.getSequence());
        if (CollectionUtils.isEmpty(materialList)) {
            return;
        }
        for (BannerMaterial bannerMaterial : materialList) {
            String materialId = bannerMaterial.getMaterialId();
            String filePath = (String) this.materialFiles.get(materialId);
            IamLogger.logWarn("BannerMessageModule: showBanner toShowFileName=" + filePath);
            if (!FileUtils2.fileExists(filePath)) {
                IamLogger.logError("BannerMessageModule: showBanner fileIsExists=false");
                return;
            }
            bannerMaterial.setFilePath(filePath);
            String webpageUrl = bannerMaterial.getWebpageUrl();
            String deepLinkUrl = bannerMaterial.getDeepLinkUrl();
            boolean noWebpage = TextUtils.isEmpty(webpageUrl);
            // Without a webpage url, the deep link becomes the jump url and jumpWebpage is false.
            if (noWebpage) {
                webpageUrl = deepLinkUrl;
            }
            boolean jumpWebpage = !noWebpage;
            bannerMaterial.setJumpUrl(webpageUrl);
            bannerMaterial.setJumpWebpage(jumpWebpage);
        }
        BannerMessage bannerMessage = new BannerMessage();
        bannerMessage.setIconUrl(task.getTaskId());
        bannerMessage.setTitle("banner");
        bannerMessage.setTitle(task.getBusinessType());
        bannerMessage.setMaterials(materialList);
        bannerMessage.setFallbackMaterials(task.getPageList());
        bannerMessage.setDismissible(dismissible);
        // A listener whose shouldShow returns true stops the publish; the event bus gets the
        // message only when no listener returns true, including when there are none.
        Iterator it = this.repository.getListeners().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (((MessageFilter) it.next()).shouldShow(bannerMessage)) {
                return;
            }
        }
        EventBus.emitEvent(bannerMessage);
    }

    /**
     * requestTime is taken once, so each task's tracking and a request error measure from the same
     * start. A null task list contributes nothing, and prefetch runs only on normal completion,
     * not after an error.
     */
    private void requestBannerTasks() {
        long requestTime = System.currentTimeMillis();
        this.repository.getNotificationTasksObservable()
                .flatMap(list -> filterBannerTasks((List) list))
                .flatMap(hitTask -> Observable.fromIterable(((HitTask) hitTask).getTaskList() == null ? new ArrayList() : ((HitTask) hitTask).getTaskList()))
                .filter(task -> ((Task) task).isShow())
                .doOnNext(task -> showTask(requestTime, (Task) task))
                .doOnError(error -> onRequestError(requestTime, (Throwable) error))
                .doOnComplete(() -> prefetchBannerMaterials())
                .subscribeOn(Schedulers.from(CachedThreadExecutor.getInstance())).subscribe(task -> { }, error -> { });
    }

    // this module has no event reporter attached
    static EventReporter getEventReporter(BannerMessageModule module) {
        return null;
    }
}
