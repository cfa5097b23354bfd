/*
 * Builds text in which two substrings of a formatted string resource become clickable spans, and
 * supplies a movement method that shows those spans in a pressed color while touched.
 * buildClickableText places StatefulClickableSpan instances on the text. The TextView must also
 * get createMovementMethod, whose LinkTouchMovementMethod finds the span under each touch, toggles
 * its active flag and the selection, and passes the release to LinkMovementMethod so the span's
 * onClick runs. The only state kept across events is the span being pressed, held per
 * movement-method instance.
 */
package app.spans;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableTextBuilder {
    /**
     * The single instance is created when this holder class is first initialized, which happens on
     * the first getInstance call; JVM class initialization makes that creation run once even
     * across threads.
     */
    private abstract static class InstanceHolder {
        private static final ClickableTextBuilder instance = new ClickableTextBuilder();

        static ClickableTextBuilder get() {
            return instance;
        }
    }

    public static ClickableTextBuilder getInstance() {
        return InstanceHolder.get();
    }

    public static interface OnSpanClickListener {
        void onFirstClick(View view);

        void onSecondClick(View view);
    }

    /**
     * Subclasses supply onClick. The active flag picks which of the two colors updateDrawState
     * paints, and LinkTouchMovementMethod is what sets it during a press.
     */
    public abstract static class StatefulClickableSpan extends ClickableSpan {
        private int normalColor;
        private int pressedColor;
        private boolean underlined;
        private boolean active;

        /**
         * 
         * @param normalColor
         *            the color in normal state
         * @param pressedColor
         *            the color when touched
         * @param underlined
         *            underlined or not
         */
        public StatefulClickableSpan(int normalColor, int pressedColor, boolean underlined) {
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
            this.underlined = underlined;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base call applies the default link color and underline first, so the two lines
            // after it override both.
            super.updateDrawState(ds);
            ds.setColor(active ? pressedColor : normalColor);
            ds.setUnderlineText(underlined);
        }

    }

    /**
     * This is an inner class, not a static one, so it can only be created through a builder
     * instance, as createMovementMethod does. activeSpan remembers the span pressed on ACTION_DOWN
     * until the gesture ends or leaves it.
     */
    public class LinkTouchMovementMethod extends LinkMovementMethod {
        private StatefulClickableSpan activeSpan;

        public StatefulClickableSpan findSpanAt(TextView widget, Spannable spannable, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Touch coordinates are relative to the view, so removing padding and adding scroll
            // maps them into layout space; for example, x=50 with 10px left padding and scrollX 30
            // gives 70.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-length range returns every span covering off; if several overlap, the first
            // one returned wins.
            StatefulClickableSpan[] links = spannable.getSpans(off, off, StatefulClickableSpan.class);
            if (links.length > 0) {
                return links[0];
            }
            return null;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // On press, the span under the finger turns to its pressed color and its range is
            // selected; a touch outside any span leaves activeSpan null.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                StatefulClickableSpan span = findSpanAt(widget, buffer, event);
                activeSpan = span;
                if (activeSpan != null) {
                    activeSpan.setActive(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(activeSpan), buffer.getSpanEnd(activeSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                StatefulClickableSpan span = findSpanAt(widget, buffer, event);
                // Sliding off the pressed span, onto plain text or another span, cancels the press
                // so that a later release does not click.
                if (activeSpan != null && span != activeSpan) {
                    activeSpan.setActive(false);
                    activeSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // Release of a pressed span lets the default handling deliver the click
                if (activeSpan != null) {
                    activeSpan.setActive(false);
                    super.onTouchEvent(widget, buffer, event);
                }
                activeSpan = null;
                Selection.removeSelection(buffer);
            }

            // Every event is reported as handled, including touches outside any span.
            return true;
        }

    }

    public LinkMovementMethod createMovementMethod() {
        return new LinkTouchMovementMethod();
    }

    /**
     * Formats the string resource with both texts and makes each of them clickable
     */
    public SpannableString buildClickableText(Context context, int formatStringRes, String firstStr, String secondStr, boolean underlined, int normalColor, int pressedColor,
                                              final OnSpanClickListener listener) {
        // Both texts are located by their first occurrence in the formatted string, so if one also
        // appears earlier in the template the span lands there. A text that is not present gives
        // -1, and setSpan then throws.
        String str = context.getString(formatStringRes, firstStr, secondStr);
        int firstStart = str.indexOf(firstStr);
        int firstEnd = firstStart + firstStr.length();

        int secondStart = str.indexOf(secondStr);
        int secondEnd = secondStart + secondStr.length();

        SpannableString ss = new SpannableString(str);
        if (listener != null) {
            ss.setSpan(new StatefulClickableSpan(normalColor, pressedColor, underlined) {
                @Override
                public void onClick(View widget) {
                    listener.onFirstClick(widget);
                }
            }, firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new StatefulClickableSpan(normalColor, pressedColor, underlined) {
                @Override
                public void onClick(View widget) {
                    listener.onSecondClick(widget);
                }
            }, secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Without a listener nothing is clickable and no colors apply; only underlines are
            // added, and only when requested.
            if (underlined) {
                ss.setSpan(new UnderlineSpan(), firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new UnderlineSpan(), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }
}
