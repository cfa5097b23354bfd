/*
 * Client that sends index and delete operations for the elasticsearch-proxy module. A call goes
 * through the bulk stream producer when one is configured and the caller asks for bulk, and
 * through the inherited invoke path otherwise. Each public call wraps a typed request in an
 * IOTRequest with the caller's request id and picks the path. It then checks the response, logging
 * and rethrowing any IOTRuntimeException. The constructor also registers the module's request
 * factory with RequestFactory.
 */
package com.midetec.elasticsearch.proxy.client;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.elasticsearch.proxy.ElasticsearchProxyRequestFactory;
import com.midetec.elasticsearch.proxy.impl.BulkableRequest;
import com.midetec.elasticsearch.proxy.impl.BulkableResponse;
import com.midetec.elasticsearch.proxy.impl.DeleteRequest;
import com.midetec.elasticsearch.proxy.impl.IndexRequest;
import com.midetec.elasticsearch.proxy.producer.ElasticsearchProxyProducer;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.config.AWSKinesisProducerConfig;
import com.midetec.iot.config.ElasticsearchProxyClientConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.AbstractIOTCloudClient;

public class ElasticsearchProxyClient extends AbstractIOTCloudClient {

  private static final String URL = "/v1/elasticsearch-proxy";
  private static final SDKLogger logger = SDKLogger.getLogger(ElasticsearchProxyClient.class);
  /**
   * Stays null when the config has no bulk stream producer; index and delete then always use
   * invoke, whatever their bulk flag.
   */
  private ElasticsearchProxyProducer producer;

  public ElasticsearchProxyClient(MessageBroker delegate, ElasticsearchProxyClientConfig clientConfig) {
    super(delegate, clientConfig.getServerEndpoint());
    AWSKinesisProducerConfig producerConfig = clientConfig.getBulkStreamProducer();
    if (producerConfig != null) {
      producer = new ElasticsearchProxyProducer(producerConfig);
    }
    RequestFactory.register(new ElasticsearchProxyRequestFactory());
  }

  /**
   * The sync flag is carried on the request itself, while bulk only chooses which transport path
   * the request takes.
   */
  public void index(String requestId, String index, String type, String id, String source, boolean sync, boolean bulk) {

    IndexRequest indexRequest = new IndexRequest();
    indexRequest.setIndex(index);
    indexRequest.setType(type);
    indexRequest.setId(id);
    indexRequest.setSource(source);
    indexRequest.setSync(sync);

    IOTRequest iotRequest = IOTRequest.builder().requestId(requestId).request(indexRequest).build();
    // Example: bulk true with no producer configured still goes through invoke; only a present
    // producer together with bulk true takes postBulkAction.
    IOTResponse response = producer != null && bulk ? postBulkAction(iotRequest) : invoke(iotRequest);
    // Errors are logged and then rethrown to the caller.
    try {
      IOTUtils.checkError(response);
    } catch (IOTRuntimeException re) {
      logger.logError(requestId, String.format("IndexError %d: %s", re.getErrorCode(), re.getMessage()));
      throw re;
    }

  }

  public void delete(String requestId, String index, String type, String id, boolean sync, boolean bulk) {

    DeleteRequest deleteRequest = new DeleteRequest();
    deleteRequest.setIndex(index);
    deleteRequest.setType(type);
    deleteRequest.setId(id);
    deleteRequest.setSync(sync);

    IOTRequest iotRequest = IOTRequest.builder().requestId(requestId).request(deleteRequest).build();
    IOTResponse response = producer != null && bulk ? postBulkAction(iotRequest) : invoke(iotRequest);
    // Failures are logged and then rethrown to the caller.
    try {
      IOTUtils.checkError(response);
    } catch (IOTRuntimeException re) {
      logger.logError(requestId, String.format("DeleteError %d: %s", re.getErrorCode(), re.getMessage()));
      throw re;
    }

  }

  /**
   * Returns SUCCESS with an empty BulkableResponse as soon as producer.send returns. The caller
   * therefore learns only that the request was handed to the producer, not how the indexing itself
   * turned out. Any exception from send is turned into a response through request.clone(e), and
   * the caller passes that response to checkError like any other.
   */
  private IOTResponse<BulkableResponse> postBulkAction(IOTRequest<BulkableRequest> request) {
    try {
      producer.send(request);
      BulkableResponse bulkableResponse = new BulkableResponse();
      return request.clone(IOTResponseStatus.SUCCESS, bulkableResponse);
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  @Override public String getModule() {
    return "elasticsearch-proxy";
  }

  @Override protected String getUrl() {
    return URL;
  }
}
