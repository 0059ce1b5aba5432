/*
 * Shows the user's saved messages and lets them browse, delete or forward them, in one of three
 * modes read from the launch bundle's "type" value. Modes 0 and 2 page the list through
 * XPRefreshLoadUtil into dataList and adapter, filtered by the search field. Mode 1 shows a fixed
 * list of UserCollectListBean passed in by actionStart, with no paging. In mode 2, tapping a row
 * opens UMGSendStarDialog, whose confirm callback picks a send method by item type and posts a
 * message to targetId, closing the activity when the send succeeds. A merged item is rebuilt one
 * message at a time: media parts are downloaded first, and each download callback appends to
 * newMessages and calls sendMultiMsg again until every part is ready.
 */
package com.fennora.um.ui.mine.act;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.miaoyongjun.mdragvideo.ImageLoaderAdapter;
import com.miaoyongjun.mdragvideo.MVideo;
import com.miaoyongjun.mdragvideo.media.IjkVideoView;
import com.netease.nim.uikit.business.session.activity.MsgSelectActivity;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.MultiRetweetMsgCreatorFactory;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.nos.NosService;
import com.previewlibrary.GPreviewBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.um.MyApplication;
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
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.net.DownLoadUtil;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 收藏
 */
public class UMGStarActivity extends UMGMyTitleBarActivity {
    private static final String TAG = "StarAct";

    /**
     * Runs the paged list request and the delete request against the server; created in
     * initViewAndUtil.
     */
    private UMGStarUtil starUtil;
    //0 正常显示 1 批量转发  2 收藏转发
    private int type;
    /**
     * Only compared against SessionTypeEnum.P2P.getValue(); every other value, including the
     * default 0, makes messages go out as Team sessions.
     */
    private int conversationType;
    /**
     * Selection mode, switched by the title's right button. convert reads it to show the check
     * icons, and the row click reads it to decide between toggling the selection and opening or
     * forwarding the item.
     */
    private boolean isEdit = false;
    /**
     * Tracks the state of the select-all icon. Unselecting any single row clears it, but selecting
     * rows one by one never sets it.
     */
    private boolean isAllSelect = false;
    /**
     * Built only in modes 0 and 2 by initStarRecycler, and stays null in mode 1.
     */
    private BaseRecyclerAdapter<UMGStarListBean> adapter;
    /**
     * Backing list shared by adapter and refreshLoadUtil. Selection flags live on its beans, and
     * setDelStar removes rows from it in place.
     */
    private ArrayList<UMGStarListBean> dataList;
    private LinearLayoutManager layoutManager;
    /**
     * Created only in modes 0 and 2. The search listeners and the list callback call it to reload
     * and to stop the spinner.
     */
    private XPRefreshLoadUtil<UMGStarListBean> refreshLoadUtil;

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.iv_all_select)
    ImageView ivAllSelect;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_not_result)
    RelativeLayout llNotResult;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_edit_menu)
    LinearLayout llEditMenu;

    @BindView(R.id.tv_not_result_start)
    TextView tvNotResultStart;
    @BindView(R.id.tv_not_result)
    TextView tvNotResult;
    @BindView(R.id.tv_not_result_end)
    TextView tvNotResultEnd;
    //聊天对方信息
    private String recipientName;
    /**
     * Passed with recipientName into the send dialog, so the confirm view can show who will
     * receive the item.
     */
    private String recipientHeadUrl;
    /**
     * Exists only in mode 2; the star list's row click is its only user.
     */
    private UMGSendStarDialog sendStarDialog;
    //会话ID
    private String targetId;
    //单条收藏的播放器
    private MediaPlayer mediaPlayer;
    /**
     * URL of the clip last handed to the player. playAudio compares it with the tapped URL to
     * choose between stopping playback and switching clips.
     */
    private String nowAudio = "";
    /**
     * Raw list from the launch bundle in mode 1; it can be null when the key is absent.
     */
    private List<UserCollectListBean> batchMsg;
    /**
     * Backing list of batchAdapter, filled from batchMsg by initDataList.
     */
    private ArrayList<UserCollectListBean> batchList;
    private BaseRecyclerAdapter<UserCollectListBean> batchAdapter;
    private XPRefreshLoadUtil<UserCollectListBean> batchRefreshLoadUtil;
    /**
     * Stays true until the first list response arrives or the mode-1 list is shown. Until then, an
     * empty search field does not start a reload.
     */
    private boolean isFirst = true;
    //收藏转发
    private List<IMMessage> newMessages;
    /**
     * Parts of the merged item being forwarded. sendMultiMsg sends only once newMessages holds as
     * many entries as this list.
     */
    private List<UserCollectListBean> oldMessages;

    @Override
    protected int layoutResID() {
        return R.layout.activity_star;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Bundle.getInt returns 0 for a missing key, so a launch through the other entry points
        // without a type opens the plain list mode.
        type = bundle.getInt("type");
        if (type == 1) {//批量转发
            // Stored as is; initDataList skips the copy when the bundle held no list.
            batchMsg = bundle.getParcelableArrayList("batchMsg");
        } else if (type == 2) {//收藏转发
            // Read only in mode 2. These four values address every message the send methods build.
            conversationType = bundle.getInt("conversationType");
            targetId = bundle.getString("targetId");
            recipientName = bundle.getString("recipientName");
            recipientHeadUrl = bundle.getString("recipientHeadUrl");
        }
    }

    @Override
    protected void initTitle() {
        // Modes 0 and 2 get the title with the right-hand edit button, and mode 1 gets a title
        // without one.
        if (type == 0 || type == 2) {
            setTitle(true, getString(R.string.star_act_title), getString(R.string.star_act_title_right));
        } else if (type == 1) {
            setTitle(true, getString(R.string.star_act_title2));
        }

    }

    @Override
    public void initViewAndUtil() {
        // initTitle and this method both branch on type, so they depend on initData having already
        // read the bundle.
        starUtil = new UMGStarUtil(getActivity());
        dataList = new ArrayList<>();
        batchList = new ArrayList<>();
        // Sets a default end text; showNotFind overwrites it right away.
        tvNotResultEnd.setText(R.string.text_not_search_content2);
        // Starts on the empty panel. The list callback switches to the content panel only when a
        // page actually has rows.
        showNotFind();
        initRightListener();
        // Builds the list and, in modes 0 and 2, creates refreshLoadUtil. The search callbacks set
        // up below call refreshLoadUtil, so this must come first.
        initDataList();
        if (type == 2) {
            // Only mode 2 forwards items, so only that mode needs the send dialog.
            initDialog();
        }
        initEditListener();
    }

    @Override
    public void initNetLink() {
    }

    //监听输入框状态
    private void initEditListener() {
        // Pressing send on the keyboard runs a fresh search with the current field text.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean done = false;
                // Accepts either the IME send action or a hardware Enter key-down. The event is
                // null for plain IME actions, which is why it is checked before use.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event!= null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    done = true;
                    hideSoftKeyboard();
                    // reloadListData leads back to httpListRecord, which reads the search text
                    // again, so the new query applies starting from the first page.
                    refreshLoadUtil.reloadListData();
                }
                // Returning true consumes the action, so the keyboard does not also run its
                // default handling.
                return done;
            }
        });
        EditTextUtil.setEditStatusListener(new EditTextUtil.EditStatusCallBack() {
            @Override
            public void allFill() {

            }

            @Override
            public void haveNull(EditText editText) {
                // Clearing the field brings back the unfiltered list, but only after the first
                // response, so the initial load is not requested twice.
                if (!isFirst) {
                    refreshLoadUtil.reloadListData();
                }
            }
        }, editSearch);
    }

    //初始化dialog
    private void initDialog() {
        // The confirm callback receives the item type and its media details, as set through
        // setShowInfo in the row click handler.
        sendStarDialog = new UMGSendStarDialog(getActivity(), new UMGSendStarDialog.OnSendCardListener() {
            @Override
            public void onConfirm(String input, int type, String content, String videoThumb, int videoDuration, int imageWidth, int imageHeight, String videoMd5, UMGStarListBean bean) {

                // Types follow the list legend: 1 text, 2 image, 4 video, 5 emoji, and 6 for a
                // merged item. Audio never reaches here, because the row click shows a toast for
                // it instead of opening the dialog.
                switch (type) {
                    case 1://文本
                        sendTextMessage(content, true);
                        break;
                    case 2:
                        sendImageMessage(content);
                        break;
                    case 4:
                        sendVideoMessage(content, videoThumb, videoDuration, imageWidth, imageHeight, videoMd5);
                        break;
                    case 5://表情
                        sendEmojiMessage(content);
                        break;
                    case 6://合并转发
                        sendBatchMessage(bean);
                        break;
                }
                // The optional note typed in the dialog goes as a separate text message without a
                // toast. Whichever send succeeds first calls finish().
                if (!StringUtil.isEmpty(input)) {
                    //发自己的消息
                    sendTextMessage(input, false);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    //批量转发
    private void sendBatchMessage(UMGStarListBean bean) {
        // Kept in fields because the download callbacks finish later and still need both lists to
        // complete the forward.
        oldMessages = bean.getCollectItems();
        newMessages = new ArrayList<>();
        // Builds one IMMessage per saved part in order. Only text parts are built synchronously
        // here.
        for (int i = 0; i < oldMessages.size(); i++) {
            UserCollectListBean nowMessage = oldMessages.get(i);
            IMMessage newMsg = null;
            switch (nowMessage.getType()) {
                case 1:
                    // The copy uses the original author's account both as session id and as
                    // sender. These copies are never sent one by one; they only feed the merged
                    // record built in sendMultiMsg.
                    newMsg = MessageBuilder.createTextMessage(nowMessage.getByUserAccid(), conversationType == SessionTypeEnum.P2P.getValue() ? SessionTypeEnum.P2P : SessionTypeEnum.Team, nowMessage.getContent());
                    newMsg.setFromAccount(nowMessage.getByUserAccid());
                    break;
                case 2://图片
                    //下载图片在发送
                    batchDownloadImage(nowMessage);
                    break;
                case 3://语音
                    batchDownloadAudio(nowMessage);
                    break;
                case 4://视频
                    // Video cover is passed along but the video message is built only from the
                    // downloaded file and the part's own size and duration.
                    downloadVideo(nowMessage.getContent(), nowMessage.getVideoCover(), nowMessage);
                    break;
            }
            // Image, audio and video parts leave newMsg null here, and any type outside 1 to 4 is
            // never added at all.
            if (newMsg != null) {
                newMessages.add(newMsg);
            }
        }
        // Sends right away when every part is text. Otherwise this call does nothing, and the last
        // finished download triggers the send.
        sendMultiMsg();
    }

    //转发
    private void sendMultiMsg() {
        // Example: 3 parts, 1 text and 2 images. After the loop the sizes are 1 and 3, so nothing
        // happens. The first image callback brings it to 2, and the second brings it to 3, which
        // sends.
        if (newMessages.size() >= oldMessages.size()) {
            // Receives the merged record that MultiRetweetMsgCreatorFactory builds from
            // newMessages.
            class CollectCallback extends MsgSelectActivity.CreateMessageCallbackImpl {

                @Override
                public void onFinished(IMMessage message) {
                    // Only the attachment of the built message is used. It is wrapped in a new
                    // custom message addressed to the real targetId and session type.
                    IMMessage imMessage = MessageBuilder.createCustomMessage(targetId, (conversationType == SessionTypeEnum.P2P.getValue() ? SessionTypeEnum.P2P : SessionTypeEnum.Team), message.getAttachment());
                    // Adds the message to the open chat list before the send result is known.
                    MessageListPanelHelper.getInstance().notifyAddMessage(imMessage);
                    NIMClient.getService(MsgService.class).sendMessage(imMessage, false)
                            .setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    ToastHelper.showToast(MyApplication.getInstance(), R.string.toast_send_forward_success);
                                    // Only success gives feedback and closes the page. A failure
                                    // leaves the page open with no message shown.
                                    finish();
                                }

                                @Override
                                public void onFailed(int code) {

                                }

                                @Override
                                public void onException(Throwable exception) {

                                }
                            });
                }
            }
            // Part order in the merged record follows newMessages, which is the order the
            // downloads finished, not the order in oldMessages.
            MultiRetweetMsgCreatorFactory.createMsg(newMessages, false, new CollectCallback());
        }
    }

    //SD卡是否存在
    public static boolean isHaveSDCard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    //视频缓存目录
    public static String getVideoPath() {
        // Uses the external storage root when it is mounted and the system data directory
        // otherwise, then adds "/Common/video/" and creates any missing folders.
        File sdDir = null;
        if (isHaveSDCard()) {
            sdDir = Environment.getExternalStorageDirectory();
        } else {
            sdDir = Environment.getDataDirectory();
        }
        String sdPath = sdDir.getPath() + "/Common/video/";
        File file = new File(sdPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The returned path ends with a slash.
        return sdPath;
    }

    //下载视频文件
    private void downloadVideo(String videoUrl, String videoCover, UserCollectListBean nowMessage) {
        // Saves the download as <current millis>.mp4 inside the cache folder from getVideoPath.
        String path = getVideoPath();
        String extension = ".mp4";
        String videoName = System.currentTimeMillis() + extension;
        String videoPath = path + File.separator + videoName;
        OkHttpFileUtil.downFile(videoUrl, path, videoName, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Clears the loading state on failure. The part is never appended, so the merged
                // forward stays unsent.
                showToast(R.string.toast_video_loading_error);
                hiddenLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This callback runs on the OkHttp thread, not the main thread. It builds the
                // message here and appends it on the main thread.
                final File file = new File(videoPath);
                Uri uri = Uri.fromFile(file);
                // Hashes the downloaded file. The hash plus its extension gives the file name
                // under the video storage folder; for example, a hash H and an extension "mp4"
                // give "H.mp4".
                String md5 = MD5.getStreamMD5(videoPath);
                String extension = FileUtil.getExtensionName(videoPath);
                String encryptFileName = md5 + "." + extension;
                String outPath = StorageUtil.getWritePath(encryptFileName,
                        StorageType.TYPE_VIDEO);
                // The duration text is parsed with Long.valueOf, and a non-numeric value throws
                // NumberFormatException. Width and height are cast from the bean's values to int.
                IMMessage newMsg = MessageBuilder.createVideoMessage(nowMessage.getByUserAccid(), conversationType == SessionTypeEnum.P2P.getValue() ? SessionTypeEnum.P2P : SessionTypeEnum.Team, new File(outPath), Long.valueOf(nowMessage.getDuration()), (int) nowMessage.getWidth(), (int) nowMessage.getHeight(), md5);
                newMsg.setFromAccount(nowMessage.getByUserAccid());
                VideoAttachment attachment = (VideoAttachment) newMsg.getAttachment();
                // Sets the attachment URL to the saved item's link, so the rebuilt part refers to
                // the stored remote file.
                attachment.setUrl(nowMessage.getContent());
                //设置好附件后，需要把附件设置回去
                newMsg.setAttachment(attachment);
                // Moves the list change and the send check onto the main thread, the same thread
                // the image path uses.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newMessages.add(newMsg);
                        sendMultiMsg();
                    }
                });
            }
        });
    }

    //发送视频
    private void sendVideoMessage(String videoUrl, String videoCover, int videoDuration, int imageWidth, int imageHeight, String videoMd5) {
        // The spinner is hidden only on error paths. On success the activity finishes instead.
        showLoading();
        // The parent of getFilesDir() is the app's private data directory. The video is saved
        // there as <current millis>.mp4.
        String path = getFilesDir().getParent();
        String extension = ".mp4";
        String videoName = System.currentTimeMillis() + extension;
        String videoPath = path + File.separator + videoName;
        OkHttpFileUtil.downFile(videoUrl, path, videoName, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(R.string.toast_video_loading_error);
                hiddenLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final File file = new File(videoPath);
                Uri uri = Uri.fromFile(file);

                //开始下载视频文件的缩略图
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DownLoadUtil.downLoadImage(getActivity(), BaseCloudApi.getFileUrl(videoCover), new DownLoadUtil.OnDownLoadImageCallBack() {
                            @Override
                            public void onSuccess(File file2) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Uri uri = Uri.fromFile(file2);
                                        // Built from the video downloaded at videoPath, using the
                                        // duration, size and hash given by the dialog rather than
                                        // values read from the file.
                                        IMMessage message = MessageBuilder.createVideoMessage(targetId, conversationType == SessionTypeEnum.P2P.getValue() ? SessionTypeEnum.P2P : SessionTypeEnum.Team, file, videoDuration, imageWidth, imageHeight, videoMd5);
                                        MessageListPanelHelper.getInstance().notifyAddMessage(message);
                                        NIMClient.getService(MsgService.class).sendMessage(message, false)
                                                .setCallback(new RequestCallback<Void>() {
                                                    @Override
                                                    public void onSuccess(Void param) {
                                                        showToast(R.string.toast_send_vedio_success);
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onFailed(int code) {
                                                        showToast("发送失败");
                                                        hiddenLoading();
                                                    }

                                                    @Override
                                                    public void onException(Throwable exception) {
                                                        showToast("发送失败");
                                                        hiddenLoading();
                                                    }
                                                });
                                    }
                                });

                            }

                            @Override
                            public void onError(Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This code already runs on the main thread, so
                                        // Activity.runOnUiThread runs the inner runnable at once.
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

    //发送表情
    private void sendEmojiMessage(String content) {
        showLoading();
    }

    private void sendAudioMessage(String nosKey, int time) {
        // Downloads to a unique path named by the current millis inside the SDK's file storage,
        // then sends that file as an audio message to targetId.
        String basePath = StorageUtil.getWritePath("StarActAttachment" + System.currentTimeMillis(), StorageType.TYPE_FILE);
        NIMClient.getService(NosService.class).download(nosKey, null, basePath)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        File file = new File(basePath);
                        // time is passed through unchanged as the audio duration.
                        IMMessage audioMessage = MessageBuilder.createAudioMessage(targetId, conversationType == SessionTypeEnum.P2P.getValue() ? SessionTypeEnum.P2P : SessionTypeEnum.Team, file, time);
                        MessageListPanelHelper.getInstance().notifyAddMessage(audioMessage);
                        NIMClient.getService(MsgService.class).sendMessage(audioMessage, false)
                                .setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        showToast(R.string.toast_send_audio_success);
                                        finish();
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        showToast("音频下载失败");
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                    }
                                });
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });

    }

    //下载音频文件
    private void batchDownloadAudio(UserCollectListBean nowMessage) {
        // Same download scheme as sendAudioMessage. The saved item's content is the storage key
        // for the download.
        String basePath = StorageUtil.getWritePath("StarActAttachment" + System.currentTimeMillis(), StorageType.TYPE_FILE);
        String nosKey = nowMessage.getContent();
        NIMClient.getService(NosService.class).download(nosKey, null, basePath)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        File file = new File(basePath);
                        // Parses the duration text with Long.valueOf and, like the text parts,
                        // uses the original author's account as the session and sender.
                        IMMessage newMsg = MessageBuilder.createAudioMessage(nowMessage.getByUserAccid(), conversationType == SessionTypeEnum.P2P.getValue() ? SessionTypeEnum.P2P : SessionTypeEnum.Team, file, Long.valueOf(nowMessage.getDuration()));
                        newMsg.setFromAccount(nowMessage.getByUserAccid());
                        AudioAttachment newAttachment = (AudioAttachment) newMsg.getAttachment();
                        // Sets the attachment URL to the item's content, the same value that
                        // served as the download key.
                        newAttachment.setUrl(nowMessage.getContent());
                        //设置好附件后，需要把附件设置回去
                        newMsg.setAttachment(newAttachment);
                        // Appended in the SDK callback, and then the size check is retried.
                        newMessages.add(newMsg);
                        sendMultiMsg();
                    }

                    @Override
                    public void onFailed(int code) {
                        // A failed part is never appended, so the size check never passes and the
                        // merged forward is not sent.
                        showToast("音频下载失败");
                        hiddenLoading();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        showToast("音频下载失败");
                        hiddenLoading();
                    }
                });
    }

    //下载图片
    private void batchDownloadImage(UserCollectListBean nowMessage) {
        // The image download runs on its own thread, and both outcomes post back to the main
        // thread before touching the lists or the views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownLoadUtil.downLoadImage(getActivity(), nowMessage.getContent(), new DownLoadUtil.OnDownLoadImageCallBack() {
                    @Override
                    public void onSuccess(File file) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The downloaded file's name doubles as the image's display name.
                                IMMessage newMsg = MessageBuilder.createImageMessage(nowMessage.getByUserAccid(), conversationType == SessionTypeEnum.P2P.getValue() ? SessionTypeEnum.P2P : SessionTypeEnum.Team, file, file.getName());
                                newMsg.setFromAccount(nowMessage.getByUserAccid());
                                ImageAttachment newAttachment = (ImageAttachment) newMsg.getAttachment();
                                newAttachment.setUrl(nowMessage.getContent());
                                //设置好附件后，需要把附件设置回去
                                newMsg.setAttachment(newAttachment);
                                // One more part is ready, and sendMultiMsg sends once every part
                                // has arrived.
                                newMessages.add(newMsg);
                                sendMultiMsg();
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

    private void sendImageMessage(String picPath) {
        // The spinner is hidden only on failure. On success the activity finishes instead.
        showLoading();
        //收藏的网络图片地址链接
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownLoadUtil.downLoadImage(getActivity(), picPath, new DownLoadUtil.OnDownLoadImageCallBack() {
                    @Override
                    public void onSuccess(File file) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Uri uri = Uri.fromFile(file);
                                // Sends the local copy of the downloaded image, so the SDK uploads
                                // it again as a new attachment.
                                IMMessage imMessage = MessageBuilder.createImageMessage(targetId, (conversationType == SessionTypeEnum.P2P.getValue() ? SessionTypeEnum.P2P : SessionTypeEnum.Team), file, file.getName());
                                MessageListPanelHelper.getInstance().notifyAddMessage(imMessage);
                                NIMClient.getService(MsgService.class).sendMessage(imMessage, false)
                                        .setCallback(new RequestCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void param) {
                                                showToast(R.string.toast_send_image_success);
                                                finish();
                                            }

                                            @Override
                                            public void onFailed(int code) {
                                                showToast("发送失败");
                                                hiddenLoading();
                                            }

                                            @Override
                                            public void onException(Throwable exception) {
                                                showToast("发送失败");
                                                hiddenLoading();
                                            }
                                        });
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

    private void sendTextMessage(String content, boolean isToast) {
        // isToast is true for the forwarded text and false for the dialog's extra note, so only
        // the forwarded item shows a success toast.
        IMMessage imMessage = MessageBuilder.createTextMessage(targetId, (conversationType == SessionTypeEnum.P2P.getValue() ? SessionTypeEnum.P2P : SessionTypeEnum.Team), content);
        MessageListPanelHelper.getInstance().notifyAddMessage(imMessage);
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if (isToast) {
                            showToast(R.string.text_send_succeed);
                        }
                        // Closes the activity on every successful text send.
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    //右侧按钮点击事件监听
    private void initRightListener() {
        // Switches between normal mode and selection mode, swapping the right-hand text and
        // showing or hiding the delete and select-all bar.
        getRTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    setTitle(true, getString(R.string.star_act_title), getString(R.string.star_act_title_right));
                    isEdit = false;
                    // Leaving selection mode clears every row's flag, so a later delete sees no
                    // stale selections. isAllSelect and its icon are left as they are.
                    for (UMGStarListBean bean : dataList) {
                        bean.setSelect(false);
                    }
                    llEditMenu.setVisibility(View.GONE);
                } else {
                    setTitle(true, getString(R.string.star_act_title), getString(R.string.star_act_title_right2));
                    isEdit = true;
                    llEditMenu.setVisibility(View.VISIBLE);
                }
                // Redraws all rows so convert shows or hides the check icons.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置data
     */
    private void initDataList() {
        // Only mode 1 has a preset list. The other modes fill dataList from the network.
        if (type == 1) {//批量转发
            if (batchMsg != null) {
                // Copies the items into batchList, the list that batchAdapter displays.
                for (UserCollectListBean bean : batchMsg) {
                    batchList.add(bean);
                }
            }
        }
        initRecycler();
    }

    /**
     * 设置recycle
     */
    private void initRecycler() {
        if (type == 0 || type == 2) {//收藏列表
            initStarRecycler();
            refreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), smartRefreshLayout);
            // refreshLoadUtil drives paging and calls httpListRecord for each page with its page
            // number and page size.
            refreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
                @Override
                public void httpListRecord(int currentPage, int pagerCount) {
                    // Sends the current search text with each page request, so the same call
                    // serves both the full list and a filtered list.
                    starUtil.httpStarList(currentPage, pagerCount, EditTextUtil.getEditString(editSearch), new RequestCallBack() {
                        @Override
                        public void success(Object data) {
                            isFirst = false;
                            JSONObject response = (JSONObject) data;
                            // The JSON goes to refreshLoadUtil under the "response" key before the
                            // panel choice below.
                            refreshLoadUtil.refreshListData(response, "response", UMGStarListBean.class);
                            if (response == null) {
                                showNotFind();
                            } else {
                                List<UMGStarListBean> list = GsonUtil.gsonToList(response.optJSONArray("response"), UMGStarListBean.class);
                                // An empty first page means nothing matched. An empty later page
                                // is just the end of the list, so the loaded rows stay visible;
                                // for example, an empty page 3 keeps the content panel.
                                if (list == null || list.size() <= 0) {
                                    if (currentPage == 1) {
                                        showNotFind();
                                    } else {
                                        showContent();
                                    }
                                } else {
                                    showContent();
                                }
                            }
                            // Stops the refresh or load-more spinner on success and on error
                            // alike.
                            refreshLoadUtil.stopRefreshLoad();
                        }

                        @Override
                        public void error(Object data) {
                            super.error(data);
                            // Any request error falls back to the empty panel, which shows the
                            // search text if there is one.
                            showNotFind();
                            refreshLoadUtil.stopRefreshLoad();
                        }
                    });
                }
            });
        } else if (type == 1) {//批量转发
            initBatchRecycler();
        }
    }

    //显示内容
    private void showContent() {
        llNotResult.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
    }

    //空页面
    private void showNotFind() {
        // With an empty search it shows the generic empty text. Otherwise it shows the query
        // between the two "not found" strings.
        llNotResult.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(EditTextUtil.getEditString(editSearch))) {
            tvNotResult.setText("暂无收藏内容");
            tvNotResultStart.setText("");
            tvNotResultEnd.setText("");
        } else {
            tvNotResultStart.setText(getString(R.string.text_not_search));
            tvNotResultEnd.setText(getString(R.string.text_not_search_content));
            tvNotResult.setText(EditTextUtil.getEditString(editSearch));
        }

        // INVISIBLE rather than GONE keeps the list's space in the layout while it is hidden.
        llContent.setVisibility(View.INVISIBLE);
    }

    /**
     * 合并转发
     */
    private void initBatchRecycler() {
        layoutManager = new LayoutManagerTool.Builder(getActivity(), recyclerViewContent).build().linearLayoutMgr();
        // Reuses the star row layout. Each row shows the author's nickname and the content, with
        // no time and no selection box.
        batchAdapter = new BaseRecyclerAdapter<UserCollectListBean>(getActivity(), R.layout.item_star, batchList) {
            @Override
            public void convert(ViewHolder holder, final UserCollectListBean bean, int position) {
                FrameLayout flParent = holder.getView(R.id.fl_parent);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvTime = holder.getView(R.id.tv_time);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                CardView cvImg = holder.getView(R.id.cv_img);
                ImageView ivImg = holder.getView(R.id.iv_img);
                ImageView ivPlay = holder.getView(R.id.iv_play);
                // One-element arrays let the Glide listener, which runs later, store the cover
                // size where the click handler can read it. Java does not allow reassigning a
                // captured local from inside an anonymous class.
                final int[] height = new int[1];
                final int[] width = new int[1];
                TextView tvMsg = holder.getView(R.id.tv_msg);
                TextView tvMsg2 = holder.getView(R.id.tv_msg2);
                TextView tvMsg3 = holder.getView(R.id.tv_msg3);
                LinearLayout llAudio = holder.getView(R.id.ll_audio);
                TextView tvAudio = holder.getView(R.id.tv_audio);
                tvName.setText(bean.getByUserNick());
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
                        // submit() only loads the cover bitmap to measure it; the visible cover
                        // comes from showVideoView. Until it arrives, width and height stay 0.
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(BaseCloudApi.getFileUrl(bean.getVideoCover())).listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                if (resource != null) {
                                    width[0] = resource.getWidth();
                                    height[0] = resource.getHeight();
                                }
                                return false;
                            }
                        }).submit();
                        break;
                    case 5:
                        showEmojiView(bean, cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                        break;
                }
                // Mode 1 rows cannot be selected.
                ivSelect.setVisibility(View.GONE);

                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only images open a preview and only videos play. The other types ignore
                        // taps.
                        switch (bean.getType()) {
                            case 2:
                                List<ViewBean> photoList = new ArrayList<>();
                                photoList.add(new ViewBean(bean.getContent()));
                                initPhotoClick(getActivity(), photoList, 0);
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
        // Mode 1 has no first network load to wait for.
        isFirst = false;
    }

    /**
     * 收藏列表
     */
    private void initStarRecycler() {
        layoutManager = new LayoutManagerTool.Builder(getActivity(), recyclerViewContent).build().linearLayoutMgr();
        // Each row is drawn from the first saved part, or as a three-line summary when the item
        // has more than one part.
        adapter = new BaseRecyclerAdapter<UMGStarListBean>(getActivity(), R.layout.item_star, dataList) {
            @Override
            public void convert(ViewHolder holder, final UMGStarListBean bean, int position) {
                FrameLayout flParent = holder.getView(R.id.fl_parent);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvTime = holder.getView(R.id.tv_time);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                CardView cvImg = holder.getView(R.id.cv_img);
                ImageView ivImg = holder.getView(R.id.iv_img);
                ImageView ivPlay = holder.getView(R.id.iv_play);
                final int[] height = new int[1];
                final int[] width = new int[1];
                TextView tvMsg = holder.getView(R.id.tv_msg);
                TextView tvMsg2 = holder.getView(R.id.tv_msg2);
                TextView tvMsg3 = holder.getView(R.id.tv_msg3);
                LinearLayout llAudio = holder.getView(R.id.ll_audio);
                TextView tvAudio = holder.getView(R.id.tv_audio);
                tvTime.setText(bean.getCreateTime());
                tvName.setText(bean.getTitle());
                // More than one part gives the merged summary, and exactly one part is drawn by
                // its type. With no parts, the content views are not set.
                if (bean.getCollectItems().size() > 1) {//合并消息
                    showBatchView(bean, cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                } else if (bean.getCollectItems().size() > 0) {//其他消息分别显示
                    switch (bean.getCollectItems().get(0).getType()) {
                        case 1:
                            showTextView(bean.getCollectItems().get(0), cvImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                            break;
                        case 2:
                            showImageView(bean.getCollectItems().get(0), cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                            break;
                        case 3:
                            showAudioView(bean.getCollectItems().get(0), cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio, tvAudio);
                            break;
                        case 4:
                            showVideoView(bean.getCollectItems().get(0), cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                            // Loads the cover only to read its size for the video player's
                            // rotation; the shown image comes from showVideoView.
                            Glide.with(getActivity())
                                    .asBitmap()
                                    .load(BaseCloudApi.getFileUrl(bean.getCollectItems().get(0).getVideoCover())).listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    if (resource != null) {
                                        width[0] = resource.getWidth();
                                        height[0] = resource.getHeight();
                                    }
                                    return false;
                                }
                            }).submit();
                            break;
                        case 5:
                            showEmojiView(bean.getCollectItems().get(0), cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                            break;
                    }
                }
                // Shows the check icon only in selection mode, drawn from the bean's selection
                // flag.
                if (isEdit) {
                    ivSelect.setVisibility(View.VISIBLE);
                    if (bean.isSelect()) {
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_sel, ivSelect);
                    } else {
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivSelect);
                    }
                } else {
                    ivSelect.setVisibility(View.GONE);
                }

                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEdit) {//批量编辑状态
                            // Unselecting a row also resets the select-all icon and flag.
                            // Selecting a row never turns select-all on, even when every row ends
                            // up selected.
                            if (bean.isSelect()) {
                                GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivSelect);
                                bean.setSelect(false);
                                GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivAllSelect);
                                isAllSelect = false;
                                // Uses the position captured when the row was bound.
                                adapter.notifyItemChanged(position);
                            } else {
                                GlideUtil.loadImage(getActivity(), R.drawable.xx_sel, ivSelect);
                                bean.setSelect(true);
                                adapter.notifyItemChanged(position);
                            }
                        } else {
                            // Rows with no parts cannot be opened or forwarded. A toast is shown
                            // and the tap is dropped.
                            if (bean.getCollectItems() == null || bean.getCollectItems().size() < 1) {
                                showToast("数据错误");
                                return;
                            }
                            if (type == 0) {//正常页面点击打开
                                // A merged item opens the detail screen with all its parts. A
                                // single part opens by type: an image preview, audio playback, or
                                // video playback. Text and emoji do nothing.
                                if (bean.getCollectItems().size() > 1) {
                                    UMGStarDetailAct.actionStart(getActivity(), 1, bean.getCollectItems());
                                } else {
                                    switch (bean.getCollectItems().get(0).getType()) {
                                        case 2:
                                            List<ViewBean> photoList = new ArrayList<>();
                                            photoList.add(new ViewBean(bean.getCollectItems().get(0).getContent()));
                                            initPhotoClick(getActivity(), photoList, 0);
                                            break;
                                        case 3:
                                            // Turns the stored audio value into a full URL for the
                                            // player.
                                            playAudio(BaseCloudApi.getFileUrl(bean.getCollectItems().get(0).getContent()));
                                            break;
                                        case 4:
                                            initChildVideo(getActivity(), ivImg, bean.getCollectItems().get(0).getContent(), bean.getCollectItems().get(0).getVideoCover(), width, height);
                                            break;
                                    }
                                }
                            } else if (type == 2) {//收藏转发
                                if (bean.getCollectItems().size() > 1) {
                                    // For a merged item the dialog gets type 6, the item title as
                                    // content, and the first part's cover and duration. A duration
                                    // that is not numeric makes Integer.valueOf throw.
                                    sendStarDialog.setShowInfo(6, conversationType, recipientName, recipientHeadUrl, bean.getTitle(), bean.getCollectItems().get(0).getVideoCover(), Integer.valueOf(bean.getCollectItems().get(0).getDuration()), 0, 0, "");
                                    // The dialog returns this bean through onConfirm, where
                                    // sendBatchMessage forwards its parts.
                                    sendStarDialog.setBatchBean(bean);
                                    sendStarDialog.getDialog().show();
                                } else {
                                    sendStarDialog.setShowInfo(bean.getCollectItems().get(0).getType(), conversationType, recipientName, recipientHeadUrl, bean.getCollectItems().get(0).getContent(), bean.getCollectItems().get(0).getVideoCover(), Integer.valueOf(bean.getCollectItems().get(0).getDuration()), (int) bean.getCollectItems().get(0).getWidth(), (int) bean.getCollectItems().get(0).getHeight(), bean.getCollectItems().get(0).getMd5());
                                    // setShowInfo runs for every type, but audio (type 3) gets a
                                    // toast instead of the dialog.
                                    if (bean.getCollectItems().get(0).getType() != 3) {
                                        sendStarDialog.getDialog().show();
                                    } else {
                                        showToast("语音内容不支持转发");
                                    }
                                }
                            }
                        }
                    }
                });
            }
        };
        // Ends the star list setup; initRecycler then hands this adapter and dataList to
        // refreshLoadUtil for paging.
        recyclerViewContent.setAdapter(adapter);
    }

    //单条音频
    private void playAudio(String path) {
        // Three cases. With no player yet, one is created, prepared and started. If the player is
        // playing, tapping the same URL stops it and tapping another URL switches to it. If it is
        // idle, the player is reset and plays the tapped URL. For example: tap A and it plays, tap
        // A again and it stops, tap B while A plays and B starts.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Playback starts when prepareAsync completes, not at the call itself.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                // nowAudio is updated only after setDataSource succeeds, so a failed source keeps
                // the previous URL.
                nowAudio = path;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (mediaPlayer.isPlaying()) {
            if (path.equals(nowAudio)) {
                // stop() then reset() returns the player to the idle state. setDataSource is only
                // allowed in that state.
                mediaPlayer.stop();
                mediaPlayer.reset();
            } else {
                mediaPlayer.stop();
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepareAsync();
                    nowAudio = path;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // reset() clears any stopped, completed or error state before the new source is set.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                nowAudio = path;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 图片单独展示
    private static void initPhotoClick(Context mcontext, List<ViewBean> list, int postion) {
        // The context must be an Activity; any other Context throws ClassCastException at the
        // cast.
        GPreviewBuilder.from((Activity) mcontext)
                .setData(list)
                .setCurrentIndex(postion)
                .setSingleFling(true)//是否在黑屏区域点击返回
                .setDrag(false)//是否禁用图片拖拽返回
                .setType(GPreviewBuilder.IndicatorType.Dot)//指示器类型
                .start();//启动
    }

    // 表情单独展示
    private static void initEmojiClick(Context mcontext, List<ViewBean> list, int postion) {
        // Same preview settings as initPhotoClick, for emoji content.
        GPreviewBuilder.from((Activity) mcontext)
                .setData(list)
                .setCurrentIndex(postion)
                .setSingleFling(true)//是否在黑屏区域点击返回
                .setDrag(false)//是否禁用图片拖拽返回
                .setType(GPreviewBuilder.IndicatorType.Dot)//指示器类型
                .start();//启动
    }

    // 视频单独展示
    public static void initChildVideo(Context context, ImageView childImagView,
                                      String videoUrl, String coverUrl, int[] imgWidth, int[] imgHeight) {
        // Shows the cover while the video loads. Glide loads the cover through the adapter below.
        MVideo.getInstance()
                .setProgressColor(0xFF00FF22)
                .setPreviewImage(BaseCloudApi.getFileUrl(coverUrl))
                .setRotateDirection(imgWidth[0] < imgHeight[0] ? IjkVideoView.RotateDirection.LEFT : IjkVideoView.RotateDirection.DEFAULT)
                .bind(new ImageLoaderAdapter() {
                    @Override
                    public void bind(ImageView view, String imgUrl) {
                        Glide.with(context)
                                .load(imgUrl)
                                .into(view);
                    }
                })
                .start((Activity) context, childImagView, videoUrl);
    }

    private void showEmojiView(UserCollectListBean bean, CardView cvImg, ImageView ivImg, ImageView ivPlay, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio) {
        tvMsg.setVisibility(View.GONE);
        cvImg.setVisibility(View.VISIBLE);
        ivImg.setVisibility(View.VISIBLE);
        // Uses the GIF loader, so animated emoji play in the row.
        GlideUtil.loadGifAppUrlBG(getActivity(), bean.getContent(), ivImg);
        llAudio.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        tvMsg2.setVisibility(View.GONE);
        tvMsg3.setVisibility(View.GONE);
    }


    /**
     * Shows only the text line and hides the media, audio and extra summary views.
     */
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
        // Loads the image link as stored, without passing it through BaseCloudApi.getFileUrl.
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
        // The row shows the video cover with the play badge on top.
        GlideUtil.loadImageAppUrlBG(getActivity(), bean.getVideoCover(), ivImg);
        llAudio.setVisibility(View.GONE);
        tvMsg2.setVisibility(View.GONE);
        tvMsg3.setVisibility(View.GONE);
    }

    private void showAudioView(UserCollectListBean bean, CardView cvImg, ImageView ivImg, ImageView ivPlay, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio, TextView tvAudio) {
        tvMsg.setVisibility(View.GONE);
        llAudio.setVisibility(View.VISIBLE);
        // The duration text is in milliseconds and is parsed with Integer.valueOf. Integer
        // division turns it into whole seconds, so "15999" gives 15.
        tvAudio.setText(TimeUtils.getTime(Integer.valueOf(bean.getDuration()) / 1000));
        cvImg.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        ivImg.setVisibility(View.GONE);
        tvMsg2.setVisibility(View.GONE);
        tvMsg3.setVisibility(View.GONE);
    }

    /**
     * All three summary lines are made visible whatever the part count, and only the first three
     * parts fill them.
     */
    private void showBatchView(UMGStarListBean bean, CardView cvImg, ImageView ivImg, ImageView ivPlay, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg2.setVisibility(View.VISIBLE);
        tvMsg3.setVisibility(View.VISIBLE);
        //显示三条   1 文本  2 图片  3语音  4 视频 5表情
        for (int i = 0; i < bean.getCollectItems().size(); i++) {
            if (i == 0) {
                tvMsg.setText(getShowBatchStr(bean.getCollectItems().get(i).getByUserNick(), bean.getCollectItems().get(i).getContent(), bean.getCollectItems().get(i).getType()));
            } else if (i == 1) {
                tvMsg2.setText(getShowBatchStr(bean.getCollectItems().get(i).getByUserNick(), bean.getCollectItems().get(i).getContent(), bean.getCollectItems().get(i).getType()));
            } else if (i == 2) {
                tvMsg3.setText(getShowBatchStr(bean.getCollectItems().get(i).getByUserNick(), bean.getCollectItems().get(i).getContent(), bean.getCollectItems().get(i).getType()));
            }
        }
        llAudio.setVisibility(View.GONE);
        cvImg.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        ivImg.setVisibility(View.GONE);
    }

    //返回合并转发的文字信息
    private String getShowBatchStr(String byUserNick, String content, int type) {
        //1 文本  2 图片  3语音  4 视频 5表情
        switch (type) {
            case 1:
                return byUserNick + ":" + content;
            case 2:
                return byUserNick + ":" + getString(R.string.text_torwarding_img_msg);
            case 3:
                return byUserNick + ":" + getString(R.string.text_torwarding_vcs_msg);
            case 4:
                return byUserNick + ":" + getString(R.string.text_torwarding_sight_msg);
            case 5:
                return byUserNick + ":" + getString(R.string.text_torwarding_emoji_msg);
            default:
                return "";
        }
    }

    @Override
    protected void onStop() {
        // Stops any playing clip when the page leaves the screen and resets the player for reuse.
        // The player itself is released only in onDestroy.
        super.onStop();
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
            // Frees the player's native resources once the activity is gone.
            mediaPlayer.release();
        }
    }

    @OnClick({R.id.ll_all_select, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all_select:
                if (isAllSelect) {
                    GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivAllSelect);
                    isAllSelect = false;
                    for (UMGStarListBean bean : dataList) {
                        bean.setSelect(false);
                    }
                } else {
                    GlideUtil.loadImage(getActivity(), R.drawable.xx_sel, ivAllSelect);
                    isAllSelect = true;
                    for (UMGStarListBean bean : dataList) {
                        bean.setSelect(true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_del:
                setDelStar();
                break;
        }
    }

    //删除收藏
    private void setDelStar() {
        // Collects the ids of the selected rows. With nothing selected, the method returns without
        // any request.
        List<Long> intList = new ArrayList<>();
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (dataList.get(i).isSelect()) {
                intList.add(Long.valueOf(dataList.get(i).getId()));
            }
        }
        if (intList.size() == 0) {
            return;
        }
        // Rows are removed locally only after the server confirms. On error, the list stays as it
        // is.
        starUtil.httpDelStar(intList, new RequestCallBack() {
            @Override
            public void success(Object data) {
                // Walking backwards means each removal shifts only rows that have already been
                // checked. For example, if rows 1 and 2 are selected, removing 2 and then 1 leaves
                // both indices valid.
                for (int i = dataList.size() - 1; i >= 0; i--) {
                    if (dataList.get(i).isSelect()) {
                        dataList.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 启动页面
     */
    public static void actionStart(Context context, int type) {
        // Opens the page in the given mode with no extra data, which suits mode 0.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, UMGStarActivity.class, bundle);
    }

    public static void actionStart(Context context, int type, List<UserCollectListBean> msgList) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // msgList must be an ArrayList of Parcelable items, or the cast throws ClassCastException.
        // initData reads it back under "batchMsg".
        bundle.putParcelableArrayList("batchMsg", (ArrayList<? extends Parcelable>) msgList);
        IntentUtil.intentToActivity(context, UMGStarActivity.class, bundle);
    }

    public static void actionStart(Context context, int type, int conversationType, String targetId, String recipientName, String recipientHeadUrl) {
        // Mode-2 entry point. These keys match the ones initData reads when type is 2.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("conversationType", conversationType);
        bundle.putString("targetId", targetId);
        bundle.putString("recipientName", recipientName);
        bundle.putString("recipientHeadUrl", recipientHeadUrl);
        IntentUtil.intentToActivity(context, UMGStarActivity.class, bundle);
    }
}
