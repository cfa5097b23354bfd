/*
 * Custom RelativeLayout that inflates a search layout and animates a phone finding a device. The
 * animations are a pulsing or cross-fading device LED, bars that rise along a line between phone
 * and device, arrows that move along that line, and a sequence that moves the phone toward the
 * device and shows a hook view. Callers set images with setDeviceImages; restartSearch then resets
 * the views and starts the ripples and the LED. beginCapture draws the bars once and then loops
 * the arrows, and startScanAnimation plays the scan sequence and at its end enters the scan Wi-Fi
 * state. State changes reach SearchStateCallback, and every ValueAnimator field is stopped by
 * cancelAllAnimators.
 */
package com.jaltatia.iot.robot.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.TPHookView;
import com.jaltatia.libtpcontrols.TPRippleBackground;

import app.animation.TransitionAnimator;

import app.logging2.AppLog;

/**
 * view to show search device animation
 *
 * <p>to show different state by setting different ui layout
 * and control animation start and end logic</p>
 *
 * <p>state changes are reported through <code>SearchStateCallback</code></p>
 */
public class SearchDeviceAnimView extends RelativeLayout {

    /** initial state */
    private static final int VIEW_STATE_DEVICE_PREVIEW = 0;
    /** state entered when the scan animation has finished */
    private static final int VIEW_STATE_SCAN_WIFI = 3;

    /**
     * Only VIEW_STATE_DEVICE_PREVIEW and VIEW_STATE_SCAN_WIFI are ever assigned, and each
     * assignment is passed to the callback.
     */
    private int viewState = VIEW_STATE_DEVICE_PREVIEW;

    // animation variable
    private TPRippleBackground moveRippleBackground;
    private TPRippleBackground mobileRippleBackground;
    private ImageView deviceImage;
    private ImageView phoneImage;
    private ImageView deviceLedImage;
    private @DrawableRes int deviceIconRes;
    /**
     * LED frames: null or empty hides the LED, one entry pulses its alpha, and two or more
     * cross-fade through a TransitionDrawable.
     */
    private @DrawableRes int[] deviceIconResIds;
    private ImageView arrowUpImage;
    private ImageView arrowDownImage;
    private ImageView arrowLineImage;
    private ImageView phoneSetupTypeImage;
    private TextView statusText;
    private ValueAnimator arrowAnimator;
    private ValueAnimator scanAnimator;
    private ValueAnimator barAnimator;
    private ValueAnimator fadeAnimator;
    private ValueAnimator deviceLedAnimator;
    private TransitionAnimator drawableTransition;
    /**
     * Guards beginCapture so the bars are drawn only once, until resetViews clears it.
     */
    private boolean capturing;
    /**
     * Bitmap the bars are painted into; it is set as the arrow line image and freed by
     * recycleBitmap.
     */
    private Bitmap capturedBitmap;
    private SearchStateCallback callback;
    /**
     * Counts repeats of the bar animator so that each new bar is drawn one slot higher; it goes
     * back to 0 when the bar animation ends.
     */
    private int repeatCount = 0;
    /**
     * Lets the hook animation start only once per scan, since many frames fall inside the 200 to
     * 300 range.
     */
    private boolean hookShown;

    public SearchDeviceAnimView(Context context) {
        this(context, null);
    }

    public SearchDeviceAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchDeviceAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout to this view, so the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.view_search_device_anim_layout, this, true);
        deviceImage = (ImageView) findViewById(R.id.qs_device);
        deviceLedImage = (ImageView) findViewById(R.id.qs_device_led);
        phoneImage = (ImageView) findViewById(R.id.qs_phone);
        phoneSetupTypeImage = (ImageView) findViewById(R.id.qs_phone_setup_type);
        moveRippleBackground = (TPRippleBackground) findViewById(R.id.qs_m5_ripple_bg_move);
        mobileRippleBackground = (TPRippleBackground) findViewById(R.id.qs_mobile_ripple_bg);
        arrowLineImage = (ImageView) findViewById(R.id.arrow_line);
        arrowDownImage = (ImageView) findViewById(R.id.image_arrow_down);
        arrowUpImage = (ImageView) findViewById(R.id.image_arrow_up);
        statusText = (TextView) findViewById(R.id.qs_tv_status);
    }

    /**
     * update arrow vertical
     */
    private void updateArrows(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        // The animated value runs 0 to 100, giving an offset of 8 px up to half the line height
        // plus 8 px; for a 200 px line at progress 50, 50/200*200+8 = 58.
        float arrowOffset = progress / 200 * arrowLineImage.getHeight() + 8;
        arrowDownImage.setTranslationY(arrowOffset);
        // The up arrow moves the same distance in the opposite direction.
        arrowUpImage.setTranslationY(-arrowOffset);
    }

    private void updateLedAlpha(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        // Alpha follows the value from 0 to 1 and back, because the animator reverses on each
        // repeat.
        deviceLedImage.setAlpha(progress);
    }

    /** use ValueAnimator update alpha with image src change */
    private void startDeviceImageAnimation(final @DrawableRes int[] resIds, int interval) {
        if (resIds == null || resIds.length == 0) {
            deviceLedImage.setVisibility(View.GONE);
        } else if (resIds.length == 1) {
            deviceLedImage.setVisibility(View.VISIBLE);
            deviceLedImage.setImageResource(resIds[0]);
            // Single image: alpha animates from 0 to 1 over interval ms, then reverses, endlessly.
            deviceLedAnimator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration((long)interval);
            deviceLedAnimator.addUpdateListener((animation)->{updateLedAlpha(animation);});
            deviceLedAnimator.setRepeatCount(ValueAnimator.INFINITE);
            deviceLedAnimator.setRepeatMode(ValueAnimator.REVERSE);
            deviceLedAnimator.start();
        } else {
            deviceLedImage.setVisibility(View.VISIBLE);
            Drawable[] transitions = new Drawable[resIds.length];
            for (int i = 0; i < resIds.length; i++) {
                transitions[i] = this.getResources().getDrawable(resIds[i]);
            }

            TransitionDrawable transitionDrawable = new TransitionDrawable(transitions);
            deviceLedImage.setImageDrawable(transitionDrawable);
            // TransitionAnimator gets 1000 directly; interval is used only in the single-image
            // branch.
            drawableTransition = new TransitionAnimator(transitionDrawable, 1000);
            drawableTransition.start();
        }
    }

    /** reset animation, stop first and then start */
    private void resetDeviceAnimation() {
        stopDeviceImageAnimation();
        // Always uses deviceIconResIds with a 1000 ms interval; setDeviceImages assigns that
        // field, and without LED images the LED stays hidden.
        startDeviceImageAnimation(this.deviceIconResIds, 1000);
    }

    /** start arrow line animation */
    private void startArrowAnimation() {
        // Positions are reset so that every start begins from the line's origin.
        arrowUpImage.setTranslationY(0);
        arrowDownImage.setTranslationY(0);
        arrowUpImage.setVisibility(View.VISIBLE);
        arrowDownImage.setVisibility(View.VISIBLE);

        // Values go from 0 to 100 once per second after a 200 ms delay and restart endlessly;
        // updateArrows turns them into translation.
        arrowAnimator = ValueAnimator.ofFloat(0, 100).setDuration(1000L);
        arrowAnimator.setStartDelay(200L);
        arrowAnimator.addUpdateListener(animation -> updateArrows(animation));
        arrowAnimator.setRepeatMode(ValueAnimator.RESTART);
        arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        arrowAnimator.start();
    }

    /** draw rising bars on the arrow line, then start the arrow animation */
    private void startCaptureAnimation()
    {
        // Without the line view there is nothing to draw on, so no bars and no arrows start.
        if (arrowLineImage == null) {
            return;
        }

        // Reads the line's laid-out size, so this must run after layout; Bitmap.createBitmap
        // throws if the width or height is zero.
        final int imageHeight = arrowLineImage.getHeight();
        // The line image is cleared to transparent before the bars are drawn over it.
        arrowLineImage.setImageResource(R.color.transparent);
        arrowLineImage.setVisibility(View.VISIBLE);

        capturedBitmap = Bitmap.createBitmap(arrowLineImage.getWidth(), imageHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(capturedBitmap);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.common_white));
        final RectF rect = new RectF();
        rect.left = 0;
        rect.right = arrowLineImage.getWidth();

        // Each run lasts 80 ms after a 200 ms delay; a repeat count of 8 means 9 runs, with one
        // bar slot per run.
        barAnimator = ValueAnimator.ofFloat(0,100).setDuration(80L);
        barAnimator.setStartDelay(200L);
        barAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Bars are imageHeight/12 tall, with slot n raised by n*imageHeight/8 and
                // everything shifted 3 px up; for height 96 and slot 2, top = 96-8-24-3 = 61 and
                // bottom = 96-24-3 = 69.
                rect.top = (imageHeight - imageHeight/12) - repeatCount*imageHeight/8 - 3;
                rect.bottom = imageHeight - repeatCount*imageHeight/8 - 3;
                canvas.drawRoundRect(rect, 8f, 8f, paint);
                // The bitmap is set again so the ImageView shows the bar just painted.
                arrowLineImage.setImageBitmap(capturedBitmap);
            }
        });

        barAnimator.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset on end so that a later capture starts again from the bottom slot.
                repeatCount = 0;
                // Cancelling an animator also calls onAnimationEnd, so this flag keeps the arrows
                // from starting after a cancel.
                if (!cancelled) {
                    startArrowAnimation();
                }
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Moves the next run to the next slot up.
                repeatCount++;
            }
        });

        barAnimator.setRepeatMode(ValueAnimator.RESTART);
        barAnimator.setRepeatCount(8);
        barAnimator.start();
    }

    /**
     * move the phone towards the device, show the hook, then enter the scan wifi state
     */
    public void startScanAnimation() {
        final ImageView phoneMove = ((ImageView)findViewById(R.id.qs_phone_move));
        final TPHookView hookView = ((TPHookView)findViewById(R.id.hook_view_phone));
        statusText.setText(R.string.quicksetup_no_bluetooth_found_m5);
        deviceImage.setVisibility(View.VISIBLE);
        arrowLineImage.setVisibility(View.INVISIBLE);
        moveRippleBackground.setTranslationY(0.0f);
        cancelAnimator(arrowAnimator);
        arrowDownImage.setVisibility(View.INVISIBLE);
        arrowUpImage.setVisibility(View.INVISIBLE);
        moveRippleBackground.stopRippleAnimation();
        mobileRippleBackground.stopRippleAnimation();
        // Stops any previous scan, bar, arrow or LED animation before scanAnimator is replaced
        // below.
        cancelAllAnimators();
        hookShown = false;

        // Progress runs from 0 to 400 over 4 s after a 200 ms delay; the ranges below split it
        // into phases.
        scanAnimator = ValueAnimator.ofFloat(0.0f, 400.0f).setDuration(4000L);
        scanAnimator.setStartDelay(200L);
        scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // Both views are looked up once at start; if either is missing, no frame does
                // anything and the state never changes.
                if (phoneMove != null && hookView != null) {
                    if (progress < 60) {
                        // From 0 to 60 the ripple slides down by the line height plus the device
                        // height; at 30 it is halfway there.
                        moveRippleBackground.setTranslationY(progress / 60 * (arrowLineImage.getHeight() + deviceImage.getHeight()));
                    }

                    // From 45 to 100 the still phone and the setup icon are swapped for the moving
                    // phone.
                    if (progress > 45 && progress <= 100) {
                        phoneSetupTypeImage.setVisibility(INVISIBLE);
                        phoneImage.setVisibility(INVISIBLE);
                        phoneMove.setVisibility(VISIBLE);
                    }

                    if (progress > 40 && progress <= 100) {
                        // From 40 to 100 the moving phone rises to 0.6 line heights and grows to
                        // 1.6x; at 70 it is 0.3 line heights up at scale 1.3.
                        phoneMove.setTranslationY((40 - progress) / 100 * arrowLineImage.getHeight());
                        phoneMove.setScaleY(1.0f + (progress - 40) / 100);
                        phoneMove.setScaleX(1.0f + (progress - 40) / 100);
                    }

                    if (progress >= 100 && progress <= 200) {
                        // From 100 to 200 the hook grows from scale 0 to full size.
                        hookView.setScaleX((progress - 100) / 100);
                        hookView.setScaleY((progress - 100) / 100);
                        hookView.setVisibility(VISIBLE);
                    }

                    // From 200 to 300 the hook animation starts once and the status text is
                    // cleared.
                    if (progress >= 200 && progress <= 300 && !hookShown) {
                        hookView.startHookAnimation();
                        statusText.setText("");
                        hookShown = true;
                    }

                    if (progress > 300) {
                        // Past 300 the hook shrinks from about 0.91 (100/110) toward 0, the text
                        // fades, and the phone grows by 0.08 per unit; at 350 it reaches scale
                        // 1.6+4 = 5.6.
                        hookView.setScaleX((400 - progress) / 110);
                        hookView.setScaleY((400 - progress) / 110);
                        statusText.setAlpha(1.0f * (400 - progress) / 100);
                        phoneMove.setScaleY(1.6f + (progress - 300) * 8 / 100);
                        phoneMove.setScaleX(1.6f + (progress - 300) * 8 / 100);
                    }

                    // Last frame: hides the hook and the phone, stops the animator, restarts the
                    // ripple and reports VIEW_STATE_SCAN_WIFI.
                    if (progress >= 400) {
                        hookView.setVisibility(View.INVISIBLE);
                        phoneMove.setVisibility(View.INVISIBLE);
                        scanAnimator.cancel();
                        hookShown = false;
                        moveRippleBackground.startRippleAnimation();
                        viewState = VIEW_STATE_SCAN_WIFI;
                        AppLog.logKeyed("SearchDeviceAnimView", "view_status=VIEW_STATE_SCAN_WIFI");
                        // Alpha is restored because the phase past 300 faded the text to 0.
                        statusText.setAlpha(1.0f);
                        statusText.setText(R.string.quicksetup_scan_ap);
                        if (callback != null) {
                            callback.onViewStateChanged(viewState);
                        }
                    }
                }
            }
        });
        scanAnimator.start();
    }

    /** stop all animations and return to device preview state */
    public void restartSearch() {
        // The callback is called once here with the preview state.
        notifyStateChanged(VIEW_STATE_DEVICE_PREVIEW);

        // Animators are cancelled before the views are reset, so no update listener can move the
        // views afterwards.
        cancelAllAnimators();
        resetViews();
        moveRippleBackground.startRippleAnimation();
        mobileRippleBackground.startRippleAnimation();
        // The LED restarts from the frames last given to setDeviceImages.
        resetDeviceAnimation();
    }

    /** recycle the captured bitmap */
    public void recycleBitmap() {
        // After the first call the field is null, so further calls do nothing.
        if (capturedBitmap != null && !capturedBitmap.isRecycled()) {
            capturedBitmap.recycle();
            capturedBitmap = null;
        }
    }

    /** reset views to their initial state */
    public void resetViews() {
        // Clears the capture guard so that beginCapture can draw the bars again.
        capturing = false;
        arrowDownImage.setVisibility(View.INVISIBLE);
        arrowDownImage.setTranslationY(0.0f);
        arrowUpImage.setVisibility(View.INVISIBLE);
        arrowUpImage.setTranslationY(0.0f);
        // The drawn bars are replaced by transparency.
        arrowLineImage.setImageResource(R.color.transparent);
        arrowLineImage.setVisibility(View.VISIBLE);
        arrowLineImage.setTranslationY(0.0f);
        arrowLineImage.setAlpha(1.0f);
        moveRippleBackground.setVisibility(View.VISIBLE);
        moveRippleBackground.setTranslationY(0.0f);
        deviceImage.setVisibility(View.VISIBLE);
        deviceImage.setTranslationY(0.0f);
        deviceImage.setAlpha(1.0f);
        phoneImage.setVisibility(View.VISIBLE);
        phoneImage.setAlpha(1.0f);
    }

    /** cancel all animations */
    public void cancelAllAnimators() {
        cancelAnimator(this.barAnimator);
        cancelAnimator(this.scanAnimator);
        cancelAnimator(this.arrowAnimator);
        cancelAnimator(this.fadeAnimator);
        cancelAnimator(deviceLedAnimator);
    }

    public void setOnSearchDeviceCallback(SearchStateCallback callback){
        this.callback = callback;
    }

    /** release TransitionAnimator and stop ValueAnimator */
    private void stopDeviceImageAnimation() {
        cancelAnimator(deviceLedAnimator);
        // The animator is copied to a local first, then the field is cleared so that the next
        // start creates a fresh one.
        final TransitionAnimator transitionAnimator = drawableTransition;
        if (transitionAnimator != null) {
            transitionAnimator.reset();
            drawableTransition = null;
        }
    }

    /** remove listeners and cancel animation */
    private void cancelAnimator(ValueAnimator animator) {
        if (animator != null) {
            // Only update listeners are removed; the bar animator's start, end, cancel and repeat
            // listener stays, so its cancel and end callbacks still run and reset repeatCount.
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    /** set the images of device and setup type */
    public void setDeviceImages(@DrawableRes int deviceRes, @DrawableRes int[] deviceLedRes, @DrawableRes int setupTypeRes) {
        // Zero means "keep the current image" for both device and setup type; deviceLedRes is
        // stored for the LED animation.
        this.deviceIconResIds = deviceLedRes;
        if (deviceRes != 0) {
            this.deviceIconRes = deviceRes;
            this.deviceImage.setImageResource(deviceRes);
        }
        if (setupTypeRes != 0) {
            this.phoneSetupTypeImage.setImageResource(setupTypeRes);
        }
    }

    /** whether the capture bars are still being drawn */
    public boolean isSearching() {
        // Becomes false once the bars finish, even while the arrows keep looping.
        return barAnimator != null && barAnimator.isRunning();
    }

    /**
     * start the capture animation once; returns false if it was already started
     */
    public boolean beginCapture() {
        if (!capturing) {
            capturing = true;
            startCaptureAnimation();
            return true;
        }
        return false;
    }

    private void notifyStateChanged(int viewState) {
        // Used only by restartSearch; startScanAnimation sets the state and calls the callback
        // itself.
        this.viewState = viewState;
        if (callback != null) {
            callback.onViewStateChanged(viewState);
        }
    }

    /** callback to notify view state changed */
    public interface SearchStateCallback {
        /**
         * @param viewState will be set to VIEW_STATE_SCAN_WIFI after
         *                  startScanAnimation ends. see {@link SearchDeviceAnimView#viewState}
         */
        void onViewStateChanged(int viewState);
    }
}
