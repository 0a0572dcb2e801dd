package app.network;

/** A request in flight (RemoteRepository keeps a field of this type). */
public class ApiRequest<T> {
}
