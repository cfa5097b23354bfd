/*
 * Implements each notifications operation by handing the incoming request unchanged to a
 * NotificationsClient and returning that client's response. The six operations therefore differ
 * only in the request they carry, not in how it is sent.
 */
package com.midetec.notifications.client;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.notifications.AbstractNotifications;

public class NotificationsProxy extends AbstractNotifications {

  /**
   * The single transport that all six operations delegate to.
   */
  private NotificationsClient client;

  @Override
  public IOTResponse createNotificationSettings(IOTRequest iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse deleteNotificationSettings(IOTRequest iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse isNotifiable(IOTRequest iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse retrieveNotificationSettings(IOTRequest iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse sendNotification(IOTRequest iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse updateNotificationSettings(IOTRequest iotRequest) {
    return client.invoke(iotRequest);
  }

  /**
   * Protected, so instances come only from subclasses or from code in this package.
   */
  protected NotificationsProxy() {
    super(null);
  }

  public static final class NotificationsProxyBuilder {

  }

}
