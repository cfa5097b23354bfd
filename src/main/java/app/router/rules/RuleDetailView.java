/*
 * MVP view contract for a rule screen: it shows a rule, shows a device response and toggles a
 * progress indicator.
 */
package app.router.rules;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;
import com.midetec.router.iotrouter.xml.Rule;

public interface RuleDetailView extends MvpView {

    /**
     * 显示规则数据
     */
    void showRule(Rule ruleData);

    /**
     * 处理设备响应
     */
    void showIoTResponse(IOTResponse ioTResponse);

    /**
     * 控制进度显示
     */
    void setProgressVisible(boolean visible);
}
