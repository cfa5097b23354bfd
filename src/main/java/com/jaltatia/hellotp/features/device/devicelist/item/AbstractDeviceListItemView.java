/*
 * Renders one device row in a device list and keeps a spoken accessibility description in step
 * with what is shown. bindDevice is the entry point: it stores the device, clears deviceItemState,
 * and then runs the selection, location, new-badge, name, image, overlay and online-state updates
 * in turn, each of which can add text to deviceItemState. Setting up accessibility comes last
 * because its descriptions read deviceItemState and selectMode. The delegate, image loader and
 * interact view model are injected through setters, and the delegate and loader must be set before
 * bindDevice runs because several steps use them without a null check.
 */
package com.jaltatia.hellotp.features.device.devicelist.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.color2.ColorNames;
import app.device3.IotDevice;
import app.device.image.DeviceImageLoader;
import app.resources4.AnimResources;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.device.base.AbstractDeviceItemView;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListActionListener;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.DeviceStatus;
import com.jaltatia.hellotp.features.device.devicelist.item.groups.MixGroupsListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelisttapo.TapoDeviceListItemViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import util.DensityUtils;
import com.jaltatia.libbaseui.kasahome.viewmodel.KasaHomeInteractViewModel;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;

/**
 * Base view that defines the basic UI for device list items.
 */
public abstract class AbstractDeviceListItemView<V extends MvpView, P extends MvpPresenter, VM extends IotDevice>
    extends AbstractDeviceItemView<V, P, VM> {

    protected TextView deviceNameView;

    protected ImageView statusImage;

    private DevicePowerButtonView powerButtonView;

    protected ImageView ghostOverlay;

    protected DeviceListActionListener deviceListDelegate;

    private DeviceImageLoader imageLoader;

    protected TPCheckboxCompat selectCheckbox;

    protected ImageView removeButton;

    /**
     * Holds the device from the last bindDevice call, which can be null because it is stored
     * before the null check.
     */
    protected IotDevice viewModel;

    /**
     * Copied from the delegate's isEditMode on every bind, and decides which accessibility actions
     * and controls the row exposes.
     */
    protected boolean selectMode = false;

    /**
     * Collects the name, location, offline, loading and light strings that the accessibility
     * descriptions read. It is cleared at the start of each bind.
     */
    protected DeviceStatus deviceItemState = new DeviceStatus();

    protected String customActionText = getResources().getString(StringIds.custom_action_home_device_details);

    protected TextView offlineView;

    protected TextView locationView;

    protected ImageView loadingImage;

    /**
     * Each constructor builds this rotation with a LinearInterpolator so that it turns at a
     * constant speed.
     */
    protected Animation loadingAnimation;

    protected TextView newDeviceView;

    protected KasaHomeInteractViewModel interactViewModel;

    public AbstractDeviceListItemView(Context context) {
        super(context);
        // All three constructors set up the same animation, so a change to one should go into the
        // other two.
        loadingAnimation = AnimationUtils.loadAnimation(context, AnimResources.anim_common_roate);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
    }

    public AbstractDeviceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingAnimation = AnimationUtils.loadAnimation(context, AnimResources.anim_common_roate);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
    }

    public AbstractDeviceListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingAnimation = AnimationUtils.loadAnimation(context, AnimResources.anim_common_roate);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
    }

    @Override
    protected void onAttachedToWindow() {
        // The layout editor preview reports edit mode, and the superclass attach logic is skipped
        // there.
        if (!this.isInEditMode()) {
            super.onAttachedToWindow();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // deviceNameView, statusImage and ghostOverlay are later used without null checks, so the
        // layout must contain them. The other views are null-checked and can be left out.
        deviceNameView = (TextView) findViewById(ViewIds.device_name);
        statusImage = (ImageView) findViewById(ViewIds.status_image);
        ghostOverlay = findViewById(ViewIds.ghost_overlay);
        powerButtonView = findViewById(ViewIds.power_button_view);
        selectCheckbox = findViewById(ViewIds.cb_select);

        if (selectCheckbox != null) {
            // Hiding the checkbox and remove button from accessibility services lets the row
            // itself report checked state and offer removal as a custom action.
            selectCheckbox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        removeButton = findViewById(ViewIds.iv_remove);
        if (removeButton != null) {
            removeButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        locationView = findViewById(ViewIds.tv_location);
        newDeviceView = findViewById(ViewIds.iv_new_device);

        loadingImage = findViewById(ViewIds.iv_device_loading);

        offlineView = findViewById(ViewIds.tv_offline);
    }

    public abstract void onDeviceActionRequested(Activity activity, int resId);

    @Override
    public void bindDevice(IotDevice device) {
        // A null device changes only viewModel, and every other view keeps its previous content.
        viewModel = device;
        if (device == null) return;
        // Clearing deviceItemState first stops strings from the previously bound device from
        // leaking into the new description.
        deviceItemState.reset();
        // This must run before setupAccessibilityActions, because it sets selectMode.
        bindSelectionState(viewModel);
        updateLocationView();
        updateNewDeviceVisibility();

        setDeviceNameView(viewModel);
        setDeviceImage(viewModel);
        updateGhostOverlay();
        setOnlineStateView(viewModel);

        setupAccessibilityActions();
        initAccessibility();
    }

    private void initAccessibility() {
        // This calls deviceListDelegate with no null check. The delete action label is set only
        // while nothing is selected.
        if (removeButton != null && !deviceListDelegate.hasSelectedItems()) {
            removeButton.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            AccessibilityUtilsKt.defaultDelegate(this).setActionLabel(this::getDeleteActionText);
        }
    }

    private String getDeleteActionText() {
        return getResources().getString(StringIds.activate_to_delete_device);
    }

    /**
     * Spoken in select mode as the name, location and group status joined together.
     */
    private String getAccessibilityDescription() {
        return AccessibilityUtilsKt.joinStrings(deviceItemState.getDeviceName(),
            deviceItemState.getLocationInfo(), deviceItemState.getGroupStatus());
    }

    /**
     * Runs each time the description is requested, not at bind time, so it reflects the current
     * state. A light color is parsed as an integer and turned into a color name. A parse or lookup
     * failure leaves the status unchanged.
     */
    private String buildDeviceInfoText() {
        String lightColor = deviceItemState.getLightColor();
        if (!lightColor.isEmpty()) {
            try {
                String color = ColorNames.getColorName(Integer.parseInt(lightColor));
                deviceItemState.setStatus(color);
            } catch (Exception e) {
                //Ignore
            }
        }
        // If the on/off text equals the localized "off" string, the status, temperature,
        // brightness and effect are cleared, so an off light is announced without light details.
        if (deviceItemState.getOnOrOff().equals(getContext().getString(StringIds.common_off))) {
            deviceItemState.setStatus("");
            deviceItemState.setLightTemperature("");
            deviceItemState.setBrightness("");
            deviceItemState.setLightEffect("");
        }

        return deviceItemState.toString();
    }

    /**
     * Boxed Boolean to fit the checkedState supplier, and false when the layout has no checkbox.
     */
    private Boolean isCheckboxChecked() {
        return selectCheckbox != null && selectCheckbox.isChecked();
    }

    protected void setupAccessibilityActions() {
        if (selectMode) {
            // Custom action id 2 forwards removal to the hidden remove button.
            AccessibilityUtilsKt.defaultDelegate(this)
                .description(this::getAccessibilityDescription)
                .checkedState(this::isCheckboxChecked)
                .withCustomAction(AccessibilityUtilsKt.getAdaViewId(2), getContext().getString(StringIds.common_remove), this::clickRemoveButton);
        } else {
            // Outside select mode the row is announced as a Button whose description is built when
            // it is requested.
            AccessibilityUtilsKt.defaultDelegate(this)
                .withClassName(Button.class.getName())
                .description(this::buildDeviceInfoText);
        }
    }

    /**
     * Declared as returning Unit so that it can be passed as a Kotlin function reference.
     */
    private Unit clickRemoveButton() {
        if (null != removeButton) {
            removeButton.performClick();
        }
        return null;
    }

    private void updateGhostOverlay() {
        if (ghostOverlay != null) {
            // The delegate's view type is used as a drawable resource, and only positive values
            // are applied. Otherwise the overlay keeps its previous image.
            int resourceId = deviceListDelegate.getViewType(viewModel);
            if (resourceId > 0) ghostOverlay.setImageResource(resourceId);
        }
    }

    protected void updateStatusImage(IotDevice device, boolean checked) {
        // Shown as activated only when the device is online and the power state is on.
        statusImage.setActivated(isOnline2(device) && checked);

        if (statusImage instanceof CircleImageView) {
            // Round cropping stays on only when the loader reports a custom image for the device.
            // Default icons are drawn uncropped.
            boolean disableCircularTransformation = !isCircularImage(device);

            CircleImageView circleImageView = (CircleImageView) statusImage;
            circleImageView.setDisableCircularTransformation(disableCircularTransformation);
        }

        loadDeviceImage(statusImage, device, checked);
    }

    protected boolean isFirmwareUpdating(IotDevice device) {
        // The highlighted flag of either model type counts as firmware updating, and any other
        // type returns false.
        if (device instanceof DeviceListItemViewModel) {
            return ((DeviceListItemViewModel) device).isHighlighted();
        } else if (device instanceof TapoDeviceListItemViewModel) {
            return ((TapoDeviceListItemViewModel) device).isHighlighted();
        }
        return false;
    }

    protected boolean isOnline2(IotDevice device) {
        return device.isOnline();
    }

    protected boolean isCircularImage(IotDevice device) {
        // Requires setDeviceItemImageLoader to have been called.
        return imageLoader.hasCustomImage(device);
    }

    protected void loadDeviceImage(ImageView imageView, IotDevice device, boolean checked) {
        imageLoader.bindIcon(imageView, device, checked);
    }

    private void onItemSelectClicked(IotDevice device, View view) {
        if (deviceListDelegate != null) {
            deviceListDelegate.onItemClick(device);
        }
    }

    protected void bindSelectionState(IotDevice device) {
        // With no delegate, none of the selection controls or margins are touched.
        if (deviceListDelegate != null) {
            selectMode = deviceListDelegate.isEditMode();
            boolean hasSelectItems = deviceListDelegate.hasSelectedItems();
            // The checkbox is configured only while the delegate has selected items, and otherwise
            // it keeps its previous visibility and listener.
            if (selectCheckbox != null && hasSelectItems) {
                selectCheckbox.setVisibility(selectMode ? VISIBLE : GONE);
                selectCheckbox.setOnCheckedChangeListener(new TPCheckboxCompat.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked, boolean fromUser) {
                        // Only user taps change the selection. Checking calls toggleSelection and
                        // unchecking calls removeItem, and both then refresh the list.
                        if (fromUser) {
                            if (isChecked) {
                                deviceListDelegate.toggleSelection(device);
                            } else {
                                deviceListDelegate.removeItem(device);
                            }
                            deviceListDelegate.refreshList();
                        }
                    }
                });
                // Set after the listener is attached. Since this is not a user change, the
                // listener ignores it.
                selectCheckbox.setChecked(deviceListDelegate.isItemSelectable(device));
            }

            if (removeButton != null) {
                removeButton.setVisibility(selectMode ? VISIBLE : GONE);
                removeButton.setOnClickListener((view) -> onItemSelectClicked(device, view));
            }

            if (powerButtonView != null) {
                // INVISIBLE keeps the button's space, so the row layout does not shift in select
                // mode.
                powerButtonView.setVisibility(selectMode ? View.INVISIBLE : View.VISIBLE);
            }
            if (statusImage != null) {
                ViewGroup.LayoutParams lp = statusImage.getLayoutParams();

                if (lp instanceof RelativeLayout.LayoutParams) {
                    int vm = DensityUtils.dpToPx(getContext(), 8f);
                    // The left margin is 38dp when in select mode with selected items, which makes
                    // room for the checkbox, and 14dp otherwise. Top and bottom margins are always
                    // 8dp.
                    int hm = DensityUtils.dpToPx(getContext(), selectMode && hasSelectItems ? 38f : 14f);
                    ((RelativeLayout.LayoutParams)lp).setMargins(hm, vm, 0, vm);
                    statusImage.setLayoutParams(lp);
                }
            }
        }
    }

    /** The row's device, as last bound. */
    public IotDevice getViewModel() {
        return viewModel;
    }

    public void setDeviceItemImageLoader(DeviceImageLoader loader) {
        imageLoader = loader;
    }

    /** set device name view */
    protected void setDeviceNameView(IotDevice device) {
        deviceNameView.setText(device.getName());
        // The name is also recorded for the accessibility description.
        deviceItemState.setDeviceName(device.getName());
    }

    /** set device status image view */
    protected void setDeviceImage(IotDevice device) {
        // Treated as off when the layout has no power button.
        boolean checked = powerButtonView != null && powerButtonView.isChecked();
        updateStatusImage(device, checked);
    }

    /** update the status image for the given power state */
    public void setPowerButtonView(boolean checked, boolean fromUser) {
        // fromUser is ignored. This redraws the image for the last bound device with the new power
        // state.
        updateStatusImage(viewModel, checked);
    }

    public void setSelect(boolean isSelect) {
        if (selectCheckbox != null) {
            selectCheckbox.setChecked(isSelect);
        }
    }

    /** set the click callback */
    public void setDeviceListContainerDelegate(DeviceListActionListener delegate) {
        this.deviceListDelegate = delegate;
    }

    public void setKasaHomeInteractViewModel(KasaHomeInteractViewModel interactViewModel) {
        this.interactViewModel = interactViewModel;
    }

    /**
     * show or hidden online state
     */
    protected void setOnlineStateView(IotDevice device) {
        // The firmware loading text is added whether the device is online or offline.
        if (isOnline2(device)) {
            hideOfflineState();
        } else {
            showOfflineState();
        }
        if (isFirmwareUpdating(device)) {
            deviceItemState.setLoading(getResources().getString(StringIds.firmware_update_loading));
        }
    }

    protected void showOfflineState() {
        if (offlineView != null) {
            offlineView.setVisibility(View.VISIBLE);
        }
        // ghostOverlay is used here without a null check.
        ghostOverlay.setVisibility(View.VISIBLE);
        // Adds the offline string to the spoken state.
        deviceItemState.setOffline(getResources().getString(StringIds.home_item_offline));
    }

    protected void hideOfflineState() {
        if (offlineView != null) {
            offlineView.setVisibility(View.GONE);
        }
        ghostOverlay.setVisibility(View.GONE);
    }

    /** show location view when the delegate asks for it */
    protected void updateLocationView() {
        // Location text is shown only when the delegate reports all items selected. A model of any
        // other type leaves locationView as it was.
        if (deviceListDelegate != null && deviceListDelegate.isAllSelected()) {
            if (viewModel instanceof DeviceListItemViewModel) {
                if (locationView != null) {
                    String groupName = ((DeviceListItemViewModel) viewModel).getSubtitle();
                    if (!TextUtils.isEmpty(groupName)) {
                        locationView.setVisibility(View.VISIBLE);
                        locationView.setText(groupName);
                        deviceItemState.setLocationInfo(groupName);
                    } else {
                        locationView.setVisibility(View.GONE);
                    }
                }
            } else if (viewModel instanceof TapoDeviceListItemViewModel) {
                if (locationView != null) {
                    String groupName = ((TapoDeviceListItemViewModel) viewModel).getSubtitle();
                    if (!TextUtils.isEmpty(groupName)) {
                        locationView.setVisibility(View.VISIBLE);
                        locationView.setText(groupName);
                        deviceItemState.setLocationInfo(groupName);
                    } else {
                        locationView.setVisibility(View.GONE);
                    }
                }
            } else if (viewModel instanceof MixGroupsListItemViewModel) {
                if (locationView != null) {
                    // For mixed groups the group id is shown as the location text.
                    String groupName = ((MixGroupsListItemViewModel) viewModel).getGroupId();
                    if (!TextUtils.isEmpty(groupName)) {
                        locationView.setVisibility(View.VISIBLE);
                        locationView.setText(groupName);
                        deviceItemState.setLocationInfo(groupName);
                    } else {
                        locationView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (locationView != null) {
                locationView.setVisibility(View.GONE);
            }
        }
    }

    /** show or hidden new device image view */
    protected void updateNewDeviceVisibility() {
        boolean isNew = false;
        // The "new" badge comes from isChecked on DeviceListItemViewModel and from isPending on
        // the Tapo model. Any other type hides it.
        if (viewModel instanceof DeviceListItemViewModel) {
            isNew = ((DeviceListItemViewModel) viewModel).isChecked();
        } else if (viewModel instanceof TapoDeviceListItemViewModel) {
            isNew = ((TapoDeviceListItemViewModel) viewModel).isPending();
        }

        if (newDeviceView != null) {
            newDeviceView.setVisibility(isNew ? View.VISIBLE : View.GONE);
        }
    }

    protected void announceStatus(final java.lang.String deviceStatus) {
        // Outside select mode, custom action id 1 is labelled with the given status. Activating it
        // posts the device id MD5.
        if (!selectMode) {
            AccessibilityUtilsKt
                    .defaultDelegate(this)
                    .withCustomAction(AccessibilityUtilsKt.getAdaViewId(1), deviceStatus, this::postDeviceIdMd5);
        }
    }

    private Unit postDeviceIdMd5() {
        // Nothing is posted when the MD5 is null. interactViewModel must have been set through its
        // setter.
        if (viewModel.getBaseDevice().getDeviceIdMD5() != null) {
            interactViewModel.getSaveEvent().postValue(viewModel.getBaseDevice().getDeviceIdMD5());
        }
        return null;
    }

}
