/*
 * Binds the schedule clean-settings layout to five variables (a click listener, water yield level,
 * clean number, clean enabled flag and suction level) and to two included radio-list item
 * bindings. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits, and its mask tests recompute only the view
 * properties whose inputs changed. The computed values choose which panels and rows are visible,
 * the title and subtitle text and colours, and which views get the click listener. At the end of
 * each pass the included bindings, and the view stub's binding once it is inflated, run their own
 * pending work.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;
import com.jaltatia.kasa_android.R;

public class LayoutRobotScheduleCleanSettingsBindingImpl extends LayoutRobotScheduleCleanSettingsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Starts as all ones, so the first pass treats every input as changed. Every read and write of
     * the field happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 2 of the 20-slot bindings array (the LinearLayout kept as mboundView2) hosts two
        // includes of item_radio_list_with_explain, which mapBindings places in slots 12 and 13.
        sIncludes = new IncludedLayouts(20);
        sIncludes.setIncludes(2, new String[]{"item_radio_list_with_explain", "item_radio_list_with_explain"}, new int[]{12, 13}, new int[]{R.layout.item_radio_list_with_explain, R.layout.item_radio_list_with_explain});
        // Views that are reached only by id and have no bound expressions go into slots 14 to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 14);
        sViewsWithIds.put(R.id.tv_map_name, 15);
        sViewsWithIds.put(R.id.iv_map_narrow, 16);
        sViewsWithIds.put(R.id.tv_preset_cleaning, 17);
        sViewsWithIds.put(R.id.rv_custom_clean_config, 18);
        sViewsWithIds.put(R.id.view_stub_empty, 19);
    }

    public LayoutRobotScheduleCleanSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 20-entry array guided by sIncludes and
        // sViewsWithIds; the private constructor then unpacks that array into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LayoutRobotScheduleCleanSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, which are the two included radio item
        // bindings that onFieldChange handles. The ViewStub in slot 19 is wrapped in a
        // ViewStubProxy so that its binding can be created when it is inflated.
        super(bindingComponent, root, 2, (View) bindings[14], (FrameLayout) bindings[6], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[16], (LinearLayout) bindings[1], (ConstraintLayout) bindings[10], (ItemRadioListWithExplainBinding) bindings[13], (LinearLayout) bindings[5], (ItemRadioListWithExplainBinding) bindings[12], (RecyclerView) bindings[18], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (TextView) bindings[8], (TextView) bindings[9], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[17], (RobotMapCleanConfigView) bindings[11], new ViewStubProxy((ViewStub) bindings[19]));
        // Clearing the tags that mapBindings used to find each view leaves no binding markers on
        // the views. setContainedBinding ties each included binding to this parent, so a rebind
        // the child requests is routed through this binding.
        this.frameContainer.setTag(null);
        this.leftIcon.setTag(null);
        this.panelLayout.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.firstRadioItem);
        this.secondaryPanel.setTag(null);
        setContainedBinding(this.secondRadioItem);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.firstValueText.setTag(null);
        this.secondValueText.setTag(null);
        this.cleanConfigView.setTag(null);
        this.viewStub.setContainingBinding(this);
        // setRootTag stores this binding on the root view so it can be looked up from the view.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-rebind bit. Assigning it instead of OR-ing loses no work, because
            // every mask tested in executeBindings includes 0x80.
            this.mDirtyFlags = 128;
        }
        // The included bindings are invalidated as well, because executeBindings runs their
        // pending bindings at its end.
        this.secondRadioItem.invalidateAll();
        this.firstRadioItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either included radio item binding has unbound changes, even
        // if this binding's own flags are clear.
        if (this.secondRadioItem.hasPendingBindings() || this.firstRadioItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so that the included radio item bindings observe with the same lifecycle owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.secondRadioItem.setLifecycleOwner(lifecycleOwner);
        this.firstRadioItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 and 1 are the two included radio item bindings; any other id reports no
        // change.
        if (localFieldId == 0) {
            return onChangeRadioListA((ItemRadioListWithExplainBinding) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeRadioListB((ItemRadioListWithExplainBinding) object, fieldId);
    }

    private boolean onChangeRadioListA(ItemRadioListWithExplainBinding radioListA, int fieldId) {
        // Only a fieldId of 0 marks this include as changed, by setting bit 0x1. Any other field
        // id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRadioListB(ItemRadioListWithExplainBinding radioListB, int fieldId) {
        // Same rule as onChangeRadioListA, but the bit set is 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener2) {
        // Every setter uses the same order. It stores the value, sets its dirty bit under the
        // lock, notifies observers with the id that setVariable dispatches on (151 here), then
        // requests a rebind so that executeBindings sees the bit.
        this.clickListener = clickListener2;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setWaterYieldLevel(@Nullable Integer waterYieldLevel2) {
        // Bit 0x8 feeds the visibility of the frame container and the secondary panel.
        this.waterYieldLevel = waterYieldLevel2;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public void setCleanNumber(@Nullable Integer cleanNumber2) {
        // Bit 0x10 feeds the title and subtitle colours, the row and root layout visibility, and
        // the clean config view.
        this.cleanNumber = cleanNumber2;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }

    @Override
    public void setCleanEnabled(@Nullable Boolean cleanEnabled2) {
        // Bit 0x20 feeds the visibility of panelLayout and the clean config view.
        this.cleanEnabled = cleanEnabled2;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public void setSuctionLevel(@Nullable Integer suctionLevel2) {
        // Bit 0x40 feeds the title and subtitle text and most of the visibility rules.
        this.suctionLevel = suctionLevel2;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps each variable id to its typed setter. A value of the wrong type throws
        // ClassCastException, and an id not listed returns false so the caller knows the variable
        // was not accepted.
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (137 == variableId) {
            setWaterYieldLevel((Integer) variable);
        } else if (203 == variableId) {
            setCleanNumber((Integer) variable);
        } else if (202 == variableId) {
            setCleanEnabled((Boolean) variable);
        } else if (20 != variableId) {
            return false;
        } else {
            setSuctionLevel((Integer) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and causes another pass, rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Dirty bits: 0x4 click listener, 0x8 water yield level, 0x10 clean number,
        // 0x20 clean enabled, 0x40 suction level, 0x80 full rebind; higher bits track derived values.
        View.OnClickListener clickListener = this.clickListener;
        // The fields are copied to locals once, so every rule in this pass sees the same values.
        Integer waterYieldLevel = this.waterYieldLevel;
        Integer cleanNumber = this.cleanNumber;
        Boolean cleanEnabled = this.cleanEnabled;
        Integer suctionLevel = this.suctionLevel;
        // 0xd8 combines the full-rebind, suction, clean number and water yield bits, which are the
        // inputs to the frame container's visibility.
        long waterYieldDirty = 0xd8L & dirtyFlags;
        int waterYieldZero;
        int waterYieldBelowTwo;
        if (waterYieldDirty != 0L) {
            // safeUnbox turns a null Integer into 0, so an unset water yield level counts as 0 and
            // later hides the frame container.
            int waterYieldValue = ViewDataBinding.safeUnbox(waterYieldLevel);
            if (waterYieldValue == 0) {
                waterYieldZero = 1;
            } else {
                waterYieldZero = 0;
            }
            if (waterYieldDirty != 0L) {
                if (waterYieldZero != 0) {
                    dirtyFlags |= 0x20000L;
                } else {
                    // A set 0x10000 (non-zero water yield) lets the later suction-one test run,
                    // and that test feeds the frame container rule.
                    dirtyFlags |= 0x10000L;
                }
            }
            long secondaryPanelDirty = dirtyFlags & 0xc8L;
            if (secondaryPanelDirty != 0L) {
                // Levels below 2 force the secondary panel to GONE later on. For example, a level
                // of 1 sets waterYieldBelowTwo, while a level of 2 or more sets 0x4000000 so that
                // the suction level decides.
                if (waterYieldValue < 2) {
                    waterYieldBelowTwo = 1;
                } else {
                    waterYieldBelowTwo = 0;
                }
                if (secondaryPanelDirty != 0L) {
                    if (waterYieldBelowTwo != 0) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                waterYieldBelowTwo = 0;
            }
        } else {
            waterYieldBelowTwo = 0;
            waterYieldZero = 0;
        }
        long cleanNumberDirty = dirtyFlags & 0x90L;
        int cleanNumberOne;
        int cleanNumberZero;
        int subtitleTintColor;
        int subtitleTextColor;
        int titleTextColor;
        int titleTintColor;
        if (cleanNumberDirty != 0L) {
            // A null cleanNumber unboxes to 0, so it is styled the same as an explicit 0.
            int cleanNumberValue = ViewDataBinding.safeUnbox(cleanNumber);
            if (cleanNumberValue == 1) {
                cleanNumberOne = 1;
            } else {
                cleanNumberOne = 0;
            }
            if (cleanNumberValue == 0) {
                cleanNumberZero = 1;
            } else {
                cleanNumberZero = 0;
            }
            if (cleanNumberDirty != 0L) {
                if (cleanNumberOne != 0) {
                    dirtyFlags |= 0x8000008000L;
                } else {
                    dirtyFlags |= 0x4000004000L;
                }
            }
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                if (cleanNumberOne != 0) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x800000L) != 0L) {
                if (cleanNumberOne != 0) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0x90L) != 0L) {
                dirtyFlags |= cleanNumberZero != 0 ? 10737418240L : 5368709120L;
            }
            AppCompatTextView subtitleTintView = this.subtitleText;
            // With cleanNumber 0 the title gets a blue tint and white text, and the subtitle gets
            // a white tint and light black text. With 1 the two styles swap. Any other value gives
            // both views a white tint and light black text.
            subtitleTintColor = cleanNumberOne != 0 ? ViewDataBinding.getColorFromResource(subtitleTintView, R.color.common_iot_main_blue)
                    : ViewDataBinding.getColorFromResource(subtitleTintView, R.color.common_white);
            AppCompatTextView subtitleColorView = this.subtitleText;
            subtitleTextColor = cleanNumberOne != 0 ? ViewDataBinding.getColorFromResource(subtitleColorView, R.color.common_white)
                    : ViewDataBinding.getColorFromResource(subtitleColorView, R.color.common_iot_light_black);
            AppCompatTextView titleColorView = this.titleText;
            titleTextColor = cleanNumberZero != 0 ? ViewDataBinding.getColorFromResource(titleColorView, R.color.common_white)
                    : ViewDataBinding.getColorFromResource(titleColorView, R.color.common_iot_light_black);
            titleTintColor = cleanNumberZero != 0 ? ViewDataBinding.getColorFromResource(this.titleText, R.color.common_iot_main_blue)
                    : ViewDataBinding.getColorFromResource(this.titleText, R.color.common_white);
        } else {
            titleTintColor = 0;
            cleanNumberZero = 0;
            subtitleTintColor = 0;
            subtitleTextColor = 0;
            titleTextColor = 0;
            cleanNumberOne = 0;
        }
        int gone = 8;
        boolean cleanDisabled;
        int panelVisibility;
        if ((dirtyFlags & 0xb0L) != 0L) {
            // A null cleanEnabled unboxes to false, which hides panelLayout.
            boolean enabled = ViewDataBinding.safeUnbox(cleanEnabled);
            if ((dirtyFlags & 0xa0L) != 0L) {
                dirtyFlags |= enabled ? 2199023255552L : 1099511627776L;
            }
            cleanDisabled = !enabled;
            if ((dirtyFlags & 0xb0L) != 0L) {
                if (!enabled) {
                    // 0x1000000000 is set only when cleaning is enabled; the clean config view
                    // block below tests it.
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            // panelLayout is GONE when cleaning is disabled and VISIBLE otherwise.
            panelVisibility = (dirtyFlags & 0xa0L) != 0L && !enabled ? 8 : 0;
        } else {
            panelVisibility = 0;
            cleanDisabled = false;
        }
        String subtitleString = null;
        String titleString = null;
        int suctionOne;
        int suctionZero;
        if ((dirtyFlags & 0xd0L) != 0L) {
            int suctionValue = ViewDataBinding.safeUnbox(suctionLevel);
            if (suctionValue == 1) {
                suctionOne = 1;
            } else {
                suctionOne = 0;
            }
            if (suctionValue == 0) {
                suctionZero = 1;
            } else {
                suctionZero = 0;
            }
            if ((dirtyFlags & 0x4000000L) != 0L) {
                dirtyFlags |= suctionOne != 0 ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                if (suctionOne != 0) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x10000L) != 0L) {
                if (suctionOne != 0) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0xc0L) != 0L) {
                dirtyFlags |= suctionZero != 0 ? 34359738880L : 17179869440L;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                // 0x80000 is set when the suction level is 0, which lets the clean config view
                // block recompute cleanNumberOne even when cleanNumber itself did not change.
                dirtyFlags |= suctionZero != 0 ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0xc0L) != 0L) {
                if (suctionZero != 0) {
                    // Suction level 0 gives the advanced-cleaning subtitle and the
                    // standard-cleaning title. Any other level, null included, gives the
                    // custom-cleaning subtitle and the fast-cleaning title.
                    subtitleString = this.subtitleText.getResources().getString(R.string.robot_advanced_cleaning);
                } else {
                    subtitleString = this.subtitleText.getResources().getString(R.string.robot_custom_cleaning);
                }
                titleString = this.titleText.getResources()
                        .getString(suctionZero != 0 ? R.string.robot_standard_cleaning : R.string.robot_fast_cleaning);
            }
        } else {
            subtitleString = null;
            suctionZero = 0;
            suctionOne = 0;
            titleString = null;
        }
        int configViewVisibility;
        // The clean config view becomes GONE only when cleaning is enabled and cleanNumber is 1.
        // For example, enabled with cleanNumber 2 keeps it VISIBLE. The cleanDisabled check
        // further down resets it to VISIBLE whenever cleaning is disabled.
        if ((dirtyFlags & 0x1000080000L) != 0L) {
            if (ViewDataBinding.safeUnbox(cleanNumber) == 1) {
                cleanNumberOne = 1;
            } else {
                cleanNumberOne = 0;
            }
            if ((dirtyFlags & 0x90L) != 0L) {
                if (cleanNumberOne != 0) {
                    dirtyFlags |= 0x8000008000L;
                } else {
                    dirtyFlags |= 0x4000004000L;
                }
            }
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                if (cleanNumberOne != 0) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x800000L) != 0L) {
                if (cleanNumberOne != 0) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0x1000000000L) != 0L && cleanNumberOne != 0) {
                configViewVisibility = 8;
            } else {
                configViewVisibility = 0;
            }
        } else {
            configViewVisibility = 0;
        }
        int secondaryPanelVisibility;
        // The secondary panel starts as GONE when water yield is at least 2 and suction level is
        // not 1. The water-yield check further down hides it for levels below 2, so it ends
        // VISIBLE only for water yield of 2 or more with suction level 1.
        if ((dirtyFlags & 0x4010000L) != 0L) {
            if (ViewDataBinding.safeUnbox(suctionLevel) == 1) {
                suctionOne = 1;
            } else {
                suctionOne = 0;
            }
            if ((dirtyFlags & 0x4000000L) != 0L) {
                dirtyFlags |= suctionOne != 0 ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                if (suctionOne != 0) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x10000L) != 0L) {
                if (suctionOne != 0) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x4000000L) != 0L && suctionOne == 0) {
                secondaryPanelVisibility = 8;
            } else {
                secondaryPanelVisibility = 0;
            }
        } else {
            secondaryPanelVisibility = 0;
        }
        // The value rows (leftIcon and both value texts) are VISIBLE only when suction level is 0
        // and cleanNumber is 1. Clearing cleanNumberOne whenever suction is non-zero folds both
        // conditions into one flag.
        long rowDirty = dirtyFlags & 0xd0L;
        int rowVisibility;
        if (rowDirty != 0L) {
            if (suctionZero == 0) {
                cleanNumberOne = 0;
            }
            if (rowDirty != 0L) {
                dirtyFlags |= cleanNumberOne != 0 ? 536870912L : 268435456L;
            }
            if (cleanNumberOne == 0) {
                rowVisibility = 8;
            } else {
                rowVisibility = 0;
            }
        } else {
            rowVisibility = 0;
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            if (waterYieldBelowTwo != 0) {
                secondaryPanelVisibility = 8;
            }
        } else {
            secondaryPanelVisibility = 0;
        }
        // Puts the clean config view back to VISIBLE when cleaning is disabled or when its inputs
        // were not part of this pass.
        if ((dirtyFlags & 0xb0L) == 0L || cleanDisabled) {
            configViewVisibility = 0;
        }
        int rootVisibility;
        // Root layout: with suction level 1 (bit 0x800000) it is GONE unless cleanNumber is 1, and
        // the suction check after this block hides it for any other suction level. So suction 1
        // with cleanNumber 1 shows it, and suction 1 with cleanNumber 0 hides it. The 0x2000000
        // branch refreshes cleanNumberZero for the frame container rule.
        if ((dirtyFlags & 0x2800000L) != 0L) {
            int cleanNumberValue = ViewDataBinding.safeUnbox(cleanNumber);
            int cleanNumberZeroFlag;
            if ((dirtyFlags & 0x800000L) != 0L) {
                cleanNumberZeroFlag = 1;
                int cleanNumberOneFlag;
                if (cleanNumberValue == 1) {
                    cleanNumberOneFlag = 1;
                } else {
                    cleanNumberOneFlag = 0;
                }
                if ((dirtyFlags & 0x90L) != 0L) {
                    if (cleanNumberOneFlag != 0) {
                        dirtyFlags |= 0x8000008000L;
                    } else {
                        dirtyFlags |= 0x4000004000L;
                    }
                }
                if ((dirtyFlags & 0x1000000000L) != 0L) {
                    if (cleanNumberOneFlag != 0) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x800000L) != 0L) {
                    dirtyFlags = cleanNumberOneFlag != 0 ? dirtyFlags | 0x80000000000L : dirtyFlags | 0x40000000000L;
                }
                if (cleanNumberOneFlag == 0) {
                    rootVisibility = 8;
                } else {
                    rootVisibility = 0;
                }
            } else {
                cleanNumberZeroFlag = 1;
                rootVisibility = 0;
            }
            if ((dirtyFlags & 0x2000000L) != 0L) {
                if (cleanNumberValue != 0) {
                    cleanNumberZeroFlag = 0;
                }
                if ((dirtyFlags & 0x90L) != 0L) {
                    dirtyFlags |= cleanNumberZeroFlag != 0 ? 10737418240L : 5368709120L;
                }
                cleanNumberZero = cleanNumberZeroFlag;
            }
        } else {
            rootVisibility = 0;
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            if (suctionOne == 0) {
                rootVisibility = 8;
            }
        } else {
            rootVisibility = 0;
        }
        // frameSuctionVisibility is VISIBLE only when suctionOne and cleanNumberZero both hold,
        // and the next step hides the frame whenever water yield is 0. With every input evaluated,
        // water yield 1, suction 1 and cleanNumber 0 show the frame; cleanNumber 1 hides it.
        long frameDirty = dirtyFlags & 0x10000L;
        int frameSuctionVisibility;
        if (frameDirty != 0L) {
            if (suctionOne == 0) {
                cleanNumberZero = 0;
            }
            if (frameDirty != 0L) {
                dirtyFlags |= cleanNumberZero != 0 ? 2048L : 1024L;
            }
            if (cleanNumberZero == 0) {
                frameSuctionVisibility = 8;
            } else {
                frameSuctionVisibility = 0;
            }
        } else {
            frameSuctionVisibility = 0;
        }
        long frameVisibilityDirty = dirtyFlags & 0xd8L;
        int frameVisibility = frameVisibilityDirty != 0L ? waterYieldZero == 0 ? frameSuctionVisibility : gone : 0;
        // Each view update is guarded by its mask, so only views whose inputs changed in this pass
        // are touched.
        if (frameVisibilityDirty != 0L) {
            this.frameContainer.setVisibility(frameVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            this.leftIcon.setVisibility(rowVisibility);
            this.rootLayout.setVisibility(rootVisibility);
            this.firstValueText.setVisibility(rowVisibility);
            this.secondValueText.setVisibility(rowVisibility);
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            this.panelLayout.setVisibility(panelVisibility);
        }
        // 0x84 is the click-listener bit plus full rebind. One listener receives the clicks of
        // both radio items, the secondary panel, and the title and subtitle texts.
        if ((dirtyFlags & 0x84L) != 0L) {
            this.firstRadioItem.setClickListener(clickListener);
            this.secondaryPanel.setOnClickListener(clickListener);
            this.secondRadioItem.setClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
            this.subtitleText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            this.secondaryPanel.setVisibility(secondaryPanelVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            // Background tint lists are applied only on API 21 and above, while the text colours
            // are set on every version.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.titleText.setBackgroundTintList(Converters.convertColorToColorStateList(titleTintColor));
                this.subtitleText.setBackgroundTintList(Converters.convertColorToColorStateList(subtitleTintColor));
            }
            this.titleText.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleString);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleString);
        }
        if ((dirtyFlags & 0xb0L) != 0L) {
            this.cleanConfigView.setVisibility(configViewVisibility);
        }
        // The included bindings, and the stub's binding once the stub is inflated, run their own
        // pending bindings after this layout's values are applied.
        ViewDataBinding.executeBindingsOn(this.secondRadioItem);
        ViewDataBinding.executeBindingsOn(this.firstRadioItem);
        if (this.viewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.viewStub.getBinding());
        }
    }
}
