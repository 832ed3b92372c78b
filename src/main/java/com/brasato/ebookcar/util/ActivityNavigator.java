/*
 * Wraps Android activity starts and finishes so each is followed by overridePendingTransition with
 * a chosen pair of animation resources. Every start variant builds an explicit Intent for the
 * target class and copies optional extras through addExtras. It then starts the Intent (plainly,
 * for a result, or through the shared pendingIntent field) and applies the transition. Finish
 * variants call finish first and then the transition. The public static animation fields are
 * shared defaults, so reassigning one changes every later call that uses it.
 */
package com.brasato.ebookcar.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brasato.ebookcar.R;

/**
 * 页面跳转时，分为两种类型：
 * 从右到左
 * - 打开界面：{@link #pushRightInAnim}、 {@link #pushLeftOutAnim}
 * - 关闭界面：{@link #pushLeftInAnim}、 {@link #pushRightOutAnim}
 * 这个工具默认使用【从右到左动画】做界面切换。如果需要使用其他动画，使用
 * {@link #startActivityWithAnim(Activity, Class, int, int)}，{@link #finishActivityWithTopAnim(Activity)}
 * 等方式使用其他动画类型
 * <p>
 * 打开界面用：{@link #startActivity(Activity, Class)}
 * 需要返回值：{@link #startActivityForResult(Activity, Class, Bundle, int)}
 * 关闭界面用：{@link #finishActivity(Activity)}
 *
 */
public class ActivityNavigator {

  /**
   * 目标页面 从右到左-进入动画
   */
  public static int pushRightInAnim = R.anim.push_right_in;

  /**
   * 当前页面 从右到左-退出动画
   */
  public static int pushLeftOutAnim = R.anim.push_left_out;

  /**
   * 当前页面 从右到左-进入动画
   */
  public static int pushLeftInAnim = R.anim.push_left_in;

  /**
   * 目标页面 从右到左-退出动画
   */
  public static int pushRightOutAnim = R.anim.push_right_out;

  /**
   * 从底部向上进入
   */
  public static int pushBottomInAnim = R.anim.push_bottom_in;

  /**
   * 当前页从上到下退出动画
   */
  public static int pushTopOutAnim = R.anim.push_top_out;

  /**
   * 当前页面，由上至下进入动画
   */
  public static int pushTopInAnim = R.anim.push_top_in;

  /**
   * 当前页面，由下至上退出动画
   */
  public static int pushBottomOutAnim = R.anim.push_bottom_out;

  /**
   * startPendingActivityWithAnim 使用的临时 Intent
   */
  private static Intent pendingIntent;

  //------------------------------- 从右到左 打开页面 -------------------------------

  /**
   * 打开新页面
   */
  public static void startActivity(Activity current, Class<?> clz) {
    // A null bundle means the Intent carries no extras, because addExtras skips it.
    startActivity(current, clz, null);
  }

  /**
   * 打开新页面 - 带输参数
   */
  public static void startActivity(Activity current, Class<?> clz, Bundle extras) {
    startActivityWithAnim(current, clz, extras, pushRightInAnim, pushLeftOutAnim);
  }

  /**
   * 打开新页面 - 带动画
   */
  public static void startActivityWithAnim(Activity current, Class<?> clz, int enterAnim, int exitAnim) {
    startActivityWithAnim(current, clz, null, enterAnim, exitAnim);
  }

  /**
   * 打开新页面 - 带参数、动画
   */
  public static void startActivityWithAnim(Activity current, Class<?> clz, Bundle extras, int enterAnim, int exitAnim) {
    // overridePendingTransition is called right after startActivity so the pair applies to this
    // transition; here a zero resource id is passed through without a check.
    Intent intent = new Intent(current, clz);
    addExtras(intent, extras);
    current.startActivity(intent);
    current.overridePendingTransition(enterAnim, exitAnim);
  }

  /**
   * 打开新页面
   *
   * @param requestCode 请求码
   */
  public static void startActivityForResult(Activity current, Class<?> clz, int requestCode) {
    startActivityForResultWithAnim(current, clz, requestCode, null, pushRightInAnim, pushLeftOutAnim);
  }

  /**
   * 打开新页面 - 带参数
   */
  public static void startActivityForResult(Activity current, Class<?> clz, Bundle extras, int requestCode) {
    startActivityForResultWithAnim(current, clz, requestCode, extras, pushRightInAnim, pushLeftOutAnim);
  }

  /**
   * 打开新页面 - 带动画
   */
  public static void startActivityForResultWithAnim(Activity current, Class<?> clz, int requestCode, int enterAnim, int exitAnim) {
    startActivityForResultWithAnim(current, clz, requestCode, null, enterAnim, exitAnim);
  }

  /**
   * 打开新页面 - 带参数、动画
   */
  public static void startActivityForResultWithAnim(Activity current, Class<?> clz,
                                                    int requestCode, Bundle extras, int enterAnim, int exitAnim) {
    Intent intent = new Intent(current, clz);
    addExtras(intent, extras);
    current.startActivityForResult(intent, requestCode);
    // Either id being 0 skips the override entirely and leaves the system's default transition;
    // e.g. (R.anim.push_right_in, 0) gives no custom animation for either page.
    if (enterAnim != 0 && exitAnim != 0) {
      current.overridePendingTransition(enterAnim, exitAnim);
    }
  }

  //------------------------------- 使用下至上动画进行页面跳转 -------------------------------

  /**
   * 使用 从下到上、拉起样式进行 页面跳转
   */
  public static void startActivityFromBottom(Activity current, Class<?> clz) {
    startActivityFromBottom(current, clz, null);
  }

  /**
   * 使用 从下到上、拉起样式进行 页面跳转 - 带参数
   */
  public static void startActivityFromBottom(Activity current, Class<?> clz, Bundle extras) {
    // Pull-up style: the new page enters with pushBottomInAnim while the current one leaves with
    // pushTopOutAnim.
    startActivityWithCustomAnim(current, clz, extras, pushBottomInAnim, pushTopOutAnim);
  }

  /**
   * 打开新页面 - 带参数、自定义动画
   */
  public static void startActivityWithCustomAnim(Activity current, Class<?> clz, Bundle extras, int enterAnim, int exitAnim) {
    Intent intent = new Intent(current, clz);
    addExtras(intent, extras);
    current.startActivity(intent);
    current.overridePendingTransition(enterAnim, exitAnim);
  }


  /**
   * 关闭当前页面
   */
  public static void finishActivity(Activity current) {
    // finish comes before the override, so the pair describes the page being returned to
    // (pushLeftInAnim) and the page closing (pushRightOutAnim).
    current.finish();
    //强制从左退出来
    current.overridePendingTransition(pushLeftInAnim, pushRightOutAnim);
  }

  //------------------------------- 通用、自定义动画 的 页面切换 -------------------------------

  /**
   * 关闭并退出页面
   */
  public static void finishActivityWithTopAnim(Activity current) {
    // Same order as finishActivity, but it uses the vertical top-in / bottom-out pair.
    current.finish();
    //强制从上退出
    current.overridePendingTransition(pushTopInAnim, pushBottomOutAnim);
  }


  /**
   * 关闭并退出页面 - 带动画
   */
  public static void finishActivityWithAnim(Activity current, int enterAnim, int exitAnim) {
    current.finish();
    current.overridePendingTransition(enterAnim, exitAnim);
  }

  /**
   * 关闭并退出页面 - 使用默认动画
   */
  public static void finishActivityWithDefaultAnim(Activity current) {
    // Same animation pair as finishActivity, routed through finishActivityWithAnim.
    finishActivityWithAnim(current, pushLeftInAnim, pushRightOutAnim);
  }

  /**
   * 通过 pendingIntent 打开新页面
   */
  public static void startPendingActivity(Activity current, Class<?> clz) {
    startPendingActivity(current, clz, null);
  }

  public static void startPendingActivity(Activity current, Class<?> clz, Bundle extras) {
    startPendingActivityWithAnim(current, clz, extras, pushRightInAnim, pushLeftOutAnim);
  }

  public static void startPendingActivityWithAnim(Activity current, Class<?> clz, Bundle extras, int enterAnim, int exitAnim) {
    // The Intent goes into the static pendingIntent field, and startPendingIntent reads it from
    // there, so it must be assigned before that call; the field still holds the last Intent after
    // this method returns.
    pendingIntent = new Intent(current, clz);
    addExtras(pendingIntent, extras);
    ActivityNavigator.startPendingIntent(current);
    // As in the for-result path, a zero id on either side skips the transition override.
    if (enterAnim != 0 && exitAnim != 0) {
      current.overridePendingTransition(enterAnim, exitAnim);
    }
  }

  private static void startPendingIntent(Activity current) {
    current.startActivity(pendingIntent);
  }

  /**
   * 打开新页面 - 不带动画
   */
  public static void startActivityNoAnim(Activity current, Class<?> clz, Bundle extras) {
    // There is no overridePendingTransition call, so whatever transition the system or theme
    // defines is used.
    Intent intent = new Intent(current, clz);
    addExtras(intent, extras);
    current.startActivity(intent);
  }

  /**
   * A null bundle leaves the Intent untouched, so every caller may pass null for no extras.
   */
  private static void addExtras(Intent intent, Bundle extras) {
    if (extras != null) {
      intent.putExtras(extras);
    }
  }
}
