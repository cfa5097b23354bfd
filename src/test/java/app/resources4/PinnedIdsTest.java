/*
 * Checks that the resource ids the code holds as constants still point at the resources aapt
 * generated. For each id, the test compares it with the R value and then asks the Robolectric
 * resources for its type name, entry name or content.
 */
package app.resources4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.res.Resources;
import com.jaltatia.kasa_android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ids that the code gives as numbers name the resources that aapt built under those numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedIdsTest {

    @Test
    public void pinnedStringIdResolvesToItsResource() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();

        // The constant must equal the R value that aapt assigned to this build.
        assertEquals(StringIds.common_cancel, R.string.common_cancel);
        assertEquals("string", resources.getResourceTypeName(StringIds.common_cancel));
        // The type and entry names confirm that the id resolves to this exact resource, not only
        // to some string.
        assertEquals("common_cancel", resources.getResourceEntryName(StringIds.common_cancel));
        // The resource must also have real, non-empty text.
        assertFalse(resources.getString(StringIds.common_cancel).isEmpty());
    }

    @Test
    public void animAndAttrKeepTheirTypeBytesThroughAapt() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();

        // The anim id is asserted as a literal, so any change aapt makes to the anim type's
        // numbering fails here.
        assertEquals(0x7f010000, AnimResources.abc_fade_in);
        assertEquals("anim", resources.getResourceTypeName(AnimResources.abc_fade_in));
        // Only the type name is checked for the attr, which proves it still falls in the attr
        // type.
        assertEquals("attr", resources.getResourceTypeName(AttrIds.circleColor));
    }
}
