/*
 * Bundles the context of one hello request (the account, the device context, the request object
 * and a request id) so they can be passed along as a single value. Instances come either from the
 * public no-arg constructor plus setters or from the nested builder. The builder's fluent methods
 * record values in any order, and build copies all four into a new notification. Each build call
 * creates a fresh object, so one builder can produce several notifications that share the same
 * referenced account, device and request.
 */
package com.midetec.iot.device.model;

import com.midetec.iot.authentication.model.Account;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.device.impl.HelloIotCloudRequest;

public class DeviceHelloIotCloudNotification
{
    private Account                    account;
    private DeviceContextImpl                 device;
    private HelloIotCloudRequest request;
    private String                     requestId;

    public DeviceHelloIotCloudNotification()
    {
    }

    /**
     * Returns a new empty builder on each call; the builder's own static
     * aDeviceHelloIotCloudNotification does the same, since its constructor is private.
     */
    public static DeviceHelloIotCloudNotificationBuilder builder()
    {
        return new DeviceHelloIotCloudNotificationBuilder();
    }

    public Account getAccount()
    {
        return account;
    }

    public DeviceContextImpl getDevice()
    {
        return device;
    }

    public HelloIotCloudRequest getRequest()
    {
        return request;
    }

    public String getRequestId()
    {
        return requestId;
    }

    public void setAccount(Account account)
    {
        this.account = account;
    }

    public void setDevice(DeviceContextImpl device)
    {
        this.device = device;
    }

    public void setRequest(HelloIotCloudRequest request)
    {
        this.request = request;
    }

    public void setRequestId(String requestId)
    {
        this.requestId = requestId;
    }

    public static final class DeviceHelloIotCloudNotificationBuilder
    {
        private Account   account;
        private DeviceContextImpl device;
        private HelloIotCloudRequest request;
        private String    requestId;

        private DeviceHelloIotCloudNotificationBuilder()
        {
        }

        public static DeviceHelloIotCloudNotificationBuilder aDeviceHelloIotCloudNotification()
        {
            return new DeviceHelloIotCloudNotificationBuilder();
        }

        /**
         * Each setter returns the same builder, so calls chain; a repeated call overwrites the
         * earlier value.
         */
        public DeviceHelloIotCloudNotificationBuilder account(Account account)
        {
            this.account = account;
            return this;
        }

        /**
         * Unset builder fields become null on the result; nothing is required or checked, so build
         * may be called at any point.
         */
        public DeviceHelloIotCloudNotification build()
        {
            DeviceHelloIotCloudNotification deviceHelloIotCloudNotification = new DeviceHelloIotCloudNotification();
            deviceHelloIotCloudNotification.setRequestId(requestId);
            deviceHelloIotCloudNotification.setAccount(account);
            deviceHelloIotCloudNotification.setDevice(device);
            deviceHelloIotCloudNotification.setRequest(request);
            return deviceHelloIotCloudNotification;
        }

        public DeviceHelloIotCloudNotificationBuilder device(DeviceContextImpl device)
        {
            this.device = device;
            return this;
        }

        public DeviceHelloIotCloudNotificationBuilder request(HelloIotCloudRequest request)
        {
            this.request = request;
            return this;
        }

        public DeviceHelloIotCloudNotificationBuilder requestId(String requestId)
        {
            this.requestId = requestId;
            return this;
        }
    }
}
