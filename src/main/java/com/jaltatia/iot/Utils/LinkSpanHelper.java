/*
 * Builds SpannableStrings in which one or two substrings of a formatted string resource become
 * tappable links, and supplies the touch handling those links need. Each builder finds the link
 * range, then attaches a PressableLinkSpan whose onClick forwards to an OnLinkClickListener, or
 * only an underline when no listener is given. A TextView showing the result should use
 * getLinkMovementMethod: its SpanTouchMovementMethod sets the span's pressed flag and selection
 * while a finger is on it, and lets LinkMovementMethod deliver the click on release. One shared
 * instance is reached through getInstance.
 */
package com.jaltatia.iot.Utils;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LinkSpanHelper {
	/**
	 * The holder class is initialised by the JVM on first use, so the instance is created lazily
	 * and only once.
	 */
	public static LinkSpanHelper getInstance() {
		return SingletonHolder.getInstance();
	}

	private static abstract class SingletonHolder {
		private static final LinkSpanHelper INSTANCE = new LinkSpanHelper();

		static LinkSpanHelper getInstance() {
			return INSTANCE;
		}
	}

	/**
	 * Non-static inner class, so it is created through a LinkSpanHelper instance;
	 * getLinkMovementMethod returns a new one on each call, so each TextView given its own
	 * instance tracks its own pressedSpan.
	 */
	public class SpanTouchMovementMethod extends LinkMovementMethod {
		/**
		 * Span pressed at ACTION_DOWN; null when nothing is pressed or the finger has slid off it.
		 */
		private PressableLinkSpan pressedSpan;

		/**
		 * Touch coordinates are view-relative, so padding is subtracted and scroll added to reach
		 * layout coordinates; the line at that height and the nearest character offset on it are
		 * then looked up. Returns the first PressableLinkSpan at that offset, or null.
		 */
		public PressableLinkSpan findPressedSpan(TextView widget, Spannable buffer, MotionEvent event) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			// Account for the view's scroll offset
			x += widget.getScrollX();
			y += widget.getScrollY();

			final Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			PressableLinkSpan[] spans =
					buffer.getSpans(off, off, PressableLinkSpan.class);
			PressableLinkSpan touchSpan = null;

			if (spans.length > 0) {
				touchSpan = spans[0];
			}

			return touchSpan;
		}

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
			PressableLinkSpan touchSpan;

			// Only ACTION_DOWN sets pressedSpan, marking it pressed and selecting its text; super
			// is not called for this action.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touchSpan = findPressedSpan(widget, buffer, event);
				pressedSpan = touchSpan;

				if (pressedSpan != null) {
					pressedSpan.setPressed(true);
					Selection.setSelection(buffer,
							buffer.getSpanStart(pressedSpan),
							buffer.getSpanEnd(pressedSpan));
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				touchSpan = findPressedSpan(widget, buffer, event);

				// Sliding onto other text or another span releases the pressed span for the rest
				// of the gesture; moving back does not press it again, because pressedSpan is set
				// only on ACTION_DOWN.
				if ((pressedSpan != null && touchSpan != pressedSpan)) {
					pressedSpan.setPressed(false);
					pressedSpan = null;
					Selection.removeSelection(buffer);
				}
			} else {
				// Any other action, such as ACTION_UP or ACTION_CANCEL, ends the gesture. The
				// event reaches LinkMovementMethod, which runs the span's onClick on ACTION_UP,
				// only while a span is still pressed, so a release after sliding off clicks
				// nothing.
				if (pressedSpan != null) {
					pressedSpan.setPressed(false);
					super.onTouchEvent(widget, buffer, event);
				}
				pressedSpan = null;
				Selection.removeSelection(buffer);
			}
			// Every touch is reported as handled, including touches that miss all links.
			return true;
		}
	}

	/**
	 * ClickableSpan whose drawn color follows a pressed flag set by SpanTouchMovementMethod.
	 */
	public static abstract class PressableLinkSpan extends ClickableSpan {
		private boolean pressed;
		private int normalColor;
		private int pressedColor;
		private boolean underlined;

		public PressableLinkSpan(int enableColor, int pressedColor, boolean underlined) {
			normalColor = enableColor;
			this.pressedColor = pressedColor;
			this.underlined = underlined;
		}

		public void setPressed(boolean isSelected) {
			pressed = isSelected;
		}

		@Override
		public void updateDrawState(TextPaint paint) {
			super.updateDrawState(paint);
			// Set after super so these override ClickableSpan's default link color and underline;
			// the underline follows the constructor flag instead of always being on.
			paint.setColor(pressed ? pressedColor : normalColor);
			paint.setUnderlineText(underlined);
		}
	}

	/**
	 * onPrimaryClick serves the single link and the first of two links; only the second link of
	 * buildDualLinkText fires onSecondaryClick.
	 */
	public interface OnLinkClickListener {
		void onPrimaryClick(View v);

		void onSecondaryClick(View v);
	}

	/**
	 * Same result as buildLinkText plus a TypefaceSpan over the link range, added only when
	 * typefaceFamilyName is non-empty.
	 */
	public SpannableString buildTypefaceLinkText(Context context,
	                                             int stringRes,
	                                             String linkText,
	                                             String typefaceFamilyName,
	                                             boolean isLinkUnderlined,
	                                             int linkTextEnabledColor,
	                                             int linkTextPressedColor,
	                                             final OnLinkClickListener listener) {
		final String dividerSymbol = "deco_m6_divider-span-symbol";
		// The resource is formatted first with a marker string to learn where its format argument
		// lands, then again with the real link text; the link starts at that same index.
		String text = context.getString(stringRes, dividerSymbol);
		int startIndex = text.indexOf(dividerSymbol);
		int endIndex = startIndex + linkText.length();

		text = context.getString(stringRes, linkText);
		SpannableString spannableText = new SpannableString(text);

		if (!TextUtils.isEmpty(typefaceFamilyName)) {
			spannableText.setSpan(new TypefaceSpan(typefaceFamilyName), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// With a listener the range gets a PressableLinkSpan that calls onPrimaryClick; without
		// one it is only underlined, and only when isLinkUnderlined is set, and the two colors go
		// unused.
		if (listener != null) {
			spannableText.setSpan(
					new PressableLinkSpan(linkTextEnabledColor, linkTextPressedColor, isLinkUnderlined) {
						@Override
						public void onClick(View widget) {
							listener.onPrimaryClick(widget);
						}
					},
					startIndex,
					endIndex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (isLinkUnderlined) {
			spannableText.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spannableText;
	}

	/**
	 * Formats stringRes with linkText as its argument and turns that range into a link, with no
	 * typeface change.
	 */
	public SpannableString buildLinkText(Context context,
	                                     int stringRes,
	                                     String linkText,
	                                     boolean isLinkUnderlined,
	                                     int linkTextEnabledColor,
	                                     int linkTextPressedColor,
	                                     final OnLinkClickListener listener) {
		final String dividerSymbol = "deco_m6_divider-span-symbol";
		String text = context.getString(stringRes, dividerSymbol);
		int startIndex = text.indexOf(dividerSymbol);
		// Example: resource "Read %1$s now" and linkText "Terms" give "Read
		// deco_m6_divider-span-symbol now", with the marker at 5, so the span covers 5 to 10,
		// which is "Terms" in "Read Terms now". The resource must contain the format argument.
		int endIndex = startIndex + linkText.length();

		text = context.getString(stringRes, linkText);
		SpannableString spannableText = new SpannableString(text);

		if (listener != null) {
			spannableText.setSpan(
					new PressableLinkSpan(linkTextEnabledColor, linkTextPressedColor, isLinkUnderlined) {
						@Override
						public void onClick(View widget) {
							listener.onPrimaryClick(widget);
						}
					},
					startIndex,
					endIndex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (isLinkUnderlined) {
			spannableText.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spannableText;
	}

	/**
	 * Formats stringRes with two arguments and links each one; the first calls onPrimaryClick and
	 * the second calls onSecondaryClick, with shared colors and underline flag.
	 */
	public SpannableString buildDualLinkText(Context context,
	                                         int stringRes,
	                                         String firstLink,
	                                         String secondLink,
	                                         boolean isLinkUnderlined,
	                                         int linkTextEnabledColor,
	                                         int linkTextPressedColor,
	                                         final OnLinkClickListener listener) {
		String text = context.getString(stringRes, firstLink, secondLink);
		// Ranges come from the first occurrence of each string in the formatted text, so a link
		// string that also appears earlier in the template, or inside the other link, gets its
		// span at that earlier spot; both strings must occur.
		int firstLinkStartIndex = text.indexOf(firstLink);
		int firstLinkEndIndex = firstLinkStartIndex + firstLink.length();
		int secondLinkStartIndex = text.indexOf(secondLink);
		int secondLinkEndIndex = secondLinkStartIndex + secondLink.length();
		SpannableString spannableText = new SpannableString(text);

		if (listener != null) {
			spannableText.setSpan(
					new PressableLinkSpan(linkTextEnabledColor, linkTextPressedColor, isLinkUnderlined) {
						@Override
						public void onClick(View widget) {
							listener.onPrimaryClick(widget);
						}
					},
					firstLinkStartIndex,
					firstLinkEndIndex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableText.setSpan(
					new PressableLinkSpan(linkTextEnabledColor, linkTextPressedColor, isLinkUnderlined) {
						@Override
						public void onClick(View widget) {
							listener.onSecondaryClick(widget);
						}
					},
					secondLinkStartIndex,
					secondLinkEndIndex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (isLinkUnderlined) {
			spannableText.setSpan(new UnderlineSpan(), firstLinkStartIndex, firstLinkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableText.setSpan(new UnderlineSpan(), secondLinkStartIndex, secondLinkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spannableText;
	}

	/**
	 * Set the returned method on the TextView so PressableLinkSpans get pressed feedback and
	 * clicks.
	 */
	public LinkMovementMethod getLinkMovementMethod() {
		return new SpanTouchMovementMethod();
	}
}
