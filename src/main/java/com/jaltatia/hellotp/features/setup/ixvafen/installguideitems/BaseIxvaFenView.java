/*
 * Default install guide page view: onFinishInflate caches the title, text, image and button views,
 * and bind fills them from an IxvaFenItem's resource ids. After the plain title and description
 * are set, a custom resource type can either reveal an extra view or replace the description with
 * one that has a bold part. The image and the button text are applied only when the item carries
 * non-zero ids; otherwise the layout's own values remain.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources4.ViewIds;

public class BaseIxvaFenView extends AbstractInstallItemView {


    TextView titleView;
    TextView descriptionView;
    Button nextButton;
    ImageView imageView;

    /**
     * Assigned only when a CUSTOM_IMAGE item is bound.
     */
    View customImageView;

    public BaseIxvaFenView(Context context) {
        super(context);
    }


    public BaseIxvaFenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseIxvaFenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void applyCustomResource(IxvaFenItem ixvaFenItem) {
        if (ixvaFenItem.getCustomResourceType() == null) return;

        switch (ixvaFenItem.getCustomResourceType()) {
            case CUSTOM_IMAGE:
                // For CUSTOM_IMAGE the id names a view in this page's layout, such as
                // ViewIds.custom_find_suitable_location_image from the resolver, not a drawable.
                customImageView = findViewById(ixvaFenItem.getCustomResourceId());
                customImageView.setVisibility(View.VISIBLE);
                break;
            case PARTIAL_BOLD_DESC:
                // The custom resource is the string shown in bold inside the formatted description.
                final String boldString = getResources().getString(ixvaFenItem.getCustomResourceId());
                // The description resource is a format string whose placeholder receives the bold
                // string; for example "Hold %s for 5 seconds" with "RESET" gives "Hold RESET for 5
                // seconds", boldStartIndex 5 and a span from 5 to 10.
                final String descString = String.format(getResources().getString(ixvaFenItem.getDescriptionResId()), boldString);
                // If the bold text also occurs earlier in the description, indexOf picks that
                // earlier occurrence.
                final int boldStartIndex = descString.indexOf(boldString);
                final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(descString);
                StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);
                spannableBuilder.setSpan(boldStyleSpan, boldStartIndex, boldStartIndex + boldString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionView.setText(spannableBuilder);
                break;
            default:
                break;
        }
    }

    @Override
    public void bind(IxvaFenItem ixvaFenItem) {
        // A null item leaves the inflated layout untouched.
        if (ixvaFenItem == null) {
            return;
        }
        titleView.setText(ixvaFenItem.getTitleResId());
        descriptionView.setText(ixvaFenItem.getDescriptionResId());

        // This runs after the plain description is set, so a PARTIAL_BOLD_DESC result replaces it.
        if (ixvaFenItem.getCustomResourceType() != null) {
            applyCustomResource(ixvaFenItem);
        }

        // Resource ids are positive, so the 0 left by the custom-resource constructor means no
        // image, and the layout's own image stays.
        if (ixvaFenItem.getImageResId() > 0) {
            Drawable d = getContext().getResources().getDrawable(ixvaFenItem.getImageResId());
            imageView.setImageDrawable(d);
            if (d instanceof AnimationDrawable) {
                AnimationDrawable ad = (AnimationDrawable) d;
                // Looping is forced so the animation keeps cycling whatever the drawable's own
                // oneshot setting is.
                ad.setOneShot(false);
                ad.start();
            }
        }
        // A 0 comes from the constructors that take no button text, and it keeps the layout's
        // default label.
        if (ixvaFenItem.getButtonTextResId() != 0) {

            nextButton.setText(ixvaFenItem.getButtonTextResId());
        }
    }

    @Override
    protected void onFinishInflate() {
        // Runs once the XML children exist and before the adapter calls bind, so these lookups are
        // in place by then.
        super.onFinishInflate();
        titleView = (TextView) findViewById(ViewIds.guide_title);
        descriptionView = (TextView) findViewById(ViewIds.guide_text);
        imageView = (ImageView) findViewById(ViewIds.guide_image);
        nextButton = (Button) findViewById(ViewIds.install_guide_next_button);
    }
}
