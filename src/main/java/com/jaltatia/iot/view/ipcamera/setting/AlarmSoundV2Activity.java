/*
 * Shows a camera's alarm sound settings as two lists, built-in and custom sounds, each backed by
 * its own SoundAdapter, plus volume controls. onCreate reads the device id, home mode and sound
 * type from the intent. It binds the layout to an AlarmSoundViewModel, builds both adapters, hands
 * the mode and sound to the view model and then observes its LiveData. That LiveData feeds the
 * sound lists, the chosen sound, the playing row, loading and errors back into the adapters and
 * dialogs. Row taps go back to the view model to select or preview a sound, and long presses on
 * custom sounds offer re-record or delete. In home mode 4 the chosen sound type is returned as the
 * activity result.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.iot.databinding.ActivityAlarmSoundV2Binding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.AlarmSoundViewModel;
import com.jaltatia.iot.widget.UniversalDialog;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libtapocameranetwork.model.AlarmSoundType;
import com.jaltatia.libtapocameranetwork.model.UsrDefAudioFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlarmSoundV2Activity extends BaseActivity implements View.OnClickListener, SeekBarBindingAdapter.OnStopTrackingTouch {
    private SoundAdapter customAdapter;
    private AlarmSoundViewModel viewModel;
    /**
     * Current sound id. It is seeded from the sound_type extra, replaced by each non-null
     * soundLiveData value, used to pre-select rows when lists load, replayed after volume changes
     * and returned by finish in home mode 4.
     */
    private String soundType;
    private SoundAdapter defaultAdapter;
    private String deviceIdMd5;
    private ActivityAlarmSoundV2Binding binding;
    /**
     * Overwritten in onCreate from the intent, where 3 is also the fallback. Mode 4 switches on
     * the centered title and background, the online-gated check icon and the result returned from
     * finish.
     */
    private int homeMode = 3;

    /**
     * Called last in onCreate, after setupRecyclerViews, so every callback here can reach
     * defaultAdapter and customAdapter.
     */
    private void observeViewModel() {
        this.viewModel.soundLiveData.observe(this, (Observer<String>) s -> onSoundChanged(s));
        this.viewModel.timerLiveData.observe(this, (Observer<String>) s -> onCustomSoundChanged(s));
        this.viewModel.loadingLiveData.observe(this, (Observer<Boolean>) bool -> onLoadingChanged(bool));
        this.viewModel.errorLiveData.observe(this, (Observer<Boolean>) bool -> showFailedTip(bool));
        this.viewModel.audioFilesLiveData.observe(this, (Observer<List>) list -> onDefaultSoundsLoaded(list));
        this.viewModel.customFilesLiveData.observe(this, (Observer<List>) list -> onCustomSoundsLoaded(list));
    }

    private void setupRecyclerViews() {
        this.defaultAdapter = new SoundAdapter();
        this.binding.alarmSoundList.setLayoutManager(new LinearLayoutManager(this));
        this.binding.alarmSoundList.setAdapter(this.defaultAdapter);
        this.customAdapter = new SoundAdapter();
        this.binding.customAudioRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.binding.customAudioRecyclerView.setAdapter(this.customAdapter);
        // Mode 4 removes the toolbar's start inset, centers the title (gravity 17), sets its text
        // and uses the common background color.
        int i = this.homeMode;
        if (i == 4) {
            this.binding.toolbar.setContentInsetStartWithNavigation(0);
            this.binding.tvTitle.setGravity(17);
            this.binding.tvTitle.setText(R.string.alarm_type_sound);
            this.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.common_iot_bg));
            this.viewModel.deviceOnline.get();
        }
    }

    /**
     * An id equal to one of the five built-in AlarmSoundType raw values sets ready to true and
     * selects that row in the default list. Any other id counts as custom, so ready becomes the
     * inverse of isAlarmEnabled and the custom row is selected only while the alarm is enabled.
     * Null values are ignored.
     */
    private void onSoundChanged(String str) {
        if (str != null) {
            this.soundType = str;
            if (str.equals(AlarmSoundType.ALARM.getRaw()) || str.equals(AlarmSoundType.NOTICE.getRaw()) || str.equals(AlarmSoundType.DOG.getRaw()) || str.equals(AlarmSoundType.EMERGENCY.getRaw()) || str.equals(AlarmSoundType.RED_ALERT.getRaw())) {
                this.viewModel.ready.set(true);
                this.defaultAdapter.setSelectedItem(str, true);
                return;
            }
            this.viewModel.ready.set(!this.viewModel.isAlarmEnabled());
            if (this.viewModel.isAlarmEnabled()) {
                this.customAdapter.setSelectedItem(str, true);
            }
        }
    }

    /**
     * Returns the parsed integer, or -1 for any input that fails to parse, including null;
     * refreshSelection then routes -1 to the default list.
     */
    private int parseIdOrMinusOne(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Each non-null timerLiveData value goes to refreshSelection, which clears the playing flag on
     * every row of the matching list.
     */
    private void onCustomSoundChanged(String str) {
        if (str != null) {
            refreshSelection(str);
        }
    }

    /**
     * Null is treated like false, so the loading dialog is dismissed.
     */
    private void onLoadingChanged(Boolean bool) {
        if (bool == null || !bool.booleanValue()) {
            DialogUtils.dismissLoadingDialog();
        } else {
            DialogUtils.showLoading(this);
        }
    }

    /**
     * Only a true value shows the generic failure snackbar; -1 is passed as its duration argument.
     */
    private void showFailedTip(Boolean bool) {
        if (bool != null && bool.booleanValue()) {
            TSnackbar snackbar = TSnackbar.make(this, getString(R.string.general_failed), -1);
            snackbar.show();
        }
    }

    /**
     * Wraps each element, which must be a UsrDefAudioFile or the cast throws, in a SoundItem and
     * pre-selects the one whose id equals soundType. It then replaces the default adapter's rows.
     */
    private void onDefaultSoundsLoaded(List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            SoundItem soundItem = new SoundItem((UsrDefAudioFile) it.next());
            if (soundItem.id.equals(this.soundType)) {
                soundItem.selected = true;
            }
            arrayList.add(soundItem);
        }
        SoundAdapter soundAdapter = this.defaultAdapter;
        if (soundAdapter != null) {
            soundAdapter.setItems(arrayList);
        }
    }

    /**
     * Mirrors onDefaultSoundsLoaded but fills the custom adapter.
     */
    private void onCustomSoundsLoaded(List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            SoundItem soundItem = new SoundItem((UsrDefAudioFile) it.next());
            if (soundItem.id.equals(this.soundType)) {
                soundItem.selected = true;
            }
            arrayList.add(soundItem);
        }
        SoundAdapter soundAdapter = this.customAdapter;
        if (soundAdapter != null) {
            soundAdapter.setItems(arrayList);
        }
    }

    /**
     * Reached only from the positive button of the confirm dialog built in confirmDeleteSound.
     */
    private void deleteSound(String str) {
        this.viewModel.deleteCustomSound(str);
    }

    /**
     * Launches without a sound_type extra, so soundType stays null until soundLiveData emits.
     */
    public static void start(Activity activity, String deviceIdMd5, int homeMode) {
        Intent intent = new Intent(activity, AlarmSoundV2Activity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("detection_home_mode", homeMode);
        activity.startActivity(intent);
    }

    /**
     * Includes the initial sound type. In home mode 4, finish returns the chosen type under
     * SmartExtra.CameraAlarmSoundType, so the caller can read it from the result.
     */
    public static Intent createIntent(Activity activity, String deviceIdMd5, int homeMode, String soundType) {
        Intent intent = new Intent(activity, AlarmSoundV2Activity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("detection_home_mode", homeMode);
        intent.putExtra("sound_type", soundType);
        return intent;
    }

    private void selectSoundType(String soundType) {
        this.viewModel.selectSound(soundType);
    }

    /**
     * Only ids outside the five built-in types get the action sheet, so long presses on built-in
     * sounds do nothing. The first item opens re-recording and the second asks to confirm
     * deletion; the row's selected flag is passed negated as the sheet's last boolean.
     */
    private void showRecordAgainDialog(String str, boolean z) {
        if (!str.equals(AlarmSoundType.ALARM.getRaw()) && !str.equals(AlarmSoundType.NOTICE.getRaw()) && !str.equals(AlarmSoundType.DOG.getRaw()) && !str.equals(AlarmSoundType.EMERGENCY.getRaw()) && !str.equals(AlarmSoundType.RED_ALERT.getRaw())) {
            DialogUtils.showActionSheetWithAction(this, R.string.alert_sound_custom_record_again, true, !z, new DialogUtils.ActionSheetListener() {
                @Override
                public void onFirstItemClick() {
                    editCustomSound(str);
                }

                @Override
                public void onSecondItemClick() {
                    confirmDeleteSound(str);
                }
            });
        }
    }

    /**
     * Starts a preview by marking the row playing in whichever list owns the id, then schedules
     * setting the sound after a delay taken from that row. The delay is the row's duration, or 500
     * when setPlayingItem finds no match, or 1000 when the adapter is null. For example, a custom
     * id whose duration is 3000 is scheduled with 3000.
     */
    private void applySound(String str) {
        int i;
        if (str.equals(AlarmSoundType.ALARM.getRaw()) || str.equals(AlarmSoundType.NOTICE.getRaw()) || str.equals(AlarmSoundType.DOG.getRaw()) || str.equals(AlarmSoundType.EMERGENCY.getRaw()) || str.equals(AlarmSoundType.RED_ALERT.getRaw())) {
            SoundAdapter soundAdapter = this.defaultAdapter;
            i = soundAdapter != null ? soundAdapter.setPlayingItem(str, true) : 1000;
        } else {
            SoundAdapter soundAdapter2 = this.customAdapter;
            i = soundAdapter2 != null ? soundAdapter2.setPlayingItem(str, true) : 1000;
        }
        this.viewModel.scheduleDelayedSetSound(str, i);
    }

    /**
     * Replays the current sound after a volume change; nothing happens while soundType is null or
     * empty.
     */
    private void applyCurrentSound() {
        if (!TextUtils.isEmpty(this.soundType)) {
            applySound(this.soundType);
        }
    }

    /**
     * Opens CustomAlertActivity with the custom row's id and name; ids not found in the custom
     * list are ignored.
     */
    private void editCustomSound(String str) {
        SoundAdapter soundAdapter = this.customAdapter;
        if (soundAdapter != null) {
            SoundItem findItem = soundAdapter.findItem(str);
            if (findItem != null) {
                CustomAlertActivity.startWithAudio(this, this.deviceIdMd5, findItem.id, findItem.name);
            }
        }
    }

    /**
     * The delete button is colored with R.color.color_FF2954; cancel just closes the dialog.
     */
    private void confirmDeleteSound(String str) {
        new UniversalDialog.Builder().setMessage(getString(R.string.alert_sound_custom_sound_delete)).setPositiveText(getString(R.string.common_delete)).setTextColor(ContextCompat.getColor(this, R.color.color_FF2954)).setPositiveListener(() -> deleteSound(str)).setNegativeText(getString(R.string.common_cancel)).build().show(getSupportFragmentManager(), "");
    }

    /**
     * Picks a list by numeric id. Ids that parse to 4 or less, and non-numeric ids (parsed as -1),
     * go to the default list; larger ids go to the custom list. For example, "7" clears the
     * playing flags in the custom list and "2" clears them in the default list.
     */
    private void refreshSelection(String str) {
        if (parseIdOrMinusOne(str) <= 4) {
            SoundAdapter soundAdapter = this.defaultAdapter;
            if (soundAdapter != null) {
                soundAdapter.setPlayingItem(str, false);
                return;
            }
            return;
        }
        SoundAdapter soundAdapter2 = this.customAdapter;
        if (soundAdapter2 != null) {
            soundAdapter2.setPlayingItem(str, false);
        }
    }

    /**
     * Gives the view model the mode and the launch sound type; onCreate calls this after the
     * adapters exist and before observers attach.
     */
    private void initData() {
        this.viewModel.setModeWithSound(this.homeMode, this.soundType);
    }

    /**
     * In home mode 4, sets result -1 (RESULT_OK) with the current soundType and then plays the
     * bottom-out exit animation after super.finish(). Other modes finish normally with no result.
     */
    @Override
    public void finish() {
        if (this.homeMode == 4) {
            Intent intent = new Intent();
            intent.putExtra("SmartExtra.CameraAlarmSoundType", this.soundType);
            setResult(-1, intent);
            super.finish();
            overridePendingTransition(0, R.anim.translate_between_interface_bottom_out);
            return;
        }
        super.finish();
    }

    /**
     * Only request code 1 returning result code 11 with a true refresh extra reloads the custom
     * file list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == 11 && intent != null && intent.getBooleanExtra("refresh", false)) {
            this.viewModel.refreshCustomFiles();
        }
    }

    /**
     * The three volume buttons set 100, 50 or 0 and replay the current sound. The default tab sets
     * ready to true and the custom tab sets it to false. Adding a custom sound is refused with a
     * snackbar when the view model reports the list full.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sensitivity_high_btn) {
            this.viewModel.setVolume(100);
            applyCurrentSound();
        } else if (id == R.id.sensitivity_normal_btn) {
            this.viewModel.setVolume(50);
            applyCurrentSound();
        } else if (id == R.id.sensitivity_low_btn) {
            this.viewModel.setVolume(0);
            applyCurrentSound();
        } else if (id == R.id.alarm_sound_default_type) {
            this.viewModel.ready.set(true);
        } else {
            if (id == R.id.alarm_sound_custom_type) {
                this.viewModel.ready.set(false);
                // The custom tab still sets ready to false when the list is empty, but also shows
                // a hint that no custom sounds exist.
                if (this.customAdapter.items.isEmpty()) {
                    TSnackbar snackbar = TSnackbar.make(this, getResources().getString(R.string.alert_sound_no_custom_tip), -1);
                    snackbar.show();
                }
            } else if (id == R.id.alarm_sound_add_custom) {
                if (this.viewModel.isCustomFull()) {
                    TSnackbar snackbar2 = TSnackbar.make(this, getString(R.string.alert_sound_custom_sound_maximum), -1);
                    snackbar2.show();
                    return;
                }
                CustomAlertActivity.start(this, this.deviceIdMd5);
            }
        }
    }

    /**
     * Extras are read first because the view model factory needs the device id. The adapters are
     * built before initData and observeViewModel, so the LiveData callbacks find non-null
     * adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        this.homeMode = getIntent().getIntExtra("detection_home_mode", 3);
        this.soundType = getIntent().getStringExtra("sound_type");
        this.binding = (ActivityAlarmSoundV2Binding) DataBindingUtil.setContentView(this, R.layout.activity_alarm_sound_v2);
        this.viewModel = (AlarmSoundViewModel) ViewModelProviders.of(this, new CameraViewModelFactory(this, this.deviceIdMd5)).get(AlarmSoundViewModel.class);
        this.binding.setViewModel(this.viewModel);
        this.binding.setClickHandler(this);
        this.binding.setSeekBarListener(this);
        setupRecyclerViews();
        initData();
        observeViewModel();
    }

    /**
     * Cancels the view model's timer every time the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.viewModel.cancelTimer();
    }

    /**
     * When the volume slider is released, its progress becomes the volume and the current sound
     * replays.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.viewModel.setVolume(seekBar.getProgress());
        applyCurrentSound();
    }

    /**
     * Row model copied from a UsrDefAudioFile. selected drives the check icon, playing swaps the
     * play icon for the Lottie animation, and duration is the preview delay returned by
     * setPlayingItem.
     */
    private static class SoundItem {
        public int duration;
        public String id;
        public String name;
        public boolean playing;
        public boolean selected;

        public SoundItem(UsrDefAudioFile usrDefAudioFile) {
            this.id = usrDefAudioFile.getId();
            this.name = usrDefAudioFile.getName();
            this.selected = false;
            this.playing = false;
            this.duration = usrDefAudioFile.getDuration();
        }
    }

    /**
     * One class serves both lists; every mutator matches rows by id and redraws the whole list
     * with notifyDataSetChanged.
     */
    private class SoundAdapter extends RecyclerView.Adapter {
        private final List<SoundItem> items;

        private SoundAdapter() {
            this.items = new ArrayList();
        }

        /**
         * Sets matching rows to z and clears all others. It returns the duration of the last
         * matching row, or 500 when no row matches.
         */
        public int setPlayingItem(String str, boolean z) {
            int i = 500;
            for (SoundItem soundItem2 : this.items) {
                if (soundItem2.id.equals(str)) {
                    soundItem2.playing = z;
                    i = soundItem2.duration;
                } else {
                    soundItem2.playing = false;
                }
            }
            notifyDataSetChanged();
            return i;
        }

        /**
         * Sets matching rows to z and clears every other row, so at most rows sharing that id stay
         * selected.
         */
        public void setSelectedItem(String str, boolean z) {
            for (SoundItem soundItem2 : this.items) {
                if (soundItem2.id.equals(str)) {
                    soundItem2.selected = z;
                } else {
                    soundItem2.selected = false;
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Returns the first row with that id, or null when none matches.
         */
        public SoundItem findItem(String str) {
            for (SoundItem soundItem : this.items) {
                if (soundItem.id.equals(str)) {
                    return soundItem;
                }
            }
            return null;
        }

        /**
         * Copies the given rows into the adapter's own list, so later changes to the passed list
         * itself do not change the adapter.
         */
        public void setItems(List<SoundItem> list) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public SoundViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new SoundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_custom_sound, viewGroup, false));
        }

        /**
         * In home mode 4 the check icon shows only when the device is online and the row is
         * selected; in other modes selection alone decides. Visibility 0 is VISIBLE and 4 is
         * INVISIBLE, so hidden views keep their space.
         */
        public void bindItem(SoundViewHolder soundViewHolder, int i) {
            SoundItem soundItem = this.items.get(i);
            soundViewHolder.titleText.setText(soundItem.name);
            if (AlarmSoundV2Activity.this.homeMode == 4) {
                ImageView checkIcon = soundViewHolder.checkIcon;
                if (!AlarmSoundV2Activity.this.viewModel.deviceOnline.get() || !soundItem.selected) {
                    checkIcon.setVisibility(4);
                } else {
                    checkIcon.setVisibility(0);
                }
            } else {
                soundViewHolder.checkIcon.setVisibility(soundItem.selected ? 0 : 4);
            }
            // A playing row hides the play icon and runs the animation; a stopped row shows the
            // icon and cancels the animation.
            soundViewHolder.playIcon.setVisibility(soundItem.playing ? 4 : 0);
            soundViewHolder.playAnim.setVisibility(soundItem.playing ? 0 : 4);
            if (soundItem.playing) {
                soundViewHolder.playAnim.playAnimation();
            } else {
                soundViewHolder.playAnim.cancelAnimation();
            }
            // The position is stored as a tag so the click handlers can look the row up.
            soundViewHolder.playIcon.setTag(Integer.valueOf(i));
            soundViewHolder.playIcon.setOnClickListener(view -> onCheckClicked(view));
            // While the device is offline, the play icon is hidden, overriding the visibility set
            // above.
            ImageView playIcon = soundViewHolder.playIcon;
            if (!AlarmSoundV2Activity.this.viewModel.deviceOnline.get()) {
                playIcon.setVisibility(4);
            } else {
                playIcon.setVisibility(soundItem.playing ? 4 : 0);
            }
            soundViewHolder.itemView.setTag(Integer.valueOf(i));
            soundViewHolder.itemView.setOnClickListener(view -> onItemClicked(view));
            soundViewHolder.itemView.setOnLongClickListener(view -> onItemLongClicked(view));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Preview tap: applySound marks this row playing and schedules setting the sound.
         */
        private void onCheckClicked(View view) {
            SoundItem soundItem = this.items.get(((Integer) view.getTag()).intValue());
            AlarmSoundV2Activity.this.applySound(soundItem != null ? soundItem.id : "");
        }

        /**
         * Row tap sends the id to the view model; the check mark moves only when soundLiveData
         * later reaches onSoundChanged.
         */
        private void onItemClicked(View view) {
            SoundItem soundItem = this.items.get(((Integer) view.getTag()).intValue());
            AlarmSoundV2Activity.this.selectSoundType(soundItem != null ? soundItem.id : "");
        }

        /**
         * Always consumes the long press, even for built-in sounds, which showRecordAgainDialog
         * ignores.
         */
        private boolean onItemLongClicked(View view) {
            SoundItem soundItem = this.items.get(((Integer) view.getTag()).intValue());
            if (soundItem == null) {
                return true;
            }
            AlarmSoundV2Activity.this.showRecordAgainDialog(soundItem.id, soundItem.selected);
            return true;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindItem((SoundViewHolder) viewHolder, i);
        }
    }

    /**
     * Holds the check icon, title, play icon and play animation of one layout_item_custom_sound
     * row.
     */
    private static class SoundViewHolder extends RecyclerView.ViewHolder {
        ImageView checkIcon;
        LottieAnimationView playAnim;
        ImageView playIcon;
        TextView titleText;

        public SoundViewHolder(View view) {
            super(view);
            this.checkIcon = (ImageView) view.findViewById(R.id.custom_check);
            this.titleText = (TextView) view.findViewById(R.id.custom_title);
            this.playIcon = (ImageView) view.findViewById(R.id.custom_play);
            this.playAnim = (LottieAnimationView) view.findViewById(R.id.custom_play_anim);
        }
    }
}
