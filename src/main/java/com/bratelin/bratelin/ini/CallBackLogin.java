/*
 * Repeats a login with the saved email and password as soon as it is constructed, and reports the
 * outcome through a listener. The request is enqueued in the constructor, so the caller must
 * register the listener with setOnCallBackListenner right after construction, before the response
 * arrives. On success the listener gets the user_id from the data object. On a failed login or a
 * network failure it gets null, and both paths show a toast with the server message or the error
 * text.
 */
package com.bratelin.bratelin.ini;

import android.app.Activity;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.bratelin.bratelin.app.ResoveTrans;
import com.bratelin.bratelin.app.fragment.loginfragment.LoginPOST;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallBackLogin {
    Activity activity;

    public CallBackLogin(final Activity activity) {
        FirebaseApp.initializeApp(activity);
        this.activity = activity;
        SaveLogin login = new SaveLogin(activity);
        // Besides the stored credentials, the body carries the Firebase messaging token and the
        // language loaded by ResoveTrans.
        CallBackRetrofit.apiService().login(new LoginPOST("is_login",
                new LoginPOST.Params(login.email(), login.password(), "2",
                        FirebaseInstanceId.getInstance().getToken(), new ResoveTrans(activity).load().getLang()))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    JSONObject ob = ConvertJSON.jsonObject(response);
                    Toast.makeText(activity, ConvertJSON.text(ob, "message", false), Toast.LENGTH_SHORT).show();
                    if (ConvertJSON.text(ob, "is_success", true).equals("1")) {
                        JSONObject data = ConvertJSON.classObject(ob, "data");
                        listenner.setOnItemClickListenner(ConvertJSON.text(data, "user_id", true));
                    } else {
                        listenner.setOnItemClickListenner(null);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                listenner.setOnItemClickListenner(null);
            }
        });
    }

    public interface Listenner {
        void setOnItemClickListenner(String user_id);
    }

    Listenner listenner;

    public void setOnCallBackListenner(Listenner listenner) {
        this.listenner = listenner;
    }
}
