/*
 * Read-only contract through which install guide row views get an item's title, description,
 * button text, image and custom resource values.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

public interface IxvaFenItem {

    int getTitleResId();

    BaseIxvaFenViewModel.CustomResourceType getCustomResourceType();

    int getCustomResourceId();

    int getDescriptionResId();

    int getButtonTextResId();

    int getImageResId();
}
