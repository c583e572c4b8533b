/*
 * Finds the RecyclerView with id recylcerview in the fragment's view and stores it in the
 * fragment's field, throwing if that view is missing or of another class. unbind sets the field
 * back to null and throws if it is called a second time, since target is cleared on the first
 * call.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelin.bratelin.R;

public class ListUser_fragment_item_ViewBinding implements Unbinder {
  private ListUser_fragment_item target;

  @UiThread
  public ListUser_fragment_item_ViewBinding(ListUser_fragment_item target, View source) {
    this.target = target;

    target.recylcerview = Utils.findRequiredViewAsType(source, R.id.recylcerview, "field 'recylcerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListUser_fragment_item target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylcerview = null;
  }
}
