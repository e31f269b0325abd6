/*
 * Presents the market tab bar: it loads the exchange list, builds a tab title per exchange plus a
 * trailing localized "my choose" tab, and picks a starting tab. Login state and login name come
 * from Prefs at construction and are refreshed by onLogin, reLogin, onLogout and start, each of
 * which ends in loadData. loadData clears both lists, fetches exchanges and hands the models to
 * the view. It then queries saved instruments for lastLoginName to choose between the first tab
 * and the "my choose" tab.
 */
package com.obverex.infinytrade.view;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.ExChangeMarketPriceModel;
import com.obverex.infinytrade.model.InstrumentModel;

import java.util.ArrayList;
import java.util.List;

public class MarketPresenter extends BasePresenter2<MarketContract.View> implements MarketContract.Presenter {

    public static final String TAG = "n11";
    public DataManager dataManager;
    /**
     * Tab titles. loadData appends one title per exchange and then the chooser label, in the same
     * order it appends models, so one position addresses both lists.
     */
    public ArrayList<String> exchangeNames = new ArrayList<>();
    public ArrayList<ExChangeMarketPriceModel> exchangeModels = new ArrayList<>();
    public String brokerId;
    /**
     * Key passed to queryOptional for saved instruments: the stored login name when logged in,
     * otherwise the fixed baseInfoRealm value.
     */
    public String lastLoginName;
    public boolean loggedIn;
    public int selectedIndex = 2;

    public MarketPresenter(MarketContract.View view) {

        super(view);
        initDependencies();
        loggedIn = Prefs.getBoolean(getContext(), "loginState");
        if (loggedIn) {
            lastLoginName = Prefs.getString(getContext(), "lastLoginName");
        } else {
            lastLoginName = "baseInfoRealm";
        }
    }

    private void loadAllInstruments() {
        CommonResultObserver<List<InstrumentModel>> observer = new CommonResultObserver<List<InstrumentModel>>() {
            @Override
            public void onSuccess(List<InstrumentModel> data) {

            }

            @Override
            public void onFailure(ApiError error) {

            }
        };
        execute(InstrumentRepository2.getInstance().fetchAll(false), observer);
    }

    private void loadInstrumentsForExchange(String exchangeId) {
        CommonResultObserver<List<InstrumentModel>> observer = new CommonResultObserver<List<InstrumentModel>>() {
            @Override
            public void onSuccess(List<InstrumentModel> data) {
                if (data != null && data.size() > 0 && selectedIndex == 1) {
                    selectExchange(1, true);
                } else if (exchangeNames.size() > 2 && selectedIndex == 2) {
                    selectExchange(2, true);
                } else {
                    selectExchange(1, true);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                if (exchangeNames.size() > 2) {
                    selectExchange(2, true);
                } else {
                    selectExchange(1, true);
                }
            }
        };
        execute(InstrumentRepository2.getInstance().fetchByExchange(exchangeId), observer);
    }

    @Override
    public void onLogin() {
        super.onLogin();

        loggedIn = true;
        // The stored name may differ from the one read at construction, so it is read again before
        // start() reloads.
        lastLoginName = Prefs.getString(getContext(), "lastLoginName");
        start();
    }

    /**
     * A completed trade login (LoginEvents.notifyReady) loads the list once, as the account now
     * logged in.
     */
    @Override
    public void reLogin() {
        reload();
        onLogin();
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        dataManager = ServiceLocator.create(DataManager.class);
    }


    @Override
    public void loadData(boolean isRedownload) {

        // Both lists are emptied before the asynchronous fetch, so the callbacks below append to
        // empty lists unless another load's callback ran in between.
        clearLists();

        execute(ExchangeSupportRepository.getInstance().fetchExchanges(), new CommonResultObserver<List<ExChangeMarketPriceModel>>() {
            @Override
            public void onFailure(ApiError error) {

                selectExchange(0, true);
            }

            @Override
            public void onSuccess(List<ExChangeMarketPriceModel> data) {
                if (data == null) {
                    // A null list is handled like a failed request and selects position 0.
                    onFailure(null);
                    return;
                }
                for (int i = 0; i < data.size(); i++) {
                    // Only these two exchange ids take the English name when the app language is
                    // not Chinese; every other exchange uses its Chinese name.
                    if ("mainfuturesinst".equals(data.get(i).realmGet$exchangeId()) || "glamourstockinst".equals(data.get(i).realmGet$exchangeId())) {
                        if (LanguageUtils.CHINESE.equals(LanguageUtils.getLanguage(getContext()))) {
                            exchangeNames.add(data.get(i).realmGet$exchangeCnName());
                        } else {
                            exchangeNames.add(data.get(i).realmGet$exchangeEnName());
                        }
                    } else {
                        exchangeNames.add(data.get(i).realmGet$exchangeCnName());
                    }
                }

                exchangeNames.add(view.getResources().getString(R.string.my_choose));

                // exchangeModels was cleared at the start of loadData, so this returns early only
                // if an overlapping load already filled it with more than three models. In that
                // case the titles appended above stay and the view is not updated.
                if (exchangeModels.size() > 3) {
                    return;
                }

                exchangeModels.addAll(data);

                // A placeholder model whose id and both names are the localized "my choose" label,
                // appended last so it matches the label's slot in exchangeNames.
                ExChangeMarketPriceModel chooseModel = new ExChangeMarketPriceModel();

                chooseModel.realmSet$exchangeId(view.getResources().getString(R.string.my_choose));
                chooseModel.realmSet$exchangeCnName(view.getResources().getString(R.string.my_choose));
                chooseModel.realmSet$exchangeEnName(view.getResources().getString(R.string.my_choose));
                exchangeModels.add(chooseModel);
                view.onExchangeListLoaded(exchangeModels);
                execute(InstrumentRepository2.getInstance().queryOptional(lastLoginName), new CommonResultObserver<List<InstrumentModel>>() {
                    @Override
                    public void onFailure(ApiError error) {
                        selectExchange(0, true);
                    }

                    @Override
                    public void onSuccess(List<InstrumentModel> instruments) {
                        if (instruments != null && instruments.size() > 0) {

                            // With three exchanges the placeholder is the fourth model, so indexOf
                            // gives 3 and the "my choose" tab opens when saved instruments exist.
                            // An empty or failed query opens tab 0.
                            selectExchange(exchangeModels.indexOf(chooseModel), true);
                        } else {
                            selectExchange(0, true);
                        }
                    }
                });
            }
        });

    }

    public final void clearLists() {

        exchangeNames.clear();
        exchangeModels.clear();
    }

    // 切换按钮
    @Override
    public void selectExchange(int position, boolean isRefresh) {
        // Positions outside exchangeNames are ignored, for example position 0 when a failed fetch
        // left the list empty.
        if (exchangeNames.size() > position) {
            view.onTabSelected(position, exchangeNames.get(position), isRefresh);
        }
    }

    public final int positionFirst = 0, positionSecond = 1, positionThird = 2, positionFourth = 3;

    @Override
    public void onLogout() {

        super.onLogout();
        brokerId = null;
        loggedIn = false;
        // Restores the logged-out query key before reloading.
        lastLoginName = "baseInfoRealm";
        view.onVisibilityChanged(false);
        loadData(loggedIn);
    }

    @Override
    public void start() {

        super.start();
        brokerId = Prefs.getString(getContext(), "brokerId");
        // Visibility follows the stored loginState preference, while loadData is passed the
        // loggedIn field.
        view.onVisibilityChanged(Prefs.getBoolean(getContext(), "loginState"));
        loadData(loggedIn);
    }

}
