/*
 * Binds a MutableLiveData map of per-app link results to the two status labels of the app
 * selection layout. The public constructor collects the layout's views into a ten-slot array, and
 * the private one hands them to the base class and then calls invalidateAll to schedule the first
 * pass. setLinkInfo and LiveData change callbacks raise bit 0x1 of mDirtyFlags under the instance
 * lock. executeBindings takes and clears the flags, looks up the KASA and TAPO entries and sets
 * each label from its link status.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.view.melnolin.MelnoLinAppType;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.libwss.bean.LinkingInfoResult;

import java.util.Map;

public class ActivityMelnoLinAppSelectBindingImpl extends ActivityMelnoLinAppSelectBinding {

  /**
   * No included layouts are used, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slots 0 to 2 (root, tapoStatus,
    // kasaStatus) are absent here and are found through their tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_apps, 3);
    sViewsWithIds.put(R.id.layout_tapo, 4);
    sViewsWithIds.put(R.id.iv_tapo, 5);
    sViewsWithIds.put(R.id.tv_tapo_title, 6);
    sViewsWithIds.put(R.id.layout_kasa, 7);
    sViewsWithIds.put(R.id.iv_kasa, 8);
    sViewsWithIds.put(R.id.tv_kasa_title, 9);
  }

  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, so bindings count as pending until the first executeBindings clears
   * them.
   */
  private long mDirtyFlags = -1L;

  public ActivityMelnoLinAppSelectBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 10 is the size of the bindings array, one slot for each index 0 to 9 read in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityMelnoLinAppSelectBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 1 is the number of observed local fields: field 0 is the link-info LiveData. The argument
    // order must match the base constructor, so bindings[2] becomes kasaStatus and bindings[1]
    // becomes tapoStatus.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (androidx.constraintlayout.widget.Group) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The views found by tag have their tags cleared once they are mapped.
    this.mboundView0.setTag(null);
    this.kasaStatus.setTag(null);
    this.tapoStatus.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with the invalidateAll bit alone; executeBindings tests mask 0x3, so
        // this is enough to force both labels to refresh.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 5 is the only variable id this binding accepts; any other id returns false, and a value that
    // is not a MutableLiveData throws ClassCastException.
    if (5 == variableId) {
      setLinkInfo((MutableLiveData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLinkInfo(MutableLiveData LinkInfo) {
    // Registering under local field 0 routes later value changes of this LiveData to onFieldChange
    // with localFieldId 0.
    updateLiveDataRegistration(0, LinkInfo);
    this.mLinkInfo = LinkInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLinkInfoChanged((MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onLinkInfoChanged(MutableLiveData MutableLiveData, int fieldId) {
    // Only fieldId 0 marks the link info dirty and returns true; any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags under the lock means a setter that runs during this pass
      // marks work for the next pass instead of being wiped out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData linkInfo = mLinkInfo;
    boolean kasaLinkInfoLinkStatus = false;
    java.util.Map linkInfoValue = null;
    boolean tapoLinkInfoLinkStatus = false;
    com.jaltatia.libtpnetwork.libwss.bean.LinkingInfoResult kasaLinkInfo = null;
    com.jaltatia.libtpnetwork.libwss.bean.LinkingInfoResult tapoLinkInfo = null;
    String kasaStatusText = null;
    String tapoStatusText = null;

    // True when the LiveData was replaced or changed (0x1) or invalidateAll ran (0x2).
    if ((dirtyFlags & 0x3L) != 0) {

        if (linkInfo != null) {
            // read linkInfo.getValue()
            linkInfoValue = (Map) linkInfo.getValue();
        }

        // A null LiveData, a null map, a missing key or a null entry leaves the matching link
        // status at false, which selects the unlinked string.
        if (linkInfoValue != null) {
            // read linkInfo.getValue().get(MelnoLinAppType.KASA)
            kasaLinkInfo = (LinkingInfoResult) linkInfoValue.get(MelnoLinAppType.KASA);
            // read linkInfo.getValue().get(MelnoLinAppType.TAPO)
            tapoLinkInfo = (LinkingInfoResult) linkInfoValue.get(MelnoLinAppType.TAPO);
        }

        if (kasaLinkInfo != null) {
            // read linkInfo.getValue().get(MelnoLinAppType.KASA).getLinkStatus()
            kasaLinkInfoLinkStatus = kasaLinkInfo.getLinkStatus();
        }
        // Bits 0x10 and 0x20 only record which kasa branch was taken; nothing after this point
        // reads them.
        if ((dirtyFlags & 0x3L) != 0) {
            if(kasaLinkInfoLinkStatus) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if (tapoLinkInfo != null) {
            // read linkInfo.getValue().get(MelnoLinAppType.TAPO).getLinkStatus()
            tapoLinkInfoLinkStatus = tapoLinkInfo.getLinkStatus();
        }
        // Bits 0x4 and 0x8 record the tapo branch in the same way and are not read later either.
        if ((dirtyFlags & 0x3L) != 0) {
            if(tapoLinkInfoLinkStatus) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // Example: a map whose KASA entry reports true and which has no TAPO entry gives
        // kasaStatus the linked string and tapoStatus the unlinked one.
        kasaStatusText = kasaLinkInfoLinkStatus ? kasaStatus.getResources().getString(R.string.third_part_status_linked) : kasaStatus.getResources().getString(R.string.third_part_status_unlinked);
        tapoStatusText = tapoLinkInfoLinkStatus ? tapoStatus.getResources().getString(R.string.third_part_status_linked) : tapoStatus.getResources().getString(R.string.third_part_status_unlinked);
    }
    // Both labels are written together, so a change to either app's entry rewrites both texts.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.kasaStatus, kasaStatusText);
        TextViewBindingAdapter.setText(this.tapoStatus, tapoStatusText);
    }
  }
  /* flag mapping
      flag 0 (0x1L): linkInfo
      flag 1 (0x2L): invalidateAll
      flag 2 (0x4L): tapo link status false
      flag 3 (0x8L): tapo link status true
      flag 4 (0x10L): kasa link status false
      flag 5 (0x20L): kasa link status true
    flag mapping end*/
}
