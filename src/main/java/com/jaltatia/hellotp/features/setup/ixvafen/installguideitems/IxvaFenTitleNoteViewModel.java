/*
 * Item model for the note-title row: besides the base ids it holds a note text id and a note title
 * id, both read by IxvaFenItemWithNoteTitle.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

public class IxvaFenTitleNoteViewModel extends BaseIxvaFenViewModel {

    private int text;
    private int title;

    public IxvaFenTitleNoteViewModel(int titleId, int descriptionId, int buttonId, int imageId,
            int textId, int titleResId) {
        super(titleId, descriptionId, buttonId, imageId);
        text = textId;
        title = titleResId;
    }

    public int getText() {
        return text;
    }

    public int getTitle() {
        return title;
    }

    /**
     * Same as the other constructor but without an image id; titleId is the row title, while
     * titleResId is the note title.
     */
    public IxvaFenTitleNoteViewModel(int titleId, int descriptionId, int buttonId,
            int textId, int titleResId) {
        super(titleId, descriptionId, buttonId);
        text = textId;
        title = titleResId;
    }
}
