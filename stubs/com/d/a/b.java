// Stand-in for an outside library class, declared as BaseActivity calls it.
package com.d.a;

import android.app.Activity;

public class b {

    private final Activity activity;
    private boolean enabled;
    private int resId;

    public b(Activity activity) {
        this.activity = activity;
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public void d(int resId) {
        this.resId = resId;
    }
}
