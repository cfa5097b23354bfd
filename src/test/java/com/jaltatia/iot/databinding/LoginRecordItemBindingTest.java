/*
 * Inflates login_record_item through its generated data-binding class under the app theme. It
 * checks that the binding is the Impl class and that its fields point at the layout's views.
 */
package com.jaltatia.iot.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.jaltatia.kasa_android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** login_record_item inflates through its binding, as LoginRecordAdapter does, with its views bound. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRecordItemBindingTest {

    @Test
    public void inflatesWithItsViewsBound() {
        // Wrapping the context in AppTheme2 gives inflation a theme to resolve the layout's theme
        // attributes from.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme2);
        FrameLayout parent = new FrameLayout(context);

        // With a parent and attachToParent false, the root takes its layout params from the
        // FrameLayout but is not added to it.
        LoginRecordItemBinding binding = LoginRecordItemBinding.inflate(LayoutInflater.from(context), parent, false);
        // Runs the pending bindings at once instead of on the next frame.
        binding.executePendingBindings();

        assertTrue(binding instanceof LoginRecordItemBindingImpl);
        assertTrue(binding.getRoot() instanceof ConstraintLayout);
        // deviceName's parent is the root itself, so it sits directly in the ConstraintLayout.
        assertSame(binding.getRoot(), binding.deviceName.getParent());
        assertTrue(binding.deviceTypeIcon instanceof ImageView);
        assertTrue(binding.moreLoginInfo instanceof ImageView);
        assertTrue(binding.loginLocation instanceof TextView);
        assertTrue(binding.loginTime instanceof TextView);
        assertSame(binding.deviceName, binding.getRoot().findViewById(R.id.device_name));
        assertSame(binding.loginTime, binding.getRoot().findViewById(R.id.login_time));
    }
}
