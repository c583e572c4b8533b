/*
 * Shows one modal dialog with two tabs: one edits nickname, email and phone, and the other changes
 * the password. Tapping the confirm image sends the active tab's data to the server. The idtype
 * field records the active tab ("1" for edit, "2" for password); it lives on the instance, so a
 * later showDialog call on the same object reopens on the tab last chosen. Each request shows the
 * shared progress dialog and is sent asynchronously through CallBackRetrofit. A response whose
 * is_success is "1" closes the dialog and notifies the listener, so setONItemClickListenner must
 * be called before a request can succeed.
 */
package com.bratelin.bratelin.app.fragment.detailuser.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratelin.bratelin.R;
import com.bratelin.bratelin.app.ResoveTrans;
import com.bratelin.bratelin.ini.CallBackRetrofit;
import com.bratelin.bratelin.ini.ConvertJSON;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAccountInformationDialog {
    Activity activity;
    /**
     * Active tab: "1" shows the editinformation panel and "2" shows changepassword. The header
     * clicks, the initial layout and the confirm handler all read it.
     */
    String idtype = "1";
     String userid;
    ResoveTrans resoveTrans;
    /**
     * Created once and reused by both request kinds; it is shown before each enqueue and dismissed
     * in every callback.
     */
    ProgressDialog progressDialog;
    public EditAccountInformationDialog(Activity activity,String userid) {
        this.activity = activity;
        this.userid = userid;
        resoveTrans = new ResoveTrans(activity);
        progressDialog = new ProgressDialog(activity);
    }

    /**
     * Builds the view, labels it, wires the tab headers and buttons, then shows the dialog;
     * nothing is sent until confirm is tapped. informationModel may be null: the fields then start
     * empty and the edit tab refuses to submit, while the password tab still works.
     */
    @SuppressLint("ResourceAsColor")
    public void showDialog(InformationModel informationModel) {
        View view = activity.getLayoutInflater().inflate(R.layout.custom_dialog_editaccount, null);

        TextView clickleft = view.findViewById(R.id.clickleft);
        TextView clickright = view.findViewById(R.id.clickright);


        LinearLayout editinformation = view.findViewById(R.id.editinformation);
        LinearLayout changepassword = view.findViewById(R.id.changepassword);
        ImageView confim = view.findViewById(R.id.confim);
        ImageView cancel = view.findViewById(R.id.cancel);

        EditText nickname = view.findViewById(R.id.nickname);
        EditText email = view.findViewById(R.id.email);
        EditText phone = view.findViewById(R.id.phone);
        // The email box is seeded from user_login_id, and whatever it holds at confirm is sent as
        // the "email" parameter.
        if(informationModel != null){
            nickname.setText(informationModel.getNick_name());
            email.setText(informationModel.getUser_login_id());
            phone.setText(informationModel.getUser_phone());
        }

        EditText oldpass = view.findViewById(R.id.oldpass);
        EditText newpas = view.findViewById(R.id.newpass);

        TextView titlenickname = view.findViewById(R.id.titlenickname);
        TextView titleemail = view.findViewById(R.id.titleemail);
        TextView titlephone = view.findViewById(R.id.titlephone);
        TextView titleoldpas = view.findViewById(R.id.titleoldpas);
        TextView titlenewpas = view.findViewById(R.id.titlenewpas);
        // Labels and toasts are read through resoveTrans's resources, while the tab colours below
        // come from the activity's own resources.
        clickleft.setText(resoveTrans.getResources().getString(R.string.editinformation));
        clickright.setText(resoveTrans.getResources().getString(R.string.changepassword));


        titlenickname.setText(resoveTrans.getResources().getString(R.string.nickname));
        titleemail.setText(resoveTrans.getResources().getString(R.string.email));
        titlephone.setText(resoveTrans.getResources().getString(R.string.phone));
        titleoldpas.setText(resoveTrans.getResources().getString(R.string.oldpassword));
        titlenewpas.setText(resoveTrans.getResources().getString(R.string.newpassword));


        // The initial look mirrors idtype: the active header gets R.color.vang, the other gets
        // R.color.den, and only the matching panel is visible.
        if (idtype.equals("1")) {
            clickleft.setTextColor(activity.getResources().getColor(R.color.vang));
            clickright.setTextColor(activity.getResources().getColor(R.color.den));
            editinformation.setVisibility(View.VISIBLE);
            changepassword.setVisibility(View.GONE);
        } else {
            clickleft.setTextColor(activity.getResources().getColor(R.color.den));
            clickright.setTextColor(activity.getResources().getColor(R.color.vang));
            editinformation.setVisibility(View.GONE);
            changepassword.setVisibility(View.VISIBLE);
        }

        clickleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching happens only from the other tab, so tapping the header that is already
                // active changes nothing.
                if (idtype.equals("2")) {
                    idtype = "1";
                    clickleft.setTextColor(activity.getResources().getColor(R.color.vang));
                    clickright.setTextColor(activity.getResources().getColor(R.color.den));
                    editinformation.setVisibility(View.VISIBLE);
                    changepassword.setVisibility(View.GONE);
                }
            }
        });
        clickright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (idtype.equals("1")) {
                    idtype = "2";
                    clickleft.setTextColor(activity.getResources().getColor(R.color.den));
                    clickright.setTextColor(activity.getResources().getColor(R.color.vang));
                    editinformation.setVisibility(View.GONE);
                    changepassword.setVisibility(View.VISIBLE);
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so back or an outside touch leaves it open; only the cancel image or a
        // successful request dismisses it.
        builder.setView(view).setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // Validates and sends only the active tab, so text typed on the hidden tab is neither
        // checked nor submitted.
        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (idtype.equals("1")) {

                    // Checks run in the order nickname, email, phone and stop at the first empty
                    // one with a single toast. Text made only of spaces counts as filled, since
                    // only "" is tested.
                    if (nickname.getText().toString().equals("")) {
                        Toast.makeText(activity, resoveTrans.getResources().getString(R.string.pleasenicknamedontempty), Toast.LENGTH_SHORT).show();
                    } else {
                        if (email.getText().toString().equals("")) {
                            Toast.makeText(activity, resoveTrans.getResources().getString(R.string.Pleaseemaildontempty), Toast.LENGTH_SHORT).show();
                        } else {
                            if (phone.getText().toString().equals("")) {
                                Toast.makeText(activity, resoveTrans.getResources().getString(R.string.Pleasephonenumberdontempty), Toast.LENGTH_SHORT).show();
                            } else if (informationModel == null) {
                                // Without the loaded profile its other fields are unknown, so
                                // nothing is sent.
                                Toast.makeText(activity, resoveTrans.getResources().getString(R.string.Profilenotloaded), Toast.LENGTH_SHORT).show();
                            } else {
                                progressDialog.show();
                                // Only nickname, email and phone come from the form. Full name,
                                // birthday, staff group, address and description are read from
                                // informationModel when confirm is tapped, so a setter called on
                                // that model after showDialog changes what is sent.
                                CallBackRetrofit.apiService().postEditinfor(new EditInformationPOST("edit_profile",new EditInformationPOST.Params(
                                    userid,
                                    nickname.getText().toString(),
                                    informationModel.getFull_name(),
                                    informationModel.getBirthday(),
                                    informationModel.getStaff_group_id(),
                                    email.getText().toString(),
                                    phone.getText().toString(),
                                    informationModel.getUser_address(),
                                    informationModel.getUser_description()
                                ))).enqueue(new Callback() {
                                    // On Android, Retrofit delivers this on the main thread, so
                                    // views and toasts can be used here. The server's message is
                                    // shown whatever the outcome, but the dialog closes only when
                                    // is_success reads "1"; otherwise it stays open for another
                                    // try.
                                    @Override
                                    public void onResponse(Call call, Response response) {
                                        if(response != null){
                                            JSONObject jsonObject = ConvertJSON.jsonObject(response);
                                            progressDialog.dismiss();
                                            Toast.makeText(activity, ConvertJSON.text(jsonObject,"message",false), Toast.LENGTH_SHORT).show();

                                            if(ConvertJSON.text(jsonObject,"is_success",true).equals("1")){
                                                alertDialog.dismiss();
                                                // An empty string tells the listener a profile edit
                                                // finished; the password path passes null instead.
                                                listenner.setOnItemCallBack("");
                                            }
                                        }
                                    }
                                    // On a network or conversion error the dialog stays open with
                                    // the error's message shown, so the user can simply confirm
                                    // again.
                                    @Override
                                    public void onFailure(Call call, Throwable t) {
                                        progressDialog.dismiss();
                                        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // Rejects an empty password or one containing a space, e.g. "ab cd". Only the
                    // space character is tested, so a tab inside the text passes.
                    if (oldpass.getText().toString().equals("")||oldpass.getText().toString().contains(" ")) {
                        Toast.makeText(activity, resoveTrans.getResources().getString(R.string.Oldpasspleasedontemptyordontspaceintextpassword), Toast.LENGTH_SHORT).show();
                    } else {
                        if (newpas.getText().toString().equals("")||newpas.getText().toString().contains(" ")) {
                            Toast.makeText(activity, resoveTrans.getResources().getString(R.string.Newpasspleasedontemptyordontspaceintextpassword), Toast.LENGTH_SHORT).show();
                        } else {
                            progressDialog.show();
                            // The old and new passwords go out exactly as typed, with lang_id
                            // taken from resoveTrans.load().getLang() at confirm time.
                            CallBackRetrofit.apiService().changepass(new ChangePassPOST("change_password",new ChangePassPOST.Params(
                                userid,
                                oldpass.getText().toString(),
                                newpas.getText().toString(),
                                resoveTrans.load().getLang()
                            ))).enqueue(new Callback() {
                                // Handled like the profile edit: the message is always shown, and
                                // the dialog closes only on is_success "1".
                                @Override
                                public void onResponse(Call call, Response response) {
                                    if(response != null){
                                        JSONObject jsonObject = ConvertJSON.jsonObject(response);
                                        Toast.makeText(activity, ConvertJSON.text(jsonObject,"message",false), Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                        if (ConvertJSON.text(jsonObject,"is_success",true).equals("1")){
                                            alertDialog.dismiss();
                                            // null marks a finished password change, which lets
                                            // the listener tell it apart from the "" sent after a
                                            // profile edit.
                                            listenner.setOnItemCallBack(null);
                                        }
                                    }
                                }
                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    progressDialog.dismiss();
                                    Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            }
        });


    }

    /**
     * A single reference: a later setONItemClickListenner call replaces the earlier listener, and
     * the callbacks read the field when the response arrives, so the listener set most recently
     * receives the result.
     */
    Listenner listenner;
    public interface Listenner{
        void setOnItemCallBack(String value);
    }
    public void setONItemClickListenner(Listenner listenner){
        this.listenner = listenner;
    }
}
