// Stand-in for AMap navigation's route screen (a navigation app, not rebuilt here): it shows the
// route's start and end.
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AmapRouteActivity extends Activity {

    static final String EXTRA_START = "start";
    static final String EXTRA_END = "end";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        double[] start = getIntent().getDoubleArrayExtra(EXTRA_START);
        double[] end = getIntent().getDoubleArrayExtra(EXTRA_END);
        TextView textView = new TextView(this);
        textView.setText("起点 " + start[0] + "," + start[1] + "\n终点 " + end[0] + "," + end[1]);
        setContentView(textView);
    }
}
