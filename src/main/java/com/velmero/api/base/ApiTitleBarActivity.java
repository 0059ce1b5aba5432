package com.velmero.api.base;

import com.velmero.core.framework.BaseTitleBarActivity;

/**
 * The title-bar screen of the api layer: the content, bindings, data, loading, toast and status
 * bar work of BaseActivity under the CustomTitleBar of BaseTitleBarActivity.
 */
public abstract class ApiTitleBarActivity extends BaseTitleBarActivity {
}
