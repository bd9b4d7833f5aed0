// Stand-in for the Dumpling SDK's campaign screen (marketing SDK, which can't be had here): a plain screen.
package com.pridenix.dumping.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Dumpling_AnimationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Dumpling");
        setContentView(text);
    }
}
