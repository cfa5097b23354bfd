package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jaltatia.kasa_android.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not part of the test run: starts the app as the host does (the
 * Application from the manifest, then its launcher activity), lets start-up run, follows the
 * activities that each one starts, then saves the last screen as target/start/screen.png and prints
 * the texts on it. With an account given (-Dstart.email=... -Dstart.password=...), it signs in the way
 * a person does: on the welcome page Log in, the e-mail and password typed on the login page, Log in
 * pressed, then follows the screens that open; the cloud stand-in (stubs/start.sh) answers.
 */
@RunWith(HostTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {

    @Test
    public void start() throws Exception {
        CloudStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("start: application " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = follow(app, intent);
        String email = System.getProperty("start.email");
        if (email != null && activity.findViewById(R.id.button_secondary) != null) {
            System.out.println("start: signing in as " + email);
            activity.findViewById(R.id.button_secondary).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((TextView) activity.findViewById(R.id.et_email)).setText(email);
            ((TextView) activity.findViewById(R.id.et_password)).setText(System.getProperty("start.password", ""));
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.login_button).performClick();
            for (int i = 0; i < 150 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                activity = follow(app, next);
            }
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screen of " + activity.getClass().getName() + " saved as " + png);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("start: text \"" + text + "\"");
        }
    }

    /** Starts the activity of the intent, lets it run, and follows each activity it starts in turn. */
    private static Activity follow(Application app, Intent intent) throws ClassNotFoundException {
        Activity activity = null;
        for (int step = 0; intent != null && step < 5; step++) {
            System.out.println("start: activity " + intent.getComponent().getClassName());
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            activity = controller.get();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return activity;
    }

    /** The texts of the view and the views in it that show (AppStartRun prints them; tests look for them). */
    public static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
