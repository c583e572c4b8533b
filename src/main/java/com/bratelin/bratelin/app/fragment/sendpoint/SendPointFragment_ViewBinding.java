/*
 * Connects SendPointFragment's annotated view fields to views in the inflated layout and clears
 * them again. The constructor runs when the fragment calls ButterKnife.bind with its root view. It
 * looks up each id under source and assigns the view to the matching field. unbind drops the
 * target and sets every one of those fields back to null.
 */
package com.bratelin.bratelin.app.fragment.sendpoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelin.bratelin.R;

public class SendPointFragment_ViewBinding implements Unbinder {
    private SendPointFragment target;

    @UiThread
    public SendPointFragment_ViewBinding(SendPointFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so binding stops at the first view it cannot find.
        target.recylcerview = Utils.findRequiredViewAsType(source, R.id.recylcerview, "field 'recylcerview'", RecyclerView.class);
        target.editsearch = Utils.findRequiredViewAsType(source, R.id.editsearch, "field 'editsearch'", EditText.class);
        target.pointyouhave = Utils.findRequiredViewAsType(source, R.id.pointyouhave, "field 'pointyouhave'", TextView.class);
        target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", EditText.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.sendpointitle = Utils.findRequiredViewAsType(source, R.id.sendpointitle, "field 'sendpointitle'", TextView.class);
        target.titlechooseuser = Utils.findRequiredViewAsType(source, R.id.titlechooseuser, "field 'titlechooseuser'", TextView.class);
        target.titlesendpointnumber = Utils.findRequiredViewAsType(source, R.id.titlesendpointnumber, "field 'titlesendpointnumber'", TextView.class);
        target.titlethislistusercansendpoint = Utils.findRequiredViewAsType(source, R.id.titlethislistusercansendpoint, "field 'titlethislistusercansendpoint'", TextView.class);
        target.titlewritecomment = Utils.findRequiredViewAsType(source, R.id.titlewritecomment, "field 'titlewritecomment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendPointFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recylcerview = null;
        target.editsearch = null;
        target.pointyouhave = null;
        target.point = null;
        target.comment = null;
        target.button = null;
        target.back = null;
        target.sendpointitle = null;
        target.titlechooseuser = null;
        target.titlesendpointnumber = null;
        target.titlethislistusercansendpoint = null;
        target.titlewritecomment = null;
    }
}
