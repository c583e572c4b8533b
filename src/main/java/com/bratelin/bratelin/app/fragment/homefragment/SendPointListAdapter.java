/*
 * Shows point transfers between two users in a RecyclerView, one row per SendPointListModel, with
 * both avatars and names, the point value, the note, the like count and the date. Taps on the
 * avatars, the note and the like icon go to a Listenner, which must be set through
 * setOnClickListenner before any row is tapped. A like tap updates the model and the row at once,
 * and only then tells the listener. Two pieces of adapter state steer rebinding: changetext with
 * change picks the single row that shows a translated note, and positionJump overrides the
 * read/unread background.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bratelin.bratelin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SendPointListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and not copied; its size is the item count.
     */
    List<SendPointListModel> listModels;
    Context context;
    Listenner listenner;
    /**
     * Row chosen by setOnItemReturn; -1 means none, which leaves backgrounds to the last_read_id
     * rule.
     */
    int positionJump = -1;
    /**
     * Translated text shown under the note of row changetext; changetext stays -1 until a note is
     * tapped or changeGet is called.
     */
    String change;
    /**
     * Parsed as an int for every bound row, so it must hold a decimal integer string.
     */
    String last_read_id;
    int changetext = -1;
    public SendPointListAdapter(List<SendPointListModel> listModels, Context context,String last_read_id) {
        this.listModels = listModels;
        this.context = context;
        this.last_read_id = last_read_id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so every row is a ShowHolder built from this one
        // layout.
        return new ShowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_home_sendpoint, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShowHolder) {
            AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
            ((ShowHolder) holder).namesend.setText(listModels.get(position).getNick_name());
            Glide.with(context).load(listModels.get(position).getAvatar_user()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.defaultavatar)).into(((ShowHolder) holder).avatarsend);
            ((ShowHolder) holder).namereceive.setText(listModels.get(position).getNick_name_user_receive());
            Glide.with(context).load(listModels.get(position).getAvatar_user_receive()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.defaultavatar)).into(((ShowHolder) holder).avatarreceive);
            ((ShowHolder) holder).pointsend.setText(listModels.get(position).getPoint_value());
            ((ShowHolder) holder).content.setText(listModels.get(position).getNotes());
            ((ShowHolder) holder).avatarreceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Key 1 marks a tap on the receiver avatar and key 2 a tap on the sender
                    // avatar; position is the value captured when the row was bound.
                    listenner.setOnItemListenner(position, 1);
                }
            });
            ((ShowHolder) holder).avatarsend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listenner.setOnItemListenner(position, 2);

                }
            });
            // check is recomputed from status_user_like on every bind, so the string is what
            // decides; any value other than "1" counts as not liked.
            if (listModels.get(position).getStatus_user_like().equals("1")) {
                listModels.get(position).setCheck(true);
            } else {
                listModels.get(position).setCheck(false);
            }

            if (listModels.get(position).getCheck()) {
                Glide.with(context).load(R.drawable.iconlikeactive).into(((ShowHolder) holder).like);
            } else {
                Glide.with(context).load(R.drawable.iconnolike).into(((ShowHolder) holder).like);
            }
            // Only the row whose position equals changetext shows the translation. Every other row
            // hides the view and clears its text, because a recycled holder may still carry an
            // earlier translation.
            if(changetext == position){
                ((ShowHolder) holder).contenttranslate.setVisibility(View.VISIBLE);
                ((ShowHolder) holder).contenttranslate.setText(change);
            }else {
                ((ShowHolder) holder).contenttranslate.setVisibility(View.GONE);
                ((ShowHolder) holder).contenttranslate.setText("");
            }
            ((ShowHolder) holder).content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks this row before asking the listener for a translation; the text
                    // appears only once changeGet stores it and rebinds.
                    changetext = position;
                   listenner.setOnTranslate(listModels.get(position).getNotes(), position);

                }
            });
            ((ShowHolder) holder).number.setText(listModels.get(position).getCount_like_point());
            ((ShowHolder) holder).like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the like state. The model's check and status_user_like, the icon and
                    // the shown count change together, and then the listener gets the updated
                    // model. For example, a count of "4" becomes "5" on a like and "4" again on an
                    // unlike.
                    if (!listModels.get(position).getCheck()) {
                        listModels.get(position).setCheck(true);
                        listModels.get(position).setStatus_user_like("1");
                        Glide.with(context).load(R.drawable.iconlikeactive).into(((ShowHolder) holder).like);
                        ((ShowHolder) holder).number.setText((Integer.valueOf(((ShowHolder) holder).number.getText().toString()) + 1) + "");
                        // The model's count is read back from the TextView, so the model and the
                        // screen hold the same value.
                        listModels.get(position).setCount_like_point(((ShowHolder) holder).number.getText().toString());
                        listenner.like(listModels.get(position));
                    } else {
                        listModels.get(position).setCheck(false);
                        listModels.get(position).setStatus_user_like("0");
                        Glide.with(context).load(R.drawable.iconnolike).into(((ShowHolder) holder).like);
                        // The count stops at zero: an unlike at "0" leaves it at "0".
                        if (!((ShowHolder) holder).number.getText().toString().equals("0")) {
                            ((ShowHolder) holder).number.setText((Integer.valueOf(((ShowHolder) holder).number.getText().toString()) - 1) + "");
                        }
                        listModels.get(position).setCount_like_point(((ShowHolder) holder).number.getText().toString());
                        listenner.unlike(listModels.get(position));

                    }

                }
            });
            // Reorders date_add from year-first with seconds to day-first without seconds.
            SimpleDateFormat sourceDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = sourceDateFormat.parse(listModels.get(position).getDate_add());
                SimpleDateFormat targetDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                ((ShowHolder) holder).date.setText(targetDateFormat.format(date));
            } catch (ParseException e) {
                // If parsing fails, the date text is not set for this row.
                e.printStackTrace();
            }
            // Entries older than the last read id get the inactive background
            if(Integer.valueOf(last_read_id) > Integer.valueOf(listModels.get(position).getId_give_receive())){
                ((ShowHolder) holder).border.setBackground(context.getDrawable(R.drawable.border_shadown_listinac));
            }else {
                ((ShowHolder) holder).border.setBackground(context.getDrawable(R.drawable.border_shadown_list));

            }
            // Once a jump position is set, only that item keeps the inactive background
            if(positionJump!=-1){
                // Example: with positionJump 3, row 3 gets border_shadown_listinac and every other
                // row gets border_shadown_list, whatever their ids.
                if(position == positionJump){
                    Log.e("hahaha",positionJump+"");
                    ((ShowHolder) holder).border.setBackground(context.getDrawable(R.drawable.border_shadown_listinac));
                }else {
                    Log.e("hahaha2",positionJump+"");
                    ((ShowHolder) holder).border.setBackground(context.getDrawable(R.drawable.border_shadown_list));

                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return listModels.size();
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor and stay set until the
     * binding's unbind.
     */
    class ShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatarsend)
        CircleImageView avatarsend;
        @BindView(R.id.namesend)
        TextView namesend;
        @BindView(R.id.avatarreceive)
        CircleImageView avatarreceive;
        @BindView(R.id.namereceive)
        TextView namereceive;
        @BindView(R.id.pointsend)
        TextView pointsend;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.like)
        ImageView like;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.border)
        LinearLayout border;
        @BindView(R.id.contenttranslate)
        TextView contenttranslate;

        public ShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Callbacks for row taps; like and unlike receive the model after its state and count have
     * already changed.
     */
    public interface Listenner {
        void like(SendPointListModel sendPointListModel);
        void unlike(SendPointListModel sendPointListModel);
        void setOnItemListenner(int position, int key);
        void setOnTranslate(String text, int position);

    }

    public void setOnClickListenner(Listenner listenner) {
        this.listenner = listenner;
    }

    /**
     * Sets the row whose background overrides the id rule. notifyDataSetChanged rebinds every row,
     * so a row that held the earlier jump position goes back to the normal background.
     */
    public void setOnItemReturn(int position){
        Log.e("huhuhu3","202020");
        Log.e("huhuhu4",position+"");
        this.positionJump = position;
        notifyItemChanged(position);
        notifyDataSetChanged();
    }
    /**
     * Stores the translated text of the row at position, then rebinds all rows so that row shows
     * it.
     */
    public void changeGet(String value,int position){
        this.change = value;
        this.changetext = position;
        // Rebinding all rows, not just this one, is what hides the translation on whichever row
        // showed it before.
        notifyDataSetChanged();
        Log.e("change",value);
    }
}
