/*
 * Lists members who can be picked to receive points, with their avatar and nick name. A tap flips
 * the member's check flag, recolours the row and tells the listener which user id was added or
 * removed. The filter searches the full list and swaps in the matching members. Selection lives on
 * the shared model objects, so it survives filtering.
 */
package com.bratelin.bratelin.app.fragment.sendpoint;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bratelin.bratelin.R;
import com.bratelin.bratelin.app.fragment.detailuser.ListUser_Model;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Members that can receive points. A tap selects or unselects one (ListUser_Model.check); the
 * filter shows the members whose nick name contains the typed text.
 */
public class SendPointAdapter extends RecyclerView.Adapter<SendPointAdapter.ShowHolder> implements Filterable {
    /**
     * Every member, and the only list the filter searches.
     */
    List<ListUser_Model> list;
    /**
     * The rows on screen, and the only list read by binding and getItemCount. It is the same
     * object as list until a filter result replaces it, and an empty filter text sets it back to
     * that object.
     */
    List<ListUser_Model> shown;
    Context context;
    Listenner listenner;

    public SendPointAdapter(List<ListUser_Model> list, Context context) {
        this.list = list;
        this.shown = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ShowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ShowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_list_sendpoint_user, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShowHolder holder, int i) {
        // Captured at bind time, so a tap toggles the member this row showed, not whatever sits at
        // the position later.
        final ListUser_Model model = shown.get(i);
        Glide.with(context).load(model.getAvatar_user()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.defaultavatar)).into(holder.avatar);
        holder.name.setText(model.getNick_name());
        // The row colour follows check, so a selected member keeps its colour after the filter
        // reshows it.
        holder.itemView.setBackgroundColor(context.getResources().getColor(model.getCheck() ? R.color.vang : R.color.trang));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped first, then read. A newly checked member's id goes to
                // setOnClickListenner and an unchecked one's to setOnRemove, so the listener's own
                // set of chosen ids follows each tap.
                model.setCheck(!model.getCheck());
                if (model.getCheck()) {
                    listenner.setOnClickListenner(model.getUser_id());
                } else {
                    listenner.setOnRemove(model.getUser_id());
                }
                // Rebinds every row, which is what repaints the tapped row in its new colour.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Trimmed and lowercased, so "  an " becomes "an" and matches nick names such as
                // "An" or "Hoang Anh" in any case.
                String text = charSequence.toString().trim().toLowerCase();
                List<ListUser_Model> found = new ArrayList<>();
                for (ListUser_Model model : list) {
                    if (model.getNick_name().toLowerCase().contains(text)) {
                        found.add(model);
                    }
                }
                FilterResults results = new FilterResults();
                // An empty text gives back the full list itself rather than the copy, although
                // every name contains the empty string anyway.
                results.values = text.isEmpty() ? list : found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // values only ever holds a List of ListUser_Model, set in performFiltering above;
                // Filter delivers it here on the main thread.
                shown = (List<ListUser_Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class ShowHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView name;

        public ShowHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
        }
    }

    public void setOnClickListenner(Listenner listenner) {
        this.listenner = listenner;
    }

    public interface Listenner {
        void setOnClickListenner(String userid);

        void setOnRemove(String userid);
    }
}
