/*
 * RecyclerView adapter that lists hub alarm sound names for the battery camera alarm settings
 * screen. Tapping a row writes a new alarm sound config through the view model. Tapping the play
 * area asks the view model to preview that sound. The owner pushes back which row is selected and
 * whether it is playing through updatePlayState, and the adapter then redraws every row from that
 * shared state.
 */
package com.jaltatia.iot.adapter.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.HubAlarmSoundConfig;

import java.util.ArrayList;

import app.util5.LiveDataUtils;

public class HubAlarmSoundAdapter extends RecyclerView.Adapter<HubAlarmSoundAdapter.RingSoundViewHolder> {

    /**
     * Owned copy of the names: setSounds copies into it, so later changes to the caller's list do
     * not affect the rows.
     */
    private final ArrayList<String> sounds = new ArrayList<>();
    private final BatteryCamAlarmSettingsViewModel viewModel;

    /**
     * Row index marked as selected. It starts at 0, so the first row is shown as selected before
     * any update. An index matching no row, such as -1, marks none.
     */
    private int selectedIndex = 0;
    private boolean playing = false;

    public HubAlarmSoundAdapter(BatteryCamAlarmSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public RingSoundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ring_sound_type, parent, false);
        return new RingSoundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RingSoundViewHolder holder, int position) {
        String name = sounds.get(position);
        holder.soundName.setText(name);
        // Listeners are reset on every bind because recycled holders would otherwise keep the
        // previous row's name.
        holder.itemView.setOnClickListener(v -> applySound(name, v));
        holder.playContainer.setOnClickListener(v -> previewSound(name, v));

        if (selectedIndex == position) {
            // Both branches set visibility explicitly, since holders are recycled across rows.
            // Unselected rows use INVISIBLE rather than GONE, so their icon and play area keep
            // their space.
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.playContainer.setVisibility(View.VISIBLE);
            if (playing) {
                holder.playIcon.setVisibility(View.GONE);
                holder.playAnim.setVisibility(View.VISIBLE);
                holder.playAnim.q();
            } else {
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.playAnim.p();
                holder.playAnim.setVisibility(View.GONE);
            }
        } else {
            holder.selectIcon.setVisibility(View.INVISIBLE);
            holder.playContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    public void setSounds(ArrayList<String> sounds) {
        this.sounds.clear();
        this.sounds.addAll(sounds);
        notifyDataSetChanged();
    }

    /**
     * 应用报警音效
     */
    private void applySound(String name, View view) {
        // When the view model holds no config yet, the default (volume 0, empty name) is used. The
        // current siren volume is kept and only the name is replaced, for example volume 5 with a
        // new name gives (5, that name).
        HubAlarmSoundConfig oldConfig = LiveDataUtils.getValueOrDefault(viewModel.alarmSoundConfig, new HubAlarmSoundConfig(0, ""));
        HubAlarmSoundConfig newConfig = new HubAlarmSoundConfig(oldConfig.getSirenVolume(), name);
        viewModel.updateAlarmSoundConfig(newConfig);
    }

    /**
     * 预览报警音效
     */
    private void previewSound(String name, View v) {
        viewModel.previewAlarmSound(name);
    }

    /**
     * 更新播放状态
     */
    public void updatePlayState(int selectedIndex, boolean playing) {
        // Redraws every row, since both the old and the new selected rows must change.
        this.selectedIndex = selectedIndex;
        this.playing = playing;
        notifyDataSetChanged();
    }

    public static class RingSoundViewHolder extends RecyclerView.ViewHolder {
        private final ImageView selectIcon;
        private final TextView soundName;
        private final ImageView playIcon;
        private final LottieAnimationView playAnim;
        private final FrameLayout playContainer;

        public RingSoundViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_select_icon);
            soundName = itemView.findViewById(R.id.tv_sound_name);
            playIcon = itemView.findViewById(R.id.iv_play);
            playAnim = itemView.findViewById(R.id.lav_play_anim);
            playContainer = itemView.findViewById(R.id.fl_play_container);
        }
    }
}
