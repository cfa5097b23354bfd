/*
 * Static helpers convert between seek bar progress (0 to 100), a step index from 0 to 18, and
 * seconds from 60 to 600 at 30 seconds per step.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.gentleoff.gentleoffcircularpicker;

abstract class GentleOffTimeConverter {
    public static int secondsToProgress( int secondsValue ) {

        // Clamp the value between 60 and 600.
        if (secondsValue < 60) {
            secondsValue = 60;
        }

        if (secondsValue > 600) {
            secondsValue = 600;
        }

        return ((secondsValue - 60) * 100) / 540;

    }

    public static int progressToDegrees( int progress ) {
        // For example, progress 47 gives round(8.46) = 8.
        return Math.round(progress * 18 / 100.0F);
    }

    public static int snapProgress( int progress ) {

        int degrees = progressToDegrees(progress);
        // Integer division can fall below the original progress: step 8 gives 44, which still
        // rounds back to step 8.
        int snapProgress = degrees * 100 / 18;

        return snapProgress;
    }

    public static int progressToSeconds( int progress ) {

        int degrees = progressToDegrees(progress);

        int seconds = 60 + (degrees * 30);

        return seconds;
    }

}
