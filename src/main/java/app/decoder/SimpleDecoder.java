package app.decoder;

import a3.e_2;
import a3.f_2;
import a3.h_2;
import a3.i_2;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

/**
 * Base class for subtitle decoders that pass queued input buffers to the subclass in timestamp order.
 * <p>
 * Dequeuing input and output buffers returns null when no buffer is available.
 */
abstract class SimpleDecoder implements f_2 {

    /**
     * Pool of free input buffers; ten are created up front and a buffer returns here only through
     * releaseInputBuffer, which clears it first.
     */
    private final ArrayDeque availableInputBuffers;
    private final ArrayDeque availableOutputBuffers;
    /**
     * Ordered by QueuedInputBuffer.compareWith, so the head is always the earliest
     * non-end-of-stream buffer, ties broken by queue order.
     */
    private final PriorityQueue queuedInputBuffers;

    /**
     * At most one input buffer may be out with the caller at a time; a() asserts this slot is
     * empty before handing out another.
     */
    private QueuedInputBuffer dequeuedInputBuffer;
    private long playbackPositionUs;
    private long nextSequenceNumber;

    /**
     * Creates an instance with 10 input buffers and 2 output buffers.
     */
    public SimpleDecoder() {
        this.availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new QueuedInputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            availableOutputBuffers.add(new PoolOutputBuffer(buffer -> releaseOutputBuffer((i_2) buffer)));
        }
        this.queuedInputBuffers = new PriorityQueue();
    }

    protected abstract e_2 createSubtitle();

    protected abstract void decode(h_2 subtitleInputBuffer);

    protected abstract boolean isSubtitleReady();

    @Override
    public void release() {
    }

    @Override
    public h_2 a() {
        // Dequeuing twice without queuing the first buffer in between fails this assertion.
        Assertions.g(dequeuedInputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            return null;
        }
        dequeuedInputBuffer = (QueuedInputBuffer) availableInputBuffers.pollFirst();
        return dequeuedInputBuffer;
    }

    @Override
    public i_2 c() {
        // Checked first so that an input buffer is never consumed when there is no output buffer
        // to hold its result.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Only buffers whose time is at or before the playback position are decoded; later ones
        // wait for a later b() call.
        while (!queuedInputBuffers.isEmpty()
                && ((QueuedInputBuffer) Util.castNonNull(queuedInputBuffers.peek())).d <= playbackPositionUs) {
            QueuedInputBuffer inputBuffer = (QueuedInputBuffer) Util.castNonNull(queuedInputBuffers.poll());
            // End-of-stream buffers sort last, so this is reached only once every earlier timed
            // buffer has been drained.
            if (inputBuffer.isEndOfStream()) {
                i_2 outputBuffer =
                        (i_2) Util.castNonNull(availableOutputBuffers.pollFirst());
                // end-of-stream flag
                outputBuffer.addFlag(4);
                releaseInputBuffer(inputBuffer);
                return outputBuffer;
            }
            decode(inputBuffer);
            // A decoded buffer that does not complete a subtitle is released and the loop moves on
            // to the next due buffer.
            if (isSubtitleReady()) {
                e_2 subtitle = createSubtitle();
                i_2 outputBuffer =
                        (i_2) Util.castNonNull(availableOutputBuffers.pollFirst());
                // The subtitle is stamped with the input buffer's time; Long.MAX_VALUE is passed
                // as the third argument.
                outputBuffer.f(inputBuffer.d, subtitle, Long.MAX_VALUE);
                releaseInputBuffer(inputBuffer);
                return outputBuffer;
            } else {
                releaseInputBuffer(inputBuffer);
            }
        }
        return null;
    }

    protected final i_2 pollOutputBuffer() {
        return (i_2) availableOutputBuffers.pollFirst();
    }

    protected final long getPlaybackPositionUs() {
        return playbackPositionUs;
    }

    @Override
    public void b(long playbackPositionUs) {
        this.playbackPositionUs = playbackPositionUs;
    }

    @Override
    public void d(Object inputBuffer) {
        queueInputBuffer((h_2) inputBuffer);
    }

    public void queueInputBuffer(h_2 inputBuffer) {
        // Only the buffer most recently handed out by a() may be queued.
        Assertions.a(inputBuffer == dequeuedInputBuffer);
        QueuedInputBuffer queuedInputBuffer = (QueuedInputBuffer) inputBuffer;
        // Decode-only buffers skip decoding and go straight back to the pool.
        if (queuedInputBuffer.isDecodeOnly()) {
            releaseInputBuffer(queuedInputBuffer);
        } else {
            // The sequence number keeps queue order stable among buffers with equal time; flush
            // resets it to zero.
            queuedInputBuffer.sequenceNumber = nextSequenceNumber++;
            queuedInputBuffers.add(queuedInputBuffer);
        }
        dequeuedInputBuffer = null;
    }

    @Override
    public void flush() {
        // Returns every queued buffer and any buffer still held by the caller to the pool; output
        // buffers are not touched.
        nextSequenceNumber = 0;
        playbackPositionUs = 0;
        while (!queuedInputBuffers.isEmpty()) {
            releaseInputBuffer((QueuedInputBuffer) Util.castNonNull(
                    (QueuedInputBuffer) queuedInputBuffers.poll()));
        }
        if (dequeuedInputBuffer != null) {
            releaseInputBuffer(dequeuedInputBuffer);
            dequeuedInputBuffer = null;
        }
    }

    protected void releaseOutputBuffer(i_2 outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers.add(outputBuffer);
    }

    private void releaseInputBuffer(QueuedInputBuffer inputBuffer) {
        inputBuffer.clear();
        availableInputBuffers.add(inputBuffer);
    }

    /**
     * Output buffer whose release() routes back to releaseOutputBuffer of the decoder that created
     * it.
     */
    private static final class PoolOutputBuffer extends i_2 {
        private com.google.android.exoplayer2.decoder.f_2.a_2 owner;

        public PoolOutputBuffer(com.google.android.exoplayer2.decoder.f_2.a_2 owner) {
            this.owner = owner;
        }

        @Override
        public final void release() {
            owner.a(this);
        }
    }

    private static final class QueuedInputBuffer extends h_2
            implements Comparable {

        private long sequenceNumber;

        @Override
        public int compareTo(Object other) {
            return compareWith((QueuedInputBuffer) other);
        }

        // End-of-stream buffers sort last, then by time, then by queue order.
        public int compareWith(QueuedInputBuffer other) {
            if (isEndOfStream() != other.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            long delta = this.d - other.d;
            if (delta == 0) {
                delta = this.sequenceNumber - other.sequenceNumber;
                if (delta == 0) {
                    return 0;
                }
            }
            // Returns the sign only, so a long difference is never narrowed to int.
            return delta > 0 ? 1 : -1;
        }
    }

}
