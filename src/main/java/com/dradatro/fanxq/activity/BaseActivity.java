/*
 * Common base for the app's activities. onCreate optionally attaches a swipe-back layout and
 * fetches the application and statistics objects. The lifecycle callbacks report resume and pause
 * to Statistical and hide the soft keyboard on pause. It also owns a shared error view:
 * setupErrorView(ViewGroup, LayoutParams) must run first to create and attach it, after which
 * setupErrorView(ErrorType) and hideErrorView toggle it, and its refresh action calls back into
 * onRefreshData.
 */
package com.dradatro.fanxq.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.statistical.Statistical;
import com.dradatro.fanxq.util.MyLogger;
import com.dradatro.fanxq.util.ToastManager;
import com.dradatro.fanxq.view.shared.error.BaseErrorView;
import com.dradatro.fanxq.view.shared.error.DefaultErrorView;
import com.dradatro.fanxq.view.widget.SwipeBackLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity {

    /**
     * Set only when isOpenSwipeBack() returns true in onCreate; otherwise it stays null.
     */
    protected SwipeBackLayout layout;
    protected FanXQApplication application ;
    protected Statistical statistical          ;
    private ViewGroup rootView;

    protected BaseErrorView errorView;
    protected BaseErrorView.ErrorType errorType;
    /**
     * Pages are read straight from the activity's fragmentList, so the count and the items always
     * come from the same list; every page gets an empty title.
     */
    public class ListFragmentAdapter extends FragmentStatePagerAdapter{

        public ListFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
    protected ListFragmentAdapter pagerAdapter;
    protected List<Fragment> fragmentList = new ArrayList<Fragment>();


    public void showToast(String msg){
        ToastManager.getInstance().showToast(this, msg);
    }

    public void showToast(int resId){
        ToastManager.getInstance().showToast(this, resId);
    }

    public void showToastCenter(String msg){
        ToastManager.getInstance().showToastCenter(this, msg);
    }

    public void showToastCenter(int resId){
        ToastManager.getInstance().showToastCenter(this, resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Subclasses can override isOpenSwipeBack to return false and skip inflating
        // R.layout.base. attachToActivity runs here, before any content view that a subclass sets
        // after calling super.onCreate.
        if(isOpenSwipeBack()){
            layout= (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
            layout.attachToActivity(this);
        }
        application = (FanXQApplication) getApplication();
        // Must be non-null, because onResume and onPause call statistical without a check.
        statistical =  FanXQApplication.getStatistical();
        MyLogger.d("Activity", "onCreate ................");
        MyLogger.d("BaseActivity", "This is ---->"+this.getClass().getSimpleName());
    }

    protected boolean isOpenSwipeBack(){
        //在BaseActivity里，默认开启滑动返回
        return true ;
    }

    /**
     * Hook run by the error view's refresh action after it switches to the Loading state; empty by
     * default.
     */
    protected void onRefreshData(){

    }


    /**
     * Replaces any existing error view: the old one is emptied, detached from its parent and
     * dropped before a new DefaultErrorView is made. With null layoutParams, placement depends on
     * the container type. A LinearLayout gets the view centred and full size at child index 1, so
     * it needs at least one child already. A RelativeLayout or FrameLayout gets it full size below
     * a top margin of R.dimen.px88. Any other container gets no error view attached.
     */
    protected void setupErrorView(ViewGroup rootView, ViewGroup.LayoutParams layoutParams) {
        if (errorView != null) {
            errorView.removeAllViews();
            if (errorView.getParent() != null) {
                ((ViewGroup) errorView.getParent()).removeView(errorView);
            }
            errorView = null;
        }

        errorView = new DefaultErrorView(rootView.getContext());
        errorView.setErrorListener(new BaseErrorView.ErrorListener() {
            @Override
            public void OnErrorRefresh() {
                setupErrorView(BaseErrorView.ErrorType.Loading);
                onRefreshData();
            }
        });

        if (layoutParams == null) {
            if (rootView instanceof LinearLayout) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                rootView.addView(errorView, 1, params);
            } else if (rootView instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.topMargin = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.px88);
                rootView.addView(errorView, params);
            } else if (rootView instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.px88);
                rootView.addView(errorView, params);
            }
        } else {
            rootView.addView(errorView, layoutParams);
        }
    }

    /**
     * Requires that setupErrorView(ViewGroup, LayoutParams) has already run, since errorView is
     * used without a null check; it records the type and makes the view visible.
     */
    protected void setupErrorView(final BaseErrorView.ErrorType errorType) {
        this.errorType = errorType;
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorType(this.errorType);

    }

    /**
     * Same precondition as above; GONE also frees the layout space the error view took.
     */
    protected void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        statistical.onResume(this);
        MyLogger.d("Activity", "onResume ................");
    }

    @Override
    protected void onPause() {
        super.onPause();
        statistical.onPause(this);
        // Hiding the keyboard on every pause keeps it from staying up over the next screen.
        hideMethodPanel();
        MyLogger.d("Activity", "onPause ................");
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyLogger.d("Activity", "onStop ................");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyLogger.d("Activity", "onDestroy ................");
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void hideMethodPanel() {
        // peekDecorView returns null before the window's decor exists; in that case there is no
        // window token and nothing is hidden.
        View view = this.getWindow().peekDecorView();

        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
