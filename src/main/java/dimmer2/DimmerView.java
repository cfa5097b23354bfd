package dimmer2;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Both calls carry touchedByUser; values pushed from a device fetch pass false.
 */
public interface DimmerView extends MvpView {
    /**
     * Display minimum threshold
     * @param minimumThreshold minimum threshold
     */
    void showMinThreshold(int minimumThreshold, boolean touchedByUser);

    /**
     * Display maximum threshold
     * @param maximumThreshold maximum threshold
     */
    void showMaxThreshold(Integer maximumThreshold, boolean touchedByUser);
}
