/*
 * Turns eleven observable inputs, ten ObservableBoolean fields and one LiveData read as a Boolean,
 * into the alpha, enabled state and visibility of a menu layout's icons, labels and container.
 * Each setter registers its observable at a fixed index, sets that input's bit in mDirtyFlags and
 * requests a rebind; onFieldChange sets the same bit again on later changes. executeBindings takes
 * and clears the bits under the lock, reads only the inputs they call for, and rewrites a view
 * property only when that property's mask of input bits intersects them. Bit 0x800 means full
 * rebind and is in every mask.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class LayoutCameraMenuRefactorBindingImpl extends LayoutCameraMenuRefactorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with these two resource ids go into slots 7 and 8 of the array mapBindings fills,
        // and the private constructor casts both to ImageView as the first two superclass view
        // arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_back, 7);
        sViewsWithIds.put(R.id.action_settings, 8);
    }
    /**
     * Root view from slot 0; only its tag is touched, and no expression writes to it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCameraMenuRefactorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots cover the root at 0, the views at 1 to 6 and the two id-located views at 7
        // and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutCameraMenuRefactorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots: the setters register at indices 0 to 10 and
        // onFieldChange switches on the same indices.
        super(bindingComponent, root, 11
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the bound views' tags once mapBindings has read the layout; setRootTag below then
        // ties the root view to this binding.
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.menuContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelFirst.setTag(null);
        this.labelThird.setTag(null);
        this.labelSecond.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass fills every view even before any setter
        // runs; with no observables set, every input reads as false, leaving the items disabled at
        // alpha 0.4 and every controlled view passed false for visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any single-input bits already set, which loses
                // nothing because 0x800 is in every mask executeBindings tests.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a change not yet consumed by executeBindings; the check takes the same
        // lock the setters use when they set bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a variable id to its setter; an unlisted id returns false, and a value of the
        // wrong type fails the cast with a ClassCastException. Each id matches the one its setter
        // passes to notifyPropertyChanged, e.g. 128 for setAudioEnabled.
        boolean variableSet = true;
        if (128 == variableId) {
            setAudioEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else if (69 == variableId) {
            setSecondSelected((androidx.databinding.ObservableBoolean) variable);
        }
        else if (226 == variableId) {
            setRecordEnabledState((androidx.databinding.ObservableBoolean) variable);
        }
        else if (109 == variableId) {
            setLightEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else if (158 == variableId) {
            setRecordEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else if (104 == variableId) {
            setFourthSelected((androidx.databinding.ObservableBoolean) variable);
        }
        else if (95 == variableId) {
            setThirdSelected((androidx.databinding.ObservableBoolean) variable);
        }
        else if (38 == variableId) {
            setViewModelData((androidx.lifecycle.MutableLiveData) variable);
        }
        else if (33 == variableId) {
            setFirstSelected((androidx.databinding.ObservableBoolean) variable);
        }
        else if (114 == variableId) {
            setWifiEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else if (173 == variableId) {
            setPtzEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAudioEnabled(androidx.databinding.ObservableBoolean AudioEnabled) {
        // updateRegistration moves the listener at index 0 from the previous observable to this
        // one, or only removes it when the argument is null, so later set() calls on it reach
        // onFieldChange case 0.
        updateRegistration(0, AudioEnabled);
        this.audioEnabled = AudioEnabled;
        synchronized(this) {
            // Bit 0x1 is in masks 0x813, 0x853 and 0x8d3, so a new audio observable recomputes
            // labelFirst's state and the enabled and alpha values of the other items.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row are handled by one pass with their bits ORed together.
        super.requestRebind();
    }
    @Override
    public void setSecondSelected(androidx.databinding.ObservableBoolean SecondSelected) {
        updateRegistration(1, SecondSelected);
        this.secondSelected = SecondSelected;
        synchronized(this) {
            // Bit 0x2 reaches the same three masks as 0x1; secondSelected being true turns off
            // both labelFirst and the other items.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setRecordEnabledState(androidx.databinding.ObservableBoolean recordEnabledState) {
        updateRegistration(2, recordEnabledState);
        this.recordEnabledState = recordEnabledState;
        synchronized(this) {
            // Bit 0x4 appears only in mask 0xc04, so this input affects nothing but labelSecond's
            // visibility, and only while PTZ is off.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(226);
        super.requestRebind();
    }
    @Override
    public void setLightEnabled(androidx.databinding.ObservableBoolean LightEnabled) {
        updateRegistration(3, LightEnabled);
        this.lightEnabled = LightEnabled;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x828, the visibility of labelFirst.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setRecordEnabled(androidx.databinding.ObservableBoolean recordEnabled) {
        updateRegistration(4, recordEnabled);
        this.recordEnabled = recordEnabled;
        synchronized(this) {
            // Bit 0x10 feeds masks 0x813, 0x853 and 0x8d3; recording being off disables labelFirst
            // and the other items alike.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    @Override
    public void setFourthSelected(androidx.databinding.ObservableBoolean fourthSelected) {
        updateRegistration(5, fourthSelected);
        this.fourthSelected = fourthSelected;
        synchronized(this) {
            // Bit 0x20 appears only in mask 0x828; fourthSelected matters only while lightEnabled
            // is true.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setThirdSelected(androidx.databinding.ObservableBoolean thirdSelected) {
        updateRegistration(6, thirdSelected);
        this.thirdSelected = thirdSelected;
        synchronized(this) {
            // Bit 0x40 is in 0x853 and 0x8d3 but not 0x813, so thirdSelected changes the other
            // items and never labelFirst.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setViewModelData(androidx.lifecycle.MutableLiveData ViewModelData) {
        // updateLiveDataRegistration listens to the LiveData rather than an Observable; its
        // changes arrive as onFieldChange case 7 and set bit 0x80, which is only in the item alpha
        // mask 0x8d3.
        updateLiveDataRegistration(7, ViewModelData);
        this.viewModelData = ViewModelData;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setFirstSelected(androidx.databinding.ObservableBoolean FirstSelected) {
        updateRegistration(8, FirstSelected);
        this.firstSelected = FirstSelected;
        synchronized(this) {
            // Bit 0x100 appears only in mask 0x900, the visibility of menuContainer.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setWifiEnabled(androidx.databinding.ObservableBoolean wifiEnabled) {
        updateRegistration(9, wifiEnabled);
        this.wifiEnabled = wifiEnabled;
        synchronized(this) {
            // Bit 0x200 appears only in mask 0xa00, the visibility of iconSecond.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    @Override
    public void setPtzEnabled(androidx.databinding.ObservableBoolean PtzEnabled) {
        updateRegistration(10, PtzEnabled);
        this.ptzEnabled = PtzEnabled;
        synchronized(this) {
            // Bit 0x400 appears only in mask 0xc04, the visibility of labelSecond.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index a setter registered with, so each case casts the object back
        // to that setter's type; an index with no case returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAudioEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSecondSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeRecordEnabledState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeLightEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeRecordEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeFourthSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeThirdSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeFirstSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeWifiEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangePtzEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAudioEnabled(androidx.databinding.ObservableBoolean ObjAudioEnabled, int fieldId) {
        // Only fieldId 0, the id ObservableBoolean and LiveData changes report for the whole
        // value, marks the input dirty; returning true makes the base class request a rebind. The
        // other onChange methods follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondSelected(androidx.databinding.ObservableBoolean ObjSecondSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordEnabledState(androidx.databinding.ObservableBoolean ObjRecordEnabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLightEnabled(androidx.databinding.ObservableBoolean ObjLightEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordEnabled(androidx.databinding.ObservableBoolean ObjRecordEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthSelected(androidx.databinding.ObservableBoolean ObjFourthSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdSelected(androidx.databinding.ObservableBoolean ObjThirdSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData ObjViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstSelected(androidx.databinding.ObservableBoolean ObjFirstSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWifiEnabled(androidx.databinding.ObservableBoolean ObjWifiEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePtzEnabled(androidx.databinding.ObservableBoolean ObjPtzEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change reported during this pass
        // sets a fresh bit and leads to another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so a setter on another thread cannot swap an
        // observable halfway through the pass.
        ObservableBoolean audioEnabled = this.audioEnabled;
        ObservableBoolean secondSelected = this.secondSelected;
        ObservableBoolean recordEnabledState = this.recordEnabledState;
        ObservableBoolean lightEnabled = this.lightEnabled;
        ObservableBoolean recordEnabled = this.recordEnabled;
        ObservableBoolean fourthSelected = this.fourthSelected;
        ObservableBoolean thirdSelected = this.thirdSelected;
        LiveData viewModelData = this.viewModelData;
        ObservableBoolean firstSelected = this.firstSelected;
        ObservableBoolean wifiEnabled = this.wifiEnabled;
        ObservableBoolean ptzEnabled = this.ptzEnabled;
        // Stays false unless the last alpha step sets it, so the items default to the dimmed
        // alpha.
        boolean itemsOpaque = false;
        boolean notSecondSelected;
        // 0x8d3 joins the inputs of the item alpha: audio, second, recordEnabled, third,
        // viewModelData and full rebind; a null secondSelected reads as false.
        if ((dirtyFlags & 0x8d3L) != 0) {
            boolean secondSelectedValue;
            if (secondSelected != null) {
                secondSelectedValue = secondSelected.get();
            } else {
                secondSelectedValue = false;
            }
            notSecondSelected = !secondSelectedValue;
            // Bits from 0x1000 upward live only in this local copy and record which branch a value
            // took (here 0x20000 for not selected, 0x10000 for selected), so later steps read
            // other observables only on the branch that needs them.
            if ((dirtyFlags & 0x813L) != 0) {
                if (!secondSelectedValue) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // 0x80000000 marks secondSelected false for the wider 0x8d3 mask and later gates the
            // read of thirdSelected.
            if ((dirtyFlags & 0x8d3L) != 0) {
                if (!secondSelectedValue) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        } else {
            notSecondSelected = false;
        }
        // 0x828 joins lightEnabled, fourthSelected and full rebind; 0x8000 records light on and is
        // the only case in which fourthSelected is read.
        long lightFlags = dirtyFlags & 0x828L;
        boolean lightEnabledValue;
        if (lightFlags != 0) {
            if (lightEnabled != null) {
                lightEnabledValue = lightEnabled.get();
            } else {
                lightEnabledValue = false;
            }
            if (lightFlags != 0) {
                if (lightEnabledValue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            lightEnabledValue = false;
        }
        // Each of these inputs drives one view alone, so it is read directly when its own bit
        // (0x100 or 0x200) or full rebind is set, and is false when clean or null.
        boolean firstSelectedValue = (dirtyFlags & 0x900L) != 0 && firstSelected != null ? firstSelected.get() : false;
        boolean wifiEnabledValue = (dirtyFlags & 0xa00L) != 0 && wifiEnabled != null ? wifiEnabled.get() : false;
        // 0xc04 joins ptzEnabled, recordEnabledState and full rebind; 0x100000000 records PTZ off,
        // the only case in which recordEnabledState is read.
        long ptzFlags = dirtyFlags & 0xc04L;
        boolean ptzEnabledValue;
        if (ptzFlags != 0) {
            if (ptzEnabled != null) {
                ptzEnabledValue = ptzEnabled.get();
            } else {
                ptzEnabledValue = false;
            }
            if (ptzFlags != 0) {
                if (ptzEnabledValue) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            ptzEnabledValue = false;
        }
        // second label is visible when PTZ is enabled, otherwise it follows recordEnabledState
        boolean labelSecondVisible = (dirtyFlags & 0x100000000L) != 0 && recordEnabledState != null ? recordEnabledState.get() : false;
        // recordEnabled is read here only on the 0x20000 branch, secondSelected false with one of
        // 0x813's inputs dirty; otherwise it stays false until the 0x800000 read below.
        boolean recordEnabledValue;
        if ((dirtyFlags & 0x20000L) != 0 && recordEnabled != null) {
            recordEnabledValue = recordEnabled.get();
        } else {
            recordEnabledValue = false;
        }
        // fourthSelected is read only on the light-on branch 0x8000.
        boolean labelFirstVisible = (dirtyFlags & 0x8000L) != 0 && fourthSelected != null ? fourthSelected.get() : false;
        boolean notThirdSelected;
        // thirdSelected is read only when secondSelected is false; otherwise notThirdSelected is
        // false, as the next steps force anyway.
        if ((dirtyFlags & 0x80000000L) != 0) {
            notThirdSelected = !(thirdSelected != null ? thirdSelected.get() : false);
        } else {
            notThirdSelected = false;
        }
        // This leaves labelFirstVisible = light && fourth: light and fourth both true show
        // labelFirst, light false hides it whatever fourth holds.
        if ((dirtyFlags & 0x828L) == 0 || !lightEnabledValue) {
            labelFirstVisible = false;
        }
        // recordWhileNotSecond = !second && recordEnabled; its true branch 0x80000 is the only one
        // that reads audioEnabled next.
        long labelFirstFlags = dirtyFlags & 0x813L;
        boolean recordWhileNotSecond;
        if (labelFirstFlags != 0) {
            if (notSecondSelected) {
                recordWhileNotSecond = recordEnabledValue;
            } else {
                recordWhileNotSecond = false;
            }
            if (labelFirstFlags != 0) {
                if (recordWhileNotSecond) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            recordWhileNotSecond = false;
        }
        // After this step notThirdSelected means neither second nor third is selected, and
        // 0x800000 marks that case for the recordEnabled read below.
        long itemFlags = dirtyFlags & 0x8d3L;
        if (itemFlags != 0) {
            if (!notSecondSelected) {
                notThirdSelected = false;
            }
            if (itemFlags != 0) {
                if (notThirdSelected) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            notThirdSelected = false;
        }
        // With PTZ on, recordEnabledState is never read and the label shows; outside mask 0xc04
        // the value is false but unused, since labelSecond's visibility is written only under that
        // mask.
        if ((dirtyFlags & 0xc04L) != 0) {
            if (ptzEnabledValue) {
                labelSecondVisible = true;
            }
        } else {
            labelSecondVisible = false;
        }
        boolean audioEnabledValue;
        boolean notAudioEnabled;
        // audioEnabled is read only when second is not selected and recording is enabled, the one
        // case in which it can change labelFirst's result.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (audioEnabled != null) {
                audioEnabledValue = audioEnabled.get();
            } else {
                audioEnabledValue = false;
            }
            notAudioEnabled = !audioEnabledValue;
        } else {
            audioEnabledValue = false;
            notAudioEnabled = false;
        }
        // When only third or viewModelData changed, the 0x20000 read above did not run, so
        // recordEnabled is read here for the neither-selected case; e.g. third flipping from true
        // to false gets its recording flag from this read.
        if ((dirtyFlags & 0x800000L) != 0 && recordEnabled != null) {
            recordEnabledValue = recordEnabled.get();
        }
        // labelFirstEnabled = !second && recordEnabled && !audio, drawn at alpha 1.0 when true and
        // 0.4 when false; e.g. second false, recording true, audio true gives disabled at 0.4. The
        // 0.0 branch never reaches the view, which is written only under the same 0x813 mask.
        long labelFirstStateFlags = dirtyFlags & 0x813L;
        float dimmedAlpha = 0.4F;
        float labelFirstAlpha;
        boolean labelFirstEnabled;
        if (labelFirstStateFlags != 0) {
            if (recordWhileNotSecond) {
                labelFirstEnabled = notAudioEnabled;
            } else {
                labelFirstEnabled = false;
            }
            if (labelFirstStateFlags != 0) {
                dirtyFlags |= labelFirstEnabled ? 0x2000L : 0x1000L;
            }
            labelFirstAlpha = labelFirstEnabled ? 1.0F : 0.4F;
        } else {
            labelFirstAlpha = 0.0F;
            labelFirstEnabled = false;
        }
        // from here on recordEnabledValue means: neither second nor third selected and recording enabled
        if ((dirtyFlags & 0x8d3L) != 0) {
            if (!notThirdSelected) {
                recordEnabledValue = false;
            }
            // 0x200000 lets audioEnabled be read for itemsEnabled and 0x20000000 lets the LiveData
            // value be read, each only when recordEnabledValue is true.
            if ((dirtyFlags & 0x853L) != 0) {
                if (recordEnabledValue) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x8d3L) != 0) {
                if (recordEnabledValue) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        } else {
            recordEnabledValue = false;
        }
        // The earlier audio read served only labelFirst, so audio is read again here; a null
        // observable keeps audioEnabledValue false.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (audioEnabled != null) {
                audioEnabledValue = audioEnabled.get();
            }
            notAudioEnabled = !audioEnabledValue;
        }
        boolean notViewModelData;
        // ViewDataBinding.safeUnbox turns a null Boolean into false, so a null LiveData or an
        // unset value leaves notViewModelData true.
        if ((dirtyFlags & 0x20000000L) != 0) {
            notViewModelData = !ViewDataBinding.safeUnbox(viewModelData != null ? (Boolean) viewModelData.getValue() : null);
        } else {
            notViewModelData = false;
        }
        // itemsEnabled = !second && !third && recordEnabled && !audio, with labelSecondAlpha 1.0
        // or 0.4 to match.
        long itemStateFlags = dirtyFlags & 0x853L;
        boolean itemsEnabled;
        float labelSecondAlpha;
        if (itemStateFlags != 0) {
            if (recordEnabledValue) {
                itemsEnabled = notAudioEnabled;
            } else {
                itemsEnabled = false;
            }
            if (itemStateFlags != 0) {
                dirtyFlags |= itemsEnabled ? 0x800000000L : 0x400000000L;
            }
            labelSecondAlpha = itemsEnabled ? 1.0F : 0.4F;
        } else {
            labelSecondAlpha = 0.0F;
            itemsEnabled = false;
        }
        // notViewModelData now means recordEnabledValue && !viewModelData; when recording is off
        // the LiveData value no longer matters.
        long viewModelFlags = dirtyFlags & 0x8d3L;
        if (viewModelFlags != 0) {
            if (!recordEnabledValue) {
                notViewModelData = false;
            }
            if (viewModelFlags != 0) {
                dirtyFlags |= notViewModelData ? 0x8000000L : 0x4000000L;
            }
        } else {
            notViewModelData = false;
        }
        // audioEnabled is read once more on this branch; if it is null the value from the reads
        // above is used, which is then false.
        if ((dirtyFlags & 0x8000000L) != 0) {
            notAudioEnabled = !(audioEnabled != null ? audioEnabled.get() : audioEnabledValue);
        }
        // itemsAlpha is 1.0 only when itemsEnabled holds and the LiveData value is not true; e.g.
        // second false, third false, recording true, audio false and LiveData true leave the items
        // enabled but drawn at 0.4.
        long itemAlphaFlags = dirtyFlags & 0x8d3L;
        float itemsAlpha;
        if (itemAlphaFlags != 0) {
            if (notViewModelData) {
                itemsOpaque = notAudioEnabled;
            }
            if (itemAlphaFlags != 0) {
                dirtyFlags |= itemsOpaque ? 0x2000000L : 0x1000000L;
            }
            itemsAlpha = itemsOpaque ? 1.0F : dimmedAlpha;
        } else {
            itemsAlpha = 0.0F;
        }
        // View.setAlpha is available only from API level 11, hence the SDK check; the write uses
        // the same 0x8d3 mask that computed itemsAlpha.
        if ((dirtyFlags & 0x8d3L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.iconFirst.setAlpha(itemsAlpha);
            this.iconSecond.setAlpha(itemsAlpha);
            this.labelThird.setAlpha(itemsAlpha);
        }
        // labelSecond shares the enabled state of iconFirst, iconSecond and labelThird but takes
        // its alpha from labelSecondAlpha, which ignores viewModelData.
        if ((dirtyFlags & 0x853L) != 0) {
            this.iconFirst.setEnabled(itemsEnabled);
            this.iconSecond.setEnabled(itemsEnabled);
            this.labelThird.setEnabled(itemsEnabled);
            this.labelSecond.setEnabled(itemsEnabled);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.labelSecond.setAlpha(labelSecondAlpha);
            }
        }
        // wifiEnabled alone decides iconSecond's visibility and firstSelected alone that of
        // menuContainer, each passed as a boolean to BindingAdapters.setVisible.
        if ((dirtyFlags & 0xa00L) != 0) {
            BindingAdapters.setVisible(this.iconSecond, wifiEnabledValue);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            BindingAdapters.setVisible(this.menuContainer, firstSelectedValue);
        }
        if ((dirtyFlags & 0x813L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.labelFirst.setAlpha(labelFirstAlpha);
            }
            this.labelFirst.setEnabled(labelFirstEnabled);
        }
        // labelFirst's visibility uses mask 0x828, separate from the 0x813 mask of its alpha and
        // enabled state, so light or fourth changes leave those untouched.
        if ((dirtyFlags & 0x828L) != 0) {
            BindingAdapters.setVisible(this.labelFirst, labelFirstVisible);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            BindingAdapters.setVisible(this.labelSecond, labelSecondVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): audioEnabled
        flag 1 (0x2L): secondSelected
        flag 2 (0x4L): recordEnabledState
        flag 3 (0x8L): lightEnabled
        flag 4 (0x10L): recordEnabled
        flag 5 (0x20L): fourthSelected
        flag 6 (0x40L): thirdSelected
        flag 7 (0x80L): viewModelData
        flag 8 (0x100L): firstSelected
        flag 9 (0x200L): wifiEnabled
        flag 10 (0x400L): ptzEnabled
        flag 11 (0x800L): invalidateAll
    flag mapping end*/
}
