package callback;

/**
 * Told when a DataRepository delete task has finished; receives the entity class it wrote.
 */
public interface CompletionCallback {
    void onComplete(Class type);
}
