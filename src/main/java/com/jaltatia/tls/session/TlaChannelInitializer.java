/*
 * Builds the Netty pipeline for client channels around one FailoverSessionContext created in the
 * constructor. The constructor gives the session listener to the config's NOC and SPAKE2 contexts,
 * then wraps the ones named in the protocol list, in list order, into that failover context. Each
 * pipeline gets a connection listener, TLS for socket channels when enabled, the TSLP codecs and a
 * TlaChannelHandler bound to the context.
 */
package com.jaltatia.tls.session;

import io.netty.channel.AbstractChannel;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.ssl.util.InsecureTrustManagerFactory;

import tslpcodec.TslpFrameDecoder;
import tslpcodec.TslpFrameEncoder;
import tslpcodec.TslpMessageDecoder;
import tslpcodec.TslpMessageEncoder;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

public class TlaChannelInitializer extends ChannelInitializer {

  private final TlaClientConfig config;
  private final SessionContext handler;

  /**
   * Names that map to null are dropped, e.g. ["noc", "spake2"] with no credentials gives a list
   * holding only the SPAKE2 context.
   */
  private List createProtocols(TlaClientConfig config) {
    List protocols = new ArrayList<>();
    List<String> protocolNames = config.getProtocolNames();
    if (config.getProtocolNames() == null || config.getProtocolNames().isEmpty()) {
      return protocols;
    }
    for (String name : protocolNames) {
        BaseSessionContext protocol = selectProtocol(name, config);
        if (protocol != null) {
          protocols.add(protocol);
        }
    }
    return protocols;
  }

  /**
   * Any non-empty name other than "noc" selects the SPAKE2 context, so an unknown name acts like
   * "spake2"; a null or empty name gives null.
   */
  private BaseSessionContext selectProtocol(String name, TlaClientConfig config) {
    if (name == null || name.isEmpty()) {
      return null;
    }
    if ("noc".equals(name)) {
      return config.getNocProtocol();
    }
    return config.getSpake2Protocol();
  }

  public TlaChannelInitializer(TlaClientConfig config, BaseSessionContext.SessionListener sessionListener) {
    if (config == null) {
      throw new IllegalArgumentException("The TlaClientConfig config must be non-null");
    }
    this.config = config;
    BaseSessionContext noc = config.getNocProtocol();
    if (noc != null) {
      noc.setListener(sessionListener);
    }
    BaseSessionContext spake2 = config.getSpake2Protocol();
    if (spake2 != null) {
      spake2.setListener(sessionListener);
    }
    this.handler = new FailoverSessionContext(createProtocols(config));
  }

  public SessionContext getHandler() {
    return handler;
  }

  public TlaClientConfig getConfig() {
    return config;
  }

  protected void initPipeline(AbstractChannel channel) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
    ChannelPipeline p = channel.pipeline();
    p.addLast(new ConnectionListener());
    // plain TCP starts authentication as soon as the channel becomes active
    boolean authOnActive = !config.isTls() && config.getBle() == null;
    // TLS is added only to NIO socket channels; a BLE channel with tls set gets no SslHandler, and
    // since authOnActive is false for it, it waits for a BleResult event before authenticating.
    if (config.isTls() && channel instanceof NioSocketChannel) {
      SslContextBuilder sslContextBuilder = SslContextBuilder.forClient();      if (config.getCertificate() == null) {
          sslContextBuilder.trustManager(InsecureTrustManagerFactory.INSTANCE);
      }else {
          sslContextBuilder.trustManager(new CertTrustManager(config.getCertificate(), config.getPrivateKey()));
      }
      SslContext sslContext = sslContextBuilder.build();
      SslHandler sslHandler = sslContext.newHandler(channel.alloc());
      p.addLast(sslHandler);
    }
    // The codecs come after the SslHandler so they see plain bytes: inbound data is split into
    // frames and then decoded into TSLP messages, and outbound messages are encoded and then
    // framed.
    p.addLast(new TslpFrameDecoder());
    p.addLast(new TslpFrameEncoder());
    p.addLast(new TslpMessageDecoder());
    p.addLast(new TslpMessageEncoder());
    p.addLast(new TlaChannelHandler(this.handler, authOnActive));
  }

  @Override
  protected void initChannel(Channel ch) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
    initPipeline((AbstractChannel) ch);
  }
}
