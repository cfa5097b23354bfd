/*
 * Extends NotificationView with setters for powered and online flags.
 */
package iot.device;

import notification.NotificationView;

public interface StateListener extends NotificationView {
  public void setPowered(boolean isPowered);

  public void setOnline(boolean isOnline);
}
