/*
 * Shows one device group: it reads the group id from the launching intent, starts a sync for it,
 * and renders the group's name, location, device count, a common-flag switch and tabbed control
 * pages over a device-list fragment inside a pull-up ScrollLayout. The group held in the groupInfo
 * field is first loaded synchronously in onCreate, then replaced each time the view model's groups
 * LiveData emits a list containing this id. Each emission rebuilds the tabs only when their titles
 * change, then refreshes the header, the offline/wiring warning card and the visibility of the
 * effects, smart-control and report entries. Scroll callbacks show or hide the pager, tabs and
 * warning card and swap the pull-button icon outside production builds.
 */
package com.jaltatia.iot.view.group.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.accessibility.AccessibilityActions;
import app.accessibility.ThemeColors;
import analytics.AnalyticsReporter;

import cloud.LocationUtils;

import com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout;
import com.jaltatia.hellotp.ui.tab.impl.CustomizableTabLayout;
import com.jaltatia.iot.Utils.iot.GroupUtils;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.view.group.trv.GroupReportChooseTrvListActivity;
import com.jaltatia.iot.view.group.trv.GroupSmartControlSyncRecordActivity;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.viewmodel.group.GroupDetailViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import util.DensityUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libbaseui.viewmodel.KasaDataMigrationViewModel;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.yinglan.scrolllayout.ScrollLayout;

import app.util5.GroupInfoUtils;

import systembar.SystemBarUtils;

import java.util.List;

import kotlin.Unit;

public class GroupDetailActivity extends BaseActivity implements View.OnClickListener, ScrollLayout.OnScrollChangedListener {

    private GroupDetailViewModel viewModel;
    private KasaDataMigrationViewModel migrationViewModel;
    private String groupId;
    private ImageView backButton;
    private View settingView;
    private ImageView loadingView;
    private TextView nameText;
    private CardView partOfflineCard;
    private TextView groupReminderText;
    private TextView locationText;
    private View effectLayout;
    private TextView effectsText;
    private TextView smartControlText;
    private TextView reportText;
    private TPSwitchCompat switchButton;
    private ScrollLayout scrollLayout;
    private View commonDeviceLayout;
    private View groupSettingsItem;
    private TextView personText;
    private ImageView pullUpButton;

    private ViewPager viewPager;
    private SlidingSelectorTabLayout tabLayout;
    /**
     * Tab descriptors last passed to the pager adapter; setupTabs compares new tabs against it so
     * the adapter is only rebuilt when titles differ.
     */
    private List pagerItems;
    /**
     * Title of the selected tab, kept so the same tab can be reselected by title after the adapter
     * is rebuilt.
     */
    private String selectedTabName;
    /**
     * Current group, shared by tab building, header text, the warning card and openLorleTec; null
     * until a lookup finds the group.
     */
    private GroupInfo groupInfo;

    private GroupDetailDeviceListFragment deviceListFragment;

    /**
     * Must run after initViews, because it dereferences the fields that initViews assigns.
     */
    private void setupAccessibility() {
        AccessibilityActions.setAccessibilityClick(
                findViewById(R.id.ll_device_detail_title),
                this::buildTitleDescription);
        AccessibilityActions.markAsHeading(
                findViewById(R.id.ll_device_detail_title), true);
        AccessibilityUtilsKt.defaultDelegate(settingView).asButton();

        scrollLayout.setOnScrollChangedListener(this);

        View scrollView = findViewById(R.id.scroll_view);
        if (scrollView != null) {
            scrollView.setFocusable(false);
            scrollView.setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        // Tints the pull button with the theme's secondary text color.
        pullUpButton.setImageTintList(
                ColorStateList.valueOf(
                        ThemeColors.getSecondaryTextColor(this)));

        // The pull button's spoken label and hint are suppliers, so they are read again each time
        // and follow the current open or closed status.
        AccessibilityUtilsKt.defaultDelegate(pullUpButton).asButton()
                .description(this::getCardTalkbackLabel)
                .withHint(this::getCardActionHint);

        AccessibilityUtilsKt.defaultDelegate(effectsText).asButton();
        AccessibilityUtilsKt.defaultDelegate(smartControlText).asButton();
        AccessibilityUtilsKt.defaultDelegate(reportText).asButton();
        AccessibilityActions.markAsHeading(
                findViewById(R.id.tv_list_title), true);
        AccessibilityUtilsKt.markImportantForAccessibility(groupSettingsItem);
        AccessibilityUtilsKt.defaultDelegate(groupSettingsItem).asButton()
                .description(this::getSettingsTalkbackLabel);
        // Ties the row, switch and title together for accessibility; activating it calls
        // saveCommonState, which writes the switch's current checked value.
        AccessibilityUtilsKt.bindSwitchAccessibility(
                commonDeviceLayout,
                switchButton,
                findViewById(R.id.tv_switch_title),
                this::saveCommonState);
    }

    @Override
    public void onScrollProgressChanged(float progress) {
        showContent();
    }

    /**
     * Only the CLOSED status hides views; other statuses leave visibility to showContent.
     */
    private void updateViewsForStatus(ScrollLayout.Status status) {
        if (status == ScrollLayout.Status.CLOSED) {
            partOfflineCard.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChildScroll(int offset) {
    }

    /**
     * Returns Unit because it is passed as a Kotlin function reference to bindSwitchAccessibility.
     */
    private Unit saveCommonState() {
        viewModel.setGroupFlag(groupId, switchButton.isChecked());
        return Unit.INSTANCE;
    }

    /**
     * In production, once the group is loaded, the third argument comes from
     * ControlTabFactory.hasKasaLight; otherwise true is passed.
     */
    private void openLorleTec() {
        if (ServiceKeys.isProduction() && groupInfo != null) {
            GroupLorleTecActivity.start(this, groupId, ControlTabFactory.hasKasaLight(groupInfo));
            return;
        }
        GroupLorleTecActivity.start(this, groupId, true);
    }

    /**
     * The "group_id" extra key must match the one read in onCreate.
     */
    public static void start(Context context, String groupId) {
        Intent starter = new Intent(context, GroupDetailActivity.class);
        starter.putExtra("group_id", groupId);
        context.startActivity(starter);
    }

    /**
     * Compares tab lists by count and then by title in order, treating null as empty. Example: old
     * [Light, Energy] and new [Light, Energy] give false, so no rebuild; new [Light, Schedule]
     * gives true at index 1; null against an empty list gives false.
     */
    private boolean areTabsDifferent(List oldTabs, List newTabs) {
        int oldCount = oldTabs != null ? oldTabs.size() : 0;
        int newCount = newTabs != null ? newTabs.size() : 0;

        if (oldCount == newCount && oldCount == 0) {
            return false;
        }

        if (oldCount != newCount) {
            return true;
        }

        for (int i = 0; i < oldCount; i++) {
            if (!((PageTab) oldTabs.get(i)).getTitle().equals(((PageTab) newTabs.get(i)).getTitle())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds tabs for the current groupInfo and, if they differ, installs a new adapter, rewires
     * page listeners, sets tab texts and restores the selected tab by title.
     */
    private void setupTabs() {
        List newTabs = ControlTabFactory.buildTabs(getApplicationContext(), groupInfo);
        if (!areTabsDifferent(pagerItems, newTabs)) {
            return;
        }
        pagerItems = newTabs;

        // A single page needs no tab strip, and a null list is treated the same way.
        if (newTabs == null || newTabs.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        GroupControlPagerAdapter adapter = new GroupControlPagerAdapter(getSupportFragmentManager(), groupId, newTabs);
        viewPager.setAdapter(adapter);
        // Clears earlier listeners so repeated rebuilds do not stack them.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updates the remembered title while scrolling as well as on selection, so it
                // tracks the page currently under the finger.
                selectedTabName = tabLayout.getTabAt(position).getText().toString();
            }

            @Override
            public void onPageSelected(int position) {
                selectedTabName = tabLayout.getTabAt(position).getText().toString();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Local variable shadowing the field; it looks up the same tab_layout view with the
        // CustomizableTabLayout type needed for setupWithViewPager.
        CustomizableTabLayout tabLayout = findViewById(R.id.tab_layout);
        // The false argument is passed to setupWithViewPager, and the titles are then set
        // explicitly from the adapter below.
        tabLayout.setupWithViewPager(viewPager, false);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(adapter.titleAt(i));
        }

        // On the first build the first tab's title is remembered and the pager stays at its
        // default page.
        if (selectedTabName == null) {
            selectedTabName = ((PageTab) newTabs.get(0)).getTitle();
        } else {
            // Searches for the remembered title in the new list. Example: remembered Energy in
            // [Light, Energy] gives index 1; a title that is no longer present falls back to index
            // 0.
            int newIndex = 0;
            while (newIndex < newTabs.size()
                    && !((PageTab) newTabs.get(newIndex)).getTitle().equals(selectedTabName)) {
                newIndex++;
            }
            if (newIndex >= newTabs.size()) {
                newIndex = 0;
            }

            viewPager.setCurrentItem(newIndex);
            // Reads the title back from the tab strip so it matches what is displayed.
            selectedTabName = tabLayout.getTabAt(newIndex).getText().toString();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onScrollFinished(ScrollLayout.Status status) {
        updateViewsForStatus(status);
        if (!ServiceKeys.isProduction()) {
            if (status == ScrollLayout.Status.OPENED) {
                pullUpButton.setImageResource(R.mipmap.ic_pull_up);
            } else if (status == ScrollLayout.Status.CLOSED) {
                pullUpButton.setImageResource(R.mipmap.ic_pull_down);
            }
        }
    }

    /**
     * Shows the pager and re-evaluates the warning card; the tab strip stays hidden for a null or
     * single-page list, the same rule setupTabs applies.
     */
    public void showContent() {
        updatePartOfflineCard();
        viewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(pagerItems == null || pagerItems.size() == 1 ? View.GONE : View.VISIBLE);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        RotateAnimation ra = new RotateAnimation(0, 360, 0.5f, 0.5f);
        ra.setRepeatCount(Animation.INFINITE);
        anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        loadingView.startAnimation(anim);
    }

    /**
     * Clears the rotation before hiding, so the animation does not keep running on the hidden
     * view.
     */
    public void hideLoading() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        settingView = findViewById(R.id.fl_setting);
        loadingView = findViewById(R.id.iv_loading);
        nameText = findViewById(R.id.tv_name);
        partOfflineCard = findViewById(R.id.card_part_offline);
        // The card starts hidden; updatePartOfflineCard decides its visibility once group data is
        // known.
        partOfflineCard.setVisibility(View.GONE);
        groupReminderText = findViewById(R.id.tv_group_reminder);
        locationText = findViewById(R.id.tv_location);
        effectsText = findViewById(R.id.tv_effects);
        smartControlText = findViewById(R.id.tv_smart_control);
        reportText = findViewById(R.id.tv_report);
        View deviceListVsSetting = findViewById(R.id.ll_rules);
        effectLayout = findViewById(R.id.layout_effect);
        switchButton = findViewById(R.id.switch_button);
        scrollLayout = findViewById(R.id.scroll_down_layout);
        commonDeviceLayout = findViewById(R.id.rl_common_device);
        groupSettingsItem = findViewById(R.id.item_group_settings);
        personText = findViewById(R.id.tv_person);
        pullUpButton = findViewById(R.id.iv_pull_up_down);
        // Production builds use a plain "more" icon on a transparent background, and the
        // open/close icon swaps below are skipped there.
        if (ServiceKeys.isProduction()) {
            pullUpButton.setImageResource(R.drawable.ic_more_grey);
            pullUpButton.setBackgroundResource(R.color.transparent);
        } else {
            pullUpButton.setImageResource(R.mipmap.ic_pull_up);
            pullUpButton.setBackgroundResource(R.mipmap.bg_detail_arrow);
        }

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab_layout);
        // Uses the groupInfo loaded synchronously in onCreate, so tabs can appear before the first
        // LiveData emission.
        setupTabs();
        showDeviceListFragment();
        // Minimum offset is 80dp converted to pixels plus the status bar height.
        scrollLayout.setMinOffset(DensityUtils.dpToPx(this, 80) + QuickSetupUtils.getStatusBarHeight(this));
        scrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float progress) {
            }

            @Override
            public void onChildScroll(int offset) {
            }

            @Override
            public void onScrollFinished(final ScrollLayout.Status status) {
                if (ServiceKeys.isProduction()) {
                    return;
                }
                if (status == ScrollLayout.Status.OPENED) {
                    pullUpButton.setImageResource(R.mipmap.ic_pull_up);
                } else if (status == ScrollLayout.Status.CLOSED) {
                    pullUpButton.setImageResource(R.mipmap.ic_pull_down);
                }
            }
        });

        // Posted so it runs after layout, when measured heights are available; before layout they
        // would be zero and the guard in updateScrollOffsets would skip it.
        deviceListVsSetting.post(this::updateScrollOffsets);

        backButton.setOnClickListener(this);
        settingView.setOnClickListener(this);
        // Looks up the same view as pullUpButton.
        findViewById(R.id.iv_pull_up_down).setOnClickListener(this);
        effectLayout.setOnClickListener(this);
        groupSettingsItem.setOnClickListener(this);
        effectsText.setOnClickListener(this);
        smartControlText.setOnClickListener(this);
        reportText.setOnClickListener(this);
        // Registered after the views are set up, and it only forwards user-made changes.
        bindSwitchListener();
        
    }

    private String buildTitleDescription() {
        return AccessibilityUtilsKt.joinTextViews(nameText, locationText);
    }

    /**
     * Builds the card-controller label followed by a state word chosen by whether the layout is
     * OPENED; it is queried at speak time, so it follows the current status.
     */
    private String getCardTalkbackLabel() {
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.talkback_label_card_controller),
                getString(scrollLayout.getCurrentStatus() == ScrollLayout.Status.OPENED
                        ? R.string.talkback_collapsed
                        : R.string.talkback_expanded));
    }

    private String getCardActionHint() {
        return getString(scrollLayout.getCurrentStatus() == ScrollLayout.Status.OPENED
                ? R.string.talkback_activate_to_expand
                : R.string.talkback_activate_to_collapse);
    }

    private String getSettingsTalkbackLabel() {
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.group_settings),
                personText.getText().toString());
    }

    /**
     * Derives the maximum scroll offset from measured sizes. Example: root 2000px, screen 1800px
     * gives deviceH 200; with 72dp = 189px, a 120px button and a 63px system bar, maxH = 189 + 120
     * - 200 + 63 = 172, and the layout is then set open.
     */
    private void updateScrollOffsets() {
        int rootH = findViewById(R.id.root).getMeasuredHeight();
        int screenH = scrollLayout.getScreenHeight();
        int deviceH = rootH - screenH;

        int sepH = LocationUtils.dpToPx(this, 72); // 72dp
        int topH = pullUpButton.getMeasuredHeight();
        // Skips the update while the button has no measured height yet.
        if (sepH > 0 && topH > 0) {
            int maxH = sepH + topH - deviceH + SystemBarUtils.getSystemBarHeight(this);
            scrollLayout.setMaxOffset(maxH);
            scrollLayout.setToOpen();
        }
    }

    /**
     * Reuses a single fragment instance: if it is already attached it is shown, otherwise it is
     * added into ll_rules under the "Group_Device_List" tag.
     */
    private void showDeviceListFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (deviceListFragment == null) {
            deviceListFragment = GroupDetailDeviceListFragment.newInstance(groupId);
        }
        if (deviceListFragment.isAdded()) {
            transaction.show(deviceListFragment);
        } else {
            transaction.add(R.id.ll_rules, deviceListFragment, "Group_Device_List");
        }
        // Allows the commit even after the state has been saved, accepting that this transaction
        // may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private CharSequence getAccessibilityTitle() {
        return AccessibilityUtilsKt.joinTextViews(nameText, locationText);
    }

    /**
     * Only in edge-to-edge mode: adds the system bar height on top of the scroll view's existing
     * bottom padding so the last items clear the bar. The addition is cumulative and is made once,
     * from onCreate.
     */
    private void applyBottomPadding() {
        if (!SystemBarUtils.shouldUseEdgeToEdge()) {
            return;
        }
        View scrollView = findViewById(R.id.scroll_view);
        if (scrollView != null) {
            int paddingBottom = scrollView.getPaddingBottom()
                    + SystemBarUtils.getSystemBarHeight(this);
            scrollView.setPadding(
                    scrollView.getPaddingLeft(),
                    scrollView.getPaddingTop(),
                    scrollView.getPaddingRight(),
                    paddingBottom);
        }
    }

    private void bindSwitchListener() {
        switchButton.setOnSwitchCheckedChangeListener(new TPSwitchCompat.OnSwitchCheckedChangeListener() {
            @Override
            public void onSwitchCheckedChanged(CompoundButton compoundButton, boolean isChecked, boolean isFromUser) {
                // Only changes flagged as user-made are written through setGroupFlag.
                if (isFromUser) {
                    viewModel.setGroupFlag(groupId, isChecked);
                }
            }
        });
    }

    /**
     * Shows the card when any device is offline or has wiring issues, with one of three messages:
     * both problems, offline only or wiring only. The card is hidden when neither applies.
     */
    private void updatePartOfflineCard() {
        boolean hasOffline = GroupInfoUtils.hasOfflineDevices(groupInfo);
        boolean hasIssues = GroupInfoUtils.hasWiringIssues(groupInfo);
        boolean show = hasOffline || hasIssues;

        partOfflineCard.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && groupReminderText != null) {
            if (hasOffline && hasIssues) {
                groupReminderText.setText(R.string.group_device_part_offline_part_wiring_issues);
            } else if (hasOffline) {
                groupReminderText.setText(R.string.group_device_part_offline);
            } else if (hasIssues) {
                groupReminderText.setText(R.string.group_device_part_wiring_issues);
            }
        }
    }

    private void observeGroupInfo() {
        final LiveData<List<GroupInfo>> groupsLiveData = viewModel.getGroupsLiveData();
        groupsLiveData.observe(this, new Observer<List<GroupInfo>>() {
            @Override
            public void onChanged(List<GroupInfo> groupInfos) {
                GroupInfo groupInfo = viewModel.findGroup(groupInfos, groupId);
                if (groupInfo != null) {
                    GroupDetailActivity.this.groupInfo = groupInfo;
                    setupTabs();
                    updateGroupDetails();
                    // The effects entry needs light devices, while smart control and report need
                    // energy devices; the container is shown if either group of entries is
                    // visible.
                    boolean showEffects = ControlTabFactory.hasLightDevices(groupInfo);
                    boolean showEnergy = ControlTabFactory.hasEnergyDevices(groupInfo);
                    effectLayout.setVisibility(showEffects || showEnergy ? View.VISIBLE : View.GONE);
                    effectsText.setVisibility(showEffects ? View.VISIBLE : View.GONE);
                    smartControlText.setVisibility(showEnergy ? View.VISIBLE : View.GONE);
                    reportText.setVisibility(showEnergy ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Writes header text, switch state and device count from groupInfo, re-enables the header
     * controls and refreshes the warning card. It returns early while the group is unknown.
     */
    private void updateGroupDetails() {
        if (groupInfo == null) {
            return;
        }
        // Two different helpers set the name and location; when the second one yields empty text
        // the location line is hidden.
        nameText.setText(GroupUtils.getGroupNameOrDefault(this, groupInfo.getName()));
        String groupName = GroupUtils.getGroupNameFromInfo(groupInfo);
        if (TextUtils.isEmpty(groupName)) {
            locationText.setVisibility(View.GONE);
        } else {
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(groupName);
        }
        // A null common flag is treated as unchecked.
        switchButton.setChecked(groupInfo.getCommon() != null ? groupInfo.getCommon() : false);
        int deviceCount = viewModel.getDeviceCount(groupInfo);
        // The person text shows the group's device count, which the settings item's spoken label
        // also reads.
        personText.setText(String.valueOf(deviceCount));

        switchButton.setEnabled(true);
        commonDeviceLayout.setAlpha(1.0f);
        nameText.setEnabled(true);
        locationText.setEnabled(true);
        groupSettingsItem.setEnabled(true);
        groupSettingsItem.setAlpha(1.0f);
        // The title description is a supplier, so it reads the current name and location each time
        // it is spoken.
        AccessibilityUtilsKt.defaultDelegate(findViewById(R.id.ll_device_detail_title))
                .description(this::getAccessibilityTitle);
        
        updatePartOfflineCard();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // The pull button and the effect container both toggle the scroll layout; in any
            // status other than CLOSED or OPENED the tap does nothing.
            case R.id.iv_pull_up_down:
            case R.id.layout_effect:
                if (scrollLayout.getCurrentStatus() == ScrollLayout.Status.CLOSED) {
                    scrollLayout.scrollToOpen();
                } else if (scrollLayout.getCurrentStatus() == ScrollLayout.Status.OPENED) {
                    scrollLayout.scrollToClose();
                }
                break;
            case R.id.fl_setting:
                GroupBulbSettingsActivity.openGroupBulbSettings(this, groupId);
                break;
            case R.id.item_group_settings:
                GroupEditDeviceListActivity.start(this, groupId);
                break;
            case R.id.tv_effects:
                openLorleTec();
                break;
            case R.id.tv_smart_control:
                GroupSmartControlSyncRecordActivity.Launcher.start(this, groupId);
                break;
            case R.id.tv_report:
                GroupReportChooseTrvListActivity.Companion.start(this, groupId);
                break;
        }
    }

    /**
     * Order matters: groupId is read before startSync and initViews, because the tabs, device-list
     * fragment and click targets use it; the synchronous getGroupById fills groupInfo for the
     * first tab build; accessibility is set up after the views exist; and LiveData observation
     * starts last, so each emission updates views that are already in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        if (ServiceKeys.isProduction()) {
            // The migration check runs only in production builds and under the "group" key.
            migrationViewModel = ViewModelProviders.of(this).get(KasaDataMigrationViewModel.class);
            migrationViewModel.checkMigrations("group");
        }
        viewModel = ViewModelProviders.of(this).get(GroupDetailViewModel.class);
        groupId = getIntent().getStringExtra("group_id");
        viewModel.startSync(groupId);
        groupInfo = viewModel.getGroupById(groupId);
        initViews();
        setupAccessibility();
        applyBottomPadding();
        observeGroupInfo();
        AnalyticsReporter.report();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
