/*
 * Static helpers that show custom-layout toasts through the application context and confirmation
 * dialogs on a given context; the toast helpers and showMessageDialog log the message through
 * LogUtils first. The toasts inflate a layout and put the text into its msg_tv view. The dialogs
 * run a caller's Runnable when the OK button is pressed, dismissing themselves before they do.
 */
package com.brasato.ebookcar.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.view.UpdateAdDialog;

public class MessageUtil {

    /**
     * Uses the application context, so no activity is needed; the toast sits bottom-centre, 200 px
     * up from the bottom edge.
     */
    public static void showToast(String message) {
        LogUtils.logWithTag("t", message);
        Toast toast = new Toast(BaseApplication.appContext);
        View v = LayoutInflater.from(BaseApplication.appContext).inflate(R.layout.toast_layout, null);

        TextView tv = (TextView) v.findViewById(R.id.msg_tv);
        tv.setText(message);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(v);
        toast.show();
    }

    public static void showToastIfEnabled(String message) {
        // Shows the toast only when AppConfig.ENABLE_LOG is true.
        if (AppConfig.ENABLE_LOG) {
            LogUtils.logWithTag("t", message);
            Toast toast = new Toast(BaseApplication.appContext);
            View v = LayoutInflater.from(BaseApplication.appContext).inflate(R.layout.toast_layout, null);

            TextView tv = (TextView) v.findViewById(R.id.msg_tv);
            tv.setText(message);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 200);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(v);
            toast.show();
        }
    }

    /**
     * runnable must not be null, since the OK handler calls it unchecked; any exception while
     * building or showing is printed and no dialog appears.
     */
    public static void showConfirmDialog(Context context, final String message, boolean canceledOnTouchOutside,
                                         final Runnable runnable) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setIcon(R.mipmap.ic_launcher);

            builder.setTitle("提示");

            // 设置message
            builder.setMessage("\n" + message + "\n");

            // 设置确定按钮点击及事件
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                    runnable.run();
                }

            });

            Dialog dialog = builder.create();

            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            // The same flag governs both outside touches and the back key.
            dialog.setCancelable(canceledOnTouchOutside);

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * runnable may be null, in which case OK only dismisses; cancelable governs the back key.
     */
    public static void showMessageDialog(Context context, final String message, boolean cancelable,
                                         final Runnable runnable) {

        try {
            UpdateAdDialog.Builder builder = new UpdateAdDialog.Builder(context);

            builder.setTitle("提示");

            // 设置message
            builder.setContent(message);

            LogUtils.logWithTag("d", message);

            // 设置确定按钮点击及事件
            builder.setOkButton("确定", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                    if (runnable != null) {
                        runnable.run();
                        // Shown after the runnable, and only when one was given.
                        showToast("测试");
                    }
                }

            });

            Dialog dialog = builder.create();

            dialog.setCancelable(cancelable);

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The runnable is posted 1700 ms later on a Handler tied to the calling thread's Looper, so
     * this must run on a thread with a Looper; it runs whether or not the toast is still visible.
     */
    public static void showCenterToast(String message, Runnable runnable) {
        LogUtils.logWithTag("t", message);
        Toast toast = new Toast(BaseApplication.appContext);
        View v = LayoutInflater.from(BaseApplication.appContext).inflate(R.layout.toast_run_layout, null);

        TextView tv = (TextView) v.findViewById(R.id.msg_tv);
        tv.setText(message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(v);
        toast.show();
        if (runnable != null) {
            new Handler().postDelayed(runnable, 1700);
        }

    }

    public static void showCustomDialog(Context context, String message, boolean outsideCancel,
                                        final Runnable runnable) {
        View layout = LayoutInflater.from(context).inflate(R.layout.alert_dialog_item, null);

        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(context,
                R.style.CustomDialogII).create();

        // The content view is set after show(), because the dialog installs its own layout when
        // first shown and would replace one set earlier.
        dialog.show();

        // 设置内容布局
        dialog.getWindow().setContentView(layout);

        // get view
        View cancelBtn = layout.findViewById(R.id.btn_cancel);
        View okBtn = layout.findViewById(R.id.btn_ok);
        TextView okTv = (TextView) layout.findViewById(R.id.tv_ok);
        TextView messageTv = (TextView) layout.findViewById(R.id.tv_message);

        messageTv.setText(message);

        // set listener
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // runnable must not be null here.
                runnable.run();
            }
        });

        // Clearing this flag lets the dialog window take input-method focus.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // outsideCancel goes to setCancelable, which governs the back key.
        dialog.setCancelable(outsideCancel);
    }

}
