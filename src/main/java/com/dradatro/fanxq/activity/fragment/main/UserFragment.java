/*
 * Shows the personal-center screen: either a login prompt or the signed-in user's avatar, nickname
 * and account, followed by rows that each open another screen. Login state is read again from
 * FanXQApplication.getUserInfo() on each use. onResume switches between the prompt and the user
 * panel, and onClick sends rows that need a user to the login screen when nobody is signed in. The
 * message row shows an unread count, rebuilt in onStart and on every MessageEvent from the
 * EventBus. onResume and onPause bracket a StatService page visit under one fixed page name.
 */
package com.dradatro.fanxq.activity.fragment.main;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.JPush.JPushUtil;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.fragment.BaseFragment;
import com.dradatro.fanxq.bean.MessageEvent;
import com.dradatro.fanxq.model.SignInUser;
import com.dradatro.fanxq.model.contact.Message;
import com.dradatro.fanxq.util.ImageRender;
import com.dradatro.fanxq.util.ViewUtility;
import com.dradatro.fanxq.view.BaseTopBar;
import com.dradatro.fanxq.view.CircleImageView;
import com.dradatro.fanxq.view.UserCenterItem;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 
* @Description: 个人中心
* @ClassName: UserFragment 
 */
public class UserFragment extends BaseFragment implements View.OnClickListener
{
    /** 本 Fragment 根视图 */
    private ViewGroup mRootView;
    /**
     * Rows of the center list, looked up in initView; they must be set before addListener and
     * changeMessage touch them.
     */
    private UserCenterItem mUserAttention;
    private UserCenterItem mUserCoupons;
    private UserCenterItem mUserVantages;
    private UserCenterItem mUserSetting;
    private UserCenterItem mUserMessage;
    private UserCenterItem mUserActivity;
    /**
     * The user panel and mUserLoginDoor take turns: LoginOrEdit makes exactly one of them visible.
     */
    private RelativeLayout mUserInfoCenter;
    private LinearLayout mUserLoginDoor;
    private CircleImageView mUserIcon;
    private TextView mUserNickName;
    private TextView mUserName;
    private UserCenterItem mUserWallet;
    private SignInUser mUserInfor;
    /**
     * The host activity's Application cast to FanXQApplication, assigned in onCreateView.
     */
    private FanXQApplication myApplication;

    public UserFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so onEvent(MessageEvent) receives posts for the
        // whole life of the fragment, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent; the returned root is attached to the container by the fragment
        // framework.
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_user_center, null);
        myApplication = (FanXQApplication) activity.getApplication();
        // initView must run before addListener, which sets listeners on the fields that initView
        // fills.
        initView();
        addListener();

        return mRootView;
    }

    /**   
     *  
     * @方法描述：注册点击监听事件    
     */
    private void addListener()
    {
        mUserLoginDoor.setOnClickListener(this);
        mUserAttention.setOnClickListener(this);
        mUserCoupons.setOnClickListener(this);
        mUserVantages.setOnClickListener(this);
        mUserSetting.setOnClickListener(this);
        mUserActivity.setOnClickListener(this);
        mUserInfoCenter.setOnClickListener(this);
        mUserWallet.setOnClickListener(this);
        mUserMessage.setOnClickListener(this);
    }

    private BaseTopBar btb_top;

    /**
     * Finds every child view under the root and gives each row and the top bar its fixed text.
     */
    protected void initView()
    {
        btb_top = (BaseTopBar) mRootView.findViewById(R.id.btb_top);
        mUserAttention = (UserCenterItem) mRootView.findViewById(R.id.user_attention);
        mUserCoupons = (UserCenterItem) mRootView.findViewById(R.id.user_coupons);
        mUserVantages = (UserCenterItem) mRootView.findViewById(R.id.user_vantages);
        mUserSetting = (UserCenterItem) mRootView.findViewById(R.id.user_setting);
        mUserActivity = (UserCenterItem) mRootView.findViewById(R.id.user_activity);
        mUserWallet = (UserCenterItem) mRootView.findViewById(R.id.user_wallet);
        mUserMessage = (UserCenterItem) mRootView.findViewById(R.id.user_message);

        mUserInfoCenter = (RelativeLayout) mRootView.findViewById(R.id.user_info_center);
        mUserLoginDoor = (LinearLayout) mRootView.findViewById(R.id.user_login_tip);

        mUserIcon = (CircleImageView) mRootView.findViewById(R.id.iv_user_avatar);
        mUserNickName = (TextView) mRootView.findViewById(R.id.tv_user_nickname);
        mUserName = (TextView) mRootView.findViewById(R.id.tv_user_account);

        // Hiding both the image and the text leaves the left slot of the top bar empty.
        btb_top.getTopLeft().getButtonImage().setVisibility(View.GONE);
        btb_top.getTopLeft().getButtonText().setVisibility(View.GONE);
        btb_top.getTopCenter().setText("个人中心");
        mUserWallet.setLeftText("我的钱包");
        mUserAttention.setLeftText("我的关注");
        mUserCoupons.setLeftText("我的订单");
        mUserVantages.setLeftText("我的积分");
        mUserSetting.setLeftText("设置");
        mUserActivity.setLeftText("我的活动");
        mUserMessage.setLeftText("我的消息");

    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Rebuilt on every start, so the count is current when the user comes back from another
        // screen.
        changeMessage();
    }

    /**   
     *  
     * @方法描述： 消息更改  
     */
    private void changeMessage()
    {
        JPushUtil pushUtil = null;
        List<Message> list = null;
        // The badge is cleared first so no stale count stays when the user is signed out or has
        // nothing unread; resource 0 removes the background drawable.
        mUserMessage.setRightText("");
        mUserMessage.getRightTextView().setBackgroundResource(0);
        if (FanXQApplication.getUserInfo() != null)
        {
            pushUtil = new JPushUtil(getActivity());

            // Only consulted when a user is signed in; a null or empty list leaves the badge
            // cleared.
            list = pushUtil.getNotReadMessageListByUser();
            if (list != null && list.size() > 0)
            {
                // The size becomes the badge text, e.g. 3 unread messages shows "3".
                mUserMessage.setRightText(list.size() + "");
                mUserMessage.getRightTextView().setBackgroundResource(R.drawable.public_information_prompt);
                mUserMessage.getRightTextView().setTextColor(getResources().getColor(R.color.app_color));
                // COMPLEX_UNIT_PX makes this 20 raw pixels, unscaled by screen density.
                mUserMessage.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
                // The badge is sized as a px36 by px36 square. The params must be set back for the
                // new size to apply. The clearing path above resets only the text and background,
                // not this size, color or text size.
                ViewGroup.LayoutParams params = mUserMessage.getRightTextView().getLayoutParams();
                params.width = getResources().getDimensionPixelSize(R.dimen.px36);
                params.height = getResources().getDimensionPixelSize(R.dimen.px36);
                mUserMessage.getRightTextView().setLayoutParams(params);
            }
        }
    }

    /**
     * greenrobot EventBus calls onEvent methods on the posting thread, and this updates views.
     */
    public void onEvent(MessageEvent event)
    {
        changeMessage();
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Chooses the login prompt or the user panel from the current user, and fills the panel from
     * its src, userName and nickname fields.
     */
    private void LoginOrEdit()
    {
        if (FanXQApplication.getUserInfo() != null)
        {
            mUserLoginDoor.setVisibility(View.GONE);
            mUserInfoCenter.setVisibility(View.VISIBLE);

            String userIconPath = FanXQApplication.getUserInfo().src;
            String userName = FanXQApplication.getUserInfo().userName;
            String nickname = FanXQApplication.getUserInfo().nickname;
            // ImageRender gets the avatar path plus two drawable resources to show instead of the
            // loaded image.
            ImageRender.getInstance().setImage(mUserIcon, userIconPath, R.drawable.personal_list_btn_profile_default, R.drawable.personal_list_btn_headportrait);
            mUserNickName.setText(nickname);
            // The account is shown after a fixed "账号" label and two spaces.
            mUserName.setText("账号  " + userName);
        }
        else
        {
            mUserLoginDoor.setVisibility(View.VISIBLE);
            mUserInfoCenter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Most rows open their screen only with a signed-in user and otherwise go to login.
        switch (v.getId())
        {
        case R.id.user_attention:
            if (FanXQApplication.getUserInfo() != null)
            {
                ViewUtility.navigattoUserAttention(activity);
            }
            else
                ViewUtility.navigatoLoginActivity(activity);
            break;
        case R.id.user_coupons:
            if (FanXQApplication.getUserInfo() != null)
            {
                ViewUtility.navigattoUserCoupons(activity);
            }
            else
                ViewUtility.navigatoLoginActivity(activity);
            break;
        case R.id.user_vantages:
            if (FanXQApplication.getUserInfo() != null)
            {
                ViewUtility.navigattoUserPoints(activity);
            }
            else
                ViewUtility.navigatoLoginActivity(activity);
            break;
        case R.id.user_setting:
            if (FanXQApplication.getUserInfo() != null)
            {
                ViewUtility.navigattoUserSettingCenterActivity(activity);
            }
            else
                ViewUtility.navigatoLoginActivity(activity);
            break;
        case R.id.user_activity:
            if (FanXQApplication.getUserInfo() != null)
            {
                ViewUtility.navigatToUserActiviActivity(activity);
            }
            else
                ViewUtility.navigatoLoginActivity(activity);
            break;
        case R.id.user_message:
            if (FanXQApplication.getUserInfo() != null)
            {
                ViewUtility.navigatToUserMessageActivity(activity);
            }
            else
                ViewUtility.navigatoLoginActivity(activity);
            break;
        // No login check, because LoginOrEdit shows this panel only when a user is signed in.
        case R.id.user_info_center:
            //修改用户信息
            ViewUtility.navigattoUserEditInfoActivity(activity);
            break;
        case R.id.user_login_tip:
            //跳转到登陆界面
            ViewUtility.navigatoLoginActivity(activity);
            break;
        case R.id.user_wallet:
            if (FanXQApplication.getUserInfo() != null)
            {
                ViewUtility.navigatoWalletActivity(activity);
            }
            else
                ViewUtility.navigatoLoginActivity(activity);
            break;
        default:
            break;
        }
    }

    @Override
    public void onResume()
    {
        // Run on each resume so the panel reflects a login or profile edit made on another screen.
        LoginOrEdit();
        // The page name must match the one in onPause for StatService to pair start and end.
        StatService.onPageStart(getActivityContext(), "饭小七_我的界面(个人中心)");
        super.onResume();
    }

    @Override
    public void onPause()
    {
        StatService.onPageEnd(getActivityContext(), "饭小七_我的界面(个人中心)");
        super.onPause();
    }

}
