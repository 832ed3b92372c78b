// Stand-in for the zaaach city picker: type a city name or pick one from a short list; the pick goes back
// as the String extra "picked_city" with RESULT_OK.
package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

public class CityPickerActivity extends Activity {

    /**
     * The picker offers eight fixed cities plus free text that is not checked against any list,
     * whereas the library offers its full city list with search and a located city.
     */
    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "合肥", "杭州", "南京", "武汉"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint("输入城市名");
        root.addView(input);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String city = input.getText().toString().trim();
                if (city.length() > 0) {
                    pick(city);
                }
            }
        });
        root.addView(ok);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CITIES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(CITIES[position]);
            }
        });
        root.addView(list);
        setContentView(root);
    }

    private void pick(String city) {
        setResult(RESULT_OK, new Intent().putExtra("picked_city", city));
        finish();
    }
}
