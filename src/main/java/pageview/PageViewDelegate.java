/*
 * Fills a page-style screen layout from a PageViewModel. The constructor looks up its child views
 * by id once, and bind() then runs a fixed sequence of setters that apply text, images, animation,
 * buttons and accessibility metadata from the model. Most setters return early when their view is
 * absent, so layouts that omit those widgets still bind. The buttons and the link can be swapped
 * for a view inflated from a style layout, and the field is reassigned so later calls reach the
 * replacement. The menu-close tap reads the activity stored through setFragmentActivity, so that
 * must be set before the user taps it.
 */
package pageview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.ui.CustomTypefaceSpan;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.TypefaceLoader;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.DimenRes2;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import navigation.AppNavigator;

import app.accessibility.AccessibilityViewHelper;

public class PageViewDelegate {

    /**
     * The view given to the constructor; bind() passes it to data binding and to the
     * background-image fallback lookup.
     */
    private View rootView;
    private TextView titleView;
    private TextView subtitleView;
    /**
     * Typed as TextView because a replacement inflated from a style layout is cast to TextView
     * before it is stored here.
     */
    private TextView primaryButton;
    private TextView secondaryButton;
    private TextView descriptionView;
    private KasaLottieAnimationView animationView;
    private AppSVGImageView svgImageView;
    private AppSVGImageView svgForegroundView;
    private ImageView navigateBackImage;
    private TextView linkTextButton;
    private ImageView centerImage;
    private ImageView backgroundImageView;
    /**
     * Stays null until setContentView inflates the stub with a nonzero layout resource;
     * getContentView exposes it.
     */
    private View inflatedContentView;
    private ViewStub contentViewStub;
    /**
     * Stays null until setFragmentActivity is called; while it is null, tapping menu close only
     * logs and shows no dialog.
     */
    private FragmentActivity fragmentActivity;
    private TextView navActionText;
    private ImageView menuCloseImage;

    /**
     * Looks up views once. Any id missing from the layout leaves its field null.
     */
    public PageViewDelegate(View view) {
        bindViews(view);
    }

    /**
     * findViewById returns null for ids this layout does not contain, which is why most setters
     * null-check their view first. The references are cached, so replaceWithLayout callers must
     * write the new view back into the field.
     */
    private void bindViews(View view) {
        rootView = view;
        titleView = view.findViewById(ViewIds.text_title);
        subtitleView = view.findViewById(ViewIds.text_subtitle);
        primaryButton = view.findViewById(ViewIds.button_primary);
        secondaryButton = view.findViewById(ViewIds.button_secondary);
        linkTextButton = view.findViewById(ViewIds.button_link_text);
        navigateBackImage = view.findViewById(ViewIds.image_nav_back);
        contentViewStub = view.findViewById(ViewIds.view_stub_content);
        descriptionView = view.findViewById(ViewIds.text_description);
        animationView = view.findViewById(ViewIds.view_animation);
        svgImageView = view.findViewById(ViewIds.svg_image_view);
        svgForegroundView = view.findViewById(ViewIds.image_svg_foreground);
        centerImage = view.findViewById(ViewIds.image_center);
        backgroundImageView = view.findViewById(ViewIds.background_image_view);
        navActionText = view.findViewById(ViewIds.text_nav_action);
        menuCloseImage = view.findViewById(ViewIds.image_menu_close);
    }

    /**
     * Data binding failures are logged and swallowed so that the remaining setters in bind() still
     * run.
     */
    private void bindDataBinding(View view, PageViewModel pageViewModel) {
        // Falls back to a model-supplied id only when the standard background id was not found, so
        // a layout can name its own background view.
        if (backgroundImageView == null) {
            backgroundImageView = view.findViewById(pageViewModel.getBackgroundImageViewId());
        }

        try {
            DataBindingUtil.bind(view);
        } catch (Exception e) {
            app.logging2.AppLog.logError("Error binding view using in pageViewDelegate ");
        }
    }

    /**
     * Requires the layout to contain the title id. An empty or null title leaves the layout's own
     * text in place.
     */
    public void setTitleText(PageViewModel pageViewModel) {
        /**
         * Title text view
         **/
        if (!TextUtils.isEmpty(pageViewModel.getTitleText())) {
            titleView.setText(pageViewModel.getTitleText());
            AccessibilityUtilsKt.defaultDelegate(titleView).asHeading();
            AccessibilityUtilsKt.setTextDescription(titleView, pageViewModel.getTitleText());
            AccessibilityUtilsKt.defaultDelegate(titleView).asHeading();
        }
    }

    public void setSubText(PageViewModel pageViewModel) {
        if (subtitleView == null) {
            return;
        }
        /** Subtitle text view **/
        if (TextUtils.isEmpty(pageViewModel.getSubText()) && TextUtils.isEmpty(pageViewModel.getSubTextSpannable())) {
            subtitleView.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder subTextSpannable = pageViewModel.getSubTextSpannable();
            if (subTextSpannable != null) {
                SpannableStringBuilder spStr = applyTypefaces(subtitleView.getContext(), subTextSpannable);
                subtitleView.setText(spStr);
            } else {
                subtitleView.setText(pageViewModel.getSubText());
            }
            subtitleView.setVisibility(View.VISIBLE);
            // A gravity of 0 keeps the gravity set by the layout.
            if (pageViewModel.getSubTextGravity() != 0) {
                subtitleView.setGravity(pageViewModel.getSubTextGravity());
            }
            // The spoken description is taken from the text actually shown, so a spannable
            // subtitle is read as its plain characters. It is copied into a final local so the
            // lambda can capture it.
            String desc = "";
            if (subtitleView.getText() != null) {
                desc = subtitleView.getText().toString();
            }
            String finalDesc = desc;
            AccessibilityUtilsKt.defaultDelegate(subtitleView).description(() -> finalDesc);
        }
    }

    /**
     * The layout swap runs first so that the text, listener and enabled state land on the
     * replacement view rather than the detached one.
     */
    public void setPrimaryButton(PageViewModel pageViewModel) {
        if (primaryButton == null) {
            return;
        }

        /** PrimaryButton layout **/
        if (pageViewModel.getPrimaryButtonStyleLayoutRes() != 0) {
            primaryButton = (TextView) replaceWithLayout(primaryButton, pageViewModel.getPrimaryButtonStyleLayoutRes());
        }

        /** PrimaryButton text **/
        if (!TextUtils.isEmpty(pageViewModel.getPrimaryButtonText())) {
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setText(pageViewModel.getPrimaryButtonText());
            AccessibilityUtilsKt.defaultDelegate(primaryButton).description(() -> pageViewModel.getPrimaryButtonText());
        } else {
            primaryButton.setVisibility(View.GONE);
        }

        /** PrimaryButton click listener **/
        primaryButton.setOnClickListener(pageViewModel.getPrimaryButtonClickListener());
        // The view is announced as a Button only when a click listener exists, and as plain text
        // otherwise.
        Class clazz = pageViewModel.getPrimaryButtonClickListener() != null ? Button.class : TextView.class;
        AccessibilityUtilsKt.defaultDelegate(primaryButton).withClassName(clazz.getName());

        /** PrimaryButton enable or disable state **/
        primaryButton.setEnabled(pageViewModel.isPrimaryButtonEnable());
    }

    /**
     * Mirrors setPrimaryButton without an enabled state. The animation resource applies only when
     * the view is a TextViewPlus, which can hold true after a layout swap.
     */
    private void setSecondaryButton(PageViewModel pageViewModel) {
        if (secondaryButton == null) {
            return;
        }

        /** SecondaryButton layout **/
        if (pageViewModel.getSecondaryButtonStyleLayoutRes() != 0) {
            secondaryButton = (TextView) replaceWithLayout(secondaryButton, pageViewModel.getSecondaryButtonStyleLayoutRes());
        }

        /** SecondaryButton text **/
        if (!TextUtils.isEmpty(pageViewModel.getSecondaryButtonText())) {
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setText(pageViewModel.getSecondaryButtonText());
            if (pageViewModel.getSecondaryButtonAnimationRes() != null && this.secondaryButton instanceof TextViewPlus) {
                ((TextViewPlus) this.secondaryButton).setAnimationRes(pageViewModel.getSecondaryButtonAnimationRes());
            }
        } else {
            secondaryButton.setVisibility(View.GONE);
        }

        /** SecondaryButton click listener **/
        secondaryButton.setOnClickListener(pageViewModel.getSecondaryButtonClickListener());
        Class clazz = pageViewModel.getSecondaryButtonClickListener() != null ? Button.class : TextView.class;
        AccessibilityUtilsKt.defaultDelegate(secondaryButton).withClassName(clazz.getName());
    }

    /**
     * Returns the original view unchanged when the resource is 0, the view has no parent, or the
     * view is not found among its parent's children. Otherwise it moves the layout params, id and
     * padding onto the inflated view and inserts it at the same index. Example: a button at index
     * 2 of 4 children is removed, and the new view is added at index 2, so sibling order is kept.
     * Text, listeners and other attributes are not carried over, and the caller must keep the
     * returned view.
     */
    private View replaceWithLayout(View targetView, int layoutRes) {
        if (layoutRes == 0) {
            return targetView;
        }

        // Get the parent view.
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent == null) {
            return targetView;
        }

        // Copy relevant view attributes and layout metrics.
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        int id = targetView.getId();
        int paddingLeft = targetView.getPaddingLeft();
        int paddingTop = targetView.getPaddingTop();
        int paddingRight = targetView.getPaddingRight();
        int paddingBottom = targetView.getPaddingBottom();
        int ix = parent.indexOfChild(targetView);
        if (ix == -1) {
            return targetView;
        }

        // Remove the original View.
        parent.removeView(targetView);

        // Inflate the new view, add it to the parent, and configure it.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the new view is not appended at the end; addView then places it
        // at the original index.
        View newView = inflater.inflate(layoutRes, parent, false);
        newView.setLayoutParams(params);
        newView.setId(id);
        newView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        parent.addView(newView, ix);

        return newView;
    }

    /**
     * With no file name, visibility is left as the layout set it. The scaled top margin is applied
     * either way.
     */
    public void setSvgImage(PageViewModel pageViewModel) {
        if (svgImageView == null) {
            return;
        }
        if (!TextUtils.isEmpty(pageViewModel.getSvgFileName())) {
            svgImageView.setVisibility(View.VISIBLE);
            svgImageView.setImageAsset(pageViewModel.getSvgFileName());
        }

        AccessibilityViewHelper.applyScaledTopMargin(svgImageView);
    }

    /**
     * Like setSvgImage, but without the margin adjustment.
     */
    public void setSvgForeground(PageViewModel pageViewModel) {
        if (svgForegroundView == null) {
            return;
        }
        if (!TextUtils.isEmpty(pageViewModel.getSvgFileNameForeground())) {
            svgForegroundView.setVisibility(View.VISIBLE);
            svgForegroundView.setImageAsset(pageViewModel.getSvgFileNameForeground());
        }
    }

    /**
     * Data binding runs first because it may resolve backgroundImageView, which setBackgroundImage
     * needs. updateAccessibility runs last so its heading and custom-action changes apply after
     * every setter. Intended to run once per delegate: a second call with a nonzero content
     * resource would call inflate on a stub that has already replaced itself, which throws
     * IllegalStateException.
     */
    public void bind(PageViewModel pageViewModel) {
        bindDataBinding(rootView, pageViewModel);
        setTitleText(pageViewModel);
        setSubText(pageViewModel);
        setPrimaryButton(pageViewModel);
        setSecondaryButton(pageViewModel);
        setLinkTextButton(pageViewModel);
        setNavigateBackImage(pageViewModel);
        setContentView(pageViewModel);
        setDescription(pageViewModel);
        setAnimation(pageViewModel);
        setBackgroundImage(pageViewModel);
        setSvgImage(pageViewModel);
        setSvgForeground(pageViewModel);
        setCenterImage(pageViewModel);
        updateTitleMargins(pageViewModel);
        setNavMenuText(pageViewModel);
        setMenuCloseImage(pageViewModel);
        updateAccessibility();
    }

    /**
     * An empty label makes the view INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    private void setNavMenuText(PageViewModel pageViewModel) {
        if (navActionText == null) {
            return;
        }
        if (!TextUtils.isEmpty(pageViewModel.getNavMenuText())) {
            navActionText.setVisibility(View.VISIBLE);
            navActionText.setText(pageViewModel.getNavMenuText());
            AccessibilityUtilsKt.defaultDelegate(navActionText).description(() -> pageViewModel.getNavMenuText());
            AccessibilityUtilsKt.setTextDescription(navActionText, pageViewModel.getNavMenuText());
        } else {
            navActionText.setVisibility(View.INVISIBLE);
        }
        Class clazz = pageViewModel.getNavMenuTextClickListener() != null ? Button.class : TextView.class;
        AccessibilityUtilsKt.defaultDelegate(navActionText).withClassName(clazz.getName());
        navActionText.setOnClickListener(pageViewModel.getNavMenuTextClickListener());
    }

    /**
     * Silently does nothing when the layout params are not MarginLayoutParams. requestLayout is
     * needed because editing the params in place does not trigger a new layout.
     */
    private void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams())
                    .setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Keeps the existing bottom margin and recomputes the other three margins. The cast requires
     * the title to have MarginLayoutParams.
     */
    private void updateTitleMargins(PageViewModel pageViewModel) {
        int titleMarginBottom = ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).bottomMargin;
        int titleMarginTop;
        int titleMarginLeft = 0;
        int titleMarginRight = 0;
        boolean addNavigationBackImage = pageViewModel.getNavigateBackImageClickListener() != null && navigateBackImage != null;
        boolean navigationBackImageHasRes = pageViewModel.getNavigateBackImageRes() != 0 && navigateBackImage != null;
        // Example: a model with a back-image resource and a present back view gives left=0,
        // right=0 and the small top margin. A model with neither a back listener nor a back
        // resource gets all three margins from the regular title dimensions.
        if (addNavigationBackImage || navigationBackImageHasRes) {
            // When top left image is added, title has to push down
            titleMarginTop = titleView.getResources().getDimensionPixelSize(DimenRes2.margin_top_title_text_small);
        } else {
            titleMarginLeft = titleView.getResources().getDimensionPixelSize(DimenRes2.margin_left_title_text);
            titleMarginRight = titleView.getResources().getDimensionPixelSize(DimenRes2.margin_right_title_text);
            titleMarginTop = titleView.getResources().getDimensionPixelSize(DimenRes2.margin_top_title_text);
        }
        setViewMargins(titleView, titleMarginLeft, titleMarginTop, titleMarginRight, titleMarginBottom);
    }

    public View getContentView() {
        return inflatedContentView;
    }

    /**
     * The image is shown when the model has either a click listener or an image resource. A
     * resource of 0 leaves the layout's drawable in place.
     */
    public void setNavigateBackImage(PageViewModel pageViewModel) {
        if (navigateBackImage == null) return;

        if (pageViewModel.getNavigateBackImageRes() != 0)
            navigateBackImage.setImageResource(pageViewModel.getNavigateBackImageRes());

        if (pageViewModel.getNavigateBackImageClickListener() != null || pageViewModel.getNavigateBackImageRes() != 0) {
            navigateBackImage.setVisibility(View.VISIBLE);
        } else {
            navigateBackImage.setVisibility(View.GONE);
        }
        navigateBackImage.setOnClickListener(pageViewModel.getNavigateBackImageClickListener());
        Class clazz = pageViewModel.getNavigateBackImageClickListener() != null ? Button.class : ImageView.class;
        AccessibilityUtilsKt.defaultDelegate(navigateBackImage).withClassName(clazz.getName());
        // A description is set only for the known back and close drawables; any other resource
        // gets no spoken label from this method.
        if (TextUtils.isEmpty(getBackDescription(pageViewModel))) return;
        AccessibilityUtilsKt.defaultDelegate(navigateBackImage).description(() -> getNavigateBackDescription(pageViewModel));

    }

    /**
     * A resource of 0 hides the button. Any nonzero resource shows it as a Button, but it gets a
     * spoken description only for the two close drawables.
     */
    private void setMenuCloseImage(PageViewModel pageViewModel) {
        if (menuCloseImage == null) return;
        if (pageViewModel.getMenuCloseImageRes() != 0) {
            // The close description is derived from the menu-close resource.
            if (!getCloseDescription(pageViewModel).isEmpty()) {
                AccessibilityUtilsKt.defaultDelegate(menuCloseImage).description(() -> getMenuCloseDescription(pageViewModel));
            }
            AccessibilityUtilsKt.defaultDelegate(menuCloseImage).withClassName(Button.class.getName());
            menuCloseImage.setVisibility(View.VISIBLE);
            menuCloseImage.setImageResource(pageViewModel.getMenuCloseImageRes());
            menuCloseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppLog.debug("PageViewDelegate", "setMenuCloseImage closed...");
                    // Uses the application context for the string and the stored activity for the
                    // dialog. If either is null, the tap only logs.
                    Context context = AppContext.context;
                    if (context == null || getActivity(PageViewDelegate.this) == null) {
                        AppLog.debug("PageViewDelegate", "context or fragmentManager is null...");
                        return;
                    }

                    String message = context.getResources().getString(StringIds.confirm_exit);
                    // Choosing exit hands the stored activity to AppNavigator.openMainIfActive.
                    // The dialog is shown under the tag ConfirmExitDialogFragment.
                    AlertDialog.Builder builder = AlertStyleDialogFragment.createCancelBuilder(getActivity(PageViewDelegate.this), StyleIds.AppAlertDialog);
                    builder.setPositiveButton(StringIds.button_exit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            AppNavigator.openMainIfActive(getActivity(PageViewDelegate.this));
                        }
                    });

                    AlertStyleDialogFragment.newInstanceWithTextAndBuilder("", message, builder).showSafely(getActivity(PageViewDelegate.this), "ConfirmExitDialogFragment");
                }

            });
        } else {
            menuCloseImage.setVisibility(View.GONE);
        }
    }

    /**
     * The field is read on every call, so the click handlers use whatever activity is set when the
     * tap happens, not when bind ran.
     */
    static FragmentActivity getActivity(PageViewDelegate pageViewDelegate) {
        return pageViewDelegate.fragmentActivity;
    }

    /**
     * Supplier target for the lazy description, so the resource string is resolved when it is
     * requested.
     */
    private String getMenuCloseDescription(PageViewModel pageViewModel) {
        return getCloseDescription(pageViewModel);
    }

    /**
     * Returns "close" only when the menu-close resource is one of the two close drawables; otherwise it
     * returns an empty string.
     */
    private String getCloseDescription(PageViewModel pageViewModel) {
        if (pageViewModel.getMenuCloseImageRes() == 0) return "";
        if (pageViewModel.getMenuCloseImageRes() == DrawableIds.close || pageViewModel.getMenuCloseImageRes() == DrawableIds.ic_close_cross) {
            return ResourceUtils.getString(StringIds.close);
        }
        return "";
    }

    private String getNavigateBackDescription(PageViewModel pageViewModel) {
        return getBackDescription(pageViewModel);
    }

    /**
     * Checks are ordered: 0 gives an empty string, ic_arrow_back gives the back label, and close
     * or ic_close_cross gives the close label. Example: ic_close_cross skips the arrow check and
     * returns the close string; any other drawable returns an empty string.
     */
    private String getBackDescription(PageViewModel pageViewModel) {
        if (pageViewModel.getNavigateBackImageRes() == 0) return "";
        if (pageViewModel.getNavigateBackImageRes() == DrawableIds.ic_arrow_back) {
            return ResourceUtils.getString(StringIds.common_back);
        }
        if (pageViewModel.getNavigateBackImageRes() == DrawableIds.close || pageViewModel.getNavigateBackImageRes() == DrawableIds.ic_close_cross) {
            return ResourceUtils.getString(StringIds.close);
        }
        return "";
    }

    /**
     * Rebuilds each named CustomTypefaceSpan with a Typeface loaded for that name, keeping its
     * range and flags. Spans with no name are left as they are. The builder passed in is modified
     * and returned as the same instance.
     */
    private SpannableStringBuilder applyTypefaces(Context ctx,
                                                  SpannableStringBuilder spStr) {
        CustomTypefaceSpan[] spans = spStr.getSpans(0, spStr.length(),
                CustomTypefaceSpan.class);
        for (int idx = 0; idx < spans.length; idx++) {
            CustomTypefaceSpan span = spans[idx];
            if (!TextUtils.isEmpty(span.getTypefaceName())) {
                Typeface typeface = TypefaceLoader.getTypeface(ctx, span.getTypefaceName());
                final CustomTypefaceSpan newSpan = new CustomTypefaceSpan("",
                        typeface);
                newSpan.setTypefaceName(span.getTypefaceName());
                spans[idx] = newSpan;
                // Start, end and flags are read before removeSpan, because after removal the
                // builder no longer reports a position for that span.
                final int spanStart = spStr.getSpanStart(span);
                final int spanEnd = spStr.getSpanEnd(span);
                final int spanFlags = spStr.getSpanFlags(span);
                spStr.removeSpan(span);
                spStr.setSpan(newSpan, spanStart, spanEnd, spanFlags);
            }
        }
        return spStr;
    }

    /**
     * Swaps the layout first, as the buttons do. An empty label makes the view INVISIBLE, so it
     * keeps its space.
     */
    public void setLinkTextButton(PageViewModel pageViewModel) {
        if (linkTextButton == null) return;
        /*
         * LinkTextButton layout.
         */
        if (pageViewModel.getLinkTextButtonStyleLayoutRes() != 0) {
            linkTextButton = (TextView) replaceWithLayout(linkTextButton, pageViewModel.getLinkTextButtonStyleLayoutRes());
        }
        /*
         * LinkTextButton text and visibility.
         */
        if (!TextUtils.isEmpty(pageViewModel.getLinkTextButtonText())) {
            linkTextButton.setVisibility(View.VISIBLE);
            linkTextButton.setText(pageViewModel.getLinkTextButtonText());
            AccessibilityUtilsKt.defaultDelegate(linkTextButton).description(() -> pageViewModel.getLinkTextButtonText());
        } else {
            linkTextButton.setVisibility(View.INVISIBLE);
        }
        /*
         * LinkTextButton click listener.
         */
        linkTextButton.setOnClickListener(pageViewModel.getLinkTextButtonClickListener());
        // When the model marks the view as a link, the label is joined with the link word and the
        // view is announced as text. Otherwise it is announced as a Button only if it has a
        // listener.
        if (pageViewModel.getIsLinkBottomIsLink()) {
            AccessibilityUtilsKt.defaultDelegate(linkTextButton)
                    .description(() -> AccessibilityUtilsKt.joinStrings(pageViewModel.getLinkTextButtonText(), ResourceUtils.getString(StringIds.talkback_link)))
                    .withClassName(TextView.class.getName());
        } else if (pageViewModel.getLinkTextButtonClickListener() != null) {
            AccessibilityUtilsKt.defaultDelegate(linkTextButton).withClassName(Button.class.getName());
        }
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * ViewStub.inflate replaces the stub in the hierarchy and returns the inflated root, which is
     * kept for getContentView. A resource of 0 leaves the stub uninflated.
     */
    public void setContentView(PageViewModel pageViewModel) {
        if (contentViewStub == null) return;
        if (pageViewModel.getContentViewRes() != 0) {
            contentViewStub.setLayoutResource(pageViewModel.getContentViewRes());
            inflatedContentView = contentViewStub.inflate();
        }
    }

    /**
     * An empty description hides the view with GONE, so it takes no space.
     */
    public void setDescription(PageViewModel pageViewModel) {
        if (descriptionView == null) return;

        if (!TextUtils.isEmpty(pageViewModel.getDescriptionText())) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(pageViewModel.getDescriptionText());
        } else {
            descriptionView.setVisibility(View.GONE);
        }
    }

    /**
     * A resource of 0 leaves visibility and drawable as the layout set them.
     */
    private void setCenterImage(PageViewModel pageViewModel) {
        if (centerImage == null || pageViewModel.getCenterImageRes() == 0) {
            return;
        }
        centerImage.setVisibility(View.VISIBLE);
        centerImage.setImageResource(pageViewModel.getCenterImageRes());
    }

    /**
     * Looping is set before playback starts; playAnimation restarts from the first frame.
     */
    public void setAnimation(PageViewModel pageViewModel) {
        if (animationView == null || TextUtils.isEmpty(pageViewModel.getAnimationFilename())) {
            return;
        }
        animationView.setVisibility(View.VISIBLE);
        animationView.setAnimation(pageViewModel.getAnimationFilename());
        animationView.loop(pageViewModel.getLoopAnimation());
        playAnimation();
    }

    /**
     * Resetting progress to 0 makes repeated calls replay from the start instead of resuming.
     */
    public void playAnimation() {
        if (animationView == null) {
            return;
        }
        animationView.setProgress(0);
        animationView.playAnimation();
    }

    /**
     * ContextCompat resolves the drawable with the view's context, so themed attributes in it
     * follow that context.
     */
    public void setBackgroundImage(PageViewModel pageViewModel) {
        if (backgroundImageView == null || pageViewModel.getBackgroundImageRes() == 0) {
            return;
        }
        backgroundImageView.setVisibility(View.VISIBLE);

        Context context = backgroundImageView.getContext();
        int backgroundRes = pageViewModel.getBackgroundImageRes();

        Drawable imgDrawable = ContextCompat.getDrawable(context, backgroundRes);

        backgroundImageView.setImageDrawable(imgDrawable);
    }

    /**
     * Clears custom accessibility actions from the back image, link and primary button. It also
     * marks the title as a heading and attaches an action backed by the title text.
     */
    private void updateAccessibility() {
        if (navigateBackImage != null) {
            AccessibilityUtilsKt.defaultDelegate(navigateBackImage).clearCustomActions();
        }

        if (titleView != null) {
            AccessibilityUtilsKt.defaultDelegate(titleView).asHeading();
            AccessibilityUtilsKt.setAccessibilityAction(titleView, this::getTitleTextCharSequence);
        }

        if (linkTextButton != null) {
            AccessibilityUtilsKt.defaultDelegate(linkTextButton).clearCustomActions();
        }

        if (primaryButton != null) {
            AccessibilityUtilsKt.defaultDelegate(primaryButton).clearCustomActions();
        }
    }

    /**
     * Returns the text when the action runs, so later title changes are reflected; returns an
     * empty string when there is no title view.
     */
    private CharSequence getTitleTextCharSequence() {
        return titleView != null ? titleView.getText() : "";
    }
}
