/*
 * Builds a centered dialog from the dialog_send_card layout that shows a target name, a card name
 * and an avatar, collects an optional message, and reports the user's choice through
 * OnSendCardListener. The constructor stores the listener and then builds the dialog, so any
 * setShowInfo overload can be called right after construction, and callers show it through
 * getDialog(). Confirm passes the edit_msg text to onConfirm and then dismisses. Cancel calls
 * onCancel and then dismisses. Tapping outside closes the dialog without either callback. The
 * overloads look up their views on every call and differ only in whether they set the title and
 * its visibility.
 */
package com.fennora.um.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennora.um.R;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.core.common.widget.dialog.MyCustomDialog;

/**
 * 分享名片弹窗
 */
public class UMGSendCardDialog extends XPBaseUtil {
    /**
     * Created once in initDialog; the click handlers and every setShowInfo overload read views
     * from its root view.
     */
    private MyCustomDialog dialog;
    /**
     * Used without a null check in both button handlers, so a null listener makes either button
     * throw before the dialog is dismissed.
     */
    private OnSendCardListener onSendCardListener;

    public UMGSendCardDialog(Context context, OnSendCardListener onSendCardListener) {
        super(context);
        this.onSendCardListener = onSendCardListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_send_card)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(true)
                .viewOnclick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The field is looked up at click time, so the text is whatever the user
                        // typed when confirming.
                        EditText etMsg = (EditText) dialog.getRootView().findViewById(R.id.edit_msg);
                        // A null Editable becomes "", so onConfirm always receives a non-null
                        // string. The callback runs before dismiss, while the dialog is still
                        // showing.
                        onSendCardListener.onConfirm(etMsg.getText() != null ? String.valueOf(etMsg.getText()) : "");
                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSendCardListener.onCancel();
                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 拦截点击，防止穿透
                    }
                }).build();

    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * 设置显示的信息
     */
    public void setShowInfo(int sessionType, String name, String icon, String nikeName) {
        // No view is cached as a field; each call finds them again, so repeated calls simply
        // overwrite the shown values.
        TextView tvSelectName = (TextView) dialog.getRootView().findViewById(R.id.tv_select_name);
        TextView tvCardName = (TextView) dialog.getRootView().findViewById(R.id.tv_card_name);
        ImageView ivHead = (ImageView) dialog.getRootView().findViewById(R.id.iv_head);
        tvSelectName.setText(name);
        tvCardName.setText(nikeName);
        // A sessionType of exactly 938 loads the icon with loadImageAppUrl. Any other value uses
        // loadImageAppGroupUrl.
        if(sessionType == 938){
            GlideUtil.loadImageAppUrl(getContext(),icon,ivHead);
        }else{
            GlideUtil.loadImageAppGroupUrl(getContext(),icon,ivHead);
        }
    }
    /**
     * Also fills tv_card_title with title and puts content in tv_card_name. It leaves the title's
     * visibility unchanged and always uses loadImageAppUrl for the avatar, whatever the session.
     */
    public void setShowInfo(String name, String icon, String title, String content) {
        TextView tvSelectName = (TextView) dialog.getRootView().findViewById(R.id.tv_select_name);
        TextView tvCardTitle = (TextView) dialog.getRootView().findViewById(R.id.tv_card_title);
        TextView tvCardName = (TextView) dialog.getRootView().findViewById(R.id.tv_card_name);
        ImageView ivHead = (ImageView) dialog.getRootView().findViewById(R.id.iv_head);
        tvSelectName.setText(name);
        tvCardTitle.setText(title);
        tvCardName.setText(content);
        GlideUtil.loadImageAppUrl(getContext(),icon,ivHead);
    }
    /**
     * Same as the four-argument overload, but it also sets the title's visibility. With
     * isShowTitle false the title is GONE, so it takes no space in the layout.
     */
    public void setShowInfo(String name, String icon, String title, String content,boolean isShowTitle) {
        TextView tvSelectName = (TextView) dialog.getRootView().findViewById(R.id.tv_select_name);
        TextView tvCardTitle = (TextView) dialog.getRootView().findViewById(R.id.tv_card_title);
        TextView tvCardName = (TextView) dialog.getRootView().findViewById(R.id.tv_card_name);
        ImageView ivHead = (ImageView) dialog.getRootView().findViewById(R.id.iv_head);
        tvSelectName.setText(name);
        tvCardTitle.setText(title);
        tvCardName.setText(content);
        GlideUtil.loadImageAppUrl(getContext(),icon,ivHead);
        if(isShowTitle){
            tvCardTitle.setVisibility(View.VISIBLE);
        }else{
            tvCardTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the caller. Exactly one of its two methods runs for each button press.
     */
    public interface OnSendCardListener {
        void onConfirm(String msg);

        void onCancel();
    }
}
