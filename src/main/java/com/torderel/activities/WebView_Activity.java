package com.torderel.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.torderel.score.R;

/**
 * Shows a match sheet: the page at the "url" extra.
 */
public class WebView_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view_);

		WebView webView = (WebView) findViewById(R.id.webViewPdf);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
