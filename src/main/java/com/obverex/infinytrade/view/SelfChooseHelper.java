package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.InstrumentModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.realm.Realm;

/**
 * Presenter of the favourite (self-chosen) instrument editor. The favourites are the instruments
 * flagged isSelfChoose in the user's table ("baseInfoRealm" for a guest), in their stored order.
 */
public class SelfChooseHelper extends BasePresenter<SelfChooseContract.View2>
        implements SelfChooseContract.Presenter {

    public SelfChooseHelper(SelfChooseContract.View2 view) {
        super(view);
    }

    private String tableName() {
        if (Prefs.getBoolean(getContext(), "loginState")) {
            return Prefs.getString(getContext(), "lastLoginName");
        }
        return "baseInfoRealm";
    }

    @Override
    public void start() {
        refreshInstruments();
    }

    @Override
    public void refreshInstruments() {
        addSubscription(InstrumentRepository2.getInstance().queryOptional(tableName()), new CommonResultObserver<List<InstrumentModel>>() {
            @Override
            public void onSuccess(List<InstrumentModel> data) {
                view.showInstruments(data);
                view.setCheckAllEnabled(data != null && !data.isEmpty());
            }

            @Override
            public void onFailure(ApiError error) {
                view.showError(error.message);
            }
        });
    }

    /**
     * Stores the edited list as the favourites, in its order: the favourites are taken out of the
     * table and the list is put back flagged; those the user deleted go back unflagged. The
     * favourite lists are then told of the change.
     */
    @Override
    public void saveInstruments(List<InstrumentModel> instruments) {
        String tableName = tableName();
        Realm realm = RealmProvider.getInstance().getRealm(tableName);
        realm.beginTransaction();
        List<InstrumentModel> previous = realm.copyFromRealm(
                realm.where(InstrumentModel.class).equalTo("isSelfChoose", true).findAll());
        realm.where(InstrumentModel.class).equalTo("isSelfChoose", true).findAll().deleteAllFromRealm();
        Set<String> kept = new HashSet<>();
        for (InstrumentModel instrument : instruments) {
            instrument.realmSet$isSelfChoose(true);
            realm.copyToRealmOrUpdate(instrument);
            kept.add(instrument.realmGet$instrumentId());
        }
        for (InstrumentModel instrument : previous) {
            if (!kept.contains(instrument.realmGet$instrumentId())) {
                instrument.realmSet$isSelfChoose(false);
                realm.copyToRealmOrUpdate(instrument);
            }
        }
        realm.commitTransaction();
        realm.close();
        InstrumentRepository2.getInstance().notifyChanged(tableName);
    }
}
