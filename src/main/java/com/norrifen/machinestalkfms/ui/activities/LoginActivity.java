/*
 * Handles sign-in: the typed user name and password go to a LoginPresenter, which answers through
 * the LoginView callbacks in this class. A successful login stores the is_logged flag and the User
 * in the application object, then opens MainActivity in a cleared task. On later launches,
 * onCreate reads those same two values to skip this screen. The options menu also opens a dialog
 * for choosing English or Arabic, and a changed choice is passed on to a confirmation dialog in
 * Util.
 */
package com.norrifen.machinestalkfms.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.norrifen.machinestalkfms.FMSAppPreference;
import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.components.GenericButton;
import com.norrifen.machinestalkfms.models.User;
import com.norrifen.machinestalkfms.ui.presenter.activityPresenter.LoginPresenter;
import com.norrifen.machinestalkfms.ui.views.activityViews.LoginView;
import com.norrifen.machinestalkfms.util.Util;
import com.orhanobut.logger.Logger;

public class LoginActivity extends BaseActivity implements LoginView {

	private LoginPresenter mLoginPresenter;
	private EditText mUserNameEditText;
	private EditText mPasswordView;
	private View mProgressView;
	private Button mSignInButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A signed-in user with a stored account goes on to the main screen, as navigateToHome does.
		if (FMSAppPreference.getInstance(this).getBoolean("is_logged", false) && FMSApplication.getInstance().getCurrentUser() != null) {
			switchActivity(MainActivity.class);
			finish();
			return;
		}
		// Created after super.onCreate. The sign-in listener reads this field only when the button
		// is tapped, so the presenter just has to exist before the first tap.
		mLoginPresenter = new LoginPresenter(this, this);
	}

	@Override
	public void prepareActionBar() {
		super.prepareActionBar();
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// Turns off the action bar's built-in title text.
			actionBar.setDisplayShowTitleEnabled(false);
		}
	}

	@Override
	public void initView() {
		mUserNameEditText = findViewById(R.id.view_login_user_name_edit_text);
		mPasswordView = findViewById(R.id.view_login_password_edit_text);
		mSignInButton = findViewById(R.id.view_login_sign_in_button);
		mProgressView = findViewById(R.id.view_login_progress_bar);
		mToolbar = findViewById(R.id.view_login_toolbar);
		mToolbar.setTitle(getString(R.string.login_activity_title));
		TextView toolbarTitle = findViewById(R.id.toolbar_title);
		// The font is loaded from the app assets each time initView runs and is applied only to
		// the toolbar_title view.
		Typeface myTypeface = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/NorrifenSans-Bold.otf");
		toolbarTitle.setTypeface(myTypeface);
		// Installed as the support action bar after its title is set, so getSupportActionBar calls
		// made after this point return this toolbar's bar.
		setSupportActionBar(mToolbar);
	}

	@Override
	public void initEvent() {
		// Both fields are read at tap time and passed exactly as typed. The presenter replies
		// through setUsernameError, setPasswordError, onFailure, onCredentialsInvalid or
		// navigateToHome.
		mSignInButton.setOnClickListener(view -> mLoginPresenter.loginUser(mUserNameEditText.getText().toString(), mPasswordView.getText().toString()));

		if (getSupportActionBar() != null) {
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			this.getSupportActionBar().setDisplayShowHomeEnabled(false);
		}
	}

	@Override
	public int getView() {
		// The layout must provide every view id looked up in initView; a missing one leaves a null
		// field that initView then dereferences.
		return R.layout.activity_login;
	}

	@Override
	public void initResolver(Intent intent) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.login_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_change_language) {
			showDialogLanguageChoice();
			return  true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void showProgress() {
		// The field is null until initView has found the progress bar, so a call that arrives
		// earlier does nothing.
		if (mProgressView == null) {
			return;
		}
		mProgressView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		if (mProgressView == null) {
			return;
		}
		mProgressView.setVisibility(View.GONE);
	}

	@Override
	public void setUsernameError() {
		mUserNameEditText.setError("email error");
	}

	@Override
	public void setPasswordError() {
		mPasswordView.setError("password error");
	}

	@Override
	public void onFailure(String message) {
		Logger.i("login failed " + message);
		// The toast shows a fixed text; the presenter's message goes only to the log.
		Toast.makeText(this, "login failed ", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void navigateToHome(User user) {


		updateDeviceToken();
		Log.i(LoginActivity.class.getName(), "navigate To Home man " + user.toString());

		// These two writes are what onCreate checks on a later launch to go straight to
		// MainActivity.
		FMSAppPreference.getInstance(this).putBoolean("is_logged", true);
		FMSApplication.getInstance().setUser(user);
		Intent intent = new Intent(this, MainActivity.class);
		// NEW_TASK with CLEAR_TASK removes this activity and everything below it from the task, so
		// Back from MainActivity leaves the app instead of returning here.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// RESULT_OK reaches a caller only if this screen was started for a result.
		setResult(RESULT_OK);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCredentialsInvalid() {
		Log.i(LoginActivity.class.getName(), "login failed ");
		Toast.makeText(this, "Credentials invalid ", Toast.LENGTH_SHORT).show();

	}

	public void showDialogLanguageChoice() {

		String currentLanguage = FMSApplication.getInstance().getLanguage();
		Logger.i("language selected :"+currentLanguage);

		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		View alertDialogView = getLayoutInflater().inflate(R.layout.view_change_language_dialog, null);
		alert.setView(alertDialogView);

		final AlertDialog dialog = alert.create();

		// A transparent window background lets the inflated layout draw its own edges.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		final RadioButton englishLanguageButton = alertDialogView.findViewById(R.id.view_change_language_dialog_english_button);
		final RadioButton arabicLanguageButton = alertDialogView.findViewById(R.id.view_change_language_dialog_arabic_button);
		final GenericButton okButton = alertDialogView.findViewById(R.id.view_change_language_dialog_ok_button);
		final GenericButton cancelButton = alertDialogView.findViewById(R.id.view_change_language_dialog_cancel_button);
		// Any code other than "en" preselects Arabic. Because currentLanguage is dereferenced
		// here, getLanguage must not return null.
		if (currentLanguage.equals("en"))
			englishLanguageButton.setChecked(true);
		else
			arabicLanguageButton.setChecked(true);

		// Example: with "en" current and English still checked, OK only dismisses. With "fr"
		// current, Arabic is preselected, so OK fails both equality checks and opens the
		// confirmation for "ar".
		okButton.setOnClickListener(v -> {
			if (englishLanguageButton.isChecked() && currentLanguage.equals("en")) {
				dialog.dismiss();
			}
			else if (arabicLanguageButton.isChecked() && currentLanguage.equals("ar")) {
				dialog.dismiss();
			}
			else {
				// the selected language differs from the current one: ask before switching
				Util.showConfirmationDialog(LoginActivity.this, englishLanguageButton.isChecked() ? "en" : "ar");
				dialog.dismiss();
			}
		});
		cancelButton.setOnClickListener(v -> dialog.dismiss());



		dialog.show();
	}
}
