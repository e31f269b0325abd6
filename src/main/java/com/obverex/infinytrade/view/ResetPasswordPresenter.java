/*
 * The screen drives two steps. sendSmsCode asks for a code, and resetPassword checks that both
 * entries match, then posts the password, phone and code as a JSON body. Both services come from
 * MemberService.create, one typed as MemberService and one as ApiService.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResultHome;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resets a member's password on the member service; the SMS code comes from the same service.
 */
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordContract.View2> implements ResetPasswordContract.Presenter {

    public MemberService memberService;
    public ApiService smsService;

    public ResetPasswordPresenter(ResetPasswordContract.View2 view) {
        super(view);
        initServices();
    }

    @Override
    protected void initServices() {
        memberService = MemberService.create(MemberService.class);
        smsService = MemberService.create(ApiService.class);
    }

    @Override
    public void resetPassword(String pwd, String pwdAgain, String phone, String code) {
        // A mismatch is reported as -1 before any request is made, so the view gets a non-zero
        // (failed) result without network use; a null pwd throws here.
        if (!pwd.equals(pwdAgain)) {
            view.onResetPasswordResult(-1, "password is not same");
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("password", pwd);
            jsonObj.put("telphone", phone);
            jsonObj.put("code", code);
            subscribe(memberService.resetPassword(RequestBodies.toRequestBody(jsonObj)), new SimpleObserver<CommonResultHome<String>>() {
                @Override
                public void onValue(CommonResultHome<String> entity) {
                    // The server's code goes to the view unchanged, so 0 means success as the
                    // contract states; a null message becomes an empty string.
                    view.onResetPasswordResult(entity.getCode(), entity.getMessage() == null ? "" : entity.getMessage());
                }

                @Override
                public void onError(Throwable t) {
                    // A network failure is shown through Logger2 only; onResetPasswordResult is
                    // not called, so the view gets no result.
                    Logger2.show(t.getMessage());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendSmsCode(String phone, String msgType, String dialCode) {
        subscribe(smsService.sendSms(phone, msgType, dialCode), new SimpleObserver<CommonResultHome<String>>() {
            @Override
            public void onValue(CommonResultHome<String> entity) {
                // Only a non-empty server message is shown, so a send that returns no message
                // shows nothing.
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
