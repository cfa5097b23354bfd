/*
 * Lets the user pick a smart bulb's default behavior, either the power-on ("hard") default or the
 * app default, as chosen by a flag that start puts in the intent. The list has an optional
 * circadian row, a last-status row and one row per preferred preset, and a row is checked when it
 * matches the current default. A tap records the row's position and asks the presenter to set the
 * default with that row's mode and index. When onDefaultBehaviorSet comes back, a LightState is
 * rebuilt from the same row, passed to the presenter to save, and the activity closes; on failure
 * a toast is shown instead. A progress dialog under a single tag covers the loading; it is shown
 * and hidden through the view callbacks and also dismissed on destroy.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltatia.hellotp.features.device.light.LightColorUtils;
import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.model.LightState;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.ui.BulbPreferredStateView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.smarthome.core.AppContext;
import com.jaltatia.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class SBSelectDefaultStateActivity
        extends AbstractMvpActivity
        implements AdapterView.OnItemClickListener, DefaultStateContract.View {
    private final static String TAG = SBSelectDefaultStateActivity.class.getSimpleName();

    /**
     * Chooses which current default the adapter marks (power or app) and is passed to the
     * presenter with each selection.
     */
    private boolean isHardDefault;
    private SmartBulb smartBulb;
    /**
     * Carries the tapped position from onItemClick to onDefaultBehaviorSet, which reads the row
     * back at this position.
     */
    private int selectedIndex;
    private ListView listView;
    private DefaultStateAdapter adapter;
    private AppContext appContext;

    public static void start(Activity launcher, boolean isHardDefaultBehavior){
        Intent intent = new Intent(launcher, SBSelectDefaultStateActivity.class);
        intent.putExtra("LBSelectDefaultStateActivity.EXTRA_IS_HARD_DEFAULT_BEHAVIOR", isHardDefaultBehavior);
        // Launched for a result with request code 1, and the flag always goes in the extras.
        launcher.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lb_select_default_state);

        appContext = (AppContext) this.getApplication();
        smartBulb = (SmartBulb) appContext.getCurrentDevice();
        // Extras are read without a null check, so the activity has to be launched through start,
        // which always supplies the flag.
        isHardDefault = getIntent().getExtras().getBoolean("LBSelectDefaultStateActivity.EXTRA_IS_HARD_DEFAULT_BEHAVIOR");

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes a progress dialog that is still showing when the activity goes away; the tag
        // matches the one in showLoading.
        dismissProgressDialog("LBEditPresetActivity.TAG_PROGRESS_FRAGMENT");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The click index is the adapter position, because the list uses this adapter.
        selectedIndex = index;
        LightPreferredStateUI item = adapter.getItemAt(index);
        // The mode picks the kind of behavior (circadian, last status or preset), and the index
        // identifies the preset on preset rows.
        setDefaultState(item.mode, item.index);
    }

    private void setDefaultState(String itemName, int itemIndex) {
        ((DefaultStateContract.Presenter) getPresenter()).setDefaultBehavior(isHardDefault, itemName, itemIndex);
    }

    @Override
    public DefaultStateContract.Presenter createPresenter() {
        return new DefaultStatePresenter(DeviceManager);
    }

    @Override
    public com.jaltatia.hellotp.ui.mvp.BasePresenter providePresenter() {
        return createPresenter();
    }

    public void initViews() {
        if (i() != null) {
            i().a(R.string.bulb_default_states_title);
        }
        findViewById(R.id.back_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { finish(); }
        });
        listView = (ListView) this.findViewById(R.id.activity_lb_select_default_state_listview);
        // A hard default shows the power-on default state and otherwise the app default; for
        // example, isHardDefault true uses getLightDefaultBehaviorPower.
        adapter = new DefaultStateAdapter(this, isHardDefault ? smartBulb.getLightDefaultBehaviorPower() : smartBulb.getLightDefaultBehaviorApp());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void showLoading() {
        // Shown and dismissed under the same tag, so hideLoading and onDestroy close this dialog.
        showProgressDialog(getString(R.string.toast_waiting), "LBEditPresetActivity.TAG_PROGRESS_FRAGMENT");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog("LBEditPresetActivity.TAG_PROGRESS_FRAGMENT");
    }

    @Override
    public void onDefaultBehaviorSet(boolean isHardState) {
        // Reads the row that was tapped; the hard/app flag comes from the callback, not from the
        // field.
        LightPreferredStateUI item = adapter.getItemAt(selectedIndex);
        // Special rows made by the no-argument constructor carry -1 for on_off, hue, saturation,
        // brightness and colour temperature, so those values go into the saved state unchanged.
        LightState newDefaultState = new LightState(item.index, item.mode, item.on_off, item.getHue(), item.getSaturation(), item.getBrightness(), item.getColorTemp());
        ((DefaultStateContract.Presenter) getPresenter()).saveDefaultBehavior(isHardState, newDefaultState);
        // Closes right after handing the state to the presenter.
        finish();
    }

    @Override
    public void onDefaultStateFailed() {
        // A failure keeps the activity open, and only a toast is shown.
        showToast(R.string.lb_get_default_state_fail);
    }

    private void showToast(int resourceId) {
        ToastHelper.show(this, getString(resourceId));
    }

    /**
     * A list row model that adds a mode string, an on/off value and a checked flag to a preferred
     * state.
     */
    private class LightPreferredStateUI extends LightPreferredState{
        public String mode;
        public int on_off;
        public boolean isCheck;

        /**
         * Uses -1 to mark values as unset; the adapter replaces the mode placeholder with
         * "circadian" or "last_status".
         */
        public LightPreferredStateUI() {
            mode = "unkown";
            on_off = -1;
            isCheck = false;

            hue = -1;
            saturation = -1;
            brightness = -1;
            colorTemp = -1;
        }

        /**
         * Copies the index and colour values from the preset; the row is checked only when the
         * current default is a preset that equals this one.
         */
        public LightPreferredStateUI(LightPreferredState preferredState, LightState defaultState) {
            super(preferredState.index, preferredState.getHue(), preferredState.getSaturation(),
                    preferredState.getBrightness(), preferredState.getColorTemp());
            mode = "customize_preset";
            if (defaultState.isDefaultBehaviorPreset()) {
                isCheck = preferredState.isEqualToDefaultBehavior(defaultState);
            } else {
                isCheck = false;
            }
        }

        public boolean isCircadian() {
            // Mode comparisons ignore case.
            return mode.equalsIgnoreCase("circadian");
        }

        public boolean isLastStatus() {
            return mode.equalsIgnoreCase("last_status");
        }

        public boolean isPreset() {
            return mode.equalsIgnoreCase("customize_preset");
        }
    }

    static class DefaultStateViewHolder {
        public ImageView circadianIcon;
        public ImageView lastStateIcon;
        public BulbPreferredStateView presetIcon;
        public ImageView checkIcon;
        public TextView nameText;
        public TextView descText;
    }

    /**
     * Builds the rows once, in a fixed order, from the bulb and the default state it is given.
     */
    private class DefaultStateAdapter extends BaseAdapter {

        private List<LightPreferredStateUI> items;
        private Context context;
        private LayoutInflater inflater;

        public DefaultStateAdapter(Context context, LightState defaultState) {
            items = new ArrayList<LightPreferredStateUI>();

            // The circadian row comes first, and only when it is supported. With it, last status
            // sits at position 1 and presets start at 2; without it, last status is at 0 and
            // presets start at 1.
            if (smartBulb.isSupportCircadianMode()) {
                LightPreferredStateUI circadian = new LightPreferredStateUI();
                circadian.mode = "circadian";
                circadian.isCheck = defaultState.isDefaultBehaviorCircadian();
                items.add(circadian);
            }

            LightPreferredStateUI lastItem = new LightPreferredStateUI();
            lastItem.mode = "last_status";
            lastItem.isCheck = defaultState.isDefaultBehaviorLastStatus();
            items.add(lastItem);

            // One preset row per preferred state, in the bulb's order.
            for (LightPreferredState state : smartBulb.getLightPreferredState()) {
                LightPreferredStateUI itemUI = new LightPreferredStateUI(state, defaultState);
                items.add(itemUI);
            }

            this.context = context;
            inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        public LightPreferredStateUI getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() { return items.size(); }

        @Override
        public Object getItem(int i) { return getItemAt(i); }

        @Override
        public long getItemId(int i) { return i; }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            SBSelectDefaultStateActivity.DefaultStateViewHolder holder;
            // Inflates and caches views only when there is no recycled row, and otherwise reuses
            // the holder from the tag.
            if (view == null) {
                holder = new SBSelectDefaultStateActivity.DefaultStateViewHolder();
                view = inflater.inflate(R.layout.item_smartbulb_default_state, viewGroup, false);

                holder.circadianIcon = (ImageView) view.findViewById(R.id.item_smartbulb_default_state_circadian_icon);
                holder.lastStateIcon = (ImageView) view.findViewById(R.id.item_smartbulb_default_state_laststate_icon);
                holder.presetIcon = (BulbPreferredStateView) view.findViewById(R.id.item_smartbulb_default_state_preset_icon);
                holder.checkIcon = (ImageView) view.findViewById(R.id.item_smartbulb_default_state_check);
                holder.nameText = (TextView) view.findViewById(R.id.item_smartbulb_default_state_name);
                holder.descText = (TextView) view.findViewById(R.id.item_smartbulb_default_state_desc);
                view.setTag(holder);
            } else {
                holder = (SBSelectDefaultStateActivity.DefaultStateViewHolder) view.getTag();
            }

            LightPreferredStateUI item = getItemAt(i);
            // The last branch covers any row that is neither circadian nor last status, which
            // includes the preset rows.
            if (item.isCircadian()) {
                holder.circadianIcon.setVisibility(View.VISIBLE);
                holder.lastStateIcon.setVisibility(View.INVISIBLE);
                holder.presetIcon.setVisibility(View.INVISIBLE);
                holder.nameText.setText(getString(R.string.bulb_circadian_mode));
                holder.descText.setText(getString(R.string.bulb_circadian_mode_message));
            } else if (item.isLastStatus()) {
                holder.circadianIcon.setVisibility(View.INVISIBLE);
                holder.lastStateIcon.setVisibility(View.VISIBLE);
                holder.presetIcon.setVisibility(View.INVISIBLE);
                holder.nameText.setText(getString(R.string.bulb_last_on_state));
                holder.descText.setText(getString(R.string.bulb_last_on_state_message));
            } else  {
                holder.circadianIcon.setVisibility(View.INVISIBLE);
                holder.lastStateIcon.setVisibility(View.INVISIBLE);
                holder.presetIcon.setVisibility(View.VISIBLE);
                holder.presetIcon.setColor(LightColorUtils.getColor(smartBulb.getDeviceContext(), item));
                holder.presetIcon.setIsDrawNumber(false);
                // Preset rows read like the edit screen: name, a space, the brightness and "%".
                holder.nameText.setText(item.getDisplayName(context) + " " + item.getBrightness() + "%");
                holder.descText.setText(item.getIndexName(context));
            }

            // Set on every row so that a recycled view never keeps a stale check mark.
            holder.checkIcon.setVisibility(item.isCheck?View.VISIBLE:View.INVISIBLE);
            return view;
        }
    }
}
