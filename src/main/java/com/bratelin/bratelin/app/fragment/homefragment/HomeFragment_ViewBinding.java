package com.bratelin.bratelin.app.fragment.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelin.bratelin.R;

/**
 * Fills HomeFragment's view fields from the inflated layout. findRequiredViewAsType throws if an
 * id is missing from the layout or the view has a different type.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.containerhome = Utils.findRequiredViewAsType(source, R.id.containerhome, "field 'containerhome'", LinearLayout.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", FrameLayout.class);
        target.imageright = Utils.findRequiredViewAsType(source, R.id.imageright, "field 'imageright'", ImageView.class);
        target.gotodetailuser = Utils.findRequiredViewAsType(source, R.id.gotodetailuser, "field 'gotodetailuser'", ImageView.class);
        target.mypoint = Utils.findRequiredViewAsType(source, R.id.mypoint, "field 'mypoint'", TextView.class);
        target.mypointgive = Utils.findRequiredViewAsType(source, R.id.mypointgive, "field 'mypointgive'", TextView.class);
        target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", ImageView.class);
        target.companypoint = Utils.findRequiredViewAsType(source, R.id.companypoint, "field 'companypoint'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    }

    /**
     * After unbind, every bound field is null, so callbacks that arrive later and touch these
     * fields would throw NullPointerException.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // The target is cleared on the first call, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerhome = null;
        target.left = null;
        target.right = null;
        target.imageright = null;
        target.gotodetailuser = null;
        target.mypoint = null;
        target.mypointgive = null;
        target.center = null;
        target.companypoint = null;
        target.count = null;
        target.swipe = null;
        target.loading = null;
    }
}
