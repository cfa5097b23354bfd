/*
 * Turns pan-tilt-zoom gestures, given as an angle and a 0–100 velocity, into start-move or
 * stop-move requests for a camera. onPanTiltZoom first picks a speed level. It then either starts
 * a move, which must pass a token-bucket rate check and an angle-to-direction lookup, or sends a
 * stop. Both paths build an IOTRequest, resolve the device through DeviceFactory and hand the
 * request to sendMoveRequest. That method runs the call asynchronously, on the shared
 * single-thread executor when the context is local only, and passes each response to
 * handleMoveResponse, which reports to the view.
 */
package app.camera.ptz

import app.async.AsyncRunner
import app.async.ResultCallback
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.notify.TokenBucket
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.AppLog
import com.midetec.factory.device.DeviceFactory
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.UserContext
import com.midetec.iot.context.DeviceContextImpl
import com.midetec.iot.context.IOTContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.SmartDevice
import com.midetec.iot.devices.camera.impl.PanTiltZoomMoveControl
import com.midetec.iot.devices.camera.impl.PanTiltZoomMoveDirection
import com.midetec.iot.devices.camera.impl.StartMovingDeviceRequest
import com.midetec.iot.devices.camera.impl.StartMovingDeviceResponse
import com.midetec.iot.devices.camera.impl.StopMovingDeviceRequest
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PtzMovePresenter(private val appConfig: AppConfig) : WeakViewPresenter(),
  ActivityZoneOverviewView {
  /**
   * There are two buckets: shouldThrottleMove draws from highSpeedRange for local-only contexts
   * and from this one for all others.
   */
  private val lowSpeedRange: TokenBucket = TokenBucket(1.0, 250.0)

  private val highSpeedRange: TokenBucket = TokenBucket(1.0, 600.0)

  /**
   * Serial executor for local-only requests, created in init; a stop replaces it, so this
   * reference changes over the presenter's life.
   */
  private var executor: ExecutorService

  /**
   * Exceptions thrown while resolving the device or dispatching the request are logged and
   * swallowed, so the caller gets no signal that the start failed.
   */
  private fun startMovingCamera(ptzMoveControl: PanTiltZoomMoveControl?, deviceContext: DeviceContext) {
    val userContext: UserContext = AppIotUtils.newUserContext(appConfig)
    val request: StartMovingDeviceRequest = StartMovingDeviceRequest()
    request.setControl(ptzMoveControl)
    val smartDeviceRequest: IOTRequest =
      IOTRequest.builder().withRequest(request).withUserContext(userContext)
        .withDeviceContext(deviceContext).build()
    try {
      val smartAPIDevice: SmartDevice =
        DeviceFactory.resolve(smartDeviceRequest, deviceContext)
      this.sendMoveRequest(smartAPIDevice, smartDeviceRequest, false)
    } catch (e: Exception) {
      AppLog.warn(
        TAG,
        AppLog.getStackTraceString(e)
      )
    }
  }

  /**
   * Splits the circle into eight sectors of about 45 degrees, running counter-clockwise from RIGHT
   * at 0: for example 45 gives TOP_RIGHT, 180 gives LEFT and 350 wraps back to RIGHT. Angles below
   * 0 or above 360 match no branch and yield null, which makes buildMoveControl drop the move.
   */
  private fun getDirectionFromAngle(angle: Int): PanTiltZoomMoveDirection? {
    if (0 <= angle && angle < 23) {
      return PanTiltZoomMoveDirection.RIGHT
    } else if (22 <= angle && angle < 68) {
      return PanTiltZoomMoveDirection.TOP_RIGHT
    } else if (67 <= angle && angle < 113) {
      return PanTiltZoomMoveDirection.TOP
    } else if (112 <= angle && angle < 158) {
      return PanTiltZoomMoveDirection.TOP_LEFT
    } else if (158 <= angle && angle < 204) {
      return PanTiltZoomMoveDirection.LEFT
    } else if (203 <= angle && angle < 249) {
      return PanTiltZoomMoveDirection.BOTTOM_LEFT
    } else if (248 <= angle && angle < 294) {
      return PanTiltZoomMoveDirection.BOTTOM
    } else if (294 <= angle && angle < 340) {
      return PanTiltZoomMoveDirection.BOTTOM_RIGHT
    } else if (340 <= angle && angle < 361) {
      return PanTiltZoomMoveDirection.RIGHT
    }
    return null
  }

  /**
   * Returns null rather than a control without a direction, so an out-of-range angle means
   * moveCameraTowards sends nothing.
   */
  private fun buildMoveControl(angle: Int, speed: Int): PanTiltZoomMoveControl? {
    val ptzMoveControl: PanTiltZoomMoveControl = PanTiltZoomMoveControl()
    ptzMoveControl.setSpeed(speed)
    val direction: PanTiltZoomMoveDirection? = this.getDirectionFromAngle(angle)
    if (direction != null) {
      ptzMoveControl.direction = direction
      return ptzMoveControl
    }
    return null
  }

  /**
   * Re-scaling XY velocity range into 1 - 8 speed range.
   *
   * @param speedRange the PTZ speed range from 0 - 100.
   * @return the converted speed level.
   */
  private fun getSpeedFromLevel(speedRange: Int): Int {
    // Worked values: 75 gives 1 + 45 / 10 = 5 and 100 gives 8, while anything at or below 30, or
    // outside 0–100, falls through to 1; integer division drops the remainder.
    if (speedRange >= 0 && speedRange < 101) {
      val minThreshold: Int = 30
      val speedDifference: Int = speedRange - minThreshold
      if (speedDifference > 0) {
        return 1 + speedDifference / 10
      }
    }
    return 1
  }

  /**
   * Both flags must be set: a null isLocal or isRemote counts as not local only, and so does a
   * context that is both local and remote.
   */
  private fun isLocalOnly(deviceContext: DeviceContext): Boolean {
    val isLocal: Boolean? = deviceContext.isLocal()
    val isRemote: Boolean? = deviceContext.isRemote()
    return (isLocal == java.lang.Boolean.TRUE) && (isRemote == java.lang.Boolean.FALSE)
  }

  private fun shouldThrottleMove(deviceContext: DeviceContext): Boolean {
    // A true result from isThrottled skips this move, so the move is sent only when a token was
    // taken.
    if (this.isLocalOnly(deviceContext)) {
      return highSpeedRange.isThrottled()
    }
    return lowSpeedRange.isThrottled()
  }


  /**
   * The token is taken before the angle is checked, so an out-of-range angle still uses up a
   * token.
   */
  private fun moveCameraTowards(deviceContext: DeviceContext?, angle: Int, speed: Int) {
    if (deviceContext == null) {
      return
    } else if (shouldThrottleMove(deviceContext)) {
      return
    }
    val control: PanTiltZoomMoveControl? = this.buildMoveControl(angle, speed)
    if (control != null) {
      this.startMovingCamera(control, deviceContext)
    }
  }

  /**
   * Stops are never throttled and carry no control; sending with the reset flag set clears any
   * pending local-only moves first.
   */
  private fun stopMovingCamera(deviceContext: DeviceContext?) {
    if (deviceContext != null && appConfig != null) {
      val userContext: UserContext = AppIotUtils.newUserContext(appConfig)
      val request: StopMovingDeviceRequest = StopMovingDeviceRequest()
      val smartDeviceRequest: IOTRequest =
        IOTRequest.builder().withRequest(request).withUserContext(userContext)
          .withDeviceContext(deviceContext).build()
      val smartAPIDevice: SmartDevice =
        DeviceFactory.resolve(smartDeviceRequest, deviceContext)
      this.sendMoveRequest(smartAPIDevice, smartDeviceRequest, true)
    }
  }

  private fun sendMoveRequest(
    smartAPIDevice: SmartDevice,
    smartDeviceRequest: IOTRequest,
    isShouldResetThreadPool: Boolean
  ) {
    // The choice of executor below uses this context, taken from the request before the copy; if
    // the request has no IoT context or device context, nothing is sent.
    var deviceContext: DeviceContextImpl? = null

    val iotContext: IOTContextImpl? = smartDeviceRequest.getIotContext()
    iotContext?.let { deviceContext = it.deviceContext }

    // Clone IoT device context.
    val newDeviceContext: DeviceContextImpl = DeviceContextImpl().mergeFrom(deviceContext)
    // A context that is not local only is forced to remote on the copy, and only the copy is
    // written back into the request, so these setters leave the original context object unchanged.
    if (!this.isLocalOnly(newDeviceContext)) {
      newDeviceContext.setIsLocal(false)
      newDeviceContext.setIsRemote(true)
      smartDeviceRequest.getIotContext()?.let { it.deviceContext = newDeviceContext }
    }

    val onResult: ResultCallback<IOTResponse?> = ResultCallback { result ->
      handleMoveResponse(
        this,
        result
      )
    }

    deviceContext?.let {
      if (this.isLocalOnly(it)) {
        // shutdownNow interrupts the running call and drops queued moves, and a fresh
        // single-thread pool takes over, so the stop does not wait behind start requests that have
        // piled up.
        if (isShouldResetThreadPool) {
          executor.shutdownNow()
          executor = Executors.newFixedThreadPool(1)
        }
        AsyncRunner.runOn<IOTResponse?>(
          MoveCallable(smartAPIDevice, smartDeviceRequest), executor
        )
          .onResult(onResult)
      } else {
        // Requests that are not local only use AsyncRunner's default execution and are not
        // affected by the executor reset.
        AsyncRunner.run<IOTResponse?>(MoveCallable(smartAPIDevice, smartDeviceRequest))
          .onResult(onResult)
      }
    }

  }

  /**
   * Camera pan, tilt, zoom action callback.
   *
   * @param deviceContext device context.
   * @param angle         PTZ moving angle.
   * @param velocity      PTZ moving velocity.
   */
  public override fun onPanTiltZoom(deviceContext: DeviceContext?, angle: Int, velocity: Int) {
    if (deviceContext == null) {
      return
    }
    // Velocity 16–30 still moves the camera, at level 1; a velocity of 15 or less, including 0,
    // sends a stop instead.
    val velocityLevel: Int = getSpeedFromLevel(velocity)
    if (velocity > 15) {
      this.moveCameraTowards(deviceContext, angle, velocityLevel)
    } else {
      this.stopMovingCamera(deviceContext)
    }
  }

  /**
   * Wraps the device call in a Callable so AsyncRunner can run it; invoke runs on whichever thread
   * the runner provides.
   */
  private class MoveCallable(
    private val smartDevice: SmartDevice, private val smartDeviceRequest: IOTRequest
  ) : Callable<IOTResponse?> {
    public override fun call(): IOTResponse {
      return smartDevice.invoke(smartDeviceRequest)
    }
  }

  init {
    executor = Executors.newFixedThreadPool(1)
  }
  companion object {
    private val TAG: String = PtzMovePresenter::class.java.simpleName
    private fun handleMoveResponse(presenter: PtzMovePresenter, result: IOTResponse?) {
      // A FAILED response with this error code goes only to onMoveRejected and skips the generic
      // path below.
      if (result?.getStatus() == IOTResponseStatus.FAILED) {
        val errorCode: Int? = result!!.getErrorCode()
        if (errorCode != null && errorCode == -41205) {
          var listener: CreateEditEventListener? = null
          (presenter.view as CreateEditEventListener?)?.let { listener = it }
          listener?.onMoveRejected()
          return
        }
      }

      // Responses carrying StartMovingDeviceResponse data are not forwarded; everything else
      // reaches onMoveResponse.
      if (!AppIotUtils.isDataOfType(result, StartMovingDeviceResponse::class.java)) {
        var listener: CreateEditEventListener? = null
        (presenter.view as CreateEditEventListener?)?.let { listener = it }
        listener?.onMoveResponse(result!!)
      }
    }
  }
}
