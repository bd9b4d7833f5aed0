/*
 * Shows the bitmaps picked for an order comment in a grid, with a delete button on each image and
 * a trailing "add" cell while fewer than 6 are present. Deleting asks for confirmation, then
 * removes the same index from the adapter's bitmaps, PhotoActivity.bitmap and the activity's
 * selected-path list, so these three lists must stay in the same order.
 */
package com.dradatro.fanxq.adapter.coupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.order.PhotoActivity;
import com.dradatro.fanxq.activity.order.UserOrderCommentActivity;
import com.dradatro.fanxq.adapter.shared.BaseSimpleAdapter;
import com.dradatro.fanxq.util.DialogUtils;
import com.dradatro.fanxq.view.widget.CustomeDialog;

import java.util.Map;

public class UserOrderCommentAdapter extends BaseSimpleAdapter<Bitmap> {
	private UserOrderCommentActivity activity;

	public UserOrderCommentAdapter(Context context) {
		super(context);
		// The context must be a UserOrderCommentActivity, or this cast throws.
		activity = (UserOrderCommentActivity) context;
	}

	@Override
	public void findViews(Map<String, View> widgets, int position, View convertView) {
		widgets.put("image", convertView.findViewById(R.id.item_gridview_image));
		widgets.put("deleteBtn", convertView.findViewById(R.id.item_gridview_bt));
	}

	@Override
	public void setValues(View convertView, ViewHolder holder, Map<String, View> widgets, final int position) {
		// The cell one past the last bitmap is the add cell. With 2 images, getCount is 3 and
		// position 2 lands here.
		if (position == mDatas.size()) {
			widgets.get("image").setBackgroundResource(R.drawable.fanxq_order_adjunction_img_selector);
			((ImageView) widgets.get("image")).setImageBitmap(null);
			widgets.get("deleteBtn").setVisibility(View.GONE);
			if (position == 6) {
				widgets.get("image").setVisibility(View.GONE);
			}
		} else {
			// Clears the add-cell background a recycled view may still carry.
			widgets.get("image").setBackgroundResource(0);
			((ImageView) widgets.get("image")).setImageBitmap(mDatas.get(position));
			widgets.get("deleteBtn").setVisibility(View.VISIBLE);
			widgets.get("deleteBtn").setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteImagePosition(position);
				}
			});
		}
	}

	protected void deleteImagePosition(final int position) {
		DialogUtils.dialogMessage(mContext, "确定要删除么？", "", R.string.ok_text, R.string.cancel_text, new CustomeDialog.OnCustomeDialogClickListener() {

			@Override
			public void onCustomeDialogClick(CustomeDialog.CustomeDialogClickType button) {
				switch (button) {
				case Ok:
					// The bitmap is recycled before its reference is dropped from the lists.
					mDatas.get(position).recycle();
					PhotoActivity.bitmap.remove(position);
					mDatas.remove(position);
					// position is an int here, so each list removes by index.
					activity.removeSelectPathList(position);
					notifyDataSetChanged();
					break;
				default:
					break;
				}
			}
		});

	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {

		return inflater.inflate(R.layout.item_imageview_with_delete, null);
	}

	@Override
	public int getCount() {
		 // Adds one for the add cell only below 6 images. With 6 images, count is 6 and no add
		 // cell shows.
		 return mDatas.size() < 6 ? super.getCount() + 1 : super.getCount();
	}
}
