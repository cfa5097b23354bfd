/*
 * Shows one device group's detail screen. It reads the group id from the launch intent, builds
 * tabbed control pages from the group's saved devices, and shows a footer only when an online
 * device in the group reports hasLorleTec. Between onResume and onPause it runs discovery and the
 * device status view's registration, and it asks the presenter to fetch the group, whose result
 * sets the title in onGroupLoaded. Tab selection and updatePowerState pick an on or off SVG
 * background, which a static AsyncTask renders off the main thread and blurs into the background
 * image view.
 */
package com.jaltatia.hellotp.features.groups.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.PictureDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.jaltatia.hellotp.discovery.DeviceAliasComparator;
import com.jaltatia.hellotp.features.device.StatelessPowerButtonView;
import com.jaltatia.hellotp.features.groups.GroupUtils;
import com.jaltatia.hellotp.features.groups.detail.control.AbstractGroupControlFragment;
import com.jaltatia.hellotp.features.groups.detail.control.GroupControlFactory;
import com.jaltatia.hellotp.features.groups.detail.control.GroupControlItem;
import com.jaltatia.hellotp.features.groups.detail.control.GroupControlPagerAdapter;
import com.jaltatia.hellotp.features.groups.detail.lorletec.GroupLorleTecActivity;
import com.jaltatia.hellotp.features.groups.detail.offline.GroupOfflineDevicesFragment;
import com.jaltatia.hellotp.features.groups.detail.offline.view.GroupDetailDeviceStatusView;
import com.jaltatia.hellotp.features.groups.manage.update.GroupSettingActivity;
import com.jaltatia.hellotp.ui.NonSwipeableViewPager;
import com.jaltatia.hellotp.ui.SpotlightView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout;
import com.jaltatia.hellotp.ui.tab.impl.CustomizableTabLayout;
import com.jaltatia.hellotp.util.StatusBarUtils2;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.Utils;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.devices.DeviceContext;
import app.config.AppConfig;
import app.device.util.DeviceUtils;
import app.devicegroup.DeviceGroupManager;
import app.discovery.DiscoveryManager;
import app.discovery.DiscoveryOptions;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupDetailsActivity extends AbstractMvpActivity implements View.OnClickListener, GroupDetailHost, GroupDetailContract.View {

    /**
     * The key is the simple class name joined to the suffix; start() writes the group id under it
     * and readIntentExtras reads it back.
     */
    public static final String EXTRA_KEY_GROUP_ID = GroupDetailsActivity.class.getSimpleName() + "EXTRA_KEY_GROUP_ID";
    private static final String TAG = "GroupDetailsActivity";
    private TextView titleView;
    private ImageView backgroundImage;
    private SpotlightView spotlightView;
    private SlidingSelectorTabLayout tabLayout;
    private NonSwipeableViewPager viewPager;
    private View navActionIcon;
    private GroupControlPagerAdapter pagerAdapter;
    private String groupId;
    private View effectsButton;
    private GroupDetailDeviceStatusView deviceStatusView;
    private View footerView;
    private DiscoveryManager discoveryManager;

    /**
     * Position 0 maps to STATELESS and every other position to ON, both without animation. The
     * newly selected page is told to refresh and the unselected one to clear; getFragment can
     * return null for a page the adapter has not created, hence the checks.
     */
    private CustomizableTabLayout.OnTabSelectedListener tabSelectedListener = new CustomizableTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(CustomizableTabLayout.Tab tab) {
            if (tab.getPosition() != 0) {
                updatePowerState(StatelessPowerButtonView.PowerState.ON, false);
            } else {
                updatePowerState(StatelessPowerButtonView.PowerState.STATELESS, false);
            }

            AbstractGroupControlFragment fragment = (AbstractGroupControlFragment) pagerAdapter.getFragment(tab.getPosition());
            if (null != fragment) {
                fragment.onGroupDataChanged();
            }
        }

        @Override
        public void onTabUnselected(CustomizableTabLayout.Tab tab) {
            AbstractGroupControlFragment fragment = (AbstractGroupControlFragment) pagerAdapter.getFragment(tab.getPosition());
            if (null != fragment) {
                fragment.onGroupDataCleared();
            }
        }

        @Override
        public void onTabReselected(CustomizableTabLayout.Tab tab) {

        }
    };

    /**
     * The presenter made here is the one onResume casts to GroupDetailContract.Presenter, so the
     * two factory methods must stay in step.
     */
    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    /**
     * The group id goes into the intent under EXTRA_KEY_GROUP_ID; a null id makes onResume skip
     * fetching and discovery.
     */
    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupDetailsActivity.class);
        intent.putExtra(EXTRA_KEY_GROUP_ID, groupId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, because initViews calls loadGroup, which looks the group up
        // by groupId.
        readIntentExtras();
        setContentView(R.layout.activity_group_details);
        // The status bar calls come after setContentView because the padding is applied to
        // title_bar_view from the inflated layout.
        StatusBarUtils2.makeStatusBarTransparent(this, true);
        StatusBarUtils2.applyStatusBarPadding(this, R.id.title_bar_view);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener that initViews added to the tab layout.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a group id the screen stays as initViews left it: no fetch, no status
        // registration and no discovery.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        ((GroupDetailContract.Presenter) presenter).fetchGroup(groupId);

        deviceStatusView.loadGroupDevices(groupId);
        deviceStatusView.register();
        discoveryManager.startDiscovery(new DiscoveryOptions());
        // Rebuilds the pages from the current saved devices on every resume; on first launch this
        // is the second build, since initViews already called loadGroup.
        loadGroup();
    }

    public GroupDetailContract.Presenter createPresenter() {
        // Built from the app config and the DeviceGroupManager taken from the dependency
        // container, the same manager loadGroup queries.
        return new GroupDetailPresenter(AppConfig.getOrCreateInstance(this), app.getDependencyContainer().get(DeviceGroupManager.class));
    }

    private void initViews() {
        navActionIcon = findViewById(R.id.image_nav_action_icon);
        // Only the nav icon is null-checked; the other views found below are used directly and
        // must exist in the layout.
        if (navActionIcon != null) {
            navActionIcon.setOnClickListener(this);
        }

        titleView = (TextView) findViewById(R.id.text_title);
        tabLayout = (SlidingSelectorTabLayout) findViewById(R.id.layout_sliding_selector_tab);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        viewPager = (NonSwipeableViewPager) findViewById(R.id.viewpager);

        footerView = findViewById(R.id.footer_section_view);
        backgroundImage = (ImageView) findViewById((R.id.image_background));
        spotlightView = (SpotlightView) findViewById(R.id.view_spotlight);
        deviceStatusView = (GroupDetailDeviceStatusView) findViewById(R.id.group_status_layout);
        deviceStatusView.setOnClickListener(this);
        // discoveryManager is set here and used in onResume and onPause, so initViews has to run
        // in onCreate before either.
        discoveryManager = app.getAppManager().getDiscoveryManager();

        effectsButton = findViewById(R.id.button_effects);
        effectsButton.setOnClickListener(this);

        loadGroup();
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id: settings for the nav icon, the effects screen for the
        // effects button, and the offline list dialog for the status view.
        switch (v.getId()) {
            case R.id.image_nav_action_icon:
                GroupSettingActivity.start(this, groupId);
                break;
            case R.id.button_effects:
                GroupLorleTecActivity.Companion.start(this, groupId);
                break;
            case R.id.group_status_layout:
                GroupOfflineDevicesFragment.newInstance(getOfflineDeviceAliases(deviceStatusView.getOfflineDevices()))
                        .show(getSupportFragmentManager(), GroupOfflineDevicesFragment.class.toString());
                break;
        }
    }

    /**
     * Returns a new list, empty for null or empty input. The sort reorders the passed list in
     * place, then the aliases are copied in that order.
     */
    private ArrayList<String> getOfflineDeviceAliases(List<DeviceContext> offlineDevices) {
        ArrayList<String> offlineDeviceAliases = new ArrayList<>();
        if (offlineDevices == null || offlineDevices.isEmpty()) {
            return offlineDeviceAliases;
        }
        Collections.sort(offlineDevices, new DeviceAliasComparator());
        for (DeviceContext offlineDevice : offlineDevices) {
            offlineDeviceAliases.add(offlineDevice.getDeviceAlias());
        }
        return offlineDeviceAliases;
    }

    @Override
    public void onGroupLoaded(DeviceGroup deviceGroup) {
        // Both guards leave the current title unchanged.
        if (titleView == null) {
            return;
        }
        if (deviceGroup == null ) {
            return;
        }
        titleView.setText(deviceGroup.getAlias());
    }

    private void readIntentExtras() {
        // With no intent, groupId stays null.
        if (null == getIntent()) {
            return;
        }
        groupId = getIntent().getStringExtra(EXTRA_KEY_GROUP_ID);
    }

    private void loadGroup() {
        DeviceGroupManager groupManager =  app.getDependencyContainer().get(DeviceGroupManager.class);
        DeviceGroup group = groupManager.getGroup(groupId);
        // For an unknown group the tabs, footer and existing adapter are left untouched.
        if (null == group) {
            return;
        }

        // Picks, from all saved devices, those that belong to the group's items.
        List<DeviceContext> devices = GroupUtils.getGroupDevices(app.getDeviceManager().getSavedDevices(), group.getItems());

        List<GroupControlItem> groupControlItems =
                new GroupControlFactory(devices).createItems();
        // With zero or one control item the tabs are hidden. They are shown again when a later
        // reload yields more items.
        if (Utils.isEmpty(groupControlItems) || groupControlItems.size() <= 1) {
            // INVISIBLE rather than GONE keeps the tab bar's space in the layout.
            tabLayout.setVisibility(View.INVISIBLE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        updateFooterVisibility(devices);

        // A fresh adapter replaces any earlier one on every call, so the pager and tabs always
        // reflect the latest device list.
        pagerAdapter = new GroupControlPagerAdapter(getSupportFragmentManager(), group, groupControlItems);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so getFragment can return
        // them to the tab listener.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets the custom view the adapter builds for the same index, after
        // setupWithViewPager has attached the tabs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }
    }

    /**
     * For example, with one offline device that has hasLorleTec and one online device without it,
     * no device passes both tests and the footer is hidden. A null list hides it too.
     */
    private void updateFooterVisibility(List<DeviceContext> devices) {
        if (devices == null) {
            setFooterVisible(false);
            return;
        }
        boolean isAnyOnLight = false;
        for (DeviceContext deviceContext : devices) {
            if (deviceContext.isDeviceOnline() && DeviceUtils.hasLorleTec(deviceContext)) {
                isAnyOnLight = true;
                break;
            }
        }
        // The loop stops at the first online device with hasLorleTec.
        setFooterVisible(isAnyOnLight);
    }

    private void setFooterVisible(boolean isVisible) {
        footerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        // Undoes what onResume started, before the superclass pause runs.
        deviceStatusView.unregister();
        discoveryManager.stopDiscovery();
        super.onPause();
    }

    @Override
    public void updatePowerState(StatelessPowerButtonView.PowerState powerState, boolean animate) {
        switch (powerState) {
            case OFF:
                loadBackground(false);
                if (animate) {
                    spotlightView.setFullScreenLight(true);
                    spotlightView.animateFullScreenLight(false);
                } else {
                    spotlightView.setFullScreenLight(false);
                }
                break;
            case ON:
                loadBackground(true);
                if (animate) {
                    spotlightView.setFullScreenLight(false);
                    spotlightView.animateFullScreenLight(true);
                } else {
                    spotlightView.setFullScreenLight(true);
                }
                break;
            // STATELESS and any other state use the off background with full-screen light on,
            // which is what tab 0 shows.
            default:
                loadBackground(false);
                spotlightView.setFullScreenLight(true);
                break;
        }
    }


    /**
     * Set background assets according to group state.
     *
     * @param isLightOn true if group state is on else false
     */
    private void loadBackground(boolean isLightOn) {
        // Each call starts a separate task, and its bitmap is applied whenever that task finishes.
        new BackgroundImageTask(backgroundImage, getAssets(), this).execute(isLightOn);
    }

    /**
     * It is static and holds the view and context through weak references, so a pending render
     * does not keep the activity or its views reachable.
     */
    private static class BackgroundImageTask extends AsyncTask<Boolean, Integer, Bitmap> {

        private WeakReference<ImageView> imageViewRef;

        private AssetManager assets;

        private WeakReference<Context> contextRef;

        BackgroundImageTask(ImageView imageView, AssetManager assets, Context context) {
            this.imageViewRef = new WeakReference<>(imageView);
            this.assets = assets;
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        protected Bitmap doInBackground(Boolean... params) {
            // Expects at least one argument; params[0] is unboxed, so a missing or null flag would
            // throw.
            return renderBackground(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            applyBlurredBackground(result);
        }

        protected Bitmap renderBackground(Boolean... params) {
            // get Boolean value id isGroupOn
            boolean isGroupOn = params[0];

            String assetPath = "svg/group/detail/";
            // Picks one of two SVG files under the same asset folder.
            assetPath += isGroupOn ? "icon_group_background_on.svg" : "icon_group_background_off.svg";
            try {
                SVG svg = SVG.getFromAsset(assets, assetPath);
                PictureDrawable pic = new PictureDrawable(svg.renderToPicture());
                // The bitmap is sized to the picture's intrinsic width and height and drawn at
                // full size before any blur.
                Bitmap bitmap = Bitmap.createBitmap(pic.getIntrinsicWidth(),
                        pic.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawPicture(pic.getPicture());
                return bitmap;
            } catch (SVGParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A parse or read failure is logged and yields null, which applyBlurredBackground
            // skips.
            return null;
        }

        protected void applyBlurredBackground(Bitmap bitmap) {
            // Runs in onPostExecute on the main thread, so touching the image view here is
            // allowed.
            super.onPostExecute(bitmap);
            Context context = contextRef.get();
            ImageView imageView = imageViewRef.get();
            // Returns quietly if the activity or view has been collected or rendering failed.
            if (imageView == null || context == null || bitmap == null) {
                return;
            }
            // Uses the application context, a light white tint with alpha 18, blur radius 5, and
            // asynchronous blurring before setting the result into the view.
            jp.wasabeef.blurry.Blurry.with(context.getApplicationContext())
            .color(Color.argb(18, 255, 255, 255))
            .radius(5)
                    .async()
            .from(bitmap)
            .into(imageView);

        }
    }

}
