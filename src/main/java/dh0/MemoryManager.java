/*
 * Singleton that loads the photo and recorded-video memories from the FILE_MEMORY_INFO table and
 * pushes them to registered listeners. Each load calls every listener's onLoadStarted, then
 * onMemoriesChanged, then onLoadFinished, all on an io thread. Deleting a memory removes its files
 * and row and starts a new load with the last request. Saving copies memory files into the gallery
 * on an io thread and reports the result on the main thread.
 */
package dh0;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libtpmediaother.database.model.FileMemoryInfo;
import com.jaltatia.libtpmediaother.database.model.FileMemoryInfoDao;
import com.jaltatia.libtpmediaother.memory.MemoryBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.logging2.AppLog;
import app.video.VideoFiles;
import cloud.DatabaseHolder;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import media.ImageFileUtilsKt;
import media.storage.MediaStorage;

/**
 * The memories: the photos and recorded videos that the camera screens saved in the app's memories
 * table (FILE_MEMORY_INFO, written by app.video.AppInfo.addSnapshot), newest first. Loads run on
 * the io scheduler and are handed to the listeners; saving copies a memory into the phone's
 * gallery.
 */
public class MemoryManager {

    private static final String TAG = "MemoryManager";

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MemoryManager instance;

    /**
     * Copy-on-write because load walks this list on an io thread while screens may add or remove
     * listeners; each walk sees a fixed snapshot.
     */
    private final List<DeviceIconResolver> listeners = new CopyOnWriteArrayList<>();

    /**
     * The request the no-argument refresh reuses; replaced by each refresh(request).
     */
    private MemoryRequest lastRequest = new MemoryRequest();

    private MemoryManager() {
        // Runs once, when the singleton is first built, so the VideoFiles calls in saveToGallery
        // have a context.
        VideoFiles.setContext(AppContext.getInstance());
    }

    public static MemoryManager getInstance() {
        if (instance == null) {
            synchronized (MemoryManager.class) {
                if (instance == null) {
                    instance = new MemoryManager();
                }
            }
        }
        return instance;
    }

    public void addListener(DeviceIconResolver listener) {
        // Null and already registered listeners are ignored, so a listener is never notified twice
        // per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DeviceIconResolver listener) {
        listeners.remove(listener);
    }

    /**
     * Loads the memories again with the last request.
     */
    public void refresh() {
        refresh(lastRequest);
    }

    public void refresh(MemoryRequest request) {
        lastRequest = request;
        // The load runs off the caller's thread. Errors are only printed, and no listener hears of
        // them.
        Completable.fromAction(this::load)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    private void load() {
        for (DeviceIconResolver listener : listeners) {
            listener.onLoadStarted();
        }
        // Keeps only photo and recorded-video rows, sorted by name in descending order.
        List<FileMemoryInfo> infos = DatabaseHolder.getDatabase().getFileMemoryInfoDao().queryBuilder()
                .where(FileMemoryInfoDao.Properties.Category.in(FileMemoryInfo.FileCategory.CATEGORY_PHOTO.value(),
                        FileMemoryInfo.FileCategory.RECORD_VIDEO.value()))
                .orderDesc(FileMemoryInfoDao.Properties.Name)
                .list();
        List<MemoryBean> memories = new ArrayList<>();
        for (FileMemoryInfo info : infos) {
            boolean video = info.getCategory() == FileMemoryInfo.FileCategory.RECORD_VIDEO.value();
            // A row without a thumbnail uses its own file as the picture, as a photo would.
            String thumbnail = info.getThumbnail() != null ? info.getThumbnail() : info.getPath();
            memories.add(new MemoryBean(info.getName(), info.getPath(), thumbnail, video));
        }
        for (DeviceIconResolver listener : listeners) {
            listener.onMemoriesChanged(memories);
        }
        for (DeviceIconResolver listener : listeners) {
            listener.onLoadFinished();
        }
    }

    /**
     * Takes a memory whose file is gone off the table; the listeners hear of it on the next load.
     */
    public void removeMemory(MemoryBean bean) {
        // The row key is the bean's timestamp.
        DatabaseHolder.getDatabase().getFileMemoryInfoDao().deleteByKey(bean.getTimestamp());
    }

    /**
     * Deletes a memory's files and its row, then loads the memories again.
     */
    public void deleteMemory(MemoryBean bean) {
        MediaStorage.deleteFile(bean.getVideoPath());
        // The thumbnail is deleted only when it is a separate file; a thumbnail that fell back to
        // the memory's own path was already deleted.
        if (bean.getThumbnailPath() != null && !bean.getThumbnailPath().equals(bean.getVideoPath())) {
            MediaStorage.deleteFile(bean.getThumbnailPath());
        }
        removeMemory(bean);
        // Reloads with lastRequest so the listeners see the shortened list.
        refresh();
    }

    /**
     * Copies one memory into the gallery; emits whether it was saved, on the main thread.
     */
    public Observable<Boolean> saveMemory(MemoryBean bean) {
        return Observable.fromCallable(() -> saveToGallery(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies the memories into the gallery; emits whether all of them were saved.
     */
    public Observable<Boolean> downloadMemories(List<MemoryBean> memories) {
        return Observable.fromCallable(() -> {
                    // The non-short-circuit &= keeps saving the remaining memories after a
                    // failure. An empty list emits true.
                    boolean saved = true;
                    for (MemoryBean bean : memories) {
                        saved &= saveToGallery(bean);
                    }
                    return saved;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private boolean saveToGallery(MemoryBean bean) {
        File file = new File(bean.getVideoPath());
        if (!file.exists()) {
            return false;
        }
        if (bean.isVideo()) {
            // Video: a pending gallery entry is created and the file is streamed into it in 8 KB
            // chunks.
            VideoFiles.PendingVideo pending = VideoFiles.createVideo(file.getName());
            if (pending == null) {
                return false;
            }
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = pending.usesFile ? new FileOutputStream(pending.path)
                         : new FileOutputStream(pending.descriptor.getFileDescriptor())) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException | NullPointerException e) {
                AppLog.logDebugTagged(TAG, "save video failed: " + e);
                // A failed copy removes the half-written pending entry so nothing is left in the
                // gallery.
                VideoFiles.deleteVideo(pending);
                return false;
            }
            // Saved only when committing the pending entry returns a non-null result.
            return VideoFiles.commit(pending) != null;
        }
        // Photo: a file that does not decode as a bitmap counts as not saved.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return false;
        }
        // An array so the lambda can set it. It is read as soon as saveImageToDCIM returns, so
        // only a success callback run during that call counts as saved.
        boolean[] saved = {false};
        Application context = AppContext.getInstance();
        ImageFileUtilsKt.saveImageToDCIM(context, bitmap, file.getName(), null, 100,
                () -> {
                    saved[0] = true;
                    return Unit.INSTANCE;
                },
                error -> {
                    AppLog.logDebugTagged(TAG, "save photo failed: " + error);
                    return Unit.INSTANCE;
                });
        return saved[0];
    }

    /**
     * What a load asks for: the memories of the signed-in account, named by its display user name.
     */
    public static class MemoryRequest {

        /**
         * The display user name of the signed-in account.
         */
        private String userName;

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
