package com.jaltatia.hellotp.features.device.detail.light.preset_old.recent;

import com.jaltatia.hellotp.features.device.TraitResolver;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

import app.lighting2.LightStateComparator;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class is the interface for the Model's definition of Recent Light states
 * in LB devices.
 *
 * The recents are persisted so that the application remembers these items
 * between application restarts.
 */
public class LightRecentStore {

    /**
     * Upper bound for each recents list. addRecent only drops an entry when the size equals this
     * value exactly, so a stored list already longer than 5 keeps growing.
     */
    private static int maxSize = 5;

    /**
     * An object that will persist light states permanently.
     */
    private LightRecentPersistence persistence;

    /**
     * An object to resolve devices traits
     */
    private TraitResolver traitResolver;

    /**
     * A mutated list in which recents are stored.
     */
    private static List brightnessRecents;
    /**
     * The lists are static, so every store instance and every device of the same trait kind shares
     * one list per kind.
     */
    private static List whiteRecents;
    private static List colorRecents;

    /**
     * For mutating recents
     */
    private Lock lock = new ReentrantLock();

    private LightStateComparator comparator = new LightStateComparator();

    /**
     * Constructor to initialize the light recent store.
     * Note: This store should use a light recent persistence store
     */
    public LightRecentStore(LightRecentPersistence persistence) {
        this.persistence = persistence;
        traitResolver = new TraitResolver();
        traitResolver.registerTraits();
        loadRecents();
    }

    /**
     * Return the indexof the state if its already present in the list
     * @return Returns -1 if there is no light state present else returns position of that light state
     */
    private int indexOfState(List states, LightState lightStateA) {
        // Equality is decided by the comparator, not equals(); indexOf then finds the element by
        // identity or equals on that same object.
        for (Object state : states) {
            LightState lightStateB = (LightState) state;
            if (comparator.compareLightStates(lightStateA, lightStateB) == 0) {
                return states.indexOf(lightStateB);
            }
        }
        return -1;
    }

    /**
     * Loads ordered recent list of a given type
     * from persistent storage. Used on LightRecentStore initialization
     */
    private void loadRecents() {

        // Loads each kind only once per process; later stores reuse the lists already in memory
        // instead of reading storage again.
        if (brightnessRecents == null)
            brightnessRecents = persistence.loadList("key_light_recents");

        if (whiteRecents == null)
            whiteRecents = persistence.loadList("key_white_light_only_recents");

        if (colorRecents == null)
            colorRecents = persistence.loadList("key_rgb_light_recents");
    }

    /**
     * Adds given light state to ordered recent list of a given type
     */
    private void addRecent(List recents, LightState recentState) {

        try {
            lock.lock();

            // Keeps the list most recent first with no duplicates. For example, with [A,B,C,D,E]
            // at the limit of 5, adding F gives [F,A,B,C,D], and adding C instead gives
            // [C,A,B,D,E].
            int lightStateIndex = indexOfState(recents, recentState);
            /* State is present in the list*/
            if (lightStateIndex >= 0) {
                recents.remove(lightStateIndex);
                recents.add(0, recentState);
            } else {
                /* Size of the list equals to maximum size allowed for recent states*/
                if (recents.size() == maxSize) {
                    recents.remove(recents.size() - 1);
                    recents.add(0, recentState);
                }
                /* state is not present in the list */
                else {
                    recents.add(0, recentState);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Get light's recents list, most recently used first
     *
     * @return list of light's recent light states
     */
    public List getRecents(DeviceContext deviceContext) {

        // Returns the live shared list, not a copy, so callers see later saves and must not modify
        // it. An unsupported device gets the immutable empty list.
        TraitResolver.TraitSet supportedTraits = traitResolver.resolveTraits(deviceContext);
        if (supportedTraits instanceof TraitResolver.ColorTraits)
            return colorRecents;
        else if (supportedTraits instanceof TraitResolver.ColorTemperatureTraits)
            return whiteRecents;
        else if (supportedTraits instanceof TraitResolver.BrightnessTraits)
            return brightnessRecents;
        else
            return Collections.EMPTY_LIST;
    }

    /**
     * This method is called when a recent item is selected.
     * The light states's recent list must be updated and stored.
     *
     * @param recentState the value for the selected item
     */
    public void saveRecent(DeviceContext deviceContext, LightState recentState) {
        // Trait precedence matches getRecents, so a state is saved into the same list that is
        // later shown for the device. Saving is done outside the lock, after the list has been
        // changed.
        TraitResolver.TraitSet supportedTraits = traitResolver.resolveTraits(deviceContext);
        if (supportedTraits instanceof TraitResolver.ColorTraits) {
            addRecent(colorRecents, recentState);
            persistence.saveList("key_rgb_light_recents", colorRecents);
        } else if (supportedTraits instanceof TraitResolver.ColorTemperatureTraits) {
            addRecent(whiteRecents, recentState);
            persistence.saveList("key_white_light_only_recents", whiteRecents);
        } else if (supportedTraits instanceof TraitResolver.BrightnessTraits) {
            addRecent(brightnessRecents, recentState);
            persistence.saveList("key_light_recents", brightnessRecents);
        }
    }
}
