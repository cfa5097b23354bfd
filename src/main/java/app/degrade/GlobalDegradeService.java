/*
 * Router degrade service: when a route cannot be resolved, onLost shows a short toast, and init
 * only writes a debug log entry.
 */
package app.degrade;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;

public class GlobalDegradeService implements com.alibaba.android.arouter.facade.service.DegradeService {
    @Override
    public void onLost(Context context, Postcard postcard) {
        Toast.makeText(context, "App function not open", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void init(Context context) {
        Log.d("DegradeServiceImpl", "init: 初始化App全局降级策略");
    }
}
