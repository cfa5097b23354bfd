/*
 * Bridges a Netty channel to an SSH listener: each inbound message is taken as a byte array and
 * passed to the listener. Channel loss and pipeline exceptions are both turned into disconnected
 * status reports. Channel loss is reported after a 50 ms RxJava timer on the io scheduler. Those
 * pending timers are held in one composite disposable, which clear() cancels.
 */
package app.connection;

import com.jaltatia.ssh2.EnumSSH2Status;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ConnectionHandler extends SimpleChannelInboundHandler {

    /**
     * Created lazily on the first inactive event. Until then it stays null and clear() does
     * nothing.
     */
    private io.reactivex.disposables.CompositeDisposable disposable;
    private SshListener listener;

    ConnectionHandler(SshListener listener) {
        this.listener = listener;
    }

    protected void handleBytes(ChannelHandlerContext ctx, byte[] bytes) {
        if (null != listener) {
            listener.onData(bytes);
        }
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        ctx.fireChannelActive();
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        if (null != this.listener) {
            if (null == disposable) {
                disposable = new io.reactivex.disposables.CompositeDisposable();
            }
            // report the disconnection shortly after the channel goes inactive
            disposable.add(Observable.timer(50L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(aLong -> {
                        SshResult result = new SshResult(10);
                        listener.onStatus(result, EnumSSH2Status.SSH2_STATUS_DISCONNECTED);
                    }));
        }
        ctx.fireChannelInactive();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object obj) {
        // The pipeline ahead of this handler must deliver byte[] messages; any other type fails
        // this cast.
        handleBytes(ctx, (byte[]) obj);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) {
        ctx.fireChannelReadComplete();
    }

    public void clear() {
        if (null != disposable) {
            disposable.clear();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ctx.fireExceptionCaught(cause);
        // Reported after the exception has been passed on. The close that follows also fires
        // channelInactive, which schedules a second disconnected report.
        if (null != listener) {
            SshResult result = new SshResult(9);
            if (null != cause) {
                result.setMessage(cause.getMessage());
            }
            listener.onStatus(result, EnumSSH2Status.SSH2_STATUS_DISCONNECTED);
        }
        ctx.channel().close();
    }

}
