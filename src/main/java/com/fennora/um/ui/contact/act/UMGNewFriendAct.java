package com.fennora.um.ui.contact.act;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGFriendApplyBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.main.util.AddressBookUtil;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.utils.GlideUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.MyAdapter;
import com.velmero.core.common.widget.adapter.viewholder.NewViewHolder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的朋友: 好友申请, 同意或忽略.
 */
public class UMGNewFriendAct extends UMGMyTitleBarActivity {
    private final List<UMGFriendApplyBean> mList = new ArrayList<>();
    private MyAdapter<UMGFriendApplyBean> mAdapter;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, UMGNewFriendAct.class);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_apply_list;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "新的朋友");
    }

    @Override
    public void initViewAndUtil() {
        RecyclerView rvContent = findView(R.id.rv_content);
        new LayoutManagerTool.Builder(this, rvContent).canScroll(true).build().linearLayoutMgr();
        mAdapter = new MyAdapter<UMGFriendApplyBean>(this, R.layout.item_apply, mList) {
            @Override
            public void convert(NewViewHolder holder, UMGFriendApplyBean bean, int position) {
                GlideUtil.loadImageAppUrl(getActivity(), bean.getAvatar(), (ImageView) holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_name, bean.getNick());
                holder.setText(R.id.tv_content, bean.getContext());
                boolean waiting = bean.getState() == 0;
                holder.getView(R.id.tv_agree).setVisibility(waiting ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_refuse).setVisibility(waiting ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_state, waiting ? "" : "已添加");
                holder.setText(R.id.tv_refuse, "忽略");
                holder.getView(R.id.tv_agree).setOnClickListener(v -> agree(bean));
                holder.getView(R.id.tv_refuse).setOnClickListener(v -> remove(bean));
            }
        };
        rvContent.setAdapter(mAdapter);
    }

    @Override
    public void initNetLink() {
        UMGFriendsService.FindNewFansApplyModel model = new UMGFriendsService.FindNewFansApplyModel();
        model.pageNo = 1;
        model.pageSize = 100;
        mHttpTool.httpLoadPostJsonWithString(UMGFriendsService.findNewFansApplyUrl, model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject response) {
                mList.clear();
                mList.addAll(GsonUtil.gsonToList(response.optJSONArray("response"), UMGFriendApplyBean.class));
                refresh();
                new AddressBookUtil(getActivity()).httpUnread(UMGFriendsService.getShenQingUnReadNumUrl, UMGMessageEvent.MY_UNREAD_NEW_FRIEND_COUNT);
            }
        });
    }

    private void refresh() {
        findView(R.id.tv_empty).setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    private void agree(UMGFriendApplyBean bean) {
        UMGFriendsService.AgreeShenQingModel model = new UMGFriendsService.AgreeShenQingModel();
        model.nvd = (int) bean.getId();
        mHttpTool.httpLoadPostJsonWithString(UMGFriendsService.agreeShenQingUrl, model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject response) {
                showToast(response.optString("content"));
                bean.setState(1);
                refresh();
                postEvent(UMGMessageEvent.NEW_REFRESH_FRIEND_LIST);
            }
        });
    }

    private void remove(UMGFriendApplyBean bean) {
        UMGFriendsService.DeleteAddFansApplyModel model = new UMGFriendsService.DeleteAddFansApplyModel();
        model.nvd = (int) bean.getId();
        mHttpTool.httpLoadPostJsonWithString(UMGFriendsService.deleteAddFansApplyUrl, model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject response) {
                mList.remove(bean);
                refresh();
            }
        });
    }
}
