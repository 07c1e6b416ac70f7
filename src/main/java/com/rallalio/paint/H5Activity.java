/*
 * Shows a web page under a title bar. startH5Activity packs the title and url as extras, and
 * initData reads them back once the binding exists.
 */
package com.rallalio.paint;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.paint.databinding.ActivityH5Binding;

/**
 * 网页:用户协议和隐私政策
 */
public class H5Activity extends BaseActivity<ActivityH5Binding> {

    /**
     * The context starting the activity must be able to start one; the extras use the keys "title"
     * and "url" that initData reads.
     */
    public static void startH5Activity(Context context, String title, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        // The WebView is created in code and added to appH5FlRoot, filling it, then loads the url
        // extra as passed.
        WebView webView = new WebView(this);
        binding.appH5FlRoot.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.loadUrl(getIntent().getStringExtra("url"));
        // The back icon only finishes the activity.
        binding.ivBack.setOnClickListener(v -> finish());
    }
}
