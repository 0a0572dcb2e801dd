package callback;

/**
 * Told when a DataRepository insert task has finished; receives the entity class it wrote.
 */
public interface ResultCallback {
    void onResult(Class type);
}
