package com.jaltatia.hellotp.features.device.devicelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.features.cameralist.troubleshootpage.CameraOffLineTroubleshootDialog;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.kasa_android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import start.CloudStandIn;
import start.HostTestRunner;

/**
 * Job 5's devices that don't answer, from the signed-in start: the offline plug's row says it
 * can't be reached, and an offline camera's row (the Backyard camera's stand-in not started)
 * opens its troubleshooting page.
 */
@RunWith(HostTestRunner.class)
public class OfflineDeviceTest {

    private final DeviceListTest list = new DeviceListTest();

    @Before
    public void signedInHomeWithTheBackyardCameraOffline() throws Exception {
        // The lambda gets the JSON data with its cameras array and sets online to false on each
        // entry whose alias is Backyard; other cameras are left unchanged, and nothing changes if
        // no alias matches.
        CloudStandIn.startWithCopy("cloud-backyard-offline", data -> data.getAsJsonArray("cameras").forEach(c -> {
            if ("Backyard".equals(c.getAsJsonObject().get("alias").getAsString())) {
                c.getAsJsonObject().addProperty("online", false);
            }
        }));
        list.signIn();
    }

    /**
     * Used as the awaitRow predicate, so a row is tapped only once the list has made its offline
     * label visible.
     */
    private static boolean offline(View row) {
        return row.findViewById(R.id.tv_offline).getVisibility() == View.VISIBLE;
    }

    /** The dialog of this type the home list shows, the main looper idled first. */
    private <T extends DialogFragment> T dialog(Class<T> type) {
        // Idling first lets the fragment transaction posted by the click run, so the dialog is
        // attached before the search.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tabs = list.home().getSupportFragmentManager().findFragmentById(R.id.content);
        // Only the DeviceListFragment page's child fragments are searched, so a dialog shown on
        // the activity's own fragment manager would not be found.
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof DeviceListFragment) {
                for (Fragment shown : page.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(shown)) {
                        return type.cast(shown);
                    }
                }
            }
        }
        // Null when no page is a DeviceListFragment or none of its children has the type; the test
        // asserts non-null.
        return null;
    }

    @Test
    public void unreachablePlugSaysSoAndAnOfflineCameraOpensItsTroubleshooting() throws Exception {
        list.awaitRow("Garage plug", OfflineDeviceTest::offline).performClick();
        InfoDialogFragment unreachable = dialog(InfoDialogFragment.class);
        assertNotNull(unreachable);
        // The title is read from the arguments the dialog was created with, under that key, rather
        // than from its rendered view.
        assertEquals(list.home().getString(R.string.alert_device_unreachable_title),
                unreachable.requireArguments().getString("InfoDialogFragment.ARGS_TITLE"));
        unreachable.dismiss();

        list.awaitRow("Backyard", OfflineDeviceTest::offline).performClick();
        ActionDialogFragment camera = dialog(ActionDialogFragment.class);
        assertNotNull(camera);
        ((MessageDialog) camera.getDialog()).getAcceptButton().performClick();
        CameraOffLineTroubleshootDialog troubleshooting = dialog(CameraOffLineTroubleshootDialog.class);
        assertNotNull(troubleshooting);
        View page = troubleshooting.requireView();
        assertEquals(list.home().getString(R.string.button_troubleshooting),
                ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.bullet_tip_list)).getAdapter().getItemCount());
    }
}
