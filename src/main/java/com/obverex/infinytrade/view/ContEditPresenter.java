package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.DefaultContNumberModel;

import java.util.ArrayList;

import io.realm.Realm;

/**
 * Keeps the default order volumes (DefaultContNumberModel, keyed by instrumentId) in the user's
 * Realm, the same store the order box reads its default volume from.
 */
public class ContEditPresenter extends BasePresenter<ContEditContract.View> implements ContEditContract.Presenter {

    public ContEditPresenter(ContEditContract.View view) {
        super(view);
    }

    public final Realm openRealm() {
        String userName = Prefs.getString3(getContext(), "lastLoginName");
        return RealmProvider.getInstance().getRealm(userName);
    }

    /**
     * Hands the stored rows to the view as an ArrayList, which the list screen saves in its state.
     */
    @Override
    public void start() {
        Realm realm = openRealm();
        ArrayList<DefaultContNumberModel> contracts = new ArrayList<>(
                realm.copyFromRealm(realm.where(DefaultContNumberModel.class).findAll()));
        realm.close();
        view.showContracts(contracts);
    }

    @Override
    public void deleteContract(DefaultContNumberModel contract) {
        final String instrumentId = contract.realmGet$instrumentId();
        Realm realm = openRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                r.where(DefaultContNumberModel.class).equalTo("instrumentId", instrumentId).findAll().deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * Adds the row or replaces the one with the same instrumentId. A result without a row (null)
     * stores nothing.
     */
    @Override
    public void updateContract(final DefaultContNumberModel contract) {
        if (contract == null) {
            return;
        }
        Realm realm = openRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                r.copyToRealmOrUpdate(contract);
            }
        });
        realm.close();
    }
}
