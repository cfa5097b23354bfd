/*
 * Lists doorbell ring sound names, marks one row as selected and shows that row's play control or
 * a playing animation. Taps go to a DoorBellRingViewModel: a row tap sets the doorbell sound to
 * that name while keeping the current volume, and a tap on the play area sets the ring type by
 * name. The adapter does not move the selection itself; the marked row and the playing state
 * change only through setSelectedSound.
 */
package com.jaltatia.iot.adapter.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util5.LiveDataUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.iot.viewmodel.ipcamera.setting.DoorBellRingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.CommonSoundConfig;

import java.util.ArrayList;
import java.util.List;

public class RingSoundAdapter extends RecyclerView.Adapter<RingSoundAdapter.RingSoundViewHolder> {

    private final List<String> items = new ArrayList<>();
    private final DoorBellRingViewModel viewModel;
    /**
     * Compared to the row position in onBindViewHolder, so it is a list index; 0 marks the first
     * row before any call to setSelectedSound.
     */
    private int selectedIndex = 0;
    private boolean playing = false;

    public RingSoundAdapter(DoorBellRingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setSounds(ArrayList<String> sounds) {
        items.clear();
        items.addAll(sounds);
        notifyDataSetChanged();
    }

    private void selectRingSound(String name, View view) {
        // Falls back to volume 0 and an empty name when no sound config is held; only the name is
        // replaced, so the current volume is kept.
        CommonSoundConfig soundConfig = (CommonSoundConfig) LiveDataUtils.getValueOrDefault(viewModel.doorbellSound, new CommonSoundConfig(0, ""));
        CommonSoundConfig config = new CommonSoundConfig(soundConfig.getVolume(), name);
        viewModel.setDoorbellSound(config);
    }

    private void playRingSound(String name, View view) {
        viewModel.setDoorbellRingType(name);
    }

    /**
     * ringSoundType is used as a row index, so a value outside the list marks no row.
     */
    public void setSelectedSound(int ringSoundType, boolean playing) {
        selectedIndex = ringSoundType;
        this.playing = playing;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RingSoundViewHolder holder, int i) {
        String ringSound = items.get(i);
        holder.getSoundName().setText(ringSound);
        holder.itemView.setOnClickListener(view -> selectRingSound(ringSound, view));
        holder.getPlayContainer().setOnClickListener(view -> playRingSound(ringSound, view));
        // Play state applies only to the selected row; unselected rows hide the whole play
        // container, so its icon and animation stay hidden whatever state they were left in.
        if (selectedIndex == i) {
            holder.getSelectIcon().setVisibility(View.VISIBLE);
            holder.getPlayContainer().setVisibility(View.VISIBLE);
            // Playing swaps the static icon for the Lottie animation; stopping cancels the
            // animation before hiding it.
            if (playing) {
                holder.getPlayIcon().setVisibility(View.GONE);
                holder.getPlayAnim().setVisibility(View.VISIBLE);
                holder.getPlayAnim().playAnimation();
            } else {
                holder.getPlayIcon().setVisibility(View.VISIBLE);
                holder.getPlayAnim().cancelAnimation();
                holder.getPlayAnim().setVisibility(View.GONE);
            }
        } else {
            holder.getSelectIcon().setVisibility(View.INVISIBLE);
            holder.getPlayContainer().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RingSoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ring_sound_type, parent, false);
        return new RingSoundViewHolder(view);
    }

    public static class RingSoundViewHolder extends RecyclerView.ViewHolder {
        private final ImageView selectIcon;
        private final TextView soundName;
        private final ImageView playIcon;
        private final LottieAnimationView playAnim;
        private final FrameLayout playContainer;

        /**
         * All five views are looked up once here and reused on each bind.
         */
        public RingSoundViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_select_icon);
            soundName = itemView.findViewById(R.id.tv_sound_name);
            playIcon = itemView.findViewById(R.id.iv_play);
            playAnim = itemView.findViewById(R.id.lav_play_anim);
            playContainer = itemView.findViewById(R.id.fl_play_container);
        }

        LottieAnimationView getPlayAnim() {
            return playAnim;
        }

        ImageView getPlayIcon() {
            return playIcon;
        }

        ImageView getSelectIcon() {
            return selectIcon;
        }

        FrameLayout getPlayContainer() {
            return playContainer;
        }

        TextView getSoundName() {
            return soundName;
        }
    }
}
