package com.jaltatia.hellotp.features.thirdpartyintegration.Ifttt;

import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.BaseIxvaFenViewModel;
import com.midetec.common.utils.TextUtils;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IFTTTIxvaFenPagesAndFlow {

    /**
     * The action whose result code is looked up: the next button, the sub text link, the back key,
     * and so on.
     */
    public static enum IFTTTPageState {
        BUTTON,
        SUBTEXT,
        BACK,
        EXIT,
        OPEN_IFTTT_APP
    }

    public Map resultCodes = new HashMap<>();

    public IFTTTIxvaFenPagesAndFlow() {
        populateMappings();
    }

    /**
     * Keys are page count times 10 plus the pager position; for example 43 means the last page of
     * the four-page set and 21 means the second page of the two-page set.
     */
    private void populateMappings() {
        // put Ifttt result codes
        // put(ViewPagerPosition + PagesCount*10, IFTTTPageState, ResultCode)
        //Next from page 2 switches to the second set of pages
        putResultCode(21, IFTTTPageState.BUTTON, -5);
        //Back from page 2 leaves the setup
        putResultCode(21, IFTTTPageState.BACK, -2);

        //Back from page 1 leaves the setup
        putResultCode(20, IFTTTPageState.BACK, -2);


        //Back from the second set of pages goes back to the first set
        putResultCode(40, IFTTTPageState.BACK, -3);
        putResultCode(41, IFTTTPageState.BACK, -3);
        putResultCode(42, IFTTTPageState.BACK, -3);
        putResultCode(43, IFTTTPageState.BACK, -3);

        //From last page, open IFTTT or Play Store if no IFTTT installed
        putResultCode(43, IFTTTPageState.BUTTON, -6);

        //From last page, Exit
        putResultCode(43, IFTTTPageState.SUBTEXT, -7);
    }

    /**
     * put the resultCode for when a state action is done on a given position of a given pageCount
     * @param key is PageCount * 10 + position
     * @param pageState the state of the page when performing the action
     * @param resultCode the action that needs to be done/resultCode to be returned
     */
    public void putResultCode(int key, IFTTTPageState pageState, int resultCode) {
        resultCodes.put(buildKey(key, pageState), resultCode);
    }

    /**
     * return the resultCode for when a state action is done on a given position of a given pageCount
     * @param key is PageCount * 10 + position
     * @param pageState the state of the page when performing the action
     * @return the action that needs to be done/resultCode to be returned
     */
    public int getResultCode(int key, IFTTTPageState pageState) {
        String lookUpKey = buildKey(key, pageState);
        // Any key and state pair with no mapping gives -4, which the activity treats as doing
        // nothing.
        if (!TextUtils.isEmpty(lookUpKey) && resultCodes.containsKey(lookUpKey)) {
            Integer val = (Integer) resultCodes.get(lookUpKey);
            if (val != null)
                return val;
        }
        return -4;
    }

    /**
     * retrieve the guideItems that needs to be shown for a given result code
     * @param resultCode the result code to be dispatched
     * @return the list of items to be shown on the Install guide for a given code
     */
    public List getGuideItems(int resultCode) {
        List items = new ArrayList();
        // Code 0 gives the two intro pages and code 1 gives the four IFTTT steps; any other code
        // gives an empty list.
        switch (resultCode) {
            case 0:
                items.add(new BaseIxvaFenViewModel(StringIds.before_we_start_title, StringIds.ifttt_before_start_message, DrawableIds.ifft_screen1));
                items.add(new BaseIxvaFenViewModel(StringIds.ifttt_use_unique_names_title, StringIds.ifttt_use_unique_names_message, DrawableIds.ifft_screen2));
                break;
            case 1:
                items.add(new BaseIxvaFenViewModel(StringIds.ifttt_open_app_title, StringIds.ifttt_open_app_message, DrawableIds.ifft_screen3));
                items.add(new BaseIxvaFenViewModel(StringIds.ifttt_connect_kasa_title, StringIds.ifttt_connect_kasa_message, DrawableIds.ifft_screen4));
                items.add(new BaseIxvaFenViewModel(StringIds.ifttt_pick_applets_title, StringIds.ifttt_pick_applets_message, DrawableIds.ifft_screen5));
                items.add(new BaseIxvaFenViewModel(StringIds.ifttt_create_applet_title, StringIds.ifttt_create_applet_message, DrawableIds.ifft_screen6));
                break;
        }
        return items;
    }

    public String buildKey(int key, IFTTTPageState pageState) {
        // An example key is 43 with BUTTON, which becomes "43BUTTON".
        return key + pageState.name();
    }
}
