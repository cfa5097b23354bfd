package launcher;

import android.content.Context;
import android.content.Intent;

/** Opens the app at its launcher entrance (the splash screen) from outside an app screen, e.g. a widget. */
public final class Launcher {

    private Launcher() {
    }

    public static void launchMainEntrance(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
