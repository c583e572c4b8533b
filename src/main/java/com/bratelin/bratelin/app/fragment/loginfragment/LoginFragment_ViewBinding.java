/*
 * Connects LoginFragment's fifteen view fields to the views with matching ids under a root view.
 * unbind sets all of them back to null and detaches the fragment. After unbind those fields are
 * null, so code that touches them must not run later. A second unbind call throws.
 */
package com.bratelin.bratelin.app.fragment.loginfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelin.bratelin.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag, since it is null after unbind.
   */
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another type, and
    // names the field in the error. A layout that drops any of these ids therefore fails the whole
    // screen at bind time.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.forget = Utils.findRequiredViewAsType(source, R.id.forget, "field 'forget'", TextView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", Button.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", FrameLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", FrameLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", FrameLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.vietnam = Utils.findRequiredViewAsType(source, R.id.vietnam, "field 'vietnam'", ImageView.class);
    target.japan = Utils.findRequiredViewAsType(source, R.id.japan, "field 'japan'", ImageView.class);
    target.english = Utils.findRequiredViewAsType(source, R.id.english, "field 'english'", ImageView.class);
    target.titletop = Utils.findRequiredViewAsType(source, R.id.titletop, "field 'titletop'", TextView.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references so the fragment no longer holds the old view tree.
    target.email = null;
    target.password = null;
    target.login = null;
    target.forget = null;
    target.done = null;
    target.center = null;
    target.top = null;
    target.bottom = null;
    target.view_pager = null;
    target.vietnam = null;
    target.japan = null;
    target.english = null;
    target.titletop = null;
    target.service = null;
    target.title = null;
  }
}
