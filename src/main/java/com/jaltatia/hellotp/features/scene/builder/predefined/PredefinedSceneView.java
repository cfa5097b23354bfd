/*
 * Shows a fixed set of four preset scenes in a two-column grid. A tap turns the tapped preset's
 * key into a PredefinedScene2, using the view's resources, and passes it with its position to the
 * registered listener. The grid is built in onFinishInflate, so the view has to come from a layout
 * that contains contentView.
 */
package com.jaltatia.hellotp.features.scene.builder.predefined;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import itemclick.RecyclerItemClickHelper;
import itemclick.RecyclerItemClickHelper.OnItemClickListener;
import com.jaltatia.hellotp.ui.adapter.decoration.SpacingItemDecoration;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

import app.util.dimen.DimensionUtils;

public class PredefinedSceneView extends FrameLayout {

    private OnPresetSelectedListener presetListener;

    private RecyclerView contentView;
    private PredefinedSceneAdapter adapter;

    private OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(RecyclerView parent, int position, View view) {
            // The adapter holds PredefinedScene items; only their key is used to build the richer
            // PredefinedScene2 that is handed on.
            PredefinedScene2 preset = PredefinedScene2.fromKey(adapter.getItem(position).getKey(), getResources());
            notifyPresetSelected(position, preset);
        }
    };

    public PredefinedSceneView(Context context) {
        super(context);
    }

    public PredefinedSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PredefinedSceneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPresetSelectedListener(OnPresetSelectedListener listener) {
        this.presetListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = (RecyclerView) findViewById(R.id.contentView);
        setupContent();
        RecyclerItemClickHelper.addTo(contentView).setOnItemClickListener(itemClickListener);
    }

    /**
     * Without a listener the selection is silently dropped.
     */
    private void notifyPresetSelected(int position, PredefinedScene2 selected) {
        if (presetListener != null) {
            presetListener.onPresetSelected(position, selected);
        }
    }

    private void setupContent() {
        List<PredefinedScene> presets = buildPresets();
        adapter = new PredefinedSceneAdapter(presets);
        contentView.setAdapter(adapter);
        SpacingItemDecoration decoration = new SpacingItemDecoration((int) DimensionUtils.dpToPx(1));
        contentView.addItemDecoration(decoration);
        contentView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    /**
     * The order here fixes the positions: position 1, for example, is good_night_scene.
     */
    private List<PredefinedScene> buildPresets() {
        List<PredefinedScene> presets = new ArrayList<>();
        presets.add(PredefinedScene.fromKey("good_morning_scene"));
        presets.add(PredefinedScene.fromKey("good_night_scene"));
        presets.add(PredefinedScene.fromKey("movie_night_scene"));
        presets.add(PredefinedScene.fromKey("default_scene"));
        return presets;
    }

    public interface OnPresetSelectedListener {

        void onPresetSelected(int position, PredefinedScene2 item);
    }
}
