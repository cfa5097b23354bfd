/*
 * Funnels MQTT subscription states, received messages and cloud event, map and shadow updates into
 * one-line debug entries under the "MqttDebug" tag. Each entry is a label, "--", then a detail
 * string, and bean payloads are turned into JSON through GsonUtils.toJsonSafe first.
 */
package app.util5;

import com.jaltatia.iot.cloud.bean.thing.common.ThingEventMessage;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.libtpnetwork.brivalio.thingcloud.bean.ThingMapData;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import app.logging2.AppLog;
import app.support.GsonUtils;

public class MqttLogger {

  public static void logEventSubscribeState(boolean subscribed) {
    MqttLogger.logDebug("checkEventSubscribe", "" + subscribed);
  }

  public static void logMapTopicSubscribeState(boolean subscribed) {
    MqttLogger.logDebug("checkMapTopicSubscribe", "" + subscribed);
  }

  public static void logShadowSubscribeState(boolean subscribed) {
    MqttLogger.logDebug("checkShadowSubscribe", "" + subscribed);
  }

  public static void logDebug(String method, String result) {
    // Every other method routes through here; logEventSubscribeState(true), for example, writes
    // "checkEventSubscribe--true".
    AppLog.logDebugTagged("MqttDebug", method + "--" + result);
  }

  public static void logConnectMapTopicSubscribe() {
    MqttLogger.logDebug("doConnectMapTopicSubscribe", "");
  }

  public static void logErrorEvent(ThingEventMessage thingEventMessage) {
    MqttLogger.logDebug("logErrorEvent", GsonUtils.toJsonSafe(thingEventMessage));
  }

  public static void logMapUpdate(ThingMapData thingMapData) {
    MqttLogger.logDebug("logMapUpdate", GsonUtils.toJsonSafe(thingMapData));
  }

  public static void logMqttReceived(String topic, MqttMessage message) {
    // The message enters the entry through string concatenation, so its toString output is what
    // gets logged, two spaces after the topic.
    MqttLogger.logDebug("logMqttReceived", topic + "  " + message);
  }

  public static void logShadowUpdate(FenreNo fenreNo) {
    MqttLogger.logDebug("logShadowUpdate", GsonUtils.toJsonSafe(fenreNo));
  }

  public static void logUnSubscribeMapTopic() {
    // Uses a fixed detail text, so the entry carries no topic name.
    MqttLogger.logDebug("unSubscribeMapTopic", "map----");
  }
}
