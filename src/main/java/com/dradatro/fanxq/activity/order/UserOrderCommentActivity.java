/*
 * Lets the user pick photos for an order comment: a grid shows the images in PhotoActivity.bitmap,
 * and tapping the cell just past the last image opens the system gallery picker. onActivityResult
 * decodes the chosen image, appends it to the shared list and its path to selectPathList, then
 * hands the list to the adapter. onCreate clears the shared list, so each comment screen starts
 * with no images.
 */
package com.dradatro.fanxq.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.PlainActivity;
import com.dradatro.fanxq.adapter.coupon.UserOrderCommentAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单评论：评论图片（最多六张）
 */
public class UserOrderCommentActivity extends PlainActivity {

	private static final int REQUEST_PICK_PHOTO = 1;
	private GridView gridView;
	private UserOrderCommentAdapter adapter;
	/** 已选图片的路径，与 PhotoActivity.bitmap 一一对应 */
	private List<String> selectPathList = new ArrayList<String>();

	@Override
	protected String getPlainTitle() {
		return "评论";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_order_comment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PhotoActivity.bitmap.clear();
		gridView = (GridView) findViewById(R.id.gv_order_comment_pic);
		adapter = new UserOrderCommentAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 最后一格是添加图片
				if (position == PhotoActivity.bitmap.size()) {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent, REQUEST_PICK_PHOTO);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, other request codes and results without a Uri are ignored.
		if (requestCode != REQUEST_PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Uri uri = data.getData();
		Bitmap bmp = null;
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			bmp = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An unreadable or undecodable image adds nothing, so the bitmap list and the path list
		// keep equal lengths.
		if (bmp == null) {
			return;
		}
		PhotoActivity.bitmap.add(bmp);
		selectPathList.add(uri.getPath());
		adapter.setData(PhotoActivity.bitmap);
	}

	/**
	 * Removes only the path entry; PhotoActivity.bitmap is not changed here.
	 */
	public void removeSelectPathList(int position) {
		selectPathList.remove(position);
	}
}
