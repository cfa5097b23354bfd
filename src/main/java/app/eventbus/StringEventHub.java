/*
 * App-wide LiveData channel for string statuses, each wrapped in an Event2. The holder class
 * creates the one instance lazily and thread-safely on the first getInstance call.
 */
package app.eventbus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import event.Event2;

public class StringEventHub {

    private final MutableLiveData<Event2<String>> data = new MutableLiveData<>();

    private static abstract class InstanceHolder {
        private static final StringEventHub INSTANCE = new StringEventHub();

        static StringEventHub getInstance() {
            return INSTANCE;
        }
    }

    public static StringEventHub getInstance() {
        return InstanceHolder.getInstance();
    }

    public LiveData<Event2<String>> getData() {
        return data;
    }

    public void post(String status) {
        // postValue works from any thread, but values posted before the main thread delivers are
        // collapsed, so observers see only the latest.
        data.postValue(new Event2<String>(status));
    }

    private StringEventHub() {
    }
}
