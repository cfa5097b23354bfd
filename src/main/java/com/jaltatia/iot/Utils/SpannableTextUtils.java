/*
 * Static helpers that style one substring of a TextView's text, or all of it, with bold, color,
 * size, underline or a click callback, and then set the result on the view. Substring helpers find
 * the text with indexOf, so only the first occurrence is styled; some leave the text unstyled when
 * it is missing, while others fall back to styling the whole text. Helpers that make text tappable
 * also install a movement method, without which ClickableSpans receive no clicks, and the link
 * helpers hand span building and touch handling to LinkSpanHelper. Several also attach an
 * accessibility description built from the lowercased text.
 */
package com.jaltatia.iot.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.accessibility.ThemeColors;

import com.jaltatia.iot.Utils.extension.SeekBarExtKt;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.widget.PointTextView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.Locale;

public class SpannableTextUtils {
	/**
	 * Fired when a span made by these helpers is tapped; each helper checks for a null listener
	 * only at click time.
	 */
	public interface OnSpanClickListener {
		void onClick2();
	}

	/**
	 * Example: "Hello World" with "World" bolds 6 to 11. A missing spanText (start -1) or an empty
	 * one (start 0, end 0) fails the check, and the unstyled text is still set; text and spanText
	 * must not be null.
	 */
	public static void setBoldText(TextView tv, String text, String spanText) {
		if (tv != null) {
			int spanStart = text.indexOf(spanText);
			int spanEnd = spanStart + spanText.length();
			SpannableString style = new SpannableString(text);

			if (spanStart >= 0 && spanStart < spanEnd) {
				style.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			tv.setText(style);
		}
	}

	/**
	 * Same as setBoldText, but passes the result to PointTextView.setContent.
	 */
	public static void setBoldContent(PointTextView tv, String text, String spanText) {
		if (tv != null) {
			int spanStart = text.indexOf(spanText);
			int spanEnd = spanStart + spanText.length();
			SpannableString style = new SpannableString(text);

			if (spanStart >= 0 && spanStart < spanEnd) {
				style.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			tv.setContent(style);
		}
	}

	/**
	 * proportion multiplies the text size, so 1.5 draws the bold part at 150 percent; both spans
	 * share one range and one check.
	 */
	public static void setBoldScaledText(TextView tv, String text, String spanText, float proportion) {
		if (tv != null) {
			int spanStart = text.indexOf(spanText);
			int spanEnd = spanStart + spanText.length();
			SpannableString style = new SpannableString(text);

			if (spanStart >= 0 && spanStart < spanEnd) {
				style.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(new RelativeSizeSpan(proportion), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			tv.setText(style);
		}
	}

    /**
     * Makes the whole text one tap target in a fixed color, with the underline turned off after
     * super applies ClickableSpan's defaults. The transparent highlight hides the selection color
     * on a tapped link, and LinkMovementMethod is what routes taps to the span. Null or empty text
     * leaves the view untouched.
     */
    public static void setClickableText(TextView tv, String text, final int color, final OnSpanClickListener listener) {
        if (tv != null && !TextUtils.isEmpty(text)) {
            SpannableString style = new SpannableString(text);
	        ClickableSpan clickableSpan = new ClickableSpan() {
		        @Override
		        public void onClick(View view) {
			        if(listener != null){
				        listener.onClick2();
			        }
		        }

		        @Override
		        public void updateDrawState(TextPaint ds) {
			        super.updateDrawState(ds);
			        ds.setColor(color);
			        ds.setUnderlineText(false);
		        }
	        };
            style.setSpan(
		            clickableSpan,
		            0, text.length(),
		            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        	tv.setHighlightColor(Color.TRANSPARENT);
            tv.setText(style);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

	/**
	 * Same found-and-non-empty check as setBoldText; unstyled text is still set when it fails.
	 */
	public static void setColorText(TextView tv, String text, String spanText, int color) {
		if (tv != null) {
			int spanStart = text.indexOf(spanText);
			int spanEnd = text.indexOf(spanText) + spanText.length();
			SpannableString style = new SpannableString(text);

			if (spanStart >= 0 && spanStart < spanEnd) {
				style.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tv.setText(style);
		}
	}

	/**
	 * PointTextView variant of setColorText, writing through setContent.
	 */
	public static void setColorContent(PointTextView tv, String text, String spanText, int color) {
		if (tv != null) {
			int spanStart = text.indexOf(spanText);
			int spanEnd = text.indexOf(spanText) + spanText.length();
			SpannableString style = new SpannableString(text);

			if (spanStart >= 0 && spanStart < spanEnd) {
				style.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tv.setContent(style);
		}
	}

	/**
	 * Unlike its siblings this takes any View and has no null check on it; styling is delegated to
	 * SeekBarExtKt.setSpannableText.
	 */
	public static void setColorBoldText(View tv, String text, String spanText, int color) {
		// Color and bold share one range and are applied together or not at all; the string
		// reaches the view even when spanText is missing.
		int spanStart = text.indexOf(spanText);
		int spanEnd = text.indexOf(spanText) + spanText.length();
		SpannableString style = new SpannableString(text);

		if (spanStart >= 0 && spanStart < spanEnd) {
			style.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		SeekBarExtKt.setSpannableText(tv, style);
	}

	public static void setClickableColorText(TextView tv, String text, String spanText, int color, final OnSpanClickListener listener) {
		if (tv != null) {
			int spanStart = text.indexOf(spanText);
			int spanEnd = text.indexOf(spanText) + spanText.length();
			// A missing spanText makes the whole text clickable and colored. Example: "Tap here"
			// with "Go" gives start -1, so the span becomes 0 to 8; an empty spanText is found at
			// 0 and gives an empty span.
			if(spanStart == -1){
				spanStart = 0;
				spanEnd = text.length();
			}
			SpannableString ss = new SpannableString(text);

			ss.setSpan(new ClickableSpan(){

				@Override
				public void onClick(View widget) {
					if(listener != null){
						listener.onClick2();
					}
				}

			}, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(ss);
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			// The lambda reads the view's current text each time it runs and lowercases it with
			// the default locale, so later text changes show up in the description.
			AccessibilityUtilsKt.defaultDelegate(tv).description(() -> tv.getText().toString().toLowerCase(Locale.getDefault()));
		}
	}

	public static void setPrivacyText(Context context, TextView tv, int stringRes, String privacyPolicyText, final OnSpanClickListener listener) {
		if (tv != null) {
			int color;
			// Link color is the theme primary color when ServiceKeys.isProduction() is true, else
			// a fixed purple resource; it fills both enabled and pressed slots, so pressing shows
			// no color change.
			if (ServiceKeys.isProduction()) {
				color = ThemeColors.getPrimaryColorId(context);
			} else {
				color = R.color.common_iot_purple;
			}
			SpannableString linkText = LinkSpanHelper.getInstance().buildLinkText(context,
					stringRes,
					privacyPolicyText,
					true,
					ContextCompat.getColor(context, color),
					ContextCompat.getColor(context, color),
					new LinkSpanHelper.OnLinkClickListener() {
						@Override
						public void onPrimaryClick(View v) {
							if (listener != null) {
								listener.onClick2();
							}
						}

						@Override
						public void onSecondaryClick(View v) {
							if (listener != null) {
								listener.onClick2();
							}
						}
					});
			tv.setText(linkText);
			tv.setClickable(true);
			// LinkSpanHelper's movement method gives the PressableLinkSpan pressed handling and
			// delivers its click.
			tv.setMovementMethod(LinkSpanHelper.getInstance().getLinkMovementMethod());
			AccessibilityUtilsKt.defaultDelegate(tv).description(() -> tv.getText().toString().toLowerCase(Locale.getDefault()));
		}
	}

    public static void setClickableLinkText(Context context, TextView tv, String text, String spanText, boolean underlined, final OnSpanClickListener listener) {
        if (tv != null) {
        	int spanStart = text.indexOf(spanText);
        	int spanEnd = spanStart + spanText.length();
        	SpannableString style = new SpannableString(text);

        	// When spanText is missing or empty nothing is set on the view, so its previous text
        	// remains. The link uses the theme primary color for both states and is also bold.
        	if (spanStart >= 0 && spanStart < spanEnd) {

		        LinkSpanHelper.PressableLinkSpan urlSpan = new LinkSpanHelper.PressableLinkSpan(
				        ContextCompat.getColor(context, ThemeColors.getPrimaryColorId(context)),
				        ContextCompat.getColor(context, ThemeColors.getPrimaryColorId(context)),
				        underlined) {
			        @Override
			        public void onClick(View v) {
				        if (listener != null) {
					        listener.onClick2();
				        }
			        }
		        };

		        style.setSpan(urlSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        style.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        tv.setText(style);
		        tv.setClickable(true);
		        tv.setMovementMethod(LinkSpanHelper.getInstance().getLinkMovementMethod());
	        }
        }
    }

	public static void setFormattedLinkText(TextView tv, String formattedString, String spanText, final int color, final OnSpanClickListener listener) {
		if (tv != null) {
			// formattedString needs a specifier for spanText. Example: "%s to continue" with "Tap"
			// gives "Tap to continue" and a span from 0 to 3. If the result does not contain
			// spanText, the whole text becomes the link.
			String text = String.format(formattedString, spanText);
			SpannableString style = new SpannableString(text);
			int spanStart = text.indexOf(spanText);
			int spanEnd = text.indexOf(spanText) + spanText.length();

			if(spanStart == -1){
				spanStart = 0;
				spanEnd = text.length();
			}

			style.setSpan(new ClickableSpan(){
				@Override
				public void onClick(View widget) {
					if(listener != null){
						listener.onClick2();
					}
				}
			}, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			style.setSpan(new UnderlineSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(style);
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			AccessibilityUtilsKt.defaultDelegate(tv).description(() -> tv.getText().toString().toLowerCase(Locale.getDefault()));
		}
	}

	/**
	 * Callback for the second link of the dual-link helpers; the first link uses
	 * OnSpanClickListener.
	 */
	public interface OnSpanActionCallback {
		void run();
	}

	public static void setDualLinkText(Context context, TextView tv, int stringRes, String firstLink, String secondLink,
	                                   int firstLinkEnableColor, int firstLinkPressedColor, final OnSpanClickListener firstListener,
	                                   final OnSpanActionCallback secondListener) {
		if (tv != null) {
			// The first link fires firstListener and the second fires secondListener; both are
			// underlined and share the two given colors.
			SpannableString linkText = LinkSpanHelper.getInstance().buildDualLinkText(context,
					stringRes,
					firstLink,
					secondLink,
					true,
					firstLinkEnableColor,
					firstLinkPressedColor,
					new LinkSpanHelper.OnLinkClickListener() {
						@Override
						public void onPrimaryClick(View v) {
							if (firstListener != null) {
								firstListener.onClick2();
							}
						}

						@Override
						public void onSecondaryClick(View v) {
							if (secondListener != null) {
								secondListener.run();
							}
						}
					});
			tv.setText(linkText);
			tv.setClickable(true);
			tv.setMovementMethod(LinkSpanHelper.getInstance().getLinkMovementMethod());
		}
	}

	public static void setDualLinkTextColor(Context context, TextView tv, int stringRes, String firstLink, String secondLink,
	                                        int pressedColorRes, final OnSpanClickListener firstListener,
	                                        final OnSpanActionCallback secondListener) {
		if(context != null && tv != null) {
			// pressedColorRes is a color resource id, resolved and used for both enabled and
			// pressed colors, so links keep one color when pressed.
			setDualLinkText(context, tv, stringRes, firstLink, secondLink,
					ContextCompat.getColor(context, pressedColorRes), ContextCompat.getColor(context, pressedColorRes),
					firstListener, secondListener);
		}
	}

	public static void setPrivacyPolicyText(Context context, TextView tv, int stringRes, String firstLink, String secondLink,
	                                        final OnSpanClickListener firstListener, final OnSpanActionCallback secondListener) {
		if(context != null && tv != null) {
			// Enabled and pressed colors come from two fixed color resources; a null context or
			// view does nothing.
			setDualLinkText(context, tv, stringRes, firstLink, secondLink,
					ContextCompat.getColor(context, R.color.privacy_policy_dialog_link_text_color),
					ContextCompat.getColor(context, R.color.common_tplink_teal_pressed),
					firstListener, secondListener);
		}
	}

	/**
	 * Underlines the whole text without making it clickable; null or empty text is ignored.
	 */
	public static void setUnderlineText(TextView tv, String text) {
		if (tv != null && !TextUtils.isEmpty(text)) {
			SpannableString style = new SpannableString(text);
			style.setSpan(
					new UnderlineSpan(),
					0, text.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(style);
		}
	}

	/**
	 * Like setClickableText but keeps the underline, and also sets the view clickable and enabled.
	 */
	public static void setClickableUnderlineText(TextView tv, String text, final int color, final OnSpanClickListener listener) {
		if (tv != null && !TextUtils.isEmpty(text)) {
			SpannableString style = new SpannableString(text);
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(View view) {
					if(listener != null){
						listener.onClick2();
					}
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(color);
					ds.setUnderlineText(true);
				}
			};
			style.setSpan(
					clickableSpan,
					0, text.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setHighlightColor(Color.TRANSPARENT);
			tv.setText(style);
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			tv.setClickable(true);
			tv.setEnabled(true);
		}
	}
}
