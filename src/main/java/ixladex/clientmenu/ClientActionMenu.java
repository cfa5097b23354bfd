/*
 * Shows a bottom sheet of actions for one client and forwards the picked item to a
 * ClientActionListener. The constructor picks the sheet once: a client with pause seconds
 * remaining gets the paused sheet, otherwise the titled active sheet. Both sheets call back into
 * this object, which maps the item id to resume, a pause with a minute count, or block.
 */
package ixladex.clientmenu;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;

import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.jaltatia.hellotp.features.clientlist.ixladex.itemview.SRClientItemViewModel;

import app.resources4.ViewIds;
import app.resources4.MenuIds;
import app.resources4.StringIds;
import app.resources4.StyleIds;

public class ClientActionMenu implements BottomSheetListener {

    private static final String TAG;

    static {
        TAG = "a";
    }

    /**
     * Client row every action applies to; passed unchanged to each listener call.
     */
    private SRClientItemViewModel viewModel;
    private BottomSheet menu;
    private ClientActionListener listener;

    public interface ClientActionListener {
        void resumeClient(SRClientItemViewModel viewModel);

        void pauseClient(SRClientItemViewModel viewModel, int minutes);

        void blockClient(SRClientItemViewModel viewModel);
    }

    public ClientActionMenu(Context context, SRClientItemViewModel viewModel,
                            ClientActionListener listener) {
        this.viewModel = viewModel;
        this.menu = initMenu(context);
        // Set after the sheet is built; it is first read in handleMenuItem, once an item is
        // picked.
        this.listener = listener;
    }

    private BottomSheet createActiveMenu(Context context) {
        return new BottomSheet.Builder(context, StyleIds.AppBottomSheet).setSheet(MenuIds.menu_sr_active_client_list)
                .setTitle(StringIds.smart_router_pause_internet_title).setListener(this)
                .create();
    }

    private BottomSheet createPausedMenu(Context context) {
        return new BottomSheet.Builder(context, StyleIds.AppBottomSheet).setSheet(MenuIds.menu_sr_paused_client_list)
                .setListener(this).create();
    }

    private BottomSheet initMenu(Context context) {
        // Decided only here, so if the pause state changes later the same sheet is still shown.
        if (viewModel.getPauseRemainSeconds() > 0) {
            this.menu = createPausedMenu(context);
        } else {
            this.menu = createActiveMenu(context);
        }
        return menu;
    }

    /**
     * Durations go out in minutes, e.g. 3 hours as 60 * 3 = 180; any id not listed here is
     * ignored.
     */
    private void handleMenuItem(int menuItem) {
        if (menuItem == ViewIds.pause_30_mins) {
            listener.pauseClient(viewModel, 30);
        } else if (menuItem == ViewIds.pause_1_hour) {
            listener.pauseClient(viewModel, 60);
        } else if (menuItem == ViewIds.pause_3_hours) {
            listener.pauseClient(viewModel, 60 * 3);
        } else if (menuItem == ViewIds.pause_8_hours) {
            listener.pauseClient(viewModel, 60 * 8);
        } else if (menuItem == ViewIds.block_forever) {
            listener.blockClient(viewModel);
        } else if (menuItem == ViewIds.resume) {
            listener.resumeClient(viewModel);
        }
    }

    @Override
    public void onSheetItemSelected(BottomSheet sheet, MenuItem menuItem) {
        handleMenuItem(menuItem.getItemId());
    }

    @Override
    public void onSheetShown(BottomSheet sheet) {

    }

    @Override
    public void onSheetDismissed(BottomSheet sheet, int which) {

    }

    public void show() {
        // Any exception from show is logged at debug level and swallowed, so the caller sees no
        // failure.
        try {
            menu.show();
        } catch (Exception e) {
            Log.d(TAG,"Show SRClientActionMenu failed" + menu);
        }
    }
}
