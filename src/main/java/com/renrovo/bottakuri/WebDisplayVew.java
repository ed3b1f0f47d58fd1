/*
 * A closable in-app browser panel: the constructor inflates a layout holding a web view and four
 * buttons into this RelativeLayout, and the buttons close the panel or reload, go back or go
 * forward in the web view. The constructor only records the path; no page loads until setUrl is
 * called.
 */
package com.renrovo.bottakuri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class WebDisplayVew extends RelativeLayout implements View.OnClickListener{

	private WebView m_uiWebView = null;
	private String m_strWebPath = "";

	public WebDisplayVew(Context context,String path) {
		super(context);

		m_strWebPath = path;
		LayoutInflater inflater = (LayoutInflater)getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, inflate adds the layout's children to this view and returns this
		// view, so initViews searches the panel itself.
		View view = inflater.inflate(R.layout.view_webview, this, true);

		initViews(view);
	}

	/**
	 * Replaces the stored path, enables JavaScript and loads the URL. The plain WebViewClient
	 * makes followed links open inside this web view rather than in an external browser.
	 */
	public void setUrl(String url) {
		m_strWebPath = url;
		m_uiWebView.getSettings().setJavaScriptEnabled(true);
	    m_uiWebView.loadUrl(m_strWebPath);
	    m_uiWebView.setWebViewClient(new WebViewClient());
	}
	private void initViews(View v) {

		// The layout must contain these ids, or findViewById returns null and the listener calls
		// throw.
		m_uiWebView = v.findViewById(R.id.wvw_contents);
		v.findViewById(R.id.btn_close).setOnClickListener(this);
		v.findViewById(R.id.btn_reload).setOnClickListener(this);
		v.findViewById(R.id.btn_prev).setOnClickListener(this);
		v.findViewById(R.id.btn_next).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_close:
			procClose();
			break;
		case R.id.btn_reload:
			procReload();
			break;
		case R.id.btn_next:
			procNext();
			break;
		case R.id.btn_prev:
			procPrev();
			break;
		}
	}
	/**
	 * GONE hides the panel without removing it from its parent, so the web view and its history
	 * remain if it is shown again.
	 */
	private void procClose() {
		this.setVisibility(View.GONE);
	}
	private void procReload() {
		m_uiWebView.reload();
	}
	/**
	 * goBack and goForward do nothing when there is no history in that direction.
	 */
	private void procPrev() {
		m_uiWebView.goBack();
	}
	private void procNext() {
		m_uiWebView.goForward();
	}
}
