/*
 * Uploads service status to the cloud web service, using the login presenter's context. The
 * constructor builds both API clients from the context's service factory, so that context must be
 * ready first. uploadServiceStatus sends the context token with the params on the io scheduler,
 * maps the reply to a success flag, and returns it as a Completable through toActionResult.
 */
package com.jaltatia.libcloud.repository;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.cloud.api.AppUpdateV2Api;
import com.jaltatia.cloud.api.WebServiceV2Api;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.update.result.AppVersionResult;
import com.jaltatia.cloud.bean.webservice.params.ServiceStatusInfoParams;

import java.util.Comparator;

import app.functional.ThrowingFunction;
import app.login.presenter.LoginPresenter;
import io.reactivex.Completable;
import cloud.CloudContext;
import io.reactivex.schedulers.Schedulers;

public class TCAppUpdateRepository extends LoginPresenter {
    // 按版本号降序排列
    private static final Comparator VERSION_COMPARATOR = new Comparator<AppVersionResult>() {
        public int compare(AppVersionResult o1, AppVersionResult o2) {
            return o2.getVersionCode() - o1.getVersionCode();
        }
    };
    private AppUpdateV2Api appUpdateApi;
    private MutableLiveData<AppVersionResult> resultLiveData = new MutableLiveData<>();
    private WebServiceV2Api webServiceApi;

    public TCAppUpdateRepository(CloudContext appContext) {
        super(appContext);
        appUpdateApi = appContext.getServiceFactory().createService(AppUpdateV2Api.class);
        webServiceApi = appContext.getServiceFactory().createService(WebServiceV2Api.class);
    }

    /**
     * <p>
     * 上传服务状态信息，返回结果表示是否上传成功
     * <p>
     */
    public Completable uploadServiceStatus(ServiceStatusInfoParams info) {
        return webServiceApi.uploadServiceStatusInfo(appContext.getToken(), info)
                .subscribeOn(Schedulers.io())
                .map(new ThrowingFunction<CloudResult, Boolean>() {
                    public Boolean isSuccess(CloudResult s) {
                        // A null reply or any nonzero error code counts as failure.
                        return s != null && s.getErrorCode() == 0;
                    }

                    @Override
                    public Boolean apply(CloudResult s) {
                        return isSuccess(s);
                    }
                })
                .toActionResult();
    }
}
