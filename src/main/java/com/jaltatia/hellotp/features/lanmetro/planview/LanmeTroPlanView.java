/*
 * Shows the subscription plans for one device as tabs over a non-swipeable pager, along with a
 * title, a description and the current plan's first term. bind fills the text views and then
 * builds the pager from the plans held by the repository. It removes either the "free" or the
 * "spot" plan depending on the device's eligibility, sorts the rest, attaches a page adapter,
 * labels the tabs and preselects the free or spot tab. onFinishInflate must run before bind,
 * because it finds the child views and the repository that bind uses.
 */
package com.jaltatia.hellotp.features.lanmetro.planview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoRepository;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroSubscriptionPlanComparator;
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan;
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroTerm;
import com.jaltatia.hellotp.features.lanmetro.model.legacy.DeviceLanmeTroInfo;
import com.jaltatia.hellotp.ui.NonSwipeableViewPager;
import com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout;
import com.jaltatia.hellotp.ui.tab.impl.CustomizableTabLayout;
import com.jaltatia.hellotp.util.LocalizationHelper;
import com.midetec.iot.devices.DeviceContext;

import app.core.AppController;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LanmeTroPlanView extends ConstraintLayout {
    /**
     * Null in layout-editor previews, because onFinishInflate skips the lookup there.
     */
    private LanmeTroInfoRepository lanmeTroManager;
    /**
     * The filtered, sorted list that both the adapter and the page listener index into, so tab
     * positions match list positions.
     */
    private List plans;
    private SlidingSelectorTabLayout tabLayout;
    private TextView termView;
    private NonSwipeableViewPager viewPager;
    private TextView titleView;
    private TextView descriptionView;

    public LanmeTroPlanView(Context context) {
        super(context);
    }

    public LanmeTroPlanView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LanmeTroPlanView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Returns a new list and leaves the input untouched; it keeps each plan whose key differs from
     * str, ignoring case, and also keeps plans with a null key. Example: keys [free, spot,
     * premier] excluding "free" give [spot, premier].
     */
    private List filterPlansExcluding(List list, String str) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            LanmeTroSubscriptionPlan lanmeTroSubscriptionPlan = (LanmeTroSubscriptionPlan) it.next();
            if (!str.equalsIgnoreCase(lanmeTroSubscriptionPlan.getLanmeTroKey())) {
                arrayList.add(lanmeTroSubscriptionPlan);
            }
        }
        return arrayList;
    }

    /**
     * Returns the index of the first plan keyed "free" or "spot", ignoring case, or -1 if there is
     * none; after filtering, at most one of the two kinds remains.
     */
    private int findFreePlanIndex(List list) {
        for (int i = 0; i < list.size(); i++) {
            LanmeTroSubscriptionPlan lanmeTroSubscriptionPlan = (LanmeTroSubscriptionPlan) list.get(i);
            if ("free".equalsIgnoreCase(lanmeTroSubscriptionPlan.getLanmeTroKey()) || "spot".equalsIgnoreCase(lanmeTroSubscriptionPlan.getLanmeTroKey())) {
                return i;
            }
        }
        return -1;
    }

    private LanmeTroPlanPageAdapter createPageAdapter(List list, DeviceLanmeTroInfo deviceLanmeTroInfo) {
        return new LanmeTroPlanPageAdapter(list, getContext(), deviceLanmeTroInfo);
    }

    /**
     * With no cached record, or when the device is not eligible for the free basic plan, "free"
     * plans are removed so that "spot" remains; for an eligible device "spot" is removed instead.
     */
    private List getPlansForDevice(DeviceContext deviceContext) {
        DeviceLanmeTroInfo cachedDeviceInfo = this.lanmeTroManager.getCachedDeviceInfo(deviceContext);
        List cachedDeviceInfoList = this.lanmeTroManager.getCachedDeviceInfoList();
        if (cachedDeviceInfo == null || !cachedDeviceInfo.isEligibleForFreeBasicPlan()) {
            return filterPlansExcluding(cachedDeviceInfoList, "free");
        }
        return filterPlansExcluding(cachedDeviceInfoList, "spot");
    }

    private String getTermText(LanmeTroTerm lanmeTroTerm) {
        int stringResId = LocalizationHelper.getStringResId(getContext(), lanmeTroTerm.getLocKey());
        if (stringResId == 0) {
            return lanmeTroTerm.getTitle();
        }
        return getContext().getString(stringResId);
    }

    /**
     * With no plan or no terms, sets visibility 4 (INVISIBLE), which keeps the layout space;
     * otherwise sets 0 (VISIBLE) and shows only the first term.
     */
    private void updateTermText(LanmeTroSubscriptionPlan lanmeTroSubscriptionPlan) {
        if (lanmeTroSubscriptionPlan == null || lanmeTroSubscriptionPlan.getTerms() == null || lanmeTroSubscriptionPlan.getTerms().isEmpty()) {
            this.termView.setVisibility(4);
            return;
        }
        this.termView.setVisibility(0);
        this.termView.setText(getTermText((LanmeTroTerm) lanmeTroSubscriptionPlan.getTerms().get(0)));
    }

    /**
     * If neither a free nor a spot plan is present, no tab is selected and the term text is left
     * unchanged.
     */
    private void selectDefaultTab(List list) {
        int findFreePlanIndex = findFreePlanIndex(list);
        if (findFreePlanIndex != -1) {
            CustomizableTabLayout.Tab tab = this.tabLayout.getTabAt(findFreePlanIndex);
            updateTermText((LanmeTroSubscriptionPlan) list.get(findFreePlanIndex));
            if (tab != null) {
                tab.select();
            }
        }
    }

    private void setupViewPager(LanmeTroPlanInfo lanmeTroPlanInfo) {
        this.plans = getPlansForDevice(lanmeTroPlanInfo.getDeviceContext());
        if (this.plans != null) {
            // Sorts the copy returned by filtering, so the repository's own list keeps its order.
            Collections.sort(this.plans, new LanmeTroSubscriptionPlanComparator());
            DeviceLanmeTroInfo cachedDeviceInfo = this.lanmeTroManager.getCachedDeviceInfo(lanmeTroPlanInfo.getDeviceContext());
            // Without a cached device record, which the adapter needs for feature matching, no
            // adapter is attached and the pager stays empty.
            if (cachedDeviceInfo != null) {
                LanmeTroPlanPageAdapter createPageAdapter = createPageAdapter(this.plans, cachedDeviceInfo);
                this.viewPager.setAdapter(createPageAdapter);
                this.tabLayout.setupWithViewPager(this.viewPager);
                // Labels each tab with the adapter's page title for the same position.
                for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
                    CustomizableTabLayout.Tab tab = this.tabLayout.getTabAt(i);
                    if (tab != null) {
                        tab.setText(createPageAdapter.getPageTitle(i));
                    }
                }
                selectDefaultTab(this.plans);
                this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }

                    @Override
                    public void onPageScrolled(int i, float f, int i2) {
                    }

                    // Keeps the term text in step with the selected page, reading the plan from
                    // the plans field.
                    @Override
                    public void onPageSelected(int position) {
                        LanmeTroSubscriptionPlan plan = (LanmeTroSubscriptionPlan) plans.get(position);
                        updateTermText(plan);
                    }
                });
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.titleView = (TextView) findViewById(ViewIds.kasa_care_plan_view_title);
        this.descriptionView = (TextView) findViewById(ViewIds.kasa_care_plan_view_description);
        this.tabLayout = (SlidingSelectorTabLayout) findViewById(ViewIds.layout_sliding_selector_tab);
        this.termView = (TextView) findViewById(ViewIds.term_text);
        this.viewPager = (NonSwipeableViewPager) findViewById(ViewIds.view_pager);
        // Skips the app-wide dependency container in edit mode, so the layout can render in design
        // tools.
        if (!isInEditMode()) {
            this.lanmeTroManager = (LanmeTroInfoRepository) AppController.getInstance().getDependencyContainer().get(LanmeTroInfoRepository.class);
        }
    }

    public void bind(LanmeTroPlanInfo lanmeTroPlanInfo) {
        this.titleView.setText(lanmeTroPlanInfo.getTitle());
        this.descriptionView.setText(lanmeTroPlanInfo.getDescription());
        setupViewPager(lanmeTroPlanInfo);
    }
}
