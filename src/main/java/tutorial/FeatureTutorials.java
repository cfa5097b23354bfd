/*
 * One preference flag per tutorial type and cloud user: false until setTutorialSeen stores true.
 */
package tutorial;

import com.jaltatia.libcloud.utils.SP;

import app.common2.AppPreferences;

/**
 * Remembers, per account, which feature tutorials the user has been shown.
 */
public class FeatureTutorials {

    public boolean hasSeenTutorial(String tutorialType) {
        return SP.getInstance().getBoolean(key(tutorialType), false);
    }

    public void setTutorialSeen(String tutorialType) {
        SP.getInstance().putBoolean(key(tutorialType), true);
    }

    private static String key(String tutorialType) {
        // The user key comes last, so each account keeps its own flags.
        return "sp_feature_tutorial_seen_" + tutorialType + AppPreferences.getCloudUserKey();
    }
}
