package com.bratelin.bratelin.app.fragment.homefragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bratelin.bratelin.R;
import com.bratelin.bratelin.app.ResoveTrans;
import com.bratelin.bratelin.app.fragment.detailuser.DetailUserFragment;
import com.bratelin.bratelin.app.fragment.loginfragment.LoginFragment;
import com.bratelin.bratelin.app.fragment.sendpoint.SendPointFragment;
import com.bratelin.bratelin.ini.CallBackRetrofit;
import com.bratelin.bratelin.ini.ConvertJSON;
import com.bratelin.bratelin.ini.SaveLogin;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen showing the weekly point totals. Its container holds exactly one list at a time: the
 * send-point list when leftorright is "1", the notification list when it is "2".
 */
public class HomeFragment extends Fragment {

    @BindView(R.id.containerhome)
    LinearLayout containerhome;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.right)
    FrameLayout right;
    @BindView(R.id.imageright)
    ImageView imageright;
    @BindView(R.id.gotodetailuser)
    ImageView gotodetailuser;
    @BindView(R.id.mypoint)
    TextView mypoint;
    @BindView(R.id.mypointgive)
    TextView mypointgive;
    @BindView(R.id.center)
    ImageView center;
    @BindView(R.id.companypoint)
    TextView companypoint;

    String userID;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.loading)
    FrameLayout loading;

    SendPointLIST sendPointLIST;
    NotificationLIST notificationLIST;
    String leftorright = "1";

    ResoveTrans resoveTrans;

    String doyouoption = "";

    /**
     * This is static, so it is shared by every HomeFragment and outlives this instance. It is set
     * when a notification is tapped.
     */
    public static String idpo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        resoveTrans = new ResoveTrans(getContext());
        init();

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh does not reload in place. It replaces this screen with a new
                // HomeFragment for the same userid and adds a back stack entry each time.
                Bundle bundle = new Bundle();
                bundle.putString("userid",userID);
                Fragment fragment = new HomeFragment();
                fragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.container,fragment,"home").addToBackStack("home").commit();
                swipe.setRefreshing(false);
            }
        });

        return view;
    }

    private void init() {
        // The "userid" argument is required. Without arguments, getArguments() returns null and
        // this throws.
        userID = getArguments().getString("userid");
        sendPointLIST = new SendPointLIST(getActivity(),userID,getFragmentManager());
        notificationLIST = new NotificationLIST(getActivity(),userID);

        // On a new instance this is always "1". When the view is rebuilt from the back stack, the
        // field keeps its last value.
        if (leftorright.equals("1")){
            containerhome.addView(sendPointLIST.getView());
        }else{
            containerhome.addView(notificationLIST.getView());
        }


        // A tapped notification switches back to the send-point tab. The container stays hidden
        // behind the loading view for 2000 ms, and only then is the list asked to select
        // idPosition.
        notificationLIST.ListenenrCallBack(new NotificationLIST.Listenner() {
            @Override
            public void setOnClickListenner(String idPosition, Boolean isClicked) {
                if (isClicked){
                    idpo = idPosition;
                    containerhome.setVisibility(View.GONE);
                    count();
                    // The container must be cleared before adding, so that it never holds both
                    // lists.
                    containerhome.removeAllViews();
                    containerhome.addView(sendPointLIST.getView());
                    leftorright = "1";
                    activeornot(1);

                    loading.setVisibility(View.VISIBLE);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loading.setVisibility(View.GONE);
                            containerhome.setVisibility(View.VISIBLE);
                            sendPointLIST.setOnItemClick(idPosition);
                        }
                    },2000);
                    
                    
                }
            }
        });

        data();

        setListenner();

    }

    private void data() {
        CallBackRetrofit.apiService().detailUserInformation(new DetailUserPOST("get_detail_user",new DetailUserPOST.Params(userID,resoveTrans.load().getLang()))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null){
                    JSONObject jsonObject = ConvertJSON.jsonObject(response);
                    if (ConvertJSON.text(jsonObject,"is_success",true).equals("1")){
                        JSONObject object = ConvertJSON.classObject(jsonObject,"data");


                        mypoint.setText(ConvertJSON.text(object,"user_receive_point_in_week",true));
                        mypointgive.setText(ConvertJSON.text(object,"user_use_point_in_week",true));
                        // Remaining company points are the weekly allowance minus the points used,
                        // e.g. 100 - 30 shows "70". Non-numeric text in either field makes
                        // Integer.valueOf throw.
                        companypoint.setText(""+(Integer.valueOf(ConvertJSON.text(object,"point_company_set_this_week",true)) - Integer.valueOf(ConvertJSON.text(object,"user_use_point_in_week",true))));
                        count();

                        // Until this response arrives, doyouoption stays "", so tapping center
                        // shows the new-account toast.
                        doyouoption = ConvertJSON.text(object,"option_use_point",false);

                    }else{
                       // When is_success is not "1", after 5000 ms the saved email and password
                       // are blanked. Login then replaces this screen without a back stack entry.
                       new Handler().postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               SaveLogin saveLogin = new SaveLogin(getActivity());
                               saveLogin.saveEmail("");
                               saveLogin.savePassword("");
                               Fragment fragment = new LoginFragment();
                               getFragmentManager().beginTransaction().replace(R.id.container,fragment,"login").commit();
                           }
                       },5000);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    private void count() {
        CallBackRetrofit.apiService().count_notice_unread(new CountNoticPOST("count_notice_unread",new CountNoticPOST.Params(userID,resoveTrans.load().getLang()))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null){
                    try {
                        // The body is turned back into JSON text so org.json can read it. A
                        // missing key makes getInt throw JSONException, which is only printed.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        if (jsonObject.getInt("is_success") == 1){
                            // A count of 0 hides the badge. Any other value is shown as is.
                            if (jsonObject.getInt("count") != 0){
                                count.setVisibility(View.VISIBLE);
                                count.setText(String.valueOf(jsonObject.getInt("count")));
                            }else{
                                count.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    private void setListenner() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping left while already on tab 1 does nothing. Switching back also refreshes
                // the unread badge.
                if (!leftorright.equals("1")){
                    count();
                    containerhome.removeAllViews();
                    containerhome.addView(sendPointLIST.getView());
                    leftorright = "1";
                    activeornot(1);
                }

            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each switch calls getView(), which builds a new list from page 1 and marks all
                // notices read.
                if (leftorright.equals("1")){
                    containerhome.removeAllViews();
                    containerhome.addView(notificationLIST.getView());
                    leftorright = "2";
                    activeornot(2);
                }
            }
        });

        gotodetailuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is reset before leaving so that, on return through the back stack, init()
                // shows the send-point list again.
                leftorright = "1";
                Bundle bundle = new Bundle();
                bundle.putString("userid",userID);
                Fragment fragment = new DetailUserFragment();
                fragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.container,fragment,"detailUser").addToBackStack(null).commit();
            }
        });

        center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doyouoption.equals("Yes")){
                    // Sending requires doyouoption to be exactly "Yes". Only the texts "0" and ""
                    // count as no points left.
                    if (!companypoint.getText().toString().equals("0") && !companypoint.getText().toString().equals("")){
                        leftorright = "1";
                        Bundle bundle = new Bundle();
                        bundle.putString("userid",userID);
                        Fragment fragment = new SendPointFragment();
                        fragment.setArguments(bundle);
                        getFragmentManager().beginTransaction().replace(R.id.container,fragment,"sendPoint").addToBackStack(null).commit();
                    }else{
                        Toast.makeText(getActivity(), resoveTrans.getResources().getString(R.string.YourpointinweekisoverPleasereturntothenextweek), Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(getActivity(), resoveTrans.getResources().getString(R.string.Newaccountcannotsendpoint),Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Tab 1 highlights the left icon and dims the right one. Any other value does the reverse.
     */
    private void activeornot(int tab) {
        if (tab == 1){
            Glide.with(getContext()).load(R.drawable.iconhome).into(left);
            Glide.with(getContext()).load(R.drawable.iconhomenotificationnoactive).into(imageright);
        }else{
            Glide.with(getContext()).load(R.drawable.iconhomenotification).into(imageright);
            Glide.with(getContext()).load(R.drawable.iconhomenoactive).into(left);
        }
    }

}
