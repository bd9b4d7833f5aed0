/*
 * Shows a four-page swipe-through guide with a page indicator, whose last page has a start button.
 * The button opens the main screen and clears the show-welcome preference. When that preference is
 * already off, onCreate goes straight to the main screen and finishes without building any views.
 * The indicator hides on the last page so that only the start button remains.
 */
package com.dradatro.fanxq.activity.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.BaseActivity;
import com.dradatro.fanxq.setting.SettingPrefHelper;
import com.dradatro.fanxq.util.AppUtils;
import com.dradatro.fanxq.util.ViewUtility;
import com.dradatro.fanxq.view.shared.WelcomeViewPagerAdapter;
import com.dradatro.fanxq.view.widget.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用Viewpager 实现欢迎界面
 */

public class WelcomeActivity extends BaseActivity{

    private ViewPager welcomeViewPage;
    private IconPageIndicator welcomeIndicator;

    /**
     * The preference check comes before setContentView, so returning users never inflate the guide
     * layout or its four pages.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 欢迎页已看过时直接进主界面
        if (!SettingPrefHelper.getInstance(getApplicationContext()).isShowWelcomePage()) {
            // Finishing right after navigating keeps this screen out of the back stack.
            ViewUtility.navigatoMainActivity(this);
            finish();
            return;
        }
        // Fullscreen is applied before the layout is set, so the first frame is already drawn
        // without the system bars.
        AppUtils.setFullscreen(this);
        setContentView(R.layout.activity_welcome);
        welcomeViewPage = (ViewPager) findViewById(R.id.welcome_viewpager);
        welcomeIndicator = (IconPageIndicator) findViewById(R.id.welcome_indicator);
        welcomeViewPage.setAdapter(new WelcomeViewPagerAdapter(initViewList()));
        // The page listener is registered on the indicator after it is bound to the pager, and it
        // reacts to indicator page changes.
        welcomeIndicator.setViewPager(welcomeViewPage);
        welcomeIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 3 is the fourth and last page built by initViewList; if pages are added
                // or removed, this index must change with them.
                welcomeIndicator.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    protected boolean isOpenSwipeBack() {
        return false;
    }

    /**
     * Builds the pages in display order. Each page uses its own layout but the same image ids, so
     * the same lookup code fills every page. The pages are inflated without a parent, and the
     * pager adapter attaches them.
     */
    private List<View> initViewList() {
        List<View> viewList = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        View oneView = inflater.inflate(R.layout.view_welcome_page, null);
        ImageView one_image = (ImageView) oneView.findViewById(R.id.page_title_image);
        ImageView one_des = (ImageView) oneView.findViewById(R.id.page_des_image);
        one_image.setImageResource(R.drawable.guidepage_cartoon_image_normal_1);
        one_des.setImageResource(R.drawable.guide_page_cartoon_image_slogan_1);
        viewList.add(oneView);
        View twoView = inflater.inflate(R.layout.view_welcome_page_0, null);
        ImageView two_image = (ImageView) twoView.findViewById(R.id.page_title_image);
        ImageView two_des = (ImageView) twoView.findViewById(R.id.page_des_image);
        two_image.setImageResource(R.drawable.guidepage_cartoon_image_normal_2);
        two_des.setImageResource(R.drawable.guide_page_cartoon_image_slogan_2);
        viewList.add(twoView);
        View threeView = inflater.inflate(R.layout.view_welcome_page_1, null);
        ImageView three_image = (ImageView) threeView.findViewById(R.id.page_title_image);
        ImageView three_des = (ImageView) threeView.findViewById(R.id.page_des_image);
        three_image.setImageResource(R.drawable.guidepage_cartoon_image_normal_3);
        three_des.setImageResource(R.drawable.guide_page_cartoon_image_slogan_3);
        viewList.add(threeView);
        View fourView = inflater.inflate(R.layout.view_welcome_page_2, null);
        ImageView four_image = (ImageView) fourView.findViewById(R.id.page_title_image);
        ImageView four_des = (ImageView) fourView.findViewById(R.id.page_des_image);
        final Button page_start = (Button) fourView.findViewById(R.id.page_start);
        four_image.setImageResource(R.drawable.guidepage_cartoon_image_normal_4);
        four_des.setImageResource(R.drawable.guide_page_cartoon_image_slogan_4);
        page_start.setBackgroundResource(R.drawable.guide_page_btn_normal);
        page_start.setVisibility(View.VISIBLE);
        // Navigation happens first. Then the preference is turned off so the next launch takes the
        // early exit in onCreate, and finish removes the guide from the back stack.
        page_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtility.navigatoMainActivity(WelcomeActivity.this);
                SettingPrefHelper.getInstance(getApplicationContext()).setShowWelcomePage(false);
                finish();
            }
        });
        // Added last, so this page sits at index 3, the position where the indicator is hidden.
        viewList.add(fourView);
        return viewList;
    }
}
