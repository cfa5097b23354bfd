/*
 * Gives typed access to the views of the screen that DeviceDebugViewModel drives: numbered
 * buttons, text inputs and text views, plus linear layouts, a spinner, a progress bar, an image
 * view and two ConstraintLayout helpers. The protected constructor stores each view once in a
 * final field. A subclass implements setViewModel to attach the model and bind it. No listeners,
 * adapters or text are set by this class, so whatever uses the binding does that through the
 * public fields.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.iot.debug.device.DeviceDebugViewModel;

public abstract class ActivityDeviceDebugBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier sits at the outermost edge of the views it references, so
   * constraints attached to it shift as those views grow or shrink.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Buttons are numbered 1 to 15 with no role names, and this class attaches no listeners. Code
   * that wires actions must match buttons by field name, not by their order on screen.
   */
  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialButton button3;

  @NonNull
  public final MaterialButton button4;

  @NonNull
  public final MaterialButton button5;

  @NonNull
  public final MaterialButton button6;

  @NonNull
  public final MaterialButton button7;

  @NonNull
  public final MaterialButton button8;

  @NonNull
  public final MaterialButton button9;

  @NonNull
  public final MaterialButton button10;

  @NonNull
  public final MaterialButton button11;

  @NonNull
  public final MaterialButton button12;

  @NonNull
  public final MaterialButton button13;

  @NonNull
  public final MaterialButton button14;

  @NonNull
  public final MaterialButton button15;

  /**
   * There are ten input fields but only six TextInputLayout fields, so an input's number does not
   * tell which TextInputLayout, if any, wraps it.
   */
  @NonNull
  public final TextInputEditText input1;

  @NonNull
  public final TextInputEditText input2;

  @NonNull
  public final TextInputEditText input3;

  @NonNull
  public final TextInputEditText input4;

  @NonNull
  public final TextInputEditText input5;

  @NonNull
  public final TextInputEditText input6;

  @NonNull
  public final TextInputEditText input7;

  @NonNull
  public final TextInputEditText input8;

  @NonNull
  public final TextInputEditText input9;

  @NonNull
  public final TextInputEditText input10;

  /**
   * A Guideline is an invisible reference line in ConstraintLayout; it only anchors constraints.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * No adapter or selection listener is set here, so code holding the binding must supply both
   * before the spinner shows entries.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final TextInputLayout textInputLayout4;

  @NonNull
  public final TextInputLayout textInputLayout5;

  @NonNull
  public final TextInputLayout textInputLayout6;

  /**
   * The text views are numbered 1 to 10 like the inputs, but nothing here links a text view to the
   * input that shares its number.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  /**
   * Protected so the subclass reads it when binding; it stays null until setViewModel is called.
   */
  protected DeviceDebugViewModel mViewModel;

  /**
   * Parameters follow field order, and subclasses pass views by position. Swapping two arguments
   * of the same type, such as button1 and button2, would compile but bind each field to the
   * other's view. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ActivityDeviceDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, MaterialButton button1, MaterialButton button2, MaterialButton button3,
      MaterialButton button4, MaterialButton button5, MaterialButton button6,
      MaterialButton button7, MaterialButton button8, MaterialButton button9,
      MaterialButton button10, MaterialButton button11, MaterialButton button12,
      MaterialButton button13, MaterialButton button14, MaterialButton button15,
      TextInputEditText input1, TextInputEditText input2, TextInputEditText input3,
      TextInputEditText input4, TextInputEditText input5, TextInputEditText input6,
      TextInputEditText input7, TextInputEditText input8, TextInputEditText input9,
      TextInputEditText input10, Guideline guideline, ImageView imageView, LinearLayout layout1,
      LinearLayout layout2, LinearLayout layout3, LinearLayout layout4, LinearLayout layout5,
      LinearLayout layout6, ProgressBar progressBar, Spinner spinner,
      TextInputLayout textInputLayout1, TextInputLayout textInputLayout2,
      TextInputLayout textInputLayout3, TextInputLayout textInputLayout4,
      TextInputLayout textInputLayout5, TextInputLayout textInputLayout6, TextView textView1,
      TextView textView2, TextView textView3, TextView textView4, TextView textView5,
      TextView textView6, TextView textView7, TextView textView8, TextView textView9,
      TextView textView10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.button13 = button13;
    this.button14 = button14;
    this.button15 = button15;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.input5 = input5;
    this.input6 = input6;
    this.input7 = input7;
    this.input8 = input8;
    this.input9 = input9;
    this.input10 = input10;
    this.guideline = guideline;
    this.imageView = imageView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.progressBar = progressBar;
    this.spinner = spinner;
    this.textInputLayout1 = textInputLayout1;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
    this.textInputLayout4 = textInputLayout4;
    this.textInputLayout5 = textInputLayout5;
    this.textInputLayout6 = textInputLayout6;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
  }

  /**
   * The subclass decides how the model is stored and applied to these views; the annotation allows
   * null.
   */
  public abstract void setViewModel(@Nullable DeviceDebugViewModel viewModel);
}
