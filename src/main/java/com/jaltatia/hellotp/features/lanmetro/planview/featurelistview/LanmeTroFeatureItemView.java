/*
 * A single feature row. onFinishInflate finds the title, icon and description children by id, and
 * bind fills them from an ActionCallback, loading the icon URL with Glide. bind must be called
 * only after inflation, because the child fields are null until onFinishInflate runs.
 */
package com.jaltatia.hellotp.features.lanmetro.planview.featurelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import app.resources4.ViewIds;

import viewmodel.ActionCallback;

public class LanmeTroFeatureItemView extends ConstraintLayout {

    TextView title;
    ImageView icon;
    TextView description;

    public LanmeTroFeatureItemView(Context context) {
        super(context);
    }

    public LanmeTroFeatureItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LanmeTroFeatureItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Using the application context ties the Glide request to the app lifecycle instead of the
     * hosting screen.
     */
    private void loadImage(ImageView icon, String url) {
        Glide.with(icon.getContext().getApplicationContext()).load(url).into(icon);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(ViewIds.feature_title);
        icon = findViewById(ViewIds.feature_icon);
        description = findViewById(ViewIds.feature_description);
    }

    public void bind(ActionCallback feature, boolean freeTrial) {
        title.setText(feature.getTitle());
        loadImage(icon, feature.getIconUrl());
        // The description is only shown in the free trial layout
        if (freeTrial) {
            // Only a null description hides the view; an empty string still leaves it visible with
            // blank text.
            if (feature.getDescription() == null) {
                description.setVisibility(GONE);
            } else {
                description.setVisibility(VISIBLE);
                description.setText(feature.getDescription());
            }
        }
    }

}
