/*
 * Drives the detail screen of one color bulb, found by the "device_id_md5" intent extra. onCreate
 * builds two view models and wires the views; onResume asks the view models for fresh data;
 * live-data observers push results back into the views. Each device-state update goes through
 * updateBulbState, which picks one of three looks: light effect, on, or off. A one-time preset
 * guide overlay is added over the page when presets arrive while the bulb is on. onPause stops
 * polling, and the next onResume fetches everything again.
 */
package com.jaltatia.iot.view.colorbulb;

import time.format.TimeFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.base.BaseLocationActivity;
import com.jaltatia.iot.kasadevices.common.feature.AwayModeKasaStyleActivity;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage;
import com.jaltatia.iot.view.cloudconnect.CloudConnectGetStateActivity;
import com.jaltatia.iot.view.colorbulb.effect.LightEffectConfigActivity;
import com.jaltatia.iot.view.colorbulb.settings.ColorBulbSettingsActivity;
import com.jaltatia.iot.view.deviceshare.ShareDeviceUserListActivity;
import com.jaltatia.iot.kasadevices.common.feature.ScheduleListKasaStyleActivity;
import com.jaltatia.iot.view.feature.TimerActivity;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.iot.viewmodel.iotbulb.BulbDetailViewModel;
import com.jaltatia.iot.viewmodel.iotbulb.LightEffectViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.hellotp.util.StatusBarUtils2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libbaseui.base.utils.ColorUtils;
import com.jaltatia.libbaseui.base.view.colorbulb.EditAutoDialog;
import com.jaltatia.libbaseui.base.view.colorbulb.EditColorBulbPresetDialog;
import com.jaltatia.libbaseui.base.widget.WaveView;
import com.jaltatia.libbaseui.base.widget.businessview.ThingNextEventView;
import com.jaltatia.libbaseui.base.widget.businessview.ThingUsageView;
import com.jaltatia.libbaseui.base.widget.colorbulb.ColorPointView;
import com.jaltatia.libbaseui.base.widget.colorbulb.ColorPresetView;
import com.jaltatia.libbaseui.base.widget.colorbulb.DetailBottomRuleViewV2;
import com.jaltatia.libbaseui.base.widget.colorbulb.SimpleTextSwitcher;
import com.jaltatia.libbaseui.base.widget.colorbulb.light.LightBgAnimView;
import com.jaltatia.libbaseui.base.widget.colorbulb.light.LightBulbView;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtapoiotnetwork.bean.bulb.IoTBulbDevice;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.result.BulbNextEvent;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.colorbulb.EditPresetRule;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult;
import com.yinglan.scrolllayout.ScrollLayout;

import app.iot.capability.DeviceCapabilities;

import com.jaltatia.libbaseui.base.utils.DisplayUtils;

import event.Event;

import util.DensityUtils;

import feedback.FeedbackUtils;

import java.util.List;

import org.apache.commons.lang.BooleanUtils;

import app.model6.ApiResult;

import analytics.AnalyticsTracker;

/**
 * Serves as the listener for its own clicks, the bulb view, the preset and auto-light dialogs and
 * the bottom rule bar, so all user input comes back to this class. onCreate must create
 * bulbDetailViewModel before initViews runs, because initViews reads isSupportsRemote from it.
 */
public class ColorBulbDetailActivity extends BaseLocationActivity implements View.OnClickListener, LightBulbView.OnBulbOperationListener, EditColorBulbPresetDialog.PresetCallback, EditAutoDialog.LightModeListener, DetailBottomRuleViewV2.BottomRuleClickListener {
    private BulbDetailViewModel bulbDetailViewModel;
    private LightEffectViewModel lightEffectViewModel;
    /**
     * Key read from the intent in onCreate and passed to both view models, the capability checks,
     * analytics and every screen launched from here.
     */
    private String deviceIdMd5;
    /**
     * Last device state from the device live data; getAutoMode falls back to a fixed mode while
     * this is still null.
     */
    private IoTBulbDevice bulbDevice;
    /**
     * Kept so showPresetDialogFragment can skip opening a second copy while one is visible;
     * autoDialog works the same way for showAutoDialogFragment.
     */
    private EditColorBulbPresetDialog presetDialog = null;
    private EditAutoDialog autoDialog = null;

    // views
    private LightBgAnimView bgAnimView;
    private TextView lightEffectNameView;
    private ImageView backView;
    private ImageView settingView;
    private ImageView redPointView;
    private CardView localOnlyCard;
    private CardView userDeviceCard;
    private TextView nameView;
    private TextView locationView;
    private TextView colorTempView;
    private SimpleTextSwitcher textSwitcher;
    private LightBulbView bulbView;
    private ColorPresetView presetView;
    private TPSwitchCompat switchButton;
    private ScrollLayout scrollLayout;
    private View commonDeviceView;
    private View shareItemView;
    private TextView personView;

    private ThingNextEventView nextEventView;
    private ThingUsageView usageView;

    private View layoutLightNormal;
    private View layoutLightEffect;
    private LottieAnimationView lottieView;
    private DetailBottomRuleViewV2 bottomRuleView;

    /**
     * Set only by updateDeviceInfo, and only with a non-null value. It stays null until the first
     * delivery, and getOtherUserCount, isUserRoleDevice and the color temperature range lookups
     * all read it.
     */
    private BaseALIoTDevice deviceInfo;
    /**
     * Raw list from the presets live data; showPresetHint casts its element at index 1 to
     * LightStateBean.
     */
    private List colorPresets;
    /**
     * Tracks the last finished scroll state of the bottom panel; the preset guide is not shown
     * while the panel is closed.
     */
    private boolean scrollClosed = false;

    private View rulesView;
    private ImageView pullUpDownView;
    private View whiteStubView;

    // guide
    private RelativeLayout.LayoutParams guideLayoutParams;
    private ViewGroup contentView;
    private TextView guideTipsView;
    private ColorPointView guideColorPointView;
    private View guideView;
    private View guideTopView;
    private WaveView waveView;
    /**
     * Counts taps on the guide's color point: the first tap moves the guide to its second tip, and
     * any later tap removes it.
     */
    private int guideStep = 0;

    /**
     * Copied from each device state in updateBulbState; used to look up the effect name and to
     * choose which effect config screen to open.
     */
    private String dynamicLightEffectId;

    /**
     * Connects preset view events to the view model and the dialogs.
     */
    private ColorPresetView.ColorPresetCheckedListener presetListener = new ColorPresetView.ColorPresetCheckedListener() {
        @Override
        public void onLocationRetry() {
            // Retries the location lookup from the base class; on success onLocationReady turns
            // auto light on.
            loadLocation(deviceIdMd5);
        }

        @Override
        public void onAutoClick() {
            showAutoDialogFragment();
        }

        @Override
        public void onPresetSelected(int pos, LightStateBean data) {
            // Picking a preset applies its whole stored light state to the bulb.
            bulbDetailViewModel.setLightState(data);
        }

        @Override
        public void onPresetLongPress(int pos, int posInDB, LightStateBean data) {
            // The long-pressed position becomes the dialog's preset id, and the dialog's result
            // comes back through onPresetUpdated with that index.
            showPresetDialogFragment(pos, data);
            AnalyticsTracker.trackPresetEdit(deviceIdMd5, data);
        }
    };

    /**
     * Off look: the normal layout with white icons and text, and the color temperature label
     * hidden. It differs from showOnState only in these colors and the label.
     */
    private void showOffState() {
        stopEffectAnim();

        layoutLightNormal.setVisibility(View.VISIBLE);
        layoutLightEffect.setVisibility(View.GONE);

        backView.setImageResource(R.mipmap.ic_back_white);
        settingView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_white));
        nameView.setTextColor(getResources().getColor(R.color.white));
        locationView.setTextColor(getResources().getColor(R.color.white));
        locationView.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_location_gray, null), null, null, null);
        colorTempView.setVisibility(View.INVISIBLE);
        presetView.refreshState();
    }

    /**
     * On look: dark icons and text. The color temperature label is shown only when the state has a
     * non-zero value, because zero means the bulb is in hue and saturation mode.
     */
    private void showOnState(IoTBulbDevice bulbDevice) {
        stopEffectAnim();

        layoutLightNormal.setVisibility(View.VISIBLE);
        layoutLightEffect.setVisibility(View.GONE);

        backView.setImageResource(R.mipmap.ic_back_gray);
        settingView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_black));
        nameView.setTextColor(getResources().getColor(R.color.common_iot_dark_black));
        locationView.setTextColor(getResources().getColor(R.color.common_iot_dark_black));
        locationView.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_location_black, null), null, null, null);
        if (bulbDevice == null || bulbDevice.getColorTemp() == 0) {
            colorTempView.setVisibility(View.INVISIBLE);
        } else {
            colorTempView.setVisibility(View.VISIBLE);
            // In right-to-left layouts the unit comes first, so 2700 shows as "K2700" instead of
            // "2700K".
            if (TimeFormatUtils.isRtlLayout(this)) {
                colorTempView.setText(String.format("%s%d", "K", bulbDevice.getColorTemp()));
            } else {
                colorTempView.setText(bulbDevice.getColorTemp() + "K");
            }
        }
        presetView.refreshState();
    }

    /**
     * Loads the effect animation from assets synchronously on the calling thread. It cancels any
     * running play and resets progress to 0 so that each entry into effect mode starts from the
     * first frame.
     */
    private void loadEffectAnim() {
        try {
            lottieView.setImageAssetsFolder("images/");
            LottieComposition composition = LottieComposition.Factory.fromFileSync(this, "light_effect_data.json");
            lottieView.cancelAnimation();
            lottieView.setProgress(0);
            lottieView.setComposition(composition);
            lottieView.playAnimation();
            lottieView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // A failed load is only logged, and the view is left as it was.
            Log.e("lottie", "load local lottie anim error");
        }
    }

    /**
     * Pauses without resetting, because loadEffectAnim resets progress itself on the next entry.
     */
    private void stopEffectAnim() {
        lottieView.pauseAnimation();
    }

    /**
     * Registers every observer with this activity as lifecycle owner, so callbacks arrive only
     * while the activity is started. It must run after initViews, because the callbacks write to
     * the views.
     */
    private void observeViewModel() {
        this.bulbDetailViewModel.getDeviceLiveData().observe(this, new Observer<IoTBulbDevice>() {
            @Override
            public void onChanged(@Nullable IoTBulbDevice bulbDevice) {
                // The state is stored first so getAutoMode sees it before updateBulbState redraws
                // the screen.
                ColorBulbDetailActivity.this.bulbDevice = bulbDevice;
                updateBulbState(bulbDevice);
                presetView.setColorTempRange(bulbDevice.getColorTempRange());
            }
        });
        this.bulbDetailViewModel.getColorPresetsLiveData().observe(this, new Observer<List>() {
            @Override
            public void onChanged(List presets) {
                ColorBulbDetailActivity.this.onPresetsLoaded(presets);
            }
        });
        this.bulbDetailViewModel.getBulbNextEventLiveData().observe(this, new Observer<BulbNextEvent>() {
            @Override
            public void onChanged(@Nullable BulbNextEvent bulbNextEvent) {
                // The region is passed with the event so the view can format the event for it.
                nextEventView.setNextEvent(bulbNextEvent, bulbDetailViewModel.getRegion2());
            }
        });
        this.bulbDetailViewModel.getUsageLiveData().observe(this, new Observer<ThingUsage>() {
            @Override
            public void onChanged(ThingUsage thingUsage) {
                usageView.setUsage(thingUsage);
                AnalyticsTracker.trackUsage(deviceIdMd5, thingUsage);
            }
        });
        this.bulbDetailViewModel.getDevicesLiveData().observe(this, new Observer<BaseALIoTDevice>() {
            @Override
            public void onChanged(@Nullable BaseALIoTDevice baseALIoTDevice) {
                updateDeviceInfo(baseALIoTDevice);
            }
        });
        this.bulbDetailViewModel.getFirmwareLatestLiveData().observe(this, new Observer<ThingFirmware>() {
            @Override
            public void onChanged(@Nullable ThingFirmware thingFirmware) {
                // The red dot on the settings icon shows only when a firmware result exists and
                // reports that an upgrade is needed.
                redPointView.setVisibility(thingFirmware != null && thingFirmware.isNeedToUpgrade() ? View.VISIBLE : View.GONE);
            }
        });

        // The cloud connect observers are registered only for devices with that capability.
        // Without it the local-only card is never changed through these paths.
        if (DeviceCapabilities.supportsCloudConnect(deviceIdMd5)) {
            this.bulbDetailViewModel.getCloudConnectState().observe(this, new Observer<Event>() {
                @Override
                public void onChanged(Event event) {
                    // A null event or null content is ignored, and the card keeps its previous
                    // visibility.
                    Boolean b = event != null ? (Boolean) event.getContent() : null;
                    if (b != null) {
                        updateLocalOnlyCard(b);
                    }
                }
            });
            this.bulbDetailViewModel.getCloudConnectLiveData().observe(this, new Observer<ApiResult>() {
                @Override
                public void onChanged(ApiResult apiResult) {
                    // Only code 0 is treated as a usable result; its value is cast to
                    // CloudConnectStateResult.
                    if (apiResult != null && apiResult.getCode() == 0) {
                        updateCloudState((CloudConnectStateResult) apiResult.getValue());
                    }
                }
            });
        }

        // Effect names depend on the list, and the sync flag triggers a refresh of the running
        // state.
        lightEffectViewModel.getEffectListLiveData().observe(this, this::onEffectListChanged);
        lightEffectViewModel.syncFlagLiveData.observe(this, this::onSyncFlagChanged);
    }

    /**
     * Null deliveries are dropped, so deviceInfo keeps the last good value.
     */
    private void updateDeviceInfo(BaseALIoTDevice baseALIoTDevice) {
        if (baseALIoTDevice == null) {
            return;
        }
        deviceInfo = baseALIoTDevice;
        nameView.setText(DeviceIconUtils.getDefaultDeviceName(ColorBulbDetailActivity.this, baseALIoTDevice.getDeviceType(), baseALIoTDevice.getDeviceName()));

        String roomName = DeviceIconUtils.getRoomName(deviceInfo);
        if (TextUtils.isEmpty(roomName)) {
            locationView.setVisibility(View.GONE);
        } else {
            locationView.setVisibility(View.VISIBLE);
            locationView.setText(roomName);
        }

        // The switch listener forwards only changes flagged byUser, so this sync does not itself
        // send a subscribe request.
        switchButton.setChecked(deviceInfo.isCommonDevice());

        personView.setText(String.format("%d", getOtherUserCount()));

        // The share row is hidden for user-role devices, and the row is greyed out further down
        // when editing is not allowed.
        shareItemView.setVisibility(!isUserRoleDevice() ? View.VISIBLE : View.GONE);
        // Without cloud support the common-device switch is disabled and its row is dimmed to half
        // opacity.
        if (!deviceInfo.isSupportIoTCloud()) {
            switchButton.setEnabled(false);
            commonDeviceView.setAlpha(0.5f);
        } else {
            switchButton.setEnabled(true);
            commonDeviceView.setAlpha(1f);
        }

        // Name, location and sharing become editable only when the device supports the cloud, has
        // a cloud device record and is not a user-role device.
        if (deviceInfo.isSupportIoTCloud() && deviceInfo.getCloudIoTDevice() != null && !isUserRoleDevice()) {
            nameView.setEnabled(true);
            locationView.setEnabled(true);
            shareItemView.setEnabled(true);
            shareItemView.setAlpha(1f);
        } else {
            nameView.setEnabled(false);
            locationView.setEnabled(false);
            shareItemView.setEnabled(false);
            shareItemView.setAlpha(0.5f);
        }
    }

    /**
     * When connected, the card shows only for local-capable devices that have no thing binding.
     * When not connected, it shows when isCloudUnbound is true.
     */
    private void updateLocalOnlyCard(boolean cloudConnected) {
        if (cloudConnected) {
            if (bulbDetailViewModel.isSupportsLocal()) {
                localOnlyCard.setVisibility(isThingUnbound() ? View.VISIBLE : View.GONE);
            } else {
                localOnlyCard.setVisibility(View.GONE);
            }
        } else {
            localOnlyCard.setVisibility(isCloudUnbound() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stores the presets for showPresetHint, hands them to the preset view, and then tries to show
     * the guide.
     */
    private void onPresetsLoaded(List presets) {
        colorPresets = presets;
        presetView.setColorPresets(colorPresets, true);
        showPresetHint();
    }

    /**
     * Picks the displayed color first: a color temperature of 0 means hue and saturation mode, and
     * otherwise the temperature is mapped within deviceInfo's range. The device is then put into
     * exactly one look: effect mode if it is on with a dynamic effect enabled, else the on look,
     * else the off look.
     */
    private void updateBulbState(IoTBulbDevice state) {
        if (state != null) {
            dynamicLightEffectId = state.getDynamicLightEffectId();
            int color;
            if (state.getColorTemp() == 0) {
                color = ColorUtils.hsToColor(state.getHue(), state.getSaturation());
            } else {
                color = ColorUtils.colorTempToColor(ColorUtils.getColorTempRange(deviceInfo), state.getColorTemp());
            }
            // Effect mode applies only while the device is on; an enabled effect on an off device
            // falls through to the off look.
            if (state.isDeviceOn() && state.isDynamicLightEffectEnable()) {
                showEffectMode();
                // The guide is removed in effect mode and in the off look, and offered only in the
                // plain on look.
                removeGuideView();
            } else if (state.isDeviceOn()) {
                bgAnimView.setLightEffectOn(false);
                bulbView.setStatusAndBrightness(state.isDeviceOn(), state.getBrightness(), color);
                showOnState(state);
                showPresetHint();
            } else {
                bgAnimView.setLightEffectOn(false);
                bulbView.setStatusAndBrightness(state.isDeviceOn(), state.getBrightness(), color);
                showOffState();
                removeGuideView();
            }
        }
    }

    /**
     * Calling this again does nothing more to the layout, because guideView is cleared after
     * removal. waveView is not cleared, so stopWave may run again.
     */
    private void removeGuideView() {
        if (waveView != null) {
            waveView.stopWave();
        }
        if (guideView != null) {
            contentView.removeView(guideView);
            guideView = null;
        }
    }

    /**
     * Entry point for other screens; the id travels under the same key that onCreate reads.
     */
    public static void launch(Context context, String deviceIdMD5) {
        final Intent intent = new Intent(context, ColorBulbDetailActivity.class);
        intent.putExtra("device_id_md5", deviceIdMD5);
        context.startActivity(intent);
    }

    /**
     * Used when the auto dialog opens and when auto light is turned on after the location is
     * ready.
     */
    private String getAutoMode() {
        if (bulbDevice != null) {
            return bulbDevice.getAutoMode();
        }
        return "light_track";
    }

    /**
     * Returns the number of users other than one, for example 3 entries give 2. A missing chain of
     * objects, or a list with 0 or 1 entry, gives 0.
     */
    private int getOtherUserCount() {
        if (deviceInfo == null || deviceInfo.getDeviceManagerInfo() == null || deviceInfo.getDeviceManagerInfo().getUserInfo() == null || deviceInfo.getDeviceManagerInfo().getUserInfo().size() <= 1) {
            return 0;
        } else {
            return deviceInfo.getDeviceManagerInfo().getUserInfo().size() - 1;
        }
    }

    /**
     * Does nothing until device info has arrived, even though the link itself does not use
     * deviceInfo.
     */
    private void openFeedback() {
        if (deviceInfo != null) {
            WebViewerActivity.start(this,
                    FeedbackUtils.getFeedbackFaqWithProductType(getString(R.string.bulb_param)));
        }
    }

    /**
     * Status 0 is read as connected. After the card's visibility changes, the guide is moved in a
     * post so it uses the preset view's new position.
     */
    private void updateCloudState(CloudConnectStateResult result) {
        if (result == null) {
            return;
        }
        if (result.getStatus() == 0) {
            updateLocalOnlyCard(true);
        } else {
            updateLocalOnlyCard(false);
        }
        localOnlyCard.post(new Runnable() {
            @Override
            public void run() {
                Rect target = new Rect();
                presetView.getGlobalVisibleRect(target);
                // Uses the same offsets as showPresetHint, 90dp right of and 18dp above the preset
                // view's visible top-left corner.
                int left = target.left + DisplayUtils.dpToPx(ColorBulbDetailActivity.this, 90f);
                int top = target.top - DisplayUtils.dpToPx(ColorBulbDetailActivity.this, 18f);
                moveGuideTo(left, top);
            }
        });
    }

    /**
     * Does nothing when no guide is showing.
     */
    private void moveGuideTo(int leftMargin, int topMargin) {
        if (guideView != null) {
            guideLayoutParams.leftMargin = leftMargin;
            guideLayoutParams.topMargin = topMargin;
            // re-add the guide so it is laid out again with the new margins
            contentView.removeView(guideView);
            contentView.addView(guideView);
        }
    }

    private void initViews() {
        bgAnimView = (LightBgAnimView) findViewById(R.id.color_bulb_bg_anim_view);
        lightEffectNameView = (TextView) findViewById(R.id.tv_light_effect_name);
        backView = (ImageView) findViewById(R.id.iv_back);
        settingView = (ImageView) findViewById(R.id.iv_setting);
        redPointView = (ImageView) findViewById(R.id.iv_red_point);
        localOnlyCard = (CardView) findViewById(R.id.card_local_only);
        userDeviceCard = (CardView) findViewById(R.id.card_user_device);
        nameView = (TextView) findViewById(R.id.tv_name);
        locationView = (TextView) findViewById(R.id.tv_location);
        colorTempView = (TextView) findViewById(R.id.tv_color_temp_value);
        textSwitcher = (SimpleTextSwitcher) findViewById(R.id.text_switcher);

        bulbView = (LightBulbView) findViewById(R.id.bulb_view);
        presetView = (ColorPresetView) findViewById(R.id.color_preset_view);
        whiteStubView = findViewById(R.id.view_white_stub);
        switchButton = (TPSwitchCompat) findViewById(R.id.switch_button);

        scrollLayout = (ScrollLayout) findViewById(R.id.scroll_down_layout);
        commonDeviceView = findViewById(R.id.rl_common_device);
        shareItemView = findViewById(R.id.item_device_share);
        personView = (TextView) findViewById(R.id.tv_person);
        pullUpDownView = (ImageView) findViewById(R.id.iv_pull_up_down);
        rulesView = findViewById(R.id.ll_rules);
        // Lets the bulb view drive the background animation and the brightness text switcher
        // directly.
        bulbView.bindViews(bgAnimView, null, textSwitcher);
        // The stub height and the collapsed panel offset are both 50dp plus the status bar height;
        // at density 3 with a 72px status bar this is 150 + 72 = 222px.
        int bottomMargin = DensityUtils.dpToPx(this, 50.0F) + StatusBarUtils2.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = whiteStubView.getLayoutParams();
        layoutParams.height = bottomMargin;
        whiteStubView.setLayoutParams(layoutParams);
        scrollLayout.setMinOffset(bottomMargin);
        scrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float v) {
            }

            @Override
            public void onScrollFinished(ScrollLayout.Status status) {
                // Only fully opened or fully closed states update the handle icon and
                // scrollClosed; intermediate states are ignored.
                if (status == ScrollLayout.Status.OPENED) {
                    pullUpDownView.setImageResource(R.mipmap.ic_pull_up);
                    scrollClosed = false;
                } else if (status == ScrollLayout.Status.CLOSED) {
                    pullUpDownView.setImageResource(R.mipmap.ic_pull_down);
                    scrollClosed = true;
                }
            }

            @Override
            public void onChildScroll(int i) {

            }
        });

        // Posted so the rules list and handle have been measured before the offsets are computed.
        rulesView.post(() -> adjustScrollOffsets());

        nextEventView = (ThingNextEventView) findViewById(R.id.next_event_view);
        nextEventView.setOnNextEventCallback(new ThingNextEventView.OnNextEventCallback() {
            @Override
            public void onNextEventRefresh() {
                bulbDetailViewModel.fetchNextEvent();
            }
        });
        usageView = (ThingUsageView) findViewById(R.id.device_usage_view);

        layoutLightNormal = findViewById(R.id.layout_light_normal);
        layoutLightEffect = findViewById(R.id.layout_light_effect);
        lottieView = findViewById(R.id.lottie_animation_view);
        bottomRuleView = findViewById(R.id.bottom_rule_view_v2);

        // The light effect entries are offered only when the device supports remote control.
        bottomRuleView.setSupportLightEffect(bulbDetailViewModel.isSupportsRemote());
        bottomRuleView.setOnBottomRuleClickListener(this);

        findViewById(R.id.tv_exit_light_effect).setOnClickListener(this);
        findViewById(R.id.tv_edit_light_effect_scene).setOnClickListener(this);

        bulbView.setOnBulbOperationListener(this);

        backView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        localOnlyCard.setOnClickListener(this);
        findViewById(R.id.iv_pull_up_down).setOnClickListener(this);
        shareItemView.setOnClickListener(this);
        findViewById(R.id.item_faq_feedback).setOnClickListener(this);
        // Listeners are bound last, after every view they touch has been found.
        bindPresetListeners();
    }

    /**
     * For local-capable devices, unbound means there is no thing device; otherwise it means there
     * is no cloud device. An unknown device context counts as bound.
     */
    private boolean isCloudUnbound() {
        BaseALIoTDevice deviceContext = DeviceCapabilities.getIoTDevice2(deviceIdMd5);
        if (bulbDetailViewModel.isSupportsLocal()) {
            return deviceContext != null && deviceContext.getThingDevice() == null;
        } else {
            return deviceContext != null && deviceContext.getCloudIoTDevice() == null;
        }
    }

    /**
     * Same lookup as isCloudUnbound, but it checks only the thing binding, whatever the device
     * supports.
     */
    private boolean isThingUnbound() {
        BaseALIoTDevice deviceContext = DeviceCapabilities.getIoTDevice2(deviceIdMd5);
        return deviceContext != null && deviceContext.getThingDevice() == null;
    }

    private void bindPresetListeners() {
        this.presetView.setOnColorPresetCheckedListener(presetListener);
        switchButton.setOnSwitchCheckedChangeListener(new TPSwitchCompat.OnSwitchCheckedChangeListener() {
            @Override
            public void onSwitchCheckedChanged(CompoundButton compoundButton, boolean b, boolean byUser) {
                if (byUser) {
                    bulbDetailViewModel.setDeviceSubscribe(b);
                    AnalyticsTracker.trackCommonDevice(deviceIdMd5, b);
                }
            }
        });
    }

    /**
     * False until device info arrives, so the share row is first treated as allowed.
     */
    private boolean isUserRoleDevice() {
        return deviceInfo != null && deviceInfo.isUserRoleTypeDevice();
    }

    /**
     * extra is the gap between the root height and the height the scroll layout reports. The open
     * offset is rules + handle - extra; for example 600 + 40 - 100 = 540. The panel is opened only
     * when both heights have been measured as non-zero.
     */
    private void adjustScrollOffsets() {
        int screenHeight = findViewById(R.id.root).getMeasuredHeight();
        int extra = screenHeight - scrollLayout.getScreenHeight();
        int bottomHeight = rulesView.getMeasuredHeight();
        int handHeight = pullUpDownView.getMeasuredHeight();
        if (bottomHeight > 0 && handHeight > 0) {
            int maxOffset = bottomHeight + handHeight - extra;
            scrollLayout.setMaxOffset(maxOffset);
            scrollLayout.setToOpen();
        }

        // The bulb layout's bottom margin only grows to rules + handle so that the panel never
        // covers it; it is never reduced.
        if (((ViewGroup.MarginLayoutParams) layoutLightNormal.getLayoutParams()).bottomMargin < bottomHeight + handHeight) {
            ((ViewGroup.MarginLayoutParams) layoutLightNormal.getLayoutParams()).bottomMargin = bottomHeight + handHeight;
            layoutLightNormal.requestLayout();
        }
    }

    /**
     * The list argument is not read; names are looked up by id through the view model, both for
     * the current effect and for the two fixed effects "L1" and "L2" shown in the bottom bar.
     */
    private void onEffectListChanged(List effectBeans) {
        String effectName = lightEffectViewModel.getEffectName(dynamicLightEffectId);
        lightEffectNameView.setText(effectName);
        bottomRuleView.setLightEffectListNames(
                lightEffectViewModel.getEffectName("L1"),
                lightEffectViewModel.getEffectDescription("L1"),
                lightEffectViewModel.getEffectName("L2"),
                lightEffectViewModel.getEffectDescription("L2")
        );
    }

    /**
     * BooleanUtils.isTrue treats null as false, so only an explicit true refetches the running
     * state.
     */
    private void onSyncFlagChanged(Boolean syncFlag) {
        if (BooleanUtils.isTrue(syncFlag)) {
            bulbDetailViewModel.fetchRunningInfo();
        }
    }

    /**
     * Saves the edited state into the preset slot at index, then applies it to the bulb right
     * away.
     */
    @Override
    public void onPresetUpdated(int index, LightStateBean data) {
        EditPresetRule presetRule = new EditPresetRule();
        presetRule.setIndex(index);
        presetRule.setState(data);
        bulbDetailViewModel.setPresetRule(presetRule);
        bulbDetailViewModel.setLightState(data);
    }

    @Override
    public void onPresetAdded(LightStateBean data) {
    }

    /**
     * Only updates the on-screen value while dragging; the value is sent to the device in
     * onBrightnessChanged.
     */
    @Override
    public void onBrightnessChanging(int value) {
        textSwitcher.switchText(true, value, false);
    }

    @Override
    public void onBrightnessChanged(int value, boolean byUser) {
        // The brightness is always sent, but analytics record only changes made by the user.
        bulbDetailViewModel.setBrightness(value);
        if (byUser) {
            AnalyticsTracker.trackBrightness(deviceIdMd5, value);
        }
    }

    @Override
    public void onPowerChanged(boolean status) {
        bulbDetailViewModel.setPower(status);
        AnalyticsTracker.trackPower(deviceIdMd5, status);
    }

    @Override
    public void onSampleChanged(LightStateBean data) {
        bulbDetailViewModel.setLightState(data);
    }

    /**
     * Rechecks the card only when it is already visible, so a hidden card stays hidden until a
     * cloud state result arrives.
     */
    private void onResumeRefresh() {
        if (localOnlyCard.getVisibility() == View.VISIBLE) {
            updateLocalCard();
        }
    }

    /**
     * The listener is attached after show, so mode choices reach onLightModeSelected.
     */
    private void showAutoDialogFragment() {
        if (autoDialog != null && autoDialog.isVisible()) {
            return;
        }
        autoDialog = EditAutoDialog.newInstance(getAutoMode());
        autoDialog.show(getSupportFragmentManager(), null);
        autoDialog.setListener(this);
    }

    /**
     * With a valid color temperature range the full dialog gets range[0] and range[1] as its
     * bounds; otherwise the edit-only dialog is used.
     */
    private void showPresetDialogFragment(int presetId, LightStateBean data) {
        if (presetDialog != null && presetDialog.isVisible()) {
            return;
        }
        int[] range = ColorUtils.getColorTempRange(deviceInfo);
        if (ColorUtils.isValidRange(range)) {
            presetDialog = EditColorBulbPresetDialog.newFullInstance(true, presetId, data, true, range[0], range[1]);
        } else {
            presetDialog = EditColorBulbPresetDialog.newEditInstance(true, presetId, data);
        }
        presetDialog.show(getSupportFragmentManager(), "EditColorBulbPresetDialog");
        presetDialog.setCallback(this);
    }

    /**
     * Inflates the guide and adds it full-screen on top of the window content. It marks the second
     * preset at (x, y) with that preset's color and runs a wave animation until removeGuideView
     * stops it.
     */
    private void showGuide(int x, int y, int color) {
        contentView = ((ViewGroup)findViewById(android.R.id.content));
        guideView = LayoutInflater.from(this).inflate(R.layout.layout_color_bulb_guide_page, null);
        guideColorPointView = guideView.findViewById(R.id.guide_color_point);
        waveView = guideView.findViewById(R.id.wave_view);
        waveView.setColor(getResources().getColor(R.color.white));
        guideTopView = guideView.findViewById(R.id.rl_top);
        guideTipsView = guideView.findViewById(R.id.tv_guide_tips);
        TextView skipBtn = guideView.findViewById(R.id.btn_skip);
        guideColorPointView.setColorPointColor(color, -1, -1);
        contentView.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The params are read after addView and changed before the next layout pass, so the first
        // layout already uses x and y.
        this.guideLayoutParams = (RelativeLayout.LayoutParams) guideTopView.getLayoutParams();
        guideLayoutParams.leftMargin = x;
        guideLayoutParams.topMargin = y;

        waveView.setDuration(1800);
        waveView.startWave();
        // Consumes every touch so the page behind cannot be used while the guide is up.
        guideView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The first press switches to the second tip and label, and the next press closes the
        // guide.
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!guideColorPointView.isSelectedStatus()) {
                    skipBtn.setText(R.string.action_got_it);
                    guideTipsView.setText(R.string.detail_page_guide_preset_tips2);
                    guideColorPointView.setSelectedStatus(true);
                } else {
                    removeGuideView();
                }
            }
        });

        // The first tap selects the guide preset and advances to the second tip. A later tap
        // closes the guide and selects the preset again.
        guideColorPointView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideStep == 0) {
                    guideColorPointView.setSelectedStatus(true);
                    skipBtn.setText(R.string.action_got_it);
                    guideTipsView.setText(R.string.detail_page_guide_preset_tips2);
                    presetView.selectGuidePreset();
                    guideStep ++;
                } else {
                    removeGuideView();
                    presetView.selectGuidePreset();
                }
            }
        });
    }

    /**
     * Shows the guide at most once. The flag is saved before posting, so repeated calls from
     * presets and state updates cannot add a second overlay. It also needs the panel open, the
     * bulb on and at least two presets.
     */
    private void showPresetHint() {
        if (!SP.getInstance().isColorPresetGuideShown() && !scrollClosed && bulbView.getOnStatus() && colorPresets != null && colorPresets.size() >= 2) {
            SP.getInstance().setColorPresetGuideShown(true);
            // The guide points at the second preset and takes its hue and saturation color.
            LightStateBean data = (LightStateBean) colorPresets.get(1);
            presetView.post(new Runnable() {
                @Override
                public void run() {
                    Rect target = new Rect();
                    presetView.getGlobalVisibleRect(target);
                    int left = target.left + DisplayUtils.dpToPx(ColorBulbDetailActivity.this, 90f);
                    int top = target.top - DisplayUtils.dpToPx(ColorBulbDetailActivity.this, 18f);
                    showGuide(left, top, ColorUtils.hsToColor(data.getHue(), data.getSaturation()));
                }
            });
        }
    }

    /**
     * Effect look: it hides the normal controls, shows the current effect's name, uses white icons
     * and text, and restarts the animation from the beginning.
     */
    private void showEffectMode() {
        bgAnimView.setLightEffectOn(true);
        layoutLightNormal.setVisibility(View.GONE);
        layoutLightEffect.setVisibility(View.VISIBLE);

        String effectName = lightEffectViewModel.getEffectName(dynamicLightEffectId);
        lightEffectNameView.setText(effectName);

        backView.setImageResource(R.mipmap.ic_back_white);
        settingView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_white));
        nameView.setTextColor(getResources().getColor(R.color.white));
        locationView.setTextColor(getResources().getColor(R.color.white));
        locationView.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_location_gray, null), null, null, null);
        loadEffectAnim();
    }

    /**
     * Does nothing when the device context or its device is missing. For a user-role device it
     * shows the user card and never checks the local-only card.
     */
    private void updateUserCard() {
        TPBaseDeviceContext context = TPIoTClientManager.getDeviceContext(deviceIdMd5);
        if (context != null && context.getIoTDevice() != null) {
            if (context.getIoTDevice().isUserRoleTypeDevice()) {
                userDeviceCard.setVisibility(View.VISIBLE);
            } else {
                userDeviceCard.setVisibility(View.GONE);
                updateLocalCard();
            }
        }
    }

    /**
     * The card is decided asynchronously. loadCloudConnectState reports through the observers
     * registered in observeViewModel, which end in updateLocalOnlyCard.
     */
    private void updateLocalCard() {
        if (DeviceCapabilities.supportsCloudConnect(deviceIdMd5) && isCloudUnbound()) {
            bulbDetailViewModel.loadCloudConnectState();
        } else {
            localOnlyCard.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters: the id must be read before the view models are built, the view models
     * must exist before initViews, and the views must exist before observeViewModel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_bulb_detail);
        this.deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        // Both view models come from the same factory arguments, and ViewModelProviders keeps them
        // across configuration changes.
        this.bulbDetailViewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5)).get(BulbDetailViewModel.class);
        this.lightEffectViewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5)).get(LightEffectViewModel.class);
        this.initViews();
        this.observeViewModel();
        updateUserCard();
        AnalyticsTracker.trackDetailPageView();
    }

    @Override
    protected void onDestroy() {
        // The custom views are released before super so their resources are freed while the
        // activity is still intact.
        if (nextEventView != null) {
            nextEventView.release();
        }
        if (bulbView != null) {
            bulbView.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling and the refresh timer stop whenever the screen is not in the foreground;
        // onResume starts the data flow again.
        this.bulbDetailViewModel.cancelPolling();
        this.bulbDetailViewModel.cancelRefreshTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every fetch is repeated on each resume, so changes made on other screens show up when
        // returning here.
        this.bulbDetailViewModel.fetchRunningInfo();
        this.bulbDetailViewModel.requestDeviceInfo();
        this.bulbDetailViewModel.fetchUsage();
        this.bulbDetailViewModel.fetchNextEvent();
        this.bulbDetailViewModel.requestFirmware();
        // The effect list is loaded only for remote-capable devices, the same condition that
        // enables effects in the bottom bar.
        if (bulbDetailViewModel.isSupportsRemote()) {
            lightEffectViewModel.loadEffectList();
        }
        onResumeRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_setting:
                gotoActivityByDeviceIdMD5(ColorBulbSettingsActivity.class, deviceIdMd5);
                break;
            case R.id.card_local_only:
                CloudConnectGetStateActivity.start(this, deviceIdMd5);
                break;
            case R.id.iv_pull_up_down:
                // The handle toggles only from a settled state; taps during a scroll are ignored.
                if (scrollLayout.getCurrentStatus() == ScrollLayout.Status.CLOSED) {
                    scrollLayout.setToOpen();
                } else if (scrollLayout.getCurrentStatus() == ScrollLayout.Status.OPENED) {
                    scrollLayout.setToClosed();
                }
                break;
            case R.id.item_device_share:
                ShareDeviceUserListActivity.start(this, deviceIdMd5);
                AnalyticsTracker.trackShareClick();
                break;
            case R.id.tv_exit_light_effect:
                // A null id with false leaves effect mode; the next device state then returns the
                // screen to the normal look.
                lightEffectViewModel.setActiveEffect(null, false);
                break;
            case R.id.tv_edit_light_effect_scene:
                // Only "L2" opens its own config screen; any other id, including null, opens the
                // "L1" config.
                if ("L2".equals(dynamicLightEffectId)) {
                    LightEffectConfigActivity.launch(this, deviceIdMd5, "L2");
                } else {
                    LightEffectConfigActivity.launch(this, deviceIdMd5, "L1");
                }
                break;
            case R.id.item_faq_feedback:
                openFeedback();
                AnalyticsTracker.trackFeedbackClick();
                break;
            default:
        }
    }

    /**
     * Called once the location is available: it marks the auto preset, enables auto light with the
     * current or default mode, and opens the auto dialog.
     */
    @Override
    public void onLocationReady() {
        presetView.checkAutoPreset();
        bulbDetailViewModel.setAutoLight(new AutoLightBean(true, getAutoMode()));
        showAutoDialogFragment();
    }

    @Override
    public void onLightModeSelected(String key) {
        // Each mode picked in the dialog is sent as a new auto light setting with auto light
        // enabled.
        bulbDetailViewModel.setAutoLight(new AutoLightBean(true, key));
    }

    @Override
    public void onBottomRuleClick(View v) {
        switch (v.getId()) {
            case R.id.mode_schedule:
                ScheduleListKasaStyleActivity.launch(this, deviceIdMd5, true);
                break;
            case R.id.mode_timer:
                TimerActivity.launch(this, deviceIdMd5);
                break;
            case R.id.mode_away:
                gotoActivityByDeviceIdMD5(AwayModeKasaStyleActivity.class, deviceIdMd5);
                break;
            case R.id.mode_direct:
                // The direct and breath entries start the fixed effects "L1" and "L2"; the screen
                // changes only when the next device state reports the effect.
                lightEffectViewModel.setActiveEffect("L1", true);
                break;
            case R.id.mode_breath:
                lightEffectViewModel.setActiveEffect("L2", true);
                break;
            default:
        }
    }
}
