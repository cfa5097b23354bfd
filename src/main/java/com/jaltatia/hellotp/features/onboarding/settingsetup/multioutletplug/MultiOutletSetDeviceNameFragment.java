/*
 * Name-entry step for one outlet of a multi-outlet device, built by the setup activity with the
 * chosen child device and its zero-based slot index. newInstance stores the device, an onboarding
 * flag and the index in the arguments. onCreate reads the index and fetches the image provider
 * from the app's dependency container. onViewCreated then fills the title, description, name hint
 * and illustration for that slot, and relabels the save button as next. The activity attaches its
 * completion listener through the inherited setListener.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.setdevicename.AbstractSetDeviceNameFragment;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

/**
 * Fragment for Set device's name
 */
public class MultiOutletSetDeviceNameFragment extends AbstractSetDeviceNameFragment {
    public static final String TAG = MultiOutletSetDeviceNameFragment.class.getSimpleName();
    public static final String SLOT_INDEX_KEY =
            MultiOutletSetDeviceNameFragment.class.getSimpleName() + ".EXTRA_KEY_SLOT_INDEX";

    private int slotIndex;
    private PlugImageProvider slotContentProvider;

    private TextView titleView2;
    private AppSVGImageView illustrationView;

    private void showIllustration() {
        // The provider helpers take a one-based outlet number, so slot index 0 becomes outlet 1
        // here and in the three text helpers below.
        String imagePath = slotContentProvider.getPlugImagePath(deviceContext, slotIndex + 1);
        illustrationView.setVisibility(View.VISIBLE);
        illustrationView.setImageAsset(imagePath);

    }

    private void setNameHint() {
        String nameHint = PlugImageProvider
                .getChildNameEditTitle(getResources(), slotIndex + 1, deviceContext);
        nameInputLayout.setHint(nameHint);
    }

    private void setDescriptionText(){
        String descriptionText = PlugImageProvider
                .getPlugNameMessage(getResources(), deviceContext, slotIndex + 1);
        subtitleView.setText(descriptionText);
    }

    private void setTitleText(){
        String titleText = PlugImageProvider
                .getPlugNameTitle(getResources(), slotIndex + 1, deviceContext);
        titleView2.setText(titleText);
    }


    private void readSlotIndex() {
        if (getArguments() != null) {
            if (getArguments().containsKey(SLOT_INDEX_KEY)) {
                // Without arguments or without the key, slotIndex stays 0, so the screen describes
                // the first outlet.
                slotIndex = getArguments().getInt(SLOT_INDEX_KEY);
            }
        }
    }

    /**
     * Instantiates a new fragment for setup device.
     *
     * @param context deviceContext.
     * @return the new fragment.
     */
    public static MultiOutletSetDeviceNameFragment newInstance(DeviceContext context, int slotIndex) {
        MultiOutletSetDeviceNameFragment fragment = new MultiOutletSetDeviceNameFragment();
        Bundle args = new Bundle();
        // The device context and onboarding flag use plain string keys, not class constants. The
        // context must be a DeviceContextImpl, or this cast throws ClassCastException.
        args.putSerializable("EXTRA_KEY_DEVICE_CONTEXT", (DeviceContextImpl) context);
        args.putBoolean("EXTRA_KEY_IS_ONBOARDING", true);
        args.putInt(SLOT_INDEX_KEY, slotIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupNavBack(){
        super.setupNavBack();
        // Sets the back arrow visible after the base setup has run, overriding whatever visibility
        // the base left.
        navBackView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false means this screen does not consume the back press.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readSlotIndex();
        // Looked up by class and cast. It must be set here because onViewCreated calls
        // showIllustration, which uses it.
        slotContentProvider = (PlugImageProvider) app.getDependencyContainer().get(PlugImageProvider.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_multi_outlet_set_name, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView2 = (TextView)view.findViewById(ViewIds.text_title);
        illustrationView = (AppSVGImageView)view.findViewById(ViewIds.svg_image_view);
        // titleView2 and illustrationView must be found before these calls, because the setters
        // write into them. nameInputLayout, subtitleView and saveButton are inherited fields, used
        // only after super.onViewCreated.
        setTitleText();
        setDescriptionText();
        setNameHint();
        showIllustration();
        saveButton.setButtonText(getString(StringIds.button_next));
    }
}
