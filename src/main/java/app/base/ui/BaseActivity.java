package app.base.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.ViewIds;
import app.dialog.LoadingDialog;

import app.ui.AppActivity;
import app.common.util.CommonUtils;

import com.blankj.utilcode.util.Utils;
import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps dialog, keyboard, title bar and empty view state for pages, and pins xdpi and
 * scaledDensity on every getResources call.
 */
public abstract class BaseActivity<V extends SimpleBaseView> extends AppActivity {
	public TextView titleView;
	public ImageView backButton;
	public RelativeLayout emptyView;
	public LoadingDialog progressDialog;
	public com.qmuiteam.qmui.widget.dialog.QMUITipDialog dialog;
	public InputMethodManager inputMethodManager;
	public io.reactivex.disposables.CompositeDisposable disposable;
	public V presenter;
	/** The presenter, under the name several pages read it by. */
	public V view;
	/** The dialog of the last showDialog, under the names requests read it by. */
	public com.qmuiteam.qmui.widget.dialog.QMUITipDialog callback;
	public com.qmuiteam.qmui.widget.dialog.QMUITipDialog listener;
	public com.qmuiteam.qmui.widget.dialog.QMUITipDialog resultCallback;
	public com.qmuiteam.qmui.widget.dialog.QMUITipDialog loadingDialog;

	/** showDialog under the name several pages call it by. */
	public void showLoading(int type, String message, View delayToDismiss) {
		showDialog(type, message, delayToDismiss);
	}

	/** dismissDialog under the name several pages call it by. */
	public void hideLoading() {
		dismissDialog();
	}

	/**
	 * show a loading dialog
	 */
	public void showProgress(boolean cancelable) {
		// cancelable only takes effect when the dialog is first created; later calls reuse it and
		// ignore the argument.
		try {
			if (progressDialog == null) {
				progressDialog = new LoadingDialog(this, cancelable);
			}
			progressDialog.show();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	/**
	 * hide a loading dialog
	 */
	public void dismissProgress() {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * dismiss dialog
	 */
	public void dismissDialog() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * set empty view visibility
	 * @param hasData true shows the empty view, false hides it
	 */
	public void setEmptyVisible(boolean hasData) {
		if (emptyView != null) {
			emptyView.setVisibility(hasData ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * force cancel keyboard
	 */
	public void hideKeyboard() {
		try {
			if (inputMethodManager == null) {
				inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			}
			// With no focused view, the decor view's window token is used so the keyboard is still
			// hidden.
			if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
			} else {
				inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	/**
	 * show keyboard
	 */
	public void showSoftInput(View view) {
		try {
			if (inputMethodManager == null) {
				inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			}
			inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	/**
	 * 强制隐藏键盘
	 * 
	 * @param editText
	 *            需要隐藏软键盘的edittext
	 */
	public void hideSoftInput(View editText) {
		if (editText == null) {
			return;
		}
		try {
			if (inputMethodManager == null) {
				inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			}
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	/**
	 * show a toast dialog
	 * @param type toast type
	 * @param message toast content text
	 * @param delayToDismiss view used to post the delayed dismiss
	 */
	public void showDialog(int type, String message, View delayToDismiss) {
		com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder builder = new com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder(this);
		builder.setIconType(type);
		builder.setTipWord(message);
		// Dismisses any earlier dialog before replacing the reference; a pending dismisser only
		// closes the dialog it was posted for.
		dismissDialog();
		dialog = builder.create();
		callback = listener = resultCallback = loadingDialog = dialog;
		dialog.show();
		// every type except ICON_TYPE_LOADING is dismissed after two seconds
		if (type != com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING) {
			// Without a view to post on, a timed dialog stays open until dismissDialog is called.
			if (delayToDismiss != null) {
				final com.qmuiteam.qmui.widget.dialog.QMUITipDialog shownDialog = dialog;
				delayToDismiss.postDelayed(() -> {
					if (shownDialog == dialog) {
						new ActivityDialogDismisser(this).run();
					}
				}, 2000);
			}
		}
	}

	/**
	 * initialize data
	 */
	public abstract void initData();

	/**
	 * initialize view model
	 */
	public abstract void initViewModel();

	/**
	 * binding layout
	 * @param layoutResId layout resource id
	 */
	public abstract void bindContentView(int layoutResId);

	/**
	 * create presenter
	 * @return  presenter of the view
	 */
	public abstract V createPresenter();

	/**
	 * create the rx
	 * @return  disposable
	 */
	public abstract io.reactivex.disposables.CompositeDisposable createDisposable();

	/**
	 * create layout id
	 * @return id
	 */
	public abstract int getLayoutId();

	/**
	 * return the title resource
	 * @return resource id
	 */
	public abstract int getTitleResId();

	/**
	 * check the status UI
	 * @return true immersive
	 */
	public abstract boolean isImmersive();

	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		// xdpi is pinned to a 375-wide scale, e.g. widthPixels 1080 gives 1080 * 72 / 375 =
		// 207.36.
		float targetDensity = resources.getDisplayMetrics().widthPixels * 72 / 375.0f;

		resources.getDisplayMetrics().xdpi = targetDensity;

		Utils.getApp().getResources().getDisplayMetrics().xdpi = targetDensity;

		List<Field> metricsFields = CommonUtils.displayMetricsFields;
		// The first call scans Resources and its superclasses for fields that can hold a
		// DisplayMetrics and stores them in CommonUtils.displayMetricsFields; later calls only reuse that list. A field that
		// was null during the scan is never retried, and an empty list is never rescanned.
		if (metricsFields == null) {
			CommonUtils.displayMetricsFields = new ArrayList<>();
			Class<?> resourcesClass = resources.getClass();
			Field[] declaredFields = resourcesClass.getDeclaredFields();
			while (declaredFields != null && declaredFields.length > 0) {
				for (Field field : declaredFields) {
					if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
						field.setAccessible(true);
						DisplayMetrics fieldValue = null;
						try {
							fieldValue = (DisplayMetrics) field.get(resources);
						} catch (Exception e) {
							Log.e("AdaptScreenUtils", "getMetricsFromField: " + e);
						}
						if (fieldValue != null) {
							CommonUtils.displayMetricsFields.add(field);
							fieldValue.xdpi = targetDensity;
						}
					}
				}
				resourcesClass = resourcesClass.getSuperclass();
				if (resourcesClass == null) {
					break;
				}
				declaredFields = resourcesClass.getDeclaredFields();
			}
		} else {
			for (Field metricsField : metricsFields) {
				try {
					DisplayMetrics fieldValue = (DisplayMetrics) metricsField.get(resources);
					if (fieldValue != null) {
						fieldValue.xdpi = targetDensity;
					}
				} catch (Exception e) {
					Log.e("AdaptScreenUtils", "applyMetricsFields: " + e);
				}
			}
		}
		try {
			DisplayMetrics newDisplayMetrics = resources.getDisplayMetrics();
			if (newDisplayMetrics != null) {
				// scaledDensity is normally density times the user's font scale, so this makes sp
				// text ignore the system font size.
				newDisplayMetrics.scaledDensity = newDisplayMetrics.density;
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		return resources;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		if (window == null) {
			// Fails fast here, since the status bar flags and the presenter setup below need a
			// window.
			throw new NullPointerException("Argument 'window' of type Window (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
		}
		// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23, so older versions skip it.
		if (Build.VERSION.SDK_INT >= 23) {
			View decorView = window.getDecorView();
			if (decorView != null) {
				decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		}
		if (presenter != null) {
			getLifecycle().removeObserver(presenter);
		}
		// The presenter is created before super.onCreate, and passed to getLifecycle().addObserver only
		// after it.
		presenter = createPresenter();
		view = presenter;
		super.onCreate(savedInstanceState);
		if (presenter != null) {
			getLifecycle().addObserver(presenter);
		}
		if (isImmersive()) {
			initStatusBar();
		}
		// declare a rx bag for binding the disposable event
		disposable = createDisposable();
		// Reads as (presenter layout != 0) || getLayoutId() != 0. If both are 0, no content view
		// is set and the title bar, empty view and initData are skipped.
		if (presenter != null && presenter.getLayoutResId() != 0 || getLayoutId() != 0) {
			if (presenter != null) {
				presenter.bind(this);
			}
			if (presenter != null && presenter.getLayoutResId() != 0) {
				setContentView(presenter.getLayoutResId());
			} else {
				setContentView(getLayoutId());
			}
			// Runs after setContentView and before bindContentView, so both the view model and the
			// inflated views exist when binding.
			initViewModel();
			if (presenter != null && presenter.getLayoutResId() != 0) {
				bindContentView(presenter.getLayoutResId());
			} else {
				bindContentView(getLayoutId());
			}
			if (presenter != null) {
				presenter.bind(getWindow().getDecorView());
			}
			// These use findViewById, so they must run after the content view is set.
			initTitleBar();
			initEmptyView();
			initData();
			if (!isImmersive()) {
				CommonUtils.setStatusBarColor(this, R.color.white);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null when the subclass returns null from createDisposable.
		if (disposable != null) {
			disposable.dispose();
		}
	}

	/**
	 * initialize empty view
	 */
	public void initEmptyView() {
		try {
			emptyView = findViewById(ViewIds.rl_empty);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * initialize the header of the page
	 */
	public void initTitleBar() {
		try {
			titleView = findViewById(ViewIds.tv_title);
			backButton = findViewById(ViewIds.iv_back);
			if (backButton != null) {
				backButton.setOnClickListener(v -> finish());
			}
			if (getTitleResId() != 0) {
				titleView.setText(getTitleResId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * set the status bar color
	 */
	public void initStatusBar() {
		if (Build.VERSION.SDK_INT >= 0) {
			View decorView = this.getWindow().getDecorView();
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.status_bg));
		}
		if (Build.VERSION.SDK_INT >= 23) {
			// This replaces the flags set above, so LAYOUT_STABLE is dropped and dark status bar
			// icons are requested.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}
}
