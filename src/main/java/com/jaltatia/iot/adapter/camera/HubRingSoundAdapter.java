/*
 * RecyclerView adapter that lists hub ring sound names for the doorbell ring settings screen.
 * Tapping a row stores a new sound config on the view model, keeping the current volume. Tapping
 * the play area hands the name to the view model's ring-type setter. The owner reports the
 * selected row and playing state through updatePlayState, after which every row is rebound from
 * those two fields.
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
import com.jaltatia.iot.viewmodel.ipcamera.setting.DoorBellRingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.CommonSoundConfig;

import java.util.ArrayList;

import app.util5.LiveDataUtils;

public class HubRingSoundAdapter extends RecyclerView.Adapter<HubRingSoundAdapter.RingSoundViewHolder> {

    /**
     * Owned list filled by setSounds through clear and addAll, so the caller's list is copied
     * rather than kept.
     */
    private final ArrayList<String> sounds = new ArrayList<>();
    private final DoorBellRingViewModel viewModel;

    /**
     * Selected row index, 0 by default so the first row is highlighted until updatePlayState runs.
     * A value matching no position highlights nothing.
     */
    private int selectedIndex = 0;
    private boolean playing = false;

    public HubRingSoundAdapter(DoorBellRingViewModel viewModel) {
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
        // Click listeners are rebound each time so a recycled holder acts on its current row's
        // name.
        holder.itemView.setOnClickListener(v -> applySound(name, v));
        holder.playContainer.setOnClickListener(v -> previewSound(name, v));

        // Every visibility is set on both branches because holders are reused. INVISIBLE keeps the
        // unselected rows' layout stable.
        if (selectedIndex == position) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.playContainer.setVisibility(View.VISIBLE);
            if (playing) {
                holder.playIcon.setVisibility(View.GONE);
                holder.playAnim.setVisibility(View.VISIBLE);
                holder.playAnim.playAnimation();
            } else {
                holder.playIcon.setVisibility(View.VISIBLE);
                // The animation is cancelled before hiding, so a recycled or deselected row does
                // not keep animating.
                holder.playAnim.cancelAnimation();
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
     * 应用铃声
     */
    private void applySound(String name, View view) {
        // The LiveData value is cast to CommonSoundConfig. An empty view model falls back to
        // volume 0 and an empty name. Only the name changes: volume 3 with a new name gives (3,
        // that name).
        CommonSoundConfig oldConfig = (CommonSoundConfig) LiveDataUtils.getValueOrDefault(viewModel.hubSound, new CommonSoundConfig(0, ""));
        CommonSoundConfig newConfig = new CommonSoundConfig(oldConfig.getVolume(), name);
        viewModel.setHubSound(newConfig);
    }

    /**
     * 预览铃声
     */
    private void previewSound(String name, View v) {
        viewModel.setHubRingType(name);
    }

    /**
     * 更新播放状态
     */
    public void updatePlayState(int selectedIndex, boolean playing) {
        // Both fields drive onBindViewHolder, so a full refresh is needed to clear the old
        // highlight and draw the new one.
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
