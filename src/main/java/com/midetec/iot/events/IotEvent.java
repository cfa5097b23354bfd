/*
 * Event envelope holding a type and name, a generic payload, an optional `IOTRequest` service
 * context, an id, a timestamp and a version. The typed constructors all end in the four-argument
 * one, which stamps a new id from `Utils.generateId` and the current time in milliseconds.
 * Equality and hash use the id alone, so `clone` copies id and timestamp to stay equal to its
 * source. `Builder` gathers values, creating nested `IOTRequest`, `IOTContextImpl` and
 * `UserContextImpl` objects on demand, and `build` fills in id and timestamp only when unset.
 */
package com.midetec.iot.events;

import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import java.util.Objects;

public final class
IotEvent<T> {

  private Integer version;
  private String id;
  private String type;
  private String name;
  private T data;
  private IOTRequest serviceContext;
  private Long timestamp;

  /**
   * Leaves every field null, id and timestamp included; `Builder.build` relies on this and sets
   * each field afterwards.
   */
  public IotEvent() {
  }

  public IotEvent(EventConstants.EventMeta eventMeta, T data) {
    this(
        eventMeta.type(),
        eventMeta.name(),
        data
    );
  }

  public IotEvent(EventConstants.EventMeta eventMeta, T data, IOTRequest serviceContext) {
    this(
        eventMeta.type(),
        eventMeta.name(),
        data,
        serviceContext
    );
  }

  public IotEvent(String type, String name) {
    this(type, name, null);
  }

  public IotEvent(String type, String name, T data) {
    this(type, name, data, null);
  }

  /**
   * Each call generates a fresh id and reads the clock, so two events made from identical
   * arguments are not equal.
   */
  public IotEvent(String type, String name, T data, IOTRequest serviceContext) {
    this.type = type;
    this.name = name;
    this.data = data;
    this.serviceContext = serviceContext;
    this.id = Utils.generateId();
    this.timestamp = System.currentTimeMillis();
  }

  public static <T> Builder<T> builder() {
    return new Builder<T>();
  }

  /**
   * The constructor's new id and timestamp are overwritten with this event's, making the copy
   * equal the original. A null context stays null, one without an IotContext becomes a newly
   * constructed `IOTRequest`, otherwise its IotContext is cloned. Data is shared by reference and
   * version stays null.
   */
  @Override
  public IotEvent<T> clone() {
    IOTRequest context = getServiceContext();
    IotEvent<T> ret = new IotEvent<>(
        getType(),
        getName(),
        getData(),
        context == null ? null
            : context.getIotContext() == null ? new IOTRequest()
                : new IOTRequest(context.getIotContext().clone())
    );
    ret.setId(this.getId());
    ret.setTimestamp(this.getTimestamp());
    return ret;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof IotEvent)) {
      return false;
    }
    IotEvent iotEvent = (IotEvent) o;
    // Throws NullPointerException if this event's id was set to null. hashCode is also based on
    // the id alone.
    return getId().equals(iotEvent.getId());
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(getId());
  }

  public T getData() {
    return data;
  }

  public EventType getEventType() {
    return EventType.get(getType(), getName());
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public IOTRequest getServiceContext() {
    return serviceContext;
  }

  public Long getTimestamp() {
    return timestamp;
  }

  public String getType() {
    return type;
  }

  public Integer getVersion() {
    return version;
  }

  public void setData(T data) {
    this.data = data;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setServiceContext(IOTRequest serviceContext) {
    this.serviceContext = serviceContext;
  }

  public void setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setVersion(Integer version) {
    this.version = version;
  }

  /**
   * Each with-method stores a value and returns this builder for chaining.
   */
  public static class Builder<T> {

    private Integer version;
    private String id;
    private String type;
    private String name;
    private T data;
    private Long timestamp;
    private IOTRequest serviceContext;

    private IOTContextImpl getOrCreateIotContext() {
      IOTRequest iotRequest
          = getOrCreateIotRequest();
      IOTContextImpl iotContext = iotRequest.getIotContext();
      if (null == iotContext) {
        iotContext = new IOTContextImpl();
        iotRequest.setIotContext(iotContext);
      }
      return iotContext;
    }

    /**
     * A context passed to `withServiceContext` is reused here and changed in place rather than
     * replaced.
     */
    private IOTRequest getOrCreateIotRequest() {
      if (null == serviceContext) {
        serviceContext = new IOTRequest();
      }
      return serviceContext;
    }

    /**
     * Creates any missing link of `IOTRequest`, `IOTContextImpl` and `UserContextImpl`, so
     * `withAccountId` and `withEmail` write into one shared user context.
     */
    private UserContextImpl getOrCreateUserContext() {
      IOTContextImpl iotContext = getOrCreateIotContext();
      UserContextImpl userContext = iotContext.getUserContext();
      if (null == userContext) {
        userContext = new UserContextImpl();
        iotContext.setUserContext(userContext);
      }
      return userContext;
    }

    /**
     * A generated id and timestamp are stored back into the builder, so a second build yields the
     * same id and timestamp and an equal event. The builder's own `serviceContext` object goes
     * into the event, so later context changes through this builder show there too.
     */
    public IotEvent<T> build() {
      if (null == this.id) {
        withId(Utils.generateId());
      }
      if (null == this.timestamp) {
        withTimestamp(System.currentTimeMillis());
      }
      IotEvent<T> ret = new IotEvent<>();
      ret.setId(this.id);
      ret.setType(this.type);
      ret.setName(this.name);
      ret.setData(this.data);
      ret.setServiceContext(this.serviceContext);
      ret.setVersion(this.version);
      ret.setTimestamp(this.timestamp);
      return ret;
    }

    public Builder<T> withAccountId(Long accountId) {
      UserContextImpl userContext = getOrCreateUserContext();
      userContext.setAccountId(accountId);
      return this;
    }

    public Builder<T> withData(T data) {
      this.data = data;
      return this;
    }

    public Builder<T> withDeviceContext(DeviceContext deviceContext) {
      IOTContextImpl iotContext = getOrCreateIotContext();
      iotContext.setDeviceContext(deviceContext);
      return this;
    }

    public Builder<T> withEmail(String email) {
      UserContextImpl userContext = getOrCreateUserContext();
      userContext.setEmail(email);
      return this;
    }

    public Builder<T> withEvent(EventType eventType) {
      this.name = eventType.getName();
      this.type = eventType.getType();
      return this;
    }

    public Builder<T> withId(String id) {
      this.id = id;
      return this;
    }

    public Builder<T> withName(String name) {
      this.name = name;
      return this;
    }

    /**
     * Replaces the whole service context, dropping account, email or device values set before this
     * call; call it first to combine them.
     */
    public Builder<T> withServiceContext(IOTRequest serviceContext) {
      this.serviceContext = serviceContext;
      return this;
    }

    public Builder<T> withTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder<T> withType(String type) {
      this.type = type;
      return this;
    }

    public Builder<T> withVersion(Integer version) {
      this.version = version;
      return this;
    }
  }
}
