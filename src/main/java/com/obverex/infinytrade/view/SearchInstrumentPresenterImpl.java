package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.InstrumentModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Searches the locally kept instruments by id or name and keeps the favourite flag of each in the
 * user's table ("baseInfoRealm" for a guest). Favourite lists are told of the changes once, when
 * the screen is left.
 */
public class SearchInstrumentPresenterImpl extends BasePresenter<SearchInstrumentContract.SearchInstrumentView>
        implements SearchInstrumentContract.SearchInstrumentPresenter {

    public List<InstrumentModel> instruments = new ArrayList<>();
    public String tableName;
    public String keyword = "";
    public boolean optionalChanged;

    public SearchInstrumentPresenterImpl(SearchInstrumentContract.SearchInstrumentView view) {
        super(view);
    }

    @Override
    public void start() {
        if (Prefs.getBoolean(getContext(), "loginState")) {
            tableName = Prefs.getString(getContext(), "lastLoginName");
        } else {
            tableName = "baseInfoRealm";
        }
        addSubscription(InstrumentRepository2.getInstance().fetchAll(false), new CommonResultObserver<List<InstrumentModel>>() {
            @Override
            public void onSuccess(List<InstrumentModel> data) {
                instruments.clear();
                if (data != null) {
                    instruments.addAll(data);
                }
                loadOptionalState();
            }

            @Override
            public void onFailure(ApiError error) {
                view.showError(error.message);
            }
        });
    }

    /**
     * Marks the instruments that are in the favourites, then repeats the current search.
     */
    public final void loadOptionalState() {
        addSubscription(InstrumentRepository2.getInstance().queryOptional(tableName), new CommonResultObserver<List<InstrumentModel>>() {
            @Override
            public void onSuccess(List<InstrumentModel> optional) {
                Set<String> keys = new HashSet<>();
                if (optional != null) {
                    for (InstrumentModel model : optional) {
                        keys.add(model.realmGet$exchangeId() + "_" + model.realmGet$instrumentId());
                    }
                }
                for (InstrumentModel model : instruments) {
                    model.realmSet$isSelfChoose(keys.contains(model.realmGet$exchangeId() + "_" + model.realmGet$instrumentId()));
                }
                search(keyword);
            }
        });
    }

    /**
     * Case-insensitive match on instrument id or name; an empty text shows the empty state.
     */
    @Override
    public void search(String text) {
        keyword = text == null ? "" : text.trim();
        List<InstrumentModel> result = new ArrayList<>();
        if (keyword.length() > 0) {
            String key = keyword.toLowerCase(Locale.ROOT);
            for (InstrumentModel model : instruments) {
                String id = model.realmGet$instrumentId();
                String name = model.realmGet$instrumentName();
                if ((id != null && id.toLowerCase(Locale.ROOT).contains(key))
                        || (name != null && name.toLowerCase(Locale.ROOT).contains(key))) {
                    result.add(model);
                }
            }
        }
        view.showInstruments(result, false);
        if (result.isEmpty()) {
            view.showEmpty();
        } else {
            view.showContent();
        }
    }

    /**
     * The row's flag has already been flipped by the screen; this stores it.
     */
    @Override
    public void updateSelfChoose(InstrumentModel instrument) {
        if (instrument.realmGet$isSelfChoose()) {
            InstrumentRepository2.getInstance().addOptionalInstrument(tableName, instrument);
        } else {
            InstrumentRepository2.getInstance().removeOptionalInstrument(tableName, instrument);
        }
        optionalChanged = true;
    }

    @Override
    public void onBack() {
        if (optionalChanged) {
            optionalChanged = false;
            InstrumentRepository2.getInstance().notifyChanged(tableName);
        }
    }

    @Override
    public void refresh() {
        search(keyword);
    }

    /**
     * The results are one complete list, so there is no further page: the same list is shown.
     */
    @Override
    public void loadMore() {
        search(keyword);
    }

    @Override
    public void retry() {
        start();
    }
}
