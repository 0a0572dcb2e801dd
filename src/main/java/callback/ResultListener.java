package callback;

/**
 * Told when a DataRepository save task has finished; receives the entity class it wrote.
 */
public interface ResultListener {
    void onResult(Class type);
}
