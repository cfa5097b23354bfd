/*
 * Netty handler that runs the authentication exchange for one channel and hands protocol messages
 * to a SessionContext. Authentication starts on a successful TLS handshake, a successful BleResult
 * or a TlaConnectEvent, each of which sends the request built for a null response; every auth
 * response is then answered with the next request. Business responses go to the context for
 * decryption, and closes, exceptions and failed handshake or BLE events are reported through
 * onAuthFailed.
 */
package com.jaltatia.tls.session;

import com.jaltatia.tls.codec.tslp.bo.TslpAuthRequest;
import com.jaltatia.tls.codec.tslp.bo.TslpAuthResponse;
import com.jaltatia.tls.codec.tslp.bo.TslpBusinessResponse;
import com.jaltatia.tls.codec.tslp.bo.TslpResponse;
import com.jaltatia.tls.exception.TlaException;

import app.ble2.BleResult;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.ssl.SslHandshakeCompletionEvent;

public class TlaChannelHandler extends SimpleChannelInboundHandler {

  private final SessionContext listener;
  private final boolean authOnActive;

  public TlaChannelHandler(SessionContext listener, boolean authOnActive) {
    this.listener = listener;
    this.authOnActive = authOnActive;
  }

  /**
   * A null request from buildAuthRequest ends the exchange as a failure with no cause attached.
   */
  protected void handleResponse(ChannelHandlerContext ctx, TslpResponse response) {
    if (response instanceof TslpAuthResponse authResponse) {
      TslpAuthRequest request = listener.buildAuthRequest(authResponse);
      if (request != null) {
        ctx.writeAndFlush(request);
      } else {
        listener.onAuthFailed(null);
      }
    } else if (response instanceof TslpBusinessResponse bizResponse) {
      listener.decryptResponse(bizResponse);
    }else {
      SessionLog.log(1, "TlaChannelHandler", "Unsupported type tslp msg");
    }
  }

  @Override
  public void channelActive(ChannelHandlerContext ctx) throws Exception {
    super.channelActive(ctx);
    if (authOnActive) {
      // The event is fired from the pipeline head rather than from ctx, so it passes every earlier
      // handler before it reaches userEventTriggered here.
      ctx.pipeline().fireUserEventTriggered(new TlaConnectEvent());
    }
  }

  @Override
  public void channelInactive(ChannelHandlerContext ctx) throws Exception {
    super.channelInactive(ctx);
    SessionLog.log(1, "TlaChannelHandler", "TlaChannelHandler channelInactive");
    this.listener.onAuthFailed(new TlaException(-2001));
  }

  @Override
  protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
    handleResponse(ctx, (TslpResponse) msg);
  }

  @Override
  public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
    super.exceptionCaught(ctx, cause);
    SessionLog.log(3, "TlaChannelHandler", "TlaChannelHandler exceptionCaught " + cause);
    // A TlaException cause is passed on unchanged and any other throwable is wrapped, so the
    // context always receives a TlaException.
    this.listener.onAuthFailed(cause instanceof TlaException ? (TlaException) cause
        : new TlaException(-2002, cause));
    // The context is cleared before the close; the close then leads to channelInactive, which
    // calls onAuthFailed once more.
    this.listener.clear();
    ctx.close();
  }

  @Override
  public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
    super.userEventTriggered(ctx, evt);
    if (evt instanceof SslHandshakeCompletionEvent sslEvent) {
      if (sslEvent.isSuccess()) {
        ctx.writeAndFlush(listener.buildAuthRequest(null));
      } else {
        this.listener.onAuthFailed(new TlaException(-2003, sslEvent.cause()));
      }
    }else if (evt instanceof BleResult bleEvent) {
      if (bleEvent.isSuccess()) {
        ctx.writeAndFlush(listener.buildAuthRequest(null));
      } else {
        if (bleEvent.getCause() != null && bleEvent.getCause() instanceof TlaException) {
          // A TlaException from the BLE layer keeps its own error code but is wrapped again, with
          // the original as cause.
          this.listener.onAuthFailed(new TlaException(((TlaException)bleEvent.getCause()).getErrorCode(), bleEvent.getCause()));
        }else {
          this.listener.onAuthFailed(new TlaException(-2007, bleEvent.getCause()));
        }

      }
    }else if (evt instanceof TlaConnectEvent) {
      ctx.writeAndFlush(listener.buildAuthRequest(null));
    }

  }
}
