/*
 * Shows a group red packet: the sender's avatar and name, the remark, how many shares and how much
 * money have been claimed, the current user's own amount, and a paged list of the people who
 * claimed. Paging is driven by XPRefreshLoadUtil. Its callback loads page 1 either from a detail
 * JSON string passed in at launch or from one of two endpoints chosen by isNotCache. Each page-1
 * result is parsed into umgRedDetailBean and rendered by fillView before its rows go to the
 * refresh utility. The list adapter reads that same bean while binding rows. Launch values arrive
 * through the Bundle read in initData, which both actionStart overloads fill.
 */
package com.fennora.um.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGRedDetailBean;
import com.fennora.um.bean.UMGRedUserBean;
import com.fennora.um.m_enum.RealRedStateEnum;
import com.fennora.um.m_enum.RedModeEnum;
import com.fennora.um.m_enum.UMGBillingDetailTypeEnum;
import com.fennora.um.ui.mine.act.UMGBillingDetailsActivity;
import com.fennora.um.ui.mine.act.UMGMyPropertyActivity;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.ui.radPacket.util.RedUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.utils.xp.XPRefreshLoadUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.DateUtil;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.num.DoubleUtil;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;
import com.velmero.core.common.widget.imageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群红包详情
 */

public class UMGCheckGroupRedEnvelopeAct extends UMGMyTitleBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * 显示被领取的金额，如 共3/5元
     */
    @BindView(R.id.tv_msg_total)
    TextView tvMsgTotal;
    /**
     * 显示已领取的个数
     */
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_receiver_go_wallet)
    TextView tvReceiverGoWallet;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_border)
    ImageView ivBorder; //边框
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private BaseRecyclerAdapter<UMGRedUserBean> recyclerAdapter;
    /**
     * Shared list: the refresh utility writes page rows into it and recyclerAdapter renders from
     * it.
     */
    private List<UMGRedUserBean> arrayList = new ArrayList<>();
    private XPRefreshLoadUtil<UMGRedUserBean> refreshLoadUtil;
    private RedUtil redUtil;
    private String redOrderNo; //红包的id
    private String mRedDetailJsonStr; //红包详情的缓存
    /**
     * Header detail parsed from the latest page-1 data. The adapter's convert reads its mode, so
     * it has to be assigned before rows are bound.
     */
    private UMGRedDetailBean umgRedDetailBean;
    /**
     * When true, pages come from the expired-packet endpoint instead of the normal one. Neither
     * actionStart overload puts this key, so launches through them read false.
     */
    private boolean isNotCache;
    boolean isGet; //是否领到过
    /**
     * Time value from the launch Bundle, replaced by surplusTimestamp on each page-1 network
     * response. It is 0 when the Bundle has no mTime key.
     */
    private Long mTime;

    @Override
    public void initViewAndUtil() {
        setLImageResource(R.drawable.img_white_back);
        getTitleView().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        setTitleBarBackgroundColor(R.color.colorE03A3A);
        getRTextView().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        hideStatusBar(true);
        // redUtil is created before initRecyclerView.
        redUtil = new RedUtil(getActivity());
        initRecyclerView();
        // Making the list unfocusable and giving focus to llBack keeps the initial focus off the
        // RecyclerView.
        recyclerView.setFocusable(false);
        llBack.requestFocus();
    }

    /**
     * Builds the vertical list, binds the row adapter and installs the paging callback that feeds
     * both the rows and the header.
     */
    private void initRecyclerView() {
        new LayoutManagerTool.Builder(getActivity(), recyclerView)
                .canScroll(true)
                .build()
                .linearLayoutMgr();
        recyclerAdapter = new BaseRecyclerAdapter<UMGRedUserBean>(getActivity(),
                R.layout.item_check_red_envelope, arrayList) {
            @Override
            public void convert(ViewHolder holder, UMGRedUserBean item, int position) {
                ImageView imgHead =(ImageView) holder.getView(R.id.iv_head);
                ImageView imgLiang =(ImageView) holder.getView(R.id.iv_liang);
                ImageView imgBorder =(ImageView) holder.getView(R.id.iv_border);
                TextView tvName =(TextView) holder.getView(R.id.tv_name);
                // Row views are recycled, so the badge and the border are hidden on every bind and
                // shown again below only for nice-number users. Without this reset, a reused row
                // would keep the previous user's border.
                imgLiang.setVisibility(View.GONE);
                imgBorder.setVisibility(View.GONE);
                MyRongIMUtil.getInstance(UMGCheckGroupRedEnvelopeAct.this.getActivity())
                        .setUserIcon(UMGCheckGroupRedEnvelopeAct.this.getActivity(), item.getAccid(), imgHead);
                MyRongIMUtil.getInstance(UMGCheckGroupRedEnvelopeAct.this.getActivity()).getUserShowNameAsync(item.getAccid(), tvName);
                // Shows the row's formatted surplusTimestamp and money. The max marker that
                // follows needs both maxRed == 1 on the row and mode 1 on umgRedDetailBean; for
                // example, a row with maxRed 1 in a packet of mode 2 shows no marker.
                holder.setText(R.id.tv_time, DateUtil.getMMddHHmmssStr(item.getSurplusTimestamp()));
                holder.setText(R.id.tv_num, DoubleUtil.toFormatString(item.getMoney()));
                //显示领取的最大的红包
                holder.getView(R.id.iv_max).setVisibility((item.getMaxRed() == 1 && umgRedDetailBean.getMode() ==  1) ? View.VISIBLE : View.GONE);
                // The user's extension JSON decides the styling: when isNiceNumbers is true,
                // niceNumbersLevel picks the name colour and the border. Any exception while
                // reading or parsing it is printed, and the row keeps the hidden border set above.
                NimUserInfo info = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(item.getAccid());
                try {
                    if (!TextUtils.isEmpty(info.getExtension())) {
                        JSONObject json = new JSONObject(info.getExtension());//字符串string 转jsonobject
                        boolean flag = json.optBoolean("isNiceNumbers");
                        int liang = json.optInt("niceNumbersLevel");
                        if (flag) {//是靓号
                            imgBorder.setVisibility(View.VISIBLE);
                            CommonUtil.setLabelVIPColor(tvName,liang);
                            CommonUtil.setLiangBorderVIP(imgBorder,liang);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        recyclerView.setAdapter(recyclerAdapter);
        // Pull-to-refresh is off, so load-more is the only paging gesture left to the user.
        smartRefreshLayout.setEnableRefresh(false);
        // refreshLoadUtil is assigned before startRefresh because the callbacks below call
        // refreshListData and stopRefreshLoad on this field.
        refreshLoadUtil = new XPRefreshLoadUtil<>(this, smartRefreshLayout);
        refreshLoadUtil.startRefresh(arrayList, recyclerAdapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            // Chooses the data source per page. Page 1 uses the cached JSON when a detail string
            // was passed in; otherwise isNotCache picks the expired or the normal endpoint.
            // mRedDetailJsonStr is never cleared, so every page-1 request reuses the cache, while
            // later pages always go to the network.
            @Override
            public void httpListRecord(final int currentPage, int pageSize) {
                //如果是第一页，并且红包的详情有缓存，直接使用缓存里面的返回
                if (currentPage == 1 && mRedDetailJsonStr != null) {
                    // The Handler binds to the current thread's looper, so parsing the cache runs
                    // just after httpListRecord returns, not inside it. The bean is assigned and
                    // fillView runs before refreshListData, so rows bound afterwards can read its
                    // mode. Exceptions here are caught and printed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject response = new JSONObject(mRedDetailJsonStr);
                                umgRedDetailBean = GsonUtil.gsonToBean(response.optJSONObject
                                        ("response"), UMGRedDetailBean.class);
                                fillView(umgRedDetailBean);
                                JSONObject object = response.optJSONObject("response");
                                refreshLoadUtil.refreshListData(object, UMGRedUserBean.class);
                                refreshLoadUtil.stopRefreshLoad();
                                JSONArray children = object.optJSONArray("children");
                                // An empty children array marks the end of the data and disables
                                // load-more. A non-empty page leaves load-more as it was.
                                if (children.length() == 0) {
                                    //没有更多拉
                                    smartRefreshLayout.setEnableLoadmore(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 3); //3毫秒延迟显示内容
                    return;
                }
                //红包为过期，调用另一个接口
                if (isNotCache) {
                    // The model's toString() builds the body from the order number plus the page
                    // number and size given by the refresh utility.
                    UMGMeService.GetGuoQiHongBaoXiangQingModel model = new UMGMeService.GetGuoQiHongBaoXiangQingModel();
                    model.hongBaoOrderNo = redOrderNo;
                    model.pageNo = currentPage;
                    model.pageSize = pageSize;
                    mHttpTool.httpLoadPostJsonWithString("https://backend.messenger.example:8888//uv1/open/c/hongBao/getGuoQiHongBaoXiangQing",
                            model.toString(), new SEResultListener(getActivity()) {
                                @Override
                                public void normal(JSONObject object) {
                                    // Only page 1 replaces the header bean, mTime and the header
                                    // views. Later pages only pass their rows to refreshListData.
                                    if (currentPage == 1) {
                                        umgRedDetailBean = GsonUtil.gsonToBean(object
                                                .optJSONObject("response"), UMGRedDetailBean.class);
                                        mTime = umgRedDetailBean.getSurplusTimestamp();
                                        fillView(umgRedDetailBean);
                                    }
                                    JSONObject object1 = object.optJSONObject("response");
                                    refreshLoadUtil.refreshListData(object1, UMGRedUserBean.class);
                                    JSONArray children = object1.optJSONArray("children");
                                    // Same end-of-data rule as the cached path: no children means
                                    // load-more is turned off.
                                    if (children.length() == 0) {
                                        //没有更多拉
                                        smartRefreshLayout.setEnableLoadmore(false);

                                    }
                                    refreshLoadUtil.stopRefreshLoad();
                                }

                                @Override
                                public void error(JSONObject object) {
                                    // Runs the listener's default error handling, then stops the
                                    // loading indicator so the list is not left loading.
                                    super.error(object);
                                    refreshLoadUtil.stopRefreshLoad();
                                }
                            });

                } else {
                    // Same flow as the expired branch, against the normal detail endpoint.
                    UMGMeService.GetHongBaoXiangQingModel model = new UMGMeService.GetHongBaoXiangQingModel();
                    model.hongBaoOrderNo = redOrderNo;
                    model.pageNo = currentPage;
                    model.pageSize = pageSize;
                    mHttpTool.httpLoadPostJsonWithString("https://backend.messenger.example:8888//uv1/open/c/hongBao/getHongBaoXiangQing",
                            model.toString(), new SEResultListener(getActivity()) {
                                @Override
                                public void normal(JSONObject object) {
                                    // Page 1 again sets the header bean before its rows are bound,
                                    // so convert can read its mode.
                                    if (currentPage == 1) {
                                        umgRedDetailBean = GsonUtil.gsonToBean(object
                                                .optJSONObject("response"), UMGRedDetailBean.class);
                                        mTime = umgRedDetailBean.getSurplusTimestamp();
                                        fillView(umgRedDetailBean);
                                    }
                                    JSONObject object1 = object.optJSONObject("response");
                                    refreshLoadUtil.refreshListData(object1, UMGRedUserBean.class);
                                    JSONArray children = object1.optJSONArray("children");
                                    if (children.length() == 0) {
                                        //没有更多拉
                                        smartRefreshLayout.setEnableLoadmore(false);

                                    }
                                    refreshLoadUtil.stopRefreshLoad();
                                }

                                @Override
                                public void error(JSONObject object) {
                                    // As in the expired branch, the loading state is always ended
                                    // after an error.
                                    super.error(object);
                                    refreshLoadUtil.stopRefreshLoad();
                                }
                            });
                }

            }
        });

    }


    /**
     * Nothing is requested here. Loading is driven by the paging callback set in initRecyclerView.
     */
    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_check_group_red_envelope;
    }

    @Override
    protected void initTitle() {
        // The title text is empty and there is a right-hand text button, which opens billing
        // details filtered to the red-packet type.
        setTitle(true, "", getString(R.string.checkgroupredenvelope_act_title_right));
        setRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMGBillingDetailsActivity.actionStart(getActivity(), UMGBillingDetailTypeEnum.RED_PACKET.getValue());
            }
        });
    }

    /**
     * Renders the header from one detail bean in this order: sender avatar and nice-number border,
     * sender name, remark, claim count, amounts, and finally the current user's share, which
     * decides whether the wallet button is enabled.
     */
    private void fillView(UMGRedDetailBean umgRedDetailBean) {
        //发送红包的人
        MyRongIMUtil.getInstance(this)
                .setCircleImageViewUserIcon(getActivity(), umgRedDetailBean.getSendAccid(), imgHead);
        ivBorder.setVisibility(View.GONE);
        // Same extension check as the list rows, but with the group border image. Any exception
        // leaves ivBorder hidden.
        NimUserInfo info = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(umgRedDetailBean.getSendAccid());
        try {
            if (!TextUtils.isEmpty(info.getExtension())) {
                JSONObject json = new JSONObject(info.getExtension());//字符串string 转jsonobject
                boolean flag = json.optBoolean("isNiceNumbers");
                int liang = json.optInt("niceNumbersLevel");

                if (flag) {//是靓号
                    ivBorder.setVisibility(View.VISIBLE);
                    CommonUtil.setGrouopLiangImageViewVIP(ivBorder,liang);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //显示用户的名称，后面跟上红包的后缀
        if (umgRedDetailBean.getMode() == RedModeEnum.LUCKY.getValue()) {
            MyRongIMUtil.getInstance(getActivity())
                    .getUserShowNameAsync(
                            umgRedDetailBean.getSendAccid(), tvName, getResources().getString(R.string.red_package_name_suffix));
        } else if (umgRedDetailBean.getMode() == RedModeEnum.NORMAL.getValue()) {
            MyRongIMUtil.getInstance(getActivity())
                    .getUserShowNameAsync(
                            umgRedDetailBean.getSendAccid(), tvName, getResources().getString(R.string.red_package_name_suffix));
        } else {
            MyRongIMUtil.getInstance(getActivity())
                    .getUserShowNameAsync(
                            umgRedDetailBean.getSendAccid(), tvName);
        }

        //显示发送红包的备注信息，没有的话显示默认的
        if (!TextUtils.isEmpty(umgRedDetailBean.getRemark())) {
            // Falls back to the default message string when the remark is null or empty.
            tvContent.setText(umgRedDetailBean.getRemark());
        } else {
            tvContent.setText(getString(R.string.text_red_packet_default_message));
        }
        // The claimed count is num minus surplus, shown over num; for example, num 5 and surplus 2
        // give 3/5.
        tvMsg.setText("\u5df2\u9886\u53d6" + (umgRedDetailBean.getNum() - umgRedDetailBean.getSurplus())
                + "/" + umgRedDetailBean.getNum());
        // timeStr stays empty unless the claim list has entries. Then it holds the time between
        // createTime and the first entry's surplusTimestamp, wrapped in fixed text, and it is
        // shown only when every share is gone. A ParseException is printed and still wraps an
        // empty duration.
        String timeStr = "";
        if (umgRedDetailBean.getList() != null && umgRedDetailBean.getList().size() > 0) {
            try {
                //和发送时间比较
                if (umgRedDetailBean.getList() != null && umgRedDetailBean.getList().size() > 0 && umgRedDetailBean.getList().get(0) != null) {
                    timeStr = DateUtil.requestTimeBetween(umgRedDetailBean.getCreateTime(), umgRedDetailBean.getList().get(0).getSurplusTimestamp());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timeStr = "\uff0c" + timeStr + "\u88ab\u62a2\u5b8c";
        }
        // isGet is true only for a positive receiveAmount, so 0 counts as not received.
        isGet = umgRedDetailBean.getReceiveAmount() > 0;

        // The button starts disabled, so it is clickable only when isGet enables it below.
        tvReceiverGoWallet.setEnabled(false);
        // Both status branches show the same totals. When surplus is 0 they show the full amount
        // plus timeStr; otherwise claimed over total, e.g. amount 10 and surplusHongBaoAmount 4
        // give 6/10. They differ only in the button text for an unfinished packet, and the
        // OUT_24HOUR branch also hides tvMoney.
        if(umgRedDetailBean.getHongBaoStatus()==RealRedStateEnum.OUT_24HOUR.getValue()){
            if (umgRedDetailBean.getSurplus() == 0) {
                tvReceiverGoWallet.setText("\u7ea2\u5305\u5df2\u9886\u5b8c");
                tvMsgTotal.setText("\u5171" + DoubleUtil.toFormatString(umgRedDetailBean.getAmount()) + "\u5143" + timeStr);
            } else {
                tvReceiverGoWallet.setText("\u8be5\u7ea2\u5305\u5df2\u8fc7\u671f");
                tvMsgTotal.setText("\u5171" + DoubleUtil.toFormatString(umgRedDetailBean.getAmount()-umgRedDetailBean.getSurplusHongBaoAmount()) + "/"+DoubleUtil.toFormatString(umgRedDetailBean.getAmount())+"\u5143");
            }
            tvMoney.setVisibility(View.GONE);
        } else {
            if (umgRedDetailBean.getSurplus() == 0) {
                tvReceiverGoWallet.setText("\u7ea2\u5305\u5df2\u9886\u5b8c");
                tvMsgTotal.setText("\u5171" + DoubleUtil.toFormatString(umgRedDetailBean.getAmount()) + "\u5143" + timeStr);
            } else {
                tvReceiverGoWallet.setText("\u7ea2\u5305\u5f85\u9886\u53d6");
                tvMsgTotal.setText("\u5171" + DoubleUtil.toFormatString(umgRedDetailBean.getAmount()-umgRedDetailBean.getSurplusHongBaoAmount()) + "/"+DoubleUtil.toFormatString(umgRedDetailBean.getAmount())+"\u5143");
            }

        }

        // Runs after the status texts, so a user who received money always sees this text and an
        // enabled button, whatever the packet's status.
        if (isGet) {
            tvMoney.setText(StringUtil.doubleToString(umgRedDetailBean.getReceiveAmount()) + "\u5143");
            tvReceiverGoWallet.setText("\u5df2\u5b58\u5165\u96f6\u94b1\uff0c\u53ef\u7528\u4e8e\u76f4\u63a5\u8f6c\u8d26");
            tvReceiverGoWallet.setEnabled(true);
        } else {
            tvMoney.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // All values come from the Bundle that actionStart fills. getBoolean falls back to false
        // and getLong to 0 when a key is missing. The one-argument overload leaves
        // mRedDetailJsonStr null, so page 1 is fetched from the network.
        redOrderNo = savedInstanceState.getString("redOrderNo");
        isNotCache = savedInstanceState.getBoolean("isNotCache", false); //是否为过期红包
        mRedDetailJsonStr = savedInstanceState.getString("mRedDetailJsonStr");
        mTime = savedInstanceState.getLong("mTime");
    }

    public static void actionStart(Context context, String redOrderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("redOrderNo", redOrderNo);
        IntentUtil.intentToActivity(context, UMGCheckGroupRedEnvelopeAct.class, bundle);
    }

    /**
     * Passing detailJsonStr lets page 1 render from that string without a request. time is stored
     * as mTime.
     */
    public static void actionStart(Context context, String redOrderNo, String detailJsonStr, long time) {
        Bundle bundle = new Bundle();
        bundle.putString("redOrderNo", redOrderNo);
        bundle.putString("mRedDetailJsonStr", detailJsonStr);
        bundle.putLong("mTime", time);
        IntentUtil.intentToActivity(context, UMGCheckGroupRedEnvelopeAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Opens the property screen. A disabled view receives no clicks, so this fires only after
     * fillView has enabled the button for a user with a positive receiveAmount.
     */
    @OnClick(R.id.tv_receiver_go_wallet)
    public void onViewClicked() {
        UMGMyPropertyActivity.actionStart(getActivity());
    }

}
