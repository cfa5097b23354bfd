/*
 * Static helpers for the camera activity list. They give a default page size and delete options
 * that remove the activity, snapshot and video together. They also check whether a clip is past
 * the three-hour limit, tell placeholder events apart, and apply a typeface span to the first
 * match of a substring.
 */
package app.util6;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import app.event2.ActivityEventItem;

import com.jaltatia.hellotp.features.activityevent.list.items.CameraClipItemViewModel;
import com.midetec.activitycenter.impl.CameraActivityOptions;

import com.jaltatia.hellotp.ui.CustomTypefaceSpan;

import noevent.NoEventPlaceHolderViewModel;

import org.joda.time.DateTime;

public class CameraActivityHelper {

    public static int getDefaultLimit() {
        return 30;
    }

    public static CameraActivityOptions defaultDeleteOptions() {
        CameraActivityOptions options = new CameraActivityOptions();
        options.setDeleteActivity(true);
        options.setDeleteSnapshot(true);
        options.setDeleteVideo(true);
        return options;
    }

    public static long getThreeHoursMillis() {
        // 3 × 60 × 60 × 1000 = 10,800,000 ms. The long literal keeps the product in long
        // arithmetic.
        return 3L * 60 * 60 * 1000L;
    }

    public static boolean isClipExpired(CameraClipItemViewModel model) {
        long now = DateTime.now().getMillis();
        // Only favourite clips can count as expired: one whose timestamp is more than three hours
        // before now returns true, and a clip that is not a favourite always returns false.
        return (model.isFavorite() && now - model.getTimestamp() > getThreeHoursMillis());
    }

    public static boolean isNotLocalEvent(ActivityEventItem activityEvent) {
        // Anything that is not a placeholder view model, null included, counts as a real event,
        // since instanceof is false for null.
        return !(activityEvent instanceof NoEventPlaceHolderViewModel);
    }

    public static SpannableStringBuilder highlightSubstringFromAsset(AssetManager am, String string, String substring) {
        Typeface tf = Typeface.createFromAsset(am,
                "Roboto/Roboto-Regular.ttf");
        return highlightSubstring(tf, string, substring);
    }

    public static SpannableStringBuilder highlightSubstring(Typeface tf, String string, String substring) {
        if (tf == null ||
                TextUtils.isEmpty(substring) || TextUtils.isEmpty(string)) {
            // Returns an empty builder, not the original text, when the typeface is null or either
            // string is null or empty.
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        int startIndex = string.indexOf(substring);
        int endIndex = startIndex + substring.length();
        // If there is no match the text comes back unstyled. For "Front door" with "door", start
        // is 6 and end is 10.
        if (startIndex == -1) {
            return spannableStringBuilder;
        }
        CustomTypefaceSpan boldSpan = new CustomTypefaceSpan("", tf);
        // Only the first occurrence is styled. EXCLUSIVE_INCLUSIVE extends the span to text
        // inserted right at its end.
        spannableStringBuilder.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }
}
