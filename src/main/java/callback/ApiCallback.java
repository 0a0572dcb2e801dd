package callback;

/**
 * What RemoteRepository reports a server call's outcome to: the result (or, for a failed host lookup,
 * the requested type) with whether it succeeded, or the error.
 */
public interface ApiCallback {

    void onResult(Object result, Boolean success);

    void onError(Throwable throwable);
}
