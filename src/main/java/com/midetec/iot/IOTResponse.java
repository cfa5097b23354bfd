/*
 * Holds the outcome of one IoT service call: a status, optional data, error details and request
 * metadata, with Lombok supplying accessors and a no-argument constructor. Responses come from the
 * constructors or from the builder. The exception constructor derives status, message and error
 * code from the exception's type and code, and build() starts from it whenever an exception is
 * set, then overrides only the status, code and message that were given. IOTResponseHandler
 * dispatches on the resulting status.
 */
package com.midetec.iot;

import com.google.gson.annotations.SerializedName;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.schema.Attributes;
import com.midetec.common.schema.Ignore;
import com.midetec.iot.exceptions.ForbiddenException;
import com.midetec.iot.exceptions.IOTException;
import com.midetec.iot.exceptions.UnauthorizedException;
import com.midetec.iot.util.IOTUtils;
import com.midetec.qa.TestContext;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Represents the response from the IoT Service after request is sent
 * <p>
 *
 * <ul>
 *   <li>status: The execution status of the request</li>
 *   <li>msg: returned only if there was an error</li>
 *   <li>data: Data returned from the request</li>
 *   <li>request: The original request that was sent to the IoT service</li>
 *   <li>responseTime: Represents the time it took to process the request</li>
 *   <li>requestId: The requestId returned by the IoT service</li>
 *   <li>correlationId: The correlationId returned by the IoT service</li>
 *   <li>raw: The raw response returned by the IoT service</li>
 * </ul>
 */
@Getter
@Setter
@NoArgsConstructor
public class IOTResponse<T> {

  /**
   * The status of the request
   */
  private IOTResponseStatus status;

  /**
   * The message returned with the response.
   */
  @Attributes
  private String msg;

  /**
   * The description of the msg
   */
  private String description;

  /**
   * The data returned with the response.
   */
  private T data;

  /**
   * The exception that was caught while processing the request.
   */
  @Ignore
  private transient Exception exception;

  /**
   * Debug information, not serialized.
   */
  private transient String debugInfo;

  /**
   * The errorCode that was caught while processing the request.
   */
  @SerializedName("code")
  @Attributes
  private Integer errorCode;

  /**
   * The statusCode that was returned while processing the request.
   */
  private Integer statusCode;

  @Ignore
  private IOTRequest request;

  @Ignore
  private String raw;

  @Ignore
  private Long responseTime;

  private String requestId;

  private String correlationId;

  /**
   * Version number attached to the response; the builder copies it even when null.
   */
  private Integer version;

  /**
   * Holds region_redirect or null; the builder sets it independently of redirectToRegion.
   */
  @Ignore
  private IOTRedirectResponseStatus redirectResponseStatus;

  @Ignore
  private String redirectToRegion;

  /**
   * module, method and region have no builder counterpart, so only the Lombok setters fill them
   * and build() leaves them null.
   */
  private String module;

  private String method;

  private String region;

  private TestContext testContext;

  /**
   * Returns a raw builder, so the data type is unchecked and build() yields a raw IOTResponse.
   */
  public static IOTResponseBuilder builder() {
    return IOTResponse.IOTResponseBuilder.anIOTResponse();
  }

  /**
   * Returns this same instance, not a copy.
   */
  public IOTResponse get() {
    return this;
  }

  /**
   * A null exception leaves status ERROR with no message and no error code.
   */
  public IOTResponse(Exception exception) {
    setStatus(IOTResponseStatus.ERROR);
    setException(exception);
    if (exception != null) {
      // The plain message is set first and is replaced below only for exceptions outside the SDK's
      // own hierarchy.
      setMsg(exception.getMessage());

      // Other exceptions keep status ERROR and get a prefixed message; for example, an
      // IllegalStateException with message boom yields msg "java.lang.IllegalStateException:
      // boom".
      if (!(exception instanceof IOTException || exception instanceof IOTRuntimeException)) {
        setMsg(exception.getClass().getCanonicalName() + ": " + exception.getMessage());
        return;
      }
      // Exception types are checked before error codes, so an UnauthorizedException stays
      // UNAUTHORIZED even when it carries -99106.
      if (exception instanceof UnauthorizedException) {
        setStatus(IOTResponseStatus.UNAUTHORIZED);
      } else if (exception instanceof ForbiddenException) {
        setStatus(IOTResponseStatus.FORBIDDEN);
      } else if (IOTUtils.hasAnyErrorCode(exception, -99106)) {
        setStatus(IOTResponseStatus.FORBIDDEN);
      } else if (IOTUtils.hasAnyErrorCode(exception, -20651)) {
        setStatus(IOTResponseStatus.UNAUTHORIZED);
      } else {
        // SDK exceptions that match neither a type nor a listed code become FAILED instead of
        // ERROR.
        setStatus(IOTResponseStatus.FAILED);
      }
      // The error code is copied only when non-null, so errorCode otherwise stays null.
      if (exception instanceof IOTException) {
        IOTException iotException = (IOTException) exception;
        if (iotException.getErrorCode() != null) {
          setErrorCode(iotException.getErrorCode());
        }
      } else if (exception instanceof IOTRuntimeException) {
        IOTRuntimeException iotException = (IOTRuntimeException) exception;
        if (iotException.getErrorCode() != null) {
          setErrorCode(iotException.getErrorCode());
        }
      }
    }
  }

  /**
   * The given status overwrites the one derived from the exception, while the derived msg and
   * errorCode are kept; for example, TIMEOUT with an UnauthorizedException ends as TIMEOUT.
   */
  public IOTResponse(IOTResponseStatus status, Exception exception) {
    this(exception);
    this.status = status;
  }

  /**
   * A status passed through the generic data path is stored as the status with data left null; any
   * other value, null included, means SUCCESS with that data.
   */
  public IOTResponse(T data) {
    if (data instanceof IOTResponseStatus) {
      this.status = (IOTResponseStatus) data;
    } else {
      this.status = IOTResponseStatus.SUCCESS;
      this.data = data;
    }
  }

  /**
   * A response with a status and no data.
   */
  public IOTResponse(IOTResponseStatus status) {
    this.status = status;
  }

  public IOTResponse(IOTResponseStatus status, T data) {
    this.status = status;
    this.data = data;
  }

  /**
   * No exception or data is set, so only the status, code and message carry the error.
   */
  public IOTResponse(IOTResponseStatus status, Integer code, String msg) {
    this.status = status;
    this.errorCode = code;
    this.msg = msg;
  }

  /**
   * Collects fields and applies them in build(); the data type is unchecked because builder()
   * returns a raw instance.
   */
  public static final class IOTResponseBuilder<T> {
    private IOTResponseStatus status;
    private String msg;
    private String description;
    private T data;
    private Integer errorCode;
    private transient Exception exception;
    private transient Integer statusCode;
    private IOTRequest request;
    private String raw;
    private Long responseTime;
    private String requestId;
    private String correlationId;
    private Integer version;
    private IOTRedirectResponseStatus redirectResponseStatus;
    private String redirectToRegion;
    private TestContext testContext;

    private IOTResponseBuilder() {
    }

    public static IOTResponse.IOTResponseBuilder anIOTResponse() {
      return new IOTResponse.IOTResponseBuilder();
    }

    public IOTResponse.IOTResponseBuilder status(IOTResponseStatus status) {
      this.status = status;
      return this;
    }

    public IOTResponse.IOTResponseBuilder msg(String msg) {
      this.msg = msg;
      return this;
    }

    public IOTResponse.IOTResponseBuilder description(String description) {
      this.description = description;
      return this;
    }

    public IOTResponse.IOTResponseBuilder data(T data) {
      this.data = data;
      return this;
    }

    public IOTResponse.IOTResponseBuilder errorCode(Integer errorCode) {
      this.errorCode = errorCode;
      return this;
    }

    public IOTResponse.IOTResponseBuilder exception(Exception exception) {
      this.exception = exception;
      return this;
    }

    public IOTResponse.IOTResponseBuilder statusCode(Integer statusCode) {
      this.statusCode = statusCode;
      return this;
    }

    public IOTResponse.IOTResponseBuilder request(IOTRequest request) {
      this.request = request;
      return this;
    }

    public IOTResponse.IOTResponseBuilder raw(String raw) {
      this.raw = raw;
      return this;
    }

    public IOTResponse.IOTResponseBuilder responseTime(Long responseTime) {
      this.responseTime = responseTime;
      return this;
    }

    public IOTResponse.IOTResponseBuilder requestId(String requestId) {
      this.requestId = requestId;
      return this;
    }

    public IOTResponse.IOTResponseBuilder correlationId(String correlationId) {
      this.correlationId = correlationId;
      return this;
    }

    public IOTResponse.IOTResponseBuilder version(Integer version) {
      this.version = version;
      return this;
    }

    public IOTResponse.IOTResponseBuilder redirectResponseStatus(IOTRedirectResponseStatus redirectResponseStatus) {
      this.redirectResponseStatus = redirectResponseStatus;
      return this;
    }

    public IOTResponse.IOTResponseBuilder redirectToRegion(String redirectToRegion) {
      this.redirectToRegion = redirectToRegion;
      return this;
    }

    public IOTResponse.IOTResponseBuilder testContext(TestContext testContext) {
      this.testContext = testContext;
      return this;
    }

    public IOTResponse build() {
      // Starting from the exception constructor lets an exception alone fill status, msg and
      // errorCode; for example, an UnauthorizedException with no explicit status builds an
      // UNAUTHORIZED response.
      IOTResponse iOTResponse = this.exception != null ? new IOTResponse(this.exception) : new IOTResponse();
      iOTResponse.setRequest(this.request);
      // Status, errorCode and msg replace the derived values only when they were set, so an unset
      // one keeps whatever the exception produced.
      if (this.status != null) {
        iOTResponse.setStatus(this.status);
      }
      if (this.errorCode != null) {
        iOTResponse.setErrorCode(this.errorCode);
      }
      // The remaining fields are copied unconditionally, so any left unset end up null.
      iOTResponse.setStatusCode(this.statusCode);
      if (this.msg != null) {
        iOTResponse.setMsg(this.msg);
      }
      iOTResponse.setDescription(this.description);
      iOTResponse.setException(this.exception);
      iOTResponse.setData(this.data);
      iOTResponse.setRaw(this.raw);
      iOTResponse.setResponseTime(this.responseTime);
      iOTResponse.setRequestId(this.requestId);
      iOTResponse.setCorrelationId(this.correlationId);
      iOTResponse.setVersion(this.version);
      iOTResponse.setRedirectResponseStatus(this.redirectResponseStatus);
      iOTResponse.setRedirectToRegion(this.redirectToRegion);
      iOTResponse.setTestContext(this.testContext);
      return iOTResponse;
    }
  }
}
