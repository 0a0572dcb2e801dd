/*
 * Passes one conversation's requests to RemoteRepository and turns each reply into an event on a
 * single LiveData, tagged with the call it answers. Events are posted, so the callback may run on
 * any thread and observers receive them on the main thread. Two events posted before the main
 * thread runs collapse into the later one.
 */
package chat.conversation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.RemoteRepository;

import callback.ApiCallback;

/**
 * Server calls of one conversation. Each reply is published as a ConversationEvent: status 0 the
 * messages (encrypted reply text, or "" when the call failed), 1 the last read message was
 * reported, 2 a message was sent.
 */
public class ConversationViewModel extends ViewModel {

    /**
     * Exposed directly and through getEvents, so both reach the same stream.
     */
    public final MutableLiveData<ConversationEvent> events = new MutableLiveData<>();

    public static class ConversationEvent {
        public final int status;
        public final String data;

        public ConversationEvent(int status, String data) {
            this.status = status;
            this.data = data;
        }

        public int getStatus() {
            return status;
        }

        public String getData() {
            return data;
        }
    }

    public LiveData<ConversationEvent> getEvents() {
        return events;
    }

    public void loadConversation(String data) {
        RemoteRepository.getInstance().fetchConversation(String.class, data, publish(0));
    }

    public void updateLastReadMessage(String data) {
        RemoteRepository.getInstance().updateLastReadMessage(String.class, data, publish(1));
    }

    public void sendMessage(String data) {
        RemoteRepository.getInstance().sendMessage(String.class, data, publish(2));
    }

    /**
     * Each request gets its own callback that carries its status, so replies can be told apart in
     * whatever order they arrive.
     */
    public ApiCallback publish(final int status) {
        return new ApiCallback() {
            @Override
            public void onResult(Object result, Boolean success) {
                // The cast relies on each request asking for String.class. A failed reply becomes
                // "", and that empty string is the only sign of failure.
                events.postValue(new ConversationEvent(status, success ? (String) result : ""));
            }

            @Override
            public void onError(Throwable throwable) {
                // The error is printed and then reported under the same status as an empty reply.
                throwable.printStackTrace();
                events.postValue(new ConversationEvent(status, ""));
            }
        };
    }
}
