package com.jaltatia.nbu;

import android.util.Pair;

import com.jaltatia.cloud.api.WebServiceV2Api;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.webservice.AppServiceUrlBean;
import com.jaltatia.cloud.bean.webservice.params.AppServiceUrlParams;
import com.jaltatia.cloud.bean.webservice.result.AppServiceUrlListResult;
import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.libcloud.exception.TelvaTiaException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import cloud.CloudContext;

import io.reactivex.Observable;

import app.login.presenter.LoginPresenter;

import app.telvatia.TelvaTiaRepositoryRegistry;

import appserver.DeviceIconResolver;

/**
 * Base repository that shares one DeviceIconResolver per CloudContext across all its instances.
 */
public abstract class AbstractTelvaTiaRepository extends LoginPresenter {
   /**
    * Keyed by CloudContext; entries are dropped when that context is released.
    */
   private static final Map storeCache = new HashMap();
   /**
    * Every live repository, added in the constructor and removed in destroy.
    */
   private static final ArrayList repositories = new ArrayList();
   protected DeviceIconResolver store;

   public AbstractTelvaTiaRepository(CloudContext context) {
      super(context);
      this.store = getOrCreateStore(context, this);
   }

   private static void removeFromCache(CloudContext ctx) {
      storeCache.remove(ctx);
   }

   protected static DeviceIconResolver.ServerMapProvider createProvider(final CloudContext ctx) {
      return new DeviceIconResolver.ServerMapProvider() {
         @Override
         public Map getServerMap() {
            // Falls back to the configured default map until the account has cached any server
            // URLs.
            return ctx.getAppServerMap().isEmpty() ? ctx.getCloudConfig().getDefaultServerMap() : ctx.getAppServerMap();
         }

         @Override
         public Observable refreshServerUrls(boolean byServiceId, String query) {
            List serviceIds = new ArrayList();
            Map serverMap = ctx.getAppServerMap();
            if (!byServiceId) {
               // Collect every service id whose cached URL equals the query
               for (Map.Entry entry : (Set<Map.Entry>) serverMap.entrySet()) {
                  if (Objects.equals(((Pair) entry.getValue()).first, query)) {
                     serviceIds.add((String) entry.getKey());
                  }
               }
            } else if (serverMap.containsKey(query)) {
               serviceIds.add(query);
            }

            // Nothing matched, so no request is made and false is emitted.
            if (serviceIds.isEmpty()) {
               return Observable.just(false);
            }

            return AbstractTelvaTiaRepository.fetchAppServiceUrls(ctx, serviceIds);
         }
      };
   }

   private static Observable fetchAppServiceUrls(CloudContext ctx, List serviceIds) {
      WebServiceV2Api api = (WebServiceV2Api)ctx.getApiFactory().create(WebServiceV2Api.class);
      AppServiceUrlParams params = new AppServiceUrlParams(serviceIds);
      params.setAccountId(ctx.getAccount().getAccountId());
      return api.getAppServiceUrlById(ctx.getWebServiceUrl(), params).map(response -> {
         CloudResult cloudResult = (CloudResult)response;
         // A nonzero error code turns the response into a CloudException on the stream instead of
         // a result.
         if (cloudResult.getErrorCode() != 0) {
            throw new CloudException(cloudResult.getErrorCode(), cloudResult.getMsg());
         } else {
            return (AppServiceUrlListResult)cloudResult.getResult();
         }
      }).map(response -> updateServiceUrls(ctx, (AppServiceUrlListResult)response));
   }

   private static boolean updateServiceUrls(CloudContext ctx, AppServiceUrlListResult result) {
      List<AppServiceUrlBean> services = result.getServiceList();
      // A null or empty list emits false and notifies no repository.
      if (services != null && !services.isEmpty()) {
         for (AppServiceUrlBean service : services) {
            // Entries whose error code is not "0" are skipped and keep their old cached URL.
            if (!String.valueOf(0).equals(service.getErrorCode())) {
               continue;
            }

            String serviceId = service.getServiceId();
            String itemUrl = service.getServiceUrl();
            // Cached service URLs expire after one day
            Long expiry = System.currentTimeMillis() + 86400L * 1000L;
            ctx.getAppServerMap().put(serviceId, new Pair(itemUrl, expiry));
         }

         for (Object item : repositories) {
            AbstractTelvaTiaRepository repo = (AbstractTelvaTiaRepository)item;
            if (repo != null && repo.needsRefresh()) {
               repo.onUrlsUpdated();
               // Only the first repository that asks for a refresh is notified.
               break;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   private static DeviceIconResolver getOrCreateStore(CloudContext ctx, AbstractTelvaTiaRepository repo) {
      Map cache = storeCache;
      DeviceIconResolver resolver = (DeviceIconResolver)cache.get(ctx);
      // Added on every call, even when an existing resolver is reused.
      repositories.add(repo);
      if (resolver == null) {
         DeviceIconResolver.ServerMapProvider provider = createProvider(ctx);
         resolver = new DeviceIconResolver(ctx, provider);
         // The handler comes from whichever repository first created the resolver for this
         // context.
         resolver.setHandler(repo.getHandler());
         cache.put(ctx, resolver);
         registerCleanup(ctx, resolver);
         return resolver;
      } else {
         return resolver;
      }
   }

   private static void registerCleanup(CloudContext ctx, DeviceIconResolver resolver) {
      ctx.addReleaseListener(new CloudContext.PageNavigationActionBuilder() {
         @Override
         public void onRelease() {
            removeFromCache(ctx);
            resolver.release();
            // Removes itself so the listener runs once per release.
            ctx.removeReleaseListener(this);
         }
      });
   }

   @Override
   protected void destroy() {
      super.destroy();
      repositories.remove(this);
      TelvaTiaRepositoryRegistry.getInstance().unregister(this);
   }

   @Override
   protected boolean isCaptchaError(Throwable error) {
      if (error instanceof TelvaTiaException) {
         // -5001 is read as a captcha error; other NBU errors are not.
         return ((TelvaTiaException)error).getErrorCode() == -5001;
      } else {
         return super.isCaptchaError(error);
      }
   }

   /**
    * Subclasses override this to receive onUrlsUpdated after a URL refresh.
    */
   public boolean needsRefresh() {
      return false;
   }

   public void onUrlsUpdated() {
   }
}
