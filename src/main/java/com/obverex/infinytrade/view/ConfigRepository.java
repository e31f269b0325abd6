package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.infinytrade.model.ConfigModel;

import io.reactivex.Observable;

/**
 * The app configuration (sites, logo …) the server keeps under a name, e.g. "APEX".
 */
public class ConfigRepository extends BaseRepository {

    private static final ConfigRepository instance = new ConfigRepository();

    public static ConfigRepository getInstance() {
        return instance;
    }

    public Observable<CommonResult<ConfigModel>> getConfig(String name) {
        return ServiceLocator.create(AccountService.class).getConfig(buildParams(name));
    }
}
