/*
 * Mutable holder for one input buffer's index, offset, size, timestamp and flags; set overwrites
 * everything except the crypto info, which keeps the same CryptoInfo object across reuse.
 */
package unnamed;

import android.media.MediaCodec;

/**
 * Parameters of one queued input buffer; pooled by AsyncCodecQueue.
 */
public final class MessageParams {
    public int index;
    public int offset;
    public int size;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public long presentationTimeUs;
    public int flags;

    public void set(int index, int offset, int size, long presentationTimeUs, int flags) {
        this.index = index;
        this.offset = offset;
        this.size = size;
        this.presentationTimeUs = presentationTimeUs;
        this.flags = flags;
    }
}
