package com.galdalia.waitor.activtys;

import android.annotation.SuppressLint;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdalia.waitor.R;

/**
 * One web page under a title bar, with the extras "title" and "url" (FAQ and service agreement of
 * the settings screen). Links stay inside the page view; the back key goes back through them.
 */
public class SimpleWebViewActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbars;
    private ImageView ib_back;
    private TextView tv_common_title;
    private ProgressBar pb_web;
    private WebView web_view;

    @Override
    protected int getLayoutId() {
        return R.layout.nm_activity_simple_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        toolbars = (Toolbar) findViewById(R.id.toolbars);
        ib_back = (ImageView) findViewById(R.id.ib_back);
        tv_common_title = (TextView) findViewById(R.id.tv_common_title);
        pb_web = (ProgressBar) findViewById(R.id.pb_web);
        web_view = (WebView) findViewById(R.id.web_view);

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // A missing title becomes empty, which lets onReceivedTitle fill it from the page.
        tv_common_title.setText(title == null ? "" : title);
        ib_back.setOnClickListener(this);
        initImmersionBar(toolbars, false, true, 1.0f);

        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pages open here rather than in a browser.
                view.loadUrl(url);
                return true;
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb_web.setProgress(newProgress);
                // The bar hides at 100 and shows again when the next page starts loading.
                pb_web.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The caller's title wins; the page's own title fills in only when none was given.
                if (tv_common_title.getText().length() == 0 && pageTitle != null) {
                    tv_common_title.setText(pageTitle);
                }
            }
        });
        // Without a url the page stays blank under the title.
        if (url != null && url.length() > 0) {
            web_view.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // web_view is null after onDestroy.
        if (web_view != null && web_view.canGoBack()) {
            web_view.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view resumes after the activity and pauses before it.
        web_view.onResume();
    }

    @Override
    protected void onPause() {
        web_view.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The page view is taken out of the window before it is destroyed.
        if (web_view != null) {
            ((ViewGroup) web_view.getParent()).removeView(web_view);
            web_view.destroy();
            web_view = null;
        }
        super.onDestroy();
    }
}
