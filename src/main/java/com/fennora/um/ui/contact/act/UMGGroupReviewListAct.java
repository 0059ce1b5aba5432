package com.fennora.um.ui.contact.act;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.Team;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.main.util.AddressBookUtil;
import com.fennora.um.ui.session.net.UMGTeamService;
import com.fennora.um.ui.session.net.UserGroupUnauditedVo;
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
 * 入群申请: 待我审核的入群申请与邀请, 同意或拒绝.
 */
public class UMGGroupReviewListAct extends UMGMyTitleBarActivity {
    private final List<UserGroupUnauditedVo> mList = new ArrayList<>();
    private MyAdapter<UserGroupUnauditedVo> mAdapter;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, UMGGroupReviewListAct.class);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_apply_list;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "入群申请");
    }

    @Override
    public void initViewAndUtil() {
        RecyclerView rvContent = findView(R.id.rv_content);
        new LayoutManagerTool.Builder(this, rvContent).canScroll(true).build().linearLayoutMgr();
        mAdapter = new MyAdapter<UserGroupUnauditedVo>(this, R.layout.item_apply, mList) {
            @Override
            public void convert(NewViewHolder holder, UserGroupUnauditedVo vo, int position) {
                Team team = NimUIKit.getTeamProvider().getTeamById(vo.getOpenTeamId());
                String teamName = "“" + (team == null ? vo.getOpenTeamId() : team.getName()) + "”";
                GlideUtil.loadImageAppUrl(getActivity(), vo.getUserPicture(), (ImageView) holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_name, vo.getName());
                String content = vo.getJoinType() == 1 ? vo.getFromName() + "邀请加入群聊" + teamName : "申请加入群聊" + teamName;
                holder.setText(R.id.tv_content, vo.getMsg() == null || vo.getMsg().isEmpty() ? content : content + "：" + vo.getMsg());
                holder.getView(R.id.tv_agree).setOnClickListener(v -> audit(vo, true));
                holder.getView(R.id.tv_refuse).setOnClickListener(v -> audit(vo, false));
            }
        };
        rvContent.setAdapter(mAdapter);
    }

    @Override
    public void initNetLink() {
        UMGTeamService.GetUnauditedRuTeamDataModel model = new UMGTeamService.GetUnauditedRuTeamDataModel();
        model.pageNo = 1;
        model.pageSize = 100;
        mHttpTool.httpLoadPostJsonWithString(UMGTeamService.getUnauditedRuTeamDataUrl, model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject response) {
                mList.clear();
                mList.addAll(GsonUtil.gsonToList(response.optJSONArray("response"), UserGroupUnauditedVo.class));
                refresh();
                new AddressBookUtil(getActivity()).httpUnread(UMGTeamService.getRuTeamUnreadDataUrl, UMGMessageEvent.MY_UNREAD_NEW_GROUP_COUNT);
            }
        });
    }

    private void refresh() {
        findView(R.id.tv_empty).setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    private void audit(UserGroupUnauditedVo vo, boolean isPass) {
        UMGTeamService.EnterTeamShenHeModel model = new UMGTeamService.EnterTeamShenHeModel();
        model.applyTeamId = vo.getApplyTeamId();
        model.isPass = isPass;
        mHttpTool.httpLoadPostJsonWithString(UMGTeamService.enterTeamShenHeUrl, model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject response) {
                showToast(response.optString("content"));
                mList.remove(vo);
                refresh();
            }
        });
    }
}
