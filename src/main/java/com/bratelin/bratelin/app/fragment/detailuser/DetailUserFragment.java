/*
 * Shows a user's profile screen: it loads the avatar from the server and hosts a child area that
 * switches between a profile item fragment and a user-list fragment. It also lets the user log out
 * or replace the avatar. onCreateView binds the views and sets localized labels through
 * ResoveTrans. init then reads the "userid" and optional "useritem" arguments, decides whether the
 * camera and tab bar show, starts the detail request and adds the first child fragment. A new
 * avatar from the camera or gallery arrives in onActivityResult, is held in the bitmap field,
 * displayed, and uploaded as a base64 JPEG data URI. The type field tracks the active tab so
 * repeated taps do nothing.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bratelin.bratelin.R;
import com.bratelin.bratelin.app.ResoveTrans;
import com.bratelin.bratelin.app.fragment.homefragment.DetailUserPOST;
import com.bratelin.bratelin.app.fragment.loginfragment.LoginFragment;
import com.bratelin.bratelin.ini.CallBackRetrofit;
import com.bratelin.bratelin.ini.ConvertJSON;
import com.bratelin.bratelin.ini.OpenService;
import com.bratelin.bratelin.ini.SaveLogin;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailUserFragment  extends Fragment {
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.camera)
    ImageView camera;
    @BindView(R.id.userviewbar)
    LinearLayout userviewbar;
    @BindView(R.id.listuser)
    TextView listuser;
    @BindView(R.id.profile)
    TextView profile;
    @BindView(R.id.titledetailuser)
    TextView titledetailuser;

    /**
     * Value of the "userid" argument; it must be non-null whenever useritem is set, since init
     * calls equals on it.
     */
    String iduser;
    /**
     * Optional "useritem" argument; when present its details are fetched instead of iduser's, and
     * the screen counts as the viewer's own only if it equals iduser.
     */
    String useritem;
    /**
     * Last image captured or picked; upAvatar encodes this field, so it must be assigned before
     * that call.
     */
    Bitmap bitmap=null;
    /**
     * "1" while the profile tab is active and "2" while the user list is shown; it starts at "1"
     * to match the child that viewFirst adds.
     */
    String type= "1";

    ResoveTrans resoveTrans;

    /**
     * Its sendintent result decides whether the camera or gallery is opened in selectImage.
     */
    OpenService openService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  view= inflater.inflate(R.layout.fragment_detail_user,container,false);
        ButterKnife.bind(this,view);
        resoveTrans= new ResoveTrans(getContext());
        // Must run after resoveTrans is set on the line above, since every label is looked up
        // through it.
        setuplang();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        openService=new OpenService(getActivity());
        init();
        return  view;
    }

    private  void setuplang(){
        // Each getResources call re-reads the saved language and builds a new Resources object, so
        // the four labels cost four builds.
        titledetailuser.setText(resoveTrans.getResources().getString(R.string.detailuser));
        profile.setText(resoveTrans.getResources().getString(R.string.profile));
        listuser.setText(resoveTrans.getResources().getString(R.string.listuser));
        logout.setText(resoveTrans.getResources().getString(R.string.logout));
    }

    private  void  init(){
        // The fragment must be created with an arguments Bundle; without one, getArguments returns
        // null and this line throws.
        iduser= getArguments().getString("userid");
        useritem=getArguments().getString("useritem");
        // The camera button and tab bar show when no other user is given or when the given user is
        // the viewer; for any other user both are hidden.
        if (useritem!=null){
             if (iduser.equals(useritem)){
                 camera.setVisibility(View.VISIBLE);
                 userviewbar.setVisibility(View.VISIBLE);
             }else {
                 camera.setVisibility(View.GONE);
                 userviewbar.setVisibility(View.GONE);
             }
        }else {
            camera.setVisibility(View.VISIBLE);
            userviewbar.setVisibility(View.VISIBLE);
        }
        // dataLoad only enqueues the request and returns, so the child fragment and listeners are
        // set up before the avatar arrives.
        dataLoad();
        viewFirst();
        setListenner();
    }
    private  void viewFirst(){
        Bundle bundle= new Bundle();
        bundle.putString("userid",iduser);
        if (useritem!=null){
            // Forwarded only when set, so the first child sees the same optional argument as this
            // fragment.
            bundle.putString("useritem",useritem);
        }
        Fragment fragment= new DetailUserFrament_Item();
        fragment.setArguments(bundle);
        // add puts the first child into the still-empty container, and addToBackStack lets Back
        // remove it.
        getFragmentManager().beginTransaction().addToBackStack(null).add(R.id.containerdetailUser,fragment,null).commit();
    }

    private  void  dataLoad(){
        Call call;
        // Requests useritem's details when given, otherwise iduser's, with the language code from
        // the saved TranslateModel.
        if (useritem!=null){
            call =CallBackRetrofit.apiService().detailUserInformation(new DetailUserPOST("get_detail_user",new DetailUserPOST.Params(useritem,resoveTrans.load().getLang())));
        }else {
            call =CallBackRetrofit.apiService().detailUserInformation(new DetailUserPOST("get_detail_user",new DetailUserPOST.Params(iduser,resoveTrans.load().getLang())));
        }

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Nothing to show once the user has left this screen.
                if (response!=null && isAdded()){
                    JSONObject jsonObject= ConvertJSON.jsonObject(response);
                    // An "is_success" of "1" loads "avatar_user" into the avatar; any other value
                    // shows the server's "message" and leaves the screen.
                    if (ConvertJSON.text(jsonObject,"is_success",true).equals("1")){
                        JSONObject object= ConvertJSON.classObject(jsonObject,"data");
                        // The memory cache is skipped so the image is fetched again rather than
                        // reused from memory; defaultavatar shows while loading and iconimage on
                        // error.
                        Glide.with(DetailUserFragment.this.getActivity()).load(
                                ConvertJSON.text(object,"avatar_user",false)
                        ).apply(new RequestOptions().dontAnimate().skipMemoryCache(true)
                                .placeholder(R.drawable.defaultavatar).error(R.drawable.iconimage)).into(avatar);
                    }else {
                        Toast.makeText(DetailUserFragment.this.getActivity(), ConvertJSON.text(jsonObject,"message",false), Toast.LENGTH_SHORT).show();
                        // With flags 0, popBackStack removes entries above the one named "home"
                        // and keeps that entry itself.
                        getFragmentManager().popBackStack("home",0);
                    }
                }

            }

            // A failed request changes nothing on screen and shows no message.
            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    private  void  setListenner(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the "home" back-stack entry, the same target used when the detail
                // request reports failure.
                getFragmentManager().popBackStack("home",0);
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder= new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setTitle(resoveTrans.getResources().getString(R.string.warning));
                builder.setMessage(resoveTrans.getResources().getString(R.string.Doyouwannalogout));
                // The positive button carries the "no" label and only dismisses; the negative
                // button below carries "yes" and performs the logout.
                builder.setPositiveButton(resoveTrans.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                builder.setNegativeButton(resoveTrans.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SaveLogin saveLogin= new SaveLogin(getActivity());
                        // Blank email and password are written over the saved login before the
                        // login screen replaces the whole container, with no back-stack entry to
                        // return here.
                        saveLogin.saveEmail("");
                        saveLogin.savePassword("");
                        Fragment fragment=new LoginFragment();
                        getFragmentManager().beginTransaction().replace(R.id.container,fragment,"login").commit();
                    }
                });
                builder.create().show();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the list tab is active: it restyles both tabs and puts the
                // profile item back. Unlike viewFirst, only "userid" is passed here, so useritem
                // is not forwarded.
                if (type.equals("2")){
                    type="1";
                    profile.setBackground(getResources().getDrawable(R.drawable.border_sent_point));
                    profile.setTextColor(getResources().getColor(R.color.trang));
                    listuser.setBackground(getResources().getDrawable(R.color.trang));
                    listuser.setTextColor(getResources().getColor(R.color.vang));
                    Bundle bundle= new Bundle();
                    bundle.putString("userid",iduser);
                    Fragment fragment= new DetailUserFrament_Item();
                    fragment.setArguments(bundle);
                    getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.containerdetailUser,fragment,null).commit();
                }
            }
        });
        listuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the profile handler: acts only when the profile tab is active, swaps
                // in ListUser_fragment_item and passes just "userid".
                if (type.equals("1")){
                    type="2";
                    profile.setBackground(getResources().getDrawable(R.color.trang));
                    profile.setTextColor(getResources().getColor(R.color.vang));
                    listuser.setBackground(getResources().getDrawable(R.drawable.border_sent_point));
                    listuser.setTextColor(getResources().getColor(R.color.trang));
                    Bundle bundle= new Bundle();
                    bundle.putString("userid",iduser);
                    Fragment fragment= new ListUser_fragment_item();
                    fragment.setArguments(bundle);
                    getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.containerdetailUser,fragment,null).commit();
                }
            }
        });


    }
    private  void  selectImage(){

        try {
            // The three options are built from the same localized strings that the click handler
            // compares against, so the matches below line up.
            final CharSequence[] options = { resoveTrans.getResources().getString(R.string.Takephoto),
                    resoveTrans.getResources().getString(R.string.Choosephotoformgallery),
                    resoveTrans.getResources().getString(R.string.cancel)};

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
            builder.setTitle(resoveTrans.getResources().getString(R.string.OptionImage));

            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // A choice is identified by comparing its text, not its index; the "cancel"
                    // branch only closes the dialog.
                    if (options[item].equals(resoveTrans.getResources().getString(R.string.Takephoto))) {
                        if (openService.sendintent()) {
                            dialog.dismiss();
                            camera();
                        } else {
                            // When sendintent returns false, the dialog stays open and sendintent
                            // is called once more.
                            openService.sendintent();
                        }

                    } else if (options[item].equals(resoveTrans.getResources().getString(R.string.Choosephotoformgallery))) {
                        if (openService.sendintent()) {
                            dialog.dismiss();
                            Intent pictureActionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pictureActionIntent, REQUEST_FROM_GALLERY);

                        } else {
                            openService.sendintent();
                        }

                    } else if (options[item].equals(resoveTrans.getResources().getString(R.string.cancel))) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            // Any exception while building or showing the chooser ends here with a toast instead
            // of propagating.
            Toast.makeText(getContext(), "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
    /**
     * Gives the camera app a file to write into and keeps its Uri in mImageUri, because with
     * EXTRA_OUTPUT the result Intent need not carry the image.
     */
    private void camera() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        try {
            file = createTemporaryFile("picture", ".jpg");// Trycatch cho camera
        } catch (Exception e) {
            Log.v("Tag", "Can't create file to take picture!");
            Toast.makeText(getContext(), "Can't create file to take picture!", Toast.LENGTH_SHORT).show();
            return;
        }
        mImageUri = Uri.fromFile(file);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(takePictureIntent, REQUEST_CAMERA);
    }


    /**
     * File.createTempFile inserts a generated number between prefix and suffix, e.g. "picture" and
     * ".jpg" give picture<digits>.jpg. The result of mkdirs is not checked, so a missing folder
     * shows up as an exception from createTempFile, which camera() catches.
     */
    private File createTemporaryFile(String part, String ext) throws Exception {
        // Images go into the hidden ".bratelin" folder on external storage.
        File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ".bratelin" + "/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return File.createTempFile(part, ext, tempDir);
    }
    /**
     * Output Uri of the pending camera capture, written by camera() and read back in
     * onActivityResult.
     */
    Uri mImageUri;
    /**
     * Request codes tell onActivityResult whether the camera (1) or the gallery (2) returned.
     */
    private final static int REQUEST_CAMERA = 1;
    private  final static int REQUEST_FROM_GALLERY=2;

    /**
     * Uploads bitmap as a data URI for iduser, even when useritem is set, with the saved language.
     * The response body is turned back into JSON through Gson so its "message" can be shown in a
     * toast.
     */
    private  void  upAvatar(){
        CallBackRetrofit.apiService().postAvatar(new UploadAvatarPOST(
                "upload_avatar",new UploadAvatarPOST.Params(iduser,"data:image/jpeg;base64,"+getBase64String(bitmap)
                ,resoveTrans.load().getLang()))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The getContext check skips the toast once the fragment is no longer attached.
                if (response!=null && getContext()!=null){
                    try {
                        JSONObject jsonObject= new JSONObject(new Gson().toJson(response.body()));
                        Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    /**
     * Compresses at JPEG quality 100; NO_WRAP keeps the base64 output on one line so it joins the
     * "data:image/jpeg;base64," prefix without line breaks.
     */
    private String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        byte[] imageByteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageByteArray, Base64.NO_WRAP);
    }


    /**
     * Camera results are read from mImageUri and only on RESULT_OK; gallery results are used
     * whenever data is non-null, regardless of resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (mImageUri != null) {
                    try {
                        // Decodes the file the camera wrote; if decoding or the upload call
                        // throws, the error is only printed and the avatar stays unchanged.
                        bitmap= MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mImageUri);
                        upAvatar();
                        Glide.with(getContext()).load(bitmap).into(avatar);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            } else {
                Log.e("ko co image","image");

            }
        } else if (requestCode == REQUEST_FROM_GALLERY) {
            if (data != null) {
                // Content Uri of the picked image, decoded into bitmap on the next lines before it
                // is shown and uploaded.
                Uri selectedImage = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                    Log.e("Activity", "Pick from Gallery::>>> ");
                    Glide.with(getContext()).load(bitmap).into(avatar);
                    upAvatar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                Log.e("ko co image","image");
            }
        }
    }


}
