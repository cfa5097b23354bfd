package com.jaltatia.libtapocameranetwork.transport.iotremote;

import com.google.gson.reflect.TypeToken;
import com.jaltatia.libtapocameranetwork.model.MultipleResponse;
import com.jaltatia.libtapocameranetwork.model.Response;

/**
 * A type token that keeps the generic Response of MultipleResponse type for Gson at runtime.
 */
class IoTRemoteSession$5$1 extends TypeToken<Response<MultipleResponse>> {
}
