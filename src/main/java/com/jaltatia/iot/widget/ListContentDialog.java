/*
 * Shows a modal dialog with an optional title, optional content text, a scrolling list of strings
 * and two text buttons, all set up through the nested Builder before the dialog is shown. The
 * Builder creates the dialog in its own constructor and writes straight into its fields, and
 * create() hands back that same instance. On the first show, onCreate inflates the layout, finds
 * the views, attaches ListAdapter2 over items and caps the list height. show() then copies the
 * title, content, colors and button labels into those views. Each button dismisses the dialog
 * first and then calls its own listener if one was set.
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
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import app.logging2.AppLog;

import java.util.List;

public class ListContentDialog extends AlertDialog {
    private CharSequence titleText;
    private CharSequence contentText;
    private CharSequence okText;
    private CharSequence cancelText;
    private DismissListener okListener;
    private DismissCallback cancelListener;
    /**
     * Raw list whose elements are cast to String when rows are bound, so every element must be a
     * String; null means no rows.
     */
    private List items = null;
    /**
     * List height cap in pixels, converted from 184dp when the dialog is constructed.
     */
    private int maxHeight;

    private TextView titleView;
    private TextView contentView;
    private TextView okButton;
    private TextView cancelButton;

    private int titleColor;
    /**
     * 0 means keep the layout's own content color; any other value is applied when the dialog is
     * shown.
     */
    private int contentColor;

    protected ListContentDialog(Context context) {
        super(context, R.style.TPDialog);
        initDefaults(context);
    }

    /**
     * Scales dp by the display density and rounds to the nearest pixel; at density 2.0, 184dp
     * gives 368px and 40dp gives 80px.
     */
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
     * Runs after super.show(), when onCreate has already bound the view fields; an empty or null
     * title or content hides its view with GONE so it takes no space.
     */
    private void updateViews(ListContentDialog aDialog) {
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

        aDialog.cancelButton.setText(cancelText);
        aDialog.okButton.setText(okText);

        // A button with no label is hidden from accessibility services so screen readers skip a
        // blank button; setText(null) leaves an empty string, so a label that was never set counts
        // as empty.
        cancelButton.setImportantForAccessibility(cancelButton.getText().toString().isEmpty() ? View.IMPORTANT_FOR_ACCESSIBILITY_NO :
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        okButton.setImportantForAccessibility(okButton.getText().toString().isEmpty() ? View.IMPORTANT_FOR_ACCESSIBILITY_NO :
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_content_list_dialog);

        titleView = findViewById(butterknife.R.id.title);
        contentView = findViewById(com.midetec.R.id.content);
        cancelButton = findViewById(R.id.cancel);
        okButton = findViewById(R.id.ok);

        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ListContentDialog.ListAdapter2 listAdapter = new ListContentDialog.ListAdapter2();
        recyclerView.setAdapter(listAdapter);

        // Back presses and outside touches are ignored, so the dialog closes only through the two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens first, so the optional listener runs with this dialog already
                // closing.
                dismiss();
                if (null != okListener) {
                    okListener.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != cancelListener) {
                    cancelListener.dismiss();
                }
            }
        });
        AccessibilityUtilsKt.defaultDelegate(cancelButton);
        AccessibilityUtilsKt.defaultDelegate(okButton);
        // Estimate the list height at 40dp per item and cap it at maxHeight
        int lenOfView = dpToPx(getContext(), 40.0f);
        int listViewHeight = 0;
        for (int i = 0; i < listAdapter.getItemCount(); ++i) {
            listViewHeight += lenOfView;
        }
        // With 40dp rows and a 184dp cap, four items (160dp) keep the layout's height, while five
        // (200dp) pin the list to 184dp and make it scroll; items must be set before the first
        // show because this count is taken in onCreate.
        if (listViewHeight > this.maxHeight) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = this.maxHeight;
            recyclerView.setLayoutParams(params);
        }

    }

    @Override
    public void show() {
        // super.show() triggers onCreate on the first call, and that must happen before
        // updateViews reads the view fields.
        super.show();
        updateViews(this);
    }

    public static class Builder extends AlertDialog.Builder {
        /**
         * Built in the Builder's constructor and changed in place by every setter below.
         */
        private ListContentDialog dialog = null;

        public Builder(Context context) {
            super(context);
            dialog = new ListContentDialog(context);
        }

        @Override
        public ListContentDialog create() {
            return dialog;
        }

        public ListContentDialog.Builder setContent(CharSequence content) {
            // A color of 0 fails the nonzero check below, so the default content color is kept.
            return setContentWithColor(content, 0);
        }

        /**
         * The color is stored only when it is nonzero, so 0 (including Color.TRANSPARENT) cannot
         * be chosen and leaves any earlier color in place.
         */
        public ListContentDialog.Builder setContentWithColor(CharSequence content, int aColor) {
            dialog.contentText = content;
            if (aColor != 0) {
                dialog.contentColor = aColor;
            }
            return this;
        }
        /**
         * Stores the caller's list as given; its elements are first read when rows are bound after
         * the dialog is shown.
         */
        public ListContentDialog.Builder setItems(List list) {
            try {
                dialog.items = list;
            } catch (ClassCastException e) {
                e.printStackTrace();
                AppLog.logDebugTagged(getClass().getSimpleName(), "data list must be a string vector");
            }
            return this;
        }
        public ListContentDialog.Builder setCancelText(CharSequence text) {
            dialog.cancelText = text;
            return this;
        }

        public ListContentDialog.Builder setCancelListener(DismissCallback callback) {

            dialog.cancelListener = callback;

            return this;
        }

        public ListContentDialog.Builder setOkListener(DismissListener listener) {

            dialog.okListener = listener;

            return this;
        }

        public ListContentDialog.Builder setOkText(CharSequence text) {
            dialog.okText = text;
            return this;
        }

        @Override
        public ListContentDialog.Builder setTitle(CharSequence title) {
            dialog.titleText = title;
            return this;
        }
    }

    public interface DismissListener {
        void dismiss();
    }

    public interface DismissCallback {
        void dismiss();
    }

    /**
     * Binds each string of items into a PointTextView row.
     */
    private class ListAdapter2 extends RecyclerView.Adapter {
        public ListAdapter2() {

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
            ListContentDialog.ListAdapter2.ItemViewHolder holder = (ListContentDialog.ListAdapter2.ItemViewHolder) (viewHolder);

            String info = null;
            // RecyclerView binds only positions below getItemCount(), which returns 0 for a null
            // list, so items is non-null here; any element that is not a String makes the cast
            // throw ClassCastException.
            if (position >= 0 && position < items.size()) {
                info = (String) (items.get(position));
                holder.text.setContent(info);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View root = inflater.inflate(R.layout.layout_list_content_item, parent, false);
            ListContentDialog.ListAdapter2.ItemViewHolder holder = new ListContentDialog.ListAdapter2.ItemViewHolder(root);

            return holder;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so a dialog built without setItems shows no rows and
            // keeps its layout height.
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
