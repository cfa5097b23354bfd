/*
 * Install guide row that adds a note title and a note body below the base row content.
 * onFinishInflate finds both note views once the layout is inflated. bind first runs the base
 * binding, then fills both views only when the model is an IxvaFenTitleNoteViewModel.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.resources4.ViewIds;

/**
 * Install guide row with a note title and note body, both filled from
 * IxvaFenTitleNoteViewModel.
 */
public class IxvaFenItemWithNoteTitle extends BaseIxvaFenView {

    private TextView noteText;

    private TextView noteTitle;

    public IxvaFenItemWithNoteTitle(Context context) {
        super(context);
    }

    @Override
    public void bind(IxvaFenItem viewModel) {
        super.bind(viewModel);
        // Any other model leaves both note views with the text they already held, which matters
        // when a row view is rebound; both values are string resource ids resolved by
        // setText(int).
        if (viewModel instanceof IxvaFenTitleNoteViewModel) {
            IxvaFenTitleNoteViewModel titleNoteVM = (IxvaFenTitleNoteViewModel) viewModel;
            this.noteTitle.setText(titleNoteVM.getTitle());
            this.noteText.setText(titleNoteVM.getText());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups come after super.onFinishInflate so the children exist; a bind call made before
        // inflation finishes would find these fields null.
        this.noteTitle = findViewById(ViewIds.note_title);
        this.noteText = findViewById(ViewIds.note_text);
    }

    public IxvaFenItemWithNoteTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxvaFenItemWithNoteTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
