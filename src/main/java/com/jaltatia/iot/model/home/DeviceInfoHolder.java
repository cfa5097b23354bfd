/*
 * Renders one card of a RecyclerView home list, either for a single device wrapped in
 * LocalDeviceBean or for a device group wrapped in HomeGroupBean. bind() records the listener,
 * cancels any pending auto-off fetch and hands the item to bindLocalDevice or bindHomeGroup. For a
 * device, bindDevice first applies one base look (locked, online, offline or loading) and then
 * layers feature binders on top: battery, flood light, auto-off ring, firmware, trigger log,
 * overheat and power protection. After that, bind() installs click, long-click, checkbox and
 * switch listeners that report user actions back through DeviceActionListener. Most helpers ask
 * the listener whether edit mode is on, so visibility depends on the listener's current answer.
 * The base look must come before the feature binders, because each base look starts by calling
 * resetViews, which hides the badges and overlays those binders show.
 */
package com.jaltatia.iot.model.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics4.CloudStateTracker;
import app.analytics4.LoadingTracker;
import app.doorbell.DoorbellFloatView;
import app.logging2.AppLog;
import app.model2.PendingStatus;
import app.support.GsonUtils;
import app.support.LoadingTimeLog;
import app.temperature.TemperatureUtils;
import app.trv.util.TrvUtils;
import app.device.util.DeviceUtils;
import app.iot.capability2.ThingRepositoryHelper;
import util.DensityUtils;
import app.devicedisplay.TriggerLogFormatter;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.Utils.iot.GroupUtils;
import com.jaltatia.iot.Utils.iot.IotAvatarUtils;
import com.jaltatia.iot.Utils.iot.DeviceUtils2;
import com.jaltatia.iot.view.quicksetup.base.EnumCountry;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper;
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState;
import com.jaltatia.iot.devicefeature.autooff.AutoOffTimeUtils;
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusKt;
import com.jaltatia.iot.widget.HomeBatteryView;
import com.jaltatia.iot.widget.RippleCardView;
import com.jaltatia.iot.widget.GroupIconDrawable;
import com.jaltatia.iot.widget.home.GroupSwitchView;
import com.jaltatia.iot.widget.home.HomeItemInfoView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;
import com.jaltatia.libbaseui.base.utils.VibratorUtils;
import com.jaltatia.libbaseui.base.widget.CountdownRingView;
import com.jaltatia.libkasaapi.repository.SytaNiaRepository;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapocameraapi.firmware.DoorbellRingRepository;
import com.jaltatia.libtapocameraapi.repo.FloodLightSettingRepository;
import com.jaltatia.libtapocameraapi.repo.LensMaskRepository;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.bean.CameraBasicInfo;
import com.jaltatia.libtapocameranetwork.model.BatteryStatus;
import com.jaltatia.libtapocameranetwork.model.NotificationEvent;
import com.jaltatia.libtapocameranetwork.model.RingNotificationStatus;
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository;
import com.jaltatia.libtapoiotapi.repository.child.AbstractSubThingRepository;
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository;
import com.jaltatia.libtapoiotapi.repository.child.SwitchRepository;
import com.jaltatia.libtapoiotapi.repository.parent.PlugRepository;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.hub.IoTHubDevice;
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumOverheatStatus;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumPowerProtectionStatus;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumWaterLeakStatus;
import com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLog;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.common.OnboardingStatus;

import animation.ScaleAnimatable;

import org.apache.commons.lang.BooleanUtils;
import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * A RecyclerView holder that keeps direct references to every sub-view of the card, all found once
 * in the constructor. The same holder is recycled across items, so each bind pass has to set or
 * reset every view it touches; otherwise the previous item's look stays on screen. scaleUp and
 * scaleDown come from ScaleAnimatable and enlarge or restore the whole card.
 */
public class DeviceInfoHolder extends RecyclerView.ViewHolder implements ScaleAnimatable {
    
    private Context context;
    private View rootView; // itemView 的引用
    /**
     * Set on every bind() and read by isInEditMode and the notify helpers. It stays null until the
     * first bind, and until then edit mode reads as false and no callbacks fire.
     */
    private DeviceActionListener actionListener;
    /**
     * Shared with the adapter and started on loadingView only while a device is in the loading
     * state outside edit mode.
     */
    private Animation loadingAnimation;
    /**
     * When true, a long press enters edit mode through handleLongClick, and, together with
     * allowRemove, new devices show the new-device badge.
     */
    private boolean selectMode;
    /**
     * Gates the remove icon for devices in edit mode and the new-device badge.
     */
    private boolean allowRemove;
    
    private TextView nameView;
    private TextView locationView;
    private ImageView plugIconView;
    private TextView statusView;
    private RelativeLayout stateLayout;
    private HomeItemInfoView infoView;
    private TPCheckboxCompat checkBox;
    private RippleCardView rippleCard;
    private CardView groupBgCard;
    private ImageView switchImage;
    private TextView newDeviceView;
    private ImageView removeView;
    private ImageView warningView;
    
    private ImageView loadingView;
    private ImageView showIconView;
    private CountdownRingView countdownRing;
    private PAGView pagView;
    
    private View lowBatteryBg;
    private ImageView lowBatteryIcon;

    private HomeBatteryView batteryView;
    private ImageView movedView;
    private ImageView floodLightView;

    private View movedAlarmBg;
    private ImageView ringCallView;
    private TextView connectTalkView;
    private GroupSwitchView groupSwitchView;
    /**
     * Name of the asset currently loaded into pagView, so showRingingAnimation can skip reloading
     * the same file on every rebind.
     */
    private String currentPagFile = null;
    private ImageView partOfflineView;
    /**
     * The ripple card's original background, captured once in the constructor. showWaterLeakAlert
     * replaces the background with an alert drawable, and resetViews puts this one back.
     */
    private Drawable cardBackground;
    /**
     * Subscription to the plug's auto-off config fetch started by bindAutoOff. It is disposed at
     * the start of every bind() so that a late result cannot draw a countdown on a recycled card.
     */
    private io.reactivex.disposables.Disposable autoOffDisposable;
    
    /**
     * Callbacks the holder raises for user actions, plus two queries. isDeviceChecked seeds the
     * checkbox, and isEditMode is asked again and again during binding and in click handlers, so
     * it must report the current mode at the moment of each call.
     */
    public interface DeviceActionListener {
        void onDeviceOn(PendingStatus status);
        
        void onDeviceOff(PendingStatus status);
        
        void onRemoveClick(PendingStatus status);
        
        void onEditModeChanged(boolean editMode);
        
        void onDeviceSelected(PendingStatus status);
        
        boolean isDeviceChecked(PendingStatus status);
        
        void onPowerToggle(int position, PendingStatus status, boolean isOn);
        
        void onDeviceTapped(PendingStatus status);
        
        void onSelectionFinished();
        
        boolean isEditMode();

        /**
         * Raised together with onEditModeChanged when a long press starts edit mode. It hands over
         * this holder, and by default it does nothing.
         */
        default void onSelectionChanged(boolean editMode, RecyclerView.ViewHolder holder) {
        }
    }
    
    /**
     * Looks up all card views and keeps the ripple card's starting background for later restores.
     * It does not bind any data; bind() must run before the card shows an item.
     */
    public DeviceInfoHolder(Context context, View itemView, Animation loadingAnimation,
                            boolean selectMode, boolean allowRemove) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.loadingAnimation = loadingAnimation;
        this.selectMode = selectMode;
        this.allowRemove = allowRemove;
        
        nameView = itemView.findViewById(R.id.tv_device_name);
        locationView = itemView.findViewById(R.id.tv_home_location);
        plugIconView = itemView.findViewById(R.id.iv_home_plug_icon);
        statusView = itemView.findViewById(R.id.iv_home_status);
        stateLayout = itemView.findViewById(R.id.rl_device_state);
        infoView = itemView.findViewById(R.id.home_item_info_view);
        checkBox = itemView.findViewById(R.id.cb_home_item);
        rippleCard = itemView.findViewById(R.id.cv_home_item_card);
        cardBackground = rippleCard.getBackground();
        groupBgCard = itemView.findViewById(R.id.group_bg);
        switchImage = itemView.findViewById(R.id.home_item_switch_img);
        newDeviceView = itemView.findViewById(R.id.iv_new_device);
        removeView = itemView.findViewById(R.id.iv_remove);
        warningView = itemView.findViewById(R.id.iv_warning);
        loadingView = itemView.findViewById(R.id.iv_device_loading);
        showIconView = itemView.findViewById(R.id.iv_device_show_icon);
        countdownRing = itemView.findViewById(R.id.countdown_ring_view);
        pagView = itemView.findViewById(R.id.switch_pag_view);
        lowBatteryBg = itemView.findViewById(R.id.bg_low_battery);
        lowBatteryIcon = itemView.findViewById(R.id.iv_low_battery_icon);

        batteryView = itemView.findViewById(R.id.home_battery_view);
        movedView = itemView.findViewById(R.id.iv_moved);
        floodLightView = itemView.findViewById(R.id.iv_flood_light);
        movedAlarmBg = itemView.findViewById(R.id.bg_device_moved_alarm);
        ringCallView=itemView.findViewById(R.id.iv_home_item_ring_call);
        connectTalkView=itemView.findViewById(R.id.tv_connect_talk);
        groupSwitchView = itemView.findViewById(R.id.group_switch_view);
        partOfflineView=itemView.findViewById(R.id.iv_part_offline);
        // The power switch artwork depends on the detected country. showOnlineIdleState makes the
        // same choice again, because showRingingOff replaces this image on hubs and a recycled
        // holder has to get the switch artwork back.
        if (QuickSetupHelper.detectCountry() == EnumCountry.JP) {
            switchImage.setImageResource(R.drawable.device_on_check_jp_selector);
        } else {
            switchImage.setImageResource(R.drawable.device_on_check_selector);
        }
    }
    
    /**
     * Finds the thing repository by the device's MD5 id and reads the current value of its
     * trigger-log LiveData. Only sub-thing repositories carry that LiveData, so any other
     * repository type gives null, and the LiveData value itself may also be null.
     */
    private TriggerLog getTriggerLog(BaseALIoTDevice baseALIoTDevice) {
        ThingBaseRepository thingBaseRepository = ThingRepositoryHelper.getRepository(baseALIoTDevice.getDeviceIdMD5());
        if (thingBaseRepository instanceof AbstractSubThingRepository) {
            AbstractSubThingRepository thingRepository = (AbstractSubThingRepository) thingBaseRepository;
            return (TriggerLog) thingRepository.getTriggerLogLiveData().getValue();
        }
        return null;
    }
    
    private void bindTriggerLog(BaseALIoTDevice baseALIoTDevice) {
        if (!isCenterLineShown()) {
            boolean deviceSupportTriggerLog = baseALIoTDevice instanceof ALIoTDevice
                    && ((ALIoTDevice) baseALIoTDevice).isSupportIoTComponent(EnumIoTComponent.TRIGGER_LOG);
            boolean deviceTypeHasOwnInfo = baseALIoTDevice.isTapoSwitch()
                    || TriggerLogFormatter.isSupportedDevice(baseALIoTDevice)
                    || (TemperatureUtils.supportsTempAndHumidity(baseALIoTDevice));
            
            // switches, water leak and temperature/humidity sensors show their own info lines
            if (deviceSupportTriggerLog && !deviceTypeHasOwnInfo) {
                TriggerLog triggerLog = getTriggerLog(baseALIoTDevice);
                // A missing log or a timestamp of zero or less leaves the info view as it is, so
                // no empty event title is shown.
                if (triggerLog != null && triggerLog.getTimestamp() > 0) {
                    infoView.setTwoLineInfo(
                            -1,
                            TriggerLogFormatter.getEventTitle(context, triggerLog.getEvent()),
                            -1,
                            -1,
                            TriggerLogFormatter.formatTime(context, baseALIoTDevice, triggerLog.getTimestamp())
                    );
                    // Once an event is shown, the state layout is hidden outside edit mode and
                    // kept visible in edit mode. The water-leak, temperature, overheat and E100
                    // binders repeat this pattern.
                    stateLayout.setVisibility(isInEditMode() ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
    
    /**
     * Reports low battery only for Tapo switches and sensors, each read from its own repository
     * type; every other device gives false. Each cast assumes the lookup returns an instance of
     * the requested repository class.
     */
    private boolean hasLowBattery(BaseALIoTDevice device) {
        if (device.isTapoSwitch()) {
            SwitchRepository repo = (SwitchRepository) RepositoryLookup.forThingDeviceId(
                    device.getDeviceIdMD5(), SwitchRepository.class);
            return repo.isLowBattery();
        } else if (device.isTapoSensor()) {
            SensorRepository repo = (SensorRepository) RepositoryLookup.forThingDeviceId(
                    device.getDeviceIdMD5(), SensorRepository.class);
            return repo.isBatteryLow();
        }
        return false;
    }
    
    /**
     * True when the info view's center line is visible and has text. Several binders use this as a
     * "someone already claimed the card text" check, so whichever binder runs first in bindDevice
     * wins.
     */
    private boolean isCenterLineShown() {
        TextView centerLine = infoView.getCenterLineTextView();
        return hasVisibleText(centerLine);
    }
    
    private boolean hasAnyTextLine() {
        TextView line1 = infoView.getLine1TextView();
        TextView line2 = infoView.getLine2TextView();
        TextView centerLine = infoView.getCenterLineTextView();
        return hasVisibleText(line1) || hasVisibleText(line2) || hasVisibleText(centerLine);
    }
    
    /**
     * Edit mode reads as false until a listener is set, and otherwise comes straight from the
     * listener on each call.
     */
    private boolean isInEditMode() {
        return actionListener != null && actionListener.isEditMode();
    }
    
    /**
     * A null view, a view that is not VISIBLE, or empty or null text all count as no text.
     */
    private boolean hasVisibleText(TextView textView) {
        return textView != null && textView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(textView.getText());
    }
    
    /**
     * Hides the countdown ring, stops it and sets its remaining share to 0. Because the holder is
     * recycled, this keeps a previous item's running countdown from showing on the new item.
     */
    private void resetRing() {
        countdownRing.setVisibility(View.INVISIBLE);
        countdownRing.stopCountdown();
        countdownRing.setRemainPercent(0f);
    }
    
    /**
     * Turns the configured delay in minutes into milliseconds; for example, delayMin 30 gives 30 ×
     * 60000 = 1,800,000 ms. It then starts the ring from the given start value and shows it only
     * outside edit mode. It is called from the auto-off config subscription set up in bindAutoOff.
     */
    private void showAutoOffCountdown(long startTimeMillis, AutoOffConfig config) {
        long totalTime = config.getDelayMin() * 60000L;
        countdownRing.startCountdown(startTimeMillis, totalTime);
        countdownRing.setVisibility(isInEditMode() ? View.INVISIBLE : View.VISIBLE);
    }
    
    /**
     * Loads the ringing animation from the app's assets into pagView. The load is skipped when
     * that same file is already the current composition, so repeated binds of a ringing hub do not
     * reload it.
     */
    private void showRingingAnimation() {
        if (pagView.getComposition() != null && "ringing_on.pag".equals(currentPagFile)) {
            return;
        }
        currentPagFile = "ringing_on.pag";
        PAGFile pagFile = PAGFile.Load(context.getAssets(), "ringing_on.pag");
        pagView.setComposition(pagFile);
    }
    
    /**
     * Used by every look that has no power switch: it hides the switch image and clears the
     * countdown ring.
     */
    private void hideSwitchAndRing() {
        switchImage.setVisibility(View.INVISIBLE);
        resetRing();
    }
    
    /**
     * Sends loading analytics when a device leaves the loading state, and does nothing while it is
     * still LOADING. Example: last state LOADING, current state ONLINE and a loading start
     * timestamp 1500 ms ago logs a duration of 1500 ms. The timestamp is then set to 0, so the
     * next bind of the same device does not log the duration a second time. A change between two
     * states, neither of them LOADING, is sent as a plain state change instead.
     */
    private void trackLoadingState(BaseALIoTDevice device) {
        EnumIoTDeviceState lastState = device.getLastDeviceStatus();
        EnumIoTDeviceState currentState = device.getDeviceState();
        long loadingStartTimestamp = device.getLoadingStartTimestamp();
        boolean isOnline = device.isOnline();

        if (currentState != EnumIoTDeviceState.LOADING) {
            if ((lastState == EnumIoTDeviceState.LOADING) && loadingStartTimestamp > 0) {
                LoadingTimeLog.logDeviceLoadingInPage(device.getDeviceModel());
                LoadingTracker.trackLoadingDuration(
                        device.getDeviceIdMD5(),
                        System.currentTimeMillis() - loadingStartTimestamp,
                        isOnline
                );
                device.setLoadingStartTimestamp(0L);
            }
            
            if (currentState != lastState && lastState != EnumIoTDeviceState.LOADING) {
                LoadingTracker.trackStateChange(device.getDeviceIdMD5(), isOnline);
            }
        }
    }
    
    /**
     * Entry point for each item. It cancels any pending auto-off fetch, resets the remove icon,
     * renders the item by type and then installs all listeners, which capture this item and its
     * position. A status that is neither a LocalDeviceBean nor a HomeGroupBean returns before any
     * listener is set.
     */
    public void bind(PendingStatus status, final int position, final DeviceActionListener listener) {
        this.actionListener = listener;
        // Disposing first stops a fetch started for the previous item from calling
        // showAutoOffCountdown on this card after it has been rebound.
        if (autoOffDisposable != null) {
            autoOffDisposable.dispose();
            autoOffDisposable = null;
        }
        // Starts from the grey remove icon, because showSelectedState and showWaterLeakAlert
        // switch it to white for blue or alert cards.
        removeView.setImageResource(R.mipmap.home_remove_grey);
        if (isInEditMode()) {
            removeView.setVisibility(View.VISIBLE);
        } else {
            removeView.setVisibility(View.GONE);
        }
        
        if (status instanceof LocalDeviceBean) {
            LocalDeviceBean localDevice = (LocalDeviceBean) status;
            bindLocalDevice(localDevice);
            // Clears the disabled state that the switch click handler sets for 500 ms, in case the
            // holder is rebound before that delay ends.
            switchImage.setEnabled(true);
            
            if (localDevice.isKasaDevice()) {
                BaseALIoTDevice bean = localDevice.getDevice();
                final ALKasaDevice kasaDevice = ((ALKasaDevice) bean);

                // For a Kasa device whose context reports a camera update in progress while not
                // yet configured, it marks onboarding as done through the Kasa repository on the
                // io scheduler. Each emitted value then sets the device context to CONFIGURED, so
                // the same condition should not hold on later binds.
                if (DeviceUtils.isCameraUpdating(kasaDevice.getDeviceContext())
                        && !DeviceUtils.isConfigured(kasaDevice.getDeviceContext())) {
                    ((SytaNiaRepository) RepositoryLookup.forKasaDeviceId(kasaDevice.getDeviceIdMD5(), SytaNiaRepository.class))
                            .markOnboardingDone()
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .doOnNext(new io.reactivex.functions.Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean flag) {
                                    DeviceContextImpl deviceContext = kasaDevice.getDeviceContext();
                                    if (deviceContext != null) {
                                        deviceContext.setOnboardingStatus(OnboardingStatus.CONFIGURED);
                                    }
                                }
                            }).subscribe();
                }
            }
        } else if (status instanceof HomeGroupBean) {
            HomeGroupBean homeGroupBean = (HomeGroupBean) status;
            bindHomeGroup(homeGroupBean);
        } else {
            return;
        }
        
        // Long press only does something in select mode. Otherwise the listener is cleared, so a
        // recycled holder drops the handler it had for an earlier item.
        if (selectMode) {
            rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return handleLongClick(status);
                }
            });
        } else {
            rootView.setOnLongClickListener(null);
        }
        
        // Outside edit mode, a tap clears the new-device flag and raises onDeviceOn. In edit mode,
        // a tap flips the checkbox by hand: a box that was unchecked becomes checked and raises
        // onDeviceOff, and a box that was checked becomes unchecked and raises onDeviceSelected.
        // onSelectionFinished follows in both cases.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInEditMode()) {
                    if (status instanceof LocalDeviceBean) {
                        ((LocalDeviceBean) status).setNewDevice(false);
                    }
                    notifyDeviceOn(status);
                } else {
                    boolean isChecked = checkBox.isChecked();
                    checkBox.setChecked(!isChecked);
                    if (!isChecked) {
                        notifyDeviceOff(status);
                    } else {
                        notifyDeviceSelected(status);
                    }
                    notifySelectionFinished();
                }
            }
        });
        
        // Handles taps on the checkbox itself. A change made by the user raises onDeviceOff when
        // the box becomes checked and onDeviceSelected when it becomes unchecked.
        // onSelectionFinished runs even when the change was not made by the user.
        checkBox.setOnCheckedChangeListener(new TPCheckboxCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkboxCompat, boolean isChecked,
                                         boolean isFromUser) {
                if (isFromUser) {
                    if (isChecked) {
                        notifyDeviceOff(status);
                    } else {
                        notifyDeviceSelected(status);
                    }
                }
                notifySelectionFinished();
            }
        });
        
        // Runs after the listener is installed and sets the box from the listener's
        // isDeviceChecked. If the checkbox reports this change, isFromUser should be false, so
        // only onSelectionFinished is raised.
        checkBox.setChecked(isItemChecked(status));
        
        // Shared by the switch image and the PAG view. It turns the switch off for 500 ms to
        // absorb repeated taps, flips the selected state before the callback so the card reacts at
        // once, plays a ripple matching the new state, vibrates for 100 ms and reports the new
        // state with the bound position.
        View.OnClickListener switchClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchImage.setEnabled(false);
                if (status instanceof LocalDeviceBean) {
                    ((LocalDeviceBean) status).setNewDevice(false);
                }
                switchImage.setSelected(!switchImage.isSelected());
                rippleCard.playRipple(switchImage.isSelected());
                VibratorUtils.vibrate(context, 100L);
                notifyPowerToggle(position, status, switchImage.isSelected());
                // Turns the switch back on after 500 ms. This post is not cancelled on rebind;
                // bind() turns the switch on again for local devices anyway.
                switchImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchImage.setEnabled(true);
                    }
                }, 500);
            }
        };
        
        switchImage.setOnClickListener(switchClickListener);
        // Tapping the ringing animation on a hub goes through the same toggle path as the switch
        // image.
        pagView.setOnClickListener(switchClickListener);
        
        // Group cards have separate on and off buttons, and each one reports a fixed target state
        // rather than flipping the current one.
        groupSwitchView.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtils.vibrate(context, 100L);
                notifyPowerToggle(position, status, true);
            }
        });
        groupSwitchView.setOffButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtils.vibrate(context, 100L);
                notifyPowerToggle(position, status, false);
            }
        });
        // Uses the listener passed to this bind call. It is the same object that is stored in
        // actionListener.
        removeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRemoveClick(status);
            }
        });
        
        // Answers a doorbell ring for this item by sending the item title with the answer event to
        // DoorbellFloatView.
        ringCallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoorbellFloatView.dispatchRingEvent(status.getTitle(), NotificationEvent.RING_EVENT_ANSWER);
            }
        });
    }
    
    /**
     * Fills the fields every device card shares (name, icon, room, share icon, badges), resets
     * status text and colours left by earlier items, then renders state through bindDevice. A null
     * bean or null device returns early, and the card keeps its previous content.
     */
    private void bindLocalDevice(LocalDeviceBean device) {
        if (device == null) return;
        BaseALIoTDevice bean = device.getDevice();
        if (bean == null) return;
        
        // The new-device badge needs all three: the device flagged as new, select mode and remove
        // permission. The battery, firmware-battery and overheat binders may hide it again later.
        final boolean showAddNew = device.isNewDevice() && selectMode && allowRemove;
        newDeviceView.setVisibility(showAddNew ? View.VISIBLE : View.GONE);
        nameView.setText(DeviceIconUtils.getDeviceTypeName(context, bean.getDeviceType(), bean.getDeviceName(), bean.getDeviceModel()));
        DeviceIconUtils.setDeviceIconImage(context, bean, plugIconView);
        locationView.setText(DeviceIconUtils.getDeviceRoomText(context, bean));
        showIconView.setImageResource(R.mipmap.home_item_share_device);
        // The share icon is shown only for devices of the user-role type, and never while the
        // new-device badge is shown.
        showIconView.setVisibility(!showAddNew && bean.isUserRoleTypeDevice() ? View.VISIBLE : View.GONE);
        partOfflineView.setVisibility(View.GONE);
        // Sets the default offline text. showLockedState overwrites it with the locked text, so
        // resetting it here keeps a recycled holder from showing "locked" for another device.
        statusView.setText(R.string.home_item_offline);
        groupBgCard.setVisibility(View.GONE);
        infoView.resetTextColors();
        
        // In edit mode with remove allowed, the remove icon takes the place of the badges. Without
        // remove permission the icon is hidden, which overrides the edit-mode visibility that
        // bind() set a moment earlier.
        if (isInEditMode() && allowRemove) {
            removeView.setVisibility(View.VISIBLE);
            newDeviceView.setVisibility(View.GONE);
            showIconView.setVisibility(View.GONE);
        } else {
            removeView.setVisibility(View.GONE);
        }
        
        bindDevice(bean);
    }
    
    /**
     * Picks one look for the device and then adds feature overlays. A locked camera stops after
     * the locked look. An online device goes through the type branches and then the firmware,
     * trigger-log and battery overlays. An offline device gets the offline look with camera
     * battery-overheat and flood-light badges. Any other state shows the loading spinner.
     */
    private void bindDevice(BaseALIoTDevice device) {
        stateLayout.setVisibility(View.VISIBLE);
        checkBox.setVisibility(isInEditMode()? View.VISIBLE : View.INVISIBLE);
        
        // Runs before any early return, so that loading analytics also cover locked cameras.
        trackLoadingState(device);
        
        if (device instanceof ALCameraDevice) {
            if (((ALCameraDevice) device).isCameraLocked()) {
                showLockedState();
                return;
            }
        }
        
        if (device.isOnline()) {
            // Resets the card to the online base (switch and ring visible outside edit mode). The
            // branches below hide or restyle what their device type does not use.
            showOnlineIdleState();
            
            // Cameras and Kasa hubs have no power switch. The state layout is hidden outside edit
            // mode, and the info view shows camera or hub details instead.
            if (device.isCamera() || device.isKasaHub()) {
                stateLayout.setVisibility(isInEditMode() ? View.VISIBLE : View.GONE);
                if (device instanceof ALKasaDevice) {
                    ALKasaDevice av = (ALKasaDevice) device;
                    showDefaultState();
                    infoView.setKasaCameraOrHub(av);
                } else if (device instanceof ALCameraDevice) {
                    ALCameraDevice aLCameraDevice = (ALCameraDevice) device;
                    CameraBasicInfo cameraBasicInfo = aLCameraDevice.getCameraBasicInfo();
                    // Shows the answer-call button only for cameras whose component supports
                    // ringing and only while a ring is active.
                    if (aLCameraDevice.getCameraComponent() != null
                            && aLCameraDevice.getCameraComponent().isSupportRing()) {
                        showRingState(aLCameraDevice.getDeviceIdMD5());
                    }
                    // When the anti-theft status equals 1 the card switches to the moved look; a
                    // missing status falls back to the default look.
                    if (cameraBasicInfo != null
                            && cameraBasicInfo.getAntiTheftStatus() != null
                            && cameraBasicInfo.getAntiTheftStatus().intValue() == 1) {
                        showMovedState();
                    } else {
                        showDefaultState();
                    }
                    bindBatteryCamera(device);
                    // When the lens mask state is true, the info lines are replaced with the
                    // privacy-mode label and an icon resource.
                    LensMaskRepository lensMaskRepository = (LensMaskRepository) RepositoryLookup.forCameraDeviceId(device.getDeviceIdMD5(), LensMaskRepository.class);
                    Boolean maskOn = (Boolean) lensMaskRepository.getMaskState().getValue();
                    if (BooleanUtils.isTrue(maskOn)) {
                        infoView.setTwoLineInfo(
                                2131233753,
                                null,
                                -1,
                                -1,
                                context.getString(R.string.setting_privacy_mode)
                        );
                    }
                } else {
                    showDefaultState();
                }
                // Runs for every camera and hub branch. For ALCameraDevice this is the second
                // call, which repeats the same visibility decisions.
                bindBatteryCamera(device);
                bindFloodLight(device);
            } else if (device.isTapoProtocolHub()) {
                resetRing();
                boolean alarmOn;
                if (device.getLocalIoTDevice() instanceof IoTHubDevice) {
                    alarmOn = ((IoTHubDevice) device.getLocalIoTDevice()).isInAlarm();
                } else if (device instanceof ALCameraDevice) {
                    alarmOn = ((ALCameraDevice) device).isDorviDorSirenOn();
                } else {
                    alarmOn = false;
                }
                if (alarmOn) {
                    showRingingOn();
                } else {
                    showRingingOff();
                }
            } else if (device.isTapoSensor()) {
                showSensorBase();
                
                if (TriggerLogFormatter.isSupportedDevice(device)) {
                    bindWaterLeak(device);
                } else if (TemperatureUtils.supportsTempAndHumidity(device)) {
                    stateLayout.setVisibility(isInEditMode() ? View.VISIBLE : View.GONE);
                    bindSubDeviceTemp(device);
                }
            } else if (device.isTapoProtocolEnergy()) {
                showSensorBase();
                
                if (TrvUtils.isEnergyE100Device(device)) {
                    stateLayout.setVisibility(isInEditMode() ? View.VISIBLE : View.GONE);
                    bindEnergyState(device);
                }
            } else if (device.isRobot()) {
                showRobotState();
            } else {
                boolean isOnline;
                if (device.isDeviceOn()) {
                    isOnline = true;
                } else {
                    isOnline = false;
                }
                if (isOnline) {
                    if (device.isBulb()) {
                        infoView.setOneLineInfoBulb(device);
                    } else if (device.isKasa()) {
                        infoView.setKasaDeviceOpen(device);
                    } else if (device.isTapoPlug() || device.isTapoProtocolSwitch()) {
                        infoView.setOneLineInfoPlugOrSwitch(device);
                    }
                    showSelectedState();
                    bindAutoOff(device);
                } else {
                    showNormalState();
                    bindPowerProtection(device);
                }
                bindOverheat(device);
            }
            
            // Order matters: bindFirmwareState may set the center line, and bindTriggerLog and
            // bindBatteryDetect check for a center line, so a firmware failure hint is not
            // overwritten.
            bindFirmwareState(device);
            bindTriggerLog(device);
            bindBatteryDetect(device);
        } else {
            // Not online and not offline means the device is still being reached, so the spinner
            // is shown.
            if (device.isDeviceOffLine()) {
                showOfflineState();
                bindOverheatBattery(device);
                bindFloodLight(device);
            } else {
                showLoadingState();
            }
        }
    }
    
    /**
     * Fills the shared card fields for a group: a generated group icon, the group background card,
     * the part-offline marker and "no devices" text for an empty group. It then renders state
     * through bindGroupBean. A null wrapper or null group returns early.
     */
    private void bindHomeGroup(HomeGroupBean homeGroupBean) {
        if (homeGroupBean == null) return;
        GroupBean groupBean = homeGroupBean.getGroupBean();
        if (groupBean == null) return;
        
        stateLayout.setVisibility(View.VISIBLE);
        newDeviceView.setVisibility(View.GONE);
        nameView.setText(GroupUtils.getGroupNameOrDefault(context, groupBean.getName()));
        plugIconView.setImageDrawable(new GroupIconDrawable(context, groupBean));
        locationView.setText(GroupUtils.getGroupNameFromBean(groupBean));
        partOfflineView.setVisibility(groupBean.isPartOffline() ? View.VISIBLE : View.GONE);
        showIconView.setVisibility(View.GONE);
        statusView.setText(groupBean.isEmpty() ? R.string.no_devices : R.string.home_item_offline);
        groupBgCard.setVisibility(View.VISIBLE);
        infoView.resetTextColors();
        bindGroupBean(groupBean);
    }
    
    /**
     * Online or part-offline groups get the on/off button pair and the white look; the status line
     * is filled only when the group reports itself on. Offline or empty groups get the offline
     * look, and anything else shows the spinner.
     */
    private void bindGroupBean(GroupBean groupBean) {
        checkBox.setVisibility(isInEditMode() ? View.VISIBLE : View.INVISIBLE);
        resetRing();
        
        if (groupBean.isOnline() || groupBean.isPartOffline()) {
            showOnlineDimState();
            if (groupBean.isDeviceOn()) {
                infoView.setOneLineGroupStatus(groupBean);
            }
            showNormalState();
        } else if (groupBean.isOffLine() || groupBean.isEmpty()) {
            showOfflineState();
        } else {
            showLoadingState();
        }
    }
    
    /**
     * Shows the auto-off countdown only for IoT devices that support AUTO_OFF, have a local plug
     * device and report an active auto-off; any failed check leaves the ring hidden. The delay is
     * read from the plug repository's cache, and when it is not cached yet the config is fetched
     * and the ring is drawn when the result arrives.
     */
    private void bindAutoOff(BaseALIoTDevice baseALIoTDevice) {
        countdownRing.setVisibility(View.INVISIBLE);
        if (!(baseALIoTDevice instanceof ALIoTDevice)) return;
        ALIoTDevice device = (ALIoTDevice) baseALIoTDevice;
        if (!device.isSupportIoTComponent(EnumIoTComponent.AUTO_OFF)) return;
        LocalIoTBaseDevice localDevice = device.getLocalIoTDevice();
        if (!(localDevice instanceof IoTPlugDevice)) return;
        IoTPlugDevice plugDevice = (IoTPlugDevice) localDevice;
        if (!AutoOffTimeUtils.INSTANCE.isPlugAutoOffActive(plugDevice)) return;
        
        // The value from getPlugRemainMillis is passed as the start argument of startCountdown,
        // both here and in the deferred path.
        long startTimeMillis = AutoOffTimeUtils.INSTANCE.getPlugRemainMillis(plugDevice);
        PlugRepository plugRepository = (PlugRepository) RepositoryLookup
                .forThingDeviceId(device.getDeviceIdMD5(), PlugRepository.class);
        Integer delayMin = plugRepository.getAutoOffDelayMin();
        
        // A cached delay draws the ring right away; for example, delayMin 15 gives a total of
        // 900,000 ms.
        if (delayMin != null) {
            long totalTime = delayMin * 60000L;
            countdownRing.startCountdown(startTimeMillis, totalTime);
            countdownRing.setVisibility(isInEditMode() ? View.INVISIBLE : View.VISIBLE);
        } else {
            // The pending fetch is disposed when this holder is bound again, so a late result
            // does not reach another item.
            autoOffDisposable = plugRepository.getAutoOffConfig().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(config -> showAutoOffCountdown(startTimeMillis, config)).subscribe();
        }
    }
    
    /**
     * Base look for online devices. It clears overlays, restores the switch artwork (which hub
     * ringing may have replaced), shows switch and ring outside edit mode, stops the spinner and
     * hides the status text.
     */
    private void showOnlineIdleState() {
        resetViews();
        
        if (QuickSetupHelper.detectCountry() == EnumCountry.JP) {
            switchImage.setImageResource(R.drawable.device_on_check_jp_selector);
        } else {
            switchImage.setImageResource(R.drawable.device_on_check_selector);
        }
        switchImage.setVisibility(isInEditMode() ? View.INVISIBLE : View.VISIBLE);
        countdownRing.setVisibility(isInEditMode() ? View.INVISIBLE : View.VISIBLE);
        groupSwitchView.setVisibility(View.GONE);
        loadingView.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
        statusView.setVisibility(View.INVISIBLE);
        rippleCard.setCardElevation(DensityUtils.dp2px(context, 2.0f));
    }
    
    /**
     * Shows the spinner outside edit mode with the white card styling. The animation starts only
     * if none is attached yet, so rebinding a loading device does not restart the spin from the
     * beginning.
     */
    private void showLoadingState() {
        resetViews();
        hideSwitchAndRing();
        
        groupSwitchView.setVisibility(View.GONE);
        
        statusView.setVisibility(View.GONE);
        rippleCard.setCardElevation(DensityUtils.dp2px(context, 2.0f));
        
        if (isInEditMode()) {
            loadingView.setVisibility(View.INVISIBLE);
            loadingView.clearAnimation();
        } else {
            loadingView.setVisibility(View.VISIBLE);
            if (loadingView.getAnimation() == null) {
                loadingView.startAnimation(loadingAnimation);
            }
        }
        
        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_home_long_click_off, null),
                null, null, null);
        rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        groupBgCard.setCardBackgroundColor(getCardDefaultColor());
        nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
        locationView.setTextColor(context.getResources().getColor(R.color.color_home_location_off));
    }
    
    /**
     * Flat grey card with zero elevation and the offline status text outside edit mode. The
     * switch, ring and group buttons are hidden.
     */
    private void showOfflineState() {
        resetViews();
        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_home_long_click_off, null),
                null, null, null);
        loadingView.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
        
        rippleCard.setCardElevation(0);
        rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.color_F9F9F9));
        groupBgCard.setCardBackgroundColor(getCardDefaultColor());
        nameView.setTextColor(context.getResources().getColor(R.color.color_home_offline));
        locationView.setTextColor(context.getResources().getColor(R.color.color_home_offline));
        
        statusView.setVisibility(isInEditMode() ? View.GONE : View.VISIBLE);
        hideSwitchAndRing();
        
        groupSwitchView.setVisibility(View.GONE);
    }
    
    /**
     * Base look for online groups: the single switch is hidden and the on/off button pair shows
     * outside edit mode.
     */
    private void showOnlineDimState() {
        resetViews();
        switchImage.setVisibility(View.INVISIBLE);
        
        countdownRing.setVisibility(isInEditMode() ? View.INVISIBLE : View.VISIBLE);
        groupSwitchView.setVisibility(isInEditMode() ? View.GONE : View.VISIBLE);
        
        loadingView.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
        statusView.setVisibility(View.INVISIBLE);
        rippleCard.setCardElevation(DensityUtils.dp2px(context, 2.0f));
    }
    
    /**
     * Blue "on" styling. It does not call resetViews, so it relies on showOnlineIdleState having
     * run earlier in the same bind.
     */
    private void showSelectedState() {
        removeView.setImageResource(R.mipmap.home_remove_white);
        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_home_long_click_on, null),
                null, null, null);
        rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.common_iot_main_blue));
        
        groupBgCard.setCardBackgroundColor(context.getResources().getColor(R.color.color_19BFF0));
        nameView.setTextColor(context.getResources().getColor(R.color.white));
        locationView.setTextColor(context.getResources().getColor(R.color.color_home_location_on));
        switchImage.setSelected(true);
    }
    
    /**
     * White "off" styling, which also clears the countdown ring. bindGroupBean uses it after
     * showOnlineDimState, so group cards stay white even when the group is on.
     */
    private void showNormalState() {
        removeView.setImageResource(R.mipmap.home_remove_grey);
        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_home_long_click_off, null),
                null, null, null);
        rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        groupBgCard.setCardBackgroundColor(getCardDefaultColor());
        nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
        locationView.setTextColor(context.getResources().getColor(R.color.color_home_location_off));
        switchImage.setSelected(false);
        
        resetRing();
    }
    
    /**
     * White styling without a switch, shared by sensors and energy devices. It does not reset
     * overlays; bindDevice calls showOnlineIdleState before it.
     */
    private void showSensorBase() {
        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_home_long_click_off, null),
                null, null, null);
        rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
        locationView.setTextColor(context.getResources().getColor(R.color.color_home_location_off));
        
        hideSwitchAndRing();
    }
    
    /**
     * Same white, switch-less styling for robots. The info view is left as it is.
     */
    private void showRobotState() {
        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_home_long_click_off, null),
                null, null, null);
        rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
        locationView.setTextColor(context.getResources().getColor(R.color.color_home_location_off));

        hideSwitchAndRing();
    }
    
    /**
     * White, switch-less camera look that also hides the moved marker, moved background and
     * flood-light icon. bindFloodLight, which runs later, may show the flood light again.
     */
    private void showDefaultState() {
        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_home_long_click_off, null),
                null, null, null);
        rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
        locationView.setTextColor(context.getResources().getColor(R.color.color_home_location_off));
        movedView.setVisibility(View.GONE);
        movedAlarmBg.setVisibility(View.GONE);
        floodLightView.setVisibility(View.GONE);

        hideSwitchAndRing();
    }
    
    /**
     * Like the offline look, but the status text says locked. Since bindDevice returns right after
     * this, no battery, flood-light or firmware overlays appear on a locked camera.
     */
    private void showLockedState() {
        resetViews();
        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_home_long_click_off, null),
                null, null, null);
        loadingView.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
        
        rippleCard.setCardElevation(0);
        rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.color_F9F9F9));
        groupBgCard.setCardBackgroundColor(getCardDefaultColor());
        nameView.setTextColor(context.getResources().getColor(R.color.color_home_offline));
        locationView.setTextColor(context.getResources().getColor(R.color.color_home_offline));
        
        statusView.setVisibility(isInEditMode() ? View.GONE : View.VISIBLE);
        hideSwitchAndRing();
        
        statusView.setText(context.getResources().getString(R.string.act_locked));
    }
    
    /**
     * Shows the answer-call button only while the doorbell ring repository reports an active ring.
     */
    private void showRingState(String deviceId) {
        DoorbellRingRepository ringRepository = (DoorbellRingRepository) RepositoryLookup.forCameraDeviceId(deviceId, DoorbellRingRepository.class);
        if (ringRepository.getNotificationStatus() == RingNotificationStatus.DOORBELL_RINGING) {
            ringCallView.setVisibility(View.VISIBLE);
        } else {
            ringCallView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Hub not alarming: white card, empty info lines and a switch image replaced with the
     * ringing-off artwork outside edit mode. The ringing animation is stopped and hidden.
     */
    private void showRingingOff() {
        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_home_long_click_off, null),
                null, null, null);
        rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
        locationView.setTextColor(context.getResources().getColor(R.color.color_home_location_off));
        infoView.setTwoLineInfo(-1, null, -1, -1, null);
        
        if (isInEditMode()) {
            switchImage.setVisibility(View.INVISIBLE);
        } else {
            switchImage.setVisibility(View.VISIBLE);
            switchImage.setImageResource(R.mipmap.ringing_off);
        }
        switchImage.setSelected(false);
        pagView.setVisibility(View.GONE);
        pagView.stop();
    }
    
    private void showRingingOn() {
        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_home_long_click_on, null),
                null, null, null);
        rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.common_iot_main_blue));
        nameView.setTextColor(context.getResources().getColor(R.color.white));
        locationView.setTextColor(context.getResources().getColor(R.color.white));
        infoView.setTwoLineInfo(-1, null, -1, -1, context.getString(R.string.guard_mode_hub_ringing));
        infoView.getLine2TextView().setTextColor(context.getResources().getColor(R.color.white));
        
        switchImage.setVisibility(View.INVISIBLE);
        switchImage.setSelected(true);
        
        showRingingAnimation();
        
        if (isInEditMode()) {
            pagView.setVisibility(View.GONE);
            pagView.stop();
        } else {
            pagView.setRepeatCount(0);
            pagView.setVisibility(View.VISIBLE);
            pagView.play();
        }
    }
    
    /**
     * Clears everything the feature binders may have turned on: alert background, warning icon,
     * animation, battery badges, moved and flood-light markers, and the answer-call button. Each
     * base look calls it first, so the overlays applied after the base look start from a clean
     * card.
     */
    private void resetViews() {
        rippleCard.setBackground(cardBackground);
        warningView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        pagView.stop();
        setBatteryVisible(false);

        batteryView.setVisibility(View.GONE);
        infoView.resetTextColors();
        // Puts back the warning icon resource that the overload and overheat lines also use,
        // because showWaterLeakAlert swaps in a white variant.
        warningView.setImageResource(2131236295);
        movedView.setVisibility(View.GONE);
        movedAlarmBg.setVisibility(View.GONE);
        floodLightView.setVisibility(View.GONE);
        ringCallView.setVisibility(View.GONE);
    }
    
    /**
     * Grey used for the group background card whenever a card is not in the blue "on" look.
     */
    private int getCardDefaultColor() {
        return context.getResources().getColor(R.color.color_d9d9d9);
    }
    
    /**
     * Each notify helper does nothing when no listener is set, so a click that arrives before the
     * first bind has no effect.
     */
    private void notifyDeviceOn(PendingStatus status) {
        if (actionListener != null) {
            actionListener.onDeviceOn(status);
        }
    }
    
    private void notifyDeviceOff(PendingStatus status) {
        if (actionListener != null) {
            actionListener.onDeviceOff(status);
        }
    }
    
    /**
     * Raises both the mode change and the holder-aware selection change. The holder itself only
     * ever asks for edit mode to be turned on.
     */
    private void notifyEditModeChanged(boolean editMode) {
        if (actionListener != null) {
            actionListener.onEditModeChanged(editMode);
            actionListener.onSelectionChanged(editMode, DeviceInfoHolder.this);
        }
    }
    
    private void notifyDeviceSelected(PendingStatus status) {
        if (actionListener != null) {
            actionListener.onDeviceSelected(status);
        }
    }
    
    private void notifyPowerToggle(int position, PendingStatus status, boolean isOn) {
        if (actionListener != null) {
            actionListener.onPowerToggle(position, status, isOn);
        }
    }
    
    private void notifyDeviceTapped(PendingStatus status) {
        if (actionListener != null) {
            actionListener.onDeviceTapped(status);
        }
    }
    
    private void notifySelectionFinished() {
        if (actionListener != null) {
            actionListener.onSelectionFinished();
        }
    }
    
    /**
     * The checkbox stays unchecked when there is no listener to ask.
     */
    private boolean isItemChecked(PendingStatus status) {
        if (actionListener != null) {
            return actionListener.isDeviceChecked(status);
        }
        return false;
    }
    
    /**
     * A long press outside edit mode raises onDeviceOff and onDeviceTapped for this item and then
     * asks for edit mode. It returns true even when already in edit mode, so the press is consumed
     * and no click follows.
     */
    private boolean handleLongClick(PendingStatus status) {
        if (isInEditMode()) {
            return true;
        }
        notifyDeviceOff(status);
        notifyDeviceTapped(status);
        notifyEditModeChanged(true);
        return true;
    }
    
    /**
     * Builds a "temperature | humidity" line with coloured parts. If tempText were "22.5°C" (6
     * characters) and humidity 40, the line is "22.5°C | 40%". Characters 6–8 (" |") are greyed,
     * 0–6 turn orange on a temperature exception, and 9 to the end ("40%") turns orange on a
     * humidity exception. It is skipped when a center line is already shown, and only IoT
     * sub-devices are handled.
     */
    private void bindSubDeviceTemp(BaseALIoTDevice device) {
        if (isCenterLineShown()) {
            return;
        }
        if ((device != null) && (device.getLocalIoTDevice() instanceof IoTSubDevice)) {
            IoTSubDevice subDevice = (IoTSubDevice) device.getLocalIoTDevice();
            String tempText = String.format("%s%s",
                    TemperatureUtils.formatTemperature(subDevice.getCurrentTemp()),
                    EnumTemperatureUnit.fromString(subDevice.getTempUnit()).getUnitText());
            String humText = subDevice.getCurrentHumidity() + "%";
            String line2 = tempText + " | " + humText;
            
            SpannableString spanString = new SpannableString(line2);
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_gray_black_color_transparent_20)), tempText.length(), tempText.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (subDevice.getCurrentTempException() != 0) {
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_iot_orange)), 0, tempText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (subDevice.getCurrentHumidityException() != 0) {
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_iot_orange)), tempText.length() + 3, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            
            boolean isTempUnusual = subDevice.getCurrentTempException() != 0
                    || subDevice.getCurrentHumidityException() != 0;
            boolean lowBattery = hasLowBattery(device);
            
            int icon = isTempUnusual ? R.mipmap.part_offline : -1;
            String centerText = lowBattery ? context.getString(R.string.switch_low_battery) : null;
            int batteryIcon = lowBattery ? R.drawable.battery_low_grey_icon : -1;
            infoView.setTwoLineInfo(icon, spanString, -1, batteryIcon, centerText);
            infoView.getLine2TextView().setVisibility(lowBattery ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * The blue or white look follows the boolean returned by the info view's setTrvInfo.
     */
    private void bindEnergyState(BaseALIoTDevice device) {
        if (infoView.setTrvInfo(device)) {
            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_home_long_click_on, null),
                    null, null, null);
            rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.common_iot_main_blue));
            nameView.setTextColor(context.getResources().getColor(R.color.white));
            locationView.setTextColor(context.getResources().getColor(R.color.color_home_location_on));
        } else {
            checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_home_long_click_off, null),
                    null, null, null);
            rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
            locationView.setTextColor(context.getResources().getColor(R.color.color_home_location_off));
        }
    }
    
    /**
     * For IoT sub-devices in a water-leak state, an active leak turns the card into an alert, and
     * a dry state shows the "solved" text with its trigger time in dark text. Both skip the text
     * when a center line is shown. Any other state leaves the card unchanged.
     */
    private void bindWaterLeak(BaseALIoTDevice device) {
        if (device.getLocalIoTDevice() instanceof IoTSubDevice) {
            if (TriggerLogFormatter.matchesWaterLeak(device, EnumWaterLeakStatus.WATER_LEAK)) {
                if (!isCenterLineShown()) {
                    showWaterLeakAlert(device);
                }
            } else if (TriggerLogFormatter.matchesWaterLeak(device, EnumWaterLeakStatus.WATER_DRY)) {
                if (!isCenterLineShown()) {
                    String triggerTime = TriggerLogFormatter.formatTimeIfNonZero(
                            context,
                            device,
                            ((IoTSubDevice) device.getLocalIoTDevice()).getTriggerTimestamp()
                    );
                    infoView.setTwoLineInfo(
                            -1,
                            context.getString(R.string.water_leak_solved),
                            -1,
                            -1,
                            triggerTime
                    );
                    infoView.setTwoLineInfoTextColor(R.color.common_iot_dark_black, R.color.common_iot_dark_black);
                }
                // For a dry sensor the state layout is hidden outside edit mode even when a center
                // line stopped the text from being set.
                stateLayout.setVisibility(isInEditMode() ? View.VISIBLE : View.GONE);
            }
        }
    }
    
    /**
     * Replaces the card background with the alert drawable and turns text, warning icon and remove
     * icon white. The next resetViews call restores the saved background.
     */
    private void showWaterLeakAlert(BaseALIoTDevice device) {
        rippleCard.setBackgroundResource(R.drawable.shape_hub_home_card_alerting_bg);
        nameView.setTextColor(context.getResources().getColor(R.color.white));
        locationView.setTextColor(context.getResources().getColor(R.color.white));
        
        String triggerTime = TriggerLogFormatter.formatTimeIfNonZero(
                context,
                device,
                ((IoTSubDevice) device.getLocalIoTDevice()).getTriggerTimestamp()
        );
        infoView.setTwoLineInfo(-1, context.getString(R.string.water_leak_detected), -1, -1, triggerTime);
        infoView.setTwoLineInfoTextColor(R.color.white, R.color.white);
        warningView.setImageResource(R.mipmap.warming_white);
        warningView.setVisibility(View.VISIBLE);
        removeView.setImageResource(R.mipmap.home_remove_white);
        stateLayout.setVisibility(isInEditMode() ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Shows the battery badge for battery-powered cameras. The badge and low-battery background
     * are hidden first, and stay hidden when the camera has no battery component, no basic info,
     * or a missing charging value or level. Battery overheat takes priority over the charging
     * state.
     */
    private void bindBatteryCamera(BaseALIoTDevice baseALIoTDevice) {
        batteryView.setVisibility(View.GONE);
        lowBatteryBg.setVisibility(View.GONE);
        if (!(baseALIoTDevice instanceof ALCameraDevice)) {
            return;
        }
        ALCameraDevice camera = (ALCameraDevice) baseALIoTDevice;
        final CameraBasicInfo basicInfo = camera.getCameraBasicInfo();
        if (camera.getCameraComponent() == null
                || !camera.getCameraComponent().hasBatteryComponent()) {
            return;
        }
        if (basicInfo != null) {
            // Logs the full basic info as JSON each time a battery camera is bound.
            AppLog.logAlert("DeviceInfoHolder",
                    "showCameraBatteryViewIfNeeded basicInfo: " + GsonUtils.toJson2(basicInfo));

            String charging = basicInfo.getBatteryCharging();
            Integer batteryLevel = basicInfo.getBatteryPercent();
            
            if (charging == null || batteryLevel == null) {
                return;
            }

            newDeviceView.setVisibility(View.GONE);
            batteryView.setVisibility(View.VISIBLE);

            if (BooleanUtils.isTrue(basicInfo.getBatteryOverheated())) {
                batteryView.setState(4);
                return;
            }
            
            // Example: charging "QUICK" with level 87 gives state 5 with level 87 and is tracked
            // as charging; level 100 gives state 6 instead. "HALT" shows state 4 and is not
            // tracked. Any other value, including "NO", is tracked as not charging and goes on to
            // the empty, power-save and low-battery checks.
            switch (charging) {
                case "NORMAL":
                case "QUICK":
                    if (batteryLevel < 100) {
                        batteryView.setStateAndLevel(5, batteryLevel);
                    } else {
                        batteryView.setState(6);
                    }
                    CloudStateTracker.trackBattery(camera.getDeviceIdMD5(), batteryLevel, true);
                    break;
                case "HALT":
                    batteryView.setState(4);
                    break;
                case "NO":
                default:
                    CloudStateTracker.trackBattery(camera.getDeviceIdMD5(), batteryLevel, false);
                    // An empty battery makes the camera look offline. showOfflineState calls
                    // resetViews, which hides the battery view and background, so both are shown
                    // again right after it, with state 2 and level 0.
                    if (BatteryStatus.isBatteryEmpty(batteryLevel)) {
                        showOfflineState();
                        batteryView.setVisibility(View.VISIBLE);
                        batteryView.setStateAndLevel(2, 0);
                        lowBatteryBg.setVisibility(View.VISIBLE);
                        return;
                    }

                    final boolean isInPowerSaveMode = basicInfo.buildBatteryPowerSave().inPowerSaveMode();
                    // Low battery is true when the camera flags it or the level counts as low;
                    // power-save mode is checked before it and takes priority.
                    final boolean isLowBattery = BooleanUtils.isTrue(basicInfo.getLowBattery())
                            || BatteryStatus.isLowBattery(batteryLevel);

                    if (isInPowerSaveMode) {
                        batteryView.setStateAndLevel(3, batteryLevel);
                    } else if (isLowBattery) {
                        batteryView.setStateAndLevel(2, batteryLevel);
                        lowBatteryBg.setVisibility(View.VISIBLE);
                    } else {
                        batteryView.setStateAndLevel(1, batteryLevel);
                    }
                    break;
            }
        }
    }
    
    /**
     * Offline path for cameras: only a battery overheat is shown, as state 4, and it hides the
     * new-device badge. Non-camera devices, and cameras without a battery component, leave the
     * badge hidden.
     */
    private void bindOverheatBattery(BaseALIoTDevice baseALIoTDevice) {
        batteryView.setVisibility(View.GONE);
        if (!(baseALIoTDevice instanceof ALCameraDevice)) {
            return;
        }
        ALCameraDevice camera = (ALCameraDevice) baseALIoTDevice;
        final CameraBasicInfo basicInfo = camera.getCameraBasicInfo();
        if (camera.getCameraComponent() == null
                || !camera.getCameraComponent().hasBatteryComponent()) {
            return;
        }
        if (basicInfo != null && BooleanUtils.isTrue(basicInfo.getBatteryOverheated())) {
            batteryView.setVisibility(View.VISIBLE);
            batteryView.setState(4);
            newDeviceView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Shows the flood-light icon on supporting cameras, unless the new-device badge is visible.
     * The icon shows "on" only when the device is online and the lamp repository reports the lamp
     * on, so on the offline path it always shows "off".
     */
    private void bindFloodLight(BaseALIoTDevice baseALIoTDevice) {
        if (baseALIoTDevice instanceof ALCameraDevice
                && newDeviceView.getVisibility() != View.VISIBLE
                && ((ALCameraDevice) baseALIoTDevice).isSupportFloodLight()) {
            floodLightView.setVisibility(View.VISIBLE);
            FloodLightSettingRepository floodLightSettingRepository = (FloodLightSettingRepository) RepositoryLookup.forCameraDeviceId(baseALIoTDevice.getDeviceIdMD5(), FloodLightSettingRepository.class);
            boolean lampOn = floodLightSettingRepository.isLampOn();
            int res;
            if (baseALIoTDevice.isOnline() && lampOn) {
                res = R.mipmap.home_fl_on;
            } else {
                res = R.mipmap.home_fl_off;
            }
            floodLightView.setImageResource(res);
        }
    }
    
    /**
     * For owned IoT devices that support the FIRMWARE component, a failed firmware transfer shows
     * the warning icon outside edit mode and puts a restart hint on the center line. That center
     * line then stops the later text binders in bindDevice. A null download state or any other
     * state changes nothing.
     */
    private void bindFirmwareState(BaseALIoTDevice device) {
        if (!device.isUserRoleTypeDevice() && device instanceof ALIoTDevice && ((ALIoTDevice) device).isSupportIoTComponent(EnumIoTComponent.FIRMWARE)) {
            FirmwareDownloadState firmwareDownloadState = getFirmwareState(device);
            if (firmwareDownloadState == null) return;
            if (FirmwareErrorStatusKt.isFirmwareTransferFailed(firmwareDownloadState)) {
                warningView.setVisibility(isInEditMode() ? View.GONE : View.VISIBLE);
                infoView.setCenterLineInfo(-1, context.getString(R.string.fw_home_update_failed_please_restart_hint), -1);
                if (device.isTapoSensor()) {
                    stateLayout.setVisibility(isInEditMode() ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
    
    /**
     * For IoT devices with the BATTERY_DETECT component, this shows or hides the low-battery
     * badge. It adds low-battery text only when no other binder owns the card text. E100 and
     * temperature/humidity sensors stop after the badge, since their own binders place battery
     * info, and a visible center line also stops it.
     */
    private void bindBatteryDetect(BaseALIoTDevice device) {
        if (!(device instanceof ALIoTDevice)) return;
        ALIoTDevice aliotDevice = (ALIoTDevice) device;
        if (!aliotDevice.isSupportIoTComponent(EnumIoTComponent.BATTERY_DETECT)) return;
        
        if (!hasLowBattery(device)) {
            setBatteryVisible(false);
            return;
        }
        setBatteryVisible(true);
        newDeviceView.setVisibility(View.GONE);
        
        if (TrvUtils.isEnergyE100Device(device)) return;
        if (TemperatureUtils.supportsTempAndHumidity(device)) return;
        if (isCenterLineShown()) return;
        
        if (device.isTapoSwitch()) {
            infoView.setTwoLineInfo(-1, null, -1, -1, context.getString(R.string.switch_low_battery));
            int line2Color = device.isDeviceOn()
                    ? context.getResources().getColor(R.color.white)
                    : context.getResources().getColor(R.color.common_iot_light_black);
            infoView.getLine2TextView().setTextColor(line2Color);
        } else if (device.isTapoSensor()) {
            // Sensors get the low-battery text only when no info line is showing yet.
            if (!hasAnyTextLine()) {
                infoView.setTwoLineInfo(-1, null, -1, -1, context.getString(R.string.switch_low_battery));
                infoView.getLine2TextView().setTextColor(context.getResources().getColor(R.color.common_iot_light_black));
            }
        }
    }
    
    /**
     * The low-battery icon is hidden in edit mode, but the background is not.
     */
    private void setBatteryVisible(boolean isVisible) {
        lowBatteryIcon.setVisibility((isVisible && !isInEditMode()) ? View.VISIBLE : View.GONE);
        lowBatteryBg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Same repository lookup as getTriggerLog, reading the firmware download LiveData instead.
     * Non-sub-thing repositories give null, and bindFirmwareState then does nothing.
     */
    private FirmwareDownloadState getFirmwareState(BaseALIoTDevice baseALIoTDevice) {
        ThingBaseRepository thingBaseRepository = ThingRepositoryHelper.getRepository(baseALIoTDevice.getDeviceIdMD5());
        if (thingBaseRepository instanceof AbstractSubThingRepository) {
            AbstractSubThingRepository thingRepository = (AbstractSubThingRepository) thingBaseRepository;
            return (FirmwareDownloadState) thingRepository.getFirmwareDownloadLiveData().getValue();
        }
        return null;
    }
    
    /**
     * Called only for switchable devices that are off. Tapo plugs that support POWER_PROTECTION
     * and report OVERLOADED get the white look with a warning line, and the state layout stays
     * visible even outside edit mode. Otherwise only the info text colours are reset.
     */
    private void bindPowerProtection(BaseALIoTDevice baseALIoTDevice) {
        boolean supportPowerProtection = (baseALIoTDevice instanceof ALIoTDevice) && ((ALIoTDevice) baseALIoTDevice).isSupportIoTComponent(EnumIoTComponent.POWER_PROTECTION);
        
        if (baseALIoTDevice.isTapoPlug() && supportPowerProtection) {
            if (IotAvatarUtils.hasPowerProtectionStatus(baseALIoTDevice, EnumPowerProtectionStatus.OVERLOADED)) {
                rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                groupBgCard.setCardBackgroundColor(getCardDefaultColor());
                nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
                locationView.setTextColor(context.getResources().getColor(R.color.color_home_location_off));
                infoView.setTwoLineInfo(2131236295, null, -1, -1, context.getString(R.string.home_card_overload));
                
                stateLayout.setVisibility(View.VISIBLE);
            } else {
                infoView.resetTextColors();
            }
        }
    }
    
    private void bindOverheat(BaseALIoTDevice baseALIoTDevice) {
        if (baseALIoTDevice.isTapoPowerStrip()) {
            if (DeviceUtils2.isOverheatStatus(baseALIoTDevice, EnumOverheatStatus.OVERHEATED)) {
                rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                groupBgCard.setCardBackgroundColor(getCardDefaultColor());
                nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
                locationView.setTextColor(context.getResources().getColor(R.color.color_home_location_off));
                infoView.setTwoLineInfo(2131236295, null, -1, -1, context.getString(R.string.card_tip_overheated));
                int line2Color = baseALIoTDevice.isDeviceOn()
                        ? context.getResources().getColor(R.color.white)
                        : context.getResources().getColor(R.color.common_gray_black_color_transparent_70);
                infoView.getLine2TextView().setTextColor(line2Color);
                stateLayout.setVisibility(isInEditMode() ? View.VISIBLE : View.GONE);
            } else if (DeviceUtils2.isOverheatStatus(baseALIoTDevice, EnumOverheatStatus.COOL_DOWN)) {
                infoView.setTwoLineInfo(-1, null, -1, -1, context.getString(R.string.card_tip_cool_down));
                int line2Color = baseALIoTDevice.isDeviceOn()
                        ? context.getResources().getColor(R.color.white)
                        : context.getResources().getColor(R.color.common_gray_black_color_transparent_70);
                infoView.getLine2TextView().setTextColor(line2Color);
                stateLayout.setVisibility(View.VISIBLE);
            }
        } else if (baseALIoTDevice.isTapoDimmerPlug()) {
            IoTPlugDevice plugDevice = (IoTPlugDevice) baseALIoTDevice.getLocalIoTDevice();
            // Only the exact strings "overheated" and "cool_down" change the card; any other value
            // leaves it as the earlier binders set it.
            switch (plugDevice.getOverheatStatus()) {
                case "overheated":
                    rippleCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                    groupBgCard.setCardBackgroundColor(getCardDefaultColor());
                    nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
                    locationView.setTextColor(context.getResources().getColor(R.color.color_home_location_off));
                    infoView.setTwoLineInfo(2131236295, null, -1, -1, context.getString(R.string.card_tip_overheated));
                    int line2Color = baseALIoTDevice.isDeviceOn()
                            ? context.getResources().getColor(R.color.white)
                            : context.getResources().getColor(R.color.common_gray_black_color_transparent_70);
                    infoView.getLine2TextView().setTextColor(line2Color);
                    stateLayout.setVisibility(isInEditMode() ? View.VISIBLE : View.GONE);
                    break;
                case "cool_down":
                    infoView.setTwoLineInfo(-1, null, -1, -1, context.getString(R.string.card_tip_cool_down));
                    line2Color = baseALIoTDevice.isDeviceOn()
                            ? context.getResources().getColor(R.color.white)
                            : context.getResources().getColor(R.color.common_gray_black_color_transparent_70);
                    infoView.getLine2TextView().setTextColor(line2Color);
                    stateLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
    
    /**
     * Camera moved look: the moved marker, alarm background and a moved message on the center
     * line, with the switch hidden. The card background colour is left as showOnlineIdleState left
     * it.
     */
    private void showMovedState() {
        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                context.getResources().getDrawable(R.drawable.selector_home_long_click_off),
                null, null, null);
        nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
        locationView.setTextColor(context.getResources().getColor(R.color.color_home_location_off));
        movedView.setVisibility(View.VISIBLE);
        infoView.setCenterLineInfo(-1, context.getString(R.string.doorbell_moved), -1);
        movedAlarmBg.setVisibility(View.VISIBLE);
        
        hideSwitchAndRing();
    }
    
    @Override
    public void scaleUp() {
        // Enlarges the card to 110% on both axes; scaleDown restores 100%.
        rootView.setScaleX(1.1f);
        rootView.setScaleY(1.1f);
    }
    
    @Override
    public void scaleDown() {
        rootView.setScaleX(1f);
        rootView.setScaleY(1f);
    }
}
