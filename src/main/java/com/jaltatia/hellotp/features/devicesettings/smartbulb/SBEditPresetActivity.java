/*
 * Lists the current smart bulb's light presets and opens an editor for the one that is tapped.
 * onCreate takes the current device from the application's AppContext as a SmartBulb and reads the
 * device id from the intent. It builds the list over that bulb's preferred states, then asks the
 * presenter to load them. showPreferredStates swaps the adapter's list, and onResume pushes the
 * bulb's states again so that edits made in the chooser show up on return. Each row displays a
 * colour icon, name, brightness and index, and tapping a row starts
 * SBChooseLightStatePresetActivity for that row.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.features.device.light.LightColorUtils;
import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.ui.BulbPreferredStateView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.smarthome.core.AppContext;

import java.util.List;

public class SBEditPresetActivity
        extends AbstractMvpActivity
        implements PresetContract.View {
    private static final String TAG = SBEditPresetActivity.class.getName();

    private ListView listView;
    private PresetAdapter adapter;
    /**
     * Application object, cast to AppContext; it supplies the current device in onCreate and again
     * in onResume.
     */
    private AppContext appContext;
    /**
     * Used by the adapter for row colours and colour capacity; onResume replaces it with the
     * current device.
     */
    private SmartBulb smartBulb;
    private String deviceId;

    @Override
    public MvpPresenter createPresenter() {
        return createPresenter();
    }

    @Override
    public void showPreferredStates(List<LightPreferredState> preferredStates) {
        // Replaces the list reference the adapter holds and redraws the rows.
        adapter.setPreferredStates(preferredStates);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lb_edit_preset);

        appContext = (AppContext) this.getApplication();
        smartBulb = (SmartBulb) appContext.getCurrentDevice();

        // Without extras, deviceId stays null and is passed to the chooser as null.
        if(getIntent().getExtras() != null){
            deviceId = getIntent().getExtras().getString("EXTRA_KEY_DEVICE_ID");
        }

        // initViews builds the adapter from smartBulb, so smartBulb has to be set first.
        initViews();
        ((PresetContract.Presenter) getPresenter()).loadPreferredStates();
    }

    @Override
    public void onResume() {
        super.onResume();

        //refresh list
        smartBulb = (SmartBulb) appContext.getCurrentDevice();
        // onResume also runs right after onCreate, so on first start the list is set both here and
        // by the presenter load.
        showPreferredStates(smartBulb.getLightPreferredState());
    }

    public PresetContract.Presenter createPresenter() {
        return new PresetPresenter(DeviceManager);
    }

    @Override
    public com.jaltatia.hellotp.ui.mvp.BasePresenter providePresenter() {
        return createPresenter();
    }

    public void initViews() {
        if (i() != null) {
            i().b();
            i().a(R.string.device_settings_light_presets);
        }
        // The back control just finishes this activity.
        findViewById(R.id.back_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.activity_lb_edit_preset_listview);
        adapter = new PresetAdapter(this, smartBulb.getLightPreferredState());
        listView.setAdapter(adapter);
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    static class PresetViewHolder {
        public BulbPreferredStateView icon;
        public TextView nameText;
        public TextView indexText;
        public View layout;
    }

    private class PresetAdapter extends BaseAdapter {
        /**
         * Holds the list it is given, not a copy, and setPreferredStates swaps that reference.
         */
        private List<LightPreferredState> preferredStates;
        private LayoutInflater inflater;
        private Context context;

        public PresetAdapter(Context context, List<LightPreferredState> values) {
            preferredStates = values;

            this.context = context;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public LightPreferredState getPreferredState(int position) {
            return preferredStates.get(position);
        }

        public void setPreferredStates(List<LightPreferredState> data) {
            preferredStates = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return preferredStates.size();
        }

        @Override
        public Object getItem(int position) {
            return getPreferredState(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A row is inflated only when there is no recycled view; both paths then read the
            // holder back from the tag.
            if (view == null) {
                PresetViewHolder holder = new PresetViewHolder();
                view = inflater.inflate(R.layout.item_smartbulb_preset, viewGroup, false);

                holder.icon = (BulbPreferredStateView) view.findViewById(R.id.item_smartbulb_preset_icon);
                holder.layout = view.findViewById(R.id.preset_layout);
                holder.nameText = (TextView) view.findViewById(R.id.item_smartbulb_preset_name);
                holder.indexText = (TextView) view.findViewById(R.id.item_smartbulb_preset_index);
                view.setTag(holder);
            }

            PresetViewHolder holder = (PresetViewHolder) view.getTag();
            LightPreferredState item = getPreferredState(position);
            // The colour comes from the bulb's device context together with the preset's values.
            holder.icon.setColor(LightColorUtils.getColor(smartBulb.getDeviceContext(), item));
            holder.icon.setIsDrawNumber(false);
            // Display name, a space, the brightness and a percent sign; for example, brightness 50
            // ends in " 50%".
            holder.nameText.setText(item.getDisplayName(context) + " " + item.getBrightness() + "%");
            holder.indexText.setText(item.getIndexName(context));

            // The listener captures the final preset and position so that the tap uses this row's
            // values.
            final LightPreferredState itemStatic = item;
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the device id, the tapped preset, the bulb's colour capacity and the
                    // row position to the chooser.
                    SBChooseLightStatePresetActivity.start(SBEditPresetActivity.this, deviceId, itemStatic, smartBulb.getColorCapacity(), position);
                }
            });

            return view;
        }
    }
}
