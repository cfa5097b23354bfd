/*
 * Records a failed banner picture download in BannerTracker. It is built per download with that
 * download's start time, material and task, and it logs the failure with the current time as the
 * end time.
 */
package app.message;

import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.BannerMaterial;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.Task;

import app.misc.BannerTracker;

import app.functional.ThrowingConsumer;

class BannerDownloadErrorHandler implements ThrowingConsumer {

    final long startTime;

    final BannerMaterial material;

    final Task task;

    final BannerMessageModule module;

    BannerDownloadErrorHandler(BannerMessageModule module, long startTime, BannerMaterial material, Task task) {
        this.module = module;
        this.startTime = startTime;
        this.material = material;
        this.task = task;
    }

    public void acceptThrow(Throwable error) {
        BannerMessageModule.getEventReporter(this.module);
        BannerTracker.INSTANCE.trackDownloadPicture(null, this.startTime, System.currentTimeMillis(), false, this.material.getVersion(), this.task.getTaskId(), this.material.getMaterialId());
    }

    @Override
    public void accept(Object obj) {
        // The Rx callback passes the error as Object, so anything that is not a Throwable fails
        // this cast.
        acceptThrow((Throwable) obj);
    }
}
