/*
 * Holds typed references to the management layout: a close button, the edit map and smart optimize
 * rows, and three question rows, each with an icon and an answer text, plus one bindable click
 * listener. Callers get an instance from the inflate or bind factories, then call
 * setClickListener. The subclass gives that single listener to the close button and all five rows,
 * so one handler has to tell them apart by view. getClickListener only returns the stored value.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the about map management sheet: the close button, the edit map and smart optimize rows and three
 * questions with their icons and answers; clicks go to clickListener.
 */
public abstract class FragmentRobotAboutMapManagementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout editMapRow;

  @NonNull
  public final ImageView ivQuestion1;

  @NonNull
  public final ImageView ivQuestion2;

  @NonNull
  public final ImageView ivQuestion3;

  /**
   * Of the question views, only these three rows get the click listener; the icons and answer
   * texts do not.
   */
  @NonNull
  public final RelativeLayout question1Row;

  @NonNull
  public final RelativeLayout question2Row;

  @NonNull
  public final RelativeLayout question3Row;

  @NonNull
  public final RelativeLayout smartOptimizeRow;

  @NonNull
  public final TextView tvAnswer1;

  @NonNull
  public final TextView tvAnswer2;

  @NonNull
  public final TextView tvAnswer3;

  /**
   * Null until setClickListener runs; it is shared by the close button and the five rows.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The twelve view arguments come in field-name order, so the subclass reads them from slots that
   * are out of sequence.
   */
  protected FragmentRobotAboutMapManagementBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView closeButton,
      RelativeLayout editMapRow,
      ImageView ivQuestion1,
      ImageView ivQuestion2,
      ImageView ivQuestion3,
      RelativeLayout question1Row,
      RelativeLayout question2Row,
      RelativeLayout question3Row,
      RelativeLayout smartOptimizeRow,
      TextView tvAnswer1,
      TextView tvAnswer2,
      TextView tvAnswer3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.editMapRow = editMapRow;
    this.ivQuestion1 = ivQuestion1;
    this.ivQuestion2 = ivQuestion2;
    this.ivQuestion3 = ivQuestion3;
    this.question1Row = question1Row;
    this.question2Row = question2Row;
    this.question3Row = question3Row;
    this.smartOptimizeRow = smartOptimizeRow;
    this.tvAnswer1 = tvAnswer1;
    this.tvAnswer2 = tvAnswer2;
    this.tvAnswer3 = tvAnswer3;
  }

  /**
   * The subclass sets this same listener on six views at once.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentRobotAboutMapManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRobotAboutMapManagementBinding>inflateInternal(inflater, R.layout.fragment_robot_about_map_management, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotAboutMapManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentRobotAboutMapManagementBinding>inflateInternal(inflater, R.layout.fragment_robot_about_map_management, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotAboutMapManagementBinding bind(@NonNull View view) {
    // Binds an already inflated root of this layout instead of inflating one.
    return (FragmentRobotAboutMapManagementBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_about_map_management);
  }
}
