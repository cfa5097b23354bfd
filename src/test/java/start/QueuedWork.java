package start;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * The system's job scheduler for the work the app enqueues to its JobIntentServices (Robolectric's
 * keeps the job and drops its work): keeps each work item, and runs a service's items when a test
 * asks, as the system does: the service created, each item handled on a worker thread, the service
 * destroyed. A test class uses it with {@code @Config(shadows = QueuedWork.class)}.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class QueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<Intent> queue = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (queue) {
            queue.add(work.getIntent());
        }
        return super.enqueue(job, work);
    }

    /** Runs the queued work of one service; returns how many items it handled. */
    public static int run(Class<? extends JobIntentService> service) throws Exception {
        List<Intent> work = new ArrayList<>();
        synchronized (queue) {
            for (Iterator<Intent> it = queue.iterator(); it.hasNext(); ) {
                Intent intent = it.next();
                if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) {
                    work.add(intent);
                    it.remove();
                }
            }
        }
        if (work.isEmpty()) {
            return 0;
        }
        ServiceController<? extends JobIntentService> controller = Robolectric.buildService(service).create();
        Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        for (Intent intent : work) {
            Throwable[] failure = new Throwable[1];
            Thread worker = new Thread(() -> {
                try {
                    handle.invoke(controller.get(), intent);
                } catch (Throwable e) {
                    failure[0] = e;
                }
            });
            worker.start();
            while (worker.isAlive()) {
                shadowOf(Looper.getMainLooper()).idle();
                worker.join(50);
            }
            if (failure[0] != null) {
                throw new AssertionError(failure[0]);
            }
        }
        controller.destroy();
        return work.size();
    }
}
