/*
 * Hosts the signed-in screens: a drawer of SlideMenuItemView entries swaps fragments in the
 * flContent container, starting with MapFragment. The about, privacy and terms entries open
 * WebViewActivity, and the logout entry shows a confirmation dialog. Every fragment change goes
 * through replaceFragment, which names back stack entries by fragment class, so choosing a screen
 * already on the stack pops back to it rather than adding a copy. onBackPressed closes an open
 * drawer first and finishes the activity once only one back stack entry remains. initView reads
 * the current user from FMSApplication, so that user must be set before this activity starts.
 */
package com.norrifen.machinestalkfms.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.FirebaseService.NotificationEntity;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.components.GenericTextView;
import com.norrifen.machinestalkfms.components.SlideMenuItemView;
import com.norrifen.machinestalkfms.constant.BaseConstant;
import com.norrifen.machinestalkfms.ui.fragment.AssetsFragment;
import com.norrifen.machinestalkfms.ui.fragment.BaseFragment;
import com.norrifen.machinestalkfms.ui.fragment.GeoFencesFragment;
import com.norrifen.machinestalkfms.ui.fragment.MapFragment;
import com.norrifen.machinestalkfms.ui.fragment.NotificationFragment;
import com.norrifen.machinestalkfms.ui.fragment.PlaceMarkersFragment;
import com.norrifen.machinestalkfms.ui.fragment.SettingFragment;
import com.norrifen.machinestalkfms.ui.presenter.activityPresenter.MainPresenter;
import com.norrifen.machinestalkfms.ui.views.activityViews.MainView;
import com.orhanobut.logger.Logger;

public class MainActivity extends BaseActivity implements MainView, SlideMenuItemView.OnSlideMenuItemClickListener {

  private ActionBarDrawerToggle mToggle;
  private DrawerLayout mDrawer;
  private LinearLayout mUserProfileImageView;
  private TextView mNameView;
  private SlideMenuItemView mMapSlideMenuItem;
  private SlideMenuItemView mAssetsSlideMenuItem;
  private SlideMenuItemView mZonesSlideMenuItem;
  private SlideMenuItemView mPlacesSlideMenuItem;
  private SlideMenuItemView mNotificationsSlideMenuItem;
  private SlideMenuItemView mAboutSlideMenuItem;
  private SlideMenuItemView mPrivacySlideMenuItem;
  private SlideMenuItemView mTermsSlideMenuItem;
  private SlideMenuItemView mSettingsSlideMenuItem;
  private SlideMenuItemView mLogoutSlideMenuItem;
  private GenericTextView mVersionAppTextView;
  private MainPresenter mMainPresenter;


  //------------------------------------------------------------------------------------------------
  // Lifecycle
  //------------------------------------------------------------------------------------------------

  @Override public void onCreate(Bundle savedInstanceState) {
    // Passes null instead of savedInstanceState, so the framework restores no fragments saved
    // before a recreation.
    super.onCreate(null);
  }


  @Override public void initResolver(Intent intent) {
    Logger.i("initResolver MainActivity ");
    // onNewIntent routes intents that are delivered to the already running activity through this
    // same method.
    implementNotificationReceiver(intent);
  }


  @Override public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }


  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }


  //------------------------------------------------------------------------------------------------
  // Helper Methods
  //------------------------------------------------------------------------------------------------

  private void implementNotificationReceiver(Intent intent) {
	  // Extras are read from the given intent, but the presence check below uses getIntent(). That
	  // is why onNewIntent calls setIntent before scheduling this method.
	  Bundle bundle = intent.getExtras();
	  if (bundle != null) {
		  if (getIntent().hasExtra("NotificationData")) {

			  // getBoolean yields false and getParcelable yields null when the key is absent.
			  Boolean isComingFromNotification = bundle.getBoolean("isComingFromNotification");

			  NotificationEntity notificationEntity = bundle.getParcelable("NotificationData");
		  }
	  }
  }


  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    // setIntent must come first so getIntent() inside implementNotificationReceiver sees these
    // extras. The handling then runs 500 ms later on this thread's looper.
    new Handler().postDelayed(() -> implementNotificationReceiver(intent), 500);
  }


  @Override public void initView() {
    mToolbar = findViewById(R.id.view_main_toolbar);
    mDrawer = findViewById(R.id.view_main_drawer_layout);
    mProgressView = findViewById(R.id.view_main_progress_bar);
    mMapSlideMenuItem = findViewById(R.id.map_slide_menu_item);
    mAssetsSlideMenuItem = findViewById(R.id.assets_slide_menu_item);
    mZonesSlideMenuItem = findViewById(R.id.zones_slide_menu_item);
    mPlacesSlideMenuItem = findViewById(R.id.places_slide_menu_item);
    mNotificationsSlideMenuItem = findViewById(R.id.notifications_slide_menu_item);
    mAboutSlideMenuItem = findViewById(R.id.about_slide_menu_item);
    mPrivacySlideMenuItem = findViewById(R.id.privacy_slide_menu_item);
    mTermsSlideMenuItem = findViewById(R.id.terms_slide_menu_item);
    mSettingsSlideMenuItem = findViewById(R.id.settings_slide_menu_item);
    mLogoutSlideMenuItem = findViewById(R.id.logout_slide_menu_item);
    mUserProfileImageView = findViewById(R.id.view_header_main_profile_image_view);
    mNameView = findViewById(R.id.view_header_main_user_name_text_view);
    mVersionAppTextView = findViewById(R.id.activity_main_app_version);

    mToolbar.setTitle(getResources().getString(R.string.navigation_drawer_map_title));

    // This throws if no current user is set; LoginActivity.navigateToHome sets it before starting
    // this activity. An empty or null given name leaves the header text from the layout unchanged.
    String userName = FMSApplication.getInstance().getCurrentUser().getGivenName();
    if (!TextUtils.isEmpty(userName)) {
      mNameView.setText(userName);
    }
    mMainPresenter = new MainPresenter(this, this);
    mMapSlideMenuItem.setOnSwitchListener(this);
    // These menu ids must match the branches in onItemClick: 0 map, 1 assets, 2 zones, 3 places, 4
    // notifications, 5 settings, 6 logout, 7 about, 8 privacy, 9 terms.
    mMapSlideMenuItem.setMenuId(MAP_MENU_INDEX);

    mAssetsSlideMenuItem.setOnSwitchListener(this);
    mAssetsSlideMenuItem.setMenuId(ASSETS_MENU_INDEX);

    mZonesSlideMenuItem.setOnSwitchListener(this);
    mZonesSlideMenuItem.setMenuId(GEO_FENCES_MENU_INDEX);

    mPlacesSlideMenuItem.setOnSwitchListener(this);
    mPlacesSlideMenuItem.setMenuId(PLACE_MARKS_MENU_INDEX);

    mNotificationsSlideMenuItem.setOnSwitchListener(this);
    mNotificationsSlideMenuItem.setMenuId(NOTIFICATIONS_MENU_INDEX);

    mSettingsSlideMenuItem.setOnSwitchListener(this);
    mSettingsSlideMenuItem.setMenuId(SETTINGS_MENU_INDEX);

    mLogoutSlideMenuItem.setOnSwitchListener(this);
    mLogoutSlideMenuItem.setMenuId(LOGOUT_MENU_INDEX);

    mAboutSlideMenuItem.setOnSwitchListener(this);
    // Unlike the constants above, these three ids are literals, so onItemClick's literal checks
    // must change with them.
    mAboutSlideMenuItem.setMenuId(7);

    mPrivacySlideMenuItem.setOnSwitchListener(this);
    mPrivacySlideMenuItem.setMenuId(8);

    mTermsSlideMenuItem.setOnSwitchListener(this);
    mTermsSlideMenuItem.setMenuId(9);

    mVersionAppTextView.setText(getString(R.string.version_app) + " 1.0.0");

    // Loads the map as the first back stack entry. onBackPressed finishes instead of popping when
    // only this entry remains.
    setFragmentOnLayout(new MapFragment());
  }

  @Override public void initEvent() {
    mToggle = new ActionBarDrawerToggle(this, mDrawer, mToolbar, R.string.navigation_drawer_open,
        R.string.navigation_drawer_close);
    mDrawer.addDrawerListener(mToggle);
    mToggle.syncState();
    // With the drawer indicator off, the toggle no longer opens the drawer on its own; the custom
    // icon's click listener below opens or closes it.
    mToggle.setDrawerIndicatorEnabled(false);
    mToggle.setHomeAsUpIndicator(R.drawable.ic_drawer_nav);
    mToggle.setToolbarNavigationClickListener(v -> {
      if (mDrawer.isDrawerVisible(GravityCompat.START)) {
        mDrawer.closeDrawer(GravityCompat.START);
      } else {
        mDrawer.openDrawer(GravityCompat.START);
      }
    });
  }

  public void setFragmentOnLayout(BaseFragment fragment) {

    // Always adds to the back stack, naming the entry by fragment class.
    replaceFragment(getSupportFragmentManager(), fragment, true);

    // The drawer closes 100 ms later, posted to this thread's looper.
    new Handler().postDelayed(() -> mDrawer.closeDrawers(), 100);
  }

  @Override public void onBackPressed() {
    Logger.i("onBackPressed ");
    // Example: with entries [Map, Assets] the count is 2, so backEntry is 1 and Back pops Assets.
    // With only [Map], backEntry is 0 and the activity finishes.
    int backEntry = getSupportFragmentManager().getBackStackEntryCount() - 1;
    // isDrawerOpened closes an open drawer as a side effect, so this Back press does nothing else.
    if (isDrawerOpened()) {
      return; // if the drawer is opened, just close  it.
    }
    if (backEntry > 0) {
      super.onBackPressed();

      // the back stack still holds the entry at backEntry
      if (backEntry < getSupportFragmentManager().getBackStackEntryCount()) {
        if (getSupportFragmentManager().getBackStackEntryAt(backEntry) instanceof MapFragment) return;
        Logger.i("onBackPressed backEntry is not mapFragment :");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return;
      }
    } else {
      finish();
    }
  }


  @Override protected void onResume() {
    super.onResume();
  }

  //------------------------------------------------------------------------------------------------
  // Helper Methods
  //------------------------------------------------------------------------------------------------
  public static void replaceFragment(FragmentManager manager, BaseFragment fragment,
      Boolean addToBackStack) {
    String tag = fragment.getClass().getName();
    // Pops every entry above the one named tag, leaving that entry on top. It returns true only
    // when something was popped and does nothing if no entry has that name.
    boolean fragmentPopped = manager.popBackStackImmediate(tag, 0);

    // Never reload the same fragment
    Fragment currentFragment = manager.findFragmentById(R.id.flContent);
    // Example: with [Map, Assets] and Map requested, the pop above removes Assets, Map is now
    // shown in flContent, and the method returns without a new transaction.
    if (currentFragment != null && currentFragment.getClass().equals(fragment.getClass())) {
      return;
    }

    // New screens are added under their class name, so a later request for the same class can pop
    // back to them.
    if (addToBackStack && !fragmentPopped && manager.findFragmentByTag(tag) == null) {
      manager.beginTransaction()
          .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
          .replace(R.id.flContent, fragment)
          .addToBackStack(tag)
          .commit();
    } else {
      // When the back stack is not wanted, the whole stack is cleared before the replace, so Back
      // no longer returns to earlier screens.
      if (!addToBackStack) manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      manager.beginTransaction()
          .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
          .replace(R.id.flContent, fragment)
          .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
          .disallowAddToBackStack()
          .commit();
    }
  }


  private boolean isDrawerOpened() {
    // Closes the drawer here, so callers get both the check and the close in one call.
    if (mDrawer.isDrawerOpen(GravityCompat.START)) {
      mDrawer.closeDrawer(GravityCompat.START);
      return true;
    }
    return false;
  }

  @Override public void showProgress() {

  }

  @Override public void hideProgress() {
    // The field stays null until initView has run, so an earlier callback only returns.
    if (mProgressView == null) {
      return;
    }
    mProgressView.setVisibility(View.GONE);
  }


  @Override public void onFailure(String message) {
    Logger.i("error get assets :" + message);

    if (mProgressView == null) {
      return;
    }
    mProgressView.setVisibility(View.GONE);
  }

  @Override public void onDataReceived() {
    Logger.i("assets data received");
  }


  /**
   * Each fragment branch marks its own entry selected and the other six fragment and logout
   * entries unselected. The about, privacy and terms entries keep their state.
   */
  @Override public void onItemClick(int menuId, boolean isChecked) {
    BaseFragment fragment = null;

    FragmentManager fragmentManager = getSupportFragmentManager();
    if (menuId == MAP_MENU_INDEX) {
      Logger.d(" switch to map fragment");
      mMapSlideMenuItem.setItemSelected(true);
      mAssetsSlideMenuItem.setItemSelected(false);
      mZonesSlideMenuItem.setItemSelected(false);
      mPlacesSlideMenuItem.setItemSelected(false);
      mSettingsSlideMenuItem.setItemSelected(false);
      mLogoutSlideMenuItem.setItemSelected(false);
      mNotificationsSlideMenuItem.setItemSelected(false);
      // An unchecked switch yields null, which skips the replace below but still closes the
      // drawer.
      fragment = isChecked ? new MapFragment() : null;
    } else if (menuId == ASSETS_MENU_INDEX) {
      Logger.d(" switch to assets fragment");
      mAssetsSlideMenuItem.setItemSelected(true);
      mMapSlideMenuItem.setItemSelected(false);
      mZonesSlideMenuItem.setItemSelected(false);
      mPlacesSlideMenuItem.setItemSelected(false);
      mSettingsSlideMenuItem.setItemSelected(false);
      mLogoutSlideMenuItem.setItemSelected(false);
      mNotificationsSlideMenuItem.setItemSelected(false);
      fragment = isChecked ? new AssetsFragment() : null;
    } else if (menuId == GEO_FENCES_MENU_INDEX) {
      Logger.d(" switch to zones fragment");
      mZonesSlideMenuItem.setItemSelected(true);
      mAssetsSlideMenuItem.setItemSelected(false);
      mMapSlideMenuItem.setItemSelected(false);
      mPlacesSlideMenuItem.setItemSelected(false);
      mSettingsSlideMenuItem.setItemSelected(false);
      mLogoutSlideMenuItem.setItemSelected(false);
      mNotificationsSlideMenuItem.setItemSelected(false);
      fragment = isChecked ? new GeoFencesFragment() : null;
    } else if (menuId == PLACE_MARKS_MENU_INDEX) {
      Logger.d(" switch to places marks fragment");
      mPlacesSlideMenuItem.setItemSelected(true);
      mAssetsSlideMenuItem.setItemSelected(false);
      mMapSlideMenuItem.setItemSelected(false);
      mZonesSlideMenuItem.setItemSelected(false);
      mSettingsSlideMenuItem.setItemSelected(false);
      mLogoutSlideMenuItem.setItemSelected(false);
      mNotificationsSlideMenuItem.setItemSelected(false);
      fragment = isChecked ? new PlaceMarkersFragment() : null;
    } else if (menuId == NOTIFICATIONS_MENU_INDEX) {
      Logger.d(" switch to notifications fragment");
      mNotificationsSlideMenuItem.setItemSelected(true);
      mAssetsSlideMenuItem.setItemSelected(false);
      mMapSlideMenuItem.setItemSelected(false);
      mZonesSlideMenuItem.setItemSelected(false);
      mPlacesSlideMenuItem.setItemSelected(false);
      mSettingsSlideMenuItem.setItemSelected(false);
      mLogoutSlideMenuItem.setItemSelected(false);
      fragment = isChecked ? new NotificationFragment() : null;
    } else if (menuId == SETTINGS_MENU_INDEX) {
      Logger.d(" switch to settings fragment");
      mSettingsSlideMenuItem.setItemSelected(true);
      mAssetsSlideMenuItem.setItemSelected(false);
      mMapSlideMenuItem.setItemSelected(false);
      mZonesSlideMenuItem.setItemSelected(false);
      mPlacesSlideMenuItem.setItemSelected(false);
      mLogoutSlideMenuItem.setItemSelected(false);
      mNotificationsSlideMenuItem.setItemSelected(false);
      fragment = isChecked ? new SettingFragment() : null;
    } else if (menuId == LOGOUT_MENU_INDEX) {
      Logger.d(" logout item selected");

      // Returns early, so the drawer is not closed by this method.
      showConfirmationDialog();
      return;
    } else if (menuId == 7) {
      Logger.d(" about item selected");
      // startWebViewActivity closes the drawer itself, so this branch returns without reaching the
      // shared close below.
      startWebViewActivity(BaseConstant.KEY_ABOUT_US);
      return;
    } else if (menuId == 8) {
      Logger.d(" privacy policy item selected");
      startWebViewActivity(BaseConstant.KEY_PRIVACY_POLICY);
      return;
    } else if (menuId == 9) {
      Logger.d(" terms of use item selected");
      startWebViewActivity(BaseConstant.KEY_TERM_CONDITION);
      return;
    }
    if (isChecked) {
      // Because this goes through replaceFragment, choosing the screen already shown does nothing
      // beyond closing the drawer.
      replaceFragment(fragmentManager, fragment, true);
    }
    mDrawer.closeDrawers();
  }

  private void startWebViewActivity(String urlType) {
    // WebViewActivity receives one of KEY_ABOUT_US, KEY_PRIVACY_POLICY or KEY_TERM_CONDITION from
    // onItemClick under the URL-type key.
    startActivity(new Intent(this, WebViewActivity.class)
        .putExtra(BaseConstant.keyConstant.KEY_WEB_VIEW_URL_TYPE, urlType));
    mDrawer.closeDrawers();
  }


  @Override public int getView() {
    // The layout must contain every id looked up in initView, plus the flContent container that
    // replaceFragment fills.
    return R.layout.activity_main;
  }
}
