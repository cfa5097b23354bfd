/*
 * Item model that adds the second button's label resource id, read by IxvaFenItemWithTwoButton, to
 * the base ids including an image.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

public class IxvaFenTwoButtonViewModel extends BaseIxvaFenViewModel {

    int buttonText;

    public IxvaFenTwoButtonViewModel(int titleId, int descriptionId, int buttonId, int imageId, int buttonText) {
        super(titleId, descriptionId, buttonId, imageId);
        this.buttonText = buttonText;
    }

    public int getButtonText() {
        return buttonText;
    }
}
