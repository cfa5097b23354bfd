/*
 * Builds a modal Dialog from one of two inflated layouts, chosen by the length of the
 * constructor's message, and keeps its message view hidden until setMessage supplies non-empty
 * text. The container's accessibility description is computed lazily through resolveMessage. It
 * therefore reflects the message view's visibility when it is read, and falls back to a string
 * resource otherwise. show and dismiss act only when the dialog's showing state allows it. Any
 * dismissal is forwarded to the optional DismissListener.
 */
package com.jaltatia.libbaseui.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

public class LoadingDialog2 {
      private DismissListener dismissListener = null;
      private Activity activity;
      private Dialog dialog;
      private RelativeLayout container;
      private TextView messageView;

      public LoadingDialog2(Activity activity, String message) {
         this.activity = activity;
         // Longer messages get the wider layout
         int layoutId = LayoutIds.tp_loading_dialog_success;
         // The message only picks the layout and is never displayed. For example, a 15-character
         // message selects the _240 layout, while 14 characters or fewer, null or empty keep the
         // default.
         if (message != null && !message.isEmpty() && message.length() > 14) {
            layoutId = LayoutIds.tp_loading_dialog_success_240;
         }

         View view = activity.getLayoutInflater().inflate(layoutId, null);

         // The description supplier runs when the description is read, not now, so it sees
         // whatever setMessage has set by then.
         AccessibilityUtilsKt.defaultDelegate(view.findViewById(ResourceIds.rl_dialog)).description(() -> resolveMessage(activity));
         this.dialog = new Dialog(activity, StyleIds.TPLoadingDialog);
         this.dialog.setContentView(view);
         // The back button and outside taps cannot close the dialog unless setCancelable(true) is
         // called before show.
         this.dialog.setCancelable(false);
         this.container = (RelativeLayout)this.dialog.findViewById(ResourceIds.rl_dialog);
         this.messageView = (TextView)this.dialog.findViewById(ResourceIds.message);
         this.messageView.setVisibility(View.GONE);
         this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
               // The listener is optional; with none set, dismissal is silent.
               if (LoadingDialog2.this.dismissListener != null) {
                  LoadingDialog2.this.dismissListener.onDismiss();
               }

            }
         });
      }

      private String resolveMessage(Activity activity) {
         return this.messageView.getVisibility() == View.VISIBLE ? this.messageView.getText().toString() : activity.getString(StringIds.common_success);
      }

      public void dismiss() {
         // Dismisses only while showing and while the owning activity is neither finishing nor
         // destroyed; otherwise the call does nothing.
         if (this.dialog != null && this.dialog.isShowing() && this.activity != null && !this.activity.isDestroyed() && !this.activity.isFinishing()) {
            this.dialog.dismiss();
         }

      }

      public void setCancelable(boolean flag) {
         // Only takes effect before the dialog is shown; calls while it is showing are ignored.
         if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.setCancelable(flag);
         }

      }

      public void setMessage(String msg) {
         // Null or empty text hides the view, which also makes the accessibility description fall
         // back to the success string.
         if (msg != null && !msg.isEmpty()) {
            this.messageView.setText(msg);
            this.messageView.setVisibility(View.VISIBLE);
         } else {
            this.messageView.setVisibility(View.GONE);
         }

      }

      public void setDismissListener(DismissListener listener) {
         this.dismissListener = listener;
      }

      public void show() {
         if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
         }

      }

      public interface DismissListener {
         void onDismiss();
      }
}
