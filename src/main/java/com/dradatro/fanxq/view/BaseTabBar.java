/*
 * A five-tab bottom navigation bar. Taps on each tab container go to setCurrentItem, which records
 * the new index, highlights the new tab and greys the previous one through changeTV, then notifies
 * a single TabSelectChangeListener. The bar registers itself on the default EventBus when built
 * and unregisters when detached; each MessageEvent re-reads FanXQApplication.isNewMessage to swap
 * the personal tab icon. Screen positions of the first tabs are captured once, on the first
 * selection.
 */
package com.dradatro.fanxq.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.bean.MessageEvent;

import de.greenrobot.event.EventBus;

/**   
 * 类描述：主页底部导航条
 */ 
public class BaseTabBar extends LinearLayout implements View.OnClickListener {

	private Context mContext;
	private ImageView iv_tab_0;
	private ImageView iv_tab_1;
	private ImageView iv_tab_2;
	private ImageView iv_tab_3;
	private ImageView iv_tab_4;
	private TextView tv_tab_0;
	private TextView tv_tab_1;
	private TextView tv_tab_2;
	private TextView tv_tab_3;
	private TextView tv_tab_4;
	private LinearLayout ll_tab_0;
	private LinearLayout ll_tab_1;
	private LinearLayout ll_tab_2;
	private LinearLayout ll_tab_3;
	private LinearLayout ll_tab_4;
	
	/**
	 * Starts at 0, so tab 0 counts as selected from the start: calling setCurrentItem(0) on a
	 * fresh bar returns early, with no repaint and no listener call.
	 */
	private int tabSelectIndex = 0;
	private TabSelectChangeListener tabListener;
	/**
	 * While this is true, every case in setCurrentItem returns before changing the selection.
	 */
	private boolean isAnimation = false;
	/**
	 * Screen coordinates filled once by setCurrentItem; tab2Location stays null if tab 2 was GONE
	 * at that moment.
	 */
	private int[] tab0Location = null;
	private int[] tab1Location = null;
	private int[] tab2Location = null;
	private int animTime = 0;
	/**
	 * After each setCurrentItem this equals tabSelectIndex. changeTV reads it before it is
	 * updated, to know which tab to grey out.
	 */
	private int lastSelectIndex = 0;
	
	public BaseTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public BaseTabBar(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context){
		
		// Registering makes EventBus deliver posted MessageEvent objects to onEvent by method-name
		// convention; it is balanced by the unregister in onDetachedFromWindow.
		EventBus.getDefault().register(this);
		mContext = context;
		LayoutInflater.from(mContext).inflate(R.layout.view_tab_bar, this);
		
		animTime = mContext.getResources().getInteger(android.R.integer.config_mediumAnimTime);
		
		iv_tab_0 = (ImageView) findViewById(R.id.iv_tab_0);
		iv_tab_1 = (ImageView) findViewById(R.id.iv_tab_1);
		iv_tab_2 = (ImageView) findViewById(R.id.iv_tab_2);
		iv_tab_3 = (ImageView) findViewById(R.id.iv_tab_3);
		iv_tab_4 = (ImageView) findViewById(R.id.iv_tab_4);
		
		tv_tab_0 = (TextView) findViewById(R.id.tv_tab_0);
		tv_tab_1 = (TextView) findViewById(R.id.tv_tab_1);
		tv_tab_2 = (TextView) findViewById(R.id.tv_tab_2);
		tv_tab_3 = (TextView) findViewById(R.id.tv_tab_3);
		tv_tab_4 = (TextView) findViewById(R.id.tv_tab_4);
		
		ll_tab_0 = (LinearLayout) findViewById(R.id.ll_tab_0);
		ll_tab_1 = (LinearLayout) findViewById(R.id.ll_tab_1);
		ll_tab_2 = (LinearLayout) findViewById(R.id.ll_tab_2);
		ll_tab_3 = (LinearLayout) findViewById(R.id.ll_tab_3);
		ll_tab_4 = (LinearLayout) findViewById(R.id.ll_tab_4);
		
		ll_tab_0.setOnClickListener(this);
		ll_tab_1.setOnClickListener(this);
		ll_tab_2.setOnClickListener(this);
		ll_tab_3.setOnClickListener(this);
		ll_tab_4.setOnClickListener(this);

		// An isNewMessage value of 1 shows the new-message variant of the personal icon; any other
		// value shows the plain icon.
		iv_tab_4.setImageDrawable(getResources().getDrawable(FanXQApplication.isNewMessage == 1 ? R.drawable.nav_btn_personal_default_new_message : R.drawable.nav_btn_personal_default));
	
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregistering before the view leaves the window stops EventBus from calling onEvent on a
		// detached bar.
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}

	/** 
	 * 收到消息通知时刷新尾部（个人）tab 的图标
	*/
	public void onEvent(MessageEvent event) {
		// The event's content is not read: the global flag is checked at delivery time, as in
		// initView.
		iv_tab_4.setImageDrawable(getResources().getDrawable(FanXQApplication.isNewMessage == 1 ? R.drawable.nav_btn_personal_default_new_message : R.drawable.nav_btn_personal_default));
	}
	
	public void setTabTitle( int[] resIds){
		
	}
	
	/**
	 * Notifies the listener by default; use the two-argument form with false to change the
	 * highlighted tab silently.
	 */
	public void setCurrentItem( int index){
		setCurrentItem(index, true);
	}
	
	public void setCurrentItem( int index,boolean isListener){
		// Positions are read with getLocationOnScreen on the first call and never refreshed, so
		// later layout shifts are not reflected.
		if( tab0Location == null ){
			tab0Location = new int[2];
			tab1Location = new int[2];
			iv_tab_0.getLocationOnScreen(tab0Location);
			iv_tab_1.getLocationOnScreen(tab1Location);
			if(  iv_tab_2.getVisibility() != View.GONE ){
				tab2Location = new int[2];
				iv_tab_2.getLocationOnScreen( tab2Location );
			}
		}
		
		// Each case returns at once if the tab is already selected or isAnimation is set, skipping
		// both the repaint and the listener.
		switch(index){
			case 0:
				if ( isAnimation || tabSelectIndex == 0) {
					return;
				}
				
				int tab0AnimX = 0;

				if( lastSelectIndex == 1 ){
					tab0AnimX = tab0Location[0] - tab1Location[0] ;
				}
				
				else if( lastSelectIndex == 2 ){
					tab0AnimX = tab0Location[0] - tab2Location[0] ;
				}
				else if( lastSelectIndex == 3 ){
					tab0AnimX = tab0Location[0] - tab2Location[0] ;
				}
				else if( lastSelectIndex == 4 ){
					tab0AnimX = tab0Location[0] - tab2Location[0] ;
				}
				tabSelectIndex = 0;
				changeTV( 0);
				break;
			case 1:
				if ( isAnimation || tabSelectIndex == 1) {
					return;
				}
				
				int tab1AnimX = 0;

				if( lastSelectIndex == 0 ){
					tab1AnimX = tab1Location[0] - tab0Location[0] ;
				}
				
				else if( lastSelectIndex == 2 ){
					tab1AnimX = tab1Location[0] - tab2Location[0] ;
				}
				else if( lastSelectIndex == 3 ){
					tab1AnimX = tab0Location[0] - tab2Location[0] ;
				}
				else if( lastSelectIndex == 4 ){
					tab1AnimX = tab0Location[0] - tab2Location[0] ;
				}
				tabSelectIndex = 1;
				changeTV( 1);
				break;
				
			case 2:
				if ( isAnimation || tabSelectIndex == 2) {
					return;
				}
				
				int tab2AnimX = 0;

				if( lastSelectIndex == 0 ){
					tab2AnimX = tab2Location[0] - tab0Location[0] ;
				}
				
				else if( lastSelectIndex == 1 ){
					tab2AnimX = tab2Location[0] - tab1Location[0] ;
				}
				else if( lastSelectIndex == 3 ){
					tab2AnimX = tab0Location[0] - tab2Location[0] ;
				}
				else if( lastSelectIndex == 4 ){
					tab2AnimX = tab0Location[0] - tab2Location[0] ;
				}
				tabSelectIndex = 2;
				changeTV( 2);
				break;
				
			case 3:
				if ( isAnimation || tabSelectIndex == 3) {
					return;
				}
				
				int tab3AnimX = 0;
				if( lastSelectIndex == 0 ){
					tab3AnimX = tab2Location[0] - tab0Location[0] ;
				}
				else if( lastSelectIndex == 1 ){
					tab3AnimX = tab2Location[0] - tab1Location[0] ;
				}
				else if( lastSelectIndex == 2 ){
					tab3AnimX = tab0Location[0] - tab2Location[0] ;
				}
				else if( lastSelectIndex == 4 ){
					tab3AnimX = tab0Location[0] - tab2Location[0] ;
				}
				
				tabSelectIndex = 3;
				changeTV(3);
				break;
				
			case 4:
				if ( isAnimation || tabSelectIndex == 4) {
					return;
				}
				
				int tab4AnimX = 0;
				if( lastSelectIndex == 0 ){
					tab4AnimX = tab2Location[0] - tab0Location[0] ;
				}
				else if( lastSelectIndex == 1 ){
					tab4AnimX = tab2Location[0] - tab1Location[0] ;
				}
				else if( lastSelectIndex == 2 ){
					tab4AnimX = tab0Location[0] - tab2Location[0] ;
				}
				else if( lastSelectIndex == 3 ){
					tab4AnimX = tab0Location[0] - tab2Location[0] ;
				}
				tabSelectIndex = 4;
				changeTV(4);
				break;
			// An index outside 0–4 leaves the selection unchanged but still reaches the listener
			// call. For example, setCurrentItem(7) while tab 2 is selected reports 2.
			default:
				break;
		}
		lastSelectIndex = tabSelectIndex;
		
		if( isListener ){
			// Exceptions thrown by the listener are caught and printed, so the selection state
			// already updated above stays in place.
			try{
				if( tabListener != null ){
					tabListener.onTabChange( tabSelectIndex );
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Highlights the new tab first, then greys the one in lastSelectIndex; setCurrentItem
	 * guarantees the two indices differ.
	 */
	private void changeTV(int i) {
		changeTV(i, true);
		changeTV(lastSelectIndex,false);
	}

	/**
	 * Callers pass only 0–4; for any other value the switch leaves tv and iv null.
	 */
	private void changeTV( int i,boolean isSelected ) {
		
		TextView tv = null;
		ImageView iv = null;
		Drawable selectedIcon = null;
		Drawable defaultIcon = null;
		switch( i ){
			case 0:
				tv = tv_tab_0;
				iv = iv_tab_0;
				selectedIcon = getResources().getDrawable(R.drawable.nav_home_btn_selected);
				defaultIcon = getResources().getDrawable(R.drawable.nav_home_btn_default);
				break;
			case 1:
				tv = tv_tab_1;
				iv = iv_tab_1;
				selectedIcon = getResources().getDrawable(R.drawable.nav_btn_limit_selected);
				defaultIcon = getResources().getDrawable(R.drawable.nav_btn_limit_default);
				break;
			case 2:
				tv = tv_tab_2;
				iv = iv_tab_2;
				selectedIcon = getResources().getDrawable(R.drawable.nav_btn_free_selected);
				defaultIcon = getResources().getDrawable(R.drawable.nav_btn_free_default);
				break;
			case 3:
				tv = tv_tab_3;
				iv = iv_tab_3;
				selectedIcon = getResources().getDrawable(R.drawable.nav_btn_activity_selected);
				defaultIcon = getResources().getDrawable(R.drawable.nav_btn_activity_default);
				break;
			case 4:
				tv = tv_tab_4;
				iv = iv_tab_4;
				selectedIcon = getResources().getDrawable(R.drawable.nav_btn_personal_selected);
				// The unselected personal icon also honours the new-message flag, so deselecting
				// tab 4 keeps the badge variant when isNewMessage is 1.
				defaultIcon = getResources().getDrawable(FanXQApplication.isNewMessage == 1 ? R.drawable.nav_btn_personal_default_new_message : R.drawable.nav_btn_personal_default);
				break;
			default:
				break;
		}
		// A selected tab gets the app_color text and its selected icon; an unselected tab gets the
		// fanxq_text_156_156_156 colour and its default icon.
		if( isSelected ){
			tv.setTextColor( getResources().getColor( R.color.app_color ));
			iv.setImageDrawable(selectedIcon);
		}else{
			tv.setTextColor( getResources().getColor( R.color.fanxq_text_156_156_156 ));
			iv.setImageDrawable(defaultIcon);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Maps each tab container id to its index, always with listener notification.
		switch( v.getId() ){
		case R.id.ll_tab_0:
			
			setCurrentItem(0);
			break;
		case R.id.ll_tab_1:
			setCurrentItem(1);
			break;
		case R.id.ll_tab_2:
			setCurrentItem(2);
			break;
		case R.id.ll_tab_3:
			
			setCurrentItem(3);
			break;
		case R.id.ll_tab_4:
			setCurrentItem(4);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Only one listener is kept, and a new one replaces the old. null is allowed because
	 * setCurrentItem checks for it.
	 */
	public void setTabListener( TabSelectChangeListener ls ){
		this.tabListener = ls;
	}
	
	/**
	 * onTabChange receives the selected index after the bar's own state and colours have been
	 * updated.
	 */
	public interface TabSelectChangeListener{
		public void onTabChange( int sel );
	}
	
}
