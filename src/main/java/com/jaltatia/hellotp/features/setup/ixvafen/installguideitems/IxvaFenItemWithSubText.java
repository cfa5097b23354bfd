/*
 * Install guide row that adds one sub text line to the base row. onFinishInflate finds the sub
 * text view after inflation, and bind runs the base binding before setting that line from an
 * IxvaFenSubTextViewModel; other model types leave the line unchanged.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.resources4.ViewIds;

/**
 * Install guide row with an extra sub text line taken from IxvaFenSubTextViewModel.
 */
public class IxvaFenItemWithSubText extends BaseIxvaFenView {

    TextView subText;

    public IxvaFenItemWithSubText(Context context) {
        super(context);
    }

    @Override
    public void bind(IxvaFenItem viewModel) {
        super.bind(viewModel);
        // The sub text is a string resource id, so setText(int) looks it up in the app resources
        // rather than showing the number.
        if (viewModel instanceof IxvaFenSubTextViewModel) {
            IxvaFenSubTextViewModel subTextViewModel = (IxvaFenSubTextViewModel) viewModel;
            subText.setText(subTextViewModel.getSubText());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.subText = findViewById(ViewIds.sub_text);
    }

    public IxvaFenItemWithSubText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxvaFenItemWithSubText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
