/*
 * Builds a view listing sent-point activity and fills it from the server page by page. getView
 * inflates a fresh layout and first asks for the last-read id. When that id arrives, setup puts an
 * adapter over the shared arrayList and data fetches page 1, then asks for the next page two
 * seconds after each non-empty page, until an empty page sets ischeck. Adapter callbacks open a
 * user's detail fragment, send like or unlike requests, or fetch a translation for one row. The
 * fields page, ischeck and arrayList tie each loading chain to the current view.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.bratelin.bratelin.R;
import com.bratelin.bratelin.app.ResoveTrans;
import com.bratelin.bratelin.app.fragment.detailuser.DetailUserFragment;
import com.bratelin.bratelin.ini.CallBackRetrofit;
import com.bratelin.bratelin.ini.ConvertJSON;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendPointLIST {
    FragmentManager fragmentManager;
    SendPointListAdapter sendPointListAdapter;
    View view;
    RecyclerView recyclerView;
    ArrayList<SendPointListModel> arrayList;
    String userID;
    Activity activity;
    /**
     * Pages start at 1. getView resets the page to 1 and ischeck to false each time it builds a
     * new view.
     */
    int page = 1;
    /**
     * Set to true when a page arrives empty; while it is true, data schedules no further pages.
     */
    Boolean ischeck = false;
    ResoveTrans resoveTrans;
    LoadMoreHandler handler;
    /**
     * Last-read id as a decimal string from the server. It is handed to the adapter and sent back
     * by checkSetReal.
     */
    String idlast;

    public SendPointLIST(Activity activity, String userID, FragmentManager fragmentManager) {
        this.activity = activity;
        this.userID = userID;
        this.fragmentManager = fragmentManager;
        // The no-argument Handler binds to the Looper of the constructing thread, so this object
        // must be created on a thread that has one, such as the main thread.
        resoveTrans = new ResoveTrans(activity);
        handler = new LoadMoreHandler();
    }

    public View getView() {
        page = 1;
        ischeck = false;
        // An earlier chain still running sees a list that is no longer this one and stops.
        arrayList = new ArrayList<>();
        // Inflated with no parent, so the layout params that the XML root declares are not
        // applied.
        view = activity.getLayoutInflater().inflate(R.layout.view_custom_list, null);
        recyclerView = view.findViewById(R.id.recylcerview);
        // Loading starts right away, and the returned view stays empty until the last-read request
        // answers.
        real(recyclerView);
        return view;
    }

    private void real(final RecyclerView recyclerView) {
        final Call<Object> call = CallBackRetrofit.apiService().get_last_view_list_point(
                new GetLastPOST("get_last_view_list_point", new GetLastPOST.Params(userID, resoveTrans.load().getLang()))
        );
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                    // A reply without is_success 1, or with missing keys, ends in the catch or
                    // skips setup, which leaves the list empty.
                    if (object.getInt("is_success") == 1) {
                        JSONObject data = object.getJSONObject("data");
                        // getInt followed by valueOf turns the id into a decimal string, so 42
                        // becomes "42".
                        idlast = String.valueOf(data.getInt("last_read_id"));
                        setup(recyclerView, idlast);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    private void setup(RecyclerView recyclerView, String id) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // A new list replaces the one getView made, so any loading chain started for the earlier
        // list stops at its identity check.
        arrayList = new ArrayList<>();
        sendPointListAdapter = new SendPointListAdapter(arrayList, activity,id);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(sendPointListAdapter);
        // Uses the field page, which getView set to 1, so the first request asks for page "1".
        data(String.valueOf(page));
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                linearLayoutManager.getItemCount();
                linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        sendPointListAdapter.setOnClickListenner(new SendPointListAdapter.Listenner() {
            @Override
            public void setOnItemListenner(int position, int kind) {
                Bundle bundle = new Bundle();
                bundle.putString("userid", userID);
                // Kind 1 opens the receiving user and any other kind opens the sending user. The
                // position indexes arrayList, the same list the adapter shows.
                if (kind == 1) {
                    bundle.putString("useritem", arrayList.get(position).getTo_user());
                } else {
                    bundle.putString("useritem", arrayList.get(position).getFrom_user());
                }
                Fragment fragment = new DetailUserFragment();
                fragment.setArguments(bundle);
                // Replaces whatever is in R.id.container and adds the change to the back stack, so
                // Back returns to this list.
                fragmentManager.beginTransaction()
                        .replace(R.id.container, fragment, "detailUser")
                        .addToBackStack(null)
                        .commit();
            }

            @Override
            public void unlike(SendPointListModel sendPointListModel) {
                likestatus("2", sendPointListModel);
            }

            @Override
            public void like(SendPointListModel sendPointListModel) {
                likestatus("1", sendPointListModel);
            }

            @Override
            public void setOnTranslate(String text, int position) {
                translate(text, position);
            }
        });
        // idlast is assigned just before setup is called, so it is not null here; checkSetReal
        // runs only when the server's last-read id is "0".
        if (idlast.equals("0")){
            checkSetReal();
        }

    }

    /**
     * Sends the text along with the name from resoveTrans.load(). The reply's value under that
     * same name replaces the text of row pos in the adapter.
     */
    public void translate(String text, final int pos) {
        final Call<Object> call = CallBackRetrofit.apiService()
                .translate(new TranslatePOST("translate", new TranslatePOST.Params(text, resoveTrans.load().getName())));
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        // getString throws if the key is missing; the exception is only logged,
                        // and the row keeps its text.
                        sendPointListAdapter.changeGet(object.getString(resoveTrans.load().getName()), pos);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    private void likestatus(String kind, SendPointListModel sendPointListModel) {
        Call<Object> call;
        // "1" sends the like request and any other kind sends the unlike request. Both replies and
        // failures are ignored.
        if (kind.equals("1")) {
            call = CallBackRetrofit.apiService().do_user_like_sent_point(
                    new LikePOST("do_user_like_sent_point", new LikePOST.Params(userID, sendPointListModel.getId_give_receive(), resoveTrans.load().getLang()))
            );
        } else {
            call = CallBackRetrofit.apiService().do_user_unlike_sent_point(
                    new UnLikePOST("do_user_unlike_sent_point", new UnLikePOST.Params(userID, sendPointListModel.getId_give_receive(), resoveTrans.load().getLang()))
            );
        }
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
        // Runs right after enqueueing, without waiting for the server. If HomeFragment.idpo holds
        // an id, the list scrolls to that entry and the id is cleared.
        if (HomeFragment.idpo!=null){
            Log.e("kaka","ohohoho");
            setOnItemClick(HomeFragment.idpo);
        }
    }


    private void data(String page) {
        // Captures the list this request belongs to, so a late reply for a list that setup or
        // getView has since replaced is dropped.
        final ArrayList<SendPointListModel> list = arrayList;
        final Call<Object> call = CallBackRetrofit.apiService().listSendPoint(
                new SendPointListPOST("list_activity_user_sent_point_in_company",
                        new SendPointListPOST.Params(userID, resoveTrans.load().getLang(), "10", page)));
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (null != response && list == arrayList) {
                    JSONObject object = ConvertJSON.jsonObject(response);
                    JSONArray jsonArray = ConvertJSON.jsonArray(object, "data");
                    // An empty data array marks the end of the list: ischeck becomes true and no
                    // further page is scheduled.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = ConvertJSON.object(jsonArray, i);
                            arrayList.add(new SendPointListModel(
                                            ConvertJSON.text(item, "point_value", false)
                                            , ConvertJSON.text(item, "notes", false)
                                            , ConvertJSON.text(item, "date_add", false)
                                            , ConvertJSON.text(item, "from_user", false)
                                            , ConvertJSON.text(item, "nick_name", false)
                                            , ConvertJSON.text(item, "avatar_user", false)
                                            , ConvertJSON.text(item, "to_user", false)
                                            , ConvertJSON.text(item, "avatar_user_receive", false)
                                            , ConvertJSON.text(item, "nick_name_user_receive", false)
                                            , ConvertJSON.text(item, "count_like_point", true)
                                            , ConvertJSON.text(item, "status_user_like", false)
                                            , ConvertJSON.text(item, "id_give_receive", false))
                            );
                        }
                        // load the next page once per received page
                        if (!ischeck){
                            // The delayed request checks identity again when it fires, because the
                            // list may have been replaced during the two seconds. The page is
                            // incremented first, so the reply to page 1 asks for page 2.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (list == arrayList) data(String.valueOf(++SendPointLIST.this.page));
                                }
                            },2000);
                        }
                        // The whole page is appended before this single refresh of all rows.
                        sendPointListAdapter.notifyDataSetChanged();
                    }else {
                        ischeck = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    /**
     * Reports idlast back to the server under set_last_view_list_point; both reply and failure are
     * ignored.
     */
    private void checkSetReal(){
        CallBackRetrofit.apiService().set_last_view_list_point(
                new SetLastViewPOST("set_last_view_list_point",new SetLastViewPOST.Params(userID,idlast,resoveTrans.load().getLang()))
        ).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });

    }

    /**
     * Scans from the top for the first row whose id_give_receive equals id, scrolls there and
     * passes that index to the adapter. HomeFragment.idpo is cleared even when nothing matches, so
     * an entry that has not loaded yet is not searched for again.
     */
    public void setOnItemClick(String id){
        Log.e("huhuhu","202020");
        for (int i = 0; i<arrayList.size(); i++){
            if (arrayList.get(i).getId_give_receive().equals(id)){
                Log.e("huhuhu2","202020");
                recyclerView.scrollToPosition(i);
                sendPointListAdapter.setOnItemReturn(i);
                break;
            }
        }
       HomeFragment.idpo = null;
    }

    /**
     * Sends message 0, waits one second, then sends message 1. Only message 1 has any effect.
     */
    class LoadMoreThread extends Thread{
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
            try {
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.sendMessage(handler.obtainMessage(1));
            super.run();
        }
    }
    /**
     * Runs on the thread whose Looper was current when SendPointLIST was built. Message 1 clears
     * ischeck and requests the next page, which restarts a chain that an empty page had stopped;
     * any other message does nothing here.
     */
    class LoadMoreHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        ischeck = false;
                        data(String.valueOf(++page));
                        break;
                }
            super.handleMessage(msg);
        }
    }
}
