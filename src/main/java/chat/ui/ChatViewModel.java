/*
 * Passes the conversation list's requests to RemoteRepository and publishes each reply on one
 * LiveData, tagged with its type. postValue lets replies come in on any thread and reach observers
 * on the main thread. Two states posted before the main thread runs leave only the later one.
 */
package chat.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.RemoteRepository;

import callback.ApiCallback;

/**
 * Server calls of the conversation list. Each reply is published as a ChatState: type 0 the
 * conversation list, 1 search results, 2 the forward reply. The data is the encrypted reply text,
 * or "" when the call failed.
 */
public class ChatViewModel extends ViewModel {

    /**
     * Public, and also exposed read-only through getChatState.
     */
    public final MutableLiveData<ChatState> chatState = new MutableLiveData<>();

    public static class ChatState {
        public final int type;
        public final String data;

        public ChatState(int type, String data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public String getData() {
            return data;
        }
    }

    public LiveData<ChatState> getChatState() {
        return chatState;
    }

    public void fetchConversations(String data) {
        RemoteRepository.getInstance().fetchConversations(String.class, data, publish(0));
    }

    public void searchConversations(String data) {
        RemoteRepository.getInstance().searchConversations(String.class, data, publish(1));
    }

    public void forwardMessages(String data) {
        RemoteRepository.getInstance().forwardMessages(String.class, data, publish(2));
    }

    /**
     * Each request builds a callback that fixes its type, so the order replies arrive in does not
     * matter.
     */
    public ApiCallback publish(final int type) {
        return new ApiCallback() {
            @Override
            public void onResult(Object result, Boolean success) {
                // The cast relies on each request asking for String.class. A reply with success
                // false yields "" under the same type.
                chatState.postValue(new ChatState(type, success ? (String) result : ""));
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors are printed, then reported as an empty reply so observers still get an
                // answer.
                throwable.printStackTrace();
                chatState.postValue(new ChatState(type, ""));
            }
        };
    }
}
