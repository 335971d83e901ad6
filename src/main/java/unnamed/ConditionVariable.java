package unnamed;

/**
 * A gate that block() waits on until open() is called; close() shuts it again.
 */
public final class ConditionVariable {
    public boolean isOpen;

    public ConditionVariable(Clock clock) {
    }

    public synchronized void open() {
        isOpen = true;
        notifyAll();
    }

    public synchronized void close() {
        isOpen = false;
    }

    public synchronized void block() throws InterruptedException {
        while (!isOpen) {
            wait();
        }
    }
}
