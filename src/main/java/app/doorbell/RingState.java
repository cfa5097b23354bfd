/*
 * Mutable holder for the current ring: message, snapshot, start time and deadline in epoch
 * milliseconds, written by RingNotificationManager and read by DoorbellFloatView. The deadline
 * stays 0 until the first non-repeated message.
 */
package app.doorbell;

import android.graphics.Bitmap;

import com.jaltatia.iot.firebase.CloudMessageBean;

public class RingState {

    private CloudMessageBean bean;
    private Bitmap bitmap;
    private long startTime;
    private long deadline;

    public CloudMessageBean getBean() {
        return bean;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setBean(CloudMessageBean bean) {
        this.bean = bean;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }
}
