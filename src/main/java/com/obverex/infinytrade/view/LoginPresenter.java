/*
 * Drives the login screen. start restores the remembered credentials and loads the site list.
 * login validates the input, stores the chosen broker and credentials, and posts a logon request.
 * On success it resets shared caches and session singletons; loadInvestors then picks the investor
 * and marks the login state, and through loadBaseInfo it filters the cached instruments before
 * telling the view that login finished. httpService is rebuilt whenever the site or server
 * addresses change. Failures hide the loading indicator and show the server message.
 */
package com.obverex.infinytrade.view;

import android.text.TextUtils;
import android.util.Log;

import com.brivevan.app.R;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.ConfigModel;
import com.obverex.infinytrade.model.ExchangeRateModel;
import com.obverex.infinytrade.model.InstrumentKeyValueModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.PositionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter2<LoginContract.View2> implements LoginContract.Presenter {
    public static final String TAG = "je1";
    /**
     * Recreated from ServiceLocator whenever the site or the server addresses change.
     */
    public LoginApi httpService;

    public UserApi userService;

    /**
     * 设置记住我
     */
    public boolean remember;

    /**
     * 记录当前券商ID
     */
    public String brokerId;
    /**
     * Whether the login screen was opened because the session became invalid. Set through
     * handleSessionInvalid and passed unchanged to view.onLoginFinished.
     */
    public boolean sessionInvalid;

    public LoginPresenter(LoginContract.View2 loginView) {

        super(loginView);
        // Within this class only httpService is recreated later; userService stays as created
        // here.
        httpService = ServiceLocator.create(LoginApi.class);
        userService = ServiceLocator.create(UserApi.class);
    }

    @Override
    public void handleSessionInvalid(boolean sessionInvalid) {
        this.sessionInvalid = sessionInvalid;
    }

    @Override
    public void selectSite(ConfigModel.AllSitesBean allSitesBean) {
        ServerIpConfig.applyAllSites(getContext(), allSitesBean);
        // Rebuilt after the site settings are applied, as setServerAddresses also does.
        httpService = ServiceLocator.create(LoginApi.class);
    }

    @Override
    public void login(final String name, String passWord, final ConfigModel.AllSitesBean allSitesBean) {
        // The checks run in the order name, password, site. The first failure shows its message,
        // and nothing is saved or sent.
        if (TextUtils.isEmpty(name)) {
            view.showMessage(getContext().getResources().getString(R.string.user_name_is_empty));
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            view.showMessage(getContext().getResources().getString(R.string.password_is_empty));
            return;
        }
        if (allSitesBean == null) {
            view.showMessage(getContext().getResources().getString(R.string.server_is_empty));
            return;
        }
        // The logon goes to the broker of the chosen site, which the trade screens read back.
        brokerId = allSitesBean.getBrokerID();
        Prefs.putString(getContext(), "brokerId", brokerId);
        // Credentials and the site name are saved before the request, so they persist even when
        // logon fails.
        saveLoginState(name, passWord, allSitesBean.getSiteName());
        view.showLoading();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", name);
            jsonObject.put("password", passWord);
            JSONObject extendsJson = new JSONObject();
            // If the site has no brokerId, org.json leaves the key out.
            extendsJson.put("brokerID", brokerId);
            // extends is sent as a JSON string nested inside the body, not as an object.
            jsonObject.put("extends", extendsJson.toString());
            String loginIp = ServerIpConfig.getIp() + "/qdFrontServer/logon";
            subscribe(httpService.logon(loginIp, jsonObject.toString()),
                    new CommonResultObserver<Map<String, String>>() {
                        @Override
                        public void onSuccess(Map<String, String> stringStringMap) {
                            // On success the steps run in this order: hand off to the login
                            // handler, clear the previous session's caches, announce the logon,
                            // then load investors. The loading indicator stays until loadInvestors
                            // finishes.
                            openDetail(name);
                            clearCaches();
                            LoginEvents.getInstance().notifyLogon();
                            loadInvestors();
                        }

                        @Override
                        public void onFailure(ApiError apiError) {
                            view.hideLoading();
                            view.showMessage(apiError.message);
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSites() {
        subscribe(ConfigRepository.getInstance().getConfig("APEX"), new CommonResultObserver<ConfigModel>() {
            @Override
            public void onSuccess(ConfigModel data) {
                String lastLoginServer = Prefs.getString(getContext(), "lastLoginServer");
                ConfigModel.AllSitesBean tempBean = new ConfigModel.AllSitesBean();
                tempBean.setSiteName(lastLoginServer);
                // Finds the last used site with indexOf and a probe bean that carries only the
                // site name, so a match depends on AllSitesBean.equals.
                int lastLoginPosition = data.getAllSites().indexOf(tempBean);
                if (lastLoginPosition > -1) {
                    brokerId = data.getAllSites().get(lastLoginPosition).getBrokerID();
                } else {
                    // With no remembered match it falls back to the first site; an empty site list
                    // throws here.
                    brokerId = data.getAllSites().get(0).getBrokerID();
                }
                // login persists the chosen site's brokerId in its place.
                Prefs.putString(getContext(), "brokerId", brokerId);
                // The view receives -1 as the position when no remembered site matched.
                view.showSites(data, lastLoginPosition);
                view.showLogo(data.getIcon());
            }
        });
    }

    @Override
    public void setRemember(boolean isRemember) {
        remember = isRemember;
    }

    /**
     * 记录用户信息
     */
    public final void saveLoginState(String userName, String password, String siteName) {
        JSONObject object = new JSONObject();
        try {
            // Only the remember flag and the user name go into this JSON, and restoreLoginState
            // reads both back.
            object.put("isRemember", remember);
            object.put("userName", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Prefs.putString(getContext(), "lastLoginName", object.toString());
        Prefs.putString(getContext(), "lastLoginServer", siteName);
        // The password is kept only when remember is true; otherwise an empty one replaces it.
        // restoreLoginState shows it only when remember is true.
        PasswordHelper.savePassword(getContext(), remember ? password : "");
        Prefs.putString(getContext(), "clientId", userName);
    }

    /**
     * 恢复上次记住的用户名和密码
     */
    public final void restoreLoginState() {
        String loginState = Prefs.getString(getContext(), "lastLoginName");
        // A null entry leaves the view's fields untouched.
        if (loginState != null) {
            try {
                JSONObject jsonObject = new JSONObject(loginState);
                remember = jsonObject.getBoolean("isRemember");
                // With remember off, the view gets an empty name, an empty password and the flag
                // false.
                String username = remember ? jsonObject.getString("userName") : "";
                view.showLoginInfo(username, remember ? PasswordHelper.getPassword(getContext())
                        : "", remember);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void setServerAddresses(String ip, String publishIp, String publishWsIp, String tradeWsIp) {
        // The address is registered and saved first, and httpService is recreated last, after
        // these settings change.
        ServiceLocator.register(ip, "qdFrontServer");
        ServerIpConfig.saveIp(ip);
        ServerIpConfig.saveMarketFrontIp(publishIp);
        ServerIpConfig.saveTradeWsIp(tradeWsIp);
        ServerIpConfig.saveMarketWsIp(publishWsIp);
        httpService = ServiceLocator.create(LoginApi.class);
    }

    public void loadInvestors() {
        // The investor query and the exchange-rate query below start together. Only the investor
        // result continues the login flow; the rate result is only logged.
        subscribe(InvestorManager.getInstance().fetchInvestors(brokerId), new CommonResultObserver<List<InvestorModel>>() {
            @Override
            public void onSuccess(List<InvestorModel> data) {
                view.hideLoading();
                // A null or empty list skips investor selection but still marks the user as logged
                // in and loads base info.
                if (data != null && data.size() != 0) {
                    // Defaults to the first investor. If a saved investor ID is found in the list
                    // for this broker, its position becomes selectedIndex and that investor is
                    // used instead; for example, a match at index 2 sets selectedIndex to 2.
                    String savedId = data.get(0).investorId;
                    InvestorModel model = data.get(0);
                    String savedInvestorId = Prefs.getString(getContext(), "investorId", "");
                    if (!StringUtils.isEmpty(savedInvestorId)) {
                        InvestorModel targetModel = new InvestorModel();
                        targetModel.brokerId = brokerId;
                        targetModel.investorId = savedInvestorId;
                        // The lookup uses InvestorModel.equals on a probe that holds only brokerId
                        // and investorId.
                        int position = data.indexOf(targetModel);
                        if (position > -1) {
                            InvestorManager.getInstance().selectedIndex = position;
                            savedId = savedInvestorId;
                            model = data.get(position);
                        }
                    }
                    // Writes back the chosen ID, so a saved ID that is not in the list is replaced
                    // by the first investor's ID.
                    Prefs.putString(getContext(), "investorId", savedId);
                    Prefs.putString(getContext(), "investorData", new JsonConverter().toJson(model));
                }
                // Set before loadBaseInfo, which reads this flag to choose its cache name.
                Prefs.putBoolean(getContext(), "loginState", true);
                loadBaseInfo(new LoadCallbacks.OnComplete() {
                    @Override
                    public void callback() {
                        // The view learns that login finished only after base info completes,
                        // whether that load succeeded or failed.
                        view.onLoginFinished(sessionInvalid);
                        LoginEvents.getInstance().notifyReady();
                    }
                });
            }

            @Override
            public void onFailure(ApiError apiError) {
                view.hideLoading();
                view.showMessage(apiError.message);
            }
        });

        subscribe(InstrumentRepository2.getInstance().getExchangeRates("", ""), new CommonResultObserver<List<ExchangeRateModel>>() {
            @Override
            public void onSuccess(List<ExchangeRateModel> data) {
                Log.d(TAG, "onSuccess: 汇率数据请求成功");
            }

            @Override
            public void onFailure(ApiError apiError) {
                Log.d(TAG, "onSuccess: 汇率数据请求失败");
            }
        });
    }

    /**
     * 加载持仓信息
     */
    public final void loadPositions(String investorId) {
        // Requests the first page of up to 500 positions. The result data is not used; only
        // completion matters.
        PageModel pageModel = new PageModel(1, 500);
        subscribe(PositionManager.getInstance().queryPositions(brokerId, investorId, pageModel, false),
                new CommonResultObserver<PageResult<List<PositionModel>>>() {
                    @Override
                    public void onSuccess(PageResult<List<PositionModel>> data) {
                        view.hideLoading();
                        view.onLoginFinished(sessionInvalid);
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        view.hideLoading();
                        view.showMessage(apiError.message);
                    }
                });
    }

    /**
     * 加载基本数据。
     */
    public final void loadBaseInfo(final LoadCallbacks.OnComplete callback) {
        String cacheUserName;
        // When logged in, the cache name is the stored lastLoginName value, which saveLoginState
        // writes as JSON text holding isRemember and userName; otherwise a fixed name is used.
        if (Prefs.getBoolean(getContext(), "loginState")) {
            cacheUserName = Prefs.getString(getContext(), "lastLoginName");
        } else {
            cacheUserName = "baseInfoRealm";
        }

        // A final copy is needed because the nested observer reads it.
        final String cacheName = cacheUserName;
        // On every success and failure path below, callback is called exactly once.
        subscribe(InstrumentRepository2.getInstance().getInstruments(cacheUserName), new CommonResultObserver<List<InstrumentModel>>() {
            @Override
            public void onSuccess(final List<InstrumentModel> data) {
                if (data == null || data.size() == 0) {
                    callback.callback();
                } else {
                    subscribe(InstrumentRepository2.getInstance().getInstrumentKeyValues("APEX"),
                            new CommonResultObserver<List<InstrumentKeyValueModel>>() {
                                @Override
                                public void onSuccess(List<InstrumentKeyValueModel> keyValues) {
                                    if (keyValues == null || keyValues.size() == 0) {
                                        callback.callback();
                                    } else {
                                        // Keeps only the instruments whose ID appears in the
                                        // key-value list, in key-value order, taking the first
                                        // match. For example, keys [B, A] with instruments [A, B,
                                        // C] give [B, A].
                                        List<InstrumentModel> list = new ArrayList<>();
                                        for (InstrumentKeyValueModel instrumentKeyValueModel : keyValues) {
                                            for (InstrumentModel model : data) {
                                                if (instrumentKeyValueModel.instrumentId.equals(model.realmGet$instrumentId())) {
                                                    list.add(model);
                                                    break;
                                                }
                                            }
                                        }
                                        // The filtered list is saved under the same cache name it
                                        // was read from.
                                        InstrumentRepository2.getInstance().saveInstruments(cacheName, list);
                                        callback.callback();
                                    }
                                }

                                @Override
                                public void onFailure(ApiError apiError) {
                                    super.onFailure(apiError);
                                    callback.callback();
                                }
                            });
                }
            }

            @Override
            public void onFailure(ApiError apiError) {
                super.onFailure(apiError);
                callback.callback();
            }
        });
    }

    /**
     * 登录成功后交给登录处理器。
     *
     * @param userName 用户名
     */
    public final void openDetail(String userName) {
        LoginHandler.getInstance().onLogin(getContext(), userName);
    }

    /**
     * 清除所有缓存
     */
    public final void clearCaches() {
        // Resets the trade sockets, the reconnect timer and each listed repository and manager
        // before the new session's data loads. The four clearCache calls all pass the same
        // argument, 2.
        TradeSubscriber.getInstance().resetSockets();
        ReconnectManager.getInstance().clearDisconnectTime();
        InstrumentRepository2.getInstance().clear();
        InstrumentSubscriptionManager.getInstance().reset();
        OrderRepository.getInstance().clearCache();
        TradeDataCache.getInstance().clear();
        PositionManager.getInstance().clear();
        InvestorManager.getInstance().clear();
        FeeRateApi.getInstance().clearCache(2);
        MarginRateApi.getInstance().clearCache(2);
        ExchangeSupportRepository.getInstance().clearCache(2);
        StopLossApi.getInstance().clearCache(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void start() {
        // Saved credentials are restored before the sites load, so the view shows the remembered
        // name while the site list is fetched.
        restoreLoginState();
        loadSites();
    }
}
