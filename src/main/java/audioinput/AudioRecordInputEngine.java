/*
 * Moves recorded audio frames through an AudioRendererController on a dedicated worker thread and
 * hands the results to an AudioFrameListener. start() builds the controller, choosing its modes
 * from the enable flags, then submits a RecordTask to a single-thread executor. It then creates an
 * AudioRecorder2 that is given processQueue; the task takes frames from that queue and pushes them
 * into the controller. The controller reports back through onFrame, which forwards each frame, or
 * a watermark substitute, to the listener. Frames given to enqueueFrame are timestamped into
 * frameQueue, which the controller receives only when processing and echo cancellation are on.
 */
package audioinput;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import app.util8.AppLogger;
import audio.capture.AudioRecorder2;
import app.audio.AudioRendererController;
import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;
import com.jaltatia.libtpaudioprocess.AudioProcessUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioRecordInputEngine implements AudioRecorder2.RecordCallback, AudioRendererController.Callback {

	/**
	 * Single worker thread, named AudioPreProc-N with N counted from 1, on which RecordTask runs
	 * its blocking loop.
	 */
	private final ExecutorService executor;
	private final boolean enableProcessing;
	private final int sampleRate;
	private final AudioFrameListener frameListener;
	/**
	 * 1024 bytes: 512 samples passed through AudioProcessUtils.applyWatermark and packed low byte
	 * first. It is built once and wrapped by dispatchFrame for every substituted frame.
	 */
	private byte[] watermarkBuffer;
	/**
	 * Selects between real frames and watermark frames in dispatchFrame. It starts as the inverse
	 * of enableProcessing and is atomic, so a change made on another thread is visible to the
	 * thread calling onFrame.
	 */
	private final AtomicBoolean outputEnabled;
	/**
	 * Timestamp for the next frame passed to enqueueFrame; 0 means none is known yet, which blocks
	 * enqueueing and lets onPosition seed it.
	 */
	private long nextTimestamp;
	private boolean running;
	/**
	 * Holds timestamped frames from enqueueFrame and is unbounded, so offer() does not fail on
	 * capacity.
	 */
	private final LinkedBlockingQueue frameQueue;
	/**
	 * Passed to AudioRecorder2.create in start() and drained by RecordTask; cancelTask also puts
	 * an empty wake-up frame into it.
	 */
	private final LinkedBlockingQueue processQueue;
	/**
	 * Platform effect availability, read once at construction; of the three, only
	 * systemAgcAvailable affects start().
	 */
	private final boolean systemAecAvailable;
	private final boolean systemNsAvailable;
	private final boolean systemAgcAvailable;
	private AudioRendererController preprocessor;
	private AudioRecorder2 recorder;
	private RecordTask recordTask;
	/**
	 * The enable flags below are read only in start(), so their setters change behaviour from the
	 * next start() on.
	 */
	private boolean echoCancelEnabled;
	private boolean noiseSuppressEnabled;
	private boolean agcEnabled;
	private boolean systemAlgoOff;
	private boolean fastMode;

	public AudioRecordInputEngine(int sampleRate, AudioFrameListener frameListener) {
		this(false, sampleRate, frameListener);
	}

	public AudioRecordInputEngine(boolean enableProcessing, int sampleRate, AudioFrameListener frameListener) {
		this.echoCancelEnabled = true;
		this.noiseSuppressEnabled = true;
		this.agcEnabled = true;
		this.systemAlgoOff = false;
		this.fastMode = false;
		this.executor = Executors.newSingleThreadExecutor(new ThreadFactory() {

			private final AtomicInteger threadCounter = new AtomicInteger(0);

			@Override
			public Thread newThread(Runnable inputRunnable) {
				Thread tmpThread = new Thread(inputRunnable);
				tmpThread.setName("AudioPreProc-" + this.threadCounter.incrementAndGet());
				return tmpThread;
			}
		});
		this.enableProcessing = enableProcessing;
		this.sampleRate = sampleRate;
		this.frameListener = frameListener;
		short[] watermarkSamples = new short[512];

		// Casting 0xFFFF to short sets every sample to -1 before the watermark is applied.
		Arrays.fill(watermarkSamples, (short) 0xFFFF);
		byte[] watermarkBytes = this.shortsToBytes(
				AudioProcessUtils.applyWatermark(watermarkSamples, watermarkSamples.length));
		this.watermarkBuffer = watermarkBytes;
		// With processing enabled this starts false and real frames pass through; without
		// processing it starts true and dispatchFrame substitutes the watermark buffer.
		this.outputEnabled = new AtomicBoolean(!enableProcessing);
		this.nextTimestamp = 0L;
		this.running = false;
		this.frameQueue = new LinkedBlockingQueue();
		this.processQueue = new LinkedBlockingQueue();
		this.systemAecAvailable = AcousticEchoCanceler.isAvailable();
		this.systemNsAvailable = NoiseSuppressor.isAvailable();
		this.systemAgcAvailable = AutomaticGainControl.isAvailable();
		AppLogger.logVerbose("TPRecordInputEngine", "systemAec: " + this.systemAecAvailable + ", systemNs: "
				+ this.systemNsAvailable + ", systemAgc: " + this.systemAgcAvailable);
	}

	/**
	 * When outputEnabled is false the frame reaches the listener as is. When true, the listener
	 * gets a clone whose buffer is swapped for the watermark bytes and whose watermark flag is
	 * set.
	 */
	private void dispatchFrame(AudioFrame audioFrame) {
		if(!this.outputEnabled.get()) {
			this.frameListener.onAudioFrame(audioFrame);
		} else {
			AudioFrame tmpFrame = audioFrame.clone();
			tmpFrame.setByteBuffer(ByteBuffer.wrap(this.watermarkBuffer));
			tmpFrame.setWatermark(true);
			this.frameListener.onAudioFrame(tmpFrame);
		}

	}

	/**
	 * Packs each sample low byte first, so 0x1234 becomes 0x34, 0x12. The output is twice the
	 * input length: 512 samples give 1024 bytes.
	 */
	private byte[] shortsToBytes(short[] inputShorts) {
		int tmpLen = inputShorts.length;
		byte[] outputBytes = new byte[tmpLen << 1];

		for(int i = 0; i < tmpLen; ++i) {
			int byteOffset = i * 2;
			outputBytes[byteOffset] = (byte) inputShorts[i];
			outputBytes[byteOffset + 1] = (byte) (inputShorts[i] >> 8);
		}

		return outputBytes;
	}

	@Override
	public void onTimestamp(long inputTimestamp) {
		// Overwrites the running timestamp outright, unlike onPosition, which only seeds it.
		this.nextTimestamp = inputTimestamp;
	}

	@Override
	public void onNoiseSuppressionState(boolean inputMode) {
		if(this.preprocessor != null) {
			this.preprocessor.setMute(inputMode);
		}

	}

	@Override
	public void onPosition(long inputPosition) {
		// Only seeds the value while it is still 0, so later positions do not rewind what
		// enqueueFrame has advanced.
		if(this.nextTimestamp == 0L) {
			this.nextTimestamp = inputPosition;
		}

	}

	@Override
	public void onFrame(AudioFrame inputFrame) {
		this.dispatchFrame(inputFrame);
	}

	/**
	 * Frames are dropped unless a timestamp is known and processing with echo cancellation is on.
	 * Each kept frame is stamped and the counter advances by its duration: at 1000 with a duration
	 * of 20, the frame gets 1000 and the next one 1020.
	 */
	public void enqueueFrame(AudioFrame inputFrame) {
		if(this.nextTimestamp != 0L && this.enableProcessing && this.echoCancelEnabled) {
			inputFrame.setTimestamp(this.nextTimestamp);
			this.frameQueue.offer(inputFrame);
			this.nextTimestamp += inputFrame.duration();
		}

	}

	public void setGain(float inputVolume) {
		if(this.preprocessor != null) {
			this.preprocessor.setVolume(inputVolume);
		}

	}

	public void setFastMode(boolean inputMode) {
		this.fastMode = inputMode;
	}

	public void setEchoCancelEnabled(boolean inputMode) {
		this.echoCancelEnabled = inputMode;
	}

	public void setAgcEnabled(boolean inputMode) {
		this.agcEnabled = inputMode;
	}

	public void setNoiseSuppressEnabled(boolean inputMode) {
		this.noiseSuppressEnabled = inputMode;
	}

	public void setSystemAlgoEnabled(boolean inputMode) {
		// Stored inverted: true clears systemAlgoOff, and start() passes !systemAlgoOff to
		// AudioRecorder2.create.
		this.systemAlgoOff = !inputMode;
	}

	public void start() {
		if(!this.running) {
			AppLogger.logVerbose("TPRecordInputEngine", "useSystemAlgo:" + this.systemAlgoOff);
			// A new controller is built on every start; mode values are applied as given, chosen
			// from the flags read here.
			this.preprocessor = new AudioRendererController(this.sampleRate, this);
			if(this.enableProcessing && this.echoCancelEnabled) {
				this.preprocessor.setFrameQueue(this.frameQueue);
				this.preprocessor.applyMode(1);
			}

			if(!this.systemAlgoOff && this.noiseSuppressEnabled) {
				this.preprocessor.applyMode(2);
			}

			// Mode 16 is applied only when the platform algorithms are off and no platform AGC
			// exists.
			if(this.systemAlgoOff && !this.systemAgcAvailable) {
				this.preprocessor.applyMode(16);
			}

			// fastMode takes precedence over the processing branch, which in turn precedes the
			// agcEnabled branch. Mode 8 is applied in each of them.
			if(this.fastMode) {
				this.preprocessor.applyMode(8);
				this.preprocessor.startPlayback(1);
			} else if(this.enableProcessing && this.systemAlgoOff) {
				this.preprocessor.applyMode(4);
				this.preprocessor.applyMode(8);
				this.preprocessor.startPlaybackWithOptions(0, true, true);
			} else if(this.agcEnabled) {
				this.preprocessor.applyMode(8);
			}

			// Applied unconditionally after the flag-dependent modes.
			this.preprocessor.applyMode(32);
			// running must be true before the task is submitted, because RecordTask.call loops
			// only while it holds and would return at once otherwise.
			this.running = true;
			this.recordTask = new RecordTask();
			// The future is kept so that cancelTask can cancel and interrupt the worker.
			this.recordTask.setFuture(this.executor.submit(this.recordTask));

			try {
				// A failing recorder is logged, and the task and preprocessor are torn down.
				this.recorder = AudioRecorder2.create(this.processQueue, !this.systemAlgoOff, this);
				this.recorder.start();
			} catch(Exception e) {
				e.printStackTrace();
				this.recordTask.cancelTask();
				this.preprocessor.release();
				this.preprocessor = null;
			}

		}
	}

	/**
	 * Works without a prior start, since each step checks its object first.
	 */
	public void stop() {
		if(this.recorder != null) {
			this.recorder.stop();
		}

		this.running = false;
		if(this.recordTask != null) {
			this.recordTask.cancelTask();
		}

		if(this.preprocessor != null) {
			this.preprocessor.release();
		}

	}

	public void setOutputEnabled(boolean inputEnabled) {
		this.outputEnabled.set(inputEnabled);
	}

	/**
	 * Static accessors that RecordTask uses to read and change the engine's state.
	 */
	static AudioRendererController getPreprocessor(AudioRecordInputEngine engine) {
		return engine.preprocessor;
	}

	static boolean isRunning(AudioRecordInputEngine engine) {
		return engine.running;
	}

	static LinkedBlockingQueue getProcessQueue(AudioRecordInputEngine engine) {
		return engine.processQueue;
	}

	static void setRunning(AudioRecordInputEngine engine, boolean flag) {
		engine.running = flag;
	}

	/**
	 * Receives every frame leaving dispatchFrame, whether real or watermark.
	 */
	public interface AudioFrameListener {

		void onAudioFrame(AudioFrame frame);
	}

	private class RecordTask implements Callable {

		private Future future;

		private RecordTask() {
		}

		@Override
		public Boolean call() throws InterruptedException {
			while(AudioRecordInputEngine.isRunning(AudioRecordInputEngine.this)) {
				AudioFrame frame = (AudioFrame) AudioRecordInputEngine.getProcessQueue(AudioRecordInputEngine.this).take();
				if(frame.getRaw() != null && AudioRecordInputEngine.getPreprocessor(AudioRecordInputEngine.this)
						!= null) {
					AudioRecordInputEngine.getPreprocessor(AudioRecordInputEngine.this).pushFrame(frame);
				}
			}
			return Boolean.TRUE;
		}

		public void setFuture(Future inputFuture) {
			this.future = inputFuture;
		}

		public void cancelTask() {
			// running is cleared before the wake-up frame is offered, so the loop, once woken,
			// sees false and exits.
			AudioRecordInputEngine.setRunning(AudioRecordInputEngine.this, false);
			// Clearing drops pending frames, so the wake-up frame is the next one taken.
			AudioRecordInputEngine.getProcessQueue(AudioRecordInputEngine.this).clear();
			// an empty frame wakes up the blocked take() in call()
			AudioRecordInputEngine.getProcessQueue(AudioRecordInputEngine.this).offer(new AudioFrame());
			if(this.future != null) {
				// cancel(true) also interrupts the worker, which makes a blocked take() throw
				// InterruptedException.
				this.future.cancel(true);
				this.future = null;
			}

		}
	}
}
