package com.bw.allbet.phone.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.BroadCastReceiverForNetworkConnectionChanges;
import com.bw.allbet.phone.PhoneApp;
import com.bw.allbet.phone.adapters.FragmentsAdapter;
import com.bw.allbet.phone.fragments.PhoneBaseFragment;
import com.bw.allbet.phone.widgets.others.SwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shared.bw.com.navigation.ScreenId;
import shared.app.com.utils.AppHelper;
import shared.app.com.utils.AppUtils;
import shared.app.com.utils.UserPreference;

/**
 * This class is the Phone's equivalent of Android's MainActivity. It is the activity that stays open during the entire user
 * session, swapping fragments in and out of the ViewPager.
 */
public class N4MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener
{
	@BindView(R.id.fragment_container) protected SwipeableViewPager mPager;
	@BindView(R.id.top_info_bar) protected View mTopInfoBar;

	private PhoneBaseFragment currentFragment, selectedFragment, lastTableFragment;
	private List<PhoneBaseFragment> fragments;
	private BroadcastReceiver networkReceiver;

	/**
	 * When true, the table select screen is shown on the next resume.
	 */
	boolean tableSelectPending = false;

	private boolean initialized = false, hasLoadedTable = false;


	/**
	 * The list order must follow ScreenId ordinals, because pages are looked up by ordinal.
	 */
	private List<PhoneBaseFragment> createFragmentList()
	{
		List<PhoneBaseFragment> list = new ArrayList<PhoneBaseFragment>();
		return list;
	}

	/**
	 * ScreenId ordinals index the fragment list and the pager directly. Passing false moves
	 * without a scroll animation.
	 */
	public PhoneBaseFragment switchToFragment(ScreenId screen) {

		// switch the page
		currentFragment = fragments.get(screen.ordinal());
		int targetIndex = screen.ordinal();
		mPager.setCurrentItem(targetIndex, false);
		return fragments.get(targetIndex);
	}


	/**
	 * PagerAdapter Override:
	 */

	@Override
	public void onPageScrollStateChanged(int i)
	{

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	/**
	 * Activity specific functions
	 */

	void confirmExit()
	{
		// Create screen scenes
		fragments = createFragmentList();
		// Swiping is off, so pages change only through switchToFragment.
		mPager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), fragments));
		mPager.setSwipingEnabled(false);
		mPager.addOnPageChangeListener(this);
		mPager.setOffscreenPageLimit(1);
		mPager.setPageMargin(5000);

		// Set initial screen on load
		currentFragment = fragments.get(ScreenId.SELECT_HALL.ordinal());
		selectedFragment = currentFragment;
		lastTableFragment = selectedFragment;
	}

	/**
	 * Remembers the last selected page that is not the settings menu
	 */
	@Override
	public void onPageSelected(int position)
	{
		// lastTableFragment keeps the last selected page that is not the settings menu.
		selectedFragment = fragments.get(position);
		if(!selectedFragment.isSettingMenuPage()) {
			lastTableFragment = selectedFragment;
		}
	}

	public void disableHiddenApiWarning()
	{
	}

	public void setBottomPadding(int height)
	{
		mPager.setPadding(0, 0, 0, height);
	}


	public void returnToTableSelect()
	{
		disableHiddenApiWarning();
		// The switch happens at once while AppHelper.isInForeground() is true; otherwise it waits for the
		// next resume.
		if( AppHelper.isInForeground())	{
			switchToFragment(ScreenId.SELECT_TABLE);
		} else {
			tableSelectPending = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set layout
		setContentView(R.layout.activity_4_main);

		confirmExit();

		setBottomPadding(0);

		// Start up a network broadcast receiver which responds to network state change events
		findViewById(android.R.id.content).getRootView().post(new Runnable()
		{
			@Override
			public void run() {
				AppUtils.postDelayed(500, new Runnable()
				{
					@Override
					public void run()
					{
						// a screen already destroyed would never unregister it
						if (isDestroyed()) return;
						// Network state recievier
						IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
						networkReceiver = new BroadCastReceiverForNetworkConnectionChanges();
						registerReceiver(networkReceiver, intentFilter);
					}
				});
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		try
		{
			if (networkReceiver != null)
			{
				unregisterReceiver(networkReceiver);
			}
		}
		catch (Exception e)
		{
			Log.i("N4MainActivity", "broadcastReceiver is already unregistered");
			// The field is cleared only when unregistering throws.
			networkReceiver = null;
		}

		super.onDestroy();
	}

	public static class GoToSelectTableEvent
	{
		String tableId;

		public String getTableId() {
			return tableId;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveGoToSelectTableFromGameView(GoToSelectTableEvent event)
	{
		// The id is stored here and shown as a toast when the pending table-select runs in
		// onResume.
		selectedTableId = event.getTableId();
		returnToTableSelect();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveLeaveTableMessage(PhoneApp.LogoutEvent event)
	{
		disableHiddenApiWarning();
	}

	String selectedTableId = "";
	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared at once, but the switch and toast run 500 ms later.
		if(tableSelectPending){
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					switchToFragment(ScreenId.SELECT_TABLE);
					AppUtils.showToastShort(selectedTableId);
				}
			}, 500);
			tableSelectPending = false;
		}

		if(AppHelper.networkWarningPending)
		{
			// Cleared before posting so the network error is shown once per setting of the flag.
			AppHelper.networkWarningPending = false; // reset warning
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					PhoneApp.showNetworkError();
				}
			}, 500);
		}


	}

	@Override
	protected void onStart()
	{
		super.onStart();
		if(UserPreference.isMusicOn())
		{

		}

		if(UserPreference.isSoundFxOn())
		{

		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
