/*
 * Changes the trade account's password on the front server. start reads the user name saved under
 * lastLoginName and shows it as the only account. modifyPassword then sends that name with the old
 * and new passwords. The name has to be set by start first, because modifyPassword refuses to send
 * without it.
 */
package com.obverex.infinytrade.view;

import com.brivevan.app.R;
import com.obverex.infinytrade.widget.CustomToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes the password of the logged-in trade account (the user name saved under lastLoginName)
 * on the front server.
 */
public class ModifyPwdPresenter extends BasePresenter<ModifyPwdContract.View2> implements ModifyPwdContract.Presenter {

    public ModifyPwdService service;
    public String userName;

    public ModifyPwdPresenter(ModifyPwdContract.View2 view) {
        super(view);
        initServices();
    }

    @Override
    protected void initServices() {
        service = ServiceLocator.create(ModifyPwdService.class);
    }

    @Override
    public void start() {
        // The stored value is JSON text with a userName field. If the value is missing or
        // unreadable, userName stays null and no account is shown.
        String lastLoginName = Prefs.getString3(getContext(), "lastLoginName");
        if (lastLoginName == null) {
            return;
        }
        try {
            userName = new JSONObject(lastLoginName).getString("userName");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        List<String> accounts = new ArrayList<>();
        accounts.add(userName);
        view.showAccounts(accounts);
    }

    @Override
    public void modifyPassword(String oldPwd, String newPwd, String confirmPwd) {
        // This is reached when start found no usable stored name.
        if (userName == null) {
            view.showError(getContext().getString(R.string.user_not_found));
            return;
        }
        // Only the match of new and confirm is checked here. The old password is checked by the
        // server.
        if (!newPwd.equals(confirmPwd)) {
            view.showError("password is not same");
            return;
        }
        // The params are built in the order userName, old password, new password, which is the
        // array ModifyPwdService expects.
        subscribe(service.modifyPassword(buildParams(userName, oldPwd, newPwd)), new CommonResultObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // The inputs are cleared only on success.
                view.clearInputs();
                view.showToast(getContext().getString(R.string.save_success), CustomToast.ToastType.TIP);
            }

            @Override
            public void onFailure(ApiError error) {
                // On failure the server's message is shown and the typed inputs stay in place.
                view.showError(error.message);
            }
        });
    }
}
