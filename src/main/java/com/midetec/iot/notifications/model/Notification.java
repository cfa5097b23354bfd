/*
 * Models a notification: a category, a title and description, optional media, messages, a primary
 * action and secondary actions, key/value pairs, a context and a deep link. The nested Builder
 * gathers these values and creates its lists and the MediaOptions lazily as items are appended.
 * Its build copies each field into a new Notification by reference. The two has…LocKey checks
 * inspect the title or the description and report whether a localized key is present.
 */
package com.midetec.iot.notifications.model;

import com.midetec.common.helpers.StringKeyValue;
import com.midetec.common.helpers.StringValue;
import com.midetec.common.media.Image;
import com.midetec.common.media.Video;
import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Notification {

    private String category;
    private StringValue title;
    private StringValue description;
    private MediaOptions media;
    private List<StringValue> messages;
    private ActionOptions primaryAction;
    private List<ActionOptions> secondaryActions;
    private List<StringKeyValue> keys;
    private NotificationContext context;
    private DeepLink deepLink;

    public static Builder builder() {
        return new Builder();
    }

    public String getCategory() {
        return category;
    }

    public NotificationContext getContext() {
        return context;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public StringValue getDescription() {
        return description;
    }

    public List<StringKeyValue> getKeys() {
        return keys;
    }

    public MediaOptions getMedia() {
        return media;
    }

    public List<StringValue> getMessages() {
        return messages;
    }

    public ActionOptions getPrimaryAction() {
        return primaryAction;
    }

    public List<ActionOptions> getSecondaryActions() {
        return secondaryActions;
    }

    public StringValue getTitle() {
        return title;
    }

    /**
     * Returns true only when the description, its localized value and that value's key are all
     * present, and Utils.isEmpty does not report the key as empty. Any null along the way yields
     * false rather than an exception.
     */
    public boolean hasDescriptionLocKey() {
        if (description == null) {
            return false;
        }
        if (description.getLocalizedValue() == null) {
            return false;
        }
        if (Utils.isEmpty(description.getLocalizedValue().getKey())) {
            return false;
        }
        return true;
    }

    /**
     * Applies the same null-guarded three-step check as hasDescriptionLocKey, to the title
     * instead.
     */
    public boolean hasTitleLocKey() {
        if (title == null) {
            return false;
        }
        if (title.getLocalizedValue() == null) {
            return false;
        }
        if (Utils.isEmpty(title.getLocalizedValue().getKey())) {
            return false;
        }
        return true;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContext(NotificationContext context) {
        this.context = context;
    }

    public void setDeepLink(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public void setDescription(StringValue description) {
        this.description = description;
    }

    public void setKeys(List<StringKeyValue> keys) {
        this.keys = keys;
    }

    public void setMedia(MediaOptions media) {
        this.media = media;
    }

    public void setMessages(List<StringValue> messages) {
        this.messages = messages;
    }

    public void setPrimaryAction(ActionOptions primaryAction) {
        this.primaryAction = primaryAction;
    }

    public void setSecondaryActions(List<ActionOptions> secondaryActions) {
        this.secondaryActions = secondaryActions;
    }

    public void setTitle(StringValue title) {
        this.title = title;
    }

    public static class Builder {

        private String category;
        private StringValue title;
        private StringValue description;
        private MediaOptions media;
        private List<StringValue> messages;
        private ActionOptions primaryAction;
        private List<ActionOptions> secondaryActions;
        private List<StringKeyValue> keys;
        private NotificationContext context;
        private DeepLink deepLink;

        /**
         * Creates the MediaOptions only on the first image or video. A notification built without
         * any media therefore keeps a null media field rather than an empty one.
         */
        private MediaOptions getOrCreateMedia() {
            if (media == null) {
                media = new MediaOptions();
            }
            return media;
        }

        /**
         * Hands the builder's own MediaOptions and list objects to the notification without
         * copying them. Calling key or secondaryAction on the same builder after build therefore
         * adds to the lists the built notification already holds.
         */
        public Notification build() {
            Notification notification = new Notification();
            notification.setCategory(category);
            notification.setTitle(title);
            notification.setDescription(description);
            notification.setMessages(messages);
            notification.setMedia(media);
            notification.setPrimaryAction(primaryAction);
            notification.setSecondaryActions(secondaryActions);
            notification.setContext(context);
            notification.setKeys(keys);
            notification.setDeepLink(deepLink);
            return notification;
        }

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder context(NotificationContext context) {
            this.context = context;
            return this;
        }

        public Builder deepLink(DeepLink deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public Builder description(String description) {
            this.description = new StringValue(description);
            return this;
        }

        /**
         * Appends to the image list inside the lazily created MediaOptions and creates that list
         * when it is null. No null check is made on the image itself.
         */
        public Builder image(Image image) {
            MediaOptions media = getOrCreateMedia();
            List<Image> images = media.getImages();
            if (images == null) {
                images = new ArrayList<>();
                media.setImages(images);
            }
            images.add(image);
            return this;
        }

        /**
         * A null list is ignored. Otherwise each element goes through image, so the images are
         * appended after any added earlier rather than replacing them.
         */
        public Builder images(List<Image> images) {
            if (images != null) {
                for (Image image : images) {
                    this.image(image);
                }
            }
            return this;
        }

        /**
         * Pairs whose key or value Utils.isEmpty reports as empty are dropped silently, and
         * duplicates are not merged. For example, key("a","1") called twice stores two entries,
         * while key("a","") stores none.
         */
        public Builder key(String key, String value) {
            if (!Utils.isEmpty(key) && !Utils.isEmpty(value)) {
                if (this.keys == null) {
                    this.keys = new ArrayList<>();
                }
                this.keys.add(new StringKeyValue(key, value));
            }
            return this;
        }

        /**
         * Sends every pair through key, so the same emptiness filter applies. For [("a","1"),
         * ("","2")] only the first pair is kept.
         */
        public Builder keys(List<StringKeyValue> keyValues) {
            if (keyValues != null) {
                for (StringKeyValue keyValue : keyValues) {
                    key(keyValue.getKey(), keyValue.getValue());
                }
            }
            return this;
        }

        /**
         * Replaces rather than appends, so only the last primary action set is kept.
         */
        public Builder primaryAction(ActionOptions action) {
            primaryAction = action;
            return this;
        }

        /**
         * Appends to the list and creates it on first use. The action is not checked for null.
         */
        public Builder secondaryAction(ActionOptions action) {
            if (secondaryActions == null) {
                secondaryActions = new ArrayList<>();
            }
            secondaryActions.add(action);
            return this;
        }

        /**
         * Adds each element through secondaryAction and keeps the earlier ones. A null list leaves
         * the builder unchanged.
         */
        public Builder secondaryActions(List<ActionOptions> secondaryActions) {
            if (secondaryActions != null) {
                for (ActionOptions secondaryAction : secondaryActions) {
                    this.secondaryAction(secondaryAction);
                }
            }
            return this;
        }

        /**
         * Wraps the text in a new StringValue. title(StringValue) writes the same field, so the
         * last call of either overload decides the title.
         */
        public Builder title(String title) {
            this.title = new StringValue(title);
            return this;
        }

        /**
         * Mirrors image for videos and shares the same lazily created MediaOptions, so images and
         * videos end up in one media object.
         */
        public Builder video(Video video) {
            MediaOptions media = getOrCreateMedia();
            List<Video> videos = media.getVideos();
            if (videos == null) {
                videos = new ArrayList<>();
                media.setVideos(videos);
            }
            videos.add(video);
            return this;
        }

        /**
         * A null list is ignored, and each video is appended through video.
         */
        public Builder videos(List<Video> videos) {
            if (videos != null) {
                for (Video video : videos) {
                    this.video(video);
                }
            }
            return this;
        }

        public Builder description(StringValue description) {
            this.description = description;
            return this;
        }

        public Builder title(StringValue title) {
            this.title = title;
            return this;
        }

    }

}
