/*
 * Shows a preview of content about to be sent to a chat: the target name, an avatar, and a body
 * chosen by a numeric type. It then collects a message and reports confirm or cancel to one of two
 * listener interfaces. Each constructor sets one listener, and the button handlers call whichever
 * one is non-null. setShowInfo both renders the preview and caches type, content, cover, duration,
 * size and md5 in fields, which the confirm click later hands back with the batch bean from
 * setBatchBean. Call setShowInfo and setBatchBean before the user can confirm; otherwise onConfirm
 * gets 0 and null for those values. setShowImage only renders an image and caches nothing. It
 * suits the image listener, whose onConfirm receives only the message.
 */
package com.fennora.um.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.fennora.um.R;
import com.fennora.um.bean.UMGStarListBean;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.core.common.widget.dialog.MyCustomDialog;

public class UMGSendStarDialog extends XPBaseUtil {
    /**
     * Built once in initDialog. Tapping outside is disabled, so it closes only through the buttons
     * or ll_parent.
     */
    private MyCustomDialog dialog;
    /**
     * Set only by the first constructor. The two listener fields are never both non-null.
     */
    private OnSendCardListener onSendCardListener;
    private OnSendImageListener onSendImageListener;
    /**
     * These cached values stay 0 or null until setShowInfo runs. The confirm click passes them to
     * OnSendCardListener.onConfirm unchanged.
     */
    private int duration;
    private String videoThumb;
    private String content;
    private int type;
    private int width;
    private int height;
    private String md5;

    /**
     * Only stored and forwarded to onConfirm. The dialog never reads its contents.
     */
    private UMGStarListBean batchBean;

    public UMGSendStarDialog(Context context, OnSendCardListener onSendCardListener) {
        super(context);
        this.onSendCardListener = onSendCardListener;
        initDialog();
    }

    /**
     * Leaves onSendCardListener null, so confirm only delivers the message text.
     */
    public UMGSendStarDialog(Context context, OnSendImageListener onSendImageListener) {
        super(context);
        this.onSendImageListener = onSendImageListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_send_star)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(false)
                .viewOnclick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read at click time, and a null Editable becomes "".
                        EditText etMsg = (EditText) dialog.getRootView().findViewById(R.id.edit_msg);
                        // Since each constructor sets only one listener, at most one of these two
                        // onConfirm calls runs per click. If the listener passed in was null,
                        // neither runs and the dialog just closes.
                        if (onSendCardListener != null){
                            // type, content and the other values are the ones cached by the last
                            // setShowInfo call. videoThumb holds the coverUrl from that call.
                            onSendCardListener.onConfirm(etMsg.getText() != null ? String.valueOf(etMsg.getText()) : "", type,
                                    content, videoThumb,duration,width,height,md5, batchBean);
                        }
                        if (onSendImageListener != null){
                            onSendImageListener.onConfirm(etMsg.getText() != null ? String.valueOf(etMsg.getText()) : "");
                        }

                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onSendCardListener != null){
                            onSendCardListener.onCancel();
                        }
                        if (onSendImageListener != null){
                            onSendImageListener.onCancel();
                        }
                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping ll_parent closes the dialog without calling onCancel on either
                        // listener.
                        dialog.dismiss();
                    }
                }).build();

    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * 设置显示的信息
     */
    public void setShowImage(int sessionType, String name, String icon, Object object) {
        TextView tvSelectName = (TextView) dialog.getRootView().findViewById(R.id.tv_select_name);
        ImageView ivHead = (ImageView) dialog.getRootView().findViewById(R.id.iv_head);
        LinearLayout llChatRecords = (LinearLayout) dialog.getRootView().findViewById(R.id.ll_chat_records);
        CardView cvImg = (CardView) dialog.getRootView().findViewById(R.id.cv_img);
        ImageView ivImg = (ImageView) dialog.getRootView().findViewById(R.id.iv_img);
        ImageView ivPlayShadow = (ImageView) dialog.getRootView().findViewById(R.id.iv_play_shadow);
        ImageView ivPlay = (ImageView) dialog.getRootView().findViewById(R.id.iv_play);
        tvSelectName.setText(name);
        llChatRecords.setVisibility(View.GONE);
        cvImg.setVisibility(View.VISIBLE);
        ivImg.setVisibility(View.VISIBLE);
        ivPlayShadow.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        GlideUtil.loadImage(getActivity(),object,ivImg);
        // A sessionType equal to SessionTypeEnum.P2P's value uses the single-user avatar loader.
        // Every other value uses the group loader.
        if(sessionType == SessionTypeEnum.P2P.getValue()){
            GlideUtil.loadImageAppUrl(getContext(),icon,ivHead);
        }else{
            GlideUtil.loadImageAppGroupUrl(getContext(),icon,ivHead);
        }
    }

    /**
     * Renders the preview for one type and then caches the arguments for the confirm click. For
     * example, type 4 with coverUrl "c" shows "c" behind the play icons, and confirm later passes
     * videoThumb "c".
     */
    public void setShowInfo(int type, int sessionType, String name, String icon, String content, String coverUrl, int duration, int width, int height, String md5) {
        TextView tvSelectName = (TextView) dialog.getRootView().findViewById(R.id.tv_select_name);
        ImageView ivHead = (ImageView) dialog.getRootView().findViewById(R.id.iv_head);
        LinearLayout llChatRecords = (LinearLayout) dialog.getRootView().findViewById(R.id.ll_chat_records);
        TextView tvChatRecords = (TextView) dialog.getRootView().findViewById(R.id.tv_chat_records);
        TextView tvTitle = (TextView) dialog.getRootView().findViewById(R.id.tv_title);
        CardView cvImg = (CardView) dialog.getRootView().findViewById(R.id.cv_img);
        ImageView ivImg = (ImageView) dialog.getRootView().findViewById(R.id.iv_img);
        ImageView ivPlayShadow = (ImageView) dialog.getRootView().findViewById(R.id.iv_play_shadow);
        ImageView ivPlay = (ImageView) dialog.getRootView().findViewById(R.id.iv_play);
        tvSelectName.setText(name);
        // Each case sets the visibility of every view it relies on, because earlier calls may have
        // changed them. A type other than 1, 2, 4, 5 or 6 renders no body and keeps the previous
        // visibilities, but its values are still cached.
        switch (type) {
            // Shows content as text in the chat-record block with tv_chat_records hidden. Case 6
            // differs only in showing tv_chat_records.
            case 1:
                llChatRecords.setVisibility(View.VISIBLE);
                tvChatRecords.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                cvImg.setVisibility(View.GONE);
                tvTitle.setText(content);
                break;
            case 2:
                llChatRecords.setVisibility(View.GONE);
                cvImg.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.VISIBLE);
                ivPlayShadow.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                GlideUtil.loadImage(getActivity(),content,ivImg);
                break;
            // Loads coverUrl instead of content and shows both play overlays over it.
            case 4:
                llChatRecords.setVisibility(View.GONE);
                cvImg.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.VISIBLE);
                ivPlayShadow.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                GlideUtil.loadImageAppUrlBG(getActivity(),coverUrl,ivImg);
                break;
            // Loads content through the GIF loader, with the play overlays hidden as for type 2.
            case 5:
                llChatRecords.setVisibility(View.GONE);
                cvImg.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.VISIBLE);
                ivPlayShadow.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                GlideUtil.loadGifAppUrlBG(getActivity(),content,ivImg);
                break;
            case 6:
                llChatRecords.setVisibility(View.VISIBLE);
                tvChatRecords.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                cvImg.setVisibility(View.GONE);
                tvTitle.setText(content);
                break;


        }
        if(sessionType == SessionTypeEnum.P2P.getValue()){
            GlideUtil.loadImageAppUrl(getContext(),icon,ivHead);
        }else{
            GlideUtil.loadImageAppGroupUrl(getContext(),icon,ivHead);
        }
        // Cached only after rendering. A later setShowInfo call replaces all of these, so only the
        // last call reaches onConfirm.
        this.duration = duration;
        this.videoThumb = coverUrl;
        this.content = content;
        this.type = type;
        this.width = width;
        this.height = height;
        this.md5 = md5;
    }

    /**
     * Can be called before or after setShowInfo. Only the value present at confirm time is sent.
     */
    public void setBatchBean(UMGStarListBean batchBean) {
        this.batchBean = batchBean;
    }

    /**
     * Its onConfirm receives the typed message followed by the values cached by setShowInfo and
     * setBatchBean.
     */
    public interface OnSendCardListener {
        void onConfirm(String msg, int type, String content, String videoThumb, int duration, int width, int height, String md5, UMGStarListBean batchBean);

        void onCancel();
    }

    /**
     * For the image-only flow. onConfirm receives just the typed message, or "".
     */
    public interface OnSendImageListener {
        void onConfirm(String msg);

        void onCancel();
    }
}
