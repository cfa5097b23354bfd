/*
 * Base binding for an advanced settings screen: it holds final references to the root layout,
 * toolbar, title, loading view, note text and eleven ItemSettingLayout rows, plus slots for a
 * click listener and five view models. Each view is handed in once through the constructor and
 * never reassigned. The listener and view models live in protected fields that this class only
 * declares, so filling them is left to concrete subclasses through the abstract setters. Rows are
 * reached by ordinal names, firstSettingItem through tenthSettingItem followed by lastSettingItem.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerraceControlViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.LensMaskViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.AdvancedSettingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.DiagnoseSettingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.LdcSettingViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class ActivityAdvancedSettingNewIpcBinding extends ViewDataBinding {

  /**
   * Protected slots for the bound listener and view models; this class never assigns them itself.
   */
  protected View.OnClickListener mClickListener;

  protected AdvancedSettingViewModel mAdvancedSettingViewModel;

  public final RelativeLayout rootLayout;

  protected CloudTerraceControlViewModel mCloudTerraceControlViewModel;

  protected LensMaskViewModel mLensMaskViewModel;

  protected LdcSettingViewModel mLdcSettingViewModel;

  protected DiagnoseSettingViewModel mDiagnoseSettingViewModel;

  public final TextView titleTextView;

  public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;

  public final ItemSettingLayout firstSettingItem;

  public final ItemSettingLayout secondSettingItem;

  public final ItemSettingLayout thirdSettingItem;

  public final ItemSettingLayout fourthSettingItem;

  public final ItemSettingLayout fifthSettingItem;

  public final ItemSettingLayout sixthSettingItem;

  public final ItemSettingLayout seventhSettingItem;

  public final ItemSettingLayout eighthSettingItem;

  public final ItemSettingLayout ninthSettingItem;

  public final ItemSettingLayout tenthSettingItem;

  public final TextView noteTextView;

  public final Toolbar toolbar;

  public final ItemSettingLayout lastSettingItem;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * binding can track; the views follow in the order a subclass must supply them, and each is
   * stored unchanged in the field of the same name.
   */
  protected ActivityAdvancedSettingNewIpcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rootLayout, TextView titleTextView,
      CameraLoadingView loadingView, ItemSettingLayout firstSettingItem,
      ItemSettingLayout secondSettingItem, ItemSettingLayout thirdSettingItem,
      ItemSettingLayout fourthSettingItem, ItemSettingLayout fifthSettingItem,
      ItemSettingLayout sixthSettingItem, ItemSettingLayout seventhSettingItem,
      ItemSettingLayout eighthSettingItem, ItemSettingLayout ninthSettingItem,
      ItemSettingLayout tenthSettingItem, TextView noteTextView, Toolbar toolbar,
      ItemSettingLayout lastSettingItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleTextView = titleTextView;
    this.loadingView = loadingView;
    this.firstSettingItem = firstSettingItem;
    this.secondSettingItem = secondSettingItem;
    this.thirdSettingItem = thirdSettingItem;
    this.fourthSettingItem = fourthSettingItem;
    this.fifthSettingItem = fifthSettingItem;
    this.sixthSettingItem = sixthSettingItem;
    this.seventhSettingItem = seventhSettingItem;
    this.eighthSettingItem = eighthSettingItem;
    this.ninthSettingItem = ninthSettingItem;
    this.tenthSettingItem = tenthSettingItem;
    this.noteTextView = noteTextView;
    this.toolbar = toolbar;
    this.lastSettingItem = lastSettingItem;
  }

  /**
   * Six abstract setters with no default here, so every concrete binding must provide all of them,
   * one for the listener and one per view model.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setAdvancedSettingViewModel(
      AdvancedSettingViewModel advancedSettingViewModel);

  public abstract void setCloudTerraceControlViewModel(
      CloudTerraceControlViewModel cloudTerraceControlViewModel);

  public abstract void setLensMaskViewModel(LensMaskViewModel lensMaskViewModel);

  public abstract void setLdcSettingViewModel(LdcSettingViewModel ldcSettingViewModel);

  public abstract void setDiagnoseSettingViewModel(
      DiagnoseSettingViewModel diagnoseSettingViewModel);
}
