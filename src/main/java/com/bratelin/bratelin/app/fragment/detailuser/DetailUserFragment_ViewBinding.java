/*
 * Binds DetailUserFragment's eight view fields to the views with matching ids in the inflated
 * layout, and clears them again. The constructor assigns each field with
 * Utils.findRequiredViewAsType, which throws if a view is missing or of another type. unbind first
 * nulls its target reference and then every field, so a second call throws IllegalStateException.
 * ButterKnife.bind in the fragment's onCreateView is what creates this object.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelin.bratelin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailUserFragment_ViewBinding implements Unbinder {
  private DetailUserFragment target;

  @UiThread
  public DetailUserFragment_ViewBinding(DetailUserFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is absent or
    // has the wrong type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
    target.userviewbar = Utils.findRequiredViewAsType(source, R.id.userviewbar, "field 'userviewbar'", LinearLayout.class);
    target.listuser = Utils.findRequiredViewAsType(source, R.id.listuser, "field 'listuser'", TextView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", TextView.class);
    target.titledetailuser = Utils.findRequiredViewAsType(source, R.id.titledetailuser, "field 'titledetailuser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailUserFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the object cannot unbind twice even if a
    // later line throws.
    this.target = null;

    target.avatar = null;
    target.back = null;
    target.logout = null;
    target.camera = null;
    target.userviewbar = null;
    target.listuser = null;
    target.profile = null;
    target.titledetailuser = null;
  }
}
