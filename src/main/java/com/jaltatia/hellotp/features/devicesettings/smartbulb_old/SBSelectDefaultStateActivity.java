/*
 * Lets the user choose a smart bulb's default behavior from a list of circadian mode (only if
 * supported), last status, and each preset. A boolean extra picks which default is edited: true
 * uses the bulb's power default state, false its app default state, and the rows' check marks are
 * set against that state. Tapping a row saves the row's position and asks the presenter to save
 * its mode and index. On success, onDefaultBehaviorSaved builds a LightState from that same row,
 * asks the presenter to apply it and closes; on failure a toast is shown.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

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

import app.core.AppController;
import app.config.RuleManager;
import app.lighting2.LightColorHelper;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.common.ToastUtils;
import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.model.LightState;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.ui.BulbPreferredStateView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class SBSelectDefaultStateActivity extends AbstractMvpActivity<DefaultBehaviorView, DefaultBehaviorPresenter>
        implements AdapterView.OnItemClickListener, DefaultBehaviorView {
    private ListView stateListView;
    private DefaultStateAdapter adapter;
    private SmartBulb smartBulb;
    private RuleManager deviceHolder;

    /**
     * Written by onItemClick and read back in onDefaultBehaviorSaved to find which row was saved.
     */
    private int selectedPosition;
    private boolean hardDefaultBehavior;

    private void saveDefaultState(String mode, int index) {
        // Passes along which of the two defaults is being edited, so the presenter saves the right
        // one.
        getPresenter().setDefaultBehavior(hardDefaultBehavior, mode, index);
    }

    @Override
    public DefaultBehaviorPresenter createPresenter() {
        return new DefaultBehaviorPresenterImpl(AppController.getInstance());
    }

    private void showToast(int stringResId) {
        ToastUtils.showToast(this, getString(stringResId));
    }

    @Override
    public void onDefaultBehaviorFailed() {
        showToast(StringIds.lb_get_default_state_fail);
    }

    public void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringIds.bulb_default_states_title);
        }
        findViewById(ViewIds.back_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        stateListView = (ListView) findViewById(ViewIds.activity_lb_select_default_state_listview);
        // The same flag decides which default state the check marks are compared against.
        adapter = new DefaultStateAdapter(this, hardDefaultBehavior ?
                smartBulb.getLightDefaultBehaviorPower() :
                smartBulb.getLightDefaultBehaviorApp());
        stateListView.setAdapter(adapter);
        stateListView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_lb_select_default_state);
        deviceHolder = RuleManager.getInstance();
        smartBulb = (SmartBulb) deviceHolder.getSmartDevice();
        // getExtras() must be non-null here; launching through start supplies the flag.
        hardDefaultBehavior = getIntent().getExtras().getBoolean(
                "LBSelectDefaultStateActivity.EXTRA_IS_HARD_DEFAULT_BEHAVIOR");
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any progress dialog still showing under the shared tag when the screen is
        // destroyed.
        cancelProgressDialog2(
                "LBEditPresetActivity.TAG_PROGRESS_FRAGMENT");
    }

    @Override
    public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
        // Remembered before saving so the success callback can rebuild the state from the same
        // row.
        selectedPosition = position;
        LightPreferredStateUI preferredState = adapter.getItem(position);
        saveDefaultState(preferredState.mode, preferredState.index);
    }

    private class DefaultStateAdapter extends BaseAdapter {
        private Context context;
        private List< LightPreferredStateUI > states = new ArrayList< LightPreferredStateUI >();
        private LayoutInflater inflater;

        /**
         * Rows are built in a fixed order. For example, with circadian support and three presets
         * there are five rows: 0 circadian, 1 last status, 2 to 4 presets. Without circadian
         * support there are four, and every position shifts down by one.
         */
        public DefaultStateAdapter(Context context, LightState defaultState) {
            if (smartBulb.isSupportCircadianMode()) {
                LightPreferredStateUI circadianSetting = new LightPreferredStateUI();
                circadianSetting.mode = "circadian";
                circadianSetting.isCheck = defaultState.isDefaultBehaviorCircadian();
                states.add(circadianSetting);
            }
            LightPreferredStateUI lastStatus = new LightPreferredStateUI();
            lastStatus.mode = "last_status";
            lastStatus.isCheck = defaultState.isDefaultBehaviorLastStatus();
            states.add(lastStatus);

            // Each preset row gets its own check flag from comparing it with the default state.
            for (LightPreferredState state : smartBulb.getLightPreferredState()) {
                states.add(new LightPreferredStateUI(state, defaultState));
            }
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return states.size();
        }

        @Override
        public LightPreferredStateUI getItem(int position) {
            return states.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DefaultStateViewHolder holder;
            // Child views are looked up only when a new row is inflated; recycled rows take the
            // holder from their tag.
            if (convertView == null) {
                holder = new DefaultStateViewHolder();
                convertView = inflater.inflate(LayoutRes2.item_smartbulb_default_state, parent,
                        false);
                holder.circadianIcon = (ImageView) convertView.findViewById(
                        ViewIds.item_smartbulb_default_state_circadian_icon);
                holder.lastStateIcon = (ImageView) convertView.findViewById(
                        ViewIds.item_smartbulb_default_state_laststate_icon);
                holder.presetIcon = (BulbPreferredStateView) convertView.findViewById(
                        ViewIds.item_smartbulb_default_state_preset_icon);
                holder.checkIcon = (ImageView) convertView.findViewById(
                        ViewIds.item_smartbulb_default_state_check);
                holder.nameText = (TextView) convertView.findViewById(
                        ViewIds.item_smartbulb_default_state_name);
                holder.descText = (TextView) convertView.findViewById(
                        ViewIds.item_smartbulb_default_state_desc);
                convertView.setTag(holder);
            } else {
                holder = (DefaultStateViewHolder) convertView.getTag();
            }
            LightPreferredStateUI state = getItem(position);
            // Each branch sets all three icons' visibility, because recycled rows may carry
            // another kind of row's settings.
            if (state.isCircadian()) {
                holder.circadianIcon.setVisibility(View.VISIBLE);
                holder.lastStateIcon.setVisibility(View.INVISIBLE);
                holder.presetIcon.setVisibility(View.INVISIBLE);
                holder.nameText.setText(getString(StringIds.bulb_circadian_mode));
                holder.descText.setText(getString(StringIds.bulb_circadian_mode_message));
            } else if (state.isLastStatus()) {
                holder.circadianIcon.setVisibility(View.INVISIBLE);
                holder.lastStateIcon.setVisibility(View.VISIBLE);
                holder.presetIcon.setVisibility(View.INVISIBLE);
                holder.nameText.setText(getString(StringIds.bulb_last_on_state));
                holder.descText.setText(getString(StringIds.bulb_last_on_state_message));
            } else {
                holder.circadianIcon.setVisibility(View.INVISIBLE);
                holder.lastStateIcon.setVisibility(View.INVISIBLE);
                holder.presetIcon.setVisibility(View.VISIBLE);
                holder.presetIcon.setColor(LightColorHelper.getColorFromPreferred(
                        smartBulb.getDeviceContext(), state));
                holder.presetIcon.setIsDrawNumber(false);
                holder.nameText.setText(
                        state.getDisplayName(context) + " " + state.getBrightness() + "%");
                holder.descText.setText(state.getIndexName(context));
            }
            // The check mark follows the isCheck flag computed when the adapter was built; it is
            // not updated by taps.
            holder.checkIcon.setVisibility(state.isCheck ? View.VISIBLE : View.INVISIBLE);
            return convertView;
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
     * A list row carrying a mode string, a selection flag and an on_off value alongside the preset
     * fields.
     */
    private class LightPreferredStateUI extends LightPreferredState {
        public String mode = "unkown";
        public int on_off;
        public boolean isCheck = false;

        /**
         * Copies the preset's index, hue, saturation, brightness and color temperature. The row is
         * checked only when the default is a preset behavior and this preset equals it. on_off is
         * not set here, so it stays at the int default of 0.
         */
        public LightPreferredStateUI(LightPreferredState state, LightState lightState) {
            super(state.index, state.getHue(), state.getSaturation(), state.getBrightness(),
                    state.getColorTemp());
            this.mode = "customize_preset";
            if (lightState.isDefaultBehaviorPreset()) {
                this.isCheck = state.isEqualToDefaultBehavior(lightState);
            } else {
                this.isCheck = false;
            }
        }

        /**
         * Used for the circadian and last-status rows; on_off and the color fields are set to -1
         * since these rows carry no color.
         */
        public LightPreferredStateUI() {
            this.on_off = -1;
            this.hue = -1;
            this.saturation = -1;
            this.brightness = -1;
            this.colorTemp = -1;
        }

        /**
         * The mode checks ignore case.
         */
        public boolean isCircadian() {
            return this.mode.equalsIgnoreCase("circadian");
        }

        public boolean isLastStatus() {
            return this.mode.equalsIgnoreCase("last_status");
        }

        public boolean isPreset() {
            return this.mode.equalsIgnoreCase("customize_preset");
        }
    }

    /**
     * Starts the screen for a result with request code 1, supplying the flag that onCreate
     * requires.
     */
    public static void start(Activity activity, boolean isHardDefaultBehavior) {
        Intent intent = new Intent(activity, SBSelectDefaultStateActivity.class);
        intent.putExtra("LBSelectDefaultStateActivity.EXTRA_IS_HARD_DEFAULT_BEHAVIOR", isHardDefaultBehavior);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void showProgress() {
        // The same tag is used by hideProgress and onDestroy to find and cancel this dialog.
        showProgressDialog2(getString(StringIds.toast_waiting),
                "LBEditPresetActivity.TAG_PROGRESS_FRAGMENT");
    }

    @Override
    public void hideProgress() {
        cancelProgressDialog2(
                "LBEditPresetActivity.TAG_PROGRESS_FRAGMENT");
    }

    @Override
    public void onDefaultBehaviorSaved(boolean hardDefaultBehavior) {
        // Rebuilds the state from the remembered row. A last-status row, for example, sends mode
        // "last_status" with on_off, hue, saturation, brightness and color temperature all -1.
        LightPreferredStateUI preferredState = adapter.getItem(selectedPosition);
        LightState state = new LightState(preferredState.index, preferredState.mode,
                preferredState.on_off, preferredState.getHue(), preferredState.getSaturation(),
                preferredState.getBrightness(), preferredState.getColorTemp());
        getPresenter().updateLightState(hardDefaultBehavior, state);
        // Closes right after asking for the update, without waiting for it to complete.
        finish();
    }
}
