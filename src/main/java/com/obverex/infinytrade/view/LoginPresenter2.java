/*
 * Presents an SMS login screen: it builds two Retrofit ApiService clients, posts JSON bodies for
 * password login and for registration with an SMS code, and reports results to the view. A
 * successful password login asks the view for the SMS popup. A successful registration stores the
 * phone and the returned token, then fetches user info, passes phone, code, email and password
 * through UserInfoModel.encryptPref, and saves the model as JSON. Every request goes through an
 * interceptor that reads the stored token, so getUserInfo sends the token header only after a
 * token has been saved.
 */
package com.obverex.infinytrade.view;

import android.text.TextUtils;

import com.obverex.commonlibrary.network.http.CommonResultHome;
import com.obverex.infinytrade.model.UserInfoModel;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginPresenter2 extends BasePresenter2<LoginSmsContract.View> implements LoginSmsContract.Presenter {

    public ApiService accountService;
    public ApiService smsService;
    /**
     * One shared builder with 30-second connect, read and write timeouts; createServices adds the
     * interceptor and TLS settings to it, so calling createServices again would add a second
     * interceptor.
     */
    public OkHttpClient.Builder clientBuilder = HttpClientProvider.getClient().newBuilder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS);

    public LoginPresenter2(LoginSmsContract.View view) {
        super(view);
        // Runs in the constructor, so both service fields are set before the constructor returns.
        createServices();
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void loginWithSmsCode(String pwd, final String phone, String smsCode) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("password", pwd);
            jsonObj.put("telphone", phone);
            jsonObj.put("code", smsCode);
            subscribe(accountService.register(RequestBodies.toRequestBody(jsonObj)), new SimpleObserver<CommonResultHome<String>>() {
                @Override
                public void onValue(CommonResultHome<String> entity) {
                    // The view gets the code and message for every response; only code 0 counts as
                    // success.
                    view.showRegisterResult(entity.getCode(), entity.getMessage());
                    if (entity.getCode() == 0) { //注册成功
                        UserInfoModel.putPhonePref(phone);
                        // The token must be saved before getUserInfo runs, because the interceptor
                        // reads it from Prefs to add the token header.
                        Prefs.putString(AppContext.getContext(), "token", entity.getResult());
                        getUserInfo();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    Logger2.show(t.getMessage());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(String phone, String pwd) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("password", pwd);
            jsonObj.put("telphone", phone);
            subscribe(accountService.login(RequestBodies.toRequestBody(jsonObj)), new SimpleObserver<CommonResultHome<String>>() {
                @Override
                public void onValue(CommonResultHome<String> entity) {
                    // Code 0 moves the flow on to the SMS popup; any other code is only logged,
                    // and the view is not told.
                    if (entity.getCode() == 0) {
                        view.showSmsPopup();
                    } else {
                        Logger2.show(entity.getMessage());
                    }
                }

                @Override
                public void onError(Throwable t) {
                    Logger2.show(t.getMessage());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createServices() {
        // This one Retrofit builder serves both services; each later build call uses the client
        // set on it just before.
        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://service.example");
        // Applies to both clients: each request gets a JSON Content-Type and, when a non-empty
        // token is stored, a token header.
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                builder.addHeader("Content-Type", "application/json");
                String token = Prefs.getString(AppContext.getContext(), "token");
                if (!TextUtils.isEmpty(token)) {
                    builder.addHeader("token", token);
                }
                builder.method(request.method(), request.body());
                return chain.proceed(builder.build());
            }
        });

        // Client and server certificate checks go to the platform default trust manager, fetched
        // anew on each check; a failure throws CertificateException and ends the handshake.
        clientBuilder.sslSocketFactory(SslUtils.getSocketFactory(), new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                systemTrustManager().checkClientTrusted(x509Certificates, s);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                systemTrustManager().checkServerTrusted(x509Certificates, s);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        });

        // A host is accepted only when SslUtils.verifyHost allows the name and the platform
        // default verifier also matches it against the session.
        clientBuilder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return SslUtils.verifyHost(hostname)
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        // OkHttp's build copies the builder state, so later builder changes do not affect this
        // client.
        accountService = builder.client(clientBuilder.build()).build().create(ApiService.class);

        // The proxy setting is applied after accountService's client was built, so only the SMS
        // client gets it.
        smsService = builder.client(clientBuilder.proxy(null).build()).build().create(ApiService.class);
    }

    @Override
    public void sendSms(String phone, String msgType, String dialCode) {
        subscribe(smsService.sendSms(phone, msgType, dialCode), new SimpleObserver<CommonResultHome<String>>() {
            @Override
            public void onValue(CommonResultHome<String> entity) {
                // Expects a non-null message; only a non-empty message is shown.
                if (!entity.getMessage().isEmpty()) {
                    Logger2.show(entity.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                // The error's details are dropped; only a fixed text is shown.
                Logger2.show("sms fail");
            }
        });
    }

    @Override
    public void getUserInfo() {
        subscribe(accountService.getUserInfo(), new SimpleObserver<CommonResultHome<UserInfoModel>>() {
            @Override
            public void onValue(CommonResultHome<UserInfoModel> entity) {
                // A null result leaves the saved user info as it was; errors are ignored entirely.
                if (entity.getResult() != null) {
                    UserInfoModel model = entity.getResult();
                    // The four fields are replaced by their encryptPref values before serializing,
                    // so the saved JSON holds only those transformed values.
                    model.setTelphone(UserInfoModel.encryptPref(model.getTelphone()));
                    model.setCode(UserInfoModel.encryptPref(model.getCode()));
                    model.setEmail(UserInfoModel.encryptPref(model.getEmail()));
                    model.setPassword(UserInfoModel.encryptPref(model.getPassword()));
                    UserInfoModel.putInfoPref(new JsonConverter().toJson(model));
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Returns the platform trust manager that checks chains against the system's trusted roots.
     */
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted root
            // certificates.
            factory.init((KeyStore) null);
            // Returns the first X509TrustManager found; security errors become
            // CertificateException, so the calling check fails.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No system X509TrustManager available");
    }

}
