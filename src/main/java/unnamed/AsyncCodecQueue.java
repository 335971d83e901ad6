package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/** Wraps a {@link MediaCodec} to asynchronously enqueue input buffers from a background thread. */
public final class AsyncCodecQueue {

  /**
   * Creates a new instance that queues input buffers on the specified thread.
   *
   * @param mediaCodec The media codec wrapped by the returned instance.
   * @param handlerThread The thread to use to queue input buffers asynchronously.
   */
  public AsyncCodecQueue(MediaCodec mediaCodec, HandlerThread handlerThread) {
    // Used only by flush() to block the caller until the handler thread reaches the flush message.
    ConditionVariable conditionVariable = new ConditionVariable(Clock.DEFAULT);
    this.codec = mediaCodec;
    this.handlerThread = handlerThread;
    this.conditionVariable = conditionVariable;
    this.pendingError = new AtomicReference<>();
  }

  /**
   * Enqueues an input buffer. The offset argument is not used; the buffer is always queued at
   * offset 0.
   *
   * @see
   *     MediaCodec#queueInputBuffer(int, int, int, long, int)
   */
  public void queueInputBuffer(
      int index, int offset, int size, long presentationTimeUs, int flags) {
    // Errors from the handler thread surface here on the caller's thread; getAndSet clears the
    // error, so each one is thrown at most once.
    maybeThrowPendingError();

    MessageParams messageParams = obtainMessageParams();
    messageParams.set(
        index, /* offset= */ 0, size, presentationTimeUs, flags);
    // start() must run first, because handler is null until then.
    handler.obtainMessage(MSG_QUEUE_INPUT_BUFFER, messageParams).sendToTarget();
  }

  /**
   * Enqueues an input buffer holding encrypted data.
   *
   * @see MediaCodec#queueSecureInputBuffer(int, int, MediaCodec.CryptoInfo, long, int)
   */
  public void queueSecureInputBuffer(
      int index,
      int offset,
      CryptoData encryptionData,
      long presentationTimeUs,
      int flags) {
    maybeThrowPendingError();

    MessageParams messageParams = obtainMessageParams();
    messageParams.set(
        index, /* offset= */ 0, /* size= */ 0, presentationTimeUs, flags);
    MediaCodec.CryptoInfo cryptoInfo = messageParams.cryptoInfo;
    cryptoInfo.numSubSamples = encryptionData.numSubSamples;
    // Reuses the pooled array when it is large enough. Leftover trailing entries are bounded by
    // numSubSamples.
    cryptoInfo.numBytesOfClearData =
        copyInts(encryptionData.numBytesOfClearData, cryptoInfo.numBytesOfClearData);
    cryptoInfo.numBytesOfEncryptedData =
        copyInts(encryptionData.numBytesOfEncryptedData, cryptoInfo.numBytesOfEncryptedData);
    // Throws on the caller's thread when both the source and the pooled array are null.
    cryptoInfo.key = Objects.requireNonNull(copyBytes(encryptionData.key, cryptoInfo.key));
    cryptoInfo.iv = Objects.requireNonNull(copyBytes(encryptionData.iv, cryptoInfo.iv));
    cryptoInfo.mode = encryptionData.mode;
    // Encryption patterns exist only from API 24.
    if (Util.SDK_INT >= 24) {
      cryptoInfo.setPattern(
          new MediaCodec.CryptoInfo.Pattern(
              encryptionData.encryptedBlocks, encryptionData.clearBlocks));
    }
    handler.obtainMessage(MSG_QUEUE_SECURE_INPUT_BUFFER, messageParams).sendToTarget();
  }

  /**
   * Drops pending {@link AsyncCodecQueue} messages and waits until the handler thread has
   * processed the flush message.
   */
  public void flush() {
    if (started) {
      try {
        // Dropped messages never reach handleMessage, so their params are not returned to the
        // pool.
        handler.removeCallbacksAndMessages(null);
        // Block the calling thread until the MSG_FLUSH_CONDITION_VARIABLE task
        // is processed.
        conditionVariable.close();
        handler.obtainMessage(MSG_FLUSH_CONDITION_VARIABLE).sendToTarget();
        conditionVariable.block();
      } catch (InterruptedException e) {
        // Restores the interrupt flag before failing.
        Thread.currentThread().interrupt();
        throw new IllegalStateException(e);
      }
    }
  }

  /** Starts the {@link HandlerThread} which is used to handle operations on {@link MediaCodec}. */
  public void start() {
    if (!started) {
      // A HandlerThread cannot be started twice, so start() after stop() throws
      // IllegalThreadStateException.
      handlerThread.start();
      handler = new QueueHandler(this, handlerThread.getLooper());
      started = true;
    }
  }

  /** Stops the {@link HandlerThread} which is used to handle operations on {@link MediaCodec}.*/
  public void stop() {
    if (started) {
      // Flushes first so queued work is dropped and the thread is idle before it quits.
      flush();
      handlerThread.quit();
    }
    started = false;
  }

  // Internal methods.

  private static final int MSG_QUEUE_INPUT_BUFFER = 0;
  private static final int MSG_QUEUE_SECURE_INPUT_BUFFER = 1;
  private static final int MSG_FLUSH_CONDITION_VARIABLE = 2;
  public final MediaCodec codec;
  public final HandlerThread handlerThread;
  public final AtomicReference<RuntimeException> pendingError;
  public final ConditionVariable conditionVariable;
  public Handler handler;

  public static MessageParams obtainMessageParams() {
    // The pool is static and shared by every instance, so access is synchronized.
    synchronized (messagePool) {
      if (messagePool.isEmpty()) {
        return new MessageParams();
      } else {
        return messagePool.removeFirst();
      }
    }
  }

  public void maybeThrowPendingError() {
    RuntimeException errorToThrow = pendingError.getAndSet(null);
    if (errorToThrow != null) {
      throw errorToThrow;
    }
  }

  /**
   * Runs on the handler thread. Codec failures are stored in pendingError and rethrown by the next
   * queue call.
   */
  public static void handleMessage(AsyncCodecQueue wrapper, Message msg) {
    MessageParams messageParams = null;
    RuntimeException errorException = null;
    switch (msg.what) {
      case MSG_QUEUE_INPUT_BUFFER:
        messageParams = (MessageParams) msg.obj;
        try {
          wrapper.codec.queueInputBuffer(
                  messageParams.index,
                  /* offset= */ 0,
                  messageParams.size,
                  messageParams.presentationTimeUs,
                  messageParams.flags);
        } catch (RuntimeException e) {
          errorException = e;
        }
        break;
      case MSG_QUEUE_SECURE_INPUT_BUFFER:
        messageParams = (MessageParams) msg.obj;
        MediaCodec.CryptoInfo cryptoInfo = messageParams.cryptoInfo;
        int index = messageParams.index;
        long presentationTimeUs = messageParams.presentationTimeUs;
        int flags = messageParams.flags;
        try {
          // queueSecureLock is static, so secure queueing is serialized across all instances.
          synchronized (queueSecureLock) {
            wrapper.codec.queueSecureInputBuffer(
                index, 0, cryptoInfo, presentationTimeUs, flags);
          }
        } catch (RuntimeException e) {
          errorException = e;
        }
        break;
      case MSG_FLUSH_CONDITION_VARIABLE:
        wrapper.conditionVariable.open();
        break;
      default:
        // An unknown message code is reported as an error whose message is the code.
        AtomicReferences.setIfNull(wrapper.pendingError, null, new IllegalStateException(String.valueOf(msg.what)));
    }

    if (errorException != null) {
      AtomicReferences.setIfNull(wrapper.pendingError, null, errorException);
    }
    // Params go back to the pool even after a codec error; the flush message carries none.
    if (messageParams != null) {
      // Return the parameters to the pool for reuse.
      synchronized (messagePool) {
        messagePool.add(messageParams);
      }
    }
  }

  /**
   * A null src leaves dst as it is, which may also be null. With src of length 16, an 8-byte dst
   * yields a new 16-byte copy, while a 32-byte dst has its first 16 bytes overwritten and is
   * returned.
   */
  public static byte[] copyBytes(byte[] src, byte[] dst) {
    if (src == null) {
      return dst;
    } else if (dst == null || dst.length < src.length) {
      return Arrays.copyOf(src, src.length);
    } else {
      System.arraycopy(src, 0, dst, 0, src.length);
      return dst;
    }
  }

  public static int[] copyInts(int[] src, int[] dst) {
    if (src == null) {
      return dst;
    } else if (dst == null || dst.length < src.length) {
      return Arrays.copyOf(src, src.length);
    } else {
      System.arraycopy(src, 0, dst, 0, src.length);
      return dst;
    }
  }

  public static final Object queueSecureLock = new Object();
  public static final ArrayDeque<MessageParams> messagePool = new ArrayDeque<>();

  public boolean started;
}
