package app.camera;

/** What the picker's camera asks of the picker screen. */
public interface PixCallback {

    /** How many media are picked so far. */
    int getSelectionCount();
}
