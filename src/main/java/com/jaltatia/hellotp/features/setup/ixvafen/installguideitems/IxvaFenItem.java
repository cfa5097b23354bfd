package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

/**
 * Resource ids a guide item supplies to its row view.
 */
public interface IxvaFenItem {

    /**
     * Layout used to inflate the row for this item.
     */
    int getLayoutResId();

    int getTitleResId();

    BaseIxvaFenViewModel.CustomResourceType getResourceType();

    int getDescriptionResId();

    int getButtonResId();

    int getImageResId();
}
