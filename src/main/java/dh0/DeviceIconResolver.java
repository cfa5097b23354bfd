package dh0;

import com.jaltatia.libtpmediaother.memory.MemoryBean;

import java.util.List;

/**
 * Listens to MemoryManager: each load is announced when it starts, hands the memories found, and
 * is announced again when it has finished.
 */
public interface DeviceIconResolver {

    void onMemoriesChanged(List<MemoryBean> memories);

    default void onLoadStarted() {
    }

    default void onLoadFinished() {
    }
}
