package com.dradatro.fanxq.activity.order;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.BaseActivity;
import com.dradatro.fanxq.view.BaseTopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论图片；bitmap 是评论页已选的图片
 */
public class PhotoActivity extends BaseActivity {

	public static List<Bitmap> bitmap = new ArrayList<Bitmap>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain);
		BaseTopBar top_bar = (BaseTopBar) findViewById(R.id.btb_top);
		top_bar.getTopCenter().getButtonImage().setVisibility(View.GONE);
		top_bar.getTopCenter().setText(getResources().getString(R.string.photo_title));
		top_bar.getTopLeft().getButtonImage().setImageResource(R.drawable.nav_back_normal);
		top_bar.getTopLeft().getButtonText().setVisibility(View.GONE);
		top_bar.getTopLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
