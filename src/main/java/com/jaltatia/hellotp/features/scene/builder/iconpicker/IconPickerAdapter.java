/*
 * Binds each icon name to a plain ImageView whose image comes from SceneIcons. The selection is
 * one name, not a position. A tap stores the name and rebinds every row, so the old pick dims and
 * the new one turns opaque. setSelectedIcon on its own does not refresh the rows.
 */
package com.jaltatia.hellotp.features.scene.builder.iconpicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.scene.SceneIcons;

import java.util.List;

/**
 * Grid of the scene icons; a tap selects one icon, which shows at full opacity while the others
 * are dimmed.
 */
public class IconPickerAdapter extends RecyclerView.Adapter<IconPickerAdapter.IconViewHolder> {

    private final Context context;
    private final List<String> iconNames;
    /**
     * Null while nothing is picked; a name that is not in iconNames leaves every row dimmed.
     */
    private String selectedIcon;

    public IconPickerAdapter(Context context, List<String> iconNames) {
        this.context = context;
        this.iconNames = iconNames;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    /**
     * Does not notify, so set it before the rows are bound or refresh the adapter afterwards.
     */
    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView iconView = new ImageView(context);
        // Full width, with the height taken from the image; adjustViewBounds keeps its aspect
        // ratio.
        iconView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        iconView.setAdjustViewBounds(true);
        return new IconViewHolder(iconView);
    }

    @Override
    public void onBindViewHolder(final IconViewHolder holder, int position) {
        final String iconName = iconNames.get(position);
        ImageView iconView = (ImageView) holder.itemView;
        iconView.setImageResource(SceneIcons.getIconResId(iconName));
        // Compared by equals, so each row that holds the picked name shows as selected.
        boolean selected = iconName.equals(selectedIcon);
        iconView.setSelected(selected);
        iconView.setAlpha(selected ? 1.0f : 0.5f);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedIcon(iconName);
                // Rebinds every row because the position of the earlier pick is not kept.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return iconNames.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {

        IconViewHolder(View itemView) {
            super(itemView);
        }
    }
}
