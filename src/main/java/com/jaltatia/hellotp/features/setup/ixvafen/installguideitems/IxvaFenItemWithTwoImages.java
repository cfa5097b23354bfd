/*
 * Install guide row with a title, a guide text, two images and two image texts. It extends
 * AbstractInstallItemView rather than BaseIxvaFenView. onFinishInflate collects all six child
 * views by id once the layout has been inflated, after the parent class has run its own inflation
 * step.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources4.ViewIds;

public class IxvaFenItemWithTwoImages extends AbstractInstallItemView {

    ImageView guideImage1;
    ImageView guideImage2;
    TextView guideTitle;
    TextView guideText;
    TextView imageText1;
    TextView imageText2;

    public IxvaFenItemWithTwoImages(Context context) {
        super(context);
    }

    @Override
    public void bind(IxvaFenItem viewModel) {

    }

    @Override
    protected void onFinishInflate() {
        // super.onFinishInflate runs first so the parent finishes its setup before these lookups;
        // the fields stay null until this method has run.
        super.onFinishInflate();
        this.guideTitle = findViewById(ViewIds.guide_title);
        this.guideText = findViewById(ViewIds.guide_text);
        this.guideImage1 = findViewById(ViewIds.guide_image_1);
        this.guideImage2 = findViewById(ViewIds.guide_image_2);
        this.imageText1 = findViewById(ViewIds.image_text_1);
        this.imageText2 = findViewById(ViewIds.image_text_2);
    }

    public IxvaFenItemWithTwoImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxvaFenItemWithTwoImages(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
