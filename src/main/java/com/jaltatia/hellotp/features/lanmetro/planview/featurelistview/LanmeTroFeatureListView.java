/*
 * Shows a sorted list of plan features. onFinishInflate gets the LanmeTroInfoRepository from the
 * app's dependency container and finds the RecyclerView. setFeatures sorts the features and turns
 * each one into an ActionCallback with a localized title and description and an icon URL. It then
 * installs a new adapter on the list. setFeatures uses both featureList and featureService, so it
 * must run after inflation.
 */
package com.jaltatia.hellotp.features.lanmetro.planview.featurelistview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFeature;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroFeatureComparator;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoRepository;
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration;
import com.jaltatia.hellotp.util.LocalizationHelper;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;

import app.core.AppController;

import viewmodel.ActionCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LanmeTroFeatureListView extends ConstraintLayout {

    private LanmeTroInfoRepository featureService;
    RecyclerView featureList;
    private List<LanmeTroFeature> features;

    public LanmeTroFeatureListView(Context context) {
        super(context);
    }

    public LanmeTroFeatureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LanmeTroFeatureListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Callers treat a result of 0 as meaning no localized string exists for the key.
     */
    private int resolveResourceId(String locKey) {
        return LocalizationHelper.getStringResId(getContext(), locKey);
    }

    private ActionCallback toViewModel(LanmeTroFeature feature) {
        String title = resolveTitle(feature);
        String icon = buildIconUrl(feature.getKey());
        String desc = resolveDescription(feature);

        return new ActionCallback(title, icon, desc);
    }

    /**
     * A null features field gives an empty list rather than failing.
     */
    private List<ActionCallback> getViewModes() {
        List<ActionCallback> actions = new ArrayList<>();

        if (features != null) {
            for (LanmeTroFeature feature : features) {
                actions.add(toViewModel(feature));
            }
        }

        return actions;
    }

    /**
     * Prefers the localized string for the description key and falls back to the feature's raw
     * description when no resource matches.
     */
    private String resolveDescription(LanmeTroFeature feature) {
        // get localized description
        final int resId = resolveResourceId(feature.getDescLocKey());

        if (resId != 0) {
            return getResources().getString(resId);
        } else {
            return feature.getDesc();
        }
    }

    /**
     * Joins the repository's cached key and the feature key; for example, "K" and "wifi" give
     * "K/wifi.png".
     */
    private String buildIconUrl(String key) {
        return featureService.getCachedKey() + "/" + key + ".png";
    }

    /**
     * Prefers the localized string for the title key and falls back to the feature's raw title
     * when no resource matches.
     */
    private String resolveTitle(LanmeTroFeature feature) {
        // get localized title
        final int resId = resolveResourceId(feature.getLocKey());

        if (resId != 0) {
            return getResources().getString(resId);
        } else {
            return feature.getTitle();
        }
    }

    public void setFeatures(List<LanmeTroFeature> features, Boolean isFreeTrial) {
        this.features = features;
        // Sorts the caller's list in place, so the caller also sees the new order; this happens
        // before the view models are built, which keeps the row order the same as the sorted
        // order.
        Collections.sort(features, new LanmeTroFeatureComparator());
        List<ActionCallback> actions = getViewModes();
        // The Boolean is unboxed here and again at the divider check below.
        LanmeTroFeatureListAdapter adapter = new LanmeTroFeatureListAdapter(actions, isFreeTrial);
        featureList.setLayoutManager(new LinearLayoutManager(getContext()));
        featureList.setAdapter(adapter);

        // Dividers are added only for the non-trial list, which matches the header-plus-items
        // layout in the adapter.
        if (!isFreeTrial) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(
                    getContext(), 1, DrawableIds.list_divider_with_margin_20);
            featureList.addItemDecoration(itemDecoration);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up once after inflation; buildIconUrl relies on it being set.
        featureService = (LanmeTroInfoRepository) AppController.getInstance().getDependencyContainer().get(LanmeTroInfoRepository.class);
        featureList = findViewById(ViewIds.feature_list);
    }

}
