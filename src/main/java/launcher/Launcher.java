package launcher;

import android.content.Context;
import android.content.Intent;

/** Opens the app at its launcher entrance (the splash screen) from outside an activity, e.g. a widget. */
public final class Launcher {

    private Launcher() {
    }

    public static void launchMainEntrance(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launch);
        }
    }
}
