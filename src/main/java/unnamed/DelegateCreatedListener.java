/*
 * Callback receiving a newly created delegate as a plain Object.
 */
package unnamed;

public interface DelegateCreatedListener {
    void onDelegateCreated(Object delegate);
}
