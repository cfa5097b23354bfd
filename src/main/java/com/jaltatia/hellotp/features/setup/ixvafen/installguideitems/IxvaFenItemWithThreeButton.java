/*
 * Extends the two-button install guide row with a third button. onFinishInflate runs the
 * two-button lookup first, so secondButton and thirdButton are both found once inflation ends.
 * bind starts with the two-button binding, which labels the second button from an
 * IxvaFenTwoButtonViewModel.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Objects;

import app.resources4.ViewIds;

public class IxvaFenItemWithThreeButton extends IxvaFenItemWithTwoButton {

    Button thirdButton;

    public IxvaFenItemWithThreeButton(Context context) {
        super(context);
    }

    @Override
    public void bind(IxvaFenItem viewModel) {
        super.bind(viewModel);
        if (viewModel instanceof IxvaFenTwoButtonViewModel) {
            // Null-checks the model, then always fails
            Objects.requireNonNull(viewModel);
            throw null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.thirdButton = findViewById(ViewIds.third_button);

    }

    public IxvaFenItemWithThreeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxvaFenItemWithThreeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
