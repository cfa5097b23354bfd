/*
 * Static helpers that each take a view plus one or more values and push those values into layout
 * parameters, padding, images, text, animations, calendars, battery and time-axis widgets. The
 * class keeps no fields of its own. State that must outlive one call is kept on the view itself:
 * the rotation animator and the delayed-visibility runnable sit in view tags, and the current text
 * watcher is tracked through ListenerUtil. Image helpers load through Glide into anonymous
 * CustomViewTarget subclasses that pick a scale type before setting the drawable. Null inputs are
 * handled per helper: some are skipped, some fall back to a default, and some clear the widget.
 */
package app.bindings;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaltatia.iot.view.ipcamera.onboardingv2.CameraSSIDAdapter;
import com.jaltatia.iot.view.ipcamera.onboardingv2.CameraWifiListAdapter;
import com.jaltatia.iot.view.ipcamera.widget.scollitem.ScrollPlayRatePicker;
import com.jaltatia.iot.view.ipcamera.widget.timeaxis.ClipTimeAxisLayout;
import com.jaltatia.iot.view.ipcamera.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.iot.viewmodel.ipcamera.play.VodPlayRate;
import com.jaltatia.iot.widget.BatteryView;
import com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libbaseui.base.widget.RippleLayout;
import com.jaltatia.libbaseui.base.widget.WeekdayPickerView;
import com.jaltatia.libbaseui.base.widget.calendar.CalendarDay;
import com.jaltatia.libbaseui.base.widget.calendar.scrollCalendar.ScrollCalendar;
import com.midetec.common.utils.Utils;

import cloud.LocationUtils;

import app.logging2.AppLog;
import ui.callback.CalendarListener;
import ui.callback.DatePickerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;

/**
 * Every method is static and works only on the arguments it receives, so calls for different views
 * do not affect each other.
 */
public class BindingAdapters {

    /**
     * Acts only when the view's layout params are RelativeLayout params; under any other parent
     * the call does nothing.
     */
    public static void setAlignParentEnd(View view, boolean enable) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutParams;
            if (enable)
                 layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_END);
            else
                ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.ALIGN_PARENT_END);
        }
    }

    /**
     * Links this view's END edge to the START edge of targetId and leaves its other constraints in
     * place; a parent that is not a ConstraintLayout is left untouched.
     */
    public static void setEndToStartOf(View view, int targetId) {
        if (view.getParent() instanceof ConstraintLayout) {
            ConstraintLayout parent = (ConstraintLayout) view.getParent();
            ConstraintSet set = new ConstraintSet();
            // Cloning copies the parent's current constraints first, so applyTo changes only this
            // one connection instead of dropping every other constraint.
            set.clone(parent);
            set.connect(view.getId(), ConstraintSet.END, targetId, ConstraintSet.START);
            set.applyTo(parent);
        }
    }

    /**
     * Mirror of setEndToStartOf: links this view's START edge to the END edge of targetId, with
     * the same clone-then-apply order.
     */
    public static void setStartToEndOf(View view, int targetId) {
        if (view.getParent() instanceof ConstraintLayout) {
            ConstraintLayout parent = (ConstraintLayout) view.getParent();
            ConstraintSet set = new ConstraintSet();
            set.clone(parent);
            set.connect(view.getId(), ConstraintSet.START, targetId, ConstraintSet.END);
            set.applyTo(parent);
        }
    }

    /**
     * Sets all four margins to the same value; the layout params must already be
     * MarginLayoutParams, or the cast throws.
     */
    public static void setMargins(View view, Number margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The value is read in dp and converted to pixels once; a null margin becomes 0 px.
        int dp = LocationUtils.dpToPx(view.getContext(), margin == null ? 0F : margin.floatValue());
        params.setMargins(dp, dp, dp, dp);
    }

    /**
     * Requires RelativeLayout params, since every branch casts to them without checking.
     */
    public static void setAlignParentBottom(View view, boolean enable) {
        // When aligned to the parent bottom, the view also gets an 8 dp bottom margin; when
        // unaligned, the rule is removed and the margin drops to 6 dp.
        if (enable) {
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).bottomMargin = LocationUtils.dpToPx(view.getContext(), 8.0f);
            return;
        }
        ((RelativeLayout.LayoutParams) view.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((RelativeLayout.LayoutParams) view.getLayoutParams()).bottomMargin = LocationUtils.dpToPx(view.getContext(), 6.0f);
    }

    /**
     * Sets only the end margin, in dp converted to px; null means 0 and the other margins keep
     * their values.
     */
    public static void setMarginEnd2(View view, Number margin) {
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMarginEnd(LocationUtils.dpToPx(view.getContext(), margin == null ? 0F : margin.floatValue()));
    }

    /**
     * Start-margin counterpart of setMarginEnd2, with the same dp conversion and null-to-zero
     * rule.
     */
    public static void setMarginStart2(View view, Number margin) {
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMarginStart(LocationUtils.dpToPx(view.getContext(), margin == null ? 0F : margin.floatValue()));
    }

    /**
     * Changes only topMargin, so left, right and bottom margins stay as they are.
     */
    public static void setTopMargin(View view, Number margin) {
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = LocationUtils.dpToPx(view.getContext(), margin == null ? 0F : margin.floatValue());
    }

    /**
     * Uses the same single touch-listener slot as setClickDebounce, so whichever of the two runs
     * last replaces the other's listener.
     */
    public static void setTouchListener(View view, View.OnTouchListener onTouchListener) {
        view.setOnTouchListener(onTouchListener);
    }

    /**
     * Replaces only the bottom padding.
     */
    public static void setPaddingBottom(View view, Number padding) {
        int start = view.getPaddingStart();
        int end = view.getPaddingEnd();
        // Writing start and end through setPaddingRelative keeps right-to-left layouts correct; a
        // null padding gives 0 px at the bottom.
        view.setPaddingRelative(start, view.getPaddingTop(), end, LocationUtils.dpToPx(view.getContext(), padding == null ? 0F : padding.floatValue()));
    }

    /**
     * Replaces only the start padding, in dp converted to px, and keeps end, top and bottom as
     * they are.
     */
    public static void setPaddingStart(View view, Number padding) {
        int start = LocationUtils.dpToPx(view.getContext(), padding == null ? 0F : padding.floatValue());
        int end = view.getPaddingEnd();
        view.setPaddingRelative(start, view.getPaddingTop(), end, view.getPaddingBottom());
    }

    /**
     * Shows a cover image for the given path; the path goes through PreviewUrlResolver first, and
     * a null URL clears the image at once.
     */
    public static void setPreImageCover(ImageView imageView, String path) {
        String url = PreviewUrlResolver.resolve(path);
        AppLog.logDebugTagged("PreviewLog", "setPreImageCover-- url=" + url);
        if (url == null) {
            AppLog.logDebugTagged("PreviewLog", "");
            imageView.setImageDrawable(null);
            return;
        }

        AppLog.logDebugTagged("PreviewLog", "setPreImageCover--, Glide load start");
        // DiskCacheStrategy.ALL lets Glide keep both the downloaded source and the decoded result
        // on disk for later loads.
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(new CustomViewTarget(imageView) {
                    @Override
                    protected void onResourceCleared(Drawable drawable) {
                        AppLog.logDebugTagged("PreviewLog", "setPreImageCover--, Glide onResourceCleared");
                    }

                    // A failed load only logs, so whatever drawable the view already held stays on
                    // screen.
                    @Override
                    public void onLoadFailed(Drawable drawable) {
                        AppLog.logDebugTagged("PreviewLog", "setPreImageCover--, Glide onLoadFailed");
                    }

                    @Override
                    public void onResourceReady(Object o, Transition transition) {
                        showDrawable((Drawable) o, transition);
                    }

                    // Ignores the transition and swaps the drawable in directly, stretched to fill
                    // the view with FIT_XY.
                    public void showDrawable(Drawable drawable, Transition transition) {
                        AppLog.logDebugTagged("PreviewLog", "setPreImageCover--, Glide onResourceReady");
                        ((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
                        ((ImageView)view).setImageDrawable(drawable);
                    }
                });
    }


    /**
     * Like setPreImageCover, but nothing is cached on disk and a placeholder is shown on failure;
     * userCache controls only the memory cache.
     */
    public static void setPreImageUrl(ImageView imageView, String path, boolean userCache) {
        String url = PreviewUrlResolver.resolve(path);
        AppLog.logDebugTagged("PreviewLog", "setPreImageUrl--, userCache=" + userCache + "--url=" + url);
        // With no resolvable URL, the bundled default cover is shown centred without stretching,
        // and no request is made.
        if (url == null) {
            AppLog.logDebugTagged("PreviewLog", "setPreImageUrl--, userCache=" + userCache + "--url is null");
            imageView.setImageResource(R.mipmap.camera_preview_default_cover);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return;
        }
        // The error option hands a fallback drawable to onLoadFailed below; onResourceCleared uses
        // the same resource id.
        RequestOptions options = new RequestOptions()
                .error(2131236090);
        // Disk caching is off for every request, and the memory cache is skipped when userCache is
        // false: userCache false gives skipMemoryCache(true).
        RequestOptions baseRequestOptions = options.diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(!userCache);
        Glide.with(imageView)
                .load(url)
                .apply(baseRequestOptions)
                .into(new CustomViewTarget(imageView) {
                    // When Glide clears the target, the view falls back to the same fallback
                    // resource shown centred, not to a blank image.
                    @Override
                    protected void onResourceCleared(Drawable drawable) {
                        ((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        ((ImageView)view).setImageResource(2131236090);
                        AppLog.logDebugTagged("PreviewLog", "setPreImageUrl--, Glide  onResourceCleared");
                    }

                    // The drawable given here comes from the error option above; it is shown with
                    // CENTER_INSIDE so it is not stretched the way a loaded preview is.
                    @Override
                    public void onLoadFailed(Drawable drawable) {
                        ((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        ((ImageView)view).setImageDrawable(drawable);
                        AppLog.logDebugTagged("PreviewLog", "setPreImageUrl--, Glide  onLoadFailed");
                    }

                    @Override
                    public void onResourceReady(Object o, Transition transition) {
                        showDrawable((Drawable) o, transition);
                    }

                    public void showDrawable(Drawable drawable, Transition transition) {
                        ((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
                        ((ImageView)view).setImageDrawable(drawable);
                        AppLog.logDebugTagged("PreviewLog", "setPreImageUrl--, Glide  onResourceReady");
                    }
                });
    }

    /**
     * A null source leaves the current image as it is.
     */
    public static void setImageSource(ImageView imageView, Object source) {
        if (source == null)
            return;
        // A Bitmap is shown directly and stretched with FIT_XY, with no Glide request.
        if (source instanceof Bitmap) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap((Bitmap) source);
        } else {
            // Any other source type is passed to Glide with both memory and disk caching off, so
            // every call loads fresh.
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(2131232537);
            // The options are applied to this request only.
            Glide.with(imageView)
                    .load(source)
                    .apply(options)
                    .into(new CustomViewTarget(imageView) {
                              @Override
                              public void onResourceReady(Object o, Transition transition) {
                                  showDrawable((Drawable) o, transition);
                              }

                              // Left empty: a cleared request keeps whatever the view last showed.
                              @Override
                              protected void onResourceCleared(Drawable drawable) {
                              }

                              @Override
                              public void onLoadFailed(Drawable drawable) {
                                  ((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                  ((ImageView)view).setImageDrawable(drawable);
                              }

                              public void showDrawable(Drawable drawable, Transition transition) {
                                  ((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
                                  ((ImageView)view).setImageDrawable(drawable);
                              }
                          }
                    );
        }
    }

    /**
     * Plain pass-through to ImageView.setImageResource, taking the resource id as it is.
     */
    public static void setImageResource2(ImageView imageView, int res) {
        imageView.setImageResource(res);
    }

    /**
     * A null RecyclerView is ignored; otherwise its adapter must be a CameraSSIDAdapter, because
     * the cast is unchecked.
     */
    public static void setSsidList(RecyclerView recyclerView, List ssids) {
        if (recyclerView == null) {
            return;
        }
        ((CameraSSIDAdapter)recyclerView.getAdapter()).setSsids(ssids);
    }

    public static void setTextColor(TextView textView, int color) {
        textView.setTextColor(color);
    }

    /**
     * Unit 2 is TypedValue.COMPLEX_UNIT_SP, so size is read as scaled pixels that follow the
     * user's font-size setting.
     */
    public static void setTextSize(TextView textView, float size) {
        textView.setTextSize(2, size);
    }

    /**
     * Builds one TextWatcher that forwards to each optional callback that is not null, then makes
     * sure only the newest such watcher stays attached to the view.
     */
    public static void setTextWatcher(final DrawableEditText textView, final TextViewBindingAdapter.BeforeTextChanged beforeChanged, final TextViewBindingAdapter.OnTextChanged onChanged, final TextViewBindingAdapter.AfterTextChanged afterChanged, final InverseBindingListener textAttrChanged) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (beforeChanged != null) {
                    beforeChanged.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onChanged != null) {
                    onChanged.onTextChanged(s, start, before, count);
                }
                // Notifying the inverse-binding listener on every change lets a two-way bound
                // value read the new text.
                if (textAttrChanged != null) {
                    textAttrChanged.onChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (afterChanged != null) {
                    afterChanged.afterTextChanged(s);
                }
            }

        };

        // trackListener returns the watcher previously registered on this view, if any.
        TextWatcher oldValue = ListenerUtil.trackListener(textView, textWatcher, com.midetec.R.id.textWatcher);
        // Removing the watcher from an earlier call keeps repeated bindings from stacking watchers
        // that would each fire every callback again.
        if (oldValue != null) {
            textView.removeTextWatcher(oldValue);
        }
        textView.addTextWatcher(textWatcher);
    }

    /**
     * A null view is ignored, and a null text or null current text counts as the empty string.
     */
    public static void setTextIfDifferent(DrawableEditText view, String text) {
        if (view != null) {
            String origText = view.getText() == null ? "" : view.getText().toString();
            if (text == null) {
                text = "";
            }
            // setText runs only when the text really changes; skipping it avoids resetting the
            // cursor and firing the text watchers again for an unchanged value.
            if (!origText.equals(text)) {
                view.setText(text);
            }
        }
    }

    /**
     * Only Boolean.TRUE shows the loading view; both null and false hide it.
     */
    public static void setLoading(CameraLoadingView view, Boolean show) {
        if (show != null && show.booleanValue()) {
            view.show();
        } else {
            view.hide();
        }
    }

    /**
     * A null picker is ignored; otherwise the day value is passed through unchanged.
     */
    public static void setWeekDay(WeekdayPickerView view, int weekDay) {
        if (view != null) {
            view.setWeekDay(weekDay);
        }
    }

    public static void startAnimation(View view, Animation anim) {
        view.startAnimation(anim);
    }

    /**
     * Passes the position straight to the time axis, which does the scrolling.
     */
    public static void setScrollToTime(TimeAxisLayout timeAxisLayout, int scrollPosition) {
        timeAxisLayout.scrollToTime(scrollPosition);
    }

    public static void setCurrentTime(TimeAxisLayout timeAxisLayout, int currentTime) {
        timeAxisLayout.setCurrentTime(currentTime);
    }

    /**
     * Needs a list of at least 17 entries, each an ArrayList or null; a null or empty list clears
     * every marked area.
     */
    public static void setDetectedAreas(TimeAxisLayout timeAxisLayout, List detectedAreas) {
        if (detectedAreas != null && !detectedAreas.isEmpty()) {
            try {
                // Each index holds the event times of one detection type, in the order set below.
                ArrayList areaArrayList1 = (ArrayList) detectedAreas.get(0);
                ArrayList areaArrayList2 = (ArrayList) detectedAreas.get(1);
                ArrayList areaArrayList3 = (ArrayList) detectedAreas.get(2);
                ArrayList babayDrynessDetectTimes = (ArrayList) detectedAreas.get(3);
                ArrayList tamperDetectTimes = (ArrayList) detectedAreas.get(4);
                ArrayList areaArrayList4 = (ArrayList) detectedAreas.get(5);
                ArrayList areaArrayList5 = (ArrayList) detectedAreas.get(6);
                ArrayList areaArrayList6 = (ArrayList) detectedAreas.get(7);
                ArrayList areaArrayList7 = (ArrayList) detectedAreas.get(8);
                ArrayList areaArrayList8 = (ArrayList) detectedAreas.get(9);
                ArrayList alarmDetectTimes = (ArrayList) detectedAreas.get(10);
                ArrayList areaArrayList9 = (ArrayList) detectedAreas.get(11);
                ArrayList areaArrayList10 = (ArrayList) detectedAreas.get(12);
                ArrayList areaArrayList11 = (ArrayList) detectedAreas.get(13);
                ArrayList areaArrayList12 = (ArrayList) detectedAreas.get(14);
                ArrayList areaArrayList13 = (ArrayList) detectedAreas.get(15);
                ArrayList breakInDetectTimes = (ArrayList) detectedAreas.get(16);
                // All detection areas are cleared before the new ones are set, so a type whose
                // entry is null ends up with no marks instead of keeping old ones.
                timeAxisLayout.clearDetectedAreas();
                if (areaArrayList1 != null) {
                    timeAxisLayout.setBabyCryDetectTimes(areaArrayList1);
                }
                if (areaArrayList2 != null) {
                    timeAxisLayout.setPersonDetectTimes(areaArrayList2);
                }
                if (areaArrayList3 != null) {
                    timeAxisLayout.setAreaIntrusionDetectTimes(areaArrayList3);
                }
                if (babayDrynessDetectTimes != null) {
                    // Index 3 goes to the line-crossing setter, and index 10 goes to the glass
                    // setter below; the variable names do not follow the setters they feed.
                    timeAxisLayout.setLineCrossingDetectTimes(babayDrynessDetectTimes);
                }
                if (tamperDetectTimes != null) {
                    timeAxisLayout.setCameraTamperDetectTimes(tamperDetectTimes);
                }
                if (areaArrayList4 != null) {
                    timeAxisLayout.setMotionDetectTimesV2(areaArrayList4);
                }
                if (areaArrayList5 != null) {
                    timeAxisLayout.setVehicleDetectTimes(areaArrayList5);
                }
                if (areaArrayList6 != null) {
                    timeAxisLayout.setPetDetectTimes(areaArrayList6);
                }
                if (areaArrayList7 != null) {
                    timeAxisLayout.setBarkDetectTimes(areaArrayList7);
                }
                if (areaArrayList8 != null) {
                    timeAxisLayout.setMeowDetectTimes(areaArrayList8);
                }
                if (alarmDetectTimes != null) {
                    timeAxisLayout.setGlassDetectTimes(alarmDetectTimes);
                }
                if (areaArrayList9 != null) {
                    timeAxisLayout.setSmokeDetectTimes(areaArrayList9);
                }
                if (areaArrayList10 != null) {
                    timeAxisLayout.setPackageDeliverTimes(areaArrayList10);
                }
                if (areaArrayList11 != null) {
                    timeAxisLayout.setPackagePickupTimes(areaArrayList11);
                }
                if (areaArrayList12 != null) {
                    timeAxisLayout.setMissRingEventTimes(areaArrayList12);
                }
                if (areaArrayList13 != null) {
                    timeAxisLayout.setRingEventTimes(areaArrayList13);
                }
                if (breakInDetectTimes != null) {
                    timeAxisLayout.setAntiTheftTimes(breakInDetectTimes);
                }
            } catch (Exception e) {
                // Any failure, such as a list shorter than 17 entries or an entry that is not an
                // ArrayList, ends in a fully cleared axis rather than one left half updated.
                e.printStackTrace();
                AppLog.logDebugTagged("playback", "timeAxisDetectedArea=" + e.getMessage());
                timeAxisLayout.clearDetectedAreas();
            }
        } else {
            timeAxisLayout.clearDetectedAreas();
        }
    }

    public static void setEnableZoom(TimeAxisLayout timeAxisLayout, boolean enable) {
        timeAxisLayout.setEnableZoom(enable);
    }

    /**
     * Does nothing when isOrientationPortrait is TRUE; null or false lets the fade run.
     */
    public static void animateFade(final ViewGroup view, final boolean fade, final Boolean isOrientationPortrait) {
        if (isOrientationPortrait != null && isOrientationPortrait.booleanValue())
            return;
        Animation fadeAnim;
        // Gives the view a Boolean tag only if it has none yet, so an existing tag is never
        // overwritten.
        if (view.getTag() == null) {
            view.setTag(true);
        }
        // fade true fades from 0.1 to 1.0 alpha over 300 ms, and false fades the other way; with
        // no fillAfter, the view shows its own alpha again once the run ends.
        if (fade) {
            fadeAnim = new AlphaAnimation(0.1f, 1.0f);
            fadeAnim.setDuration(300L);
            view.startAnimation(fadeAnim);
        } else {
            fadeAnim = new AlphaAnimation(1.0f, 0.1f);
            fadeAnim.setDuration(300L);
            view.startAnimation(fadeAnim);
        }
    }

    public static void setOnTimeChangedListener(TimeAxisLayout timeAxisLayout, TimeAxisLayout.TimeAxisCallback iOnTimeChangedListener) {
        timeAxisLayout.setIOnTimeChangedListener(iOnTimeChangedListener);
    }

    /**
     * Scales the view down toward the bottom-left corner of its parent, or clears that scale,
     * depending on animate.
     */
    public static void animateScale(final ViewGroup view, final Boolean animate, final Boolean multiScreen) {
        float scale;
        // The multi-screen flag is passed on to a VideoSurfaceViewLayout even when animate is
        // null, so this part runs on every call.
        if (null != multiScreen && view instanceof VideoSurfaceViewLayout) {
            ((VideoSurfaceViewLayout) view).setMultiScreen(multiScreen);
        }
        // The target size is 45 % of the original in multi-screen mode and 30 % otherwise,
        // including when multiScreen is null.
        if (null != multiScreen && multiScreen) {
            scale = 0.45F;
        }else {
            scale = 0.3F;
        }

        if (null == animate) return;
        if (animate) {
            // The pivot is at x = 0 and y = 1.0 of the parent, its bottom-left corner, and
            // fillAfter keeps the shrunken size after the one-second animation.
            ScaleAnimation animation = new ScaleAnimation(1.0F, scale, 1.0F, scale, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
            animation.setDuration(1000L);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        } else {
            // Clearing the animation removes the kept scale, so the view returns to full size.
            view.clearAnimation();
        }
    }

    /**
     * The pair's first item holds the record times and its second item holds the motion-detect
     * times; a null pair sends null for both.
     */
    public static void setTimelineData(TimeAxisLayout timeAxisLayout, Pair timelineData) {
        ArrayList first = null;
        ArrayList second = null;
        if (timelineData != null) {
            first = (ArrayList) timelineData.first;
            second = (ArrayList) timelineData.second;
        }
        // The status is set and old data cleared before either list is added, so the new data
        // never mixes with the previous timeline.
        timeAxisLayout.setStatus(TimeAxisLayout.Status.DATA);
        timeAxisLayout.clearTimelineData();
        timeAxisLayout.setMotionDetectTimes(second);
        timeAxisLayout.setRecordTimes(first);
    }

    /**
     * A null disabled flag leaves both enabled state and alpha as they are; otherwise both are set
     * together.
     */
    public static void setEnabledAlpha(final View view, final Boolean disabled, Float disabledAlpha) {
        if (disabled == null)
            return;
        view.setEnabled(!disabled);
        if (disabledAlpha == null) {
            disabledAlpha = 0.4F;
        }
        // Enabled views are fully opaque, and disabled ones use disabledAlpha or 0.4 when it is
        // null: disabled true with a null alpha gives alpha 0.4.
        view.setAlpha(!disabled ? 1.0F : disabledAlpha);
    }

    public static void setZoomRatio(TimeAxisLayout timeAxisLayout, float ratio) {
        timeAxisLayout.setZoomRatio(ratio);
    }

    /**
     * Expects getText() to be non-null and returns its current content as a String.
     */
    public static String getTextString(DrawableEditText view) {
        return view.getText().toString();
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the view gives up its layout space.
     */
    public static void setVisible(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void setMonthDateClickListener(ScrollCalendar scrollCalendar, DatePickerListener listener) {
        scrollCalendar.setMonthDateClickListener(listener);
    }

    /**
     * A null date is ignored, so the calendar keeps whatever date it already had.
     */
    public static void setCurrentDate(ScrollCalendar scrollCalendar, CalendarDay currentDate) {
        if(currentDate != null) scrollCalendar.setCurrentDate(currentDate);
    }

    public static void setCalendarDate(ScrollCalendar scrollCalendar, Calendar date) {
        if(date != null) scrollCalendar.setCalendarDate(date);
    }

    /**
     * An empty list is turned into null, so the calendar sees a single "no marks" value for both
     * the empty and the null case.
     */
    public static void setMarkDays(ScrollCalendar calendar, List markDays) {
        if (markDays != null && !markDays.isEmpty()) {
            calendar.setMarkDays(markDays);
        }else {
            calendar.setMarkDays(null);
        }
    }

    /**
     * A null day leaves the current selection unchanged.
     */
    public static void setSelectedDay(ScrollCalendar calendar, CalendarDay selectedDay) {
        if(selectedDay != null) calendar.setSelectedDay(selectedDay);
    }

    public static void setSelectMonth(ScrollCalendar calendar, CalendarDay selectedDay) {
        if(selectedDay != null) calendar.setSelectMonth(selectedDay);
    }

    public static void setOnMonthSelectedListener(ScrollCalendar calendar, CalendarListener calendarListener) {
        calendar.setOnMonthSelectedListener(calendarListener);
    }

    public static void setItemClickListener(ScrollPlayRatePicker scrollPlayRatePicker,
                                            ScrollPlayRatePicker.OnRateSelectedListener itemClickListener) {
        scrollPlayRatePicker.setItemClickListener(itemClickListener);
    }

    /**
     * Same alpha rule as setEnabledAlpha, but the view's enabled state is left alone, so a dimmed
     * view still takes input.
     */
    public static void setAlphaForState(View view, Boolean disabledState, Float disabledAlpha) {
        if (disabledState == null) return;

        if (disabledAlpha == null) {
            disabledAlpha = 0.4F;
        }
        view.setAlpha(!disabledState ? 1.0F : disabledAlpha);
    }


    /**
     * true starts the ripple and false stops it, with no extra state kept here.
     */
    public static void setRippleEnabled(RippleLayout rippleLayout, boolean enabled) {
        if (enabled) {
            rippleLayout.startRipple();
        } else {
            rippleLayout.stopRipple();
        }
    }

    /**
     * clear takes priority: it empties the selection and ignores rate; with clear false, a null
     * rate keeps the current selection.
     */
    public static void setPlayRate(
            ScrollPlayRatePicker picker,
            boolean clear,
            VodPlayRate rate
    ) {
        if (clear) {
            picker.clearSelection();
            return;
        }
        if (rate != null) {
            picker.selectRate(rate);
        }
    }

    /**
     * One animator per view is stored under the R.id.rotationAnimator tag, so later calls reuse it
     * instead of creating competing animators.
     */
    public static void setRotating(View view, boolean isRotating) {
        ObjectAnimator animator = (ObjectAnimator) view.getTag(R.id.rotationAnimator);
        if (animator == null) {
            // A stop request on a view that never rotated returns early and creates no animator.
            if (!isRotating) return;
            animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
            view.setTag(R.id.rotationAnimator, animator);
        }

        if (isRotating) {
            // Each start sets a linear, endlessly repeating turn of 0° to 360° lasting 600 ms per
            // turn.
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(600);
            animator.start();
        } else {
            // end() jumps to the final 360°, which looks the same as 0°, so the view stops
            // upright.
            animator.end();
        }
    }

    /**
     * A null flag changes nothing, true installs a debouncing touch listener, and false removes
     * any touch listener on the view, including one set through setTouchListener.
     */
    public static void setClickDebounce(View view, Boolean enabled, Long clickDebounce) {
        if (enabled == null) return;
        if (enabled) {
            // Consumes a touch-down that follows the previous accepted one within the debounce interval.
            view.setOnTouchListener(new View.OnTouchListener() {

                long lastClickTime = 0;
                // Each listener instance keeps its own interval and last-accepted time; 500 ms is
                // the default given to the helper when clickDebounce is null.
                long debounce = (Long) Utils.valueOrDefault(clickDebounce, 500L);

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        long currentTime = System.currentTimeMillis();
                        // Returning true consumes the touch-down and blocks the click; a blocked
                        // touch does not update lastClickTime. With 500 ms, presses at 1000, 1300
                        // and 1600 ms are accepted, blocked (300 < 500) and accepted (600 ≥ 500).
                        if (currentTime - lastClickTime < debounce) {
                            return true;
                        } else {
                            lastClickTime = currentTime;
                            return false;
                        }
                    }
                    return false;
                }
            });
        } else {
            view.setOnTouchListener(null);
        }
    }

    public static void setLevel(BatteryView view, int level) { view.setLevel(level); }

    public static void setState(BatteryView view, int state) { view.setState(state); }

    public static void setBatteryText(BatteryView view, String text) { view.setText(text); }

    /**
     * A null RecyclerView is ignored; otherwise its adapter must be a CameraWifiListAdapter,
     * because the cast is unchecked.
     */
    public static void setWifiList(RecyclerView recyclerView, List wifiList, boolean showSignal) {
        if (recyclerView == null) return;
        CameraWifiListAdapter adapter = (CameraWifiListAdapter) recyclerView.getAdapter();
        // showSignal is set before the items are handed over, so it is already in place when the
        // new list arrives.
        adapter.setShowSignal(showSignal);
        adapter.setItems(wifiList);
    }

    public static void setClipTimeRange(ClipTimeAxisLayout view, Integer start, Integer end) {
        view.setClipTimeRange(start, end);
    }

    public static void setCursorTime(ClipTimeAxisLayout view, int time, String text, boolean isFullDayMode) {
        view.setCursorTime(time, text, isFullDayMode);
    }

    /**
     * Showing is delayed by 100 ms, and hiding is immediate and cancels a pending show; true then
     * false within 100 ms leaves the animation hidden.
     */
    public static void setVisibleDelayed(LottieAnimationView lottieAnimationView, Boolean visible) {
        if (BooleanUtils.isTrue(visible)) {
            Object animationRunnable = lottieAnimationView.getTag(R.id.delayRunnable);
            if (animationRunnable == null) {
                // The runnable is created once and kept in the R.id.delayRunnable tag, so the same
                // instance can later be passed to removeCallbacks.
                animationRunnable = (Runnable) () -> lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.setTag(R.id.delayRunnable, animationRunnable);
            }
            lottieAnimationView.postDelayed((Runnable) animationRunnable, 100);
        } else {
            Object lastAnimationRunnable = lottieAnimationView.getTag(R.id.delayRunnable);
            if (lastAnimationRunnable != null) {
                lottieAnimationView.removeCallbacks((Runnable) lastAnimationRunnable);
            }
            // Both null and false take this branch, since only BooleanUtils.isTrue opens the
            // delayed-show path.
            lottieAnimationView.setVisibility(View.GONE);
        }
    }

    /**
     * Null inputs fall back to false for the flag, 1 for the start hour and 0 for the end hour
     * before the values reach the time axis.
     */
    public static void setExitDst(TimeAxisLayout timeAxisLayout,
            Boolean exitDst,
            Integer startHour,
            Integer endHour) {
        boolean dst = exitDst != null ? exitDst : false;
        int start = startHour != null ? startHour : 1;
        int end = endHour != null ? endHour : 0;
        timeAxisLayout.setExitDst(dst, start, end);
    }
}
