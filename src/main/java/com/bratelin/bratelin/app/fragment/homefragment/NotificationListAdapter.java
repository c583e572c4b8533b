/*
 * Shows notifications in a RecyclerView. Each row gets the sender's avatar loaded by Glide, the
 * nick name joined to the title with HTML markup stripped, a relative time worked out from the
 * date the notification was added, and a background color chosen by read state. The adapter reads
 * the caller's list directly, so changes to it show only after the caller notifies the adapter.
 * Clicks on rows leave as positions through a listener, which the caller must set before a
 * clickable row is tapped.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bratelin.bratelin.R;
import com.bratelin.bratelin.app.ResoveTrans;
import com.bratelin.bratelin.ini.TimeAgain;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ResoveTrans resoveTrans;
    List<NotificationListModel> list;
    Listenner listenner;

    public NotificationListAdapter(List<NotificationListModel> list,Context context) {
        this.list = list;
        this.context = context;
        // resoveTrans is used here only for its resources, which supply the unit words for the
        // time text.
        this.resoveTrans = new ResoveTrans(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every view type gets the same row layout, inflated without attaching it to the parent,
        // as RecyclerView requires.
        return new ShowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_notification_list, viewGroup, false));
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ShowHolder
                ) {
            ShowHolder holder = (ShowHolder) viewHolder;
            // The default avatar shows while the image loads, and dontAnimate turns off Glide's
            // transition into the circular view.
            Glide.with(context).load(list.get(i).getAvatar_user()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.defaultavatar)).into(holder.avatar);
            // Html.fromHtml with this flag and context.getColor below need newer API levels, which
            // the NewApi suppression on the method covers.
            String text = list.get(i).getNick_name() + ": " + Html.fromHtml(list.get(i).getTieude_msg(), Html.FROM_HTML_MODE_COMPACT).toString();
            holder.content.setText(text);
            SimpleDateFormat inputFT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date now = new Date();
                Date added = inputFT.parse(list.get(i).getDate_add());
                // The duration is in milliseconds: a notification added 90 seconds ago gives
                // 90000. A date in the future gives a negative value, which is passed on as it is.
                long duration = now.getTime() - added.getTime();
                holder.time.setText(TimeAgain.toDuration(duration, resoveTrans.getResources().getString(R.string.year), resoveTrans.getResources().getString(R.string.monthh), resoveTrans.getResources().getString(R.string.week),
                        resoveTrans.getResources().getString(R.string.dayy), resoveTrans.getResources().getString(R.string.hourr), resoveTrans.getResources().getString(R.string.minuter),
                        resoveTrans.getResources().getString(R.string.second), resoveTrans.getResources().getString(R.string.ago), "1"));
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // equals is called on is_read, so a null value throws; only the exact string "1"
            // counts as read.
            if (list.get(i).getIs_read().equals("1")){
                holder.background.setBackgroundColor(context.getColor(R.color.ttrang));
            }else {
                holder.background.setBackgroundColor(context.getColor(R.color.noread));
            }
            // Rows whose option_id is "0" get no click listener, and lose one a recycled row had.
            if (!list.get(i).getOption_id().equals("0")){
                holder.background.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is the one captured when the row was bound. The listener
                        // field is read at click time, so whichever listener was set last receives
                        // it.
                        listenner.setOnClickListenenr(i);
                    }
                });
            } else {
                holder.background.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ShowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.background)
        LinearLayout background;

        public ShowHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier listener. Rows bound before this call still reach the new listener,
     * because their handlers read the field only when clicked.
     */
    public void setOnClickListenner(Listenner listenner){
        this.listenner = listenner;
    }
    public interface Listenner{
        void setOnClickListenenr(int position);
    }
}
