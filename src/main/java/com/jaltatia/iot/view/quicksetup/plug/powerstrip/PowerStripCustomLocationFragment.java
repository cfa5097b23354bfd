/*
 * Lets the user type or pick a custom room name for a power strip during quick setup, then confirm
 * it. The Next button starts disabled, and a text watcher re-enables it only while the field holds
 * text. The same watcher cuts input that grows past 64 bytes. Tapping a suggested tag writes that
 * tag into the field. Next stores the typed name with setRoomName, then calls the confirm method
 * of whichever host activity type the navigator turns out to be.
 */
package com.jaltatia.iot.view.quicksetup.plug.powerstrip;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.databinding.ActivityQsBulbLocationCustomBinding;
import com.jaltatia.iot.model.iot.EnumDeviceNicknameType;
import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;

public class PowerStripCustomLocationFragment extends PowerStripBaseFragment implements
        FlowTagLayout.OnTagSelectedListener {

    /**
     * Set to the text seen in each onTextChanged call; afterTextChanged uses its length to choose
     * which character to delete.
     */
    private CharSequence lastText;

    private Button nextButton;

    /**
     * Suggested tags are built from every nickname type except CUSTOM, converted with fromType, in
     * enum declaration order.
     */
    private ArrayList getNicknameTypes() {
        ArrayList nicknameTypes = new ArrayList<>();
        for (EnumDeviceNicknameType type : EnumDeviceNicknameType.values()) {
            if (type != EnumDeviceNicknameType.CUSTOM) {
                nicknameTypes.add(EnumDeviceNicknameType.fromType(type));
            }
        }
        return nicknameTypes;
    }

    private void initView() {
        // The Next button is found by the id btn_bottom under the binding root, not through a
        // binding field.
        View topButton = ((ActivityQsBulbLocationCustomBinding) binding).getRoot()
                .findViewById(R.id.btn_bottom);
        nextButton = (Button) topButton;
        nextButton.setText(getString(R.string.common_next));
        // Starts disabled so an empty name cannot be confirmed; afterTextChanged is what turns it
        // on.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewModel.setRoomName(
                        ((ActivityQsBulbLocationCustomBinding) binding).nameEditText.getText()
                                .toString());
                // The host can be one of two activity types, and each has its own confirm method;
                // with any other host the name is stored but nothing else happens.
                if (navigator instanceof PowerStripQuickSetupBleActivity) {
                    ((PowerStripQuickSetupBleActivity) navigator).onSetupConfirm();
                } else if (navigator instanceof PowerStripQuickSetupActivity) {
                    ((PowerStripQuickSetupActivity) navigator).onLocationConfirmed();
                }
            }
        });

        ((ActivityQsBulbLocationCustomBinding) binding).backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes back to the previous screen, which exists because the host's
                        // showFragment adds every transition to the back stack.
                        requireActivity().getSupportFragmentManager().popBackStack();
                    }
                });
        ((ActivityQsBulbLocationCustomBinding) binding).nameEditText.addTextWatcher(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        lastText = s;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Limit the name to 64 bytes by dropping the last character
                        if (s.toString().getBytes().length > 64) {
                            // Removes the last character of the text. For example, 65 ASCII
                            // characters are 65 bytes, so the 65th is removed and 64 bytes remain.
                            s.delete(lastText.length() - 1, lastText.length());
                            ((ActivityQsBulbLocationCustomBinding) binding).nameEditText.setText(s);
                            ((ActivityQsBulbLocationCustomBinding) binding).nameEditText.setSelection(
                                    s.length());
                        }
                        // Next is enabled exactly when the field is non-empty after the length
                        // check.
                        nextButton.setEnabled(!TextUtils.isEmpty(s));
                    }
                });
        ((ActivityQsBulbLocationCustomBinding) binding).nameEditText.setupInput();
        ((ActivityQsBulbLocationCustomBinding) binding).tagLayout.setFlowTagLayout(
                getNicknameTypes(), this);
        // Makes accessibility services announce the back control as a button.
        AccessibilityActions.setDelegateClassName(
                ((ActivityQsBulbLocationCustomBinding) binding).backButton,
                Button.class.getName());
        AccessibilityActions.markAsHeading(
                ((ActivityQsBulbLocationCustomBinding) binding).focusView, true);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_qs_bulb_location_custom;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView reads binding, so binding must already exist here, before the base
        // onViewCreated runs.
        initView();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onTagSelected(String tag) {
        // The tag goes through setTextWithDefaultLimit rather than a plain setText.
        DeviceIconUtils.setTextWithDefaultLimit(
                ((ActivityQsBulbLocationCustomBinding) binding).nameEditText, tag);
    }
}
