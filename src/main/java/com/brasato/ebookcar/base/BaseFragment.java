/*
 * Provides a shared base for the app's fragments: it calls start once when the fragment first
 * becomes visible, and calls stop each time it is hidden, tracked through the dataLoaded flag. It
 * holds two reusable dialogs, a loading dialog and a progress dialog. It also inflates an error
 * view and an empty view at creation for subclasses to show. Navigation helpers pass the host
 * activity to ActivityNavigator, the title helpers bind views in the host activity's title bar,
 * and the web helpers set up a WebView with a progress bar that keeps link clicks inside it.
 */
package com.brasato.ebookcar.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.callback.Controllable;
import com.brasato.ebookcar.callback.ResultCallback;
import com.brasato.ebookcar.util.ActivityNavigator;
import com.brasato.ebookcar.util.LogUtils;
import com.brasato.ebookcar.util.MessageUtil;

public abstract class BaseFragment extends Fragment implements Controllable, ResultCallback {
	/**
	 * Set by start(); while true, becoming visible again does not call start. A subclass that
	 * overrides start without calling super never sets it, so start would then run every time the
	 * page becomes visible.
	 */
	protected boolean dataLoaded;
	/**
	 * Created on the first showLoadDialog and then reused; dismissLoadDialog only hides it and
	 * keeps the instance.
	 */
	private LoadDialog loadDialog;
	/**
	 * Null whenever no progress dialog is open: dismissProgressDialog cancels it and drops the
	 * reference, so the next show builds a fresh one.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Inflated with no parent in onCreate, so subclasses can add them to a container of their own
	 * when needed.
	 */
	public View netErrorView,noContentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getActivity() is non-null here because onCreate runs after the fragment is attached, and
		// initViews needs it to inflate.
		initViews();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		logPair("isVisibleToUser", isVisibleToUser);
		// Reads back the flag just stored by super: visible and not yet loaded calls start, while
		// every hidden call calls stop, even if start never ran.
		if (this.getUserVisibleHint()) {
			if (!dataLoaded) {
				start();
			}
		} else {// 离开了页面
			stop();
		}

	}

	@Override
	public void start() {
		dataLoaded = true;

	}

	@Override
	public void stop() {

	}

	public void showToast(String message) {
		MessageUtil.showToast(message);
	}

	public void showToast(int messageId) {
		MessageUtil.showToast(getString(messageId));
	}

	public void logMessage(Object message) {
		LogUtils.logWithTag("", message);
	}

	public void logPair(Object cate, Object message) {
		LogUtils.logWithTag(cate, message);
	}

	public void showLoadDialog() {
		// Reusing one instance keeps repeated calls from stacking dialogs; the first call needs an
		// attached fragment because the dialog is built on getActivity().
		if (loadDialog != null) {
			loadDialog.show();
		} else {
			loadDialog = new LoadDialog(getActivity());
			loadDialog.show();
		}
	}

	public void dismissLoadDialog() {
		// Does nothing when the dialog was never created or is already hidden.
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			// Default message applied only when a new dialog is built; touching outside the dialog
			// does not close it.
			progressDialog.setMessage("\u6570\u636e\u52a0\u8f7d\u4e2d,\u8bf7\u7a0d\u5019...");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		} else {
			// An existing dialog keeps the message it last had, e.g. after
			// showProgressMessage("A") a later showProgressDialog still shows "A" until
			// dismissProgressDialog clears the instance.
			progressDialog.show();
		}
	}
	public void showProgressMessage(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage(msg);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		} else {
			// Replaces the text of an open dialog in place, so one dialog can step through several
			// messages.
			progressDialog.setMessage(msg);
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog!= null) {
			// Nulling after cancel makes the next show call build a new dialog with its initial
			// message.
			progressDialog.cancel();
			progressDialog = null;
		}

	}

	/**
	 * Finishes the host activity with the default animation, while onBackClick goes through
	 * goBack's plain finish.
	 */
	public void onReturnClick(View view) {
		finishActivity(getActivity());
	}

	public void finishActivity(Activity activity) {
		ActivityNavigator.finishActivityWithDefaultAnim(activity);
	}

	public void startPage(Class<?> clzz) {
		ActivityNavigator.startActivity(getActivity(), clzz);
	}

	public void startPageWithAnim(Class<?> clzz, int enterAnim, int exitAnim) {
		ActivityNavigator.startActivityWithAnim(getActivity(), clzz, enterAnim, exitAnim);
	}

	public void startPage(Class<?> clzz, Bundle bundle) {
		ActivityNavigator.startActivity(getActivity(), clzz, bundle);
	}

	public void startNewPage(Class<?> clzz) {
		ActivityNavigator.startActivityFromBottom(getActivity(), clzz);
	}

	public void startNewPage(Class<?> clzz, Bundle bundle) {
		ActivityNavigator.startActivityFromBottom(getActivity(), clzz, bundle);
	}

	public void startPageWithRequest(Class<?> clzz, int request) {
		ActivityNavigator.startActivityForResult(getActivity(), clzz, request);
	}


	public void startPageWithRequest(Class<?> clzz, int request, Bundle bundle) {
		ActivityNavigator.startActivityForResult(getActivity(), clzz, bundle, request);
	}

	public void startPendingPage(Class<?> clzz) {
		ActivityNavigator.startPendingActivity(getActivity(), clzz);
	}

	protected void startPageWithAnimation(Class<?> clzz, Bundle bundle, int in, int out) {
		ActivityNavigator.startActivityWithAnim(getActivity(), clzz, bundle, in, out);
	}

	public void goBack() {
		ActivityNavigator.finishActivity(getActivity());
	}

	public void goHome() {
		ActivityNavigator.finishActivityWithTopAnim(getActivity());
	}

	public void onBackClick(View v) {
		goBack();
	}

	/**
	 * Empty click hooks for subclasses to override; the base class does nothing on these clicks.
	 */
	public void onSecondaryClick(View v) {
	}

	public void onTertiaryClick(View v) {
	}

	public void onRetryClick(View v) {
	}

	public void onEmptyClick(View v) {
	}

	/**
	 * Looks up the title bar views in the host activity's layout, not the fragment's own view. Any
	 * failure, such as a missing view causing a NullPointerException, is caught and logged, and
	 * the title text, set last, is then left unchanged.
	 */
	public void setTitle(String content, int nextTextResId, int nextIconResId,final Runnable action) {
		try {
			TextView title_tv = (TextView) getActivity().findViewById(
					R.id.title_tv);
			RelativeLayout title_rl_return = (RelativeLayout) getActivity()
					.findViewById(R.id.title_rl_return);
			final ImageView title_iv_next = (ImageView) getActivity()
					.findViewById(R.id.title_iv_next);
			final TextView title_tv_next = (TextView) getActivity().findViewById(
					R.id.title_tv_next);
			LinearLayout title_rl_next = (LinearLayout) getActivity()
					.findViewById(R.id.title_rl_next);

			// Exactly one of the two ids must be non-zero to show a right-hand button: (textRes,
			// 0) shows the text padded with two spaces each side, (0, iconRes) shows the image,
			// and both zero or both set hide both views and bind no click.
			if (nextTextResId != 0 && nextIconResId == 0) {
				String nextText = getResources().getString(nextTextResId);
				title_iv_next.setVisibility(View.GONE);
				title_tv_next.setVisibility(View.VISIBLE);
				title_tv_next.setText("  " + nextText + "  ");
				title_rl_next.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					    action.run();
					}
				});
			} else if (nextTextResId == 0 && nextIconResId != 0) {
				title_tv_next.setVisibility(View.GONE);
				title_iv_next.setVisibility(View.VISIBLE);
				title_iv_next.setImageDrawable(getResources().getDrawable(
						nextIconResId));
				title_rl_next.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					    action.run();
					}
				});
			} else {
				title_tv_next.setVisibility(View.GONE);
				title_iv_next.setVisibility(View.GONE);
			}

			// The return area always finishes the host activity here, unlike setTitleAction, which
			// runs a supplied action.
			title_rl_return.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});

			title_tv.setText(content);
		} catch (Exception e) {
			LogUtils.logWithTag("setTitle\u4e2d\u6709\u9519", e);
		}

	}

	/**
	 * Has no try/catch, so it throws if the host activity lacks title_tv or title_rl_return; the
	 * return area runs action instead of closing the activity.
	 */
	public void setTitleAction(String content,final Runnable action) {
		TextView title_tv = (TextView) getActivity().findViewById(
				R.id.title_tv);

		RelativeLayout title_rl_return = (RelativeLayout) getActivity()
				.findViewById(R.id.title_rl_return);
		title_rl_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				action.run();
			}
		});

		title_tv.setText(content);
	}



	/**
	 * Empty callback defaults; subclasses override only the ones their requests use.
	 */
	@Override
	public void onSuccess(BaseBean bean) {

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onItemSuccess(BaseBean bean, int tag) {

	}

	public String getResourceString(int id) {
		return getResources().getString(id);
	}
	public void loadWebPage(WebView web, final ProgressBar progress, String url) {
		// Passes zoom as false, so pages cannot be zoomed even though setupWebView enables the
		// built-in controls.
		setupWebView(web, progress, url, false);
	}



	/**
	 * Must run on the UI thread; it replaces any WebChromeClient and WebViewClient the WebView
	 * had, then starts loading url.
	 */
	public void setupWebView(final WebView web, final ProgressBar progress, String url, boolean zoom) {

		WebSettings webSettings = web.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);// 支持js
		webSettings.setSupportZoom(zoom);
		// Built-in controls provide the pinch gesture while setDisplayZoomControls(false) hides
		// the on-screen buttons; zooming still needs setSupportZoom(zoom) to be true.
		webSettings.setBuiltInZoomControls(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_states));

		// On KitKat and later, images load with the page; on older versions they are held back and
		// switched on in onPageFinished below, so text appears first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webSettings.setLoadsImagesAutomatically(true);
		} else {
			webSettings.setLoadsImagesAutomatically(false);
		}
		web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Hides the bar but keeps its space once loading reaches 100; any lower value
				// shows it at that percentage.
				if (newProgress == 100) {
					progress.setVisibility(View.INVISIBLE);
				} else {
					progress.setVisibility(View.VISIBLE);
					progress.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads every clicked link in this same WebView and returns true so the system
				// browser is not opened.
				view.loadUrl(url);// 防止加载网页时调起系统浏览器
				return true;
			}


			@Override
			public void onPageFinished(WebView view, String url) {
				// Acts only on pre-KitKat devices, where images were turned off above; once turned
				// on, the setting stays on for later pages.
				if (!web.getSettings().getLoadsImagesAutomatically()) {
					web.getSettings().setLoadsImagesAutomatically(true);
				}
			}
		});
		web.loadUrl(url);
	}

	public void openWebPage(String title,String url){

		// The receiving activity must read the same "title" and "url" keys from the extras.
		Bundle bundle=new Bundle();
		bundle.putString("title",title);
		bundle.putString("url",url);

		startPage(WebActivity.class,bundle);

	}

	/**
	 * Inflating with a null root means the layout parameters of each layout's root element are
	 * ignored until the view is added to a container.
	 */
	private void initViews() {
		netErrorView=LayoutInflater.from(getActivity()).inflate(R.layout.net_error_layout,null);
		noContentView=LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout,null);
	}
}
