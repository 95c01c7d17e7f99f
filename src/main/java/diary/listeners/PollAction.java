/*
 * Closed set of choices a poll's buttons hand to PollActionListener.
 */
package diary.listeners;

/**
 * What the user asked for from a poll's buttons.
 */
public enum PollAction {
    SEND_POLL,
    CLOSE,
    SKIP_POLLS
}
