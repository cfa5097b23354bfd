/*
 * Keeps the list of in-app message titles to suppress. The list is held statically and mirrored to
 * SP as JSON under a key that includes the cloud user key, so each user has their own list.
 * initFilters registers filterPredicate with AnalyticsTracker and loads the saved list, while
 * setFilters replaces the list and saves it. unsubscribeFilteredMessages rebuilds the list from
 * the subscription preferences, saves it and asks the server to unsubscribe from the same types.
 */
package com.jaltatia.libbaseui.base.utils;

import android.text.TextUtils;

import app.common2.AppPreferences;
import app.login.presenter.PresenterProvider;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.cloud.bean.push.params.UnsubscribeMsgParams;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libiotcloud.enumerate.EnumMsgSubscribeType;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.TCMessagePushRepository;
import tracker.AnalyticsTracker;
import inapp.messaging.MessageFilter;
import app.inappmessage.InAppMessage;
import json.JsonUtils;
import appcontext.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class NotificationFilterUtils {

    private static final List<String> defaultFilters
            = ListUtils.asList("marketPromotion", "brandPromotion", "userResearch");

    /**
     * Shared by filterPredicate and setFilters. It is only changed in place, never reassigned, so
     * the predicate always reads the current contents.
     */
    private static final List<String> filters = new ArrayList<>();

    private static final MessageFilter filterPredicate = new MessageFilter() {
        @Override
        public boolean shouldShow(InAppMessage message) {
            // The message modules suppress a message when this returns true, so a title in the
            // filter list hides it and an empty list hides nothing.
            return message != null && getFilters().contains(message.getTitle());
        }
    };

    static List<String> getFilters() {
        return filters;
    }

    public static void setFilters(List<String> filters) {
        // Copies the caller's list rather than keeping it. The argument itself is what gets saved,
        // so an empty list saves "[]" and null saves a null value.
        NotificationFilterUtils.filters.clear();
        if (filters != null && !filters.isEmpty()) {
            NotificationFilterUtils.filters.addAll(filters);
        }
        saveFilters(filters);
    }

    public static void clearFilters() {
        NotificationFilterUtils.filters.clear();
        // Also clears the tracker's filters; initFilters re-adds filterPredicate and reloads the
        // saved list.
        AnalyticsTracker.getInstance().clearFilters();
        saveFilters(null);
    }

    public static List<String> getDefaultFilters() {
        return defaultFilters;
    }

    private static List<String> loadFilters() {
        String filtersJson = SP.getInstance().getString("sp_system_notification_filters_" + AppPreferences.getCloudUserKey(), null);
        // Missing, empty or unparsable JSON all yield a new empty list, which initFilters then
        // saves back as "[]".
        if (!TextUtils.isEmpty(filtersJson)) {
            try {
                return JsonUtils.fromJson(filtersJson, new TypeToken<List<String>>() {}.getType());
            } catch (Exception ignored) {
            }
        }
        return new ArrayList<>();
    }

    public static void initFilters() {
        AnalyticsTracker.getInstance().clearFilters();
        AnalyticsTracker.getInstance().addFilter(filterPredicate);
        setFilters(loadFilters());
    }

    public static void unsubscribeFilteredMessages() {
        String token = AppContextHolder.getToken();
        // Without a token nothing changes: no request is sent and the local list is left as it
        // was.
        if (TextUtils.isEmpty(token))
            return;

        List<String> filters = new ArrayList<>();
        if (!AppPreferences.isSubscribeMsgIacMarketPromotionEnabled()) {
            // Example: with all three subscriptions off, the list holds the three defaults plus
            // the device-share and new-device-found type names, five entries in all.
            filters.addAll(getDefaultFilters());
        }
        if (!AppPreferences.isSubscribeMsgDeviceShareEnabled()) {
            filters.add(EnumMsgSubscribeType.DEVICE_SHARE.getName());
        }
        if (!AppPreferences.isSubscribeMsgNewDeviceFoundEnabled()) {
            filters.add(EnumMsgSubscribeType.FFS_NEW_DEVICE_FOUND.getName());
        }

        //Update filters list.
        NotificationFilterUtils.setFilters(filters);

        UnsubscribeMsgParams params = new UnsubscribeMsgParams();
        params.setMsgTypes(filters);
        TCMessagePushRepository repository = PresenterProvider.providePresenter(AppContextHolder.getContext(), TCMessagePushRepository.class);
        // Both the result and the error are ignored, so the local list stays saved even if the
        // server call fails.
        repository.unsubscribeMsg(params).subscribe(result -> {}, throwable -> {});
    }

    private static void saveFilters(List<String> filters) {
        SP.getInstance().putString("sp_system_notification_filters_" + AppPreferences.getCloudUserKey(),
                null == filters ? null : JsonUtils.toJson(filters));
    }
}
