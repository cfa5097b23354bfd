/*
 * Binds one hub row: its alias, its icon, an enabled or disabled look, and a nested list of the
 * aliases of cameras attached to that hub. The camera aliases are looked up through the app
 * manager at bind time. An inner adapter with its own row holder shows them.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup.selecthub;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hub.HubItem;

import com.midetec.iot.devices.DeviceContext;

import resources.LayoutIds;
import app.resources4.ViewIds;

import app.core.AppController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChildSelectHubViewHolder extends RecyclerView.ViewHolder {

    private ImageView deviceImage;
    private TextView aliasText;
    private RecyclerView cameraList;
    private ImageView arrowImage;

    /**
     * The views are looked up once here and reused on every bind as the row is recycled.
     */
    public ChildSelectHubViewHolder(View itemView) {
        super(itemView);
        deviceImage = (ImageView) itemView.findViewById(ViewIds.image_device);
        aliasText = (TextView) itemView.findViewById(ViewIds.tv_hub_alias);
        cameraList = (RecyclerView) itemView.findViewById(ViewIds.camera_list);
        arrowImage = (ImageView) itemView.findViewById(ViewIds.image_right_arrow);
    }

    /**
     * Get aliases of the cameras attached to a hub.
     * @param hub The root parent DeviceContext.
     * @return A list containing the non-empty camera aliases, or an empty list.
     */
    private List<String> getCameraAliases(@Nullable DeviceContext hub) {
        if (hub == null) {
            return Collections.emptyList();
        }
        // The endpoints come from the app-wide manager singleton; a null or empty result gives an
        // empty list.
        List<DeviceContext> cameraExtensions = AppController.getInstance().getAppManager().getEndpointsOf(hub);
        if (cameraExtensions == null || cameraExtensions.isEmpty()) {
            return Collections.emptyList();
        }

        List<String> aliases = new ArrayList<>();
        for (DeviceContext cameraExtension : cameraExtensions) {
            // TextUtils.isEmpty covers both null and empty aliases. Endpoints aliased "Front",
            // empty and null therefore give a one-item list.
            if (!TextUtils.isEmpty(cameraExtension.getDeviceAlias())) {
                aliases.add(cameraExtension.getDeviceAlias());
            }
        }
        return aliases;
    }

    public void bind(HubItem hubInfo, Drawable drawableIcon) {
        aliasText.setText(hubInfo.getAlias());
        deviceImage.setActivated(true);
        deviceImage.setImageDrawable(drawableIcon);

        // Both branches set the alpha and the arrow's visibility, because a recycled holder keeps
        // the look of the hub it showed before. INVISIBLE keeps the arrow's space, so the row
        // layout does not shift.
        if (hubInfo.isDisabled()) {
            itemView.setAlpha(0.5f);
            arrowImage.setVisibility(View.INVISIBLE);
        } else {
            itemView.setAlpha(1.0f);
            arrowImage.setVisibility(View.VISIBLE);
        }

        // A fresh alias adapter and layout manager are installed on every bind.
        CameraAliasAdapter adapter = new CameraAliasAdapter(getCameraAliases(hubInfo.getDeviceContext()));
        cameraList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        cameraList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * A raw-typed adapter for the nested camera list; it holds the alias list it was given.
     */
    class CameraAliasAdapter extends RecyclerView.Adapter {

        List<String> aliases;

        public CameraAliasAdapter(List<String> aliases) {
            this.aliases = aliases;
        }

        @Override public int getItemCount() {
            return aliases.size();
        }

        public void bindAlias(AliasViewHolder holder, int position) {
            String aliasItem = aliases.get(position);
            holder.aliasText.setText(aliasItem);
        }

        @Override public AliasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View aliasView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_child_select_hub_subview, parent, false);
            return new AliasViewHolder(aliasView);
        }

        /**
         * The cast holds because onCreateViewHolder creates only AliasViewHolder.
         */
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAlias((AliasViewHolder) holder, position);
        }
    }

    class AliasViewHolder extends RecyclerView.ViewHolder {

        TextView aliasText;

        public AliasViewHolder(View itemView) {
            super(itemView);
            aliasText = (TextView) itemView.findViewById(ViewIds.tv_camera_alias);
        }
    }
}
