/*
 * An Android screen that pages the user's exchange codes from the server into a list. Each row
 * shows a level-based background, a state label, the code, an expiry date and, for state 1, the
 * exchanging mobile. Tapping a state-0 row does one of two things. In plain mode it copies the
 * code to the clipboard. In chat mode it asks for confirmation, calls the give endpoint and, on
 * success, sends a custom P2P IM message to the receiver. The flags read in initData are shared by
 * the row binder and sendCard. The tapped bean is kept in a field between the tap and the
 * confirmation.
 */
package com.fennora.um.ui.mine.act;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.dialog.UMGCommonDialog;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.LianghaoExechangeCodeBean;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.ui.session.extension.LianghaoExchangeCardAttachment;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.utils.xp.XPRefreshLoadUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LianghaoExechangeCodeListAct extends UMGMyTitleBarActivity {

    //=========================获取全部兑换码 BEGIN==========================
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The same list instance is handed to both the adapter and XPRefreshLoadUtil, so paged results
     * land in the list the adapter draws.
     */
    private List<LianghaoExechangeCodeBean> dataList;
    private BaseRecyclerAdapter<LianghaoExechangeCodeBean> adapter;
    /**
     * Drives pull-to-refresh and load-more. Its callback issues the page request, and its
     * refresh/stop calls fill the list and end the spinner.
     */
    private XPRefreshLoadUtil<LianghaoExechangeCodeBean> xpRefreshLoadUtil;
    //=========================获取全部兑换码 END==========================

    @Override
    protected int layoutResID() {
        return R.layout.activity_lianghao_exchange_code_list;
    }

    @Override
    public void initNetLink() {

    }

    @Override
    public void initViewAndUtil() {
        initDataList();
    }

    /**
     * The list must exist before initRecyclerView, because the adapter and startRefresh both
     * capture this reference.
     */
    private void initDataList() {
        dataList = new ArrayList<>();
        initRecyclerView();
    }

    private void mockData() {
        for (int i = 0; i < 8; i++) {
            LianghaoExechangeCodeBean lianghaoExechangeCodeBean = new LianghaoExechangeCodeBean();
            lianghaoExechangeCodeBean.setLevel(i + 1);
            lianghaoExechangeCodeBean.setState(1);
            lianghaoExechangeCodeBean.setExchangeMobile("13800138001");
            lianghaoExechangeCodeBean.setExpireTime("100000000");
            lianghaoExechangeCodeBean.setCode("123456");
            lianghaoExechangeCodeBean.setCreateTime("2021-12-31");
            lianghaoExechangeCodeBean.setNiceNumbers("12345678");
            lianghaoExechangeCodeBean.setRemark("12345678");
            lianghaoExechangeCodeBean.setUpdateTime("2021-12-31");
            dataList.add(lianghaoExechangeCodeBean);
        }
    }

    /**
     * Twelve backgrounds, indexed by level minus one. Level 3 uses index 2; an out-of-range level
     * such as 0 is forced to 12 and uses index 11.
     */
    public final int[] backgroundResId = {R.drawable.list_v1_tick, R.drawable.list_v2_tick, R.drawable.list_v3_tick,
            R.drawable.list_v4_tick, R.drawable.list_v5_tick, R.drawable.list_v6_tick, R.drawable.list_v7_tick, R.drawable.list_v8_tick,
            R.drawable.list_v9_tick, R.drawable.list_v10_tick, R.drawable.list_v11_tick, R.drawable.list_v12_tick};
    /**
     * Indexed directly by the bean's state, so state 0 maps to the first label. Only state 0 rows
     * react to taps.
     */
    public final String[] stateStrs = {"未使用", "已使用", "已过期", "已赠送"};

    /**
     * 是否是聊天进入
     */
    private boolean isChatSelect = false;

    private LinearLayoutManager layoutManager;

    /**
     * The row chosen in chat mode, set on tap and read by sendCard after the dialog is confirmed.
     * It keeps its value until the next chat-mode tap.
     */
    private LianghaoExechangeCodeBean lianghaoExechangeCodeBean;

    /**
     * Builds the linear layout manager and the row adapter, attaches the adapter, then starts the
     * first refresh, which triggers the page request.
     */
    private void initRecyclerView() {
        LayoutManagerTool layoutManagerTool = new LayoutManagerTool.Builder(this, recyclerViewContent)
                .canScroll(true)
                .build();
        layoutManager = layoutManagerTool.linearLayoutMgr();

        adapter = new BaseRecyclerAdapter<LianghaoExechangeCodeBean>(this, R.layout.item_lianghao_exechange_code, dataList) {
            @Override
            public void convert(ViewHolder holder, LianghaoExechangeCodeBean bean, final int position) {
                RelativeLayout rl_content = holder.getView(R.id.rl_content);
                ImageView iv_vip = holder.getView(R.id.iv_vip);
                TextView tv_state = holder.getView(R.id.tv_state);
                TextView tv_exchangeCode = holder.getView(R.id.tv_exchangeCode);
                TextView tv_exchangeMobile = holder.getView(R.id.tv_exchangeMobile);
                TextView tv_expireTime = holder.getView(R.id.tv_expireTime);
                TextView tv_exechange = holder.getView(R.id.tv_exechange);

                //背景
                int level = bean.getLevel();//[1,12]
                // Keeps the index inside backgroundResId. For example, level 13 becomes 12, giving
                // index 11 instead of 12.
                if (level < 1 || level > 12) {
                    level = 12;
                }
                rl_content.setBackgroundResource(backgroundResId[level - 1]);
                //靓号
                CommonUtil.setLiangImageViewVIP(iv_vip, bean.getLevel());
                //状态
                tv_state.setText(stateStrs[bean.getState()]);
                CommonUtil.setLabelVIPColor(tv_state, bean.getLevel());
                //兑换码
                tv_exchangeCode.setText("兑换码：" + bean.getCode());
                //兑换人
                if (bean.getState() == 1) {
                    tv_exchangeMobile.setVisibility(View.VISIBLE);
                    tv_exchangeMobile.setText("兑换人：" + bean.getExchangeMobile());
                } else {
                    tv_exchangeMobile.setVisibility(View.GONE);
                }
                //兑换按钮
                if (bean.getState() == 0) {
                    tv_exechange.setText("立即兑换");
                } else {
                    tv_exechange.setText("");
                }
                //有效期
                tv_expireTime.setText("有效期至：" + TimeUtil.getDateString(Long.valueOf(bean.getExpireTime()), "yyyy-MM-dd"));

                // Applied after the state-based text, so in chat mode every row reads as giving.
                // Taps on rows with a non-zero state still return early in the click handler.
                if (isChatSelect) {
                    tv_exechange.setText("立即赠送");
                }

                // The listener reads the bean passed to this convert call, so each bound row acts
                // on its own item.
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //未使用
                        if (bean.getState() != 0) {
                            return;
                        }
                        //赠送兑换码
                        if (isChatSelect) {
                            lianghaoExechangeCodeBean = bean;
                            secondSure();
                        } else {
                            //仅复制兑换码
                            ClipboardManager clipboardManager = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                            // The code is the plain text of the clip; no label and no HTML are
                            // given.
                            ClipData clipData = ClipData.newHtmlText(null, bean.getCode(), null);
                            clipboardManager.setPrimaryClip(clipData);
                            Toast.makeText(getApplication(), "兑换码已复制", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);

        //刷新相关
        xpRefreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), smartRefreshLayout);
        // The callback receives the page index and size from the util. The request always asks for
        // state 0, whichever mode the screen is in.
        xpRefreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int pageIndex, int pageCount) {
                //数据回调
                boolean isState = isChatSelect;

                //参数和请求链接
                UMGMeService.GetDuiHuanMaDataModel getDuiHuanMaDataModel = new UMGMeService.GetDuiHuanMaDataModel();
                getDuiHuanMaDataModel.pageNo = pageIndex;
                getDuiHuanMaDataModel.pageSize = pageCount;
                getDuiHuanMaDataModel.state = 0;
                String url_lianghaoKaQuan_myKaQuanInfoList = "https://api.service.example:8888//uv1/open/u/lianghao/getDuiHuanMaData";
                mHttpTool.httpLoadPostJsonWithString(url_lianghaoKaQuan_myKaQuanInfoList, getDuiHuanMaDataModel.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        // The response JSON is parsed into beans of this type and refreshed into
                        // dataList. Stopping the refresh on both the success and error paths
                        // ensures the spinner always ends.
                        xpRefreshLoadUtil.refreshListData(jsonObject, LianghaoExechangeCodeBean.class);
                        xpRefreshLoadUtil.stopRefreshLoad();
                    }

                    @Override
                    public void error(JSONObject jsonObject) {
                        super.error(jsonObject);
                        xpRefreshLoadUtil.stopRefreshLoad();
                    }
                });
            }
        });
    }

    /**
     * Needs lianghaoExechangeCodeBean and accid_recive set, which happens in chat mode. The server
     * give call runs first, and the IM message is built only on its normal result. Loading is
     * hidden on every end path, and the screen closes only when the IM send succeeds.
     */
    private void sendCard() {
        showLoading();

        UMGFriendsService.GiveKaQuanModel giveKaQuanModel = new UMGFriendsService.GiveKaQuanModel();
        giveKaQuanModel.cardRollId = lianghaoExechangeCodeBean.getId();
        giveKaQuanModel.openId = accid_recive;
        giveKaQuanModel.cardRollType = 2;
        String url_Connfig4 = "https://api.service.example:8888/uv1/open/u/friends/giveKaQuan";
        mHttpTool.httpLoadPostJsonWithString(url_Connfig4, giveKaQuanModel.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                //* @param accid_send -- 发送人accid
                //* @param accid_receive -- 接收人accid
                //* @param id -- 卡劵id
                LianghaoExchangeCardAttachment attachment = new LianghaoExchangeCardAttachment();
                attachment.setAccid_send(NimUIKit.getAccount());
                attachment.setId(lianghaoExechangeCodeBean.getId());
                attachment.setAccid_receive(accid_recive);
                attachment.setCode(lianghaoExechangeCodeBean.getCode());
                attachment.setLevel(lianghaoExechangeCodeBean.getLevel());
                attachment.setExpireTime(lianghaoExechangeCodeBean.getExpireTime());

                // The custom message goes to the receiver's account as a P2P session with a text
                // summary. notifyAddMessage inserts it into the local message list before the send
                // completes.
                IMMessage message = MessageBuilder.createCustomMessage(accid_recive, SessionTypeEnum.P2P, "[靓号兑换券]", attachment);
                MessageListPanelHelper.getInstance().notifyAddMessage(message);
                // 发送给对方
                NIMClient.getService(MsgService.class).sendMessage(message, false)
                        // 消息回调
                        .setCallback(new RequestCallback<Void>() {

                            @Override
                            public void onSuccess(Void param) {
                                // Closing the screen here means a failed send leaves the user on
                                // the list to retry.
                                showToast("发送成功");
                                hiddenLoading();
                                finish();
                            }

                            @Override
                            public void onFailed(int code) {
                                // By the time this runs, the server give call has already returned
                                // normal; only the IM send failed.
                                showToast("发送靓号兑换券失败");
                                hiddenLoading();
                            }

                            @Override
                            public void onException(Throwable exception) {
                                showToast("发送靓号兑换券失败");
                                hiddenLoading();
                            }
                        });
            }

            @Override
            public void error(JSONObject jsonObject) {
                super.error(jsonObject);
                hiddenLoading();
            }
        });
    }

    /**
     * Built lazily on first use and then reused for every later confirmation.
     */
    private UMGCommonDialog secondSureDialog;

    /**
     * The left button carries the confirm label and triggers sendCard. The right button only
     * dismisses.
     */
    private void initDialog() {
        secondSureDialog = new UMGCommonDialog.Builder(this)
                .strTitle("提示")
                .strMessage("是否确定赠送")
                .strRight("否")
                .strLeft("是")
                .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        sendCard();
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildDialog();
    }

    /**
     * Creates the dialog on first call, and skips show() if the dialog is already visible, so a
     * double tap opens only one dialog.
     */
    private void secondSure() {
        if (secondSureDialog == null) {
            initDialog();
        }
        if (secondSureDialog.isShowing()) {
            return;
        }
        secondSureDialog.show();
    }

    @Override
    protected void initTitle() {
        setTitle(true, "靓号兑换券");
    }


    /**
     * The receiving account, taken from the bundle. Plain entry puts nothing under this key.
     */
    private String accid_recive;

    /**
     * An empty bundle means initData finds no keys, so isChatSelect stays false and rows copy
     * codes.
     */
    public static void actionStart(Context context) {
        //普通进入
        IntentUtil.intentToActivity(context, LianghaoExechangeCodeListAct.class, new Bundle());
    }

    /**
     * These bundle keys must match the ones read in initData.
     */
    public static void actionStart(Context context, boolean isChatSelect, String accid_recive) {
        //从聊天进入
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChatSelect", isChatSelect);
        bundle.putString("accid_recive", accid_recive);
        IntentUtil.intentToActivity(context, LianghaoExechangeCodeListAct.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the flag and receiver from the Bundle passed to initData under the keys written by
        // actionStart.
        isChatSelect = savedInstanceState.getBoolean("isChatSelect", false);
        accid_recive = savedInstanceState.getString("accid_recive");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
