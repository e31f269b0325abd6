/*
 * One shared instance posts queryCapital to the front server, passing the broker and investor ids
 * through buildParams as the form value.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.infinytrade.model.CapitalModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * Capital (funds) of an investor account, always asked of the front server.
 */
public class AccountApi extends BaseRepository {

    /**
     * Created when the class loads, so getInstance needs no lock.
     */
    private static final AccountApi instance = new AccountApi();

    public static AccountApi getInstance() {
        return instance;
    }

    public Observable<CommonResult<List<CapitalModel>>> queryCapital(String brokerId, String investorId) {
        return ServiceLocator.create(AccountService.class).queryCapital(buildParams(brokerId, investorId));
    }
}
