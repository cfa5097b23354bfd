/*
 * Holds typed references to ten views of the edit room info layout, plus one bindable click
 * listener. The views are a name input, a tag layout, two recycler lists, cancel and confirm
 * texts, and four titles. Callers get an instance from the inflate or bind factories, then call
 * setClickListener, which a subclass implements and which decides the views that get the listener.
 * getClickListener only returns the stored value.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

/**
 * Views of the edit room info sheet: cancel and confirm, the titles, the name input, the suggested names and the
 * default names and colors lists; clicks go to clickListener.
 */
public abstract class FragmentRobotEditRoomInfoBinding extends ViewDataBinding {
  @NonNull
  public final DrawableEditText etRobotPartitionName;

  @NonNull
  public final FlowTagLayout flowTagLayoutRoomName;

  /**
   * Both recycler lists need an adapter and a layout manager from the caller; this class only
   * holds the views.
   */
  @NonNull
  public final RecyclerView recyclerViewPartitionDefaultColorList;

  @NonNull
  public final RecyclerView recyclerViewPartitionDefaultNameList;

  /**
   * confirmView and cancelView are plain TextViews, so tapping them does nothing until a listener
   * is attached.
   */
  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView tvRobotEditPartitionInfoTitle;

  @NonNull
  public final TextView tvRobotEditPartitionNameTitle;

  @NonNull
  public final TextView tvRobotPartitionColorTitle;

  @NonNull
  public final TextView tvRobotPartitionNameTitle;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The ten views arrive already found in the root, in field order, and are stored once.
   */
  protected FragmentRobotEditRoomInfoBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      DrawableEditText etRobotPartitionName,
      FlowTagLayout flowTagLayoutRoomName,
      RecyclerView recyclerViewPartitionDefaultColorList,
      RecyclerView recyclerViewPartitionDefaultNameList,
      TextView confirmView,
      TextView cancelView,
      TextView tvRobotEditPartitionInfoTitle,
      TextView tvRobotEditPartitionNameTitle,
      TextView tvRobotPartitionColorTitle,
      TextView tvRobotPartitionNameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRobotPartitionName = etRobotPartitionName;
    this.flowTagLayoutRoomName = flowTagLayoutRoomName;
    this.recyclerViewPartitionDefaultColorList = recyclerViewPartitionDefaultColorList;
    this.recyclerViewPartitionDefaultNameList = recyclerViewPartitionDefaultNameList;
    this.confirmView = confirmView;
    this.cancelView = cancelView;
    this.tvRobotEditPartitionInfoTitle = tvRobotEditPartitionInfoTitle;
    this.tvRobotEditPartitionNameTitle = tvRobotEditPartitionNameTitle;
    this.tvRobotPartitionColorTitle = tvRobotPartitionColorTitle;
    this.tvRobotPartitionNameTitle = tvRobotPartitionNameTitle;
  }

  /**
   * The concrete subclass implements this and stores the value in mClickListener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentRobotEditRoomInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the default binding component; with attachToRoot true, the view is also added
    // to root.
    return ViewDataBinding.<FragmentRobotEditRoomInfoBinding>inflateInternal(inflater, R.layout.fragment_robot_edit_room_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotEditRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentRobotEditRoomInfoBinding>inflateInternal(inflater, R.layout.fragment_robot_edit_room_info, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotEditRoomInfoBinding bind(@NonNull View view) {
    // Binds an already inflated root of this layout and casts the result to this type.
    return (FragmentRobotEditRoomInfoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_edit_room_info);
  }
}
