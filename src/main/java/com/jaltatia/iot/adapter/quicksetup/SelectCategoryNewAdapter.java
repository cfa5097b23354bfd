/*
 * Shows device models in a grid grouped under category headings, and reports taps on model cells.
 * buildCategorizedList turns a flat list of model names into header and model entries. It walks a
 * fixed order of category model lists and moves each match out of the input. The adapter copies
 * those entries into its own list. Headers get a full-width span and a heading role, while model
 * cells get an icon, a title and, when disabled, dimmed styling. Taps on model cells go through a
 * debounced listener to OnCategoryClickListener.
 */
package com.jaltatia.iot.adapter.quicksetup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.DeviceModelHelper;
import app.core.AppController;

import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.jaltatia.iot.view.quicksetup.base.CategoryDeviceProvider;
import com.jaltatia.iot.view.quicksetup.base.DebouncedClickListener;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCategoryNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    /**
     * Applied once when an ItemViewHolder is created, not on every bind.
     */
    private boolean enabled = true;
    private KasaUserFormFactors formFactors;
    private OnCategoryClickListener listener;
    /**
     * Owned by the adapter; the constructor and setItems copy entries into it rather than keeping
     * the caller's list.
     */
    protected List<DeviceCategoryBean> lstdata = new ArrayList();

    public interface OnCategoryClickListener {
        void onCategorySelected(DeviceCategoryBean category);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvCategory;
        public final View viewLine;

        public CategoryViewHolder(View v) {
            super(v);
            this.tvCategory = (TextView) v.findViewById(R.id.tv_category_name);
            this.viewLine = v.findViewById(R.id.divider_line);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivDevice;
        final TextView tvDevice;
        final TextView tvHint;

        public ItemViewHolder(View v) {
            super(v);
            this.ivDevice = (ImageView) v.findViewById(R.id.image_device);
            this.tvDevice = (TextView) v.findViewById(R.id.tv_device);
            this.tvHint = (TextView) v.findViewById(R.id.tv_coming);
            // Reads the adapter's flag through the outer-class reference, so each holder takes the
            // value current at its creation.
            this.itemView.setEnabled(SelectCategoryNewAdapter.this.enabled);
        }
    }

    public SelectCategoryNewAdapter(Context context, List<DeviceCategoryBean> lstdata) {
        this.context = context;
        // The form factors are fetched from the app container and initialised here, before any
        // bind uses them to pick device icons.
        this.formFactors = (KasaUserFormFactors) AppController.getInstance().getDependencyContainer().get(KasaUserFormFactors.class);
        this.formFactors.init();
        this.lstdata.addAll(lstdata);
    }

    // Groups the given models under category headers; matched models are removed from deviceModels.
    public static List<DeviceCategoryBean> buildCategorizedList(Context context, List<String> deviceModels) {
        // A null or empty input returns an immutable empty list, so callers must not add to the
        // result.
        if (deviceModels == null || deviceModels.isEmpty()) {
            return Collections.emptyList();
        }
        List<DeviceCategoryBean> lstItem = new ArrayList<>();
        addCategoryItems(lstItem, CategoryDeviceProvider.getCameraModels(), deviceModels, context.getString(R.string.iot_cameras));
        addCategoryItems(lstItem, CategoryDeviceProvider.getDoorbellModels(), deviceModels, context.getString(R.string.iot_doorbells));
        addCategoryItems(lstItem, CategoryDeviceProvider.getPlugModels(), deviceModels, context.getString(R.string.iot_plugs));
        addCategoryItems(lstItem, CategoryDeviceProvider.getBulbModels(), deviceModels, context.getString(R.string.iot_bulbs));
        addCategoryItems(lstItem, CategoryDeviceProvider.getVeldeRixModels(), deviceModels, context.getString(R.string.iot_light_strips));
        addCategoryItems(lstItem, CategoryDeviceProvider.getHubModels(), deviceModels, context.getString(R.string.iot_hubs));
        addCategoryItems(lstItem, CategoryDeviceProvider.getSensorModels(), deviceModels, context.getString(R.string.iot_sensors));
        addCategoryItems(lstItem, CategoryDeviceProvider.getSwitchModels(), deviceModels, context.getString(R.string.iot_switches));
        addCategoryItems(lstItem, CategoryDeviceProvider.getEnergyModels(), deviceModels, context.getString(R.string.iot_thermostats));
        addCategoryItems(lstItem, CategoryDeviceProvider.getRobotVacModels(), deviceModels, context.getString(R.string.iot_robot_vacuums));
        return lstItem;
    }

    /**
     * Adds a header only when the first model of this category is found, so categories with no
     * matches leave no empty heading.
     */
    private static void addCategoryItems(List<DeviceCategoryBean> target, List<String> categoryModels, List<String> deviceModels, String categoryName) {
        boolean hasItem = false;
        // Output order follows categoryModels, not deviceModels: for category [A, B, C] and
        // devices [C, A, X], this appends header, A, C and leaves devices as [X].
        for (String model : categoryModels) {
            // remove(Object) drops one occurrence, so a model listed twice in deviceModels yields
            // one cell here, and the second copy stays in deviceModels.
            if (deviceModels.remove(model)) {
                if (!hasItem) {
                    target.add(new DeviceCategoryBean(true, categoryName));
                    hasItem = true;
                }
                target.add(new DeviceCategoryBean(model));
            }
        }
    }

    @Override
    public int getItemCount() {
        List<DeviceCategoryBean> list = this.lstdata;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public int getItemViewType(int position) {
        // Type 0 marks a header and 1 a model cell; onCreateViewHolder relies on the same two
        // values.
        return this.lstdata.get(position).isCategory() ? 0 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Span sizes are only set when the RecyclerView already has a GridLayoutManager at attach
        // time; headers take two spans, a full row in a two-column grid.
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) lm;
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public int getSpanSize(int position) {
                    return SelectCategoryNewAdapter.this.lstdata.get(position).isCategory() ? 2 : 1;
                }
            });
        }
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final DeviceCategoryBean item = this.lstdata.get(position);
        if (item.isCategory()) {
            CategoryViewHolder vh = (CategoryViewHolder) holder;
            vh.tvCategory.setText(item.getCategoryName());
            AccessibilityUtilsKt.defaultDelegate(vh.itemView).asHeading();
            return;
        }
        ItemViewHolder vh2 = (ItemViewHolder) holder;
        // deviceName is kept in a variable because it is also reused for the accessibility
        // description below.
        String deviceName = DeviceModelHelper.getModelTitle(item.getDevice(), this.context);
        vh2.ivDevice.setImageResource(DeviceModelHelper.getIconResource(item.getDevice(), this.formFactors));
        vh2.tvDevice.setText(deviceName);
        if (item.isEnable()) {
            vh2.ivDevice.setAlpha(1.0f);
            vh2.tvDevice.setTextColor(this.context.getResources().getColor(R.color.common_iot_dark_black));
            vh2.tvHint.setVisibility(View.INVISIBLE);
        } else {
            // Disabled models are dimmed to 30% alpha and show the hint view, but they still get a
            // click listener.
            vh2.ivDevice.setAlpha(0.3f);
            vh2.tvDevice.setTextColor(this.context.getResources().getColor(R.color.common_gray_black_color_transparent_50));
            vh2.tvHint.setVisibility(View.VISIBLE);
            // The hint text is appended for screen readers, e.g. "Name" becomes "Name, " followed
            // by the hint label.
            deviceName = deviceName + ", " + vh2.tvHint.getText().toString();
        }
        vh2.itemView.setOnClickListener(new DebouncedClickListener() {
            public void onDebouncedClick(View view) {
                if (SelectCategoryNewAdapter.this.listener != null) {
                    SelectCategoryNewAdapter.this.listener.onCategorySelected(item);
                }
            }
        });
        // Copied into a final local so the description lambda can capture it.
        final String name = deviceName;
        AccessibilityUtilsKt.defaultDelegate(vh2.itemView).asButton().description(() -> name);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new CategoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_item_select_category_name, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_item_select_category_new, parent, false));
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents of the owned list and redraws everything, so item identity is not
     * preserved across calls.
     */
    public void setItems(List<DeviceCategoryBean> items) {
        this.lstdata.clear();
        this.lstdata.addAll(items);
        notifyDataSetChanged();
    }
}
