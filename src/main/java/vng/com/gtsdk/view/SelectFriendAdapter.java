/*
 * Lists friends for selection, with a name, circular avatar and checkbox in each row, supports
 * search by name through getFilter, and asks for more data when the list is scrolled to its
 * bottom. Two lists are kept: friendsList holds everything loaded, while friendsListFillter is
 * what is displayed and indexed by position, and both start as the same object. A null entry in
 * the displayed list is drawn as a spinner row. Selection lives in each Friend's checked flag, so
 * it survives filtering and rebinding, and every toggle is reported to the
 * SelectItemFriendListener.
 */
package vng.com.gtsdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import vng.com.gtsdk.ViewController.ZaloSelectFriendViewController;
import vng.com.gtsdk.gtzalokit.R;
import vng.com.gtsdk.helper.CircleTransform;

public class SelectFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    Context context;
    ArrayList<ZaloSelectFriendViewController.Friend> friendsList;
    /**
     * The displayed subset; every position-based method reads from this list, never from
     * friendsList.
     */
    ArrayList<ZaloSelectFriendViewController.Friend> friendsListFillter;
    ILoadMore loadMore;
    SelectItemFriendListener itemClickListener;
    /**
     * Set when a load-more request fires; the owner reads it through isLoading() and clears it
     * with setLoaded().
     */
    boolean isLoading;

    public SelectFriendAdapter(Context context, RecyclerView recyclerView, ArrayList<ZaloSelectFriendViewController.Friend> data) {
        this.context = context;
        this.friendsList = data;
        // This is the same object as friendsList, so until a filter runs, items added to the
        // caller's list also appear in the displayed list.
        friendsListFillter = data;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the bottom is reached, so every
                // scroll-state change there, such as a drag ending at the bottom, fires
                // onLoadMore; isLoading is set after that call returns.
                if (!recyclerView.canScrollVertically(1) && loadMore != null) {
                    loadMore.onLoadMore();
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives the loading type; for example, [A, B, null] shows two friend rows and
        // a spinner at index 2.
        return friendsListFillter.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (i == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.gt_friend_row, viewGroup, false);
            return new SelectFriendViewHolder(view);
        } else if (i == VIEW_TYPE_LOADING) {
            View view = inflater.inflate(R.layout.gt_item_loading, viewGroup, false);
            return new LoadingViewHolder(view);
        }
        // getItemViewType only ever returns the two types handled above.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SelectFriendViewHolder) {
            final SelectFriendViewHolder friendViewHolder = (SelectFriendViewHolder) holder;
            friendViewHolder.txtUserName.setText(friendsListFillter.get(position).name);
            String avatarURL = friendsListFillter.get(position).avatarImageURL;
            Picasso.get().load(avatarURL).transform(new CircleTransform()).into(friendViewHolder.imgAvatar);

            // The checkbox is set from the model on every bind because holders are recycled;
            // without this, a reused row would keep the previous friend's tick.
            if (friendsListFillter.get(position).checked)
                friendViewHolder.cbSelect.setChecked(true);
            else
                friendViewHolder.cbSelect.setChecked(false);

            // Rows bound while no item listener is set get no click handler, so
            // setItemClickListener must be called before the rows are bound.
            if (itemClickListener != null) {
                friendViewHolder.llMainRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The tap toggles from the checkbox's current state and updates the model
                        // flag, the box and the listener together, so all three stay in step.
                        if (friendViewHolder.cbSelect.isChecked()) {
                            friendsListFillter.get(position).checked = false;
                            friendViewHolder.cbSelect.setChecked(false);
                            itemClickListener.onCancel(friendsListFillter.get(position));
                        } else {
                            friendsListFillter.get(position).checked = true;
                            friendViewHolder.cbSelect.setChecked(true);
                            itemClickListener.onSelectedFriend(friendsListFillter.get(position));
                        }
                    }
                });
            }
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }


    @Override
    public int getItemCount() {
        return friendsListFillter.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    friendsListFillter = friendsList;
                } else {
                    ArrayList<ZaloSelectFriendViewController.Friend> filteredList = new ArrayList<>();
                    for (ZaloSelectFriendViewController.Friend row : friendsList) {
                        // case-insensitive match on the friend's name
                        if (row.name.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    friendsListFillter = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = friendsListFillter;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the main thread, so the displayed list is swapped and
                // redrawn there.
                friendsListFillter = (ArrayList<ZaloSelectFriendViewController.Friend>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * This only clears the flag; any loading row stays in the list until the owner changes the
     * data.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setLoadMore(ILoadMore loadMore) {
        this.loadMore = loadMore;
    }

    public void setItemClickListener(SelectItemFriendListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class SelectFriendViewHolder extends RecyclerView.ViewHolder {
        TextView txtUserName;
        ImageView imgAvatar;
        CheckBox cbSelect;
        RelativeLayout llMainRow;

        public SelectFriendViewHolder(@NonNull View itemView) {
            super(itemView);
            txtUserName = (TextView) itemView.findViewById(R.id.GTFriendRow_tvName);
            imgAvatar = (ImageView) itemView.findViewById(R.id.GTFriendRow_imgAvatar);
            cbSelect = (CheckBox) itemView.findViewById(R.id.GTFriendRow_ckSelect);
            llMainRow = (RelativeLayout) itemView.findViewById(R.id.GTFriendRow_llMainRow);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.GTItemLoading_progressBar);
        }
    }

    /**
     * Invoked from the scroll listener each time the scroll state changes while the list is at its
     * bottom.
     */
    public interface ILoadMore {
        void onLoadMore();
    }

    /**
     * onSelectedFriend fires when a row becomes checked and onCancel when it becomes unchecked,
     * each with that row's Friend.
     */
    public interface SelectItemFriendListener {
        void onSelectedFriend(ZaloSelectFriendViewController.Friend friend);

        void onCancel(ZaloSelectFriendViewController.Friend friend);
    }
}
