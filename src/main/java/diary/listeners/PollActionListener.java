/*
 * One abstract method, so callers can pass a lambda that takes a PollAction.
 */
package diary.listeners;

/**
 * Receives the action chosen on a poll's header or footer.
 */
public interface PollActionListener {
    void onPollAction(PollAction action);
}
