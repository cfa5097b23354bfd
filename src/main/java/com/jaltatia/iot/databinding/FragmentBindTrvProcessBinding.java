/*
 * Holds the eleven views of the TRV binding progress sheet as final fields and offers static entry
 * points that inflate the layout fragment_bind_trv_process or attach to a view already inflated
 * from it. Both inflate overloads and bind go through ViewDataBinding with the default binding
 * component, which picks the concrete binding class for the layout id.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.iot.kasadevicescommon.widget.KasaProgressBarButton;
import com.jaltatia.kasa_android.R;
import org.libpag.PAGView;

/**
 * Views of the TRV binding progress sheet: the close icon, the animation and status icon, the two hint lines,
 * the list of TRVs being bound and the bind, finish, skip, continue and done-for-now buttons.
 */
public abstract class FragmentBindTrvProcessBinding extends ViewDataBinding {
  @NonNull
  public final KasaProgressBarButton btnBind;

  @NonNull
  public final Button btnContinueBind;

  @NonNull
  public final Button btnDoneForNow;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView hintTxt2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView kasaStatusIcon;

  @NonNull
  public final PAGView pag;

  @NonNull
  public final RecyclerView recyclerDevices;

  /**
   * Stores the views in the order given. The Button parameters share a type, as do the two
   * ImageView and two TextView ones, so the caller must keep their order for each field to get the
   * right view.
   */
  protected FragmentBindTrvProcessBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      KasaProgressBarButton btnBind,
      Button btnContinueBind,
      Button btnDoneForNow,
      Button btnFinish,
      Button btnSkip,
      TextView hintText,
      TextView hintTxt2,
      ImageView imgClose,
      ImageView kasaStatusIcon,
      PAGView pag,
      RecyclerView recyclerDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBind = btnBind;
    this.btnContinueBind = btnContinueBind;
    this.btnDoneForNow = btnDoneForNow;
    this.btnFinish = btnFinish;
    this.btnSkip = btnSkip;
    this.hintText = hintText;
    this.hintTxt2 = hintTxt2;
    this.imgClose = imgClose;
    this.kasaStatusIcon = kasaStatusIcon;
    this.pag = pag;
    this.recyclerDevices = recyclerDevices;
  }

  /**
   * attachToRoot follows LayoutInflater: true adds the inflated view to root, while false uses
   * root only for layout parameters.
   */
  @NonNull
  public static FragmentBindTrvProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentBindTrvProcessBinding>inflateInternal(inflater, R.layout.fragment_bind_trv_process, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing a null parent and false, so the view is left unattached and gets no parent
   * layout parameters.
   */
  @NonNull
  public static FragmentBindTrvProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentBindTrvProcessBinding>inflateInternal(inflater, R.layout.fragment_bind_trv_process, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_bind_trv_process, the layout id passed along with it.
   */
  public static FragmentBindTrvProcessBinding bind(@NonNull View view) {
    return (FragmentBindTrvProcessBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bind_trv_process);
  }
}
