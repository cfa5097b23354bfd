package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.PlainExtenderSetupTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.REDetailActivity;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.kasa_android.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;

/**
 * Job 12, the plain range extender's client list, from its dashboard: the clients panel lists
 * the extender's connected clients with their counts; a client's details block it on the
 * extender, and it moves to the blocked tab; unblocked there, it is connected again.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class ExtenderClientsTest {

    @Test
    public void blockAndUnblockAClientFromTheList() throws Exception {
        REDetailActivity detail = PlainExtenderSetupTest.dashboard();
        await(() -> "1".equals(((TextView) detail.findViewById(R.id.clients_num)).getText().toString()));

        // the clients panel: the connected tab lists Phone, the one client of the extended 2.4 GHz network
        detail.findViewById(R.id.client_layout).performClick();
        idle();
        Fragment list = detail.getSupportFragmentManager().findFragmentByTag("REDetailActivity.TAG_RE_CLIENTS_LIST_FRAGMENT");
        View page = list.requireView();
        ListView connected = page.findViewById(R.id.clients_listview);
        await(() -> connected.getAdapter() != null && connected.getAdapter().getCount() == 1);
        assertEquals("1", ((TextView) page.findViewById(R.id.client_num_total)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.client_num_2g)).getText().toString());
        assertEquals("0", ((TextView) page.findViewById(R.id.client_num_5g)).getText().toString());
        shadowOf(connected).populateItems();
        View row = connected.getChildAt(0);
        assertEquals("Phone", ((TextView) row.findViewById(R.id.device_name)).getText().toString());

        // its details, Block, confirmed: the extender blocks it, and the blocked tab lists it
        row.performClick();
        idle();
        DialogFragment details = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("REClientListFragment.TAG_CLIENT_INFO_DIALOG_FRAGMENT");
        assertEquals("A0:B1:C2:00:35:01", ((TextView) details.requireDialog().findViewById(R.id.client_mac)).getText().toString());
        details.requireDialog().findViewById(R.id.block_button).performClick();
        idle();
        confirm(list, "REClientListFragment.TAG_CONFIRM_BLOCK_DIALOG");
        await(() -> CloudStandIn.logged("Hall extender blocks A0:B1:C2:00:35:01"));
        await(() -> {
            page.findViewById(R.id.page_tab_client_list).performClick();
            return connected.getAdapter().getCount() == 0;
        });
        ListView blocked = page.findViewById(R.id.clients_block_listview);
        await(() -> {
            page.findViewById(R.id.page_tab_block_list).performClick();
            return blocked.getAdapter().getCount() == 1;
        });
        shadowOf(blocked).populateItems();
        assertEquals("A0:B1:C2:00:35:01", ((TextView) blocked.getChildAt(0).findViewById(R.id.device_mac)).getText().toString());

        // unblocked there: the extender lets it in again, and it is connected once more
        blocked.getChildAt(0).performClick();
        idle();
        confirm(list, "REClientListFragment.TAG_UNBLOCK_DIALOG");
        await(() -> CloudStandIn.logged("Hall extender unblocks A0:B1:C2:00:35:01"));
        await(() -> {
            page.findViewById(R.id.page_tab_block_list).performClick();
            return blocked.getAdapter().getCount() == 0;
        });
        await(() -> {
            page.findViewById(R.id.page_tab_client_list).performClick();
            return connected.getAdapter().getCount() == 1;
        });
    }


    /** The confirmation's OK (its accept button). */
    private static void confirm(Fragment list, String tag) throws Exception {
        DialogFragment dialog = (DialogFragment) list.getChildFragmentManager().findFragmentByTag(tag);
        ((MessageDialog) dialog.requireDialog()).getAcceptButton().performClick();
        idle();
    }
}
