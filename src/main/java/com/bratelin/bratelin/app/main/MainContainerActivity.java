/*
 * Hosts the app's fragments in one container. On first creation it sets up Firebase, inflates the
 * layout, attaches a keyboard-hiding touch handler to the views, and adds the login fragment under
 * the tag "login". Back presses depend on which tagged fragment is visible: home or login ends the
 * process, the detail screen returns to the "home" back-stack entry, and anything else uses the
 * default back handling.
 */
package com.bratelin.bratelin.app.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.firebase.FirebaseApp;
import com.bratelin.bratelin.R;
import com.bratelin.bratelin.app.fragment.detailuser.DetailUserFragment;
import com.bratelin.bratelin.app.fragment.homefragment.HomeFragment;
import com.bratelin.bratelin.app.fragment.loginfragment.LoginFragment;
import com.bratelin.bratelin.ini.ClickOutSideHidenKeyboard;

public class MainContainerActivity extends AppCompatActivity {
    public static final int mainID = R.id.container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseApp.initializeApp(this);
        setContentView(R.layout.activity_main_container);
        ButterKnife.bind(this);
        // Must come after setContentView, because the helper walks the view tree it finds under
        // the content view.
        new ClickOutSideHidenKeyboard(this);
        // After a rotation or a restore the fragment manager brings back the fragments itself.
        if (savedInstanceState == null) init();
    }

    private void init() {
        containerFrag();
    }

    private void containerFrag() {
        LoginFragment fragment = new LoginFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, "login").addToBackStack("login").commit();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        HomeFragment home = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        if (home != null && home.isVisible()) {
            System.exit(0);
        }
        LoginFragment login = (LoginFragment) getSupportFragmentManager().findFragmentByTag("login");
        if (login != null && login.isVisible()) {
            System.exit(0);
        }
        DetailUserFragment detailUserFragment = (DetailUserFragment) getSupportFragmentManager().findFragmentByTag("detailUser");
        if (detailUserFragment != null && detailUserFragment.isVisible()) {
            // Flag 0 is not inclusive, so the entries above the one named "home" are popped and
            // "home" itself stays.
            getSupportFragmentManager().popBackStack("home", 0);
        } else {
            super.onBackPressed();
        }
    }
}
