/*
 * Holds the texts, resource ids, asset names and click listeners for one onboarding page template,
 * with getters only and every value supplied through the nested Builder. The private constructor
 * copies each builder field, so a page is made only by build(), and Builder's copy constructor
 * reads every getter back, letting a caller start from an existing page and change a few values.
 * Unset fields keep Java defaults (0 for ids, false for flags, null for texts, pairs and
 * listeners), except primaryButtonEnable and loopAnimation, which start true. Several builder
 * methods are aliases that forward to one field's setter, so the last call on any alias wins.
 */
package com.jaltatia.hellotp.features.onboarding.template;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

public class PageViewModel {
    /**
     * Listeners are stored as given and are null for any button the builder never set one for.
     */
    private View.OnClickListener primaryButtonClickListener;
    private View.OnClickListener secondaryButtonClickListener;
    private View.OnClickListener linkTextButtonClickListener;

    private String titleText;
    /**
     * Resource ids here and below are plain ints; a page gets 0 for any the builder never set.
     */
    private int backgroundImageRes;
    private int centerImageRes;
    private String animationFilename;
    /**
     * Asset names for a background SVG and, in the next field, a foreground layer; each is null
     * unless set.
     */
    private String svgFileName;
    private String svgFileNameForeground;
    private int navigateBackImageRes;

    private String primaryButtonText;
    private int primaryButtonStyleLayoutRes;
    /**
     * True unless the builder turned it off.
     */
    private boolean primaryButtonEnable;
    private String secondaryButtonText;
    private int secondaryButtonStyleLayoutRes;

    /**
     * The plain and styled forms of the sub text are kept separately; both can be set at once and
     * neither clears the other.
     */
    private String subText;
    private SpannableStringBuilder subTextSpannable;
    private int subTextGravity;

    /**
     * Link-style button text and layout, kept apart from the primary and secondary button
     * settings.
     */
    private String linkTextButtonText;
    private int linkTextButtonStyleLayoutRes;

    private String descriptionText;
    private boolean loopAnimation;
    /**
     * Filled from the builder's linkBottomIsLink, which defaults to false.
     */
    private boolean isLinkBottomIsLink;
    /**
     * A pair of resource ids, null unless the builder set one.
     */
    private Pair<Integer, Integer> secondaryButtonAnimationRes;

    // Navigation menu items
    private String navMenuText;
    private int menuCloseImageRes;

    private View.OnClickListener navigateBackImageClickListener;

    /**
     * Layout resource for the page's content area, 0 unless set.
     */
    private int contentViewRes;

    private int backgroundImageViewId;

    //<editor-fold desc="Navigation menu">
    private View.OnClickListener navMenuTextClickListener;

    private View.OnClickListener menuCloseBtnClickListener;
    //</editor-fold>

    private PageViewModel(Builder builder) {
        // Field-by-field copy: a field added to both classes must also be added here and in
        // Builder(PageViewModel), or it keeps its default without any error.
        titleText = builder.titleText;
        backgroundImageRes = builder.backgroundImageRes;
        centerImageRes = builder.centerImageRes;
        primaryButtonText = builder.primaryButtonText;
        primaryButtonStyleLayoutRes = builder.primaryButtonStyleLayoutRes;
        primaryButtonEnable = builder.primaryButtonEnable;
        secondaryButtonText = builder.secondaryButtonText;
        secondaryButtonStyleLayoutRes = builder.secondaryButtonStyleLayoutRes;
        navigateBackImageRes = builder.navigateBackImageRes;
        subText = builder.subText;
        subTextSpannable = builder.subTextSpannable;
        subTextGravity = builder.subTextGravity;
        linkTextButtonText = builder.linkTextButtonText;
        linkTextButtonStyleLayoutRes = builder.linkTextButtonStyleLayoutRes;
        descriptionText = builder.descriptionText;
        animationFilename = builder.animationFilename;
        loopAnimation = builder.loopAnimation;
        isLinkBottomIsLink = builder.linkBottomIsLink;
        svgFileName = builder.svgFileName;
        svgFileNameForeground = builder.svgFileNameForeground;
        primaryButtonClickListener = builder.primaryButtonClickListener;
        secondaryButtonClickListener = builder.secondaryButtonClickListener;
        linkTextButtonClickListener = builder.linkTextButtonClickListener;
        navigateBackImageClickListener = builder.navigateBackImageClickListener;
        contentViewRes = builder.contentViewRes;
        secondaryButtonAnimationRes = builder.secondaryButtonAnimationRes;
        backgroundImageViewId = builder.backgroundImageViewId;
        navMenuText = builder.navMenuText;
        navMenuTextClickListener = builder.navMenuTextClickListener;
        menuCloseImageRes = builder.menuCloseImageRes;
        menuCloseBtnClickListener = builder.menuCloseBtnClickListener;
    }

    /**
     * Getters return the stored values as they are; none fills in a default or checks for null.
     */
    public String getAnimationFilename() {
        return animationFilename;
    }

    public int getBackgroundImageRes() {
        return backgroundImageRes;
    }

    public int getBackgroundImageViewId() {
        return backgroundImageViewId;
    }

    public int getCenterImageRes() {
        return centerImageRes;
    }

    public int getContentViewRes() {
        return contentViewRes;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public boolean getIsLinkBottomIsLink() {
        return isLinkBottomIsLink;
    }

    public View.OnClickListener getLinkTextButtonClickListener() {
        return linkTextButtonClickListener;
    }

    public int getLinkTextButtonStyleLayoutRes() {
        return linkTextButtonStyleLayoutRes;
    }

    public String getLinkTextButtonText() {
        return linkTextButtonText;
    }

    public boolean getLoopAnimation() {
        return loopAnimation;
    }

    public View.OnClickListener getMenuCloseBtnClickListener() {
        return menuCloseBtnClickListener;
    }

    public int getMenuCloseImageRes() {
        return menuCloseImageRes;
    }

    public String getNavMenuText() {
        return navMenuText;
    }

    public View.OnClickListener getNavMenuTextClickListener() {
        return navMenuTextClickListener;
    }

    public View.OnClickListener getNavigateBackImageClickListener() {
        return navigateBackImageClickListener;
    }

    public int getNavigateBackImageRes() {
        return navigateBackImageRes;
    }

    public View.OnClickListener getPrimaryButtonClickListener() {
        return primaryButtonClickListener;
    }

    public int getPrimaryButtonStyleLayoutRes() {
        return primaryButtonStyleLayoutRes;
    }

    @NonNull
    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    public Pair<Integer, Integer> getSecondaryButtonAnimationRes() {
        return secondaryButtonAnimationRes;
    }

    public View.OnClickListener getSecondaryButtonClickListener() {
        return secondaryButtonClickListener;
    }

    public int getSecondaryButtonStyleLayoutRes() {
        return secondaryButtonStyleLayoutRes;
    }

    public String getSecondaryButtonText() {
        return secondaryButtonText;
    }

    public String getSubText() {
        return subText;
    }

    public int getSubTextGravity() {
        return subTextGravity;
    }

    /**
     * Returns the stored instance itself, so edits made through it also show in any builder or
     * page that shares it.
     */
    public SpannableStringBuilder getSubTextSpannable() {
        return subTextSpannable;
    }

    public String getSvgFileName() {
        return svgFileName;
    }

    public String getSvgFileNameForeground() {
        return svgFileNameForeground;
    }

    @NonNull
    public String getTitleText() {
        return titleText;
    }

    public boolean isPrimaryButtonEnable() {
        return primaryButtonEnable;
    }

    /**
     * Mutable holder with one setter per field, each returning this for chaining. build() can be
     * called more than once; each call gives a new page with the values held at that moment.
     */
    public final static class Builder {
        private String titleText;
        private int backgroundImageRes;
        private int centerImageRes;
        private String primaryButtonText;
        private int primaryButtonStyleLayoutRes;
        /**
         * These two defaults differ from Java's: the primary button starts enabled and animations
         * loop.
         */
        private boolean primaryButtonEnable = true;
        private String secondaryButtonText;
        private int secondaryButtonStyleLayoutRes;
        private int navigateBackImageRes;
        private String subText;
        private SpannableStringBuilder subTextSpannable;
        private int subTextGravity;
        private String linkTextButtonText;
        private int linkTextButtonStyleLayoutRes;
        private String descriptionText;
        private String animationFilename;
        private String svgFileName;
        private String svgFileNameForeground;
        private View.OnClickListener primaryButtonClickListener;
        private View.OnClickListener secondaryButtonClickListener;
        private View.OnClickListener linkTextButtonClickListener;
        private View.OnClickListener navigateBackImageClickListener;
        private int contentViewRes;
        private boolean loopAnimation = true;
        private boolean linkBottomIsLink = false;
        private Pair secondaryButtonAnimationRes;

        private int backgroundImageViewId;
        //<editor-fold desc="Navigation menu">
        private String navMenuText;
        private View.OnClickListener navMenuTextClickListener;

        private int menuCloseImageRes;
        private View.OnClickListener menuCloseBtnClickListener;

        //</editor-fold>

        public Builder() {
        }

        /**
         * Starts from every value of an existing page; listeners and the spannable are shared by
         * reference, not cloned.
         */
        public Builder(PageViewModel copy) {
            this.titleText = copy.getTitleText();
            this.backgroundImageRes = copy.getBackgroundImageRes();
            this.centerImageRes = copy.getCenterImageRes();
            this.primaryButtonText = copy.getPrimaryButtonText();
            this.primaryButtonStyleLayoutRes = copy.getPrimaryButtonStyleLayoutRes();
            this.primaryButtonEnable = copy.isPrimaryButtonEnable();
            this.secondaryButtonText = copy.getSecondaryButtonText();
            this.secondaryButtonStyleLayoutRes = copy.getSecondaryButtonStyleLayoutRes();
            this.navigateBackImageRes = copy.getNavigateBackImageRes();
            this.subText = copy.getSubText();
            this.subTextSpannable = copy.getSubTextSpannable();
            this.subTextGravity = copy.getSubTextGravity();
            this.linkTextButtonText = copy.getLinkTextButtonText();
            this.linkTextButtonStyleLayoutRes = copy.getLinkTextButtonStyleLayoutRes();
            this.descriptionText = copy.getDescriptionText();
            this.animationFilename = copy.getAnimationFilename();
            this.loopAnimation = copy.getLoopAnimation();
            this.linkBottomIsLink = copy.getIsLinkBottomIsLink();
            this.svgFileName = copy.getSvgFileName();
            this.svgFileNameForeground = copy.getSvgFileNameForeground();
            this.primaryButtonClickListener = copy.getPrimaryButtonClickListener();
            this.secondaryButtonClickListener = copy.getSecondaryButtonClickListener();
            this.linkTextButtonClickListener = copy.getLinkTextButtonClickListener();
            this.navigateBackImageClickListener = copy.getNavigateBackImageClickListener();
            this.contentViewRes = copy.getContentViewRes();
            this.secondaryButtonAnimationRes = copy.getSecondaryButtonAnimationRes();
            this.backgroundImageViewId = copy.getBackgroundImageViewId();
            this.navMenuText = copy.getNavMenuText();
            this.navMenuTextClickListener = copy.getNavMenuTextClickListener();
            this.menuCloseImageRes = copy.getMenuCloseImageRes();
            this.menuCloseBtnClickListener = copy.getMenuCloseBtnClickListener();
        }

        public PageViewModel build() {
            // Field values are copied now, so later setter calls on this builder do not change the
            // fields of pages already built.
            return new PageViewModel(this);
        }

        public Builder setAnimationFilename(String val) {
            animationFilename = val;
            return this;
        }

        /**
         * Alias for setAnimationFilename, as is animationAsset below; all three write the same
         * field.
         */
        public Builder setAnimationAsset(String val) {
            return setAnimationFilename(val);
        }

        public Builder animationAsset(String val) {
            return setAnimationFilename(val);
        }

        /**
         * Ids are not checked; any int, including 0, is stored as given.
         */
        public Builder setBackgroundImageRes(int val) {
            backgroundImageRes = val;
            return this;
        }

        public Builder setCenterImageRes(int val) {
            centerImageRes = val;
            return this;
        }

        public Builder setContentViewRes(int val) {
            contentViewRes = val;
            return this;
        }

        /**
         * Ends up on the page as isLinkBottomIsLink.
         */
        public Builder setLinkBottomIsLink(boolean val) {
            linkBottomIsLink = val;
            return this;
        }

        public Builder setLinkTextButtonClickListener(View.OnClickListener val) {
            linkTextButtonClickListener = val;
            return this;
        }

        public Builder setLinkTextButtonStyleLayoutRes(int val) {
            linkTextButtonStyleLayoutRes = val;
            return this;
        }

        public Builder setLinkTextButtonText(String val) {
            linkTextButtonText = val;
            return this;
        }

        public Builder setLoopAnimation(boolean loopAnimation) {
            this.loopAnimation = loopAnimation;
            return this;
        }

        /**
         * Alias; passing false turns off the looping that is on by default.
         */
        public Builder loop(boolean loopAnimation) {
            return setLoopAnimation(loopAnimation);
        }

        //<editor-fold desc="Navigation menu">
        public Builder setMenuCloseBtnClickListener(View.OnClickListener listener) {
            // The navigation menu's text, close image and two listeners are each optional and set
            // independently; nothing here requires a text to have a listener.
            this.menuCloseBtnClickListener = listener;
            return this;
        }

        public Builder setMenuCloseImageRes(int res) {
            this.menuCloseImageRes = res;
            return this;
        }

        public Builder setNavMenuText(String text) {
            this.navMenuText = text;
            return this;
        }

        public Builder setNavMenuTextClickListener(View.OnClickListener listener) {
            this.navMenuTextClickListener = listener;
            return this;
        }
        //</editor-fold>

        public Builder setNavigateBackImageClickListener(View.OnClickListener val) {
            navigateBackImageClickListener = val;
            return this;
        }

        /**
         * setNavigationIcon forwards here and writes this same field.
         */
        public Builder setNavigateBackImageRes(int val) {
            navigateBackImageRes = val;
            return this;
        }

        public Builder setNavigationIcon(int val) {
            return setNavigateBackImageRes(val);
        }

        /**
         * Stored as given; passing null clears a listener copied in from another page.
         */
        public Builder setPrimaryButtonClickListener(View.OnClickListener val) {
            primaryButtonClickListener = val;
            return this;
        }

        public Builder setPrimaryButtonStyleLayoutRes(int val) {
            primaryButtonStyleLayoutRes = val;
            return this;
        }

        /**
         * buttonText forwards here; a page built without either has a null primary text.
         */
        public Builder setPrimaryButtonText(String val) {
            primaryButtonText = val;
            return this;
        }

        public Builder buttonText(String val) {
            return setPrimaryButtonText(val);
        }

        /**
         * setSvgAssetPath and svgAsset forward here; the foreground SVG has its own setter and no
         * aliases.
         */
        public Builder setSvgFileName(String val) {
            svgFileName = val;
            return this;
        }

        public Builder setSvgAssetPath(String val) {
            return setSvgFileName(val);
        }

        public Builder svgAsset(String val) {
            return setSvgFileName(val);
        }

        public Builder setSvgFileNameForeground(String val) {
            svgFileNameForeground = val;
            return this;
        }

        /**
         * Takes a raw Pair, but the page reads it back as Pair<Integer, Integer>, so both members
         * must be Integer ids.
         */
        public Builder setSecondaryButtonAnimationRes(Pair animationRes) {
            this.secondaryButtonAnimationRes = animationRes;
            return this;
        }

        public Builder setSecondaryButtonClickListener(View.OnClickListener val) {
            secondaryButtonClickListener = val;
            return this;
        }

        public Builder setSecondaryButtonStyleLayoutRes(int val) {
            secondaryButtonStyleLayoutRes = val;
            return this;
        }

        public Builder setSecondaryButtonText(String val) {
            secondaryButtonText = val;
            return this;
        }

        /**
         * setMessage and detail forward here; none of them touches subTextSpannable.
         */
        public Builder setSubText(String val) {
            subText = val;
            return this;
        }

        public Builder setMessage(String val) {
            return setSubText(val);
        }

        public Builder detail(String val) {
            return setSubText(val);
        }

        public Builder setSubTextGravity(int val) {
            subTextGravity = val;
            return this;
        }

        /**
         * The builder keeps this instance rather than a copy, so later edits to it reach every
         * page built from it.
         */
        public Builder setSubTextSpannable(SpannableStringBuilder val) {
            subTextSpannable = val;
            return this;
        }

        /**
         * setTitle and title forward here; a page built without any of them has a null title.
         */
        public Builder setTitleText(String val) {
            titleText = val;
            return this;
        }

        public Builder setTitle(String val) {
            return setTitleText(val);
        }

        public Builder title(String val) {
            return setTitleText(val);
        }
    }
}
