package com.bratelin.bratelin.app.fragment.homefragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratelin.bratelin.R;
import com.bratelin.bratelin.app.ResoveTrans;
import com.bratelin.bratelin.ini.CallBackRetrofit;
import com.bratelin.bratelin.ini.ConvertJSON;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows notices in pages of 10 from "list_notice" and requests the next page once the last row
 * becomes visible.
 */
public class NotificationLIST {
    View view;
    ArrayList<NotificationListModel> arrayList;
    NotificationListAdapter notificationListAdapter;
    int page = 1;
    LoadMoreHandler handler;
    Boolean ischeck = false;
    Activity activity;
    String userID;
    ResoveTrans resoveTrans;

    public NotificationLIST(Activity activity, String userID) {
        this.activity = activity;
        this.userID = userID;
        resoveTrans = new ResoveTrans(activity);
        handler = new LoadMoreHandler();
    }

    /**
     * Every call inflates a new view, restarts at page 1 with ischeck cleared and marks all
     * notices read.
     */
    public View getView() {
        page = 1;
        ischeck = false;
        view = activity.getLayoutInflater().inflate(R.layout.view_custom_list,null);
        setup(view.findViewById(R.id.recylcerview));
        read();
        return view;
    }

    private void read() {
        CallBackRetrofit.apiService().do_check_read_all_notice(new RealNoticPOST("do_check_read_all_notice",new RealNoticPOST.Params(userID,resoveTrans.load().getLang()))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    private void setup(RecyclerView view) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        arrayList = new ArrayList<>();
        notificationListAdapter = new NotificationListAdapter(arrayList,activity);

        view.setLayoutManager(linearLayoutManager);
        view.setHasFixedSize(true);
        view.setAdapter(notificationListAdapter);

        data(String.valueOf(page));


        view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int current = linearLayoutManager.findLastVisibleItemPosition();

                // ischeck allows only one pending page load. It is set here and cleared when
                // message 1 is handled.
                if (!ischeck && total - 1 == current){
                    // LoadMoreThread waits 3 seconds off the main thread, then posts message 1.
                    new LoadMoreThread().start();
                    ischeck = true;
                }
            }
        });

        notificationListAdapter.setOnClickListenner(new NotificationListAdapter.Listenner() {
            @Override
            public void setOnClickListenenr(int i) {
                // The tapped row's option_id goes to the listener. ListenenrCallBack must have
                // been called before a tap, or listenner is null.
                listenner.setOnClickListenner(arrayList.get(i).getOption_id(),true);
            }
        });

    }

    private void data(String value) {
        // The page size is fixed at "10". The page number is sent as text.
        final ArrayList<NotificationListModel> list = arrayList;
        CallBackRetrofit.apiService().listNotifcation(new NotificationListPOST("list_notice",new NotificationListPOST.Params(userID,resoveTrans.load().getLang(),"10",value))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A page asked for by a list that getView has since replaced is dropped.
                if (response != null && list == arrayList){
                    JSONArray jsonArray = ConvertJSON.jsonArray(ConvertJSON.jsonObject(response),"data");
                    if (jsonArray.length() > 0){
                        for (int i = 0;i < jsonArray.length();i++){
                            JSONObject jsonObject = ConvertJSON.object(jsonArray,i);
                            arrayList.add(new NotificationListModel(ConvertJSON.text(jsonObject,"tieude_msg",false),ConvertJSON.text(jsonObject,"noidung_msg",false),ConvertJSON.text(jsonObject,"is_read",false),ConvertJSON.text(jsonObject,"date_add",false),ConvertJSON.text(jsonObject,"nick_name",false),ConvertJSON.text(jsonObject,"avatar_user",false),ConvertJSON.text(jsonObject,"option_id",false)));

                        }
                        notificationListAdapter.notifyDataSetChanged();
                    }else{
                        // An empty page leaves ischeck true, so scrolling makes no further
                        // requests until getView builds the list again.
                        ischeck = true;
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    // Waits before asking the handler to load the next page
    class LoadMoreThread extends Thread{

        @Override
        public void run() {
            // Message 0 has no case in handleMessage and is ignored.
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

    /**
     * new LoadMoreHandler() binds to the creating thread's Looper. Built from HomeFragment, this runs
     * handleMessage, and so data() and the list updates, on the main thread.
     */
    class LoadMoreHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    ischeck = false;
                    // The pre-increment means that after page 1 the request asks for "2".
                    data(String.valueOf(++page));
                    break;
            }
            super.handleMessage(msg);
        }
    }

    public interface Listenner{
        void setOnClickListenner(String id,Boolean their);
    }

    Listenner listenner;

    public void ListenenrCallBack(Listenner listenner) {
        this.listenner = listenner;
    }
}
