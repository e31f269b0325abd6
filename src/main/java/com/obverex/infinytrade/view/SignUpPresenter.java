/*
 * Sends the sign-up form and SMS-code requests to the member service and reports sign-up outcomes
 * to the screen, while SMS replies and all failures only reach the log. The constructor creates
 * the service through initServices, so both requests can be made right after construction.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResultHome;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs a member up on the member service and asks it for SMS codes.
 */
public class SignUpPresenter extends BasePresenter<SignUpContract.View> implements SignUpContract.Presenter {

    /**
     * Assigned in initServices, so it is null until the constructor has run that call.
     */
    public ApiService accountService;

    public SignUpPresenter(SignUpContract.View view) {
        super(view);
        initServices();
    }

    @Override
    protected void initServices() {
        accountService = MemberService.create(ApiService.class);
    }

    @Override
    public void register(String userName, String pwd, String phone, String code) {
        try {
            // The body's keys are the member service's field names, and the phone goes under
            // "telphone" as spelled here.
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("username", userName);
            jsonObj.put("password", pwd);
            jsonObj.put("telphone", phone);
            jsonObj.put("code", code);
            subscribe(accountService.register(RequestBodies.toRequestBody(jsonObj)), new SimpleObserver<CommonResultHome<String>>() {
                @Override
                public void onValue(CommonResultHome<String> entity) {
                    // The server code is passed through unchanged and a null message becomes "",
                    // so the view never gets null text.
                    view.onSignUpResult(entity.getCode(), entity.getMessage() == null ? "" : entity.getMessage());
                }

                @Override
                public void onError(Throwable t) {
                    // A failed request is only logged, and the screen gets no onSignUpResult call
                    // for it.
                    Logger2.show(t.getMessage());
                }
            });
        } catch (JSONException e) {
            // If building the body throws, no request is sent and only the stack trace is printed.
            e.printStackTrace();
        }
    }

    @Override
    public void sendSmsCode(String phone, String msgType, String dialCode) {
        subscribe(accountService.sendSms(phone, msgType, dialCode), new SimpleObserver<CommonResultHome<String>>() {
            @Override
            public void onValue(CommonResultHome<String> entity) {
                if (entity.getMessage() != null && !entity.getMessage().isEmpty()) {
                    Logger2.show(entity.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                Logger2.show("sms fail");
            }
        });
    }
}
