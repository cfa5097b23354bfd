/*
 * Holds the user, device, actor and admin contexts behind the IOTContext interface. clone copies
 * each present part into a new instance. mergeFrom folds another instance's user and device parts
 * into this one, cloning when this side is empty and delegating to the part's own mergeFrom
 * otherwise. Setters and constructors cast interface arguments to the Impl types, so passing
 * another implementation throws ClassCastException.
 */
package com.midetec.iot.context;

import com.midetec.common.schema.Ignore;
import com.midetec.iot.ActorContext;
import com.midetec.iot.IOTContext;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

@Ignore
public class IOTContextImpl implements IOTContext {

    private UserContextImpl userContext;
    private DeviceContextImpl deviceContext;
    private ActorContext actorContext;

    private UserContextImpl adminContext;

    public IOTContextImpl() {
        // Nothing to do
    }

    public ActorContext getActorContext() {
        return actorContext;
    }

    /**
     * A null src returns this unchanged. Only the user and device parts are merged; actor and
     * admin are left as they are. Returning this allows chaining.
     */
    public IOTContextImpl mergeFrom(IOTContextImpl src) {
        if (src == null) {
            return this;
        }
        if (getUserContext() == null) {
            if (src.getUserContext() != null) {
                // Stores a clone of src's part rather than the part itself.
                setUserContext(src.getUserContext().clone());
            }
        } else {
            // src's user part may be null here and is passed on as is.
            getUserContext().mergeFrom(src.getUserContext());
        }
        if (getDeviceContext() == null) {
            if (src.getDeviceContext() != null) {
                setDeviceContext(src.getDeviceContext().clone());
            }
        } else {
            getDeviceContext().mergeFrom(src.getDeviceContext());
        }
        return this;
    }

    public void setActorContext(ActorContext actorContext) {
        this.actorContext = actorContext;
    }

    public void setAdminContext(UserContextImpl adminContext) {
        this.adminContext = adminContext;
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = (DeviceContextImpl) deviceContext;
    }

    public void setUserContext(UserContext userContext) {
        this.userContext = (UserContextImpl) userContext;
    }

    /**
     * Only the user part is set; the device, actor and admin parts stay null.
     */
    public IOTContextImpl(UserContext userContext) {
        this.userContext = (UserContextImpl) userContext;
    }

    @Override
    public IOTContextImpl clone() {
        // Each part is cloned only when present, so a null part stays null in the copy.
        UserContextImpl userContext = this.userContext != null ? this.userContext.clone() : null;
        DeviceContextImpl deviceContext =
            this.deviceContext != null ? (DeviceContextImpl) this.deviceContext.clone() : null;

        ActorContext actorContext = this.actorContext != null ? this.actorContext.clone() : null;

        UserContextImpl admin = this.adminContext != null ? this.adminContext.clone() : null;

        return new IOTContextImpl(userContext, deviceContext, actorContext, admin);
    }

    @Override
    public UserContextImpl getAdminContext() {
        return adminContext;
    }

    @Override
    public DeviceContextImpl getDeviceContext() {
        return deviceContext;
    }

    @Override
    public UserContextImpl getUserContext() {
        return userContext;
    }

    /**
     * Only the device part is set; the other parts stay null.
     */
    public IOTContextImpl(DeviceContext deviceContext) {
        this.deviceContext = (DeviceContextImpl) deviceContext;
    }

    public IOTContextImpl(UserContext userContext, DeviceContext deviceContext) {
        this.userContext = (UserContextImpl) userContext;
        this.deviceContext = (DeviceContextImpl) deviceContext;
    }

    public IOTContextImpl(UserContext userContext, DeviceContext deviceContext,
        ActorContext actorContext, UserContext adminContext) {
        this.userContext = (UserContextImpl) userContext;
        this.deviceContext = (DeviceContextImpl) deviceContext;
        this.actorContext = actorContext;
        this.adminContext = (UserContextImpl) adminContext;
    }
}
