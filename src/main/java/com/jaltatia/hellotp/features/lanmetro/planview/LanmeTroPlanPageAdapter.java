/*
 * Supplies one pager page per subscription plan, each page an inflated feature list view. A page's
 * feature list is chosen by comparing the plan with the device record. Its tab title comes from a
 * localized string, with the plan's default title as fallback. Each page view is returned as its
 * own key, so adding, identifying and removing a page all act on the same object.
 */
package com.jaltatia.hellotp.features.lanmetro.planview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan;
import com.jaltatia.hellotp.features.lanmetro.model.legacy.DeviceLanmeTroInfo;
import com.jaltatia.hellotp.features.lanmetro.planview.featurelistview.LanmeTroFeatureListView;
import com.jaltatia.hellotp.util.LocalizationHelper;

import resources.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class LanmeTroPlanPageAdapter extends PagerAdapter {
    private Context context;
    private DeviceLanmeTroInfo deviceInfo;
    private List plans;

    public LanmeTroPlanPageAdapter(List plans, Context context, DeviceLanmeTroInfo deviceInfo) {
        this.plans = plans;
        this.context = context;
        this.deviceInfo = deviceInfo;
    }

    /**
     * A plan without feature sets gets an empty list. If the plan key equals the device key and
     * the device's feature key is present, that set is used; otherwise the "default" set is used,
     * which is null when absent. Example: plan "premier", device "premier", feature key "fk1"
     * present gives sets["fk1"]; device "basic" gives sets["default"].
     */
    private List getPlanFeatureList(int i) {
        LanmeTroSubscriptionPlan plan = (LanmeTroSubscriptionPlan) this.plans.get(i);
        List arrayList;
        if (plan.getFeatureSets() != null) {
            if (plan.getLanmeTroKey().equals(this.deviceInfo.getLanmeTroKey()) && plan.getFeatureSets().containsKey(this.deviceInfo.getLanmeTroFeatureKey())) {
                arrayList = (List) plan.getFeatureSets().get(this.deviceInfo.getLanmeTroFeatureKey());
            } else {
                arrayList = (List) plan.getFeatureSets().get("default");
            }
        } else {
            arrayList = new ArrayList();
        }
        return arrayList;
    }

    private String getPlanTitle(LanmeTroSubscriptionPlan lanmeTroSubscriptionPlan) {
        int stringResId = LocalizationHelper.getStringResId(this.context, lanmeTroSubscriptionPlan.getLocKey());
        // A resource id of 0 means no string resource matched the localization key.
        if (stringResId == 0) {
            return lanmeTroSubscriptionPlan.getDefaultTitle();
        }
        return this.context.getString(stringResId);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        if (this.plans == null) {
            return 0;
        }
        return this.plans.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        try {
            return getPlanTitle((LanmeTroSubscriptionPlan) this.plans.get(i));
        } catch (IndexOutOfBoundsException e) {
            // An out-of-range position returns a fixed label instead of throwing.
            return "Unknown Plan";
        }
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        List planFeatureList = getPlanFeatureList(i);
        LanmeTroFeatureListView lanmeTroFeatureListView = (LanmeTroFeatureListView) LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.view_kasa_care_plan_item, viewGroup, false);
        lanmeTroFeatureListView.setFeatures(planFeatureList, Boolean.valueOf(false));
        viewGroup.addView(lanmeTroFeatureListView);
        return lanmeTroFeatureListView;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
