/*
 * Install guide page view for the four-image layout. onFinishInflate caches the title,
 * description, sub text and button views, the four images and their four captions, and bind fills
 * them from an item. The title, description, button text and first image come from the common
 * IxvaFenItem getters. The other three images, the captions and the sub text are filled only when
 * the item is an IxvaFenFourImagesViewModel.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources4.ViewIds;

public class IxvaFenItemWithFourImages extends AbstractInstallItemView {

    TextView titleView;
    TextView descriptionView;
    TextView subTextView;
    Button nextButton;

    ImageView imageOne;
    ImageView imageTwo;
    ImageView imageThree;
    ImageView imageFour;

    TextView imageOneDesc;
    TextView imageTwoDesc;
    TextView imageThreeDesc;
    TextView imageFourDesc;


    public IxvaFenItemWithFourImages(Context context) {
        super(context);
    }

    public IxvaFenItemWithFourImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxvaFenItemWithFourImages(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void bind(IxvaFenItem ixvaFenItem) {
        // There is neither a null check nor a zero check here, so the item must be non-null and
        // carry real title, description, button text and image ids; setText and getDrawable reject
        // ids that do not exist.
        titleView.setText(ixvaFenItem.getTitleResId());
        descriptionView.setText(ixvaFenItem.getDescriptionResId());
        nextButton.setText(ixvaFenItem.getButtonTextResId());

        // The common image id supplies the first of the four images.
        Drawable d1 = getContext().getResources().getDrawable(ixvaFenItem.getImageResId());

        imageOne.setImageDrawable(d1);

        // Other item types leave the remaining images, the captions and the sub text as the layout
        // defines them.
        if (ixvaFenItem instanceof IxvaFenFourImagesViewModel) {
            Drawable d2 = getContext().getResources().getDrawable(((IxvaFenFourImagesViewModel) ixvaFenItem).getImageTwoResId());
            Drawable d3 = getContext().getResources().getDrawable(((IxvaFenFourImagesViewModel) ixvaFenItem).getImageThreeResId());
            Drawable d4 = getContext().getResources().getDrawable(((IxvaFenFourImagesViewModel) ixvaFenItem).getImageFourResId());

            imageTwo.setImageDrawable(d2);
            imageThree.setImageDrawable(d3);
            imageFour.setImageDrawable(d4);
            imageOneDesc.setText(((IxvaFenFourImagesViewModel) ixvaFenItem).getImageOneDescResId());
            imageTwoDesc.setText(((IxvaFenFourImagesViewModel) ixvaFenItem).getImageTwoDescResId());
            imageThreeDesc.setText(((IxvaFenFourImagesViewModel) ixvaFenItem).getImageThreeDescResId());
            imageFourDesc.setText(((IxvaFenFourImagesViewModel) ixvaFenItem).getImageFourDescResId());
            // SmartREIxvaFenFragment also gives this sub text view a click listener that opens the
            // Wi-Fi off dialog.
            subTextView.setText(((IxvaFenFourImagesViewModel) ixvaFenItem).getSubTextResId());
        }
    }


    @Override
    protected void onFinishInflate() {
        // Every id below must exist in the four-image layout; a missing one leaves its field null,
        // and bind then fails on it.
        super.onFinishInflate();
        titleView = (TextView) findViewById(ViewIds.guide_title);
        descriptionView = (TextView) findViewById(ViewIds.guide_text);
        subTextView = (TextView) findViewById(ViewIds.sub_text);

        imageOne = (ImageView) findViewById(ViewIds.guide_image);
        imageTwo = (ImageView) findViewById(ViewIds.guide_image_two);
        imageThree = (ImageView) findViewById(ViewIds.guide_image_three);
        imageFour = (ImageView) findViewById(ViewIds.guide_image_four);

        imageOneDesc = (TextView) findViewById(ViewIds.image_one_desc);
        imageTwoDesc = (TextView) findViewById(ViewIds.image_two_desc);
        imageThreeDesc = (TextView) findViewById(ViewIds.image_three_desc);
        imageFourDesc = (TextView) findViewById(ViewIds.image_four_desc);

        nextButton = (Button) findViewById(ViewIds.install_guide_next_button);

    }
}
