/*
 * Creates the builder's step fragments from a list of page codes, so setPages decides which steps
 * exist and in what order. Each fragment gets the one shared navigator as its controller, and the
 * preset page also gets the preset listener. getStepAt sets the navigator's last-step flag for a
 * position before handing the navigator back.
 */
package com.jaltatia.hellotp.features.scene.builder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.scene.builder.device.SceneDeviceFragment;
import com.jaltatia.hellotp.features.scene.builder.iconpicker.ScenePickIconFragment;
import com.jaltatia.hellotp.features.scene.builder.predefined.PredefinedSceneView;
import com.jaltatia.hellotp.ui.adapter.SmartFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The builder's step pages: 0 the presets, 1 the devices, 2 the icon, 3 the name. Every step is
 * driven by the one navigator.
 */
public class SceneBuilderPagerAdapter extends SmartFragmentStatePagerAdapter {

    private final SceneBuilderNavigator navigator;
    private final PredefinedSceneView.OnPresetSelectedListener presetSelectedListener;
    /**
     * Page codes in display order; the list starts empty, so the count is 0 until setPages.
     */
    private List<Integer> pages = new ArrayList<>();

    public SceneBuilderPagerAdapter(FragmentManager fm, SceneBuilderNavigator navigator,
                                    PredefinedSceneView.OnPresetSelectedListener presetSelectedListener) {
        super(fm);
        this.navigator = navigator;
        this.presetSelectedListener = presetSelectedListener;
    }

    public void setPages(List<Integer> pages) {
        this.pages = pages;
        // Notifying makes the pager count and build its pages again from the new list.
        notifyDataSetChanged();
    }

    /**
     * The navigator driving the step at the position; the builder asks for it as the page is
     * selected, so the navigator then answers for that step.
     */
    public SceneBuilderNavigator getStepAt(int position) {
        // With pages [0, 1, 2, 3], position 3 sets the flag and position 2 clears it; with an
        // empty list, getCount() - 1 is -1 and no position sets it.
        navigator.setLastStep(position == getCount() - 1);
        return navigator;
    }

    public Fragment getFragmentAt(int position) {
        // Returns the fragment the base adapter has registered for that position.
        return getRegisteredFragment(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Every fragment built here is cast to SceneBuilderDeviceView to receive the navigator, so
        // each step fragment must implement it.
        Fragment fragment;
        // The switch is on the page code, not the position; pages [1, 2, 3] put the device step
        // first.
        switch (pages.get(position)) {
            case 0:
                SceneCreateNewFragment createNewFragment = SceneCreateNewFragment.newInstance();
                createNewFragment.setPresetListener(presetSelectedListener);
                fragment = createNewFragment;
                break;
            case 1:
                fragment = SceneDeviceFragment.newInstance();
                break;
            case 2:
                fragment = ScenePickIconFragment.newInstance();
                break;
            // Any code other than 0, 1 or 2 gives the name step.
            default:
                fragment = SceneSetNameFragment.newInstance();
                break;
        }
        ((SceneBuilderDeviceView) fragment).setController(navigator);
        return fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
