/*
 * Binds the patrol mark point item to its five inputs by recording which inputs changed as dirty
 * bits, then updating only the views those bits affect. The bits are 0x1 title, 0x2 selected, 0x4
 * hidden, 0x8 subtitle, 0x10 click listener and 0x20 full refresh. Setters and observable
 * callbacks set a bit and request a rebind. executeBindings takes and clears the bits, reads the
 * current values, and pushes text, visibility, icon and click handling to the views. The four
 * observable inputs sit in slots 0 to 3, so changes inside them come back through onFieldChange;
 * the click listener is a plain value.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ItemPatrolMarkPointBindingImpl extends ItemPatrolMarkPointBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every access after construction holds this object's lock, so a bit set by a setter or an
     * observable callback is never lost between a read and a clear.
     */
    private long mDirtyFlags;
    /**
     * These three views are found through binding tags rather than ids, so they stay private and
     * have no public field.
     */
    private final LinearLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final TextView mboundView2;
    private ItemPatrolMarkPointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 6 to 9 come from the id map in the static block, and the rest come from tags.
        // The 4 is the number of observable slots: title, selected, hidden and subtitle.
        super(bindingComponent, root, 4, (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[5], (MaterialCardView) bindings[7], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3]);
        // The -1 marks every bit dirty, but invalidateAll below replaces it with 0x20, which every
        // mask in executeBindings includes.
        this.mDirtyFlags = -1L;
        // Clears the lookup tag left on each tag-found view so that the view's tag is free again.
        this.iconImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvName.setTag(null);
        this.tvTitle.setTag(null);
        // Links the root view back to this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public ItemPatrolMarkPointBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Collects the layout's 10 views into one array. Views in sViewsWithIds are matched by id
        // and the others by their binding tags. sIncludes is null, so no included layouts are
        // expected.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange handler reacts only to fieldId 0, which an observable reports when its whole
     * value changes. It then marks its input's bit and returns true so that a rebind follows; any
     * other field id is ignored.
     */
    private boolean onChangeHidden(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Selected changes use bit 0x2, which feeds the icon, click and branch-bit masks in
     * executeBindings.
     */
    private boolean onChangeSelected(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHidden(@Nullable ObservableBoolean boolean0) {
        // Re-registers slot 2 before storing the field, so the observer leaves any previous
        // ObservableBoolean and attaches to the new one, or to nothing when the value is null.
        this.updateRegistration(2, boolean0);
        this.hidden = boolean0;
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }
        // 48 is the same id that setVariable routes to this setter, so property listeners can tell
        // which input changed.
        this.notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes the bits and resets them in one locked step. A change that arrives while the
            // views are being updated sets new bits and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableField<String> title = this.title;
        ObservableBoolean selected = this.selected;
        ObservableBoolean hidden = this.hidden;
        View.OnClickListener clickListener = this.clickListener;
        ObservableField<String> subtitle = this.subtitle;
        Drawable iconDrawable = null;
        String text;
        // Mask 33 (0x21) means title or full refresh. Outside it the text stays null, but it is
        // also never applied below.
        if ((dirtyFlags & 33) == 0 || title == null) {
            text = null;
        } else {
            text = title.get();
        }
        boolean hiddenValue = false;
        boolean selectedValue;
        // Mask 54 covers every input that depends on the selected state: selected, hidden, click
        // listener and full refresh. A null ObservableBoolean counts as not selected.
        if ((dirtyFlags & 54) != 0) {
            if (selected != null) {
                selectedValue = selected.get();
            } else {
                selectedValue = false;
            }
            // Bits 0x100 to 0x800 only record which branch was taken. Of these, 0x400 (not
            // selected while the icon is dirty) later decides whether the hidden-state icon must
            // be loaded.
            if ((dirtyFlags & 50) != 0) {
                if (selectedValue) {
                    dirtyFlags |= 0x200;
                } else {
                    dirtyFlags |= 0x100;
                }
            }
            if ((dirtyFlags & 38) != 0) {
                if (selectedValue) {
                    dirtyFlags |= 0x800;
                } else {
                    dirtyFlags |= 0x400;
                }
            }
        } else {
            selectedValue = false;
        }
        boolean notHidden;
        // Mask 36 means hidden or full refresh. Outside it, hiddenValue and notHidden both stay
        // false, but the visibility step below is skipped as well.
        if ((dirtyFlags & 36) != 0) {
            if (hidden != null) {
                hiddenValue = hidden.get();
            }
            if ((dirtyFlags & 0x400) != 0) {
                if (hiddenValue) {
                    dirtyFlags |= 0x80;
                } else {
                    dirtyFlags |= 0x40;
                }
            }
            notHidden = !hiddenValue;
        } else {
            notHidden = false;
        }
        String subtitleText;
        // Mask 40 (0x28) means subtitle or full refresh, and a null field leaves the text null.
        if ((dirtyFlags & 40) == 0 || subtitle == null) {
            subtitleText = null;
        } else {
            subtitleText = subtitle.get();
        }
        Drawable hiddenDrawable;
        // Runs only when the icon is dirty and the item is not selected. It rereads hidden because
        // the block above may have been skipped. For example, setSelected(false) alone gives dirty
        // 0x2; that sets 0x400, hidden is read here, and one of the two icon resources is chosen.
        if ((dirtyFlags & 1024) != 0) {
            if (hidden != null) {
                hiddenValue = hidden.get();
            }
            if ((dirtyFlags & 1024) != 0) {
                if (hiddenValue) {
                    dirtyFlags |= 0x80;
                } else {
                    dirtyFlags |= 0x40;
                }
            }
            if (hiddenValue) {
                hiddenDrawable = AppCompatResources.getDrawable(this.iconImage.getContext(), 2131233226);
            } else {
                hiddenDrawable = AppCompatResources.getDrawable(this.iconImage.getContext(), 2131233225);
            }
        } else {
            hiddenDrawable = null;
        }
        // The item is not clickable while it is selected
        if ((dirtyFlags & 50) == 0 || selectedValue) {
            clickListener = null;
        }
        // Example: setSelected(true) gives dirty 0x2, which sets 0x200 and 0x800 and skips the
        // hidden blocks. The listener becomes null and the icon becomes the selected drawable,
        // while text and visibility are left untouched.
        if ((dirtyFlags & 38) != 0) {
            if (selectedValue) {
                iconDrawable = AppCompatResources.getDrawable(this.iconImage.getContext(), 2131233266);
            } else {
                iconDrawable = hiddenDrawable;
            }
        }
        if ((dirtyFlags & 38) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconDrawable);
        }
        if ((dirtyFlags & 50) != 0) {
            // mboundView1 is the tapped area. Passing null here removes a listener that an earlier
            // pass attached.
            this.mboundView1.setOnClickListener(clickListener);
        }

        // The title goes into two views: one shown when not hidden and one shown when hidden.
        // Switching hidden therefore swaps which copy is visible without setting the text again.
        if ((dirtyFlags & 33) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, text);
            TextViewBindingAdapter.setText(this.tvTitle, text);
        }
        // When not hidden, only mboundView2 shows. When hidden, tvName (which carries the
        // subtitle) and tvTitle show instead.
        if ((dirtyFlags & 36) != 0) {
            BindingAdapters.setVisible(this.mboundView2, notHidden);
            BindingAdapters.setVisible(this.tvName, hiddenValue);
            BindingAdapters.setVisible(this.tvTitle, hiddenValue);
        }
        if ((dirtyFlags & 40) != 0) {
            TextViewBindingAdapter.setText(this.tvName, subtitleText);
        }

    }

    @Override
    public void setSubtitle(@Nullable ObservableField<String> observableField) {
        this.updateRegistration(3, observableField);
        this.subtitle = observableField;
        synchronized(this) {
            this.mDirtyFlags |= 8;
        }
        // 116 matches the id that setVariable routes to setSubtitle.
        this.notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener onClickListener) {
        // There is no updateRegistration call because a listener is not observable. Only a new
        // setClickListener call marks bit 0x10.
        this.clickListener = onClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x10;
        }
        this.notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including right after construction, because
            // invalidateAll sets 0x20.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setTitle(@Nullable ObservableField<String> observableField) {
        this.updateRegistration(0, observableField);
        this.title = observableField;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(139);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the pending bits instead of adding to them. That is enough because
            // 0x20 alone drives every view update.
            this.mDirtyFlags = 0x20L;
        }
        this.requestRebind();
    }

    @Override
    public void setSelected(@Nullable ObservableBoolean observableBoolean) {
        this.updateRegistration(1, observableBoolean);
        this.selected = observableBoolean;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(188);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 title, 1 selected, 2 hidden, 3
        // subtitle. An unknown slot returns false, so no rebind is requested.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onChangeSubtitle((ObservableField<String>) object, fieldId);
                }
                return onChangeHidden((ObservableBoolean) object, fieldId);
            }
            return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return onChangeTitle((ObservableField<String>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false, and a value of the wrong type throws ClassCastException at
        // its cast.
        if (139 == variableId) {
            this.setTitle((ObservableField<String>) variable);
            return true;
        } else if (188 == variableId) {
            this.setSelected((ObservableBoolean) variable);
            return true;
        } else if (48 == variableId) {
            this.setHidden((ObservableBoolean) variable);
            return true;
        } else if (125 == variableId) {
            this.setClickListener((View.OnClickListener) variable);
            return true;
        } else if (116 == variableId) {
            this.setSubtitle((ObservableField<String>) variable);
            return true;
        }
        return false;
    }

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views matched by resource id. Their indexes must agree with the bindings[] casts in the
        // private constructor.
        sparseIntArray.put(R.id.tv_id, 6);
        sparseIntArray.put(R.id.mcv, 7);
        sparseIntArray.put(R.id.iv_bg_mark_point, 8);
        sparseIntArray.put(R.id.iv_fg_mark_point, 9);
    }
}
