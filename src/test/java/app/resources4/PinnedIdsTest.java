package app.resources4;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedIdsTest {
    @Test
    public void pinnedStringIdResolves() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("common_cancel", context.getResources().getResourceEntryName(StringIds.common_cancel));
        assertEquals(StringIds.common_cancel, com.jaltatia.kasa_android.R.string.common_cancel);
        context.getString(StringIds.common_cancel);
    }
}
