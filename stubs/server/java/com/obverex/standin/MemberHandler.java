// Part of the stand-in back end that runs in place of the real servers (not the real servers):
// the member service under /member/ (register, login by password or by SMS code, SMS codes, reset
// password, user info by the "token" header) and the test-only GET /test/lastSmsCode?phone=….
package com.obverex.standin;

import okhttp3.mockwebserver.MockResponse;

final class MemberHandler {

    private final State state;

    MemberHandler(StandInServer server) {
        this.state = server.state;
    }

    MockResponse handle(Call call) {
        if (call.path.equals("/test/lastSmsCode")) {
            synchronized (state) {
                String code = state.smsCodes.get(call.query("phone"));
                return code == null ? StandInServer.home(1, "No code issued to " + call.query("phone"), null)
                        : StandInServer.home(0, "", code);
            }
        }
        if (!call.path.startsWith("/member/")) {
            return null;
        }
        synchronized (state) {
            switch (call.name) {
                case "sendSms":
                    return sendSms(call);
                case "register":
                    return register(call);
                case "login":
                    return login(call);
                case "resetPassword":
                    return resetPassword(call);
                case "userInfo":
                    return userInfo(call);
                default:
                    return StandInServer.home(404, "No such member call: " + call.name, null);
            }
        }
    }

    private static String phone(Call call) {
        String phone = call.field("telphone");
        return phone.isEmpty() ? call.field("phone") : phone;
    }

    // msgType "1" sign-up / reset password, "2" login by code. The code is random and only logged.
    private MockResponse sendSms(Call call) {
        String phone = phone(call);
        if (phone.isEmpty()) {
            return StandInServer.home(1, "Phone number is required", null);
        }
        if ("2".equals(call.field("msgType")) && !state.members.containsKey(phone)) {
            return StandInServer.home(2, "Phone number " + phone + " is not registered", null);
        }
        String code = state.issueSmsCode(phone, call.field("msgType"));
        System.out.println("[stand-in] SMS code for " + phone + " (msgType " + call.field("msgType") + "): " + code);
        return StandInServer.home(0, "Verification code sent", "");
    }

    /**
     * {password, telphone, code} → the new member's token. The login screen signs in by SMS code
     * through this call too: a registered phone with a login code (msgType "2") gets a token, any
     * other registered phone is refused.
     */
    private MockResponse register(Call call) {
        String phone = phone(call);
        String password = call.field("password");
        if (state.members.containsKey(phone) && "2".equals(state.smsTypes.get(phone))) {
            return loginByCode(call);
        }
        if (state.members.containsKey(phone)) {
            return StandInServer.home(3, "Phone number " + phone + " is already registered", null);
        }
        if (phone.isEmpty() || password.isEmpty()) {
            return StandInServer.home(1, "Phone number and password are required", null);
        }
        if (!state.useSmsCode(phone, call.field("code"))) {
            return StandInServer.home(4, "Wrong or expired verification code", null);
        }
        State.Member m = new State.Member();
        m.id = String.valueOf(state.members.size() + 1);
        m.telphone = phone;
        m.username = call.field("userName").isEmpty() ? call.field("username") : call.field("userName");
        if (m.username.isEmpty()) {
            m.username = phone;
        }
        m.password = password;
        m.email = "";
        m.code = "";
        state.members.put(phone, m);
        return StandInServer.home(0, "Registered", state.newToken(phone));
    }

    // {password, telphone} → token
    private MockResponse login(Call call) {
        String phone = phone(call);
        State.Member m = state.members.get(phone);
        if (m == null || !m.password.equals(call.field("password"))) {
            return StandInServer.home(5, "Wrong phone number or password", null);
        }
        return StandInServer.home(0, "Login succeeded", state.newToken(phone));
    }

    // {telphone, code} of a login code → token
    private MockResponse loginByCode(Call call) {
        String phone = phone(call);
        if (!state.members.containsKey(phone)) {
            return StandInServer.home(2, "Phone number " + phone + " is not registered", null);
        }
        if (!state.useSmsCode(phone, call.field("code"))) {
            return StandInServer.home(4, "Wrong or expired verification code", null);
        }
        return StandInServer.home(0, "Login succeeded", state.newToken(phone));
    }

    // {telphone, password, code}
    private MockResponse resetPassword(Call call) {
        String phone = phone(call);
        State.Member m = state.members.get(phone);
        if (m == null) {
            return StandInServer.home(2, "Phone number " + phone + " is not registered", null);
        }
        if (call.field("password").isEmpty()) {
            return StandInServer.home(1, "Password is required", null);
        }
        if (!state.useSmsCode(phone, call.field("code"))) {
            return StandInServer.home(4, "Wrong or expired verification code", null);
        }
        m.password = call.field("password");
        return StandInServer.home(0, "Password reset", "");
    }

    private State.Member byToken(Call call) {
        String phone = state.tokens.get(call.request.getHeader("token"));
        return phone == null ? null : state.members.get(phone);
    }

    private MockResponse userInfo(Call call) {
        State.Member m = byToken(call);
        if (m == null) {
            return StandInServer.home(401, "Not logged in", null);
        }
        return StandInServer.home(0, "", m);
    }
}
