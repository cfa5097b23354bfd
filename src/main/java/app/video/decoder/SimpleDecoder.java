package app.video.decoder;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.Decoder;
import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.util.Assertions;

import java.util.ArrayDeque;

/**
 * Base class for simple {@link Decoder} implementations.
 */
@SuppressWarnings("UngroupedOverloads")
public abstract class SimpleDecoder implements Decoder {

    /**
     * Guards every field below except decodeThread. Decoding itself runs on decodeThread, outside
     * the lock.
     */
    private final Object lock;
    private final ArrayDeque<DecoderInputBuffer> queuedInputs;
    private final ArrayDeque<OutputBuffer> queuedOutputs;
    private final DecoderInputBuffer[] availableInputs;
    private final OutputBuffer[] availableOutputs;
    private final Thread decodeThread;

    private DecoderInputBuffer pendingInput;
    private DecoderException exception;
    private boolean flushed;
    private boolean released;
    private int availableInputCount;
    private int availableOutputCount;
    private int skippedOutputCount;

    /**
     * @param inputBuffers  The input buffers that will be made available via {@link #dequeueInputBuffer()}.
     * @param outputBuffers The output buffers that will be made available via {@link
     *                      #dequeueOutputBuffer()}.
     */
    protected SimpleDecoder(DecoderInputBuffer[] inputBuffers, OutputBuffer[] outputBuffers) {
        lock = new Object();
        queuedInputs = new ArrayDeque<>();
        queuedOutputs = new ArrayDeque<>();
        availableInputs = inputBuffers;
        availableInputCount = inputBuffers.length;
        // The create methods run inside the superclass constructor, before any subclass field is
        // assigned, so they must not read subclass state.
        for (int i = 0; i < availableInputCount; i++) {
            availableInputs[i] = createInputBuffer();
        }
        availableOutputs = outputBuffers;
        availableOutputCount = outputBuffers.length;
        for (int i = 0; i < availableOutputCount; i++) {
            availableOutputs[i] = createOutputBuffer();
        }
        decodeThread = new Thread("ExoPlayer:SimpleDecoder") {
            @Override
            public void run() {
                SimpleDecoder.this.run();
            }
        };
        // The thread waits until an input is queued, which can only happen after construction
        // finishes.
        decodeThread.start();
    }

    /**
     * Sets the size of the buffers that will be created by {@link #createInputBuffer()}.
     * <p>
     * This method should be called from the constructor of a subclass.
     * Note - this method assumes that all of the input buffers are currently available.
     *
     * @param size The size in bytes.
     */
    protected final void setInputBufferSize(int size) {
        // Valid only while every input buffer is free, as in a subclass constructor.
        Assertions.checkState(availableInputCount == availableInputs.length);
        for (DecoderInputBuffer inputBuffer : availableInputs) {
            inputBuffer.ensureSpaceForWrite(size);
        }
    }

    // Hands out a free input buffer to be filled, or null if none is available.
    @Override
    public final DecoderInputBuffer dequeueInputBuffer() {
        synchronized (lock) {
            maybeThrowException();
            // Each buffer from dequeueInputBuffer() must be queued before the next call.
            Assertions.checkState(pendingInput == null);
            // Buffers are taken from the top of the free stack; null means none is free.
            pendingInput = availableInputCount == 0 ? null : availableInputs[--availableInputCount];
            return pendingInput;
        }
    }

    @Nullable
    @CallSuper
    public OutputBuffer dequeueOutputBuffer()
           {
        synchronized (lock) {
            maybeThrowException();
            if (queuedOutputs.isEmpty()) {
                return null;
            }
            return queuedOutputs.removeFirst();
        }
    }

    @Override
    public void queueInputBuffer(Object inputBuffer) {
        enqueueInputBuffer((DecoderInputBuffer) inputBuffer);
    }

    public final void enqueueInputBuffer(DecoderInputBuffer inputBuffer)
            {
        synchronized (lock) {
            maybeThrowException();
            // Only the buffer last handed out by dequeueInputBuffer() may be queued.
            Assertions.checkArgument(inputBuffer == pendingInput);
            queuedInputs.addLast(inputBuffer);
            maybeNotifyDecodeLoop();
            pendingInput = null;
        }
    }

    @Override
    public final void flush() {
        synchronized (lock) {
            // The decode thread discards the output it is producing and passes reset=true to the
            // next decode.
            flushed = true;
            skippedOutputCount = 0;
            if (pendingInput != null) {
                recycleInputBuffer(pendingInput);
                pendingInput = null;
            }
            while (!queuedInputs.isEmpty()) {
                recycleInputBuffer(queuedInputs.removeFirst());
            }
            while (!queuedOutputs.isEmpty()) {
                // Release re-enters lock through the buffer owner; Java monitors are reentrant, so
                // this cannot deadlock.
                queuedOutputs.removeFirst().release();
            }
        }
    }

    @CallSuper
    @Override
    public void release() {
        synchronized (lock) {
            // Only the decode thread waits on lock, so notify() is enough.
            released = true;
            lock.notify();
        }
        try {
            // If interrupted, the interrupt flag is restored and release returns without waiting
            // for the thread to end.
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Creates a new input buffer. The {@code numInputBuffers} buffers specified via the constructor
     * will be created by calling this method.
     *
     * @return The input buffer.
     */
    protected abstract DecoderInputBuffer createInputBuffer();

    /**
     * Creates a new output buffer. The {@code numOutputBuffers} buffers specified via the constructor
     * will be created by calling this method.
     *
     * @return The output buffer.
     */
    protected abstract OutputBuffer createOutputBuffer();

    /**
     * Creates a decoder exception, which will be thrown from {@link #dequeueInputBuffer()} or {@link
     * #dequeueOutputBuffer()}.
     *
     * @param error The cause of the decoder failure.
     * @return The exception.
     */
    protected abstract DecoderException createUnexpectedError(Throwable error);

    /**
     * Decodes the {@code inputBuffer} and stores any decoded output in {@code outputBuffer}.
     *
     * @param inputBuffer  The buffer to decode.
     * @param outputBuffer The output buffer to store decoded data.
     * @param reset        Indicates the buffer needs to be fully reprocessed.
     * @return Returns,
     * <ul>
     * <li>{@code null} if the buffer was successfully processed.
     * <li>The decoder specific {@link DecoderException} if an error occurred.
     * </ul>
     */
    @Nullable
    protected abstract DecoderException decode(
            DecoderInputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset);

    /**
     * Handles an end of stream {@code inputBuffer}, storing any remaining output in {@code outputBuffer}.
     *
     * @param inputBuffer  The end of stream buffer.
     * @param outputBuffer The output buffer to store decoded data.
     * @param reset        Indicates the buffer needs to be fully reprocessed.
     * @return Returns,
     * <ul>
     * <li>{@code null} if the buffer was successfully processed.
     * <li>The decoder specific {@link DecoderException} if an error occurred.
     * </ul>
     */
    @Nullable
    protected abstract DecoderException decodeEndOfStream(
            DecoderInputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset);

    /**
     * Releases the {@code outputBuffer}.
     *
     * @param outputBuffer The output buffer being released.
     */
    protected void queueOutputBuffer(OutputBuffer outputBuffer) {
        synchronized (lock) {
            recycleOutputBuffer(outputBuffer);
            maybeNotifyDecodeLoop();
        }
    }

    private boolean canDecode() {
        // Decoding needs both a queued input and a free output buffer.
        return !queuedInputs.isEmpty() && availableOutputCount > 0;
    }

    private void maybeNotifyDecodeLoop() {
        if (canDecode()) {
            lock.notify();
        }
    }

    private void maybeThrowException() {
        // The error is never cleared, so every later call, even after flush, rethrows it.
        if (exception != null) {
            throw SimpleDecoder.<RuntimeException>sneakyThrow(exception);
        }
    }

    // Rethrows the checked decoder exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void run() {
        try {
            // decodeNext does all the work and returns false once the decoder is released or
            // fails, which ends the thread.
            do {

            } while (decodeNext());
        } catch (InterruptedException e) {
            // Not expected.
            throw new IllegalStateException(e);
        }
    }

    private boolean decodeNext() throws InterruptedException {
        DecoderInputBuffer inputBuffer;
        OutputBuffer outputBuffer;
        boolean resetDecoder;
        synchronized (lock) {
            // The loop re-checks the condition after spurious wakeups.
            while (!released && !canDecode()) {
                lock.wait();
            }
            if (released) {
                return false;
            }
            inputBuffer = queuedInputs.removeFirst();
            outputBuffer = availableOutputs[--availableOutputCount];
            // Reads and clears the flush flag in one locked step, so each flush resets exactly one
            // decode.
            resetDecoder = flushed;
            flushed = false;
        }

        // Decoding runs outside the lock, so callers can queue and dequeue buffers meanwhile.
        @Nullable DecoderException decodeException;
        if (inputBuffer.isEndOfStream()) {
            outputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
            try {
                decodeException = decodeEndOfStream(inputBuffer, outputBuffer, resetDecoder);
            } catch (Exception e) {
                decodeException = createUnexpectedError(e);
            }
        } else {
            if (inputBuffer.isDecodeOnly()) {
                outputBuffer.addFlag(C.BUFFER_FLAG_DECODE_ONLY);
            }
            // Here only RuntimeException and OutOfMemoryError become decoder errors; the
            // end-of-stream path catches every Exception.
            try {
                decodeException = decode(inputBuffer, outputBuffer, resetDecoder);
            } catch (RuntimeException | OutOfMemoryError e) {
                decodeException = createUnexpectedError(e);
            }
        }
        // On failure the taken input and output buffers stay out of the pools, and the thread
        // stops.
        if (decodeException != null) {
            synchronized (lock) {
                exception = decodeException;
            }
            return false;
        }

        synchronized (lock) {
            // A flush during decoding makes this output stale.
            if (flushed) {
                outputBuffer.release();
            } else if (outputBuffer.isDecodeOnly()) {
                // The count is reported on the next queued output. For example, three decode-only
                // buffers followed by one frame give that frame a count of 3.
                skippedOutputCount++;
                outputBuffer.release();
            } else {
                outputBuffer.skippedOutputBufferCount = skippedOutputCount;
                skippedOutputCount = 0;
                queuedOutputs.addLast(outputBuffer);
            }
            recycleInputBuffer(inputBuffer);
        }

        return true;
    }

    /**
     * Cleared before reuse; a push onto the free stack always follows a pop, so it never
     * overflows.
     */
    private void recycleInputBuffer(DecoderInputBuffer inputBuffer) {
        inputBuffer.clear();
        availableInputs[availableInputCount++] = inputBuffer;
    }

    private void recycleOutputBuffer(OutputBuffer outputBuffer) {
        outputBuffer.clear();
        availableOutputs[availableOutputCount++] = outputBuffer;
    }

}
