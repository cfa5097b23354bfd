/*
 * Lets the user pick one of three camera power save modes (always on, automatic, never) and shows
 * an explanation of the picked mode. When the layout finishes inflating, onFinishInflate finds the
 * three option rows and the description text, labels each row through bindItems, and puts the rows
 * in a SingleCheckGroup with selectionListener attached. When a row reports a check, the listener
 * maps that row's id to a mode and swaps in the matching description. setPowerSaveModeType and
 * getPowerSaveModeType convert between mode values and row ids. Both go through itemGroup, so they
 * work only after inflation has finished.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.powersavemode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.midetec.iot.devices.camera.impl.PowerSaveModeType;

import app.resources4.ViewIds;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.List;

import choice.ChoiceItem;
import choice.ChoiceOption;

public class PowerSaveModeControlView extends LinearLayout {
    /**
     * Rows for ON, AUTO and OFF, found by id in onFinishInflate; those same ids are what the
     * listener and getPowerSaveModeType compare against.
     */
    private ListItemViewWithCheckBox alwaysItem;
    private ListItemViewWithCheckBox automaticItem;
    private ListItemViewWithCheckBox neverItem;
    /**
     * Shows the explanation for the mode of the last row the listener reported, and is written
     * only by setDescriptionText.
     */
    private TextView descriptionText;

    /**
     * Created in onFinishInflate, so it is null before inflation completes.
     */
    private SingleCheckGroup itemGroup;

    private OnSelectionChangedListener selectionListener = new OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(Checkable checkable, boolean isChecked) {
            onItemChecked((ListItemViewWithCheckBox)checkable, isChecked);
        }

        // Chooses the description from the reporting row's id alone, so isChecked has no effect; a
        // row with any other id changes nothing.
        public void onItemChecked(ListItemViewWithCheckBox checkable, boolean isChecked) {
            int id = checkable.getId();
            if (id == ViewIds.power_save_mode_always) {
                applyDescription(PowerSaveModeType.ON);
            } else if (id == ViewIds.power_save_mode_automatically) {
                applyDescription(PowerSaveModeType.AUTO);
            } else if (id == ViewIds.power_save_mode_never) {
                applyDescription(PowerSaveModeType.OFF);
            }
        }
    };

    public PowerSaveModeControlView(Context context) {
        super(context);
    }

    public PowerSaveModeControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerSaveModeControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applyDescription(PowerSaveModeType type) {
        setDescriptionText(type);
    }

    private void bindItems() {
        alwaysItem.setItem(createItemModel(PowerSaveModeType.ON));
        automaticItem.setItem(createItemModel(PowerSaveModeType.AUTO));
        neverItem.setItem(createItemModel(PowerSaveModeType.OFF));
    }

    /**
     * Returns the label string id for the mode, or -1 for any value the three cases do not cover;
     * createItemModel turns -1 into an empty label.
     */
    private int getTypeLabelRes(PowerSaveModeType type) {
        int typeRes = -1;
        switch (type) {
            case ON:
                typeRes = StringIds.power_save_mode_setting_always;
                break;
            case AUTO:
                typeRes = StringIds.power_save_mode_setting_automatically;
                break;
            case OFF:
                typeRes = StringIds.power_save_mode_setting_never;
                break;
        }
        return typeRes;
    }

    /**
     * Pairs a mode with its display text; for example, AUTO gives a ChoiceItem holding the
     * automatic label string and AUTO itself.
     */
    private ChoiceOption createItemModel(PowerSaveModeType type) {
        int typeLabelRes = getTypeLabelRes(type);
        String typeLabel = typeLabelRes != -1 ? getResources().getString(typeLabelRes) : "";

        return new ChoiceItem(typeLabel, type);
    }

    /**
     * Any value outside the three cases leaves the current description as it is.
     */
    private void setDescriptionText(PowerSaveModeType type) {
        switch (type) {
            case ON:
                descriptionText.setText(StringIds.power_save_mode_always_description);
                break;
            case AUTO:
                descriptionText.setText(StringIds.power_save_mode_automatically_description);
                break;
            case OFF:
                descriptionText.setText(StringIds.power_save_mode_never_description);
                break;
        }
    }

    /**
     * Maps the group's checked id back to a mode, returning null when the id matches none of the
     * three rows.
     */
    @Nullable
    public PowerSaveModeType getPowerSaveModeType() {
        int checkedId = itemGroup.getCheckedId();
        PowerSaveModeType type = null;
        if (checkedId == ViewIds.power_save_mode_always) {
            type = PowerSaveModeType.ON;
        } else if (checkedId == ViewIds.power_save_mode_automatically) {
            type = PowerSaveModeType.AUTO;
        } else if (checkedId == ViewIds.power_save_mode_never) {
            type = PowerSaveModeType.OFF;
        }

        return type;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        alwaysItem = (ListItemViewWithCheckBox) findViewById(ViewIds.power_save_mode_always);
        automaticItem = (ListItemViewWithCheckBox) findViewById(ViewIds.power_save_mode_automatically);
        neverItem = (ListItemViewWithCheckBox) findViewById(ViewIds.power_save_mode_never);
        descriptionText = (TextView) findViewById(ViewIds.description_text);

        // This list order is the order in which the rows are handed to SingleCheckGroup.
        List<View> items = new ArrayList<>();
        items.add(alwaysItem);
        items.add(automaticItem);
        items.add(neverItem);

        // Labels are bound only once all three rows have been found, and before the group is
        // created.
        bindItems();

        itemGroup = new SingleCheckGroup(items.toArray(new View[0]));
        itemGroup.setListener(selectionListener);
    }

    /**
     * A null mode is ignored and the current check stays. Otherwise the matching row is checked
     * through the group rather than on the row itself.
     */
    public void setPowerSaveModeType(PowerSaveModeType type) {
        if (type != null) {
            switch (type) {
                case ON:
                    itemGroup.check(alwaysItem);
                    break;
                case AUTO:
                    itemGroup.check(automaticItem);
                    break;
                case OFF:
                    itemGroup.check(neverItem);
                    break;
            }
        }
    }
}
