/*
 * Carries the settings for one guide page: the layout to inflate, an SVG asset path, animation
 * paths, string resource ids for the description and button, and two click listeners. A page is
 * normally assembled with the nested Builder and read by SmartModeGuideStaticFragment, which
 * treats a null path or a 0 resource id as "not present" and skips that part of the page. Every
 * field also has a setter on the model itself, so values can be changed after build. The Builder
 * offers no setter for the description text id or the SVG click listener, so on a built model
 * those start at 0 and null until the model's own setters assign them.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide;

import android.view.View;

import java.io.Serializable;

/**
 * Describes one page of the smart mode guide; it is passed to SmartModeGuideStaticFragment as a
 * Serializable fragment argument. The two click listeners are transient, so they are not
 * written when the model is serialized and a model read back from serialized form has null
 * listeners.
 */
public class SmartModeGuidePagerViewModel implements Serializable
{
    private String fragmentClassName;
    /**
     * Layout resource the fragment inflates for this page. The fragment inflates it without
     * checking, so it must be a valid layout id.
     */
    private int layoutResourceId;
    /**
     * Asset path for the SVG image. When it is null, the fragment leaves the image view as the
     * layout defines it.
     */
    private String svgPath;
    /**
     * When non-null, the fragment makes the animation view visible and loads this asset into it.
     */
    private String firstAnimationPath;
    private String secondAnimationPath;

    /**
     * String resource ids. A value of 0 means no text, and the fragment then does not touch the
     * matching view.
     */
    private int descriptionTextId;
    private int buttonTextId;

    /**
     * The SVG listener is optional: the image is still shown without it. The button listener is
     * required, together with a non-zero button text id, before the fragment binds the button.
     */
    private transient View.OnClickListener svgClickListener;
    private transient View.OnClickListener buttonClickListener;

    /**
     * Copies each Builder value into the new model, so later changes to the Builder do not alter
     * models already built. Listener objects are shared by reference, not copied.
     */
    public SmartModeGuidePagerViewModel(Builder builder)
    {
        this.fragmentClassName = builder.fragmentClassName;
        this.layoutResourceId = builder.layoutResourceId;
        this.svgPath = builder.svgPath;
        this.firstAnimationPath = builder.firstAnimationPath;
        this.secondAnimationPath = builder.secondAnimationPath;
        this.descriptionTextId = builder.descriptionTextId;
        this.buttonTextId = builder.buttonTextId;
        this.svgClickListener = builder.svgClickListener;
        this.buttonClickListener = builder.buttonClickListener;

    }

    public View.OnClickListener getButtonClickListener()
    {
        return buttonClickListener;
    }

    public int getButtonTextId()
    {
        return buttonTextId;
    }

    public int getDescriptionTextId()
    {
        return descriptionTextId;
    }

    public String getFirstAnimationPath()
    {
        return firstAnimationPath;
    }

    public String getFragmentClassName()
    {
        return fragmentClassName;
    }

    public int getLayoutResourceId()
    {
        return layoutResourceId;
    }

    public String getSecondAnimationPath()
    {
        return secondAnimationPath;
    }

    public View.OnClickListener getSvgClickListener()
    {
        return svgClickListener;
    }

    public String getSvgPath()
    {
        return svgPath;
    }

    public void setButtonClickListener(View.OnClickListener buttonClickListener)
    {
        this.buttonClickListener = buttonClickListener;

    }

    public void setButtonTextId(int buttonTextId)
    {
        this.buttonTextId = buttonTextId;

    }

    public void setDescriptionTextId(int descriptionTextId)
    {
        this.descriptionTextId = descriptionTextId;

    }

    public void setFirstAnimationPath(String firstAnimationPath)
    {
        this.firstAnimationPath = firstAnimationPath;

    }

    public void setFragmentClassName(String fragmentClassName)
    {
        this.fragmentClassName = fragmentClassName;

    }

    public void setLayoutResourceId(int layoutResourceId)
    {
        this.layoutResourceId = layoutResourceId;

    }

    public void setSecondAnimationPath(String secondAnimationPath)
    {
        this.secondAnimationPath = secondAnimationPath;

    }

    public void setSvgClickListener(View.OnClickListener svgClickListener)
    {
        this.svgClickListener = svgClickListener;

    }

    public void setSvgPath(String svgPath)
    {
        this.svgPath = svgPath;

    }

    /**
     * Fluent builder: each setter stores one value and returns the same Builder, so calls can be
     * chained and finished with build().
     */
    public static final class Builder
    {
        private String fragmentClassName;
        private int layoutResourceId;
        private String svgPath;
        private String firstAnimationPath;
        private String secondAnimationPath;

        private int descriptionTextId;
        private int buttonTextId;

        private View.OnClickListener svgClickListener;
        private View.OnClickListener buttonClickListener;

        /**
         * Can be called more than once. Each call yields a separate model holding the Builder's
         * current values.
         */
        public SmartModeGuidePagerViewModel build()
        {
            return new SmartModeGuidePagerViewModel(this);

        }

        public Builder setButtonClickListener(View.OnClickListener buttonClickListener)
        {
            this.buttonClickListener = buttonClickListener;
            return this;

        }

        public Builder setButtonTextId(int buttonTextId)
        {
            this.buttonTextId = buttonTextId;
            return this;

        }

        public Builder setFirstAnimationPath(String firstAnimationPath)
        {
            this.firstAnimationPath = firstAnimationPath;
            return this;

        }

        public Builder setFragmentClassName(String fragmentClassName)
        {
            this.fragmentClassName = fragmentClassName;
            return this;

        }

        public Builder setLayoutResourceId(int layoutResourceId)
        {
            this.layoutResourceId = layoutResourceId;
            return this;

        }

        public Builder setSecondAnimationPath(String secondAnimationPath)
        {
            this.secondAnimationPath = secondAnimationPath;
            return this;

        }

        public Builder setSvgPath(String svgPath)
        {
            this.svgPath = svgPath;
            return this;

        }
    }
}
