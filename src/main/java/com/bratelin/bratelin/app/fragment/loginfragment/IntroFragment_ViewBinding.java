/*
 * Binds IntroFragment's image view from a root view and clears it again on unbind.
 */
package com.bratelin.bratelin.app.fragment.loginfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelin.bratelin.R;

public class IntroFragment_ViewBinding implements Unbinder {
  private IntroFragment target;

  @UiThread
  public IntroFragment_ViewBinding(IntroFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not an ImageView; the quoted field name
    // appears in that error.
    target.imagelayout = Utils.findRequiredViewAsType(source, R.id.image, "field 'imagelayout'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroFragment target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagelayout = null;
  }
}
