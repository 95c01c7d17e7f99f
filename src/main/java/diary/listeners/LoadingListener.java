/*
 * Only the flag is passed, not the answers themselves.
 */
package diary.listeners;

/**
 * Told when the poll's answers change whether it can be sent.
 */
public interface LoadingListener {
    void onLoadingChanged(boolean isLoading);
}
