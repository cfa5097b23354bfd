/*
 * Item model that adds a note string resource id, read by IxvaFenItemWithNote, to the base title,
 * description and button ids.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

public class IxvaFenNoteViewModel extends BaseIxvaFenViewModel {

    private int noteText;

    public IxvaFenNoteViewModel(int titleId, int descriptionId, int buttonId, int noteResId) {
        super(titleId, descriptionId, buttonId);
        noteText = noteResId;
    }

    int getNoteText() {
        return noteText;
    }
}
