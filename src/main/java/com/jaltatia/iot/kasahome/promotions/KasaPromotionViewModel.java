/*
 * Fetches, from the server, when promotions were last viewed, stores the result in the repository,
 * and signals through LiveData that the fetch is done. The repository comes from the app's
 * dependency container and is bound to a coroutine scope owned by this view model, which onCleared
 * cancels. The success, error and failure paths each store a value and then post true, so
 * observers learn only that the fetch finished, not how. markLastViewedNow writes the current time
 * back through the repository.
 */
package com.jaltatia.iot.kasahome.promotions;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import app.core.AppController;
import app.network.callback.AbstractCallbackHandler;
import app.logging2.AppLog;
import app.promotion.KasaAppPromotionPrefs;
import app.promotion.KasaAppPromotionUtils;
import app.promotion.PromotionRepository;

import com.jaltatia.hellotp.data.appsetting.AppSettingExtensionsKt;
import com.jaltatia.hellotp.data.appsetting.AppSettingRegistry;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.coroutines.CoroutinesExtKt;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class KasaPromotionViewModel extends AndroidViewModel {
  private PromotionRepository repository;
  private MediatorLiveData promotionResult = new MediatorLiveData<>();
  private CoroutineScope scope;

  public KasaPromotionViewModel(@NonNull Application application) {
    super(application);
    // A fresh job gives this view model its own scope, so cancelling it stops only the repository
    // work attached here.
    scope = CoroutinesExtKt.newScope(CoroutinesExtKt.newJob());
    repository = (PromotionRepository) AppController.getInstance().getDependencyContainer()
        .get(PromotionRepository.class);
    repository.attachScope(scope);
  }

  public void fetchLastViewed() {
    DeviceRequestContext requestContext =
        DeviceRequestContext.newBuilder().build();

    repository.fetchPromotions()
        .addCallback(new AbstractCallbackHandler(requestContext) {
          @Override
          public void onSuccess2(IOTResponse response) {
            super.onSuccess2(response);

            AppSettingRegistry.Settings.PromotionLastViewed lastViewed =
                (AppSettingRegistry.Settings.PromotionLastViewed) AppSettingExtensionsKt.parseAppSettingResponse(response, AppSettingRegistry.Settings.PromotionLastViewed.class);
            // A response without this setting is stored as NOT_SET.
            if (lastViewed != null) {
              repository.saveLastViewed(lastViewed.getLastViewed());
            } else {
              repository.saveLastViewed(KasaAppPromotionPrefs.NOT_SET);
            }
            // postValue can be called from any thread, so the callback does not need to run on the
            // main thread.
            promotionResult.postValue(true);
          }

          @Override
          public void onError(IOTResponse response) {
            super.onError(response);
            AppLog.logVerboseTagged("KasaPromotionViewModel",
                com.jaltatia.hellotp.util.AppLog.getStackTraceString(response.getException()));
            // Errors store DEFAULT_VALUE, which differs from the NOT_SET used when the setting is
            // simply absent.
            repository.saveLastViewed(KasaAppPromotionPrefs.DEFAULT_VALUE);
            promotionResult.postValue(true);
          }

          @Override
          public void onFailure2(IOTResponse response) {
            AppLog.logVerboseTagged("KasaPromotionViewModel", "onFailed " + response.getMsg());
            // Only error code -99402 maps to NOT_SET; every other failure code stores
            // DEFAULT_VALUE.
            if (Utils.get(response.getErrorCode(), 0) == -99402) {
              repository.saveLastViewed(KasaAppPromotionPrefs.NOT_SET);
            } else {
              repository.saveLastViewed(KasaAppPromotionPrefs.DEFAULT_VALUE);
            }
            promotionResult.postValue(true);
          }

          @Override
          public void onFinished(IOTResponse response) {
            super.onFinished(response);
          }
        } );
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Cancelling the scope stops coroutines the repository launched through attachScope.
    CoroutineScopeKt.cancel(scope, null);
  }

  public MediatorLiveData getPromotionResultLiveData() {
    return promotionResult;
  }

  public boolean isPromotionAvailable(Context context) {
    return KasaAppPromotionUtils.isPromotionActive(context);
  }

  public void markLastViewedNow() {
    // Milliseconds since the epoch.
    long promotionLastViewed = System.currentTimeMillis();
    repository.updateLastViewed(promotionLastViewed);
  }
}
