/*
 * Drop-down popup menu with group-chat, scan and add-friend buttons. Each button forwards to the
 * matching PopupClickListener method and then dismisses the popup. The constructor inflates
 * popup_add_friend and wires the buttons in initPopup, after which showPopup anchors the menu
 * below a view, with or without offsets. setAddressBookType hides the group-chat entry, and
 * dismissPopup and closePopup both simply dismiss.
 */
package com.fennora.um.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.fennora.um.R;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.core.common.widget.popupwindow.BasePopupWindow;

public class UMGPopupAddFriend extends XPBaseUtil {
    private Context context;
    private Button btnGroupChat;
    private Button btnScan;
    private Button btnAdd;
    private PopupClickListener popupClickListener;
    View popupView;
    BasePopupWindow popupWindow;

    /**
     * 初始化
     */
    public UMGPopupAddFriend(Context context, PopupClickListener popupClickListener) {
        super(context);
        this.context = context;
        // The listener must be non-null, because each button handler calls it without a check.
        this.popupClickListener = popupClickListener;
        initPopup();
    }

    public void initPopup() {
        // Inflated without a parent, so the root's layout_ attributes have no parent to be
        // resolved against.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_add_friend, null);
        popupWindow = new BasePopupWindow(getActivity());
        popupWindow.setContentView(popupView);
        popupWindow.setShowAlpha(0f);
        // The buttons are kept as fields so setAddressBookType can change their visibility after
        // construction.
        btnGroupChat = (Button) popupView.findViewById(R.id.btn_group_chat);
        btnScan = (Button) popupView.findViewById(R.id.btn_scan);
        btnAdd = (Button) popupView.findViewById(R.id.btn_add_friend);
        btnGroupChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupClickListener.onClickGroupChat();
                // The listener runs before the dismiss, so it is called while the popup is still
                // on screen.
                popupWindow.dismiss();
            }
        });
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupClickListener.onClickScan();
                popupWindow.dismiss();
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupClickListener.onClickAddFriend();
                popupWindow.dismiss();
            }
        });
    }


    public void showPopup(View attachView) {
        // Anchors the popup directly below attachView with no offset.
        popupWindow.showAsDropDown(attachView);
    }

    public interface PopupClickListener {
        void onClickGroupChat();

        void onClickScan();

        void onClickAddFriend();

        void onClickChat();
    }

    public void setAddressBookType() {
        // Only hides the button, and nothing in this class makes it visible again, so the change
        // lasts for the life of this popup.
        btnGroupChat.setVisibility(View.GONE);
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }

    public void showPopup(View view, int x, int y) {
        // x and y are passed to showAsDropDown as offsets from the anchor view.
        popupWindow.showAsDropDown(view,x,y);
    }

    public void closePopup() {
        popupWindow.dismiss();
    }
}
