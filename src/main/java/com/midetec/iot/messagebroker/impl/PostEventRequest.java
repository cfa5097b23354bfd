/*
 * Represents an event as a request with the fixed method name "postEvent", generic over its
 * EventData payload. build and toRequest turn a Message into a request by reading its extractor
 * and event, and they nest a parent as its own IOTRequest. toMessage goes the other way and builds
 * a Message around a SimpleEvent. The EventMeta constructors stamp a generated id and the current
 * time. The nested Gson deserializer fills a missing source from the JSON data object.
 */
package com.midetec.iot.messagebroker.impl;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.common.Request;
import com.midetec.iot.events.EventConstants;
import com.midetec.iot.events.Message;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.events.data.EventData;

import java.lang.reflect.Type;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PostEventRequest<T extends EventData> extends Request {

  private String id;

  private String type;

  private String name;

  private T data;

  private Long timestamp;

  /**
   * Set to false by the EventMeta constructors; the no-arg constructor and build(Message) leave it
   * null.
   */
  private Boolean timestampOverride;

  private String source;

  private IOTRequest<PostEventRequest> parentEvent;

  public PostEventRequest() {
    super();
  }

  /**
   * Copies name, type, timestamp, id and source from the Message's extractor, and the payload from
   * its event. For a parent, toRequest calls build again, so each ancestor becomes a further
   * nested IOTRequest.
   */
  public static <T extends EventData> PostEventRequest<T> build(Message message) {
    PostEventRequest eventRequest = new PostEventRequest();
    eventRequest.setName(message.extractor().getEventName());
    eventRequest.setType(message.extractor().getType());
    eventRequest.setData(message.getEvent().getData());
    eventRequest.setTimestamp(message.extractor().getTimestamp());
    eventRequest.setId(message.extractor().getEventId());
    eventRequest.setSource(message.extractor().getSource());
    if(message.getEvent().getParentEvent() != null) {
      eventRequest.setParentEvent(PostEventRequest.toRequest(message.extractor().getParentEvent()));
    }
    return eventRequest;
  }

  /**
   * Wraps the result of build(message) as the request of a new IOTRequest.
   */
  public static IOTRequest<PostEventRequest> toRequest(Message message) {
    return IOTRequest.<PostEventRequest>builder().request(build(message)).build();
  }


  /**
   * Delegates with a null source and no parent, so the source can only come from the data.
   */
  public PostEventRequest(EventConstants.EventMeta eventMeta, T data) {
    this(eventMeta, data, null);
  }

  public PostEventRequest(EventConstants.EventMeta eventMeta, T data, String source) {
    this(eventMeta, data, source, null);
  }

  /**
   * Each call generates a new id through Utils.generateId and takes the current time, so two
   * requests built from the same meta and data still differ in id.
   */
  public PostEventRequest(EventConstants.EventMeta eventMeta, T data, String source, IOTRequest<PostEventRequest> parentEvent) {
    this.id = Utils.generateId();
    this.type = eventMeta.type();
    this.name = eventMeta.name();
    this.data = data;
    this.timestamp = System.currentTimeMillis();
    this.timestampOverride = false;
    this.source = source;
    // Fall back to the source carried by the event data
    if (data != null && Utils.isEmpty(source) && Utils.isNotEmpty(data.getSource())) {
      this.source = data.getSource();
    }
    this.parentEvent = parentEvent;
  }

  @Override
  public String getMethod() {
    return "postEvent";
  }

  /**
   * The parent goes through toMessage(IOTRequest), which sets no parent of its own. Only one level
   * of ancestry survives, and grandparents are dropped.
   */
  public Message toMessage() {
    return Message.builder().event(
        SimpleEvent.builder()
            .name(getName())
            .id(getId())
            .type(getType())
            .timestamp(getTimestamp())
            .source(getSource())
            .data(getData())
            .parentEvent(toMessage(getParentEvent()))
            .build())
        .build();
  }

  /**
   * Returns null when either the wrapper or its payload is missing; toMessage() then passes that
   * null straight to parentEvent.
   */
  public Message toMessage(IOTRequest<PostEventRequest> iotRequest) {
    if(iotRequest == null) {
      return null;
    }
    PostEventRequest request = iotRequest.getData();
    if(request == null) {
      return null;
    }
    return Message.builder().event(
        SimpleEvent.builder()
            .name(request.getName())
            .id(request.getId())
            .type(request.getType())
            .timestamp(request.getTimestamp())
            .source(request.getSource())
            .data(request.getData())
            .build())
        .build();
  }

  /**
   * Handles JSON PostEventRequest values so that an empty request source can be taken from the
   * nested data object.
   */
  public static final class PostEventRequestDeserializer implements JsonDeserializer<PostEventRequest> {
    /**
     * A plain Gson with no custom adapters, so the inner fromJson call does not re-enter this
     * deserializer.
     */
    private static final Gson gson = new Gson();

    @Override
    public PostEventRequest deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
      JsonObject jsonObject = json.getAsJsonObject();
      JsonObject dataObject = null;
      if(jsonObject.has("data")) {
        // A data member that is not a JSON object, including JSON null, makes getAsJsonObject
        // throw IllegalStateException.
        dataObject = jsonObject.get("data").getAsJsonObject();
      }
      PostEventRequest request = gson.fromJson(jsonObject, PostEventRequest.class);
      if(request != null) {
        // Take the source from the data object when the request has none
        if (dataObject != null && Utils.isEmpty(request.getSource()) && dataObject.has("source")) {
          request.setSource(Utils.getAsString(dataObject, "source"));
        }
      }
      return request;
    }
  }

}
