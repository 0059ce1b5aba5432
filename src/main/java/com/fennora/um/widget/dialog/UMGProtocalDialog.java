/*
 * Full-width dialog that shows protocol text fetched through AboutAppUtil. showDialog stores an
 * id, starts the request, and shows the dialog at once without waiting. When success runs, the
 * body and title are filled in. Only id 4 sends a request; any other id shows the layout's default
 * text. Both buttons just dismiss.
 */
package com.fennora.um.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fennora.um.R;
import com.fennora.um.ui.mine.util.AboutAppUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.base.PixelsTools;

import org.json.JSONObject;

public class UMGProtocalDialog extends BaseCustomDialog implements View.OnClickListener {
	private TextView tvTitle, tvCancel, tvYes;
	private TextView webView;
	private AboutAppUtil aboutAppUtil;
	private int id = 0;

	public UMGProtocalDialog(Context context) {
		super(context);
	}

	@Override
	public int requestLayoutId() {
		return R.layout.dialog_protocal;
	}

	@Override
	public int requestDialogWidth() {
		// The width is the screen width in pixels as reported by PixelsTools, so the dialog spans
		// the full screen.
		return PixelsTools.getWidthPixels(getContext());
	}

	@Override
	public void initDialogView(View view) {
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
		tvYes = (TextView) view.findViewById(R.id.tv_yes);
		webView = (TextView) view.findViewById(R.id.webView);
		tvCancel.setOnClickListener(this);
		tvYes.setOnClickListener(this);

		// aboutAppUtil is created only here, and httpProtocol depends on it being set before
		// showDialog sends a request.
		aboutAppUtil = new AboutAppUtil(getContext());
	}

	private void httpProtocol() {
		if (id == 4) {
			aboutAppUtil.httpContentGet(4, new RequestCallBack() {
				@Override
				public void success(Object result) {
					// The result is cast to JSONObject. optString returns "" for a missing
					// "detail" or "name", so a missing field leaves that view blank instead of
					// throwing.
					JSONObject object = (JSONObject) result;
					showViewData(object.optString("detail"));
					tvTitle.setText(object.optString("name"));
				}
			});
		}
	}

	private void showViewData(String data) {
		webView.setText(data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
			// Both buttons fall through to the same dismiss, so neither one reports a choice to a
			// caller.
			case R.id.tv_yes:
				this.dismiss();
				break;
		}
	}

	public void showDialog(int id) {
		// The id is stored before httpProtocol runs because that method reads the field rather
		// than taking a parameter.
		this.id = id;
		httpProtocol();
		this.show();
	}
}
