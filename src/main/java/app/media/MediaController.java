package app.media;

/**
 * Told when a voice message stops playing (finished or failed), so its owner can reset its state.
 */
public interface MediaController {
    void markStopped();

    /** The same call under its short name. */
    default void a() {
        markStopped();
    }
}
