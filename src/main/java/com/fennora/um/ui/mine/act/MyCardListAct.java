/*
 * Shows the user's bank cards and lets them delete a card, activate an inactive one with an SMS
 * code, or pick an active one and return it to the caller. initViewAndUtil builds the list and
 * dialogs, loads the cards, and separately fetches user info whose verification status feeds the
 * add-card button. Deleting goes from the row's delete icon (which stores the row index) to the
 * confirm dialog to the unbind request, then removes the row locally. Activating goes from a row
 * tap to activeBank, which stores the returned orderNo, to the code dialog, which sends the code
 * with that orderNo and reloads the list. A MY_ADD_BANK_CARD event reruns initWidget, which
 * reloads the list.
 */
package com.fennora.um.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGMineInfoBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.main.util.MineUtil;
import com.fennora.um.ui.mine.bean.BankCardBean;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.widget.dialog.InputCodeDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.api.widget.MySpecificDialog;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.bar.statusbar.StatusBarManager;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的银行卡列表
 */
public class MyCardListAct extends UMGMyTitleBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    /**
     * The adapter is built over bankCardBeans, and that list is only cleared, refilled or shrunk
     * in place, so notify calls on the adapter reflect the edits.
     */
    private BaseRecyclerAdapter<BankCardBean> adapter;//银行卡列表
    private List<BankCardBean> bankCardBeans;//银行卡列表
    /**
     * Set when a row's delete icon is tapped and read when the delete dialog is confirmed; it
     * stays -1 until the first tap.
     */
    private int delPosition = -1;//删除索引
    private MySpecificDialog delDialog;//删除提示框
    private MineUtil mineUtil;
    private UMGMineInfoBean mineInfoBean;//个人信息
    /**
     * Becomes 1 only after the user-info request returns identity status 3; it is passed on to the
     * add-card screen.
     */
    private int isRealName = 0;//0否 1是
    /**
     * Read from the launch bundle; zero means plain management, any other value turns a tap on an
     * active card into a selection that closes this screen.
     */
    private int type;//非0时点击可选择银行卡并返回
    private InputCodeDialog inputCodeDialog;
    /**
     * Filled by the activeBank response and sent back with the SMS code in the confirm-bind
     * request.
     */
    private String orderNo;


    //构造传值
    public static void actionStart(Context context, int type) {
        // Stores type under the key "type", which initData reads back; the wallet screen opens
        // this list with 0.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, MyCardListAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_my_card_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Bundle.getInt yields 0 when the key is absent, so a launch without "type" behaves as
        // management mode.
        type = bundle.getInt("type");
    }

    @Override
    public void initViewAndUtil() {
        StatusBarManager.newInstance().initStatusBar((AppCompatActivity) getActivity(), true, R.color.color2C2C2C);
        setTitleBarBackgroundColor(R.color.color2C2C2C);
        getTitleView().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        bankCardBeans = new ArrayList<>();
        mineUtil = new MineUtil(getActivity());
        // The list is set up before the user info arrives, so isRealName stays 0 until that
        // asynchronous request succeeds.
        initWidget();
        //获取个人信息
        mineUtil.requestUserInfo("MyCardListAct", new RequestCallBack() {
            @Override
            public void success(Object o) {
                mineInfoBean = (UMGMineInfoBean) o;
                // Only status 3 counts as verified; for example status 1 or 2 sets the flag back
                // to 0.
                if (mineInfoBean.getIdentityAuthStatus() == 3) {
                    isRealName = 1;
                } else {
                    isRealName = 0;
                }
            }
        });
    }

    /**
     * Also called again on an add-card event, which rebuilds the adapter, refetches the cards and
     * recreates the code dialog.
     */
    private void initWidget() {
        initRecyclerView();
        initDataList();
        initDialog();
    }

    //初始化弹窗
    private void initDialog() {
        // The null check keeps a single delete dialog across repeated initWidget calls, while the
        // code dialog below is recreated each time.
        if (null == delDialog) {
            //删除银行卡提示框
            delDialog = new MySpecificDialog.Builder(getActivity())
                    .strTitle("消息通知")
                    .strMessage("确认删除该银行卡吗？")
                    .strLeft("确定")
                    .strRight("取消")
                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            //删除银行卡接口
                            BankCardBean bankCardBean = bankCardBeans.get(delPosition);
                            // The card at the stored delete index supplies the id sent in the
                            // unbind request's nvd field.
                            UMGMeService.UnBindBankModel unBindBankModel = new UMGMeService.UnBindBankModel();
                            unBindBankModel.nvd = bankCardBean.getId();
                            mHttpTool.httpLoadPostJsonWithString("https://server.example:8888/uv1/open/c/bank/card/unBindBank", unBindBankModel.toString(),
                                    new SEResultListener(getActivity()) {
                                        @Override
                                        public void normal(JSONObject object) {
                                            dialog.dismiss();
                                            //刷新列表
                                            bankCardBeans.remove(delPosition);
                                            adapter.notifyItemRemoved(delPosition);
                                            // Rebinding the rows after the removed one refreshes
                                            // the position each row's delete listener captured, so
                                            // the row that was at index 2 now stores 1.
                                            adapter.notifyItemRangeChanged(delPosition, bankCardBeans.size());
                                        }
                                    });
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).buildDialog();
        }
        //激活银行卡弹窗
        inputCodeDialog = new InputCodeDialog(getActivity(), new InputCodeDialog.OnInputCodeListener() {
            @Override
            public void onConfirm(String code) {
                //传参
                UMGMeService.ConfirmBindBankModel model = new UMGMeService.ConfirmBindBankModel();
                model.code = code;
                // Pairs the entered code with the order number from the last activeBank call.
                model.orderNo = orderNo;
                mHttpTool.httpLoadPostJsonWithString("https://server.example:8888/uv1/open/c/bank/card/confirmBind", model.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject object) {
                        showToast(object.optString("response"));
                        //刷新列表
                        initDataList();
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //初始化列表
    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool.Builder(this, recyclerView)
                .build()
                .linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<BankCardBean>(this, R.layout.item_bank_list, bankCardBeans) {
            @Override
            public void convert(ViewHolder holder, BankCardBean bean, int position) {
                TextView tv_bank_user_name = (TextView) holder.getView(R.id.tv_bank_user_name);
                TextView tv_bank_name = (TextView) holder.getView(R.id.tv_bank_name);
                TextView tv_bank_number = (TextView) holder.getView(R.id.tv_bank_number);
                ImageView iv_del = (ImageView) holder.getView(R.id.iv_del);//删除
                TextView tvBankStatus = (TextView) holder.getView(R.id.tv_bank_status);//银行卡状态
                //持卡人实名
                tv_bank_user_name.setText(bean.getRealName() != null ? bean.getRealName() : "");
                //银行卡名
                tv_bank_name.setText(bean.getBankName() != null ? bean.getBankName() : "");
                // Masks all but the last four digits, e.g. "6222020200112233" shows as "**** ****
                // **** 2233"; a null number or one of four or fewer characters shows nothing.
                if (bean.getBankAccount() != null && bean.getBankAccount().length() > 4) {
                    tv_bank_number.setText("**** **** **** " + bean.getBankAccount().substring(bean.getBankAccount().length() - 4));
                } else {
                    tv_bank_number.setText("");
                }
                // isRight decides the status label: "正常" (normal) when true, "未激活" (not activated)
                // otherwise.
                if (bean.isRight()) {
                    tvBankStatus.setText("正常");
                } else {
                    tvBankStatus.setText("未激活");
                }
                //点击选择或激活
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An active card does nothing when tapped in management mode; an inactive
                        // card always offers activation, whatever the type.
                        if (bean.isRight()) {
                            if (type != 0) {
                                // Sends the bank name twice, then the account number and card id,
                                // to whichever screen is waiting for a selected card.
                                postEvent(UMGMessageEvent.MY_SELECT_BANK_CARD,
                                        bean.getBankName(),
                                        bean.getBankName(),
                                        bean.getBankAccount(),
                                        bean.getId());
                                finish();
                            }
                        } else {
                            new UMGCommonDialog.Builder(getActivity())
                                    .strTitle("温馨提示")
                                    .strMessage("是否激活该银行卡")
                                    .strRight("取消")
                                    .strLeft("确定")
                                    .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                                        @Override
                                        public void onLeftBtnFun(Dialog dialog) {
                                            dialog.dismiss();
                                            activeBank(bean.getId());
                                        }

                                        @Override
                                        public void onRightBtnFun(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .buildDialog()
                                    .showDialog();
                        }
                    }
                });

                //点击删除
                iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the row index captured when this row was bound, so it depends on
                        // the rebinding done after each removal.
                        delPosition = position;
                        delDialog.show();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    //获取银行卡列表数据
    private void initDataList() {
        UMGMeService.BankCardPageModel che = new UMGMeService.BankCardPageModel();
        // Requests one page of up to 999 cards and treats it as the complete list.
        che.pageNo = 1;
        che.pageSize = 999;
        mHttpTool.httpLoadPostJsonWithString("https://server.example:8888/uv1/open/c/bank/card/queryBankCardPage", che.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject object) {
                JSONArray jsonArray = object.optJSONArray("response");
                List<BankCardBean> bankCardBeanList = GsonUtil.gsonToList(jsonArray, BankCardBean.class);
                // Clears and refills the shared list in place so the existing adapter shows the
                // new data.
                bankCardBeans.clear();
                bankCardBeans.addAll(bankCardBeanList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.mycardlist_act_title), R.drawable.white_list_ban_add_icon);
        setTitleBarBackgroundColor(R.color.white);
        // The right title icon opens the add-card screen.
        setRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转添加银行卡的页面
                BankCardBean bankCardBean = new BankCardBean();
                //已实名
                if (mineInfoBean != null && mineInfoBean.getIdentityAuthStatus() == 3) {
                    // The holder's name is prefilled only for a verified user; otherwise an empty
                    // card bean is passed.
                    bankCardBean.setRealName(mineInfoBean.getRealName());
                }
                // If the user info has not yet returned, isRealName is still 0 here.
                AddBankCardNumAct.actionStart(getActivity(), isRealName, bankCardBean);
            }
        });
    }

    @Override
    public void initNetLink() {

    }

    //订阅-添加完银行卡后刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent myEvent) {
        //添加银行卡
        if (myEvent.getId() == UMGMessageEvent.MY_ADD_BANK_CARD) {
            //刷新
            initWidget();
        }
    }

    //激活银行卡
    private void activeBank(long id) {
        UMGMeService.ActiveBankModel activeBankModel = new UMGMeService.ActiveBankModel();
        activeBankModel.bankCardId = id;
        // First activation step: the server is sent the card id and returns an order number for
        // the SMS confirmation.
        mHttpTool.httpLoadPostJsonWithString("https://server.example:8888//uv1/open/c/bank/card/activeBank", activeBankModel.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject object) {
                JSONObject responseObject = object.optJSONObject("response");
                orderNo = responseObject.optString("orderNo");
                // The code dialog is shown only after orderNo is stored, so its confirm always has
                // an order number from this response.
                inputCodeDialog.getDialog().show();
            }
        });
    }

}
