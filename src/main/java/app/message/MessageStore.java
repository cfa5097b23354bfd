/*
 * Holds an IAMRepository given at construction, an empty task list, a maximum show count of 1, and
 * empty current page and task id strings.
 */
package app.message;

import com.jaltatia.libtpinappmessaging.core.repository.IAMRepository;

import java.util.ArrayList;
import java.util.List;

public class MessageStore {
    private final List tasks = new ArrayList();

    private IAMRepository repository;

    private int maxShowCount = 1;

    private String currentPage = "";

    private String currentTaskId = "";

    public MessageStore(IAMRepository repository) {
        this.repository = repository;
    }
}
