/*
 * Two-button install guide row that also looks up a sub text view after inflation. Its bind adds
 * nothing to IxvaFenItemWithTwoButton, so the base content and the second button label are set
 * exactly as in that class.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.resources4.ViewIds;

public class IxvaFenItemWithTwoButtonSubText extends IxvaFenItemWithTwoButton {

    TextView subText;

    public IxvaFenItemWithTwoButtonSubText(Context context) {
        super(context);
    }

    @Override
    public void bind(IxvaFenItem viewModel) {
        super.bind(viewModel);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.subText = findViewById(ViewIds.sub_text);
    }

    public IxvaFenItemWithTwoButtonSubText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxvaFenItemWithTwoButtonSubText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
