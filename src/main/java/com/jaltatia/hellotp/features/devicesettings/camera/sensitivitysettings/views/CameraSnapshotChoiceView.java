/*
 * Offers a choice between recording and not recording camera snapshots as two check-box rows
 * grouped by a SingleCheckGroup. Below the rows, a description text matches the current choice. A
 * selection made by the user or a setCurrentMode call updates privacyMode and the description, and
 * reports the new mode to an optional SnapshotModeListener. The rows and the group are set up in
 * onFinishInflate, which must run before setCurrentMode.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class CameraSnapshotChoiceView extends LinearLayout {

    private TextView titleView;
    private ListItemViewWithCheckBox recordOption;
    private ListItemViewWithCheckBox noRecordOption;
    private TextView descriptionView;
    /**
     * Can be assigned directly or through setOnModeChangeListener; when it is null, mode changes
     * are not reported.
     */
    public SnapshotModeListener modeChangeListener;

    public interface SnapshotModeListener {
        void onModeChanged(final PrivacyMode mode);
    }

    public enum PrivacyMode {
        RECORD,
        NO_RECORD
    }

    /**
     * The default is RECORD before any selection, but the description is set only once a mode is
     * applied.
     */
    private PrivacyMode privacyMode = PrivacyMode.RECORD;


    public CameraSnapshotChoiceView(Context context) {
        super(context);
    }
    public CameraSnapshotChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public CameraSnapshotChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Checks only the row for the given mode, updates the description and notifies the listener.
     */
    private void applyMode(final PrivacyMode mode) {
        switch (mode) {
            case RECORD: {
                recordOption.setChecked(true);
                break;
            }
            case NO_RECORD: {
                noRecordOption.setChecked(true);
                break;
            }
        }

        setupDescription(mode);

        if (this.modeChangeListener != null) {
            modeChangeListener.onModeChanged(mode);
        }
    }

    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(titleView).asHeading();
        recordOption.initAccessibility();
        noRecordOption.initAccessibility();
    }

    /**
     * Maps a row's view id to its mode; it returns null for any other id, and callers then ignore
     * the event.
     */
    private PrivacyMode findModeForId(int id) {
        if (id == ViewIds.record_snapshots) {
            return PrivacyMode.RECORD;
        } else if (id == ViewIds.not_record_snapshots) {
            return PrivacyMode.NO_RECORD;
        }
        return null;
    }

    /**
     * Any mode other than RECORD, null included, gets the do-not-record description.
     */
    private void setupDescription(final PrivacyMode mode) {
        if (mode == PrivacyMode.RECORD) {
            descriptionView.setText(StringIds.camera_record_snapshots_description);
        } else {
            descriptionView.setText(StringIds.camera_do_not_record_snapshots_description);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout preview the rows and the check group are not set up.
        if (isInEditMode()) {
            return;
        }

        Resources resources = getResources();
        List<View> checkViews = new ArrayList<>();

        titleView = findViewById(ViewIds.tv_snapshot_title);
        recordOption = findViewById(ViewIds.record_snapshots);
        recordOption.setItemTitle(resources.getString(StringIds.camera_snapshots_record_snapshots));

        checkViews.add(recordOption);

        noRecordOption = findViewById(ViewIds.not_record_snapshots);
        noRecordOption.setItemTitle(resources.getString(StringIds.camera_snapshots_do_not_record_snapshots));

        checkViews.add(noRecordOption);

        descriptionView = findViewById(ViewIds.detail_text);

        // The group gets both rows, and its listener routes each selection change back into this
        // view.
        SingleCheckGroup singleCheckGroup = new SingleCheckGroup(checkViews.toArray(new View[0]));
        singleCheckGroup.setListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable checkable, boolean isChecked) {
                handleSelection((ListItemViewWithCheckBox) checkable, isChecked);
            }

            private void handleSelection(ListItemViewWithCheckBox checkbox, boolean isChecked) {
                final int id = checkbox.getId();

                // Resolves the mode from the id of the row that changed, so only the two known
                // rows can alter privacyMode.
                final PrivacyMode mode = findModeForId(id);
                if (mode != null) {
                    privacyMode = mode;
                    setupDescription(privacyMode);
                    if (modeChangeListener != null) {
                        modeChangeListener.onModeChanged(mode);
                    }
                }
            }
        });

        setupAccessibility();
    }

    /**
     * Stores the mode before applying it, so getCurrentMode already returns the new value when the
     * listener is called.
     */
    public void setCurrentMode(final PrivacyMode mode) {
        privacyMode = mode;
        applyMode(mode);
    }

    public PrivacyMode getCurrentMode() {
        return privacyMode;
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnModeChangeListener(SnapshotModeListener listener) {
        modeChangeListener = listener;
    }
}
