/*
 * A top title bar that inflates view_top_bar into itself and exposes its left, centre and right
 * MyImageButton slots. Both constructors run initView, and the fields are protected so subclasses
 * can configure the buttons directly. The getters hand out the same instances each time, or null
 * if the layout lacks an id.
 */
package com.dradatro.fanxq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dradatro.fanxq.R;

/**   
 * 类描述：顶部标题栏
 */ 
public class BaseTopBar extends LinearLayout {

	protected Context mContext;
	
	protected MyImageButton ib_top_left;
	protected MyImageButton ib_top_center;
	protected MyImageButton ib_top_right;

	public BaseTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public BaseTopBar(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context){
		mContext = context;
		// Inflating with this as the root attaches the layout's views as children of the bar, and
		// the returned v is the bar itself.
		View v = LayoutInflater.from(mContext).inflate(R.layout.view_top_bar, this);
		
		ib_top_left = (MyImageButton) v.findViewById(R.id.ib_top_left);
		ib_top_center = (MyImageButton) v.findViewById(R.id.ib_top_center);
		ib_top_right = (MyImageButton) v.findViewById(R.id.ib_top_right);
		
	}
	
	public MyImageButton getTopLeft(){
		return ib_top_left;
	}
	
	public MyImageButton getTopCenter(){
		return ib_top_center;
	}
	
	public MyImageButton getTopRight(){
		return ib_top_right;
	}
	
}
