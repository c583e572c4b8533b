/*
 * Shows one user's profile and a paged list of the points that user sent or received in a chosen
 * month. onCreateView binds the views, sets the localized titles and shows a progress dialog. init
 * then runs dataLoad (profile), date (current month), loadsetUPRecyclerview (first page plus
 * scroll listener) and setListenner, in that order, because data() reads nowmonth and nowyear and
 * the listeners use listPointAdapter. Both requests go through Retrofit with the viewed id
 * useritem when present, else userid. Paging state lives in page, method and checkloading: a
 * scroll to the last row starts LoadMoreThread, which after a pause has LoadMoreHandler fetch the
 * next page on the handler's thread.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelin.bratelin.R;
import com.bratelin.bratelin.app.ResoveTrans;
import com.bratelin.bratelin.app.fragment.detailuser.dialog.EditAccountInformationDialog;
import com.bratelin.bratelin.app.fragment.detailuser.dialog.InformationModel;
import com.bratelin.bratelin.app.fragment.detailuser.dialog.MonthYearPickerDialog;
import com.bratelin.bratelin.app.fragment.homefragment.DetailUserPOST;
import com.bratelin.bratelin.app.fragment.loginfragment.LoginFragment;
import com.bratelin.bratelin.ini.CallBackRetrofit;
import com.bratelin.bratelin.ini.ConvertJSON;
import com.bratelin.bratelin.ini.SaveLogin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;


import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailUserFrament_Item extends Fragment {
    @BindView(R.id.dialogOpenEditInformation)
    ImageView dialogOpenEditInformation;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.positionjob)
    TextView positionjob;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.phonenumber)
    TextView phonenumber;
    @BindView(R.id.sentDate)
    TextView sentDate;
    @BindView(R.id.receiveDate)
    TextView receiveDate;
    @BindView(R.id.editDate)
    ImageView editDate;
    @BindView(R.id.pointsend)
    Button pointsend;
    @BindView(R.id.pointreceive)
    Button pointreceive;
    @BindView(R.id.clicklistsendpoint)
    TextView clicklistsendpoint;
    @BindView(R.id.clicklistreceivepoint)
    TextView clicklistreceivepoint;
    @BindView(R.id.reclycerviewlistitemload)
    RecyclerView reclycerviewlistitemload;
    /**
     * Id of the user whose data is shown, from the "useritem" argument; when null, requests use
     * iduser instead.
     */
    String useritem;
    /**
     * From the "userid" argument; compared with useritem to decide whether the edit icons show,
     * and passed on to the edit dialog and to fragments opened from here.
     */
    String iduser;
    /**
     * One-based month number as text, unpadded when set by date() (March gives "3"), or as
     * returned by the month picker; sent with nowyear in every list request.
     */
    String nowmonth;
    String nowyear;
    ArrayList<ListPointModel> listPointModelArrayList;
    ListPointAdapter listPointAdapter;
    ResoveTrans resoveTrans;
    //loadmore
    @BindView(R.id.nested)
    NestedScrollView nested;
    /**
     * Either "user_sent_point" or "user_receive_point"; sent as the list request method and also
     * chooses which JSON keys data() reads for each row.
     */
    String method = "user_sent_point";
    /**
     * Last page requested; starts at 1, is raised by the handler before each load-more request and
     * lowered by one when a list request fails.
     */
    int page = 1;
    /**
     * True while a load-more is pending or after a page came back empty; while true the scroll
     * listener starts no new load.
     */
    Boolean checkloading = false;
    LoadMoreHandler handler;
    ProgressDialog progressDialog;
    /**
     * Profile data from the last successful detail response; stays null until then, and that null
     * is what the edit dialog receives if opened earlier.
     */
    InformationModel informationModel;
    @BindView(R.id.titleinformation)
    TextView titleinformation;
    @BindView(R.id.titlenickname)
    TextView titlenickname;
    @BindView(R.id.titleposition)
    TextView titleposition;
    @BindView(R.id.titlemail)
    TextView titlemail;
    @BindView(R.id.titlephone)
    TextView titlephone;
    @BindView(R.id.titlepointsend)
    TextView titlepointsend;
    @BindView(R.id.titlepointreceive)
    TextView titlepointreceive;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_user_item, container, false);
        // Binding must come right after inflation, since setupLang and init use the @BindView
        // fields.
        ButterKnife.bind(this, view);
        //lang
        resoveTrans = new ResoveTrans(getContext());
        setupLang();
        //progressbar
        progressDialog = new ProgressDialog(getContext());
        // Dismissed only in the dataLoad callbacks, on a non-null response or on failure.
        progressDialog.show();
        //begin
        init();
        return view;
    }

    private void setupLang() {
        // Titles come from resoveTrans's resources rather than getResources(), so they follow the
        // language it resolves.
        titleinformation.setText(resoveTrans.getResources().getString(R.string.information));
        titlenickname.setText(resoveTrans.getResources().getString(R.string.nickname));
        titleposition.setText(resoveTrans.getResources().getString(R.string.position));
        titlemail.setText(resoveTrans.getResources().getString(R.string.email));
        titlephone.setText(resoveTrans.getResources().getString(R.string.phone));
        titlepointsend.setText(resoveTrans.getResources().getString(R.string.pointsent));
        titlepointreceive.setText(resoveTrans.getResources().getString(R.string.pointreceive));
        clicklistreceivepoint.setText(resoveTrans.getResources().getString(R.string.listreceivepoint));
        clicklistsendpoint.setText(resoveTrans.getResources().getString(R.string.listsendpoint));
    }

    private void init() {
        // The fragment needs arguments; without them bundle is null and getString fails.
        Bundle bundle = getArguments();
        iduser = bundle.getString("userid");
        useritem = bundle.getString("useritem");
        // When useritem is null the icons keep their layout visibility; they are shown only when
        // the viewed id equals the own id.
        if (useritem != null) {
            if (useritem.equals(iduser)) {
                dialogOpenEditInformation.setVisibility(View.VISIBLE);
                editDate.setVisibility(View.VISIBLE);
            } else {
                dialogOpenEditInformation.setVisibility(View.GONE);
                editDate.setVisibility(View.GONE);
            }
        }
        //data
        dataLoad();
        //date labels
        date();
        //load - recycler
        loadsetUPRecyclerview();
        //clicklisten
        setListenner();
    }

    private void setListenner() {
        //edit - information
        dialogOpenEditInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAccountInformationDialog dialog = new EditAccountInformationDialog(getActivity(), iduser);
                dialog.showDialog(informationModel);
                dialog.setONItemClickListenner(new EditAccountInformationDialog.Listenner() {
                    @Override
                    public void setOnItemCallBack(String s) {
                        // A non-null result reopens this screen in R.id.containerdetailUser with
                        // arguments holding only userid, so useritem is null and the new instance
                        // loads the own profile; the back stack keeps the old one.
                        if (s != null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("userid", iduser);
                            DetailUserFrament_Item detailUserFrament_item = new DetailUserFrament_Item();
                            detailUserFrament_item.setArguments(bundle1);
                            getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.containerdetailUser, detailUserFrament_item, null).commit();
                        } else {
                            // A null result clears the saved email and password and swaps
                            // R.id.container to LoginFragment, with no back stack entry.
                            SaveLogin saveLogin = new SaveLogin(getActivity());
                            saveLogin.saveEmail("");
                            saveLogin.savePassword("");
                            LoginFragment loginFragment = new LoginFragment();
                            getFragmentManager().beginTransaction().replace(R.id.container, loginFragment, "login").commit();
                        }
                    }
                });
            }
        });
        //switch between sent and received point lists
        clicklistsendpoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when switching lists, so tapping the active one causes no reload; the
                // active label gets R.color.vang, the other R.color.den.
                if (method.equals("user_receive_point")) {
                    method = "user_sent_point";
                    reloadFromFirstPage();
                    //text color change
                    clicklistreceivepoint.setTextColor(getResources().getColor(R.color.den));
                    clicklistsendpoint.setTextColor(getResources().getColor(R.color.vang));
                }
            }
        });
        clicklistreceivepoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (method.equals("user_sent_point")) {
                    method = "user_receive_point";
                    reloadFromFirstPage();
                    //text color change
                    clicklistreceivepoint.setTextColor(getResources().getColor(R.color.vang));
                    clicklistsendpoint.setTextColor(getResources().getColor(R.color.den));
                }
            }
        });
        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MonthYearPickerDialog monthYearPickerDialog = new MonthYearPickerDialog(getActivity());
                monthYearPickerDialog.showDIalog();
                monthYearPickerDialog.setOnItemClickListenner(new MonthYearPickerDialog.Listenner() {
                    @Override
                    public void setONDateListenner(String month, String year) {
                        // The picker strings go into the labels as given and become the month and
                        // year of the next requests; the list restarts from page 1.
                        if (month != null && year != null) {
                            nowmonth = month;
                            nowyear = year;
                            sentDate.setText("in " + nowmonth + "-" + nowyear);
                            receiveDate.setText("in " + nowmonth + "-" + nowyear);
                            reloadFromFirstPage();
                        }

                    }
                });
            }
        });
        //list
        listPointAdapter.setONItemClickLIstenner(new ListPointAdapter.Listenner() {
            @Override
            public void setOnItemCLickListenner(int position) {
                // A row's id is to_user for sent points or from_user for received ones, so tapping
                // opens DetailUserFragment for the other party, keeping this screen on the back
                // stack.
                Bundle bundle = new Bundle();
                bundle.putString("userid", iduser);
                bundle.putString("useritem", listPointModelArrayList.get(position).getId());
                DetailUserFragment detailUserFragment = new DetailUserFragment();
                detailUserFragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.container, detailUserFragment, "detailUser").addToBackStack(null).commit();
            }
        });

    }

    /**
     * Empties the list and asks for page 1 again, with load-more allowed.
     */
    private void reloadFromFirstPage() {
        // page and checkloading are reset so scrolling can load again, and the list is cleared
        // before the request so rows of the new month or method are not appended to the old ones.
        page = 1;
        checkloading = false;
        listPointModelArrayList.clear();
        listPointAdapter.notifyDataSetChanged();
        data(String.valueOf(page));
    }

    private void date() {
        // The label shows a zero-padded month such as "03", while nowmonth below holds "3".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        String nowdate = dateFormat.format(date);
        sentDate.setText("in " + nowdate);
        receiveDate.setText("in " + nowdate);
        // Calendar.MONTH is zero-based, so 1 is added: January is 0 and becomes "1".
        this.nowmonth = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        this.nowyear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    private void dataLoad() {
        Call<Object> call;
        if (useritem != null) {
            call = CallBackRetrofit.apiService().detailUserInformation(new DetailUserPOST("get_detail_user", new DetailUserPOST.Params(useritem, resoveTrans.load().getLang())));
        } else {
            call = CallBackRetrofit.apiService().detailUserInformation(new DetailUserPOST("get_detail_user", new DetailUserPOST.Params(iduser, resoveTrans.load().getLang())));
        }
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                // The dialog closes as soon as any response arrives, even when is_success is not
                // "1".
                if (response != null) {
                    progressDialog.dismiss();
                    JSONObject jsonObject = ConvertJSON.jsonObject(response);
                    // Only is_success "1" fills the views and informationModel; otherwise they
                    // keep their earlier values.
                    if (ConvertJSON.text(jsonObject, "is_success", true).equals("1")) {
                        JSONObject object = ConvertJSON.classObject(jsonObject, "data");
                        nickname.setText(ConvertJSON.text(object, "nick_name", false));
                        positionjob.setText(ConvertJSON.text(object, "staff_group_name", false));
                        email.setText(ConvertJSON.text(object, "user_login_id", false));
                        phonenumber.setText(ConvertJSON.text(object, "user_phone", false));
                        informationModel = new InformationModel(ConvertJSON.text(object, "nick_name", false),
                                ConvertJSON.text(object, "full_name", false), ConvertJSON.text(object, "birthday", false),
                                ConvertJSON.text(object, "avatar_user", false), ConvertJSON.text(object, "staff_group_id", false),
                                ConvertJSON.text(object, "user_login_id", false), ConvertJSON.text(object, "user_pass", false),
                                ConvertJSON.text(object, "user_status", false), ConvertJSON.text(object, "user_phone", false),
                                ConvertJSON.text(object, "user_address", false), ConvertJSON.text(object, "user_description", false),
                                ConvertJSON.text(object, "id_company", false), ConvertJSON.text(object, "os_login", false),
                                ConvertJSON.text(object, "device_token", false), ConvertJSON.text(object, "companyname", false),
                                ConvertJSON.text(object, "logo_company", false),
                                ConvertJSON.text(object, "user_use_point_in_week", true), ConvertJSON.text(object, "user_receive_point_in_week", true),
                                ConvertJSON.text(object, "point_company_set_this_week", true), ConvertJSON.text(object, "staff_group_name", false));
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    private void loadsetUPRecyclerview() {
        handler = new LoadMoreHandler();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listPointModelArrayList = new ArrayList<>();
        listPointAdapter = new ListPointAdapter(listPointModelArrayList, getContext());
        // With nested scrolling off, the list scrolls inside the NestedScrollView, so scroll
        // events come from nested, which is why the listener is set there.
        reclycerviewlistitemload.setHasFixedSize(true);
        reclycerviewlistitemload.setNestedScrollingEnabled(false);
        reclycerviewlistitemload.setLayoutManager(linearLayoutManager);
        reclycerviewlistitemload.setAdapter(listPointAdapter);
        // The first page is requested before the scroll listener is attached.
        data(String.valueOf(page));
        //load the next page when the last item becomes visible
        nested.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // With 10 rows, totalcount is 10 and the last visible index 9 matches 10 - 1, so a
                // load starts; with no rows both sides are -1 (NO_POSITION) and a load also
                // starts.
                int totalcount = linearLayoutManager.getItemCount();
                int lastitem = linearLayoutManager.findLastVisibleItemPosition();
                if (!checkloading && totalcount - 1 == lastitem) {
                    // Set before the thread starts so scroll events during its wait start no
                    // further threads.
                    checkloading = true;
                    LoadMoreThread thread = new LoadMoreThread();
                    thread.start();
                }
            }
        });
    }

    private void data(String page) {
        Call<Object> call;
        if (useritem != null) {
            // Page size is the string "10"; parameters are id, language, size, page, year and
            // month.
            call = CallBackRetrofit.apiService().listPoint(new ListPointPOST(
                    method, new ListPointPOST.Params(useritem, resoveTrans.load().getLang(), "10", page, nowyear, nowmonth)));
        } else {
            call = CallBackRetrofit.apiService().listPoint(new ListPointPOST(
                    method, new ListPointPOST.Params(iduser, resoveTrans.load().getLang(), "10", page, nowyear, nowmonth)));
        }

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response != null) {
                    JSONObject object = ConvertJSON.jsonObject(response);
                    if (ConvertJSON.text(object, "is_success", true).equals("1")) {
                        // Totals are replaced on every successful page, load-more pages included.
                        pointsend.setText(ConvertJSON.text(object, "total_point_send", true) + " point");
                        pointreceive.setText(ConvertJSON.text(object, "total_point_receive", true) + " point");
                        JSONArray jsonArray = ConvertJSON.jsonArray(object, "data");
                        // Rows are only appended here; reloadFromFirstPage is what clears them.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = ConvertJSON.object(jsonArray, i);
                                // method is read when the response arrives, not when sent; rows
                                // take the other party's name, avatar and id, with "1" marking
                                // sent and "2" received.
                                if (method.equals("user_sent_point")) {
                                    listPointModelArrayList.add(new ListPointModel(ConvertJSON.text(jsonObject, "nick_name_user_receive", false),
                                            ConvertJSON.text(jsonObject, "avatar_user_receive", false), ConvertJSON.text(jsonObject, "point_value", false),
                                            ConvertJSON.text(jsonObject, "notes", false), ConvertJSON.text(jsonObject, "to_user", false), "1"));
                                } else {
                                    listPointModelArrayList.add(new ListPointModel(ConvertJSON.text(jsonObject, "nick_name_user_send", false),
                                            ConvertJSON.text(jsonObject, "avatar_user_send", false), ConvertJSON.text(jsonObject, "point_value", false),
                                            ConvertJSON.text(jsonObject, "notes", false), ConvertJSON.text(jsonObject, "from_user", false), "2"));
                                }
                            }
                        } else {
                            // An empty page stops further loads until reloadFromFirstPage resets
                            // the flag.
                            checkloading = true;
                        }
                        listPointAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // The page goes back, so the next scroll to the end asks for it again.
                DetailUserFrament_Item.this.page--;
            }
        });
    }

    //load more
    class LoadMoreHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 0 is sent by LoadMoreThread and ignored.
                case 0:
                    break;
                case 1:
                    // Pre-increment: page 1 becomes 2 and "2" is requested. checkloading clears
                    // right after the enqueue, not on the response, so a later empty page sets it
                    // true again; case 1 then falls into default, which only breaks.
                    data(String.valueOf(++page));
                    checkloading = false;
                default:
                    break;

            }
            super.handleMessage(msg);
        }
    }

    //waits before asking the handler for the next page
    class LoadMoreThread extends Thread {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
            try {
                sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.sendMessage(handler.obtainMessage(1));
            super.run();
        }
    }
}
