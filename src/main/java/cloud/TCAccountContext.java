package cloud;

import com.jaltatia.cloud.context.TCAccountBean;

/**
 * The cloud context of a TP account; the one AppContextHolder hands out.
 */
public class TCAccountContext extends CloudContext {

    public TCAccountContext(TCAccountBean account) {
        super(account);
    }
}
