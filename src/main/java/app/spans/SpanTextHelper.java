/*
 * Applies color, typeface, underline and click spans to words inside a string, and wires clickable
 * text into TextViews. The regex-based methods turn each word into a whole-word pattern and search
 * forward from the previous match, so words are matched in text order. spanFirstMatches and
 * spanAllRequired use plain first-occurrence lookups instead. The TextView setters format a
 * string, locate the link text, attach a ClickableSpan variant and install a movement method,
 * which the spans need in order to receive clicks.
 */
package app.spans;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaltatia.hellotp.ui.AppForegroundColorSpan;
import com.jaltatia.hellotp.ui.ColorClickableSpan;
import com.jaltatia.hellotp.ui.CustomTypefaceSpan;
import com.jaltatia.hellotp.ui.TypefaceLoader;
import com.jaltatia.hellotp.util.AppLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanTextHelper {

    private static final String TAG = "c";

    /**
     * Styles the words picked by indices; each one is searched after the previous match.
     * Without indices all words are styled in order.
     */
    public static SpannableStringBuilder spanWithIndices(Context context, SpanStyle spanStyle, String text, int[] indices, String... spans) {
        if(indices == null){
            return spanWords(context, spanStyle, text, spans);
        }
        // Empty text, no words, or a length mismatch returns null rather than an unstyled builder.
        if (TextUtils.isEmpty(text) || spans.length == 0 || indices.length != spans.length) {
            return null;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int nextIndex = 0;
        for(int i =0 ; i < indices.length ; i ++){
            // Each entry in indices must be a valid position in spans, because this lookup sits
            // outside the try and a bad index throws to the caller. For example, indices {1,0}
            // with spans {"cat","dog"} styles "dog" first, then searches for "cat" only after it.
            String span = spans[indices[i]];
            if(span == null){
                continue;
            }
            // \b anchors whole words, so "cat" does not match inside "catalog". Only parentheses
            // are escaped; any other regex metacharacter in a word keeps its regex meaning, and an
            // invalid pattern throws PatternSyntaxException, which the catch logs.
            span = "\\b" + span + "\\b";
            span = span.replaceAll("\\(", "\\\\(").replaceAll("\\)", "\\\\)");
            try {
                Matcher m = Pattern.compile(span).matcher(text);
                // find every word and attribute it with spanStyle
                if (m.find(nextIndex)) {
                    int startIndex = m.start();
                    int endIndex = m.end();
                    nextIndex = endIndex;

                    if (spanStyle.getColor() != null) {
                        // The style's color is a color resource id, resolved here to an ARGB
                        // value.
                        int color = context.getResources().getColor(spanStyle.getColor());
                        builder.setSpan(new AppForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (spanStyle.getFontPath() != null) {
                        String fontPath = spanStyle.getFontPath();
                        Typeface fontTypeface = TypefaceLoader.getTypeface(context, fontPath);
                        CustomTypefaceSpan span1 = new CustomTypefaceSpan("", fontTypeface);
                        span1.setTypefaceName(fontPath);
                        builder.setSpan(span1, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (RuntimeException e) {
                AppLog.error(TAG, e.getMessage(), e);
            }
        }
        return builder;
    }

    public static SpannableStringBuilder spanWords(Context context, SpanStyle spanStyle, String text, String... spans) {
        if (TextUtils.isEmpty(text) || spans.length == 0) {
            return null;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int nextIndex = 0;
        // Matching works as in spanWithIndices, but in argument order. For "a cat and a dog" with
        // words "a","a", the first match is 0..1, and the second, searched from offset 1, is
        // 10..11. A null word is not skipped here: concatenation turns it into the literal pattern
        // word null.
        for (String span : spans) {
            span = "\\b" + span + "\\b";
            span = span.replaceAll("\\(", "\\\\(").replaceAll("\\)", "\\\\)");
            try {
                Matcher m = Pattern.compile(span).matcher(text);
                // find every word and attribute it with spanStyle
                if (m.find(nextIndex)) {
                    int startIndex = m.start();
                    int endIndex = m.end();
                    nextIndex = endIndex;

                    if (spanStyle.getColor() != null) {
                        int color = context.getResources().getColor(spanStyle.getColor());
                        builder.setSpan(new AppForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (spanStyle.getFontPath() != null) {
                        String fontPath = spanStyle.getFontPath();
                        Typeface fontTypeface = TypefaceLoader.getTypeface(context, fontPath);
                        CustomTypefaceSpan span1 = new CustomTypefaceSpan("", fontTypeface);
                        span1.setTypefaceName(fontPath);
                        builder.setSpan(span1, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (RuntimeException e) {
                AppLog.error(TAG, e.getMessage(), e);
            }
        }
        return builder;
    }

    public static SpannableStringBuilder spanItems(Context context, SpanStyle spanStyle, String text, SpanTarget... targets){
        if (TextUtils.isEmpty(text) || targets.length == 0) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int nextIndex = 0;
        for (SpanTarget target : targets) {
            String span = target.text;
            span = "\\b" + span + "\\b";
            span = span.replaceAll("\\(", "\\\\(").replaceAll("\\)", "\\\\)");
            try {
                Matcher m = Pattern.compile(span).matcher(text);
                // find every word and attribute it with spanStyle
                if (m.find(nextIndex)) {
                    int startIndex = m.start();
                    int endIndex = m.end();
                    nextIndex = endIndex;

                    // Only the font is applied directly; the color is carried by the click span
                    // below.
                    if (spanStyle.getFontPath() != null) {
                        String fontPath = spanStyle.getFontPath();
                        Typeface fontTypeface = TypefaceLoader.getTypeface(context, fontPath);
                        CustomTypefaceSpan span1 = new CustomTypefaceSpan("", fontTypeface);
                        span1.setTypefaceName(fontPath);
                        builder.setSpan(span1, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // A target without a listener therefore gets the font but never the color.
                    if(target.data != null){
                        ColorClickableSpan cs = new ColorClickableSpan();
                        cs.setListener(target.data);
                        if (spanStyle.getColor() != null) {
                            cs.setColor(context.getResources().getColor(spanStyle.getColor()));
                        }
                        builder.setSpan(cs, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (RuntimeException e) {
                AppLog.error(TAG, e.getMessage(), e);
            }
        }
        return builder;
    }

    public static SpannableStringBuilder spanFirstMatches(Context context, SpanStyle spanStyle, String text, String... spans) {
        if (TextUtils.isEmpty(text) || spans.length == 0) {
            return null;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Each word is found independently at its first occurrence, so a repeated word styles the
        // same range twice and argument order does not matter.
        for (String span : spans) {
            try {
                // A missing word gives start -1, and setSpan then throws
                // IndexOutOfBoundsException, which is caught and logged, so that word is skipped
                // while the rest are still styled. A null word throws NullPointerException here
                // and goes to the same catch.
                int startIndex = text.indexOf(span);
                int endIndex = startIndex + span.length();

                if (spanStyle.getColor() != null) {
                    int color = context.getResources().getColor(spanStyle.getColor());
                    builder.setSpan(new AppForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (spanStyle.getFontPath() != null) {
                    String fontPath = spanStyle.getFontPath();
                    Typeface fontTypeface = TypefaceLoader.getTypeface(context, fontPath);
                    CustomTypefaceSpan span1 = new CustomTypefaceSpan("", fontTypeface);
                    span1.setTypefaceName(fontPath);
                    builder.setSpan(span1, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (RuntimeException e) {
                AppLog.error(TAG, e.getMessage(), e);
            }
        }
        return builder;
    }

    public static SpannableStringBuilder spanAllRequired(Context context, SpanStyle spanStyle, String text, String... spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < spans.length; i++) {
            String span = spans[i];
            if (span == null) {
                continue;
            }

            // There is no emptiness check and no try. Every non-null word must occur; otherwise
            // null is returned and spans already placed are dropped along with the builder. Null
            // entries are skipped.
            int startIndex = text.indexOf(span);
            if (startIndex == -1) {
                return null;
            }

            int endIndex = startIndex + span.length();
            if (spanStyle.getColor() != null) {
                int color = context.getResources().getColor(spanStyle.getColor());
                builder.setSpan(new AppForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (spanStyle.getFontPath() != null) {
                String fontPath = spanStyle.getFontPath();
                Typeface fontTypeface = TypefaceLoader.getTypeface(context, fontPath);
                CustomTypefaceSpan span1 = new CustomTypefaceSpan("", fontTypeface);
                span1.setTypefaceName(fontPath);
                builder.setSpan(span1, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public static void setLinkText(TextView tv, String formatString, String linkText, int linkColor,boolean isUnderlined, final LinkClickListener listener) {
        if(tv != null) {
            // linkText is the only format argument. If the formatted string does not contain it,
            // the fallback below makes the whole string the link.
            String str = String.format(formatString, linkText);
            SpannableString ss = new SpannableString(str);

            int startIndex = str.indexOf(linkText);
            int endIndex = str.indexOf(linkText) + linkText.length();

            if (startIndex == -1){
                startIndex = 0;
                endIndex = str.length();
            }

            // Both colors are the same, so a press shows no change; the standard
            // LinkMovementMethod installed below never sets the active flag in any case.
            ss.setSpan(new ClickableTextBuilder.StatefulClickableSpan(linkColor, linkColor, isUnderlined) {
                @Override
                public void onClick(View widget) {
                    if (listener != null){
                        listener.onLinkClick();
                    }

                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isUnderlined){
                ss.setSpan(new UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ss.setSpan(new ForegroundColorSpan(linkColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ss);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static void setBoldLinkText(Context context, TextView tv, String formatString, String linkText, int linkColor, final LinkClickListener listener, String regularTxt, int regularTxtColor) {
        if(tv != null){
            // regularTxt is passed first and linkText second, so the template's placeholders must
            // follow that order.
            String str = String.format(formatString, regularTxt, linkText);
            SpannableStringBuilder builder = new SpannableStringBuilder(str);

            // Regular text color
            int regularTxtStartIndex = str.indexOf(regularTxt);
            int regularTxtEndIndex = str.indexOf(regularTxt) + regularTxt.length();
            // An absent regularTxt of length 4 gives the range -1..3, and an empty one gives start
            // equal to end; this check rejects both, so no color span is added.
            if(regularTxtStartIndex >=0 && regularTxtStartIndex < regularTxtEndIndex) {
                builder.setSpan(new ForegroundColorSpan(regularTxtColor), regularTxtStartIndex, regularTxtEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Regular text bold
            String robotoBold = "Roboto/Roboto-Medium.ttf";
            // A fixed Roboto Medium asset path gives the regular text its heavier weight.
            Typeface fontTypeface = TypefaceLoader.getTypeface(context, robotoBold);
            CustomTypefaceSpan span1 = new CustomTypefaceSpan("", fontTypeface);
            span1.setTypefaceName(robotoBold);
            // An empty or missing regularTxt gets no bold span.
            if(regularTxtStartIndex >=0 && regularTxtStartIndex < regularTxtEndIndex) {
                builder.setSpan(span1, regularTxtStartIndex, regularTxtEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Link text color
            int startIndex = str.indexOf(linkText);
            int endIndex = str.indexOf(linkText) + linkText.length();

            // As in setLinkText, a link text missing from the formatted string makes the whole
            // string clickable, underlined and colored.
            if (startIndex == -1){
                startIndex = 0;
                endIndex = str.length();
            }
            // This is a plain ClickableSpan, so the default link drawing applies beneath the
            // explicit underline and color spans added next.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null){
                        listener.onLinkClick();
                    }

                }
                }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(linkColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(builder);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static void setClickableSpanText(Context context, TextView textView, int textResId, String linkStr, String actionStr, int normalColor, int hightlightedColor, final LinkClickListener listener1, final ActionListener listener2) {
        if (textView == null) {
            return;
        }
        // The link text becomes the first clickable part and the action text the second, always
        // underlined. Each listener may be null and is checked only at click time.
        SpannableString string = ClickableTextBuilder.getInstance().buildClickableText(context, textResId, linkStr, actionStr, true, normalColor, hightlightedColor,
                new ClickableTextBuilder.OnSpanClickListener() {

                    @Override
                    public void onFirstClick(View view) {
                        if (listener1 != null) {
                            listener1.onLinkClick();
                        }
                    }

                    @Override
                    public void onSecondClick(View view) {
                        if (listener2 != null) {
                            listener2.onActionClick();
                        }
                    }
                });
        textView.setText(string);
        textView.setClickable(true);
        // The builder's movement method is what switches a span to the highlighted color while it
        // is pressed; a plain LinkMovementMethod would deliver clicks without any color change.
        textView.setMovementMethod(ClickableTextBuilder.getInstance().createMovementMethod());
    }

    public static void setClickableSpanTextRes(Context context, TextView textView, int textResId, String linkStr, String actionStr, int colorResId, final LinkClickListener listener1, final ActionListener listener2) {
        if(context == null || textView == null){
            return;
        }
        // Both colors come from the same resource, so the pressed and normal states look the same.
        setClickableSpanText(context, textView, textResId, linkStr, actionStr, ContextCompat.getColor(context, colorResId), ContextCompat.getColor(context, colorResId), listener1, listener2);
    }

    public interface LinkClickListener {
        void onLinkClick();
    }

    public interface ActionListener {
        void onActionClick();
    }
}
