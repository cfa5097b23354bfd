/*
 * Item model that adds a sub text string resource id to the title, description and button ids it
 * passes to BaseIxvaFenViewModel.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

public class IxvaFenSubTextViewModel extends BaseIxvaFenViewModel {

    private int subText;

    public IxvaFenSubTextViewModel(int titleId, int descriptionId, int buttonId, int subTextId) {
        super(titleId, descriptionId, buttonId);
        this.subText = subTextId;
    }

    /**
     * Package private; read by IxvaFenItemWithSubText.
     */
    int getSubText() {
        return subText;
    }
}
