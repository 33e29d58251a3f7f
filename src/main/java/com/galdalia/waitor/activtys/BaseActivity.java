/*
 * Supplies the shared setup and teardown for the app's screens. onCreate sets the subclass layout,
 * binds views, runs the initData and onCreateMap hooks and registers the screen with the
 * application instance, and onDestroy undoes that registration and binding. Resume and pause are
 * forwarded to the analytics agent. One lazily built progress dialog is shared by showDialog,
 * isCancelDialog and hideDialog.
 */
package com.galdalia.waitor.activtys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.galdalia.waitor.R;
import com.galdalia.waitor.application.CarWaitorApplication;
import com.galdalia.waitor.model.Account;

/**
 * Activity的基类
 * 
 */
public abstract class BaseActivity extends AppCompatActivity {
	protected Account account;

	protected ProgressDialog dialog;

	private Unbinder unbinder;

	protected ImmersionBar mImmersionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);




		// The layout must be set before binding, because binding looks up views in the content
		// just set.
		setContentView(getLayoutId());

		unbinder =ButterKnife.bind(this);

		// Runs after binding so that subclasses can use their bound views inside initData.
		initData();
		onCreateMap(savedInstanceState);
		CarWaitorApplication.getInstance().add(this);
		//统计应用启动数据
		PushAgent.getInstance(this).onAppStart();
	}

	/**
	 * Applies immersive status bar styling; statusAlpha is the status bar alpha from 0.0 to 1.0, and a null
	 * toolbar skips the title bar offset.
	 */
	protected void initImmersionBar(Toolbar toolbar, boolean iswhite, boolean isDarkColor, float statusAlpha) {
		mImmersionBar = ImmersionBar.with(this);
		if(toolbar != null){
			mImmersionBar.titleBar(toolbar,true);
		}
		/**
		 *
		 * isDarkColor true：深色
		 * statusAlpha  透明度   1.0-0.0
		 */
		mImmersionBar.statusBarDarkFont(isDarkColor, statusAlpha);
		mImmersionBar.navigationBarColor(R.color.white);
		mImmersionBar.init();
	}
	protected abstract  int getLayoutId();

	protected  void onCreateMap(Bundle data){};
	protected void initData(){};


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * 隐藏键盘
	 */
	protected void hideKeyboard() {
		if (getCurrentFocus() != null)
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onDestroy() {
		CarWaitorApplication.getInstance().remove(this);
		if (mImmersionBar != null)
			mImmersionBar.destroy();
		hideKeyboard();
		// The binder is released before super.onDestroy, and only if binding ran in onCreate.
		if (unbinder!=null){
			unbinder.unbind();
		}
		super.onDestroy();
	}

	public void showDialog() {
		showDialog(null);
	}

	/**
	 * Has no effect until showDialog has built the dialog at least once.
	 */
	public void isCancelDialog(boolean isCancle){
		if(dialog != null) {
			dialog.setCancelable(isCancle);
			dialog.setCanceledOnTouchOutside(isCancle);
		}
	}

	@SuppressLint("InlinedApi")
	public void showDialog(String msg) {
		// One dialog is reused for the screen's lifetime; it starts cancelable by the back key but
		// not by outside taps.
		if (dialog == null) {
			dialog = new ProgressDialog(this);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
		}
		// A null or empty message falls back to the default wait text.
		if (msg != null && !"".equals(msg)) {
			dialog.setMessage(msg);
		} else {
			dialog.setMessage("请稍等......");
		}

		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog.show();
	}

	public void hideDialog() {
		if (dialog!= null &&dialog.isShowing()) {
			dialog.cancel();
		}
	}

}
