/*
 * Builds the parameter maps for user-account requests (face authentication, logout, shop data,
 * verification codes and sign requests) and for saving and deleting starred chat messages. Each
 * map goes to an HttpTool call with the caller's IResultListener, so results arrive only through
 * that listener. A single lazily created instance holds the HttpTool inherited from BaseHttpTool.
 * Methods that take a session id run checkSessionIdNull first; when it reports true they return
 * without sending anything, and the listener is never called.
 */
package com.fennora.um.http.tool;

import android.util.Log;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.fennora.um.MyApplication;
import com.fennora.um.bean.UMGForwardingMessageBean;
import com.fennora.um.bean.UMGRequestStarMsgBean;
import com.fennora.um.http.HttpTool;
import com.fennora.um.http.api.UserCloudApi;
import com.fennora.um.ui.mine.net.UMGCollectService;
import com.velmero.core.common.http.okhttp.IResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class UserHttpTool extends BaseHttpTool {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static UserHttpTool userHttpTool;

    private UserHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    /**
     * Lazily creates the single instance. Only the HttpTool passed on the first call is kept, and
     * the argument on later calls is not used.
     */
    public static UserHttpTool getInstance(HttpTool httpTool) {
        if (userHttpTool == null) {
            userHttpTool = new UserHttpTool(httpTool);
        }
        return userHttpTool;
    }

    /**
     * Sends four form fields under the keys name, idCard, encryption and phoneUuid. No session
     * check is made, so this request is always sent.
     */
    public void newGetFaceAuthToken(String name, String encryptionStr, String clientOrderId, String mUniqueIdentification, IResultListener mIResultListener) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("name", name);
        map.put("idCard", encryptionStr);
        map.put("encryption", clientOrderId);
        map.put("phoneUuid", mUniqueIdentification);

        httpTool.httpLoadPost(UserCloudApi.NEW_GET_FACE_AUTH_TOKEN, map, mIResultListener);
    }

    public void newVerifyFaceAuthToken(String mBankUuid, String mBankOrderStrNo, String mUniqueIdentification, IResultListener mIResultListener) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("encryption", mBankUuid);
        map.put("clientOrderId", mBankOrderStrNo);
        map.put("phoneUuid", mUniqueIdentification);
        httpTool.httpLoadPost(UserCloudApi.NEW_VERIFY_FACE_AUTH_TOKEN, map, mIResultListener);
    }

    /**
     * Posts an empty parameter map. The session id only gates the request through the null check
     * and is not sent as a field.
     */
    public void httpLogout(String sessionId, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final HashMap<String, String> map = new HashMap<String, String>();
        httpTool.httpLoadPost(UserCloudApi.USER_LOGOUT, map, iResultListener);
    }

    /**
     * Unlike the other session-taking methods, this one neither checks nor sends the sessionId,
     * and it goes through httpLoadPostSaveData instead of httpLoadPost.
     */
    public void httpShopWebMsg(String sessionId, IResultListener iResultListener) {
        final HashMap<String, String> map = new HashMap<String, String>();
        httpTool.httpLoadPostSaveData(UserCloudApi.ACCOUNT_SHOP, map, iResultListener);
    }

    /**
     * Turns forwarded messages into star entries and posts them as one collection under a title.
     * Only text, audio, video and image messages are kept, and any other type is dropped silently.
     * For example, a text, a location and an audio message yield two entries, with types "1" and
     * "3".
     */
    public void httpSaveStar(String sessionId, String title, List<UMGForwardingMessageBean> starMsgList, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final Map<String, String> map = new IdentityHashMap<String, String>();
        final Map<String, String> mapHttpRequestDetail = new HashMap<String, String>();
        final List<UMGRequestStarMsgBean> starMsgBeans = new ArrayList<>();
        for (UMGForwardingMessageBean message : starMsgList) {
            if (message.getMsgType() == MsgTypeEnum.text.getValue()
                    || message.getMsgType() == MsgTypeEnum.audio.getValue()
                    || message.getMsgType() == MsgTypeEnum.video.getValue()
                    || message.getMsgType() == MsgTypeEnum.image.getValue()) {
                final UMGRequestStarMsgBean starMsgBean = new UMGRequestStarMsgBean();
                starMsgBean.setTime(String.valueOf(message.getSentTime()));//消息发送的时间
                starMsgBean.setByUserAccid(message.getSenderUserId());//发送消息的accid 用户id
                starMsgBean.setByUserNick(message.getSendName());//发送消息的用户昵称
                // A null content string is stored as an empty string, so the serialized entry
                // carries "" instead of null for this field.
                starMsgBean.setContent(message.getContent().getContent() != null ? message.getContent().getContent() : "");//文本类型的消息就是文本内容，其他的类型则是相应文件的文件下载地址
                // Duration, width and height are copied for every kept type, including text, so
                // text entries still carry whatever values the content object holds.
                starMsgBean.setDuration(String.valueOf(message.getContent().getDuration()));//如果是音频或者视频 时长
                starMsgBean.setWidth(message.getContent().getWidth());//如果是图片或者视频 则是 视频或者图片的宽度
                starMsgBean.setHeight(message.getContent().getHeight());//如果是图片或者视频  视频或者图片的高度
                starMsgBean.setMd5(message.getContent().getMd5());
                Log.e("um", "message.getContent().getMd5() =" + message.getContent().getMd5());
                // As with content, a null thumb becomes an empty string.
                starMsgBean.setVideoCover(message.getContent().getThumb() != null ? message.getContent().getThumb() : "");//如果是视频  则是视频封面的下载地址

                // The type codes do not follow the order of the filter above: text is 1, image 2,
                // audio 3 and video 4. These strings are the type values placed in each serialized
                // entry.
                if (message.getMsgType() == MsgTypeEnum.text.getValue()) {
                    starMsgBean.setType(String.valueOf(1));
                } else if (message.getMsgType() == MsgTypeEnum.audio.getValue()) {
                    starMsgBean.setType(String.valueOf(3));
                } else if (message.getMsgType() == MsgTypeEnum.image.getValue()) {
                    starMsgBean.setType(String.valueOf(2));
                } else if (message.getMsgType() == MsgTypeEnum.video.getValue()) {
                    starMsgBean.setType(String.valueOf(4));
                }
                starMsgBeans.add(starMsgBean);
            }
        }

        // If no message passed the filter, nothing is sent and the listener is not called.
        if (starMsgBeans.size() <= 0) {
            return;
        }

        final List<UMGRequestStarMsgBean> voiceList = new ArrayList<>();
        for (UMGRequestStarMsgBean bean : starMsgBeans) {
            if (bean.getType().equals("3")) {
                voiceList.add(bean);
            }
        }
        map.put("voiceSum", String.valueOf(voiceList.size()));

        final List<UMGRequestStarMsgBean> videoList = new ArrayList<>();
        for (UMGRequestStarMsgBean bean : starMsgBeans) {
            if (bean.getType().equals("4")) {
                videoList.add(bean);
            }
        }
        map.put("videoCoverSum", String.valueOf(videoList.size()));

        // The entry list is serialized once with Gson. That same JSON becomes the model's
        // collection field, with the title as its name.
        String json = new Gson().toJson(starMsgBeans);
        map.put("collectDataJson", json);
        map.put("title", title);

        UMGCollectService.AddShouCangModel model = new UMGCollectService.AddShouCangModel();
        model.collection = json;
        model.name = title;

        // The request goes through HttpTool.getInstance with the application object, not through
        // the HttpTool this instance holds. The body is the model's toString result.
        HttpTool.getInstance(MyApplication.getInstance())
                .httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/u/collection/addShouCang", model.toString(), iResultListener);
    }

    /**
     * Deletes starred items by id, sending them together as one comma-separated string.
     */
    public void httpDelStar(String sessionId, List<Long> idList, IResultListener iResultListener) {
        if (checkSessionIdNull(sessionId)) {
            return;
        }
        final Map<String, String> map = new HashMap<String, String>();
        for (Long id : idList) {
            map.put("collectIds", String.valueOf(id.longValue()));
        }
        // An empty id list sends no request and never calls the listener.
        if (idList.size() > 0) {
            String idStr = "";
            // The comma is prepended only from the second id on, so ids 5, 9 and 12 give "5,9,12"
            // with no leading or trailing comma.
            for (int i = 0; i < idList.size(); i++) {
                if (i > 0) {
                    idStr += "," + String.valueOf(idList.get(i));
                } else {
                    idStr += String.valueOf(idList.get(i));
                }
            }
            UMGCollectService.DeleteShouCangModel model = new UMGCollectService.DeleteShouCangModel();
            model.nvdList = idStr;
            // Unlike httpSaveStar, this request uses the instance's own httpTool.
            httpTool.httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/u/collection/deleteShouCang", model.toString(), iResultListener);
        }
    }

    /**
     * The type integer is sent as its decimal string, so 2 becomes "2". No session check is made.
     */
    public void httpGetCode(String phone, int type, IResultListener iResultListener) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", phone);
        map.put("type", String.valueOf(type));
        httpTool.httpLoadPost(UserCloudApi.USER_CODE, map, iResultListener);
    }

    /**
     * Posts an empty parameter map with no session check, so it is always sent.
     */
    public void httpSandSign(IResultListener iResultListener) {
        httpTool.httpLoadPost(UserCloudApi.SAND_SIGN, new HashMap<String, String>(), iResultListener);
    }
}
