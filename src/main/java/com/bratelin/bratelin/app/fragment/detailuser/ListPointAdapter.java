/*
 * Shows point entries as list rows, each with an icon picked from the entry's type, its point
 * text, a round avatar loaded by Glide with a default image, a name and content text. Rows are
 * inflated from one layout, and their views are found through ButterKnife in the holder. The
 * adapter reads the list it was given and keeps no copy. Tapping a row's avatar passes that row's
 * position to the listener set with setONItemClickLIstenner.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bratelin.bratelin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ListPointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    List<ListPointModel> list;
    Context context;
    Listenner listenner;
    String typetextpoint;

    public interface Listenner {
        void setOnItemCLickListenner(int position);
    }

    public ListPointAdapter(List<ListPointModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ShowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_list_point, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof ShowHolder) {
            final ShowHolder showHolder = (ShowHolder) viewHolder;

            //Get Data
            if(list.get(i).getType().equals("1")){
                Glide.with(context).load(R.drawable.iconsend).into(showHolder.icon);
            } else {
                Glide.with(context).load(R.drawable.iconp).into(showHolder.icon);
            }
            showHolder.point.setText(list.get(i).getPoint());
            // dontAnimate turns off Glide's fade-in, and the placeholder shows the default avatar
            // until the image at getAvatar() has loaded.
            RequestOptions options = new RequestOptions().dontAnimate().placeholder(R.drawable.defaultavatar);
            Glide.with(context).load(list.get(i).getAvatar()).apply(options).into(showHolder.avatar);
            showHolder.name.setText(list.get(i).getName());
            showHolder.content.setText(list.get(i).getContent());

            //ClickListenner
            showHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // i is the position captured when this row was bound, and listenner stays null
                    // until setONItemClickLIstenner is called, so a tap before that throws.
                    listenner.setOnItemCLickListenner(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setONItemClickLIstenner(Listenner listenner){
        this.listenner = listenner;
    }

    class ShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.point)
        TextView point;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.icon)
        ImageView icon;
        public ShowHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields of this holder from itemView, so the row layout must
            // contain all five ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
