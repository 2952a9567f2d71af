/*
 * A compound view with a button that opens ZaloSelectFriendViewController for friends of the type
 * set by setType, and a grid that then shows the chosen friends. The controller calls back
 * onSelectedFriend with its result. A non-empty result replaces the selection, fills a four-column
 * grid and moves the button to the right, and removing the last friend from the grid restores the
 * full-width button. getFriendsID turns the current selection into user ID strings for the caller.
 */
package vng.com.gtsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.ViewController.ZaloSelectFriendViewController;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.model.SocialUserInfo;
import vng.com.gtsdk.core.social.SocialModule;
import vng.com.gtsdk.gtzalokit.R;

public class SelectFriendView extends RelativeLayout implements ZaloSelectFriendViewController.SelectFriendListener {

    Button btnSelect;
    /**
     * setType must be called before the button is tapped, because the type is read only when the
     * controller is created.
     */
    private SocialModule.SocialFriendType mType = SocialModule.SocialFriendType.APP_USERS;
    ArrayList<ZaloSelectFriendViewController.Friend> friendSelected;

    public SelectFriendView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SelectFriendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public   void setType(SocialModule.SocialFriendType type){
        mType=  type;
    }
    /**
     * Returns user IDs in selection order, or an empty array when nothing is chosen, since init
     * starts friendSelected as an empty list.
     */
    public String[] getFriendsID(){
        int count = friendSelected.size();
        String[] listFriend = new String[count];
        for (int index=0; index<count; index++){
            ZaloSelectFriendViewController.Friend item = friendSelected.get(index);
            SocialUserInfo socialInfo = new SocialUserInfo();
            listFriend[index] = item.userID;
        }
        return listFriend;
    }
    private void init(Context context) {
        // Created before the layout is inflated, so getFriendsID works even if no selection ever
        // arrives.
        friendSelected = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gt_select_friend_view, this, true);
        btnSelect = (Button) findViewById(R.id.btnSelect);
        btnSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new controller with this view as its listener.
                ZaloSelectFriendViewController vc = new ZaloSelectFriendViewController(mType, SelectFriendView.this);
                GTSDK.shared.presentController(vc);

            }
        });
    }

    @Override
    public void onSelectedFriend(final ArrayList<ZaloSelectFriendViewController.Friend> listFriend) {
        // An empty result is ignored, leaving the previous selection and layout in place.
        if (listFriend.size() > 0) {
            // The callback's list becomes the selection and is also the adapter's data, so
            // removals below are what the grid shows after it refreshes.
            friendSelected = listFriend;
            final DisplayFriendAdapter adapter = new DisplayFriendAdapter(Utils.getActivity(), listFriend);
            GridLayoutManager layoutManager = new GridLayoutManager(Utils.getActivity(), 4);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.GTSelectFriend_rvDisplayFriends);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setItemDeleteListener(new DisplayFriendAdapter.DeleteItemFriendListener() {
                @Override
                public void onDeteleFriend(ZaloSelectFriendViewController.Friend item) {

                    // This also removes the friend from the adapter's list, because both are the
                    // same object.
                    friendSelected.remove(item);
                    if (friendSelected.size() == 0)
                        setIsChooseFriendStatus(btnSelect, recyclerView, false);
                }
            });

            setIsChooseFriendStatus(btnSelect, recyclerView, true);
        }
    }


    /**
     * Switches between two layouts. When not choosing, it hides the grid, removes the
     * right-alignment rule by passing 0, and stretches the button to full width with its label.
     * When choosing, it shows the grid, aligns the button right at content width and clears the
     * label; setLayoutParams at the end applies the changed rules.
     */
    private void setIsChooseFriendStatus(Button btnSelect, RecyclerView recyclerView, Boolean isChoosing) {
        LayoutParams _params = (RelativeLayout.LayoutParams) btnSelect.getLayoutParams();
        if (!isChoosing) {
            recyclerView.setVisibility(GONE);
            _params.addRule(ALIGN_PARENT_RIGHT, 0);
            _params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            btnSelect.setText(Utils.getString(R.string.gt_text_create_friend_list));
        } else {
            recyclerView.setVisibility(VISIBLE);
            _params.addRule(ALIGN_PARENT_RIGHT);
            _params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            btnSelect.setText("");
        }
        btnSelect.setLayoutParams(_params);
    }

    /**
     * Cancelling the chooser changes nothing, so the previous selection is kept.
     */
    @Override
    public void onCancel() {

    }
}
