package com.jaltatia.hellotp.features.device.detail.smartiotrouter;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static com.jaltatia.hellotp.features.device.detail.smartiotrouter.SmartRouterTest.ask;
import static com.jaltatia.hellotp.features.device.detail.smartiotrouter.SmartRouterTest.clientAction;
import static com.jaltatia.hellotp.features.device.detail.smartiotrouter.SmartRouterTest.clientRow;
import static com.jaltatia.hellotp.features.device.detail.smartiotrouter.SmartRouterTest.names;
import static com.jaltatia.hellotp.features.device.schedule.ScheduleTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltatia.hellotp.features.clientlist.ixladex.SRWifiClientListActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.HostTestRunner;

/**
 * Job 12's client list from the signed-in start: a client's nickname set on its details is the router stand-in's
 * and the list shows it, and another client's name for a second client is refused with the form's message; a client paused from its action menu is paused on the stand-in and shows its pause, and
 * resumed is running again; a blocked client unblocked from the blocked tab is off the stand-in's blocked list.
 */
@RunWith(HostTestRunner.class)
public class RouterClientsTest {

    private static List<String> shown(View list) {
        List<String> found = new ArrayList<>();
        names(list, found);
        return found;
    }

    /** The client's details opened from its row, Edit, and the name typed and saved. */
    private static void nickname(SRWifiClientListActivity clients, String client, String name) {
        clientRow(clients, client).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) clients.findViewById(R.id.name_edit_text)).setText(name);
        clients.findViewById(R.id.action_button).performClick();
    }

    @Test
    public void clientsNicknamePauseResumeAndUnblock() throws Exception {
        DeviceListTest list = new DeviceListTest();
        list.signedInHome();
        SmartRouterTest.detail(list).findViewById(R.id.clients_view).performClick();
        SRWifiClientListActivity clients = next(SRWifiClientListActivity.class);
        await(() -> shown(clients.findViewById(R.id.clients_listview)).size() == 2);

        // the laptop's details: its nickname edited and saved, the router's, and the list shows it
        nickname(clients, "Study laptop", "Homework laptop");
        await(() -> ask("get_client_list").contains("<nickname>Homework laptop</nickname>"));
        await(() -> clients.findViewById(R.id.clients_listview) != null
                && shown(clients.findViewById(R.id.clients_listview)).equals(List.of("Anna's phone", "Homework laptop")));

        // the same name for the phone: the router refuses it, and the form says so and stays
        nickname(clients, "Anna's phone", "Homework laptop");
        await(() -> clients.getString(R.string.sr20_set_nickname_error_msg_1).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ask("get_client_list").split("<nickname>Homework laptop</nickname>", -1).length - 1);
        clients.findViewById(R.id.exit_button).performClick();
        await(() -> clients.findViewById(R.id.clients_listview) != null
                && shown(clients.findViewById(R.id.clients_listview)).equals(List.of("Anna's phone", "Homework laptop")));

        // the phone paused for 30 minutes, then resumed
        clientAction(clients, "Anna's phone", "Pause 30 mins");
        await(() -> ask("get_client_list").contains("<is_paused>true</is_paused>"));
        await(() -> clientRow(clients, "Anna's phone").findViewById(R.id.pause_network_panel).getVisibility() == View.VISIBLE);
        clientAction(clients, "Anna's phone", "Resume");
        await(() -> ask("get_client_list").contains("<is_paused>false</is_paused><mac_addr>A0:B1:C2:D3:E4:01</mac_addr>"));
        await(() -> clientRow(clients, "Anna's phone").findViewById(R.id.pause_network_panel).getVisibility() != View.VISIBLE);

        // the blocked tab: the console unblocked, once confirmed, on the router and off the list
        clients.findViewById(R.id.page_tab_block_list).performClick();
        ListView blocked = clients.findViewById(R.id.clients_block_listview);
        await(() -> shown(blocked).equals(List.of("Old console")));
        blocked.performItemClick(blocked.getChildAt(1), 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((MessageDialog) ShadowDialog.getLatestDialog()).getAcceptButton().performClick();
        await(() -> ask("get_blocked_client_count").contains("<num_clients>0</num_clients>"));
        await(() -> shown(blocked).isEmpty());
    }

    @Test
    public void theBlockedTabsHeaderRowOpensNothing() throws Exception {
        DeviceListTest list = new DeviceListTest();
        list.signedInHome();
        SmartRouterTest.detail(list).findViewById(R.id.clients_view).performClick();
        SRWifiClientListActivity clients = next(SRWifiClientListActivity.class);
        clients.findViewById(R.id.page_tab_block_list).performClick();
        ListView blocked = clients.findViewById(R.id.clients_block_listview);
        await(() -> shown(blocked).equals(List.of("Old console")));

        // the header row, position 0, holds no client
        blocked.performItemClick(blocked.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Old console"), shown(blocked));
    }
}
