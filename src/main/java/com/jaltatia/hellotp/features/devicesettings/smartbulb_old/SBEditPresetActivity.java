/*
 * Lists the current smart bulb's light presets and opens a per-preset editor on tap. The bulb
 * comes from the RuleManager singleton's current device; the id extra is only passed on to the
 * editor. The list is first filled from the bulb in initView, then replaced through
 * onPreferredStatesLoaded: once by the presenter's loadPreferredStates and again on every onResume
 * from a fresh read of the singleton, so edits show on return.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.config.RuleManager;
import app.lighting2.LightColorHelper;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.ui.BulbPreferredStateView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;

import java.util.List;

public class SBEditPresetActivity extends AbstractMvpActivity<PreferredStateView, PreferredStatePresenter>
        implements PreferredStateView {
    private ListView presetListView;
    private PresetAdapter adapter;
    private RuleManager deviceHolder;
    private SmartBulb smartBulb;
    private String deviceId;

    @Override
    public void onPreferredStatesLoaded(List preferredStates) {
        adapter.setPresets(preferredStates);
        adapter.notifyDataSetChanged();
    }

    @Override
    public PreferredStatePresenter createPresenter() {
        // deviceManager is an inherited field handed to the presenter.
        return new PreferredStatePresenterImpl(deviceManager);
    }

    /**
     * Needs smartBulb already set, because the adapter is seeded from its preferred states.
     */
    public void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setTitle(StringIds.device_settings_light_presets);
        }
        findViewById(ViewIds.back_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presetListView = (ListView) findViewById(ViewIds.activity_lb_edit_preset_listview);
        adapter = new PresetAdapter(this, smartBulb.getLightPreferredState());
        presetListView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_lb_edit_preset);
        deviceHolder = RuleManager.getInstance();
        // Assumes the singleton's current device is a SmartBulb; the cast fails otherwise.
        smartBulb = (SmartBulb) deviceHolder.getSmartDevice();
        // Without extras deviceId stays null and is passed on as null to the editor.
        if (getIntent().getExtras() != null) {
            deviceId = getIntent().getExtras().getString(
                    "EXTRA_KEY_DEVICE_ID");
        }
        // The view and adapter must exist before loading, because the load result goes straight
        // into the adapter.
        initView();
        getPresenter().loadPreferredStates();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the singleton so that preset changes saved by the editor appear when this
        // screen comes back.
        smartBulb = (SmartBulb) deviceHolder.getSmartDevice();
        onPreferredStatesLoaded(smartBulb.getLightPreferredState());
    }

    static class PresetViewHolder {
        public BulbPreferredStateView icon;
        public TextView name;
        public TextView index;
        public View layout;
    }

    /**
     * Holds the given list by reference; setPresets replaces it and refreshes the rows.
     */
    private class PresetAdapter extends BaseAdapter {
        private Context context;
        private List presets;
        private LayoutInflater inflater;

        public PresetAdapter(Context context, List presets) {
            this.presets = presets;
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return presets.size();
        }

        @Override
        public LightPreferredState getItem(int position) {
            return (LightPreferredState) presets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setPresets(List presets) {
            this.presets = presets;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PresetViewHolder holder;
            // Inflates and caches child views only for new rows; recycled rows reuse the holder
            // stored in the tag.
            if (convertView == null) {
                holder = new PresetViewHolder();
                convertView = inflater.inflate(LayoutRes2.item_smartbulb_preset, parent, false);
                holder.icon = (BulbPreferredStateView) convertView.findViewById(
                        ViewIds.item_smartbulb_preset_icon);
                holder.layout = convertView.findViewById(ViewIds.preset_layout);
                holder.name = (TextView) convertView.findViewById(ViewIds.item_smartbulb_preset_name);
                holder.index = (TextView) convertView.findViewById(
                        ViewIds.item_smartbulb_preset_index);
                convertView.setTag(holder);
            } else {
                holder = (PresetViewHolder) convertView.getTag();
            }
            // The name line joins the display name and brightness, e.g. a brightness of 80 gives
            // "<name> 80%".
            final LightPreferredState preferredState = getItem(position);
            holder.icon.setColor(LightColorHelper.getColorFromPreferred(
                    smartBulb.getDeviceContext(),preferredState));
            holder.icon.setIsDrawNumber(false);
            holder.name.setText(
                    preferredState.getDisplayName(context) + " " + preferredState.getBrightness() + "%");
            holder.index.setText(preferredState.getIndexName(context));

            /**Listener on presets*/
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row position goes to the editor along with the preset and the bulb's
                    // color capacity.
                    SBChooseLightStatePresetActivity.start(
                            SBEditPresetActivity.this,
                            deviceId,
                            preferredState,
                            smartBulb.getColorCapacity(),
                            position);
                }
            });

            return convertView;
        }
    }
}
