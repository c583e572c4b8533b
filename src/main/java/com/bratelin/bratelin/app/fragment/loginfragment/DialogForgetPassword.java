/*
 * Shows a modal dialog that asks for an email address and, after checking it locally, posts a
 * password-reset request through the Retrofit service. The outcome is reported in toasts.
 * showDialog builds and shows the dialog, then wires its two buttons. The confirm handler
 * validates the address, shows the shared progress dialog, builds a ForgetPasswordPOST and
 * enqueues it. Each callback hides the progress dialog before reading the reply. The reset dialog
 * closes only through the cancel button or a reply whose is_success field reads 1.
 */
package com.bratelin.bratelin.app.fragment.loginfragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bratelin.bratelin.R;
import com.bratelin.bratelin.app.ResoveTrans;
import com.bratelin.bratelin.ini.CallBackRetrofit;
import com.bratelin.bratelin.ini.ConvertJSON;
import com.bratelin.bratelin.ini.CheckTextInput;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogForgetPassword {
    Activity activity;
    /**
     * One spinner per instance, shown when the request starts and dismissed by whichever callback
     * ends it.
     */
    ProgressDialog progressDialog;

    public DialogForgetPassword(Activity activity) {
        this.activity = activity;
        this.progressDialog = new ProgressDialog(activity);
    }

    public void showDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.custom_dialog_forgetpassword, null);
        EditText email = view.findViewById(R.id.email);
        ImageView confirm, cancel;

        confirm = view.findViewById(R.id.confim);
        cancel = view.findViewById(R.id.cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // Back presses and outside taps leave the dialog open, so only the cancel button or a
        // successful reply closes it.
        builder.setCancelable(false);
        AlertDialog ad = builder.create();
        // The dialog is shown before the listeners are attached, which works because the listeners
        // only need the view references already looked up above.
        ad.show();

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is checked first, so the user sees the empty-field message rather
                // than the invalid-format one.
                if (email.getText().toString().equals("")) {
                    Toast.makeText(activity, new ResoveTrans(activity).getResources().getString(R.string.Emailnotempty), Toast.LENGTH_SHORT).show();
                } else if (!CheckTextInput.isValidEmail(email.getText().toString())) {
                    Toast.makeText(activity, new ResoveTrans(activity).getResources().getString(R.string.Emailnotvalidator), Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.show();
                    // The body serializes as method forget_password, with params email and
                    // lang_id, the language taken from ResoveTrans.load().
                    ForgetPasswordPOST forgetPasswordPOST = new ForgetPasswordPOST("forget_password",
                            new ForgetPasswordPOST.Params(email.getText().toString(),
                                    new ResoveTrans(activity).load().getLang()));
                    CallBackRetrofit.apiService()
                            .forget(forgetPasswordPOST)
                            .enqueue(new Callback() {
                                @Override
                                public void onResponse(Call call, Response response) {
                                    if (response != null) {
                                        JSONObject jsonObject = null;
                                        try {
                                            // The body is written back to a JSON string with Gson
                                            // and reparsed, so its fields can be read by name; a
                                            // parse failure leaves jsonObject null.
                                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                                            Log.e("jsonobject", jsonObject.toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        progressDialog.dismiss();
                                        if (jsonObject != null) {
                                            // Success needs is_success to read exactly 1. Any
                                            // other value shows the server's message and keeps the
                                            // dialog open for another try.
                                            if (ConvertJSON.text(jsonObject, "is_success", true).equals("1")) {
                                                Toast.makeText(activity, "Reset password ok please check your email", Toast.LENGTH_LONG).show();
                                                ad.dismiss();
                                            } else {
                                                Toast.makeText(activity, ConvertJSON.text(jsonObject, "message", false), Toast.LENGTH_LONG).show();
                                            }

                                        } else {
                                            // Reached when the body could not be parsed, so the
                                            // HTTP status message is shown instead.
                                            Toast.makeText(activity, response.message(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    progressDialog.dismiss();
                                    Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });

    }
}
