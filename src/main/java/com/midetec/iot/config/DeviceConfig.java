/*
 * Gathers the optional sub-configurations a device service reads from XML, such as DynamoDB, logs,
 * cache, metrics, index, search, FFS and a notifications topic. Beyond plain accessors it
 * implements Mergeable, which lets a second DeviceConfig override this one field by field, so that
 * the non-null parts of the second one win.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.device.FFSForDeviceConfig;
import com.midetec.iot.config.traits.Mergeable;

import java.lang.reflect.Field;
import java.util.Collection;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DeviceConfig implements Mergeable {

  @Element(name = "DynamoDBConfig", required = false)
  private AWSDynamoDBConfig dynamoDB;

  @Element(name = "DeviceLogs", required = false)
  private DeviceLogsConfig deviceLogs;

  @Element(name = "Cache", required = false)
  private CacheConfig cache;

  @Element(name = "EventListener", required = false)
  private EventBusSubscriberConfig eventListener;

  @Element(name = "Metrics", required = false)
  private MetricsConfig metrics;

  @Element(name = "DeviceIndex", required = false)
  private IndexConfig deviceIndex;

  @Element(name = "ElasticSearchConfig", required = false)
  private ElasticSearchConfig elasticSearch;

  @Element (name = "FFS",required = false)
  private FFSForDeviceConfig ffsForDevice;

  @Element(name = "HelloIotCloudNotificationsTopic", required = false)
  private JMSDestinationConfig helloIotCloudNotificationsTopic;

  public CacheConfig getCache() {
    return cache;
  }

  public IndexConfig getDeviceIndex() {
    return deviceIndex;
  }

  public DeviceLogsConfig getDeviceLogs() {
    return deviceLogs;
  }

  public AWSDynamoDBConfig getDynamoDB() {
    return dynamoDB;
  }

  public ElasticSearchConfig getElasticSearch() {
    return elasticSearch;
  }

  public EventBusSubscriberConfig getEventListener() {
    return eventListener;
  }

  public FFSForDeviceConfig getFfsForDevice() {
    return ffsForDevice;
  }

  public JMSDestinationConfig getHelloIotCloudNotificationsTopic() {
    return helloIotCloudNotificationsTopic;
  }

  public MetricsConfig getMetrics() {
    return metrics;
  }

  /**
   * Copies each non-null field value from the argument onto this instance, and null values leave
   * the current value in place. For example, if this holds cache A and metrics M and the argument
   * holds cache B and no metrics, the result holds cache B and metrics M. Collection fields are
   * appended to the existing collection instead of replaced. Values are assigned by reference, not
   * copied.
   */
  @Override
  public void merge(Object object) {
    try {
      // getDeclaredFields sees only the fields declared on this object's exact runtime class, not
      // inherited ones.
      Field[] fields = this.getClass().getDeclaredFields();
      for (Field field : fields) {
        Object value = field.get(object);
        if (value != null) {
          if (Collection.class.isAssignableFrom(field.getType())) {
            Collection collection = (Collection) field.get(this);
            collection.addAll((Collection) value);
            field.set(this, collection);
          } else {
            field.set(this, value);
          }
        }
      }
    } catch (Exception e) {
      // Any reflection failure, including an argument that is not a DeviceConfig, is rethrown
      // unchecked with the original exception as its cause.
      throw new RuntimeException(e);
    }
  }

  public void setCache(CacheConfig cache) {
    this.cache = cache;
  }

  public void setDeviceIndex(IndexConfig deviceIndex) {
    this.deviceIndex = deviceIndex;
  }

  public void setDeviceLogs(DeviceLogsConfig deviceLogs) {
    this.deviceLogs = deviceLogs;
  }

  public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
    this.dynamoDB = dynamoDB;
  }

  public void setElasticSearch(ElasticSearchConfig elasticSearch) {
    this.elasticSearch = elasticSearch;
  }

  public void setEventListener(EventBusSubscriberConfig eventListener) {
    this.eventListener = eventListener;
  }

  public void setFfsForDevice(FFSForDeviceConfig ffsForDevice) {
    this.ffsForDevice = ffsForDevice;
  }

  public void setHelloIotCloudNotificationsTopic(JMSDestinationConfig helloIotCloudNotificationsTopic) {
    this.helloIotCloudNotificationsTopic = helloIotCloudNotificationsTopic;
  }

  public void setMetrics(MetricsConfig metrics) {
    this.metrics = metrics;
  }
}
