/*
 * Defines read-only accessors for a notification's content. They cover a plain title and
 * description, localization keys with argument lists, and lists of images, videos and links. They
 * also cover a context, a primary action, a list of secondary actions, a category, key-value pairs
 * and a deep link.
 */
package com.midetec.iot.notifications;

import com.midetec.common.helpers.StringKeyValue;
import com.midetec.common.media.Image;
import com.midetec.common.media.Link;
import com.midetec.common.media.Video;
import com.midetec.iot.notifications.model.ActionOptions;
import com.midetec.iot.notifications.model.DeepLink;
import com.midetec.iot.notifications.model.NotificationContext;

import java.util.List;

public interface NotificationContract {
  String getTitle();

  String getDescription();

  String getLocalizationTitleKey();

  String getLocalizationDescriptionKey();

  List<String> getLocalizationTitleArgs();

  List<String> getLocalizationDescriptionArgs();

  List<Image> getImages();

  List<Video> getVideos();

  List<Link> getLinks();

  NotificationContext getNotificationContext();

  ActionOptions getPrimaryAction();

  List<ActionOptions> getSecondaryActions();

  String getCategory();

  List<StringKeyValue> getKeys();

  DeepLink getDeepLink();
}
