/*
 * Handler on a given Looper that passes each message it receives, with its queue, to
 * AsyncCodecQueue.handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class QueueHandler extends Handler {
    public final AsyncCodecQueue queue;

    public QueueHandler(AsyncCodecQueue queue, Looper looper) {
        super(looper);
        this.queue = queue;
    }

    @Override
    public void handleMessage(Message msg) {
        AsyncCodecQueue.handleMessage(queue, msg);
    }
}
