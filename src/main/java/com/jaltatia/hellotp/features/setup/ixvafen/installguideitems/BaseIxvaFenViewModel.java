/*
 * Holds the resource ids for one install guide page, which the page views read through
 * IxvaFenItem. There are three constructors: a page with button text, a page without it, and a
 * page with a custom resource. Any field a constructor does not set stays 0 or null, and the views
 * treat that as absent.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

public class BaseIxvaFenViewModel implements IxvaFenItem {

    private int titleRes;
    private int descRes;
    private int imageRes;
    private int buttonTextRes;

    /**
     * customResourceId and customResourceType are set only by the custom-resource constructor;
     * elsewhere they stay 0 and null.
     */
    private int customResourceId;

    private CustomResourceType customResourceType;

    public BaseIxvaFenViewModel(int titleRes, int descRes, int buttonTextRes, int imageRes) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.buttonTextRes = buttonTextRes;
        this.imageRes = imageRes;
    }

    @Override
    public int getTitleResId() {
        return this.titleRes;
    }

    @Override
    public int getImageResId() {
        return this.imageRes;
    }

    @Override
    public CustomResourceType getCustomResourceType() {
        return this.customResourceType;
    }

    @Override
    public int getCustomResourceId() {
        return this.customResourceId;
    }

    @Override
    public int getButtonTextResId() {
        return this.buttonTextRes;
    }

    @Override
    public int getDescriptionResId() {
        return this.descRes;
    }

    public BaseIxvaFenViewModel(int titleRes, int descRes, int imageRes) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.buttonTextRes = 0;
        this.imageRes = imageRes;
    }

    /**
     * imageRes is left 0 here, so BaseIxvaFenView sets no image for such a page.
     */
    public BaseIxvaFenViewModel(int titleRes, int descRes, CustomResourceType customResourceType, int customResourceId) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.buttonTextRes = 0;
        this.customResourceType = customResourceType;
        this.customResourceId = customResourceId;
    }

    /**
     * CUSTOM_IMAGE pairs with a view id to reveal; PARTIAL_BOLD_DESC pairs with a string id that
     * is formatted into the description and shown in bold.
     */
    public enum CustomResourceType {
        CUSTOM_IMAGE,
        PARTIAL_BOLD_DESC,
    }

}
