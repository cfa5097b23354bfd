/*
 * Shows a parent device's child endpoints as swipeable pages, one detail fragment per child, with
 * a title, a subtitle and a page indicator. onCreate swaps a child context for its parent's
 * context, builds the views and pager, and asks the presenter for the slots info; the presenter
 * calls back through onItems, and onResume also refreshes. Each refresh reloads the child list
 * from the app manager into the adapter and updates the title and subtitle for the current page.
 * The pager is built before any child list is loaded, so its first list is null; after the first
 * refresh, onResume jumps once to the child the activity was opened for.
 */
package com.jaltatia.hellotp.features.device.detail.base.classa;

import app.core.AppController;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltatia.hellotp.features.device.detail.base.AbstractDetailActivity;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.StatusBarUtils2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;

import app.brand.BrandUtils;
import app.config.AppConfig;
import app.config.RuleManager;
import selmelin.DeviceContextView;
import selmelin.DeviceSubtitleHelper;
import selmelin.ItemListView;
import app.device.util.DeviceUtils;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;
import systembar.SystemBarUtils;

import kotlin.Unit;

import me.relex.circleindicator.CircleIndicator;

import java.util.List;
import java.util.Locale;

/**
 * This class implements ClassA Device device detail activity
 */
@Route(path = "/kasaplug/plugClassADetail")
public class ClassADeviceDetailActivity extends AbstractDetailActivity<ItemListView, DeviceContextView> implements
        ItemListView, View.OnClickListener {
    /**
     * Log tag taken from the simple class name.
     */
    private static final String TAG = ClassADeviceDetailActivity.class.getSimpleName();
    private CircleIndicator pageIndicator;
    private TextView titleView;
    private TextView subtitleView;
    private View navActionIcon;
    private ViewPager viewPager;
    private ClassADevicePagerAdapter pagerAdapter;
    /**
     * Endpoints of the parent device, filled only by loadChildDevices; null until the first
     * refresh, and shared with the adapter.
     */
    private List childDevices;
    /**
     * Id of the child to show first, set only when the activity was opened with a child context
     * and cleared after one selection attempt.
     */
    private String targetDeviceId;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        // On each page change, clears the per-device settings state and redraws the title and
        // subtitle for the new index.
        @Override
        public void onPageSelected(int position) {
            resetDeviceSettingsState();
            updateTitle(position);
            updateSubtitle(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Only the device id travels in the intent, under EXTRA_KEY_DEVICE_ID.
     */
    public static void start(Activity activity, DeviceContext deviceContext) {
        Intent intent = new Intent(activity, ClassADeviceDetailActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        activity.startActivity(intent);
    }

    @Override
    public DeviceContextView createPresenter() {
        return new ClassADeviceDetailPresenter(AppConfig.getInstance(), AppController.getInstance().getAppManager());
    }

    /**
     * The slot list passed in is not read; the refresh reloads the children from the app manager
     * instead.
     */
    @Override
    public void onItems(List list) {
        refreshViews();
    }

    /**
     * Replaces a child device context with the context of its parent device and remembers the child to select it.
     */
    private void resolveParentDevice() {
        // Nothing changes for a parent context or a null one; for a child whose parent id is
        // empty, the child context is kept and only logged.
        if (deviceContext != null && !DeviceUtils.isParentDevice(deviceContext)) {
            String parentDeviceId = DeviceUtils.getParentDeviceId(deviceContext);

            if (TextUtils.isEmpty(parentDeviceId)) {
                AppLog.trace(TAG, "Neither parent or child device context!");
                return;
            }

            // Set before the parent lookup, so the child id is remembered even when the lookup
            // fails.
            targetDeviceId = deviceContext.getDeviceId();

            DeviceContext parentDeviceContext = AppController.getInstance().getAppManager().findDeviceContext(parentDeviceId);
            if (parentDeviceContext == null) {
                AppLog.trace(TAG, "Cannot find parent device context!");
                finish();
                return;
            }

            deviceContext = parentDeviceContext;
        }
    }

    /**
     * Reloads childDevices only for a parent context; an empty list closes the activity, and for
     * any other context the list keeps its last value.
     */
    private void loadChildDevices(DeviceContext deviceContext) {
        if (deviceContext != null && DeviceUtils.isParentDevice(deviceContext)) {
            childDevices = AppController.getInstance().getAppManager().getEndpointsOf(deviceContext);
            if (childDevices.isEmpty()) {
                AppLog.debug(TAG, "childDevices is empty");
                finish();
            }
        }
    }

    private void refreshPager() {
        loadChildDevices(deviceContext);
        pagerAdapter.setChildDevices(childDevices);

        // The index is saved before notifyDataSetChanged and put back if the pager moved, so a
        // reload keeps the user's page, e.g. page 2 stays page 2 even if the update moved the
        // pager to page 0.
        int previousItem = viewPager.getCurrentItem();
        pagerAdapter.notifyDataSetChanged();

        if (previousItem != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(previousItem);
        }
    }

    /**
     * Clears the active-device flag and the anti-theft, schedule, time-control and count-down
     * rules held by RuleManager.
     */
    private void resetDeviceSettingsState() {
        RuleManager ruleManager = RuleManager.getInstance();

        AppConfig.getOrCreateInstance(this).setActiveDeviceExists(false);
        ruleManager.setAntiTheftRule(null);
        ruleManager.setScheduleRule(null);
        ruleManager.setTimeControlRule(null);
        ruleManager.setCountDownRule(null);
    }

    /**
     * Reloads the pager before reading the current item, so the title and subtitle use the
     * restored index.
     */
    private void refreshViews() {
        refreshPager();

        int currentChild = viewPager.getCurrentItem();
        updateTitle(currentChild);
        updateSubtitle(currentChild);
    }

    /**
     * Select the page of the child device the activity was opened for
     */
    private void selectTargetPage() {
        // If the child list is not loaded yet, the target id is kept, so a later resume can try
        // again.
        if (TextUtils.isEmpty(targetDeviceId) || childDevices == null) {
            return;
        }

        for (int i = 0; i < childDevices.size(); i++) {
            DeviceContext child = (DeviceContext) childDevices.get(i);

            // Device ids are matched ignoring case; with no match the page stays where it is.
            if (targetDeviceId.equalsIgnoreCase(child.getDeviceId())) {
                viewPager.setCurrentItem(i);
                break;
            }
        }

        // Cleared after one attempt, so later resumes do not jump back to this child.
        targetDeviceId = null;
    }

    private void bindIndicator() {
        pageIndicator.setViewPager(viewPager);
    }

    private void setupPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new ClassADevicePagerAdapter(fragmentManager, deviceContext, childDevices);
        // The indicator observes the adapter before it is attached, so it redraws its dots
        // whenever the data set changes.
        pagerAdapter.registerDataSetObserver(pageIndicator.getDataSetObserver());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setFocusable(false);
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function reference for the accessibility
     * scroll-backward action; it returns null, and does nothing on the first page.
     */
    private Unit showPreviousPage() {
        int currentItem = viewPager.getCurrentItem();

        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1, true);
        }

        return null;
    }

    private Unit showNextPage() {
        int currentItem = viewPager.getCurrentItem();

        // Does nothing on the last page or while the child list is null.
        if (childDevices != null && currentItem < childDevices.size() - 1) {
            viewPager.setCurrentItem(currentItem + 1, true);
        }

        return null;
    }

    private String buildPageDescription() {
        String isRequiredString = getString(StringIds.talkback_pace_control);
        // The pager index is zero-based, so the spoken position adds one: page index 1 of 3
        // children gives "2" and "3" for the string.
        String sum1 = String.format(Locale.getDefault(), "%d", viewPager.getCurrentItem() + 1);
        String sum2 = String.format(Locale.getDefault(), "%d", childDevices == null ? 0 : childDevices.size());
        String positionString = getString(StringIds.desc_switch_number, sum1, sum2);

        return AccessibilityUtilsKt.joinStrings(isRequiredString, positionString);
    }

    private void updateTitle(int currentPageIdx) {
        // Skips an index past the end of the child list, and a null list, leaving the old title in
        // place.
        if (titleView != null && childDevices != null && currentPageIdx < childDevices.size()) {
            DeviceContext childDevice = (DeviceContext) childDevices.get(currentPageIdx);
            titleView.setText(childDevice.getDeviceAlias());
            AccessibilityUtilsKt.setTextDescription(titleView, childDevice.getDeviceAlias());
        }
    }

    private void updateSubtitle(int currentPageIdx) {
        // The subtitle is built from the parent context and the page index, and only for ClassA
        // devices; an empty result keeps the previous text.
        if (subtitleView != null && DeviceUtils.isClassADevice(deviceContext)) {
            String deviceSubtitle = DeviceSubtitleHelper.format(this, deviceContext, currentPageIdx);
            if (!TextUtils.isEmpty(deviceSubtitle)) {
                subtitleView.setText(deviceSubtitle);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.image_nav_action_icon) {
            // Opens the device settings for the parent context, not for the child on the current
            // page.
            DeviceSettingActivity.startWithIndex(this, deviceContext, StyleIds.AppTheme2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned on for this screen and turned off again in onDestroy.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Runs before the layout and init, so the pager adapter, the presenter request and the
        // brand attach all get the parent context.
        resolveParentDevice();
        setContentView(LayoutRes2.activity_classa_device_details);

        StatusBarUtils2.makeStatusBarTransparent(this, true);
        StatusBarUtils2.applyStatusBarPadding(this, ViewIds.title_bar_view);

        SystemBarUtils.applyInsetsToContent(this);

        init();

        // Request the slots info of the device
        ((DeviceContextView) getPresenter()).onDeviceContext(deviceContext);

        // Called last, after the views exist and the request has been sent.
        BrandUtils.attach(deviceContext, this);
    }

    @Override
    protected void onDestroy() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(false);
        super.onDestroy();
    }

    @Override
    protected void init() {
        titleView = (TextView) findViewById(ViewIds.text_title);
        subtitleView = (TextView) findViewById(ViewIds.text_subtitle_view);
        navActionIcon = findViewById(ViewIds.image_nav_action_icon);
        navActionIcon.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(ViewIds.view_pager);
        pageIndicator = (CircleIndicator) findViewById(ViewIds.page_indicator);
        // The indicator is announced as a SeekBar, with a spoken page position and scroll actions
        // that move one page back or forward.
        AccessibilityUtilsKt.defaultDelegate(pageIndicator).withClassName(SeekBar.class.getName())
                .description(this::buildPageDescription)
                .withScrollBackwardAction(this::showPreviousPage)
                .withScrollForwardAction(this::showNextPage);
        // The adapter must exist before the indicator is bound to the pager.
        setupPager();
        bindIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes before selecting the target page, so the child list is loaded when the target
        // is looked up.
        refreshViews();
        selectTargetPage();
    }
}
