/*
 * Implements a title bar layout whose title, navigation icon, action icon and action text come
 * from XML attributes read in the two- and three-argument constructors. The values are only held
 * in fields until onFinishInflate, which looks up the child views by id and then applies each
 * value, so the layout must supply those children. The one-argument constructor reads no
 * attributes and leaves every value at its default. The nav icon can close the hosting screen
 * through onBackPressed, and accessibility roles and descriptions are set alongside the text.
 */
package com.jaltatia.hellotp.ui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.StyleableRes;
import app.resources4.ViewIds;

public class TitleBarView extends ConstraintLayout {

    private static final String TAG = TitleBarView.class.getSimpleName();

    private String title;

    private TextView titleText;

    // Supports both image_nav_icon and image_nav_back ids
    private ImageView navIcon;

    private ImageView navActionIcon;

    private TextView navActionTextView;

    // If set to 0, no resource will be added to the image view
    @DrawableRes
    private int navIconRes;
    @DrawableRes
    private int navActionIconRes;

    /**
     * Read from tbv_nav_icon_enable_exit_on_click and false by default; when false, the nav icon
     * gets no click listener from this class.
     */
    private boolean exitOnNavClick;
    private String navActionText;

    public TitleBarView(Context context) {
        super(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAttributes(attrs);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAttributes(attrs);
    }

    /**
     * Runs from onFinishInflate after navIcon is looked up, and returns quietly when the layout
     * has neither nav icon id.
     */
    private void setupNavIcon() {
        if (navIcon == null) {
            return;
        }
        if (navIconRes != 0) {
            navIcon.setImageResource(navIconRes);
        }

        if (exitOnNavClick) {
            navIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The context is used directly when it is an Activity; otherwise its base
                        // context is cast to Activity, and if that base is not an Activity the
                        // ClassCastException is caught and logged, so the click does nothing.
                        Context ctx = getContext();
                        if (ctx instanceof Activity) {
                            ((Activity) ctx).onBackPressed();
                        } else if (ctx instanceof ContextWrapper) {
                            ((Activity) ((ContextWrapper) ctx).getBaseContext()).onBackPressed();
                        }
                    } catch (ClassCastException e) {
                        AppLog.warn(TitleBarView.getLogTag(), AppLog.getStackTraceString(e));
                    }
                }
            });
        }
    }

    private void setupTitle() {
        // A null or empty title leaves the text view as the layout defined it; otherwise titleText
        // must have been found, because it is used without a null check.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        titleText.setText(title);
        AccessibilityUtilsKt.setTextDescription(titleText, title);
        AccessibilityUtilsKt.defaultDelegate(titleText).asHeading();
    }

    private void setupAttributes(AttributeSet attrs) {
        // Zero default style attribute and zero style resource, so only the values in attrs and
        // the theme are read.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, StyleableRes.TitleBarView, 0,
                                                                      0);
        try {
            title = a.getString(StyleableRes.TitleBarView_tbv_title);
            navIconRes = a.getResourceId(StyleableRes.TitleBarView_tbv_nav_icon, 0);
            navActionIconRes = a.getResourceId(StyleableRes.TitleBarView_tbv_nav_action_icon, 0);
            exitOnNavClick =
                    a.getBoolean(StyleableRes.TitleBarView_tbv_nav_icon_enable_exit_on_click, false);
            navActionText = a.getString(StyleableRes.TitleBarView_tbv_nav_action_text);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws, and the fields
            // keep whatever was read before that point.
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor preview no child lookups or setup run, so the preview shows the raw
        // layout.
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();
        titleText = findViewById(ViewIds.text_title);
        navIcon = findViewById(ViewIds.image_nav_icon);
        // Layouts may name the nav icon either image_nav_icon or image_nav_back, and the first id
        // found is used.
        if (navIcon == null) {
            navIcon = findViewById(ViewIds.image_nav_back);
        }

        navActionIcon = findViewById(ViewIds.image_nav_action_icon);

        navActionTextView = findViewById(ViewIds.text_nav_action);

        setupTitle();
        setupNavIcon();
        setupNavActionIcon();
        setupNavActionText();

        // Marks the title as a heading even when setupTitle returned early for an empty title, and
        // marks the whole bar as a heading too.
        AccessibilityUtilsKt.defaultDelegate(titleText).asHeading();
        AccessibilityUtilsKt.defaultDelegate(this).asHeading();
    }

    public void setTitleText(String text) {
        // Null or empty text is ignored rather than clearing the title. Call this only after
        // inflation, since titleText is null before onFinishInflate.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        titleText.setText(text);
        AccessibilityUtilsKt.setTextDescription(titleText, text);
    }

    private void setupNavActionIcon() {
        // The action icon is made visible only when a resource was given; otherwise its visibility
        // stays as the layout set it.
        if (navActionIcon != null && navActionIconRes != 0) {
            navActionIcon.setVisibility(VISIBLE);
            navActionIcon.setImageResource(navActionIconRes);
        }
    }

    private void setupNavActionText() {
        if (navActionTextView != null && !TextUtils.isEmpty(navActionText)) {
            navActionTextView.setVisibility(VISIBLE);
            navActionTextView.setText(navActionText);
            AccessibilityUtilsKt.defaultDelegate(navActionTextView).asButton();
            AccessibilityUtilsKt.setTextDescription(navActionTextView, navActionText);
        }
    }

    public TextView getTitleTextView() {
        return titleText;
    }

    /**
     * Each icon found is also made important for accessibility so its description is announced,
     * and an icon missing from the layout is skipped.
     */
    public void settitleIconDescription(String baseviewIconDescription, String baseviewActionIconDescription) {
        if (null != navIcon) {
            navIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            navIcon.setContentDescription(baseviewIconDescription);
        }

        if (null != navActionIcon) {
            navActionIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            navActionIcon.setContentDescription(baseviewActionIconDescription);
        }


    }

    /**
     * Returns the tag of this class for the purpose of logging
     */
    static String getLogTag() {
        return TAG;
    }

}
