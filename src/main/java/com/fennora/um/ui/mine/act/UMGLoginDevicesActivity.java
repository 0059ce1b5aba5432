/*
 * Lists the user's login devices and lets each one be removed. Setup builds the adapter over
 * mDevices before the first fetch. The fetch posts an empty request model and replaces mDevices
 * with the parsed 'response' array. A row's remove tap posts that row's device number and, on
 * success, fetches the whole list again rather than editing it locally.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGDeviceBean;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UMGLoginDevicesActivity extends UMGMyTitleBarActivity {

    @Override
    protected int layoutResID(){
        return R.layout.activity_login_devices;
    }

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private List<UMGDeviceBean> mDevices = new ArrayList<>();

    private BaseRecyclerAdapter<UMGDeviceBean> mAdapter;

    @Override
    public void initViewAndUtil(){
        // The adapter must exist before the fetch runs, since refreshFriendList calls
        // notifyDataSetChanged on it.
        loadList();
        requestListBlack();
    }

    private void loadList(){
        mAdapter = new BaseRecyclerAdapter<UMGDeviceBean>(getActivity(), R.layout.item_login_devices, mDevices) {
            @Override
            public void convert(ViewHolder holder, UMGDeviceBean bean, int i){
                // Row text comes from the bean's platform string and last-login date. The remove
                // handler is set afresh each time a row is bound, so it acts on the bean now shown
                // in that row.
                holder.setText(R.id.tv_name, bean.getPlatformString());
                holder.setText(R.id.tv_time, bean.getLastLoginDate());
                TextView tv_remove = (TextView)holder.getView(R.id.tv_remove);
                tv_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        UMGMeService.DeleteSheBeiModel entity = new UMGMeService.DeleteSheBeiModel();
                        // The server identifies the device only by its device number, sent in the
                        // nvd field.
                        entity.nvd = bean.getDeviceNo();
                        mHttpTool.httpLoadPostJsonWithString("https://service.example:8888//uv1/open/u/deleteSheBei", entity.toString(), new SEResultListener(getActivity()){
                            @Override
                            public void normal(JSONObject response){
                                // Only a successful delete reloads the list, so the rows reflect
                                // the server's state after removal.
                                requestListBlack();
                            }
                        });
                    }
                });
            }
        };
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(mAdapter);
    }

    private void requestListBlack(){
        UMGMeService.SheBeiDataModel entity = new UMGMeService.SheBeiDataModel();
        mHttpTool.httpLoadPostJsonWithString("https://service.example:8888//uv1/open/u/getSheBeiData", entity.toString(), new SEResultListener(getActivity()){
            @Override
            public void normal(JSONObject response){
                // Rows come from the JSON array under the 'response' key, each mapped to a
                // UMGDeviceBean.
                List<UMGDeviceBean> beans = GsonUtil.gsonToList(response.optJSONArray("response"), UMGDeviceBean.class);
                refreshFriendList(beans);
            }
            @Override
            public void error(JSONObject response){
                super.error(response);
            }
        });
    }

    private void refreshFriendList(List<UMGDeviceBean> list){
        // Clears and refills mDevices, the list the adapter was built over, then notifies the
        // adapter so every row is redrawn.
        mDevices.clear();
        mDevices.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initTitle(){
        setTitle(true, getString(R.string.devicelist_act_title));
    }

    @Override
    public void initNetLink(){
    }
}
