// Stand-in for androidtagview's TagView: one tag label; a is its click listener type, declared as the
// app calls it.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class TagView extends TextView {

    public interface a {
        void a(int position);

        void a(int position, String text);

        void b(int position, String text);
    }

    TagView(Context context, String text) {
        super(context);
        setText(text);
        setPadding(24, 10, 24, 10);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(30);
        background.setStroke(2, 0xFF999999);
        setBackground(background);
    }
}
