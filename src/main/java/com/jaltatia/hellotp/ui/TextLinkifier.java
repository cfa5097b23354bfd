/*
 * Rules are kept in the order added; linkify copies the text and marks each rule's matches with a
 * LinkSpan, and linkifyView installs the result on a TextView. Each LinkSpan keeps its rule,
 * reading the style when drawn and the listener when clicked, which gets the clicked text.
 */
package com.jaltatia.hellotp.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Find and take action on selected hyperlinks in text. Uses regex to identify patterns to hyperlink-ify
 * then highlights actions using ClickableSpans
 */
public class TextLinkifier {
    ArrayList<LinkSpec> rules = new ArrayList<>();

    /**
     * Returns this for chaining; overlapping matches from different rules each get their own span.
     */
    public TextLinkifier addRule(Pattern pattern, LinkStyle style, LinkClickListener onLinkClickHander) {
        rules.add(new LinkSpec(pattern, style, onLinkClickHander));
        return this;
    }

    public TextLinkifier addLink(Pattern pattern, int linkColor, LinkClickListener onLinkClickHandler) {
        addRule(pattern, new LinkStyle(linkColor) {
            @Override
            void applyStyle(TextPaint drawState) {
                // Sets linkColor, not the text color, because LinkSpan calls the base
                // updateDrawState afterwards, which copies linkColor into the paint color.
                drawState.linkColor = this.color;
            }
        }, onLinkClickHandler);
        return this;
    }

    public SpannableStringBuilder linkify(CharSequence text) {
        SpannableStringBuilder linkified = new SpannableStringBuilder(text);

        for (LinkSpec spec: rules) {
            // Spans leave the characters unchanged, so match positions stay valid; e.g. pattern
            // \d+ on "call 555 now" marks 5 to 8.
            final Matcher matcher = spec.pattern.matcher(linkified);
            while (matcher.find()) {
                final int start = matcher.start();
                final int end = matcher.end();
                linkified.setSpan(new LinkSpan(spec), start, end, 0);
            }
        }

        return linkified;
    }

    public void linkifyView(TextView textView) {
        textView.setText(linkify(textView.getText()));
        // Needed so taps on the text reach ClickableSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public class LinkSpan extends ClickableSpan {
        LinkSpec spec;
        public LinkSpan(LinkSpec spec) {super(); this.spec = spec; }

        @Override
        public void onClick(View widget) {
            final LinkClickListener listener = spec.listener;
            if (listener != null) {
                final TextView textView = (TextView) widget;
                Spanned body = (Spanned) textView.getText();
                // Rebuilds the text from the span's current bounds, so the example span 5 to 8
                // yields "555".
                final CharSequence clickedText = body.subSequence(body.getSpanStart(this), body.getSpanEnd(this));
                listener.onLinkClicked(clickedText.toString());
            }
            widget.invalidate();
        }

        @Override
        public void updateDrawState(TextPaint drawState) {
            LinkStyle style = spec.style;
            if (style != null) {
                style.applyStyle(drawState);
            }
            // With a null style the base call uses the paint's existing link color.
            super.updateDrawState(drawState);
        }
    }

    public class LinkSpec {
        public  Pattern pattern;
        public LinkStyle style;
        public LinkClickListener listener;

        public LinkSpec(Pattern pattern, LinkStyle style, LinkClickListener listener) {
            this.pattern = pattern;
            this.style = style;
            this.listener = listener;
        }
    }

    public abstract static class LinkStyle {
        public int color;

        public LinkStyle() {
            super();
        }

        public LinkStyle(int color) {
            this.color = color;
        }

        abstract void applyStyle(TextPaint drawState);
    }

    public interface LinkClickListener {
        void onLinkClicked(String text);
    }
}
