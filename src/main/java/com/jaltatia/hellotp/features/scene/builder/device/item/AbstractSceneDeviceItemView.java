/*
 * Base list row for a device in a scene: it shows the name, icon and a check box, and keeps the
 * item's selected flag in step with the row's activated state. Check changes go through a
 * CheckableListenerHolder that feeds this class's own handler and, once added, the adapter's
 * listener. The handler will not let an offline device be selected, showing an unreachable dialog,
 * and asks for confirmation before deselecting an offline device that is already selected.
 * Unsupported devices hide the check box and shift the icon. Subclasses provide the per-device
 * controls view and react to taps on a selected, online, supported row through onItemClick.
 * Dialogs need the context to be an AppCompatActivity.
 */
package com.jaltatia.hellotp.features.scene.builder.device.item;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.CheckableListenerHolder;
import com.jaltatia.hellotp.ui.ErrorStateCheckableImageView;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.kasa_android.R;

public abstract class AbstractSceneDeviceItemView<V extends MvpView, P extends MvpPresenter<V>>
        extends AbstractMvpFrameLayout<V, P> {

    protected SceneDeviceItem device;
    protected TextView nameView;
    protected ImageView imageView;
    protected ErrorStateCheckableImageView checkBox;
    private OnSelectionChangedListener adapterCheckChangeListener;
    protected CheckableListenerHolder checkChangeHelper;
    /**
     * Left margin of the icon as inflated, kept so bind can restore it when a row that had the
     * unsupported layout is bound to a supported device.
     */
    private int defaultImageLeftMargin;

    private AppCompatActivity activity;
    private AlertStyleDialogFragment alertDialog;

    public AbstractSceneDeviceItemView(Context context) {
        super(context);
        bindActivity(context);
    }

    public AbstractSceneDeviceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindActivity(context);
    }

    public AbstractSceneDeviceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindActivity(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.device_name);
        imageView = (ImageView) findViewById(R.id.device_image);
        // Read before any bind changes the margin, so it holds the layout's own value.
        defaultImageLeftMargin = ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).leftMargin;
        checkBox = (ErrorStateCheckableImageView) findViewById(R.id.device_checkbox);
        checkBox.setVisibility(VISIBLE);
        checkChangeHelper = new CheckableListenerHolder<>();
        checkChangeHelper.addListener(checkedStateListener);
        checkBox.setOnCheckedChangeListener(checkChangeHelper);
        getRootView().setOnClickListener(rootClickListener);
    }

    /**
     * Keeps check box, icon, the item's selected flag and the controls view in step. device must
     * be non-null here, since it is dereferenced with no check. Controls turn INVISIBLE rather
     * than GONE, so the row keeps its size, and they are enabled only for an online, supported
     * device.
     */
    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);

        checkBox.setCheckedSilently(activated);
        imageView.setActivated(activated);
        imageView.setImageDrawable(device.getIcon());
        device.setSelected(activated);

        View controlsView = getControlsView();
        if (controlsView != null) {
            controlsView.setVisibility(activated ? VISIBLE : INVISIBLE);
            controlsView.setEnabled(device.isOnline() && !device.isUnsupported());
        }
    }

    /**
     * A null item only clears the field and leaves the old texts and state on screen. For a
     * supported device, an offline one shows the check box in its error state.
     */
    public void bind(SceneDeviceItem device) {
        this.device = device;
        if (device != null) {
            setActivated(device.isSelected());
            nameView.setText(device.getName());
            imageView.setImageDrawable(device.getIcon());

            if (device.isUnsupported()) {
                applyUnreachableLayout();
            } else {
                checkBox.setVisibility(VISIBLE);
                checkBox.setError(!device.isOnline());
                ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).leftMargin = defaultImageLeftMargin;
                View controlsView = getControlsView();
                if (controlsView != null) {
                    controlsView.setAlpha(1f);
                }
            }
        }
    }

    private void applyUnreachableLayout() {
        checkBox.setVisibility(GONE);
        // A fixed 14 dp offset, converted to pixels and truncated to int, replaces the check box's
        // space once it is GONE.
        float angleOffset = ScreenUtils.dpToPx(14f, getContext());
        ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).leftMargin = (int) (angleOffset);

        View controlsView = getControlsView();
        if (controlsView != null) {
            controlsView.setEnabled(false);
            controlsView.setAlpha(0.5f);
        }
    }

    protected abstract View getControlsView();

    /**
     * If this is called before onFinishInflate, the listener is only stored and not added to the
     * holder, but the remove dialog still calls it.
     */
    public void setAdapterCheckChangeListener(OnSelectionChangedListener listener) {
        adapterCheckChangeListener = listener;
        if (checkChangeHelper != null) {
            checkChangeHelper.addListener(listener);
        }
    }

    /**
     * Empty hook; subclasses override it to act on a tap on the row.
     */
    protected void onItemClick(View view) {

    }

    /**
     * Skips the cast in layout preview. At runtime a context that is not an AppCompatActivity
     * throws ClassCastException here.
     */
    private void bindActivity(Context context) {
        if (isInEditMode()) {
            return;
        }

        activity = (AppCompatActivity) context;
    }

    private View.OnClickListener rootClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Row taps reach onItemClick only when the device is selected, online and not
            // unsupported; all other taps are ignored.
            if (device.isSelected() && device.isOnline() && !device.isUnsupported()) {
                onItemClick(view);
            }

        }
    };

    private OnSelectionChangedListener checkedStateListener = new OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(Checkable checkable, boolean isChecked) {
            applyCheckedState((ErrorStateCheckableImageView) checkable, isChecked);
        }

        // Three cases. Selected and offline: the remove dialog opens and nothing changes until it
        // is confirmed. Not selected and offline: the unreachable dialog opens and the row is
        // forced back to not activated, so checking an offline device unchecks it again. Online:
        // the row follows isChecked.
        public void applyCheckedState(ErrorStateCheckableImageView checkable, boolean isChecked) {
            if (isActive()) {
                showRemoveDialog();
            } else if (isInactive()) {
                showUnreachableDialog();
                setActivated(false);
            } else {
                setActivated(isChecked);
            }
        }
    };

    private boolean isInactive() {
        return !device.isSelected() && !device.isOnline();
    }

    private boolean isActive() {
        return device.isSelected() && !device.isOnline();
    }

    private void showUnreachableDialog() {
        alertDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                getResources().getString(R.string.alert_device_unreachable_title),
                getResources().getString(R.string.alert_device_unreachable_message),
                AlertStyleDialogFragment.createDefaultOkBuilder(activity));
        alertDialog.setCancelable(false);
        alertDialog.showSafely(activity, AbstractSceneDeviceItemView.class.getSimpleName());
    }

    /**
     * On confirm, the row is unchecked and deactivated, then the adapter listener is called
     * directly with false so the adapter learns of the removal. The dialog cannot be dismissed by
     * cancelling.
     */
    private void showRemoveDialog() {
        String title = getResources().getString(R.string.alert_remove_unreachable_Device_title);
        String message = getResources().getString(R.string.alert_remove_unreachable_Device_message);
        AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(activity);
        builder.setPositiveButton(R.string.button_remove, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkBox.setCheckedSilently(false);
                setActivated(false);
                if (adapterCheckChangeListener != null) {
                    adapterCheckChangeListener.onSelectionChanged(checkBox, false);
                }
            }
        });
        alertDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder);
        alertDialog.setCancelable(false);
        alertDialog.showSafely(activity, AbstractSceneDeviceItemView.class.getSimpleName());
    }
}
