/*
 * Lists device model name strings, each shown with an icon and a display title from
 * DeviceModelHelper. A tap on a row reports that model string to an optional listener through a
 * debounced click handler. The constructor fetches and initialises the form factors from the app's
 * dependency container before any bind. Bind passes them to the icon lookup. The model list is a
 * private copy refreshed by setModels.
 */
package com.jaltatia.iot.adapter.quicksetup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.category.DeviceModelHelper;
import app.core.AppController;

import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.jaltatia.iot.view.quicksetup.base.DebouncedClickListener;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> models = new ArrayList<>();
    private KasaUserFormFactors formFactors;

    public SelectDeviceModelAdapter(Context context, List<String> models) {
        this.context = context;
        // Initialised in the constructor so the icon lookup during binding has form factor data
        // ready.
        formFactors = (KasaUserFormFactors) AppController.getInstance().getDependencyContainer().get(KasaUserFormFactors.class);
        formFactors.init();
        // Copies the given strings into the owned list, so later changes to the caller's list are
        // not shown until setModels is called.
        this.models.addAll(models);
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    public void setListener(OnModelSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Read when a click fires, not at bind time, so setting it after rows are shown still takes
     * effect.
     */
    private OnModelSelectedListener listener;

    /**
     * Replaces all entries and redraws every row.
     */
    public void setModels(List<String> models) {
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String model = models.get(position);
        ModelViewHolder viewHolder = (ModelViewHolder) holder;
        viewHolder.imageView.setImageResource(DeviceModelHelper.getIconResource(model, formFactors));
        viewHolder.nameView.setText(DeviceModelHelper.getModelTitle(model, context));

        // Captures the bound model string, so the listener receives the name of the model shown in
        // the tapped row.
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (listener != null) {
                    listener.onModelSelected(model);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ModelViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_select_device_model, parent, false));
    }

    class ModelViewHolder extends RecyclerView.ViewHolder{

        final ImageView imageView;
        final TextView nameView;
        public ModelViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.iv_device);
            this.nameView = itemView.findViewById(R.id.tv_device);
        }
    }

    public interface OnModelSelectedListener {
        void onModelSelected(String model);
    }
}
