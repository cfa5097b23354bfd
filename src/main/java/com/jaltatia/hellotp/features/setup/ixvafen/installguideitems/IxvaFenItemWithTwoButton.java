/*
 * Install guide row with a second button beside the base row content. onFinishInflate finds the
 * button once the layout is inflated. bind applies the base binding and then, for an
 * IxvaFenTwoButtonViewModel, sets the second button's label from its resource id.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import app.resources4.ViewIds;

/**
 * Install guide row with a second button whose label comes from IxvaFenTwoButtonViewModel.
 */
public class IxvaFenItemWithTwoButton extends BaseIxvaFenView {

    Button secondButton;

    public IxvaFenItemWithTwoButton(Context context) {
        super(context);
    }

    @Override
    public void bind(IxvaFenItem viewModel) {
        super.bind(viewModel);
        // Other models leave the second button's label as it was; IxvaFenItemWithThreeButton and
        // IxvaFenItemWithTwoButtonSubText reuse this step through super.bind.
        if (viewModel instanceof IxvaFenTwoButtonViewModel) {
            IxvaFenTwoButtonViewModel twoButtonViewModel = (IxvaFenTwoButtonViewModel) viewModel;
            secondButton.setText(twoButtonViewModel.getButtonText());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.secondButton = findViewById(ViewIds.sec_button);
    }

    public IxvaFenItemWithTwoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxvaFenItemWithTwoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
