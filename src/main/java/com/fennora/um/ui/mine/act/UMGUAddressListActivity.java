/*
 * Lists the user's wallet addresses in a swipe-menu RecyclerView and lets each row be copied,
 * renamed, deleted or picked. The list is fetched in initViewAndUtil, and fetched again on the
 * next onResume after the static isNeedRefresh flag is set. Each fetch refills mAddressList in
 * place and notifies mAddressListAdapter. Row menu actions post to the server and change the local
 * list when the server answers normally. Tapping a row posts ADD_U_ADDRESS_SUCCESS with that
 * address and closes the screen, and the title bar's right button opens UMGAddUAddressActivity.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.mine.bean.UMGAddressListBean;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.widget.dialog.UMGCodeDialog;
import com.fennora.um.widget.dialog.UMGSingleInputDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.MyAdapter;
import com.velmero.core.common.widget.adapter.viewholder.NewViewHolder;
import com.norvilia.newui.widget.UMGSlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UMGUAddressListActivity extends UMGMyTitleBarActivity {
    @BindView(R.id.rv_content)
    UMGSlideRecyclerView rvContent;

    /**
     * Backing list handed to mAddressListAdapter; loads clear and refill it, deletes remove from
     * it, and each change is followed by notifyDataSetChanged.
     */
    private List<UMGAddressListBean> mAddressList = new ArrayList<>();
    private MyAdapter<UMGAddressListBean> mAddressListAdapter;

    /**
     * Static, so every instance shares it and any class can set it; it is checked and reset only
     * in onResume.
     */
    public static boolean isNeedRefresh;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after the request starts, so setting it once triggers one
        // reload rather than one reload per resume.
        if (isNeedRefresh) {
            getWalletAddressList();
            isNeedRefresh = false;
        }
    }

    @Override
    public void initViewAndUtil() {
        setRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.intentToActivity(getActivity(), UMGAddUAddressActivity.class);
            }
        });
        initRecyclerView();
        // The first load happens here, since initNetLink is left empty.
        getWalletAddressList();
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.string_u_address_list), R.drawable.img_add_account);
    }

    /**
     * 获取钱包地址列表
     */
    private void getWalletAddressList() {
        // The request body is the model's toString output; no fields are set on the model here.
        UMGMeService.WalletAddressListModel walletAddressListModel
                = new UMGMeService.WalletAddressListModel();
        mHttpTool.httpLoadPostJsonWithString("https://api.messenger.example:8888//uv1/open/c/usdt/walletAddress/data",
                walletAddressListModel.toString(), new SEResultListener(this) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        // Clearing before addAll makes each load replace the rows instead of
                        // appending to them.
                        mAddressList.clear();
                        List<UMGAddressListBean> addressBeanList = GsonUtil.gsonToList(
                                jsonObject.optJSONArray("response"), UMGAddressListBean.class);
                        mAddressList.addAll(addressBeanList);
                        mAddressListAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initRecyclerView() {
        new LayoutManagerTool.Builder(getActivity(), rvContent)
                .canScroll(true)
                .build().linearLayoutMgr();
        mAddressListAdapter = new MyAdapter<UMGAddressListBean>(getActivity(), R.layout.item_u_address_list, mAddressList) {
            @Override
            public void convert(NewViewHolder holder, UMGAddressListBean data, int position) {
                TextView tvAddressTip = (TextView) holder.getView(R.id.tv_address_tip);
                TextView tvAddressContent = (TextView) holder.getView(R.id.tv_address_content);
                TextView tvCopy = (TextView) holder.getView(R.id.tv_copy);
                TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
                TextView tvRemark = (TextView) holder.getView(R.id.tv_remark);
                tvAddressTip.setText(data.getTitle());
                tvAddressContent.setText(data.getWalletAddress());
                // Copy puts the wallet address string on the clipboard through StringUtil.copy,
                // not the title.
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StringUtil.copy(UMGUAddressListActivity.this, data.getWalletAddress());
                    }
                });
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text from the dialog's right button is sent as the SMS verification
                        // code for the unbind request; the left button does nothing.
                        new UMGCodeDialog(UMGUAddressListActivity.this, 10, new UMGCodeDialog.OnCodeDialogListener() {
                            @Override
                            public void onLeft() {

                            }

                            @Override
                            public void onRight(String inputText) {
                                deleteAddress(data.getNvd(), position, inputText);
                                // The swipe menu closes right away, before the unbind request
                                // answers.
                                rvContent.closeMenu();
                            }
                        }).getDialog().show();
                    }
                });
                tvRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UMGSingleInputDialog remarkDialog = new UMGSingleInputDialog(UMGUAddressListActivity.this, new UMGSingleInputDialog.OnDialogListener() {
                            @Override
                            public void onLeft() {

                            }

                            @Override
                            public void onRight(String inputText) {
                                // The new title is sent with the row's nvd, and the local bean is
                                // changed only in the normal callback, after the server answers.
                                UMGMeService.ModifyWalletAddressTitleModel modifyWalletAddressTitleModel
                                        = new UMGMeService.ModifyWalletAddressTitleModel();
                                modifyWalletAddressTitleModel.nvd = data.getNvd();
                                modifyWalletAddressTitleModel.title = inputText;
                                mHttpTool.httpLoadPostJsonWithString("https://api.messenger.example:8888//uv1/open/c/usdt/walletAddress/modifyTitle",
                                        modifyWalletAddressTitleModel.toString(), new SEResultListener(UMGUAddressListActivity.this) {
                                            @Override
                                            public void normal(JSONObject jsonObject) {
                                                data.setTitle(inputText);
                                                mAddressListAdapter.notifyDataSetChanged();
                                            }
                                        });
                            }
                        });
                        remarkDialog.setTitle("备注");
                        remarkDialog.setHint("修改备注");
                        remarkDialog.getDialog().show();
                    }
                });
                // Tapping the row itself sends the bean with the ADD_U_ADDRESS_SUCCESS event and
                // finishes the screen, so the list also serves as an address picker for whatever
                // listens to that event.
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postEvent(UMGMessageEvent.ADD_U_ADDRESS_SUCCESS, data);
                        finish();
                    }
                });
            }
        };
        rvContent.setAdapter(mAddressListAdapter);
    }

    /**
     * 删除地址
     */
    private void deleteAddress(int nvd, int position, String smsVerificationCode) {
        // position is the adapter position captured when the row was bound; on success the
        // server's "content" text is shown as a toast and that index is removed from mAddressList.
        UMGMeService.WalletAddressUnBindModel walletAddressUnBindModel = new UMGMeService.WalletAddressUnBindModel();
        walletAddressUnBindModel.nvd = nvd;
        walletAddressUnBindModel.smsVerificationCode = smsVerificationCode;
        mHttpTool.httpLoadPostJsonWithString("https://api.messenger.example:8888//uv1/open/c/usdt/walletAddress/unBind",
                walletAddressUnBindModel.toString(), new SEResultListener(this) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        showToast(jsonObject.optString("content"));
                        mAddressList.remove(position);
                        mAddressListAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_u_address_list;
    }
}
