/*
 * Turns the shared time axis into a clip picker: a SelectionRect drawn over the scale view lets
 * the user drag left and right handles, and this layout converts their pixel x positions into
 * seconds for a ClipTimeAxisSelectionListener. Pixel and time conversions are measured from half
 * the screen width, which stands for the base class's currentTime, so the same pixel maps to a
 * different time whenever currentTime or the zoom changes. setClipTimeRange and setZoomRatio post
 * their work to the scale view, and a range is always posted after the bounds update so that
 * recentering the handles does not erase it. startTime and endTime are kept up to date by the
 * format helpers and are the values passed in every listener call.
 */
package com.jaltatia.iot.view.ipcamera.widget.timeaxis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.util.DensityUtils;

import java.util.Locale;

public class ClipTimeAxisLayout extends TimeAxisLayout implements SelectionRect.SelectionRectListener {
    private SelectionRect selectionRect;
    /**
     * Gap in pixels added below the scale view's record-area top and bottom to place the selection
     * bars.
     */
    private final int topMarginDp = DensityUtils.dpToPx(10.0F, getContext());
    /**
     * Lifts the label baseline this far above the top bar; it offsets SelectionRect's 16dp
     * labelTop, so the cursor bar starts at the top bar.
     */
    private final int labelOffsetDp = DensityUtils.dpToPx(16.0F, getContext());
    /**
     * Half the screen width in pixels, computed on first use and zero until then.
     */
    private int centerXCache;
    /**
     * Selection ends in seconds, rewritten through positionToTime by the handle callbacks and the
     * format helpers.
     */
    private int startTime;
    private int endTime;
    private String daylightSavingSymbol;

    /**
     * Extended callback; each method receives both ends in seconds plus whether each end lies
     * after the configured daylight boundary.
     */
    public interface ClipTimeAxisSelectionListener extends TimeAxisLayout.TimeAxisCallback {
        void onLeftRangeChanged(int startTime, boolean isLeftDaylightSaving, int endTime, boolean isRightDaylightSaving);

        void onRightRangeChanged(int startTime, boolean isLeftDaylightSaving, int endTime, boolean isRightDaylightSaving);

        void onRangeReleased(int startTime, boolean isLeftDaylightSaving, int endTime, boolean isRightDaylightSaving);

        void onRangeApplied(int startTime, boolean isLeftDaylightSaving, int endTime, boolean isRightDaylightSaving);
    }

    public ClipTimeAxisLayout(Context context) {
        super(context);
    }

    public ClipTimeAxisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipTimeAxisLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLeftHandleChanged(int handleX) {
        // Called by SelectionRect on ACTION_UP with the final left edge; only the start is
        // recomputed, and endTime keeps its last value.
        startTime = positionToTime(handleX);
        if (selectionListener instanceof ClipTimeAxisSelectionListener) {
            ((ClipTimeAxisSelectionListener) selectionListener).onLeftRangeChanged(startTime, isAfterDaylightBoundary(startTime), endTime, isAfterDaylightBoundary(endTime));
        }
    }

    @Override
    public void onRightHandleChanged(int handleX) {
        endTime = positionToTime(handleX);
        if (selectionListener instanceof ClipTimeAxisSelectionListener) {
            ((ClipTimeAxisSelectionListener) selectionListener).onRightRangeChanged(startTime, isAfterDaylightBoundary(startTime), endTime, isAfterDaylightBoundary(endTime));
        }
    }

    @Override
    public void onScaleTimeChanged(int time) {
        // Recenters the axis on the time picked on the scale, which shifts every later
        // pixel-to-time conversion.
        setCurrentTime(time);
    }

    @Override
    public String formatLeftLabel(int position) {
        // Also stores startTime as a side effect, so startTime is current while a handle is
        // dragged, before release.
        return formatLeftTime(position);
    }

    @Override
    public String formatRightLabel(int position) {
        return formatRightTime(position);
    }

    @Override
    protected void initViews(Context context) {
        // Uses its own layout, registers this object as listener on the scroll view, scale view
        // and selection, then runs INIT so the axis starts reset.
        scaleModel = new TimeAxisLayout.ScaleModel();
        initialized = true;
        View view = LayoutInflater.from(context).inflate(R.layout.clip_view_time_axis, this, true);
        scrollView = (TimeAxisHorizontalScrollView) view.findViewById(R.id.time_axis_scrollview);
        scaleView = (TimeAxisScaleView) view.findViewById(R.id.time_axis_scaleview);
        selectionRect = (SelectionRect) view.findViewById(R.id.selection_rect_view);
        daylightSavingSymbol = context.getString(R.string.camera_playback_daylight_saving_symbol);

        scrollView.setScrollViewListener(this);
        scaleView.setScaleViewListener(this);
        selectionRect.setOnTouchActionListener(this);
        onStatusChanged(Status.INIT);
    }

    @Override
    public void onSelectionReleased() {
        // Formatting the boundaries also stores the start and end times
        formatLeftTime(selectionRect.getValidLeftBoundaryX());
        formatRightTime(selectionRect.getValidRightBoundaryX());
        if (selectionListener instanceof ClipTimeAxisSelectionListener) {
            ((ClipTimeAxisSelectionListener) selectionListener).onRangeReleased(startTime, isAfterDaylightBoundary(startTime), endTime, isAfterDaylightBoundary(endTime));
        }
    }

    @Override
    public void onStatusChanged(Status status) {
        switch (status) {
            case INIT:
                // INIT clears the axis and centers it on 12 * 60 * 60 = 43200 seconds, noon; other
                // statuses do nothing here.
                resetTimeAxis();
                setCurrentTime(12 * 60 * 60);
                break;
        }
    }

    public void setClipTimeRange(int startTime, int endTime) {
        // Bounds go first because updateSelectionBounds recenters the handles; the range posted
        // next then moves them to startTime and endTime.
        postSelectionBounds();
        postClipRange(startTime, endTime);
    }

    public void setCursorTime(int timeInSeconds, String timeText, boolean isDaylightSaving) {
        // SelectionRect ignores this while a handle is held; the caller supplies the formatted
        // text, and the symbol is appended when flagged.
        int x = timeToPosition(timeInSeconds);
        String display = isDaylightSaving ? timeText + daylightSavingSymbol : timeText;
        selectionRect.setCursorPosition(x, display, true);
    }

    public void setIOnSelectionListener(ClipTimeAxisSelectionListener listener) {
        selectionListener = listener;
    }

    @Override
    public void setZoomRatio(float ratio) {
        super.setZoomRatio(ratio);
        // Zoom changes the pixel sizes passed as width limits, so the bounds are recomputed; this
        // also recenters the handles.
        postSelectionBounds();
    }

    private void applyClipRange(int startTime, int endTime) {
        // Round-trips both times through pixels so the stored times match what the handle
        // positions represent at the current zoom.
        int startX = timeToPosition(startTime);
        int endX = timeToPosition(endTime);
        this.startTime = positionToTime(startX);
        this.endTime = positionToTime(endX);
        if (selectionListener instanceof ClipTimeAxisSelectionListener) {
            ((ClipTimeAxisSelectionListener) selectionListener).onRangeApplied(this.startTime, isAfterDaylightBoundary(this.startTime), this.endTime, isAfterDaylightBoundary(this.endTime));
        }
        // Passes false because setValidHorizontalPosition below redraws anyway.
        selectionRect.setCursorPosition(startX, formatTimeLabel(positionToTime(startX)), false);
        selectionRect.setValidHorizontalPosition(startX, endX);
    }

    private void updateSelectionBounds() {
        // Puts the bars topMarginDp below the record area's edges and passes scaleView.timeToPixel
        // of 59 and of 601 seconds as SelectionRect's minimum and maximum selection width.
        selectionRect.setValidVerticalPosition(
                scaleView.getRecordAreaTop() + topMarginDp,
                scaleView.getRecordAreaBottom() + topMarginDp,
                scaleView.getRecordAreaTop() + topMarginDp - labelOffsetDp,
                scaleView.timeToPixel(59),
                scaleView.timeToPixel(60 * 10 + 1));
    }

    private void postClipRange(int startTime, int endTime) {
        // An empty or inverted range is widened to one minute after the start
        int rangeEnd = startTime >= endTime ? startTime + 60 : endTime;
        // Runs later on the UI thread, after a bounds update posted earlier; the lambda captures
        // the adjusted end.
        scaleView.post(() -> applyClipRange(startTime, rangeEnd));
    }

    private void postSelectionBounds() {
        scaleView.post(this::updateSelectionBounds);
    }

    private String formatLeftTime(int position) {
        startTime = positionToTime(position);
        return formatTimeLabel(startTime);
    }

    private String formatRightTime(int position) {
        endTime = positionToTime(position);
        return formatTimeLabel(endTime);
    }

    private int getCenterX() {
        // Uses the screen width, not this view's width; any non-positive cached value triggers
        // recomputation.
        if (centerXCache <= 0) {
            centerXCache = DensityUtils.getScreenSize(getContext())[0] / 2;
        }
        return centerXCache;
    }

    private String formatHms(long timeSeconds) {
        // Example: 90125 seconds gives hours 25, minutes 2 and seconds 5, printed as 01:02:05
        // because hours wrap at 24.
        int hours = (int) (timeSeconds / 60 / 60);
        int minutes = (int) (timeSeconds / 60 % 60);
        int seconds = (int) (timeSeconds - hours * 60 * 60 - minutes * 60);
        return String.format(Locale.US, "%02d:%02d:%02d", hours % 24, minutes, seconds);
    }

    private int positionToTime(int position) {
        // The distance from the center is converted to seconds by the scale view; if 100 pixels
        // convert to 600 seconds, x = center - 100 yields currentTime - 600.
        if (position < getCenterX()) {
            int offset = scaleView.pixelToTime(getCenterX() - position);
            return currentTime - offset;
        } else {
            int offset = scaleView.pixelToTime(position - getCenterX());
            return currentTime + offset;
        }
    }

    private String formatTimeLabel(long timeSeconds) {
        boolean isDaylightSaving;
        // With clipping on, times after clipHour:clipMinute are shown one hour earlier, and the
        // symbol is added when the shifted time lies in the hour after the boundary. With boundary
        // 7200: 12000 becomes 8400, in (7200, 10800], so 02:20:00 plus the symbol; 8000 becomes
        // 4400 with no symbol.
        if (clipEnabled) {
            if (timeSeconds > clipHour * 60 * 60 + clipMinute * 60) {
                timeSeconds -= 60 * 60;
            }
            isDaylightSaving = timeSeconds > clipHour * 60 * 60 + clipMinute * 60
                    && timeSeconds <= (clipHour + 1) * 60 * 60 + clipMinute * 60;
        } else {
            isDaylightSaving = false;
        }
        return isDaylightSaving
                ? formatHms(timeSeconds) + daylightSavingSymbol
                : formatHms(timeSeconds);
    }

    private int timeToPosition(int timeSeconds) {
        // Inverse of positionToTime, using the pixel difference from currentTime's pixel so
        // earlier times land left of getCenterX() and later ones right.
        if (timeSeconds < currentTime) {
            return getCenterX() - (scaleView.timeToPixel(currentTime) - scaleView.timeToPixel(timeSeconds));
        }
        return getCenterX() + (scaleView.timeToPixel(timeSeconds) - scaleView.timeToPixel(currentTime));
    }

    private boolean isAfterDaylightBoundary(long timeSeconds) {
        // Compares the unshifted time, without the one-hour shift applied by formatTimeLabel.
        return clipEnabled && timeSeconds > clipHour * 60 * 60 + clipMinute * 60;
    }
}
