/*
 * Converts between dp, sp and pixel units, reads screen and view sizes, and scales values against
 * a 1280 by 720 layout. Every method is static; the WindowManager, the density values and a
 * DisplayMetrics object are cached in static fields that later calls reuse.
 */
package com.brasato.ebookcar.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class DisplayUtil {

	private static WindowManager mWindowManager = null;

	/**
	 * 获取屏幕宽度
	 * 
	 * @return 宽度
	 */
	public static int getScreenWidth(Activity activity) {
		// The application's WindowManager is cached and reused for every later call, so no
		// Activity is kept alive by it.
		if (mWindowManager == null)
			mWindowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		return mWindowManager.getDefaultDisplay().getWidth();
	}

	/**
	 * 获取屏幕高度 低于真正高度
	 * 
	 * @return 高度
	 */
	public static int getScreenHeight(Activity activity) {
		if (mWindowManager == null)
			mWindowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		return mWindowManager.getDefaultDisplay().getHeight();
	}

	/**
	 * 获取viewsize，wh[0]为高度，wh[1]为宽度
	 */
	public static void measureSize(View view, int[] wh) {
		// A measure spec of 0 is UNSPECIFIED mode with size 0, so the view reports the size it
		// wants with no parent limit; wh must hold at least two entries.
		view.measure(0, 0);
		wh[0] = view.getMeasuredHeight();
		wh[1] = view.getMeasuredWidth();
	}

	public static int measureWidth(View view) {
		int[] wh = new int[2];
		view.measure(0, 0);
		wh[0] = view.getMeasuredHeight();
		wh[1] = view.getMeasuredWidth();
		return wh[1];
	}
	
	/* 将dp转换为与之相等的px */
	private static float density = 0;
	private static float pxDensity = 0;
	private static DisplayMetrics dm = null;
	public static int dipToPx(Context context, float dipValue) {
		// density is read from the resources once and then reused; adding 0.5 before the int cast
		// rounds, e.g. 2.0 times 10.3 dp gives 20.6, then 21.1, then 21 px.
		if (density!=0)
			return (int) (density * dipValue + 0.5f);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = metrics.density;
		return (int) (dipValue * density + 0.5f);
	}

	/* 将px转换为dp */
	public static int pxToDip(Context c, float pxValue) {
		// dm is shared with getRealScreenHeight, so whichever method runs first creates it.
		if (dm == null)
			dm = c.getResources().getDisplayMetrics();
		pxDensity = dm.density;
		return (int) (pxValue / pxDensity + 0.5F);
	}

	/* 将sp转换为px */
	public static int spToPx(Context c, float spValue) {
		float fontScale = c.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5F);
	}

	public static int scaleWidth(int value, int width) {
		// Integer math with the product first: value 640 with width 1920 gives 1228800 / 1280 =
		// 960, and any remainder is dropped.
		return value * width / 1280;
	}

	public static int scaleHeight(int value, int height) {
		return value * height / 720;
	}

	public static int getRealScreenHeight(Activity activity) {
		if (dm == null)
			dm = new DisplayMetrics();
		// getMetrics overwrites the shared dm on every call.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
}
