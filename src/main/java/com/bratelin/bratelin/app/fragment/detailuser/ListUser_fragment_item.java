/*
 * Shows company members in a RecyclerView, fetching them ten at a time with the
 * list_member_of_company call and appending each page to the adapter's list. setRecylcerview reads
 * the "userid" argument, loads page 1 and adds a scroll listener. Reaching the last row starts a
 * thread that waits three seconds and then has a Handler ask for the next page on the main thread.
 * The ischeck flag stops a second load from starting while one is pending. Tapping a member opens
 * DetailUserFragment with both user ids.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelin.bratelin.R;
import com.bratelin.bratelin.app.ResoveTrans;
import com.bratelin.bratelin.ini.CallBackRetrofit;
import com.bratelin.bratelin.ini.ConvertJSON;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ListUser_fragment_item extends Fragment{
    public ListUser_fragment_item() {
    }

    /**
     * Number of the last page asked for: it starts at 1, goes up in handleMessage before each
     * further request, and goes back by one when a request fails.
     */
    int page = 1;
    /**
     * True while a load is pending or after the server has returned an empty page, and while it is
     * true the scroll listener starts no load.
     */
    Boolean ischeck = false;
    @BindView(R.id.recylcerview)
    RecyclerView recylcerview;
    LoadMoreHandler handler;
    ArrayList<ListUser_Model> listUser_modelArrayList;
    ListUser_Adapter listUser_adapter;
    String iduser;

    ResoveTrans resoveTrans;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, view);

        //Transalte
        resoveTrans = new ResoveTrans(getContext());

        //LinierLayout
        setRecylcerview();
        return view;
    }

    public void setRecylcerview(){
        // The fragment's arguments must hold "userid", or getArguments() is null and this throws;
        // the id is used in every request and passed on to the detail screen.
        iduser = getArguments().getString("userid");
        // The handler is created here on the main thread, so handleMessage, and the setData call
        // inside it, runs on the main thread.
        handler = new LoadMoreHandler();

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listUser_modelArrayList = new ArrayList<>();
        listUser_adapter = new ListUser_Adapter(listUser_modelArrayList, getContext());
        recylcerview.setHasFixedSize(true);
        recylcerview.setLayoutManager(linearLayoutManager);
        recylcerview.setAdapter(listUser_adapter);

        //Set Data
        setData(String.valueOf(page));

        //ScrollListenner
        recylcerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //Get last Position
                if(linearLayoutManager.getItemCount()-1 == linearLayoutManager.findLastVisibleItemPosition()){
                    if(!ischeck){
                        ischeck = true;
                        new LoadMoreThread().start();
                    }
                }

            }
        });

        //InterFace
        listUser_adapter.setONItemClickLIstenner(new ListUser_Adapter.Listenner() {
            @Override
            public void setOnItemCLickLItenner(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userid", iduser);
                // The position indexes listUser_modelArrayList, the same list the adapter shows,
                // so it picks the member whose avatar was tapped.
                bundle.putString("useritem", listUser_modelArrayList.get(position).getUser_id());
                Fragment fragment = new DetailUserFragment();
                fragment.setArguments(bundle);
                // replace swaps whatever is in R.id.container for the detail screen, and
                // addToBackStack lets Back return to this list.
                getFragmentManager().beginTransaction().replace(R.id.container, fragment, "detailUser").addToBackStack(null).commit();
            }
        });

    }

    public void setData(String page){
        // Retrofit runs the call in the background and delivers onResponse or onFailure on the
        // main thread, so the list and the adapter are changed there.
        CallBackRetrofit.apiService().listUser(new ListUser_POST("list_member_of_company", new ListUser_POST.Params(iduser, resoveTrans.load().getLang(), "10", page))).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(response != null){
                    JSONArray jsonArray = ConvertJSON.jsonArray(ConvertJSON.jsonObject(response), "data");
                    // An empty data array means there are no more members: ischeck becomes true,
                    // and since only handleMessage resets it, scrolling loads nothing more.
                    if(jsonArray.length() > 0){
                        for(int i = 0; i<jsonArray.length(); i++){
                            JSONObject jsonObject = ConvertJSON.object(jsonArray, i);
                            listUser_modelArrayList.add(new ListUser_Model(
                                    ConvertJSON.text(jsonObject, "nick_name", false),
                                    ConvertJSON.text(jsonObject, "avatar_user", false),
                                    ConvertJSON.text(jsonObject, "staff_group_name", false),
                                    ConvertJSON.text(jsonObject, "user_id", true)
                            ));
                        }
                        // The adapter is told once, after all rows of the page have been added.
                        listUser_adapter.notifyDataSetChanged();
                    } else {
                        ischeck = true;
                    }
                }
            }

            // On failure the page goes back, and ischeck was reset before the request, so the next
            // scroll to the end asks for the same page again.
            @Override
            public void onFailure(Call call, Throwable t) {
                ListUser_fragment_item.this.page--;

            }
        });
    }

    //handle Lazy
    class LoadMoreHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 loads a page: it clears ischeck and asks for the page after the current
            // one, so page 1 becomes 2. The what 0 message sent first matches no case and only
            // reaches super.
            switch (msg.what){
                case 1:{
                    ischeck = false;
                    setData(String.valueOf(++page));
                }
            }
            super.handleMessage(msg);
        }
    }

    class LoadMoreThread extends Thread{
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
            try {
                // The three-second wait runs on this worker thread, so the main thread is not held
                // up; if the thread is interrupted, the wait ends early and the load still goes
                // ahead.
                sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Sent through the message queue, so the next page is asked for on the main thread.
            handler.sendMessage(handler.obtainMessage(1));
            super.run();
        }
    }
}
