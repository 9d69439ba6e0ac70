/*
 * A single no-argument callback; each implementation decides what resetting means for its own
 * owner.
 */
package app.media;

/**
 * Told when a voice message stops playing (finished or failed), so its owner can reset its state.
 */
public interface MediaController {
    void markStopped();
}
