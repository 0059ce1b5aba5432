/*
 * Shows a list of collected chat items handed over in the launch bundle and draws each row by its
 * item type: text, image, audio, video or emoji. Taps open an image preview, play audio, or start
 * a video player. The actionStart overloads write a "type" int and extras into a Bundle. initData
 * reads them back into fields, and initTitle and initDataList depend on those fields. One
 * MediaPlayer is shared by every audio row; it is reset in onStop and released in onDestroy.
 */
package com.fennora.um.ui.mine.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.miaoyongjun.mdragvideo.ImageLoaderAdapter;
import com.miaoyongjun.mdragvideo.MVideo;
import com.miaoyongjun.mdragvideo.media.IjkVideoView;
import com.previewlibrary.GPreviewBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGStarListBean;
import com.fennora.um.bean.UserCollectListBean;
import com.fennora.um.bean.ViewBean;
import com.fennora.um.http.api.BaseCloudApi;
import com.fennora.um.ui.mine.util.UMGStarUtil;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.TimeUtils;
import com.fennora.um.utils.xp.XPRefreshLoadUtil;
import com.fennora.um.widget.dialog.UMGSendStarDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.OkHttpFileUtil;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.net.DownLoadUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

///收藏详情
public class UMGStarDetailAct extends UMGMyTitleBarActivity {

    /**
     * Launch mode read from the bundle. 0 and 2 get the title with right-hand text and 1 gets the
     * second title. 1 also brings batchMsg, and 2 brings the conversation extras.
     */
    private int type;
    /**
     * Items passed in by the list overload of actionStart; only read when type is 1, so it stays
     * null for other modes.
     */
    private List<UserCollectListBean> batchMsg;

    private UMGStarUtil umgStarUtil;
    private BaseRecyclerAdapter<UMGStarListBean> adapter;
    private BaseRecyclerAdapter<UserCollectListBean> batchAdapter;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private XPRefreshLoadUtil<UMGStarListBean> refreshLoadUtil;
    private XPRefreshLoadUtil<UserCollectListBean> batchRefreshLoadUtil;

    private LinearLayoutManager layoutManager;
    private boolean isEdit = false;
    private boolean isAllSelect = false;
    private String targetId;
    private String recipientName;///对方用户名
    private String recipientHeadUrl;///对方头像
    /**
     * Url last given to mediaPlayer as its data source. playAudio compares a tapped url with it to
     * tell a second tap on the same clip from a tap on a new one.
     */
    private String nowAudio = "";
    /**
     * Created lazily on the first audio tap and reused for every later clip instead of making one
     * player per row.
     */
    private MediaPlayer mediaPlayer;
    private boolean isFirst = true;
    private int conversationType;
    private UMGSendStarDialog umgSendStarDialog;

    @Override
    protected int layoutResID() {
        return R.layout.activity_star_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated UMGStarDetailAct_ViewBinding.
        // recyclerViewContent must be bound before initBatchRecycler sets an adapter on it.
        ButterKnife.bind(this);
    }

    @Override
    public void initViewAndUtil() {
        // Both lists are created before initDataList runs, because it appends into batchList and
        // the adapter keeps a reference to that same list.
        umgStarUtil = new UMGStarUtil(getActivity());
        dataList = new ArrayList<>();
        batchList = new ArrayList<>();
        showNotFind();
        initRightListener();
        initDataList();
        initEditListener();
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void initTitle() {
        if (type == 0 || type == 2) {
            setTitle(true, getString(R.string.star_act_title), getString(R.string.star_act_title_right));
        } else if (type == 1) {
            setTitle(true, getString(R.string.star_act_title2));
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        type = bundle.getInt("type");
        if (type == 1) {
            batchMsg = bundle.getParcelableArrayList("batchMsg");
        } else if (type == 2) {
            conversationType = bundle.getInt("conversationType");
            targetId = bundle.getString("targetId");
            recipientName = bundle.getString("recipientName");
            recipientHeadUrl = bundle.getString("recipientHeadUrl");
        }
    }

    /**
     * Starts in mode 0-style launches with no list; initDataList then finds batchMsg null and the
     * list stays empty.
     */
    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, UMGStarDetailAct.class, bundle);
    }

    public static void actionStart(Context context, int type, List<UserCollectListBean> batchList) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The cast requires the caller's list to be an ArrayList of Parcelable items, otherwise a
        // ClassCastException is thrown here.
        bundle.putParcelableArrayList("batchMsg", (ArrayList<? extends Parcelable>) batchList);
        IntentUtil.intentToActivity(context, UMGStarDetailAct.class, bundle);
    }

    /**
     * Writes the conversation extras that initData reads for type 2, but the intent is addressed
     * to UMGStarActivity.
     */
    public static void actionStart(Context context, int type, int conversationType, String targetId, String recipientName, String recipientHeadUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("conversationType", conversationType);
        bundle.putString("targetId", targetId);
        bundle.putString("recipientName", recipientName);
        bundle.putString("recipientHeadUrl", recipientHeadUrl);
        IntentUtil.intentToActivity(context, UMGStarActivity.class, bundle);
    }

    ///右边的变换
    private void initRightListener() {
        getRTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private ArrayList<UserCollectListBean> batchList;
    private ArrayList<UMGStarListBean> dataList;


    /**
     * Copies each entry of batchMsg into batchList, logging counts along the way, then builds the
     * list. With no batchMsg the recycler is still set up and shows nothing.
     */
    private void initDataList() {
        if (batchMsg!= null) {
            Log.e("um","batchMsg.size()="+batchMsg.size());
            for (UserCollectListBean userCollectListBean : batchMsg) {
                Log.e("um","userCollectListBean="+userCollectListBean.getByUserNick());
                batchList.add(userCollectListBean);
            }
            Log.e("um","batchList.size()="+batchList.size());
        }
        initRecycler();
    }

    private void initRecycler() {
        initBatchRecycler();
    }

    private void initBatchRecycler() {
        // The builder is handed recyclerViewContent so the linear layout manager is created for
        // that view.
        layoutManager = new LayoutManagerTool.Builder(getActivity(), recyclerViewContent).build().linearLayoutMgr();

        // Binds every row from batchList using item_star. The adapter reads the list by reference,
        // so rows added before this point are shown without a separate notify.
        batchAdapter = new BaseRecyclerAdapter<UserCollectListBean>(getActivity(), R.layout.item_star, batchList) {

            @SuppressLint("CheckResult")
            @Override
            public void convert(ViewHolder holder, UserCollectListBean bean, int position) {
                Log.e("um","UserCollectListBeanBaseRecyclerAdapter"+bean.getContent());
                FrameLayout flParent = holder.getView(R.id.fl_parent);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvTime = holder.getView(R.id.tv_time);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                CardView cvImg = holder.getView(R.id.cv_img);
                ImageView ivImg = holder.getView(R.id.iv_img);
                ImageView ivPlay = holder.getView(R.id.iv_play);
                // One-element arrays let the anonymous Glide listener write the cover size and the
                // click listener read it later. Both start at 0. If the cover has not finished
                // loading when the row is tapped, 0 < 0 is false and the video opens with DEFAULT
                // rotation.
                final int[] width = new int[1];
                final int[] height = new int[1];
                TextView tvMsg = holder.getView(R.id.tv_msg);
                TextView tvMsg2 = holder.getView(R.id.tv_msg2);
                TextView tvMsg3 = holder.getView(R.id.tv_msg3);
                LinearLayout llAudio = holder.getView(R.id.ll_audio);
                TextView tvAudio = holder.getView(R.id.tv_audio);
                tvTime.setText(bean.getTime());
                tvName.setText(bean.getByUserNick());
                // Item types are 1 text, 2 image, 3 audio, 4 video and 5 emoji. Any other value
                // leaves the row's views as the recycled holder last set them.
                switch (bean.getType()) {
                    case 1:
                        showTextView(bean, cvImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                        break;
                    case 2:
                        showImageView(bean, cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                        break;
                    case 3:
                        showAudioView(bean, cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio, tvAudio);
                        break;
                    case 4:
                        showVideoView(bean, cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                        // Loads the video cover only to learn its pixel size, with no target view.
                        // Both callbacks return false so Glide keeps its normal handling. For
                        // example, a 720x1280 cover stores width 720 and height 1280.
                        Glide.with(getActivity()).asBitmap().load(BaseCloudApi.getFileUrl(bean.getVideoCover())).listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                                if (bitmap != null) {
                                    width[0] = bitmap.getWidth();
                                    height[0] = bitmap.getHeight();
                                }
                                return false;
                            }
                        }).submit();
                        break;
                    case 5:
                        ///表情
                        showEmojiView(bean, cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                        break;
                }
                // The selection marker is hidden on every row, so this screen offers no selection
                // mode.
                ivSelect.setVisibility(View.GONE);
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only images, audio and video react to taps; text and emoji rows do
                        // nothing.
                        switch (bean.getType()) {
                            case 2:
                                List<ViewBean> beanList = new ArrayList<>();
                                // The preview gets a one-item list, so index 0 is always the
                                // tapped image.
                                beanList.add(new ViewBean(bean.getContent()));
                                initPhotoClick(getActivity(), beanList, 0);
                                break;
                            case 3:
                                // The stored content is a file key turned into a full url by
                                // getFileUrl before playback.
                                playAudio(BaseCloudApi.getFileUrl(bean.getContent()));
                                break;
                            case 4:
                                initChildVideo(getActivity(), ivImg, bean.getContent(), bean.getVideoCover(), width, height);
                                break;
                        }
                    }
                });
            }
        };
        recyclerViewContent.setAdapter(batchAdapter);
    }

    private void initDialog() {
        // On confirm, the item is sent by its type: 1 text, 2 image, 4 video, 6 batch and 5 emoji;
        // type 3 has no case. Afterwards, a non-empty message is sent as an extra text, and the
        // false flag separates it from a text item sent as content.
        umgSendStarDialog = new UMGSendStarDialog(getActivity(), new UMGSendStarDialog.OnSendCardListener() {
            @Override
            public void onConfirm(String message, int type, String content, String previewImgUrl, int duration, int videoWidth, int videoHeight, String tag, UMGStarListBean bean) {
                switch (type) {
                    case 1:
                        sendTextMessage(content, true);
                        break;
                    case 2:
                        sendImageMessage(content);
                        break;
                    case 4:
                        ///转发
                        sendVideoMessage(content, previewImgUrl, duration);
                        break;
                    case 6:
                        sendBatchMessage(bean);
                        break;
                    case 5:
                        sendEmojiMessage(content);
                        break;
                }
                if (!StringUtil.isEmpty(message)) {
                    sendTextMessage(message, false);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void sendBatchMessage(UMGStarListBean bean) {
    }

    private void sendTextMessage(String content, boolean isClose) {
    }

    /**
     * Shows the loading state, then downloads the image on a new thread because the download call
     * is made off the UI thread. The callbacks switch back with runOnUiThread before touching
     * views.
     */
    private void sendImageMessage(String content) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownLoadUtil.downLoadImage(getActivity(), content, new DownLoadUtil.OnDownLoadImageCallBack() {
                    @Override
                    public void onSuccess(File file) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Uri.fromFile(file);
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        // The inner runOnUiThread is nested inside an outer one, so the toast and
                        // hiding of the loader run on the UI thread after a second post.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(R.string.text_image_loding_defeated);
                                        hiddenLoading();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }).start();
    }

    private void sendVideoMessage(String content, String previewImgUrl, int duration) {
        showLoading();
        // The target folder is the parent of the app's files directory. The file name comes from
        // the current time in milliseconds, such as "1700000000000.mp4", so repeated sends do not
        // share a name.
        String path = getFilesDir().getParent();
        String name = System.currentTimeMillis() + ".mp4";
        // Joins the same path and name passed to downFile, giving the full path used once the
        // response arrives.
        String newFile = path + File.separator + name;
        OkHttpFileUtil.downFile(content, path, name, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(R.string.toast_video_loading_error);
                hiddenLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Uri.fromFile(new File(newFile));
                // After the video response, a separate thread downloads the cover image, whose key
                // is first turned into a url with getFileUrl.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DownLoadUtil.downLoadImage(getActivity(), BaseCloudApi.getFileUrl(previewImgUrl), new DownLoadUtil.OnDownLoadImageCallBack() {
                            @Override
                            public void onSuccess(File file) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Uri.fromFile(file);
                                    }
                                });
                            }

                            @Override
                            public void onError(Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showToast(R.string.text_image_loding_defeated);
                                                hiddenLoading();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                }).start();
            }
        });
    }

    private void sendEmojiMessage(String content) {
        showLoading();
    }

    private void initEditListener() {
    }

    private void setDelStar() {
        // Gathers ids of selected rows; with none selected it returns before any request is made.
        List<Long> list = new ArrayList<>();
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (dataList.get(i).isSelect()) {
                list.add(dataList.get(i).getId());
            }
        }
        if (list.size() == 0) {
            return;
        }

        umgStarUtil.httpDelStar(list, new RequestCallBack() {
            @Override
            public void success(Object response) {
                // Walks backwards so that removing index i does not shift the indexes still to be
                // visited. For example, with rows 1 and 3 of 5 selected, row 3 is removed first
                // and row 1 is still at index 1. Selection is read again here, so changes made
                // while the request was pending affect what is removed.
                for (int i = dataList.size() - 1; i >= 0; i--) {
                    if (dataList.get(i).isSelect()) {
                        dataList.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void showNotFind() {
    }

    private void showContent() {
    }

    /**
     * The Context must be an Activity because it is cast for the preview builder. The preview
     * opens at the given position with dot indicators, single-fling close and drag turned off.
     */
    private static void initPhotoClick(Context context, List<ViewBean> list, int position) {
        GPreviewBuilder.from((Activity) context)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }

    private static void initEmojiClick(Context context, List<ViewBean> list, int position) {
        GPreviewBuilder.from((Activity) context)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }

    /**
     * Plays the video over the tapped thumbnail with the cover as preview image. A cover taller
     * than wide, such as 720x1280, rotates LEFT; otherwise, and before the cover size is known,
     * DEFAULT is used. Glide loads any image MVideo asks for through the adapter.
     */
    public static void initChildVideo(Context context, ImageView imgVideo, String videoUrl, String imgUrl, int[] width, int[] height) {
        MVideo.getInstance()
                .setProgressColor(0xFF00FF22)//ARGB
                .setPreviewImage(BaseCloudApi.getFileUrl(imgUrl))
                .setRotateDirection(width[0] < height[0] ? IjkVideoView.RotateDirection.LEFT : IjkVideoView.RotateDirection.DEFAULT)
                .bind(new ImageLoaderAdapter() {
                    @Override
                    public void bind(ImageView imageView, String url) {
                        Glide.with(context).load(url).into(imageView);
                    }
                })
                .start((Activity) context, imgVideo, videoUrl);
    }

    /**
     * Each show method sets every shared view in the row because holders are recycled. A view left
     * untouched would keep the state of whatever item type last used that holder.
     */
    private void showEmojiView(UserCollectListBean bean, CardView cvImg, ImageView ivImg, ImageView ivPlay, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio) {
        tvMsg.setVisibility(View.GONE);
        cvImg.setVisibility(View.VISIBLE);
        ivImg.setVisibility(View.VISIBLE);
        // Emoji content goes through the GIF loader so animated stickers play; plain images use
        // loadImage.
        GlideUtil.loadGifAppUrlBG(getActivity(), bean.getContent(), ivImg);
        llAudio.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        tvMsg2.setVisibility(View.GONE);
        tvMsg3.setVisibility(View.GONE);
    }

    private void showTextView(UserCollectListBean bean, CardView cvImg, ImageView ivPlay, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio) {
        tvMsg.setText(bean.getContent());
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg2.setVisibility(View.GONE);
        tvMsg3.setVisibility(View.GONE);
        llAudio.setVisibility(View.GONE);
        cvImg.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        cvImg.setVisibility(View.GONE);
    }


    private void showImageView(UserCollectListBean bean, CardView cvImg, ImageView ivImg, ImageView ivPlay, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio) {
        tvMsg.setVisibility(View.GONE);
        cvImg.setVisibility(View.VISIBLE);
        ivImg.setVisibility(View.VISIBLE);
        GlideUtil.loadImage(getActivity(), bean.getContent(), ivImg);
        llAudio.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        tvMsg2.setVisibility(View.GONE);
        tvMsg3.setVisibility(View.GONE);
    }

    private void showVideoView(UserCollectListBean bean, CardView cvImg, ImageView ivImg, ImageView ivPlay, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio) {
        tvMsg.setVisibility(View.GONE);
        cvImg.setVisibility(View.VISIBLE);
        ivImg.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        // The video row shows the cover, not the video, with the play icon on top.
        GlideUtil.loadImageAppUrlBG(getActivity(), bean.getVideoCover(), ivImg);
        llAudio.setVisibility(View.GONE);
        tvMsg2.setVisibility(View.GONE);
        tvMsg3.setVisibility(View.GONE);
    }

    private void showAudioView(UserCollectListBean bean, CardView cvImg, ImageView ivImg, ImageView ivPlay, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio, TextView tvAudio) {
        tvMsg.setVisibility(View.GONE);
        llAudio.setVisibility(View.VISIBLE);
        // Duration is stored as a string of milliseconds and converted to whole seconds, so
        // "65000" becomes 65 before formatting. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        tvAudio.setText(TimeUtils.getTime(Integer.valueOf(bean.getDuration()) / 1000));

        cvImg.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        ivImg.setVisibility(View.GONE);
        tvMsg2.setVisibility(View.GONE);
        tvMsg3.setVisibility(View.GONE);
    }

    /**
     * Shows at most the first three items of a batch, one per text line. Items from index 3 on
     * fall through the switch and are not shown.
     */
    private void showBatchView(UMGStarListBean bean, CardView cvImg, ImageView ivImg, ImageView ivPlay, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg2.setVisibility(View.VISIBLE);
        tvMsg3.setVisibility(View.VISIBLE);

        for (int i = 0; i < bean.getCollectItems().size(); i++) {
            switch (i) {
                case 0:
                    tvMsg.setText(getShowBatchStr(bean.getCollectItems().get(i).getByUserNick(), bean.getCollectItems().get(i).getContent(), bean.getCollectItems().get(i).getType()));
                    break;
                case 1:
                    tvMsg2.setText(getShowBatchStr(bean.getCollectItems().get(i).getByUserNick(), bean.getCollectItems().get(i).getContent(), bean.getCollectItems().get(i).getType()));
                    break;
                case 2:
                    tvMsg3.setText(getShowBatchStr(bean.getCollectItems().get(i).getByUserNick(), bean.getCollectItems().get(i).getContent(), bean.getCollectItems().get(i).getType()));
                    break;
            }
        }

        llAudio.setVisibility(View.GONE);
        cvImg.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        ivImg.setVisibility(View.GONE);
    }

    ///批量转发
    private String getShowBatchStr(String name, String content, int type) {
        switch (type) {
            case 1:
                return name + ":" + content;
            case 2:
                return name + ":" + getString(R.string.text_torwarding_img_msg);
            case 3:
                return name + ":" + getString(R.string.text_torwarding_vcs_msg);
            case 4:
                return name + ":" + getString(R.string.text_torwarding_sight_msg);
            case 5:
                return name + ":" + getString(R.string.text_torwarding_emoji_msg);
        }
        return "";
    }

    /**
     * Acts as a play or stop toggle. The first tap creates the player, which starts itself once
     * prepareAsync finishes. While a clip is playing, tapping the same url stops it, and a
     * different url switches to that clip. When nothing is playing, the player is reset and the
     * tapped url loads, even if it was the last one.
     */
    private void playAudio(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts here, not right after prepareAsync, because preparation is
                    // asynchronous and start before it completes would fail.
                    mp.start();
                }
            });
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                nowAudio = url;
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else {
            if (mediaPlayer.isPlaying()) {
                // Stopping and resetting without loading a new source is the toggle-off case;
                // nowAudio keeps the old url.
                if (url.equals(nowAudio)) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                } else {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    try {
                        mediaPlayer.setDataSource(url);
                        mediaPlayer.prepareAsync();
                        // nowAudio changes only once the source is set. If loading fails, the
                        // previous url is kept.
                        nowAudio = url;
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                // reset is needed before setDataSource because the player may hold a finished or
                // stopped source.
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.prepareAsync();
                    nowAudio = url;
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops and resets but keeps the player, so the next audio tap after returning goes
        // through the not-playing branch and loads afresh.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // Releases the native player resources once the screen is gone.
            mediaPlayer.release();
        }
    }
}
