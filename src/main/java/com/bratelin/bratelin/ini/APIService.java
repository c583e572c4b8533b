/*
 * Declares the Retrofit calls the app makes to its server. Every method posts its argument as the
 * JSON request body to the same relative path, index.php?json, so the server can tell requests
 * apart only by the body's content. CallBackLogin, for instance, puts the action name "is_login"
 * in its LoginPOST. Each call returns an untyped Call<Object>, and callers such as CallBackLogin
 * turn the response body back into JSON with ConvertJSON.jsonObject to read fields like
 * is_success, message and data.
 */
package com.bratelin.bratelin.ini;

import com.bratelin.bratelin.app.fragment.detailuser.ListPointPOST;
import com.bratelin.bratelin.app.fragment.detailuser.ListUser_POST;
import com.bratelin.bratelin.app.fragment.detailuser.UploadAvatarPOST;
import com.bratelin.bratelin.app.fragment.detailuser.dialog.ChangePassPOST;
import com.bratelin.bratelin.app.fragment.detailuser.dialog.EditInformationPOST;
import com.bratelin.bratelin.app.fragment.homefragment.CountNoticPOST;
import com.bratelin.bratelin.app.fragment.homefragment.DetailUserPOST;
import com.bratelin.bratelin.app.fragment.homefragment.GetLastPOST;
import com.bratelin.bratelin.app.fragment.homefragment.LikePOST;
import com.bratelin.bratelin.app.fragment.homefragment.NotificationListPOST;
import com.bratelin.bratelin.app.fragment.homefragment.RealNoticPOST;
import com.bratelin.bratelin.app.fragment.homefragment.SendPointListPOST;
import com.bratelin.bratelin.app.fragment.homefragment.SetLastViewPOST;
import com.bratelin.bratelin.app.fragment.homefragment.TranslatePOST;
import com.bratelin.bratelin.app.fragment.homefragment.UnLikePOST;
import com.bratelin.bratelin.app.fragment.loginfragment.ForgetPasswordPOST;
import com.bratelin.bratelin.app.fragment.loginfragment.LoginPOST;
import com.bratelin.bratelin.app.fragment.sendpoint.List_member_for_send_point;
import com.bratelin.bratelin.app.fragment.sendpoint.SendPointPOST;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation of this interface at run time and resolves the relative path
 * against the base URL its builder was given.
 */
public interface APIService {

    /**
     * CallBackLogin uses this with the values stored by SaveLogin. No request is sent until
     * enqueue or execute is called on the returned Call.
     */
    @POST("index.php?json")
    Call<Object> login(@Body LoginPOST post);

    /**
     * All methods share this path, so a server-side route change needs every annotation here
     * updated.
     */
    @POST("index.php?json")
    Call<Object> forget(@Body ForgetPasswordPOST post);

    @POST("index.php?json")
    Call<Object> detailUserInformation(@Body DetailUserPOST post);

    @POST("index.php?json")
    Call<Object> listUser(@Body ListUser_POST post);

    @POST("index.php?json")
    Call<Object> postAvatar(@Body UploadAvatarPOST avatarPOST);

    @POST("index.php?json")
    Call<Object> listPoint(@Body ListPointPOST post);

    @POST("index.php?json")
    Call<Object> listSendPoint(@Body SendPointListPOST post);

    @POST("index.php?json")
    Call<Object> do_user_like_sent_point(@Body LikePOST post);

    @POST("index.php?json")
    Call<Object> do_user_unlike_sent_point(@Body UnLikePOST post);

    @POST("index.php?json")
    Call<Object> translate(@Body TranslatePOST tran);

    @POST("index.php?json")
    Call<Object> List_member_for_send_point(@Body List_member_for_send_point list);

    @POST("index.php?json")
    Call<Object> sendPoint(@Body SendPointPOST p);

    @POST("index.php?json")
    Call<Object> listNotifcation(@Body NotificationListPOST post);

    @POST("index.php?json")
    Call<Object> get_last_view_list_point(@Body GetLastPOST lastPOST);

    @POST("index.php?json")
    Call<Object> set_last_view_list_point(@Body SetLastViewPOST set);

    @POST("index.php?json")
    Call<Object> count_notice_unread(@Body CountNoticPOST countNoticPOST);

    @POST("index.php?json")
    Call<Object> do_check_read_all_notice(@Body RealNoticPOST read);

    @POST("index.php?json")
    Call<Object> changepass(@Body ChangePassPOST passPOST);

    @POST("index.php?json")
    Call<Object> postEditinfor(@Body EditInformationPOST informationPOST);
}
