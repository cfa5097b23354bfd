/*
 * Reads frames from a TmpConnection one by one on its single executor and hands each to the worker
 * pool for emission. It stops on the first read error, or once release nulls connectedSubject, and
 * then shuts the pool and drops responseSubject.
 */
package app.tmp;

import protocol.packet.Message2;

class ReadLoop implements Runnable {
    ReadLoop(TmpConnection conn) {
        connection = conn;
        running = true;
    }

    private final TmpConnection connection;
    boolean running;

    @Override
    public void run() {
        // take(1) on the BehaviorSubject replays TRUE and the reader blocks on the parent, so each
        // pass reads one frame before looping.
        while (running && connection.connectedSubject != null) {
            // Read one frame with the reader chosen by remoteId and hand it to the worker pool

            connection.connectedSubject.take(1L).flatMap(
                    aBoolean -> connection.remoteId == 0 ? connection.readFrame() : connection.readFrameAlt())
                    .subscribe((Object val) -> {
                        Message2 msg = (Message2) val;
                        if (connection.workerPool != null) {
                            connection.workerPool.execute(() -> connection.emitResponse(msg));
                        }
                    }, (Object throwable) -> {
                        connection.emitError((Throwable) throwable);
                        running = false;
                    });
        }
        connection.shutdownWorkers();
        connection.responseSubject = null;
    }
}
