package calibration;

/**
 * Steps of the dimmer calibration flow that its pages ask the hosting activity to show.
 */
public interface CalibrationListener {

    void showSetMinThreshold();

    void showFlickeringCheck();

    void showFlickeringHelp();

    void showCalibrationHelp();

    void showTestCalibration();

    void showCalibrationComplete();

    void restartCalibration();

    void showCalibrationFaq();

    void onCalibrationFinished();
}
