package vng.com.gtsdk.ViewController;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.ViewController;
import vng.com.gtsdk.core.helper.AccessToken;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.model.SocialUserInfo;
import vng.com.gtsdk.core.social.SocialListener;
import vng.com.gtsdk.core.social.SocialModule;
import vng.com.gtsdk.gtzalokit.R;
import vng.com.gtsdk.helper.ZaloHelper;
import vng.com.gtsdk.view.SelectFriendAdapter;

/**
 * The Zalo friend picker: pages through the friends of the given type (ZaloHelper.requestFriends,
 * with the saved Zalo token), filters them by name, and hands the checked ones to the listener.
 */
public class ZaloSelectFriendViewController extends ViewController
        implements SelectFriendAdapter.ILoadMore, SelectFriendAdapter.SelectItemFriendListener {

    private static final int PAGE_SIZE = 50;

    /** One friend row. */
    public static class Friend {
        public String userID;
        public String name;
        public String avatarImageURL;
        public boolean checked;
    }

    public interface SelectFriendListener {
        void onSelectedFriend(ArrayList<Friend> listFriend);

        void onCancel();
    }

    private final SocialModule.SocialFriendType type;
    private final SelectFriendListener listener;
    private final ArrayList<Friend> friends = new ArrayList<>();
    private final ArrayList<Friend> selected = new ArrayList<>();
    private final SelectFriendAdapter adapter;
    private final EditText edtSearch;
    private int offset = 0;
    private boolean hasMore = true;
    private boolean requesting = false;

    public ZaloSelectFriendViewController(SocialModule.SocialFriendType type, SelectFriendListener listener) {
        super(R.layout.gt_zalo_select_friend_view_controller);
        this.type = type;
        this.listener = listener;
        this.allowBackButton = true;

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.GTZaloSelectFriend_rvFriends);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new SelectFriendAdapter(view.getContext(), recyclerView, friends);
        adapter.setLoadMore(this);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        edtSearch = (EditText) view.findViewById(R.id.GTZaloSelectFriend_edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.getFilter().filter(s.toString());
            }
        });

        view.findViewById(R.id.GTZaloSelectFriend_btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        view.findViewById(R.id.GTZaloSelectFriend_btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });

        loadPage();
    }

    @Override
    protected void setupLocalizable() {
        edtSearch.setHint(Utils.getString(R.string.gt_text_search_friend));
    }

    @Override
    public boolean handleBackPressed() {
        cancel();
        return true;
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onSelectedFriend(Friend friend) {
        if (!selected.contains(friend)) {
            selected.add(friend);
        }
    }

    @Override
    public void onCancel(Friend friend) {
        selected.remove(friend);
    }

    private void cancel() {
        GTSDK.shared.dismissController();
        listener.onCancel();
    }

    private void done() {
        if (selected.isEmpty()) {
            Utils.showAlert(Utils.getString(R.string.gt_text_no_friend_selected));
            return;
        }
        GTSDK.shared.dismissController();
        listener.onSelectedFriend(new ArrayList<>(selected));
    }

    /** Asks for the next page unless one is on its way, the last page came, or a search is shown. */
    private void loadPage() {
        if (requesting || !hasMore) {
            adapter.setLoaded();
            return;
        }
        if (Utils.loadModel("ZALO_ACCESS_TOKEN", AccessToken.class) == null) {
            // No Zalo login yet: there is no token to ask with.
            hasMore = false;
            adapter.setLoaded();
            Utils.showAlert(Utils.getString(R.string.networkErrorMessage));
            return;
        }
        requesting = true;
        // The loading row is a null item; it is left out while a search filters the list, since
        // the filter reads every row's name.
        final boolean showLoadingRow = edtSearch.getText().length() == 0;
        if (showLoadingRow) {
            friends.add(null);
            adapter.notifyItemInserted(friends.size() - 1);
        }
        ZaloHelper.requestFriends(type, offset, PAGE_SIZE, new SocialListener<SocialUserInfo[]>() {
            @Override
            public void onSuccess(SocialUserInfo[] users) {
                removeLoadingRow(showLoadingRow);
                for (SocialUserInfo user : users) {
                    Friend friend = new Friend();
                    friend.userID = user.userID;
                    friend.name = user.name == null ? "" : user.name;
                    friend.avatarImageURL = user.avatarImageURL;
                    friends.add(friend);
                }
                offset += users.length;
                hasMore = users.length >= PAGE_SIZE;
                finishPage();
            }

            @Override
            public void onFail(String message) {
                removeLoadingRow(showLoadingRow);
                finishPage();
                Utils.showAlert(message == null || message.isEmpty()
                        ? Utils.getString(R.string.networkErrorMessage) : message);
            }

            @Override
            public void onCancel() {
                removeLoadingRow(showLoadingRow);
                finishPage();
            }
        });
    }

    private void removeLoadingRow(boolean shown) {
        if (shown) {
            int last = friends.lastIndexOf(null);
            if (last >= 0) {
                friends.remove(last);
            }
        }
    }

    private void finishPage() {
        requesting = false;
        adapter.setLoaded();
        adapter.notifyDataSetChanged();
    }
}
