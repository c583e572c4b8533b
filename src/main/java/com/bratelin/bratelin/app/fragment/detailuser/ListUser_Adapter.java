/*
 * Shows a list of ListUser_Model rows in a RecyclerView: each row gets its avatar loaded by Glide,
 * its nick name and its staff group name. A tap hands that row's adapter position to the listener
 * registered through setONItemClickLIstenner. The list passed in is used as it is, so changes to
 * it appear only after the owner calls a notify method.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bratelin.bratelin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * One row per company member: avatar, nick name and group. A tap reports the row's position.
 */
public class ListUser_Adapter extends RecyclerView.Adapter<ListUser_Adapter.ShowHolder> {
    List<ListUser_Model> list;
    Context context;
    Listenner listenner;

    /**
     * Keeps the caller's list object itself; the adapter never adds to it or removes from it.
     */
    public ListUser_Adapter(List<ListUser_Model> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ShowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ShowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_list_user, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShowHolder holder, final int i) {
        // The default avatar shows while the picture loads, and dontAnimate puts the loaded
        // picture in place without a fade.
        Glide.with(context).load(list.get(i).getAvatar_user()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.defaultavatar)).into(holder.avatar);
        holder.name.setText(list.get(i).getNick_name());
        holder.group.setText(list.get(i).getStaff_group_name());
        // The position is the one this row was bound with. setONItemClickLIstenner must therefore
        // be called before any tap, and a row not rebound after the list changes reports its old
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listenner.setOnItemCLickLItenner(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ShowHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView name;
        TextView group;

        public ShowHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            group = itemView.findViewById(R.id.group);
        }
    }

    public void setONItemClickLIstenner(Listenner listenner) {
        this.listenner = listenner;
    }

    public interface Listenner {
        void setOnItemCLickLItenner(int position);
    }
}
