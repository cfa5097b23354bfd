package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.resources4.ViewIds;

/**
 * Install guide row that adds a note line under the base view's content; the note is filled only
 * for IxvaFenNoteViewModel items.
 */
public class IxvaFenItemWithNote extends BaseIxvaFenView {

    TextView noteText;

    public IxvaFenItemWithNote(Context context) {
        super(context);
    }

    @Override
    public void bind(IxvaFenItem viewModel) {
        super.bind(viewModel);
        // Other item types leave the note text as inflated, so a reused view can keep an earlier
        // note.
        if (viewModel instanceof IxvaFenNoteViewModel) {
            noteText.setText(((IxvaFenNoteViewModel) viewModel).getNoteText());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, so bind must not be called before the layout has finished
        // inflating or noteText is null.
        this.noteText = findViewById(ViewIds.note_text);
    }

    public IxvaFenItemWithNote(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxvaFenItemWithNote(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
