package com.jaltatia.iot.tapocarenotification.network;

import com.jaltatia.iot.tapocarenotification.network.bean.params.UpdateNotificationStatusParams;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Completable;

/**
 * The camera plan's notification switch (its path names its own method: the server's path is nowhere in the code);
 * takes the server base URL from AppUrlRepository as an encoded path variable.
 */
public interface TapoCareNotificationApi {

    @POST("{url}/updateNotificationStatus")
    Completable updateNotificationStatus(@Path(value = "url", encoded = true) String host,
                                         @Body UpdateNotificationStatusParams params);
}
