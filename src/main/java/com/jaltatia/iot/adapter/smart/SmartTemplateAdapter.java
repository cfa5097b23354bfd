/*
 * Shows smart-action templates in a RecyclerView, using each item's getType() as its view type.
 * Type 0 inflates a title row bound to a SmartTemplateTitleBean; any other type inflates a card. A
 * card binds either a cloud template, whose image Glide loads from a URL, or a
 * KasaLormeLorTemplateBean, whose icon and name come from resource ids. Tapping a card's icon
 * sends an adjusted index to the listener set through setListener.
 */
package com.jaltatia.iot.adapter.smart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaltatia.iot.cloud.bean.smart.common.SmartTemplate;
import com.jaltatia.iot.kasasmart.model.KasaLormeLorTemplateBean;
import com.jaltatia.iot.model.smart.SmartTemplateBaseBean;
import com.jaltatia.iot.model.smart.SmartTemplateEntityBean;
import com.jaltatia.iot.model.smart.SmartTemplateTitleBean;
import com.jaltatia.kasa_android.R;

import java.util.List;

public class SmartTemplateAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of SmartTemplateBaseBean items; a null list shows as zero rows, so the casts in the
     * other methods only run once items are set.
     */
    private List items;
    private OnTemplateClickListener listener;

    private abstract class BaseHolder extends RecyclerView.ViewHolder {
        BaseHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(SmartTemplateBaseBean item, int position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type drives onCreateViewHolder, so every type-0 item must be a
        // SmartTemplateTitleBean or TitleHolder2's cast fails.
        return ((SmartTemplateBaseBean)(items.get(position))).getType();
    }

    public void setListener(OnTemplateClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must trigger a
     * refresh after calling this.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseHolder baseHolder = (BaseHolder) holder;
        // The cast to BaseHolder holds because onCreateViewHolder only ever returns TitleHolder2
        // or CardHolder.
        baseHolder.bind((SmartTemplateBaseBean)items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is the title row; every other value, not just 1, falls through to the card
        // layout.
        if (viewType == 0) {
            return new TitleHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_smart_template_title, parent, false));
        } else {
            return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_smart_template_card, parent, false));
        }
    }

    public interface OnTemplateClickListener {
        void onTemplateSelected(int position);
    }

    private class CardHolder extends BaseHolder {

        private ImageView iconView;
        private TextView nameView;

        CardHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_smart_template_name);
            iconView = itemView.findViewById(R.id.iv_featured_action_item);
        }

        /**
         * Both values are resource ids, so setImageResource and setText(int) resolve them from the
         * app's resources.
         */
        private void bindAction(final KasaLormeLorTemplateBean bean, final int position) {
            iconView.setImageResource(bean.getIconId());
            nameView.setText(bean.getTitleId());
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Position is captured when the row is bound, and 2 is subtracted before
                        // reporting; for example, a tap on position 5 reports 3.
                        listener.onTemplateSelected(position - 2);
                    }
                }
            });
        }

        private void bindEntity(final SmartTemplateEntityBean bean, final int position) {
            final SmartTemplate template = bean.getEntity();
            nameView.setText(template.getName());
            // The shadow drawable shows while loading and stays if the load fails; RESOURCE
            // caching keeps the decoded image rather than the source data.
            Glide.with(iconView.getContext()).load(template.getTitleImgUrl())
                    .apply(new RequestOptions().placeholder(R.mipmap.smart_bg_shadow)
                                    .error(R.mipmap.smart_bg_shadow)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(iconView);
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Subtracts 1 when the template's trigger is manual and 2 otherwise, so a
                        // tap at position 4 reports 3 for a manual template and 2 for any other.
                        listener.onTemplateSelected(position - (template.getTriggerSetting().isManual() ? 1 : 2));
                    }
                }
            });
        }

        @Override
        public void bind(SmartTemplateBaseBean item, int position) {
            // Beans of any other class leave the card's views and click listener as set by the
            // previous bind.
            if (item instanceof SmartTemplateEntityBean) {
                bindEntity((SmartTemplateEntityBean)item, position);
            } else if ((item instanceof KasaLormeLorTemplateBean)){
                bindAction((KasaLormeLorTemplateBean)item, position);
            }
        }
    }

    private class TitleHolder2 extends BaseHolder {
        private TextView titleView;
        TitleHolder2(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_smart_template_type_name);
        }

        @Override
        public void bind(SmartTemplateBaseBean item, int position) {
            // Cast assumes the item matches view type 0, as set up by getItemViewType.
            titleView.setText(((SmartTemplateTitleBean)item).getTitle());
        }
    }
}
