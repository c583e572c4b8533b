/*
 * Screen for sending points from one member to others. onCreateView binds the views, sets the
 * translated labels, shows a progress dialog and calls init. init reads the sender id, and then
 * three steps run in order. setup builds the list and requests the members, dataLoad fetches the
 * sender's weekly balance, and setListenner wires member selection, back and submit. Three pieces
 * of state are shared. listid collects the ids chosen through adapter callbacks, numberthisweek is
 * set by dataLoad and read by the submit checks, and progressDialog is shown and dismissed across
 * the async callbacks. A send the server confirms pops the back stack to "home".
 */
package com.bratelin.bratelin.app.fragment.sendpoint;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelin.bratelin.R;
import com.bratelin.bratelin.app.ResoveTrans;
import com.bratelin.bratelin.app.fragment.detailuser.ListUser_Model;
import com.bratelin.bratelin.app.fragment.homefragment.DetailUserPOST;
import com.bratelin.bratelin.ini.CallBackRetrofit;
import com.bratelin.bratelin.ini.ConvertJSON;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendPointFragment extends Fragment {
    @BindView(R.id.sendpointitle)
    TextView sendpointitle;
    String userid;
    /**
     * Ids of the members currently selected. The adapter callbacks in setListenner add and remove
     * entries, and setOnSend joins them into the recipient field.
     */
    ArrayList<String> listid;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Backing list shared with sendPointAdapter. data() appends to this same instance and then
     * notifies the adapter, so replacing the reference would cut it off from the adapter.
     */
    ArrayList<ListUser_Model> listUser_modelArrayList;
    SendPointAdapter sendPointAdapter;
    @BindView(R.id.recylcerview)
    RecyclerView recylcerview;
    /**
     * Set to true when the member list response carries an empty "data" array.
     */
    Boolean ischeck = false;
    int page = 1;
    @BindView(R.id.editsearch)
    EditText editsearch;
    @BindView(R.id.pointyouhave)
    TextView pointyouhave;
    /**
     * Points the sender has left this week. The button checks read it, so it stays "0", and no
     * send passes them, until the detail call succeeds.
     */
    String numberthisweek = "0";
    @BindView(R.id.point)
    EditText point;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.button)
    Button button;
    /**
     * Shown in onCreateView while the balance loads and again before each send. dataLoad dismisses
     * it on success or failure, and setOnSend's callbacks dismiss it too.
     */
    ProgressDialog progressDialog;
    ResoveTrans resoveTrans;
    @BindView(R.id.titlechooseuser)
    TextView titlechooseuser;
    @BindView(R.id.titlesendpointnumber)
    TextView titlesendpointnumber;
    @BindView(R.id.titlethislistusercansendpoint)
    TextView titlethislistusercansendpoint;
    @BindView(R.id.titlewritecomment)
    TextView titlewritecomment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_send_point,container,false);
        // Binding must happen before setupLang and setup, because both use the annotated view
        // fields, which stay null until bound.
        ButterKnife.bind(this,rootview);
        // Created before setupLang and the requests, which take translated strings and the
        // language id from it.
        resoveTrans=new ResoveTrans(getContext());
        setupLang();
        progressDialog=new ProgressDialog(getContext());
        progressDialog.show();
        init();
        return rootview;
    }

    private void setupLang() {
        titlechooseuser.setText(resoveTrans.getResources().getString(R.string.CHOOSEUSER));
        titlesendpointnumber.setText(resoveTrans.getResources().getString(R.string.sendpointnumber));
        titlethislistusercansendpoint.setText(resoveTrans.getResources().getString(R.string.Thislistusercansendpoint));
        titlewritecomment.setText(resoveTrans.getResources().getString(R.string.writecomment));
    }

    private void init() {
        // Expects the arguments bundle to hold the sender's id under "userid". Every request sends
        // it as user_id.
        userid = getArguments().getString("userid");
        setup();
        dataLoad();
        setListenner();
    }

    private void setup(){
        listid = new ArrayList<>();
        listUser_modelArrayList = new ArrayList<>();
        sendPointAdapter=new SendPointAdapter(listUser_modelArrayList,getContext());
        recylcerview.setHasFixedSize(true);
        // Members scroll sideways in one row.
        LinearLayoutManager manager=new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        recylcerview.setHasFixedSize(true);
        recylcerview.setLayoutManager(manager);
        recylcerview.setAdapter(sendPointAdapter);
        editsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change passes the whole current search text to the adapter's filter, not
                // just the typed character.
                sendPointAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Requested after the adapter is attached, so results that arrive later go into a list
        // already on screen.
        data(String.valueOf(page));
    }
    /**
     * Fetches the member list and appends each eligible entry to listUser_modelArrayList. Entries
     * are only ever added, so calling this twice would list the members a second time.
     */
    private void data(final String page){
        Call<Object> resultCall= CallBackRetrofit.apiService().List_member_for_send_point(
                new List_member_for_send_point("list_member_for_send_point",
                        new List_member_for_send_point.Params(
                                userid,
                                resoveTrans.load().getLang()
                        ))
        );
        resultCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response==null){

                }else {
                    JSONObject jsonObject= ConvertJSON.jsonObject(response);
                    JSONArray jsonArray=ConvertJSON.jsonArray(jsonObject,"data");
                    // With an empty array nothing is added and the adapter is not notified.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objdata=ConvertJSON.object(jsonArray,i);
                            // skip yourself and members that may not use points
                            if (userid.equals(ConvertJSON.text(objdata,"user_id",true))||
                            !ConvertJSON.text(objdata,"option_use_point",false).trim().toLowerCase().equals("yes"))continue;
                            // For example, an entry whose option_use_point is " Yes " is kept,
                            // because trimming and lowercasing give "yes". Its nick_name,
                            // avatar_user, staff_group_name and user_id build the model.
                            listUser_modelArrayList.add(new ListUser_Model(
                                    ConvertJSON.text(objdata,"nick_name",false),
                                    ConvertJSON.text(objdata,"avatar_user",false),
                                    ConvertJSON.text(objdata,"staff_group_name",false),
                                    ConvertJSON.text(objdata,"user_id",true)
                            ));
                        }
                        sendPointAdapter.notifyDataSetChanged();
                    } else {
                        ischeck = true;
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }
    /**
     * Loads the sender's own details to get the weekly balance and the per-send maximum shown on
     * screen.
     */
    private void dataLoad(){
        Call<Object> resultCall=CallBackRetrofit.apiService().detailUserInformation(new DetailUserPOST("get_detail_user",
                new DetailUserPOST.Params(
                        userid,
                        resoveTrans.load().getLang()
                )
        ));
        resultCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response==null){

                }else {
                    JSONObject jsonObject= ConvertJSON.jsonObject(response);
                    // The balance and limit labels are filled only when is_success is "1".
                    // Otherwise numberthisweek stays "0".
                    if (ConvertJSON.text(jsonObject,"is_success",true).equals("1")){
                        progressDialog.dismiss();
                        JSONObject jsonObjectdetail=ConvertJSON.classObject(jsonObject,"data");
                        // points left this week = weekly allowance minus points already used
                        numberthisweek=String.valueOf(Integer.valueOf(ConvertJSON.text(jsonObjectdetail,"point_company_set_this_week",true))-Integer.valueOf(ConvertJSON.text(jsonObjectdetail,"user_use_point_in_week",true)));
                        // The label reads the translated prefix, a line break, then the number,
                        // e.g. "…\n 70".
                        pointyouhave.setText(resoveTrans.getResources().getString(R.string.Pointhave)+"\n "+numberthisweek);
                        // The maximum per send is shown with the figure from the server.
                        sendpointitle.setText(resoveTrans.getResources().getString(R.string.Maximumpointyoucansend)+" :"+ConvertJSON.text(jsonObjectdetail,"max_point_send_once_time",true));
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void setListenner() {

        // The adapter reports a selection and a deselection through these two callbacks, and only
        // listid records them.
        sendPointAdapter.setOnClickListenner(new SendPointAdapter.Listenner() {
            @Override
            public void setOnClickListenner(String userid) {
                listid.add(userid);
            }

            @Override
            public void setOnRemove(String userid) {
                // remove(Object) drops the first equal id, so one remove undoes one add. An id
                // that is not present leaves the list unchanged.
                listid.remove(userid);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popBackStack with "home" and flags 0 pops every entry above the one named "home"
                // and keeps that entry.
                getFragmentManager().popBackStack("home",0);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, and only the first failing one shows a message. The
                // order is: no recipient, empty or zero amount, amount above the balance, total
                // above the balance, empty comment.
                if (listid.size()<=0){
                    Toast.makeText(getActivity(),resoveTrans.getResources().getString(R.string.Selectatleastonepersontosubmitpoints),Toast.LENGTH_SHORT).show();
                }else if (point.getText().toString().equals("")||Integer.parseInt(point.getText().toString())<=0){
                    Toast.makeText(getActivity(),resoveTrans.getResources().getString(R.string.Pleasepointsendcannotemptyinputsomenumberlargezero),Toast.LENGTH_SHORT).show();
                }else if (Integer.valueOf(point.getText().toString())>Integer.valueOf(numberthisweek)){
                    Toast.makeText(getActivity(),resoveTrans.getResources().getString(R.string.Younotenoughtpointtosend),Toast.LENGTH_SHORT).show();
                }else if (Integer.parseInt(point.getText().toString())*listid.size()>Integer.valueOf(numberthisweek)){
                    Toast.makeText(getContext(),resoveTrans.getResources().getString(R.string.Younotenoughtpointtosend),Toast.LENGTH_SHORT).show();
                }else if (comment.getText().toString().equals("")){
                    Toast.makeText(getActivity(),resoveTrans.getResources().getString(R.string.Pleaseinputyoucommentwhyyouwantsendthispoint),Toast.LENGTH_SHORT).show();
                }else {
                    // The dialog is shown again here and dismissed when any non-null send response
                    // arrives, or the send fails.
                    progressDialog.show();
                    setOnSend();
                }
            }
        });
    }

    /**
     * Posts the send with the joined recipient ids and the raw point and comment text. The point
     * value is sent as typed, after the button checks have passed.
     */
    public void setOnSend(){
        Call<Object> resultCall= CallBackRetrofit.apiService().sendPoint(new SendPointPOST("do_sent_point",new SendPointPOST.Params(
                userid,
                resoveTrans.load().getLang(),
                convertArrayToString(listid),
                point.getText().toString(),
                comment.getText().toString()
        )));
        resultCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response==null){

                }else {
                    JSONObject jsonObject=ConvertJSON.jsonObject(response);
                    progressDialog.dismiss();
                    // On "1" the server's message is shown and the screen returns to "home". Any
                    // other value shows the message and keeps the screen and the selection, so the
                    // user can try again.
                    if (ConvertJSON.text(jsonObject,"is_success",true).equals("1")){
                        Toast.makeText(getActivity(),ConvertJSON.text(jsonObject,"message",false),Toast.LENGTH_SHORT).show();
                        getFragmentManager().popBackStack("home",0);
                    }else {
                        Toast.makeText(getActivity(),ConvertJSON.text(jsonObject,"message",false),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Joins the ids with commas, e.g. ["4","9"] becomes "4,9". The button checks make sure the
     * list is never empty here.
     */
    public String convertArrayToString(ArrayList<String> listid){
        return TextUtils.join(",",listid);
    }

}
