/*
 * Runs the entry screen: a three-second splash, then the one-time intro pager, an automatic login
 * with stored credentials, or the login form. The three screens are overlaid frames switched by
 * visibility: bottom is the splash, center is the intro pager and top is the form. onCreateView
 * binds the views and calls init, which wires the buttons, starts the splash timer and fills the
 * labels in the chosen language. A finished login hands the user id to HomeFragment, while a
 * failed one clears the stored credentials and shows the form. The language flags save a new
 * translation choice and refresh the labels at once.
 */
package com.bratelin.bratelin.app.fragment.loginfragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.FirebaseApp;
import com.bratelin.bratelin.R;
import com.bratelin.bratelin.app.ResoveTrans;
import com.bratelin.bratelin.app.TranslateModel;
import com.bratelin.bratelin.app.fragment.homefragment.HomeFragment;
import com.bratelin.bratelin.ini.CallBackLogin;
import com.bratelin.bratelin.ini.CheckTextInput;
import com.bratelin.bratelin.ini.SaveLogin;
import com.bratelin.bratelin.ini.TinyDB;

import java.util.ArrayList;

public class LoginFragment extends Fragment {

    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.done)
    Button done;
    @BindView(R.id.center)
    FrameLayout center;
    @BindView(R.id.top)
    FrameLayout top;
    @BindView(R.id.bottom)
    FrameLayout bottom;
    /**
     * Shared by the manual login and loginAPI's callback, which dismisses it.
     */
    ProgressDialog progressDialog;
    SaveLogin saveLogin;
    /**
     * Holds the intro-seen flag under the key save.
     */
    TinyDB tinyDB;
    ResoveTrans resoveTrans;
    Handler handler = new Handler();

    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.vietnam)
    ImageView vietnam;
    @BindView(R.id.japan)
    ImageView japan;
    @BindView(R.id.english)
    ImageView english;

    @BindView(R.id.titletop)
    TextView titletop;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.title)
    TextView title;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        FirebaseApp.initializeApp(getContext());
        // Binding comes first because every helper called below touches the bound views.
        ButterKnife.bind(this, view);
        tinyDB = new TinyDB(getContext());
        progressDialog = new ProgressDialog(getContext());
        init();
        return view;
    }

    /**
     * Order matters: setupTrans creates resoveTrans, which textsetup reads, so textsetup must stay
     * after it. autologin only schedules work, so it can run before the labels are set.
     */
    private void init() {
        saveLogin = new SaveLogin(getActivity());
        CheckTextInput.textEmail(email);
        CheckTextInput.textPassword(password);
        intro();
        setListenner();
        login();
        autologin();
        setupTrans();
        textsetup();
    }

    /**
     * Every label is read through resoveTrans, and this runs again after each language change.
     */
    private void textsetup() {
        titletop.setText(resoveTrans.getResources().getString(R.string.pleaseentertheinformationbelow));
        forget.setText(resoveTrans.getResources().getString(R.string.forgotpassword));
        login.setText(resoveTrans.getResources().getString(R.string.login));
        title.setText(resoveTrans.getResources().getString(R.string.loginapp));
        service.setText(resoveTrans.getResources().getString(R.string.service));
    }

    private void setupTrans() {
        resoveTrans = new ResoveTrans(getContext());
        // Each flag asks for confirmation in its own language, and the id and code pair in its
        // TranslateModel is what gets saved.
        vietnam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog("Cảnh báo", "Bạn có mỗi đổi ngôn ngữ sang việt nam?", "Bỏ qua", new TranslateModel("1", "vi"));
            }
        });
        japan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog("警告", "日本に翻訳したいですか？", "キャンセル", new TranslateModel("3", "ja"));
            }
        });
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog("Warning", "Do you want translate language to english?", "Cancel", new TranslateModel("2", "en"));
            }
        });
    }

    /**
     * Cancel closes without saving, while ok saves the choice and relabels the screen.
     */
    private void dialog(String title, String message, String negativeText, TranslateModel translateModel) {
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The save comes first so that textsetup, which reads its strings through
                        // resoveTrans, runs after the new choice is stored.
                        resoveTrans.save(translateModel);
                        textsetup();
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Five fixed drawables, one per intro page; the child fragment manager ties the pages to this
     * fragment.
     */
    private void intro() {
        ArrayList<Integer> integerArrayList = new ArrayList<>();
        integerArrayList.add(R.drawable.iphone8eng01);
        integerArrayList.add(R.drawable.iphone8eng02);
        integerArrayList.add(R.drawable.iphone8eng03);
        integerArrayList.add(R.drawable.iphone8eng04);
        integerArrayList.add(R.drawable.iphone8eng05);
        IntroFragmentAdapter introFragmentAdapter = new IntroFragmentAdapter(getChildFragmentManager(), integerArrayList);
        view_pager.setAdapter(introFragmentAdapter);
    }

    private void setListenner() {
        // Done ends the intro: it hides the pager, shows the login form and sets the flag that the
        // splash step checks.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                top.setVisibility(View.VISIBLE);
                center.setVisibility(View.GONE);
                // Marks the intro as seen so it is skipped next time
                saveIDIntro("0");

            }
        });
    }

    private void login() {
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login proceeds only when neither field has an error set; otherwise the click
                // does nothing.
                if (email.getError() == null & password.getError() == null) {
                    progressDialog.show();
                    // Credentials are stored before the call, so a later launch finds them
                    // non-empty in autologin; a failed login clears them again.
                    saveValue();
                    loginAPI();
                }
            }
        });
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogForgetPassword(getActivity()).showDialog();
            }
        });

        service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/service"));
                getActivity().startActivity(browserIntent);
            }
        });
    }

    /**
     * Shows only the splash frame, then after 3000 ms picks one of three screens. It shows the
     * intro pager if the flag was never set, or starts an automatic login if the stored email and
     * password are both non-empty. Otherwise it shows the login form. During the automatic login
     * the splash stays visible until loginAPI's callback replaces the fragment or shows the form.
     */
    private void autologin() {
        bottom.setVisibility(View.VISIBLE);
        top.setVisibility(View.GONE);
        center.setVisibility(View.GONE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty flag means done was never pressed, so the intro is shown even when
                // credentials are stored.
                if (getIDIntro().equals("")) {
                    bottom.setVisibility(View.GONE);
                    top.setVisibility(View.GONE);
                    center.setVisibility(View.VISIBLE);
                } else if (!saveLogin.email().equals("") && !saveLogin.password().equals("")) {
                    loginAPI();
                } else {
                    bottom.setVisibility(View.GONE);
                    top.setVisibility(View.VISIBLE);
                    center.setVisibility(View.GONE);
                }
            }
        }, 3000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The splash's delayed step needs this view; a new view posts it again.
        handler.removeCallbacksAndMessages(null);
    }

    private void saveValue() {
        saveLogin.saveEmail(email.getText().toString());
        saveLogin.savePassword(password.getText().toString());
    }

    /**
     * Delegates the request to CallBackLogin and handles only the answer. A non-null user id opens
     * HomeFragment with it as the userid argument. A null id wipes the stored email and password,
     * so the next launch does not retry them, and brings back the form.
     */
    public void loginAPI() {
        CallBackLogin callBackLogin = new CallBackLogin(getActivity());
        callBackLogin.setOnCallBackListenner(new CallBackLogin.Listenner() {
            @Override
            public void setOnItemClickListenner(String userid) {
                // Dismissed on both outcomes, including the automatic path where it was never
                // shown.
                progressDialog.dismiss();
                if (userid != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userid", userid);
                    Fragment fragment = new HomeFragment();
                    fragment.setArguments(bundle);
                    // Added to the back stack under home, so Back returns to this screen.
                    getFragmentManager().beginTransaction().replace(R.id.container, fragment, "home").addToBackStack("home").commit();
                } else {
                    SaveLogin s = new SaveLogin(getActivity());
                    s.saveEmail("");
                    s.savePassword("");
                    bottom.setVisibility(View.GONE);
                    top.setVisibility(View.VISIBLE);
                    center.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only the string 0 is stored here in this class; any non-empty value makes the splash step
     * skip the intro.
     */
    private void saveIDIntro(String save) {
        tinyDB.putString("save", save);
    }

    private String getIDIntro() {
        return tinyDB.getString("save");
    }

}
