/*
 * Builds the playback time axis from a scroller holding a scale view, and turns their events into
 * TimeAxisCallback calls. The scroll offset maps to seconds through the scale view. The scale
 * starts half a display width in, so scrolling to timeToPixel(t) brings t to that point. A zoom
 * change goes through the scale view, which posts the kept centre time back through
 * onScaleTimeChanged; setCurrentTime then scrolls to it after relayout. The time lists live in one
 * map keyed by kind, and each setter replaces or removes its kind and redraws the scale.
 */
package com.jaltatia.iot.view.ipcamera.widget.timeaxis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Playback time axis: a day's scale in a horizontal scroller, the time at the centre being the
 * current time (seconds of the day). It keeps the day's record and detection times and, when
 * zoom is on, zooms with a pinch between the scale model's limits.
 */
public class TimeAxisLayout extends FrameLayout implements TimeAxisHorizontalScrollView.ScrollViewListener,
        TimeAxisScaleView.ScaleViewListener {

    public enum Status {
        INIT,
        DATA
    }

    public interface TimeAxisCallback {
        void onAxisTouchStart();

        void onAxisScrolled(int position, boolean isDrag, boolean isForward);

        void onRangeLimitChanged(int range, boolean isMaxRange);

        void onAxisTouchEnd();

        void onAxisScrollStopped();
    }

    public static class ScaleModel {
        /**
         * Zoom limits: at ratio 1 an hour spans 120 pixels on the scale, and at 24 it spans 2880
         * pixels.
         */
        static final float MIN_RATIO = 1F;
        static final float MAX_RATIO = 24F;
        float ratio = MIN_RATIO;
    }

    protected ScaleModel scaleModel;
    protected boolean initialized;
    protected TimeAxisHorizontalScrollView scrollView;
    protected TimeAxisScaleView scaleView;
    protected TimeAxisCallback selectionListener;
    protected int currentTime;
    /** Daylight saving ends on this day: clock times after clipHour:clipMinute are an hour later on the axis. */
    protected boolean clipEnabled;
    protected int clipHour;
    protected int clipMinute;

    /**
     * Insertion-ordered map from a kind key to its raw list of times. A kind with no entry has no
     * list.
     */
    private final Map<String, List> times = new LinkedHashMap<>();
    private boolean enableZoom;
    private ScaleGestureDetector zoomDetector;

    public TimeAxisLayout(Context context) {
        super(context);
        initViews(context);
    }

    public TimeAxisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TimeAxisLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    protected void initViews(Context context) {
        scaleModel = new ScaleModel();
        initialized = true;
        scrollView = new TimeAxisHorizontalScrollView(context);
        scaleView = new TimeAxisScaleView(context);
        scrollView.addView(scaleView);
        addView(scrollView);
        scrollView.setScrollViewListener(this);
        // Set before the reset below, so the re-centre that the scale view posts during
        // resetTimeAxis reaches onScaleTimeChanged.
        scaleView.setScaleViewListener(this);
        onStatusChanged(Status.INIT);
    }

    public void setStatus(Status status) {
        onStatusChanged(status);
    }

    public void onStatusChanged(Status status) {
        if (status == Status.INIT) {
            // Only INIT acts; DATA leaves the axis as it is.
            resetTimeAxis();
        }
    }

    protected void resetTimeAxis() {
        times.clear();
        scaleModel.ratio = ScaleModel.MIN_RATIO;
        // Drops the lists of every kind, not just record and motion. It also returns to the least
        // zoomed scale, centred on the current time.
        scaleView.setZoomRatio(scaleModel.ratio, currentTime);
    }

    public void setIOnTimeChangedListener(TimeAxisCallback listener) {
        selectionListener = listener;
    }

    public void setCurrentTime(int time) {
        currentTime = time;
        // Posted so the scroll runs after pending layout, such as the new width after a zoom,
        // using the pixel scale current at that moment. currentTime is stored at once, then set
        // again from the resulting scroll report.
        scrollView.post(() -> scrollView.scrollTo(scaleView.timeToPixel(time), 0));
    }

    public void scrollToTime(int time) {
        // Animates to the time instead of jumping. currentTime is not set here; it follows from
        // the scroll reports as the animation runs.
        scrollView.post(() -> scrollView.smoothScrollTo(scaleView.timeToPixel(time), 0));
    }

    public void setEnableZoom(boolean enable) {
        enableZoom = enable;
        // The detector is created once and kept when zoom is turned off; only the enableZoom flag
        // stops it from being fed.
        if (enable && zoomDetector == null) {
            zoomDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // The pinch factor multiplies the current ratio, so pinches compound: factors
                    // of 2 and then 1.5 take the ratio from 1 to 3.
                    setZoomRatio(scaleModel.ratio * detector.getScaleFactor());
                    return true;
                }
            });
        }
    }

    public void setZoomRatio(float ratio) {
        // Clamps to the model's range: 30 becomes 24, and 0.5 becomes 1.
        float clamped = Math.max(ScaleModel.MIN_RATIO, Math.min(ScaleModel.MAX_RATIO, ratio));
        scaleModel.ratio = clamped;
        scaleView.setZoomRatio(clamped, currentTime);
        // Only a clamped request is reported, together with the seconds the view's width shows at
        // the new ratio. For a 1080-pixel view at 24 that is round(1080 / 0.8) = 1350 seconds with
        // isMaxRange true. At 1 it is 32400 seconds with false.
        if (selectionListener != null && clamped != ratio) {
            int visibleSeconds = scaleView.pixelToTime(getWidth());
            selectionListener.onRangeLimitChanged(visibleSeconds, clamped == ScaleModel.MAX_RATIO);
        }
    }

    /** Daylight saving ends: the clock goes back from startHour to endHour, so that hour shows twice. */
    public void setExitDst(boolean exitDst, int startHour, int endHour) {
        // Clipping is on only when exitDst is set and startHour is later than endHour. The hour is
        // stored even when clipping is off, and the minute is always 0.
        clipEnabled = exitDst && startHour > endHour;
        clipHour = startHour;
        clipMinute = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (enableZoom && zoomDetector != null) {
            zoomDetector.onTouchEvent(ev);
            // Every event feeds the pinch detector. Once a second finger is down, the layout takes
            // the gesture from the scroller; single-finger drags fall through to the default and
            // reach the scroller.
            if (ev.getPointerCount() > 1) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (enableZoom && zoomDetector != null) {
            // With zoom on, only the detector handles the touch, and its result is returned.
            return zoomDetector.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onAxisScrollChanged(int scrollX, boolean isDrag, boolean isForward) {
        // currentTime follows every scroll, whether it came from a drag, a fling or
        // setCurrentTime.
        currentTime = scaleView.pixelToTime(scrollX);
        if (selectionListener != null) {
            selectionListener.onAxisScrolled(currentTime, isDrag, isForward);
        }
    }

    @Override
    public void onAxisTouchDown() {
        if (selectionListener != null) {
            selectionListener.onAxisTouchStart();
        }
    }

    @Override
    public void onSelectionReleased() {
        if (selectionListener != null) {
            // Both calls come at finger release; a fling that continues afterwards is still
            // reported through onAxisScrolled.
            selectionListener.onAxisTouchEnd();
            selectionListener.onAxisScrollStopped();
        }
    }

    @Override
    public void onScaleTimeChanged(int time) {
        setCurrentTime(time);
    }

    public void clearTimelineData() {
        // Removes only the record and motion lists and, unlike putTimes, does not redraw.
        times.remove("record");
        times.remove("motion");
    }

    public void setRecordTimes(List recordTimes) {
        putTimes("record", recordTimes);
    }

    public void setMotionDetectTimes(List detectTimes) {
        putTimes("motion", detectTimes);
    }

    public void clearDetectedAreas() {
        // Keeps only the record and motion lists and drops every detection kind.
        times.keySet().retainAll(java.util.Arrays.asList("record", "motion"));
        scaleView.invalidate();
    }

    public void setBabyCryDetectTimes(List detectTimes) {
        putTimes("babyCry", detectTimes);
    }

    public void setPersonDetectTimes(List detectTimes) {
        putTimes("person", detectTimes);
    }

    public void setAreaIntrusionDetectTimes(List detectTimes) {
        putTimes("areaIntrusion", detectTimes);
    }

    public void setLineCrossingDetectTimes(List detectTimes) {
        putTimes("lineCrossing", detectTimes);
    }

    public void setCameraTamperDetectTimes(List detectTimes) {
        putTimes("cameraTamper", detectTimes);
    }

    public void setMotionDetectTimesV2(List detectTimes) {
        putTimes("motionV2", detectTimes);
    }

    public void setVehicleDetectTimes(List detectTimes) {
        putTimes("vehicle", detectTimes);
    }

    public void setPetDetectTimes(List detectTimes) {
        putTimes("pet", detectTimes);
    }

    public void setBarkDetectTimes(List detectTimes) {
        putTimes("bark", detectTimes);
    }

    public void setMeowDetectTimes(List detectTimes) {
        putTimes("meow", detectTimes);
    }

    public void setGlassDetectTimes(List detectTimes) {
        putTimes("glass", detectTimes);
    }

    public void setSmokeDetectTimes(List detectTimes) {
        putTimes("smoke", detectTimes);
    }

    public void setPackageDeliverTimes(List detectTimes) {
        putTimes("packageDeliver", detectTimes);
    }

    public void setPackagePickupTimes(List detectTimes) {
        putTimes("packagePickup", detectTimes);
    }

    public void setMissRingEventTimes(List detectTimes) {
        putTimes("missRing", detectTimes);
    }

    public void setRingEventTimes(List detectTimes) {
        putTimes("ring", detectTimes);
    }

    public void setAntiTheftTimes(List detectTimes) {
        putTimes("antiTheft", detectTimes);
    }

    private void putTimes(String kind, List list) {
        // A null list clears that kind. Otherwise the list is stored by reference and replaces any
        // earlier one.
        if (list == null) {
            times.remove(kind);
        } else {
            times.put(kind, list);
        }
        scaleView.invalidate();
    }
}
