package com.belsaren.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belsaren.sdk.tools.MResource;

/**
 * Shows the page of the "weburl" extra, titled by the "title" extra when given. Back or the top
 * bar's back button closes it, which ends a caller's startActivityForResult.
 */
public class WebViewActivity extends Activity {
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout", "webview"));
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		if (title != null) {
			setTitle(title);
		}
		findViewById(MResource.getIdByName(getApplication(), "id", "top_view_back")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		webView = (WebView) findViewById(MResource.getIdByName(getApplication(), "id", "webview_webView"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(intent.getStringExtra("weburl"));
	}
}
