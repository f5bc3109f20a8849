/*
 * Produces the app Configuration as a Single, starting from the static configuration. Except for
 * legacy sources, it overlays the site type, account base URL and auth from the remote app config.
 * When the remote config applies, it also rebuilds the ApiService instance and stores the merged
 * configuration on the Bootstrap application before emitting. An exception inside the remote step
 * emits the static configuration rather than an error.
 */
package com.meltenex.epinews.application.main;

import android.content.Context;
import android.util.Log;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.config.AppConfig;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.config.StaticConfigurationFactory;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class LoadConfiguration {

    Context context;

    public LoadConfiguration(Context context) {
        this.context = context;
    }

    public Single<Configuration> execute() {
        // Nothing runs until subscription. The remote fetch is a direct call that returns an
        // AppConfig, so it runs on the subscribing thread.
        return Single.create(emitter -> {
            Configuration config = StaticConfigurationFactory.make(context);

            // Legacy sources return straight after emitting, so the remote overlay is never tried
            // for them.
            if (config.getApiConfiguration()
                    .getSourceType() == ApiConfiguration.SourceType.legacy) {
                Log.d("LoadConfiguration", "Don't load remote config on legacy portals");
                emitter.onSuccess(config);
                return;
            }

            replaceBBNXRemoteConfig(emitter, config);
        });
    }

    private void replaceBBNXRemoteConfig(SingleEmitter<Configuration> emitter, Configuration configOrigin) {
        // These defaults come from the static config. Each one is replaced below only when its
        // remote value is non-null.
        Configuration.SiteType siteType = configOrigin.getType();
        String accountBaseUrl = configOrigin.getApiConfiguration().getAccountBaseUrl();
        String auth = configOrigin.getApiConfiguration().getAuth();
        ApiConfiguration originApiConfig = configOrigin.getApiConfiguration();

        try {
            AppConfig appConfig = ApiService.getInstance().config().getAppConfig();
            Configuration config = configOrigin;

            // Only "A" and "B" change the site type. A null or any other string keeps the static
            // type: a remote "C" over a static TYPE_B stays TYPE_B.
            if (appConfig.getType() != null) {
                if (appConfig.getType().equals("A")) {
                    siteType = Configuration.SiteType.TYPE_A;
                } else if (appConfig.getType().equals("B")) {
                    siteType = Configuration.SiteType.TYPE_B;
                }
            }

            if (appConfig.getAccountBaseUrl() != null) {
                accountBaseUrl = appConfig.getAccountBaseUrl();
            }

            if (appConfig.getAccountPortalAuth() != null) {
                auth = appConfig.getAccountPortalAuth();
            }

            // The ApiConfiguration is rebuilt argument by argument. It keeps every static value
            // except the account base URL and auth, which may now be remote.
            ApiConfiguration apiConfig = new ApiConfiguration(originApiConfig.getPortalId(), originApiConfig.getMedia(), originApiConfig.getAbbrev(),
                    originApiConfig.getPortalUrl(), originApiConfig.getServicesBaseUrl(), originApiConfig.getApiRestBaseUrl(), originApiConfig.getContentsBaseUrl(),
                    accountBaseUrl, originApiConfig.getCommunityBaseUrl(), originApiConfig.getCinemaFilmCoversBaseUrl(), originApiConfig.getHomeId(), auth, originApiConfig.getSourceType());

            // The Configuration is rebuilt the same way. Only the site type and the api
            // configuration can differ from the static one.
            config = new Configuration(siteType, config.getHomeSectionId(), config.isPlus(),
                    config.getAbbrev(), config.getHomeGroupSections(), apiConfig, config.getDefaultGeolocation(),
                    config.getServices(), config.getLeisure(), config.getOpinionSectionId(), config.getPortalLang(), config.isCrashlyticsEnabled());

            // The shared ApiService and the application's stored configuration are both updated
            // before onSuccess, so subscribers run after the swap.
            ApiService.setupInstance(config.getApiConfiguration());
            ((Bootstrap) context.getApplicationContext()).setConfiguration(config);
            emitter.onSuccess(config);
        } catch (Exception e) {
            // Any exception in this block, including a failed Bootstrap cast, ends here. The
            // untouched static config is emitted, so the Single still succeeds.
            Log.d("LoadConfiguration", "No remote config found: " + e.getLocalizedMessage());
            emitter.onSuccess(configOrigin);
        }
    }
}
