/*
 * Builds the login record sheet's binding and decides in code which listener btnMain gets and
 * whether btnText shows. The setters for both states and for the primary, secondary and state
 * listeners store their value and then rerun bindActions. The views therefore reflect the latest
 * combination whatever order the page calls them in. The icon listener goes directly onto
 * iconImage. The setters never touch the dirty flags: invalidateAll sets them at construction and
 * executeBindings clears them.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import java.lang.Boolean;

/**
 * A static layout: the binding caches its views by id; the page fills them itself.
 */
public class BottomDialogLoginRecordBindingImpl extends BottomDialogLoginRecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit set. It lasts only until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root view, held so its tag can be cleared in the constructor.
     */
    private final View mboundView0;

    static {
        // Slot 0 is the root, so the ids start at 1 and mapBindings is asked for 6 slots.
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.btn_main, 4);
        sViewsWithIds.put(R.id.btn_text, 5);
    }

    public BottomDialogLoginRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is applied here, because the setters already updated the views. Clearing
            // only ends the pending state.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since no setter marks flags of its own.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so only the typed setters below change this binding.
        return false;
    }

    @Override
    public void setMfaEnabled(Boolean mfaEnabled) {
        this.mMfaEnabled = mfaEnabled;
        // Reruns the whole decision. For example, turning MFA on after the listeners were set
        // moves the secondary listener onto btnMain at once.
        bindActions();
    }

    @Override
    public void setTrusted(Boolean trusted) {
        this.mTrusted = trusted;
        bindActions();
    }

    @Override
    public void setIconClickListener(OnClickListener iconClickListener) {
        this.mIconClickListener = iconClickListener;
        // Not routed through bindActions, because the icon's listener depends on neither state.
        iconImage.setOnClickListener(iconClickListener);
    }

    @Override
    public void setPrimaryClickListener(OnClickListener primaryClickListener) {
        this.mPrimaryClickListener = primaryClickListener;
        bindActions();
    }

    @Override
    public void setSecondaryClickListener(OnClickListener secondaryClickListener) {
        this.mSecondaryClickListener = secondaryClickListener;
        bindActions();
    }

    @Override
    public void setStateClickListener(OnClickListener stateClickListener) {
        this.mStateClickListener = stateClickListener;
        bindActions();
    }

    /**
     * With MFA on, the main button changes the password (secondary) and the text button, shown for
     * a trusted terminal only, untrusts it (state); with MFA off or unknown, the main button opens
     * the turn-on guide (primary).
     */
    private void bindActions() {
        // Boolean.TRUE.equals makes null count as off. Example: mMfaEnabled TRUE and mTrusted null
        // gives btnMain the secondary listener and leaves btnText GONE. mMfaEnabled null and
        // mTrusted TRUE gives btnMain the primary listener, and btnText stays GONE because both
        // must be true.
        boolean mfaOn = Boolean.TRUE.equals(mMfaEnabled);
        btnMain.setOnClickListener(mfaOn ? mSecondaryClickListener : mPrimaryClickListener);
        // Attached even while btnText is hidden; it becomes clickable once visibility turns
        // VISIBLE.
        btnText.setOnClickListener(mStateClickListener);
        btnText.setVisibility(mfaOn && Boolean.TRUE.equals(mTrusted) ? View.VISIBLE : View.GONE);
    }

    private BottomDialogLoginRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers from the map: 1 icon, 2 title, 3 subtitle, 4 main
        // button, 5 text button.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (Button) bindings[4], (TextView) bindings[5]);
        mboundView0 = (View) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // bindActions is not run here, so until the first setter the buttons keep the layout's own
        // listeners and visibility.
        invalidateAll();
    }
}
