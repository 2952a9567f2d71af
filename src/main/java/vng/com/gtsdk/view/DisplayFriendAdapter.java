/*
 * Shows the chosen friends as circular avatars in a RecyclerView, one row per friend, and reports
 * a tap on a row to a DeleteItemFriendListener so the owner can drop that friend. The adapter
 * keeps a reference to the caller's list, not a copy, so removals made by the listener appear on
 * the refresh that follows the tap.
 */
package vng.com.gtsdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import vng.com.gtsdk.ViewController.ZaloSelectFriendViewController;
import vng.com.gtsdk.gtzalokit.R;
import vng.com.gtsdk.helper.CircleTransform;

public class DisplayFriendAdapter extends RecyclerView.Adapter<DisplayFriendAdapter.SelectFriendViewHolder> {
    Context context;
    ArrayList<ZaloSelectFriendViewController.Friend> friendsList;
    DeleteItemFriendListener itemDeleteListener;

    public DisplayFriendAdapter(Context context, ArrayList<ZaloSelectFriendViewController.Friend> data) {
        this.context = context;
        this.friendsList = data;
    }

    @NonNull
    @Override
    public SelectFriendViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view =
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.gt_displayfriend_row, viewGroup, false);
        return new SelectFriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectFriendViewHolder holder, final int position) {
        String avatarURL = friendsList.get(position).avatarImageURL;
        // Picasso loads the avatar in the background and CircleTransform crops it before it is
        // set, replacing whatever image a recycled holder still showed.
        Picasso.get().load(avatarURL).transform(new CircleTransform()).into(holder.igAvatar);

        holder.llMainRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs first. When it removes the friend from the shared list,
                // notifyDataSetChanged redraws every row against the shorter list; the refresh
                // runs even when no listener is set.
                if (itemDeleteListener != null)
                    itemDeleteListener.onDeteleFriend(friendsList.get(position));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it drops as soon as an item is removed from that
        // list.
        return friendsList.size();
    }

    public void setItemDeleteListener(DeleteItemFriendListener itemClickListener) {
        this.itemDeleteListener = itemClickListener;
    }

    public class SelectFriendViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout llMainRow;
        ImageView igAvatar;

        public SelectFriendViewHolder(@NonNull View itemView) {
            super(itemView);
            igAvatar = (ImageView) itemView.findViewById(R.id.GTDisplayFriendRow_imgAvatar);
            llMainRow = (RelativeLayout) itemView.findViewById(R.id.GTDisplayFriendRow_llMainRow);
        }
    }

    /**
     * Receives the tapped Friend object itself.
     */
    public interface DeleteItemFriendListener {
        void onDeteleFriend(ZaloSelectFriendViewController.Friend friendID);
    }
}
