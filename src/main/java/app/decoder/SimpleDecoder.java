/*
 * Runs a subtitle decoder on fixed pools of ten input and two output buffers. A caller takes one
 * input buffer with dequeueInputBuffer, fills it and hands it back with queueInputBuffer, which
 * puts it in a priority queue ordered by end-of-stream, time and arrival. dequeueOutputBuffer then
 * feeds the queued buffers whose time setPositionUs has reached to the subclass's decode, and
 * returns an output buffer filled from createSubtitle once isSubtitleReady holds. Output buffers
 * come back to the pool through their own release(), and flush() empties the queue and resets the
 * position and the sequence numbering.
 */
package app.decoder;

import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

/**
 * Base class for subtitle decoders that pass queued input buffers to the subclass in timestamp order.
 * <p>
 * Dequeuing input and output buffers returns null when no buffer is available.
 */
abstract class SimpleDecoder implements SubtitleDecoder {

    /**
     * Free input buffers; each of the ten is at any moment either here, in queuedInputBuffers, or
     * held as dequeuedInputBuffer.
     */
    private final ArrayDeque availableInputBuffers;
    /**
     * Free output buffers. An empty pool makes dequeueOutputBuffer return null before decoding
     * anything, so the caller must release outputs to keep decoding going.
     */
    private final ArrayDeque availableOutputBuffers;
    /**
     * Ordered by QueuedInputBuffer.compareTo, so peek() gives the earliest non-end-of-stream
     * buffer while any is queued.
     */
    private final PriorityQueue queuedInputBuffers;

    /**
     * At most one input buffer may be out with the caller at a time; dequeueInputBuffer() asserts this slot is
     * empty before handing out another.
     */
    private QueuedInputBuffer dequeuedInputBuffer;
    /**
     * Set by setPositionUs and reset to 0 by flush; it limits which queued buffers
     * dequeueOutputBuffer may decode.
     */
    private long playbackPositionUs;
    /**
     * Grows by one per queued buffer and breaks ties between equal timestamps, so those decode in
     * the order they were queued.
     */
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
            // The owner lambda routes each output buffer's release() back to releaseOutputBuffer,
            // which clears it and returns it to this pool.
            availableOutputBuffers.add(new PoolOutputBuffer(buffer -> releaseOutputBuffer((SubtitleOutputBuffer) buffer)));
        }
        this.queuedInputBuffers = new PriorityQueue();
    }

    protected abstract Subtitle createSubtitle();

    /**
     * Gets each non-end-of-stream buffer in priority order; the buffer is cleared and pooled right
     * after the call, so its data must be used or copied during it.
     */
    protected abstract void decode(SubtitleInputBuffer subtitleInputBuffer);

    /**
     * Checked after every decode call; true makes dequeueOutputBuffer emit the result of
     * createSubtitle for the buffer just decoded.
     */
    protected abstract boolean isSubtitleReady();

    @Override
    public void release() {
    }

    @Override
    public SubtitleInputBuffer dequeueInputBuffer() {
        Assertions.checkState(dequeuedInputBuffer == null);
        // Returns null when none of the ten input buffers is free.
        if (availableInputBuffers.isEmpty()) {
            return null;
        }
        dequeuedInputBuffer = (QueuedInputBuffer) availableInputBuffers.pollFirst();
        return dequeuedInputBuffer;
    }

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() {
        // Checking this first also guarantees that the pollFirst calls below find a buffer, since
        // at most one output is taken before the method returns.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Only buffers whose time is at or before the playback position are decoded; later ones
        // wait for a later setPositionUs() call.
        while (!queuedInputBuffers.isEmpty()
                && ((QueuedInputBuffer) Util.castNonNull(queuedInputBuffers.peek())).timeUs <= playbackPositionUs) {
            // Example: position 100 with queued times 50, 100 and 150. The 50 buffer is decoded
            // first; if no subtitle is ready it goes back to the pool and the 100 buffer is tried;
            // the 150 buffer stays queued.
            QueuedInputBuffer inputBuffer = (QueuedInputBuffer) Util.castNonNull(queuedInputBuffers.poll());
            // End-of-stream sorts last, so it is reached only after every non-end-of-stream buffer
            // has been decoded, and it yields an output with no content.
            if (inputBuffer.isEndOfStream()) {
                SubtitleOutputBuffer outputBuffer =
                        (SubtitleOutputBuffer) Util.castNonNull(availableOutputBuffers.pollFirst());
                // end-of-stream flag
                outputBuffer.addFlag(4);
                releaseInputBuffer(inputBuffer);
                return outputBuffer;
            }
            decode(inputBuffer);
            if (isSubtitleReady()) {
                Subtitle subtitle = createSubtitle();
                SubtitleOutputBuffer outputBuffer =
                        (SubtitleOutputBuffer) Util.castNonNull(availableOutputBuffers.pollFirst());
                // The output is stamped with the time of the input buffer whose decode made the
                // subtitle ready.
                outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                releaseInputBuffer(inputBuffer);
                return outputBuffer;
            } else {
                releaseInputBuffer(inputBuffer);
            }
        }
        return null;
    }

    /**
     * Lets a subclass take a free output buffer directly, without the position check; returns null
     * when the pool is empty.
     */
    protected final SubtitleOutputBuffer pollOutputBuffer() {
        return (SubtitleOutputBuffer) availableOutputBuffers.pollFirst();
    }

    protected final long getPlaybackPositionUs() {
        return playbackPositionUs;
    }

    @Override
    public void setPositionUs(long playbackPositionUs) {
        this.playbackPositionUs = playbackPositionUs;
    }

    @Override
    public void queueInputBuffer(SubtitleInputBuffer inputBuffer) {
        // Only the buffer most recently handed out by dequeueInputBuffer() may be queued.
        Assertions.checkArgument(inputBuffer == dequeuedInputBuffer);
        QueuedInputBuffer queuedInputBuffer = (QueuedInputBuffer) inputBuffer;
        // Decode-only buffers go back to the pool at once and never reach decode.
        if (queuedInputBuffer.isDecodeOnly()) {
            releaseInputBuffer(queuedInputBuffer);
        } else {
            queuedInputBuffer.sequenceNumber = nextSequenceNumber++;
            queuedInputBuffers.add(queuedInputBuffer);
        }
        // Cleared in both branches so that the next dequeueInputBuffer passes its assertion.
        dequeuedInputBuffer = null;
    }

    /**
     * Output buffers held by the caller are not reclaimed here; they return only through their
     * release().
     */
    @Override
    public void flush() {
        nextSequenceNumber = 0;
        playbackPositionUs = 0;
        while (!queuedInputBuffers.isEmpty()) {
            releaseInputBuffer((QueuedInputBuffer) Util.castNonNull(
                    (QueuedInputBuffer) queuedInputBuffers.poll()));
        }
        // A buffer handed out but not yet queued is reclaimed too, so after flush all ten input
        // buffers are free again.
        if (dequeuedInputBuffer != null) {
            releaseInputBuffer(dequeuedInputBuffer);
            dequeuedInputBuffer = null;
        }
    }

    protected void releaseOutputBuffer(SubtitleOutputBuffer outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers.add(outputBuffer);
    }

    private void releaseInputBuffer(QueuedInputBuffer inputBuffer) {
        inputBuffer.clear();
        availableInputBuffers.add(inputBuffer);
    }

    private static final class PoolOutputBuffer extends SubtitleOutputBuffer {
        private OutputBuffer.Owner<SubtitleOutputBuffer> owner;

        public PoolOutputBuffer(OutputBuffer.Owner<SubtitleOutputBuffer> owner) {
            this.owner = owner;
        }

        @Override
        public final void release() {
            owner.releaseOutputBuffer(this);
        }
    }

    private static final class QueuedInputBuffer extends SubtitleInputBuffer
            implements Comparable {

        private long sequenceNumber;

        @Override
        public int compareTo(Object other) {
            return compareWith((QueuedInputBuffer) other);
        }

        // End-of-stream buffers sort last, then by time, then by queue order.
        public int compareWith(QueuedInputBuffer other) {
            // Example: A (time 100, seq 0), B (100, seq 1), C (50, seq 2) and end-of-stream E (0,
            // seq 3) sort as C, A, B, E.
            if (isEndOfStream() != other.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            long delta = this.timeUs - other.timeUs;
            if (delta == 0) {
                delta = this.sequenceNumber - other.sequenceNumber;
                if (delta == 0) {
                    return 0;
                }
            }
            // Only the sign of the difference is returned.
            return delta > 0 ? 1 : -1;
        }
    }

}
