/*
 * Shows a modal dialog with optional title and content text, a scrolling list of strings and two
 * text buttons, built through the nested Builder and inflated from its own long-dialog layout. The
 * Builder owns a single dialog instance from its constructor and fills its fields. onCreate,
 * triggered by the first show, wires the list adapter, the button clicks and the height cap, and
 * show() then pushes the texts and colors into the views. Only the OK button reports back, through
 * DismissListener; the cancel button just dismisses. Unlike ListContentDialog, it has no cancel
 * listener and leaves the buttons' accessibility importance unchanged.
 */
package com.jaltatia.iot.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.PointTextView;
import app.logging2.AppLog;

import java.util.List;

public class ListContentLongDialog extends AlertDialog {
    private CharSequence titleText;
    private CharSequence contentText;
    private CharSequence okText;
    private CharSequence cancelText;
    private DismissListener okListener;
    /**
     * Elements are cast to String when bound; null shows no rows.
     */
    private List items = null;
    /**
     * Pixel cap for the list, computed from 184dp at construction; at density 3.0 that is 552px.
     */
    private int maxHeight;

    private TextView titleView;
    private TextView contentView;
    private TextView okButton;
    private TextView cancelButton;

    private int titleColor;
    /**
     * 0 marks the color as unset, so the layout's own content color is kept.
     */
    private int contentColor;

    protected ListContentLongDialog(Context context) {
        super(context, R.style.TPDialog);
        initDefaults(context);
    }

    public static int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private void initDefaults(Context context) {
        titleColor = Color.WHITE;
        contentColor = 0;
        maxHeight = dpToPx(context, 184);
    }

    /**
     * Must run after onCreate has located the views, which show() guarantees by calling
     * super.show() first; an empty or null title or content collapses its view with GONE.
     */
    private void updateViews(com.jaltatia.iot.widget.ListContentLongDialog aDialog) {
        if (!TextUtils.isEmpty(titleText)) {
            aDialog.titleView.setVisibility(View.VISIBLE);
            aDialog.titleView.setText(titleText);
            if (titleColor > 0) {
                aDialog.titleView.setTextColor(titleColor);
            }
        } else {
            aDialog.titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(contentText)) {
            aDialog.contentView.setVisibility(View.VISIBLE);
            aDialog.contentView.setText(contentText);
            if (contentColor != 0) {
                aDialog.contentView.setTextColor(contentColor);
            }
        } else {
            aDialog.contentView.setVisibility(View.GONE);
        }

        // A null label shows as an empty button.
        aDialog.cancelButton.setText(cancelText);
        aDialog.okButton.setText(okText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_content_list_long_dialog);

        titleView = findViewById(butterknife.R.id.title);
        contentView = findViewById(com.midetec.R.id.content);
        cancelButton = findViewById(R.id.cancel);
        okButton = findViewById(R.id.ok);

        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ListAdapter2 listAdapter = new ListAdapter2();
        recyclerView.setAdapter(listAdapter);

        // Neither the back key nor outside taps close this dialog, so the two buttons are the only
        // way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != okListener) {
                    okListener.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no listener is notified.
                dismiss();
            }
        });
        // Estimate the list height at 40dp per item and cap it at maxHeight
        int lenOfView = dpToPx(getContext(), 40.0f);
        int listViewHeight = 0;
        // At 40dp per row, the 184dp cap is passed from five rows on (200dp); the list is then
        // pinned to maxHeight and scrolls, and otherwise the layout height stays. Items must be
        // set before the first show to be counted here.
        for (int i = 0; i < listAdapter.getItemCount(); ++i) {
            listViewHeight += lenOfView;
        }
        if (listViewHeight > this.maxHeight) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = this.maxHeight;
            recyclerView.setLayoutParams(params);
        }

    }

    @Override
    public void show() {
        // Calling super first lets onCreate run on the first show, so the view fields are set
        // before updateViews reads them.
        super.show();
        updateViews(this);
    }

    public static class Builder extends AlertDialog.Builder {
        private com.jaltatia.iot.widget.ListContentLongDialog dialog = null;

        public Builder(Context context) {
            super(context);
            dialog = new com.jaltatia.iot.widget.ListContentLongDialog(context);
        }

        @Override
        public com.jaltatia.iot.widget.ListContentLongDialog create() {
            // Ignores the settings collected by AlertDialog.Builder and returns the one prebuilt
            // dialog, the same object on every call.
            return dialog;
        }

        public ListContentLongDialog.Builder setContent(CharSequence content) {
            return setContentWithColor(content, 0);
        }

        /**
         * Zero is never stored, so passing 0 keeps whatever color was set before.
         */
        public ListContentLongDialog.Builder setContentWithColor(CharSequence content, int aColor) {
            dialog.contentText = content;
            if (aColor != 0) {
                dialog.contentColor = aColor;
            }
            return this;
        }
        /**
         * Stores the caller's list as given; its contents are read only when rows are bound.
         */
        public ListContentLongDialog.Builder setItems(List list) {
            try {
                dialog.items = list;
            } catch (ClassCastException e) {
                e.printStackTrace();
                AppLog.logDebugTagged(getClass().getSimpleName(), "data list must be a string vector");
            }
            return this;
        }
        public ListContentLongDialog.Builder setCancelText(CharSequence text) {
            dialog.cancelText = text;
            return this;
        }


        public ListContentLongDialog.Builder setOkListener(DismissListener listener) {

            dialog.okListener = listener;

            return this;
        }

        public ListContentLongDialog.Builder setOkText(CharSequence text) {
            dialog.okText = text;
            return this;
        }

        @Override
        public ListContentLongDialog.Builder setTitle(CharSequence title) {
            dialog.titleText = title;
            return this;
        }
    }

    public interface DismissListener {
        void dismiss();
    }

    public interface Callback {

    }

    private class ListAdapter2 extends RecyclerView.Adapter {
        public ListAdapter2() {

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
            ListAdapter2.ItemViewHolder holder = (ListAdapter2.ItemViewHolder) (viewHolder);

            String info = null;
            // getItemCount gives 0 for a null list, so binding happens only once items is set;
            // every element must be a String or the cast throws.
            if (position >= 0 && position < items.size()) {
                info = (String) (items.get(position));
                holder.text.setContent(info);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // attachToRoot is false since RecyclerView adds the row to the parent itself.
            View root = inflater.inflate(R.layout.layout_list_content_item, parent, false);
            ListAdapter2.ItemViewHolder holder = new ListAdapter2.ItemViewHolder(root);

            return holder;
        }

        @Override
        public int getItemCount() {
            if (null == items) {
                return 0;
            }
            return items.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            public PointTextView text;

            public ItemViewHolder(View itemView) {
                super(itemView);
                text = (PointTextView) itemView.findViewById(R.id.item_text);
            }
        }
    }
}
