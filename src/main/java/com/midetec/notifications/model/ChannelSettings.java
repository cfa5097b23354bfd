/*
 * Holds an optional setting for each of four channels: email, phone, push and SMS. A channel stays
 * null unless it is set. The nested Builder creates a channel object only on the first call to
 * that channel's toggle method, and later calls update the enabled flag on that same object. build
 * copies the four references, so any channel that was never toggled stays null.
 */
package com.midetec.notifications.model;

public class ChannelSettings {

    public static Builder builder() {
        return new Builder();
    }

    private EmailChannelSetting email;

    private PhoneChannelSetting phone;

    private PushChannelSetting push;

    private SmsChannelSetting sms;

    public EmailChannelSetting getEmail() {
        return email;
    }

    public PhoneChannelSetting getPhone() {
        return phone;
    }

    public PushChannelSetting getPush() {
        return push;
    }

    public SmsChannelSetting getSms() {
        return sms;
    }

    public void setEmail(EmailChannelSetting email) {
        this.email = email;
    }

    public void setPhone(PhoneChannelSetting phone) {
        this.phone = phone;
    }

    public void setPush(PushChannelSetting push) {
        this.push = push;
    }

    public void setSms(SmsChannelSetting sms) {
        this.sms = sms;
    }

    public static class Builder {
        private EmailChannelSetting email;
        private PhoneChannelSetting phone;
        private PushChannelSetting push;
        private SmsChannelSetting sms;


        /**
         * build passes the builder's own setting objects, not copies, so toggling a channel after
         * build also changes the enabled flag of the ChannelSettings already built, and two builds
         * share those objects.
         */
        public ChannelSettings build() {
            ChannelSettings channelSettings = new ChannelSettings();
            channelSettings.setPush(push);
            channelSettings.setEmail(email);
            channelSettings.setPhone(phone);
            channelSettings.setSms(sms);
            return channelSettings;
        }

        /**
         * The first call creates the email setting; later calls reuse it, so email(true) then
         * email(false) leaves enabled false because the last call wins.
         */
        public Builder email(boolean enabled) {
            if(email == null)
                email = new EmailChannelSetting();
            email.setEnabled(enabled);
            return this;
        }

        public Builder phone(boolean enabled) {
            if(phone == null)
                phone = new PhoneChannelSetting();
            phone.setEnabled(enabled);
            return this;
        }

        public Builder push(boolean enabled) {
            if(push == null)
                push = new PushChannelSetting();
            push.setEnabled(enabled);
            return this;
        }

        public Builder sms(boolean enabled) {
            if(sms == null)
                sms = new SmsChannelSetting();
            sms.setEnabled(enabled);
            return this;
        }
    }
}
