package app.router.rules;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.router.iotrouter.xml.Rule;

/**
 * Presenter side of a rule toggle; the view forwards switch changes here.
 */
public interface RuleSwitchView extends MvpPresenter {

    /**
     * 设置规则状态【开启或关闭】
     *
     * @param ruleData 规则
     * @param enabled  是否开启
     */
    void setRuleEnabled(Rule ruleData, boolean enabled);

}
