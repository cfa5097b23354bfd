/*
 * Connects a ScheduleEditActivity to its views. The constructor looks up the required view with id
 * start and sends its debounced clicks to the activity's onDeleteClick. unbind detaches that click
 * listener and drops both references.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midetec.R;

public class ScheduleEditActivity_ViewBinding implements Unbinder {
  private ScheduleEditActivity target;

  private View deleteView;

  @UiThread
  public ScheduleEditActivity_ViewBinding(final ScheduleEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start, "method 'onDeleteClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickSource) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleEditActivity target = this.target;
    // Nulling target on the first call makes any later call throw instead of touching a view that
    // is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
