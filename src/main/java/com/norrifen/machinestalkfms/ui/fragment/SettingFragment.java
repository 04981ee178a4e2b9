/*
 * Settings screen that shows the current app language, lets the user pick another one in a dialog,
 * and reacts to the notification switch. onCreate builds the presenter. initView binds the widgets
 * and fills the language label from FMSApplication's language code. initEvent wires the language
 * row to showDialogLanguageChoice, which passes a real change on to Util.showConfirmationDialog.
 */
package com.norrifen.machinestalkfms.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.google.firebase.database.FirebaseDatabase;
import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.components.GenericTextView;
import com.norrifen.machinestalkfms.ui.activities.BaseActivity;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;
import com.norrifen.machinestalkfms.ui.presenter.fragmentPresenter.SettingFragmentPresenter;
import com.norrifen.machinestalkfms.ui.views.fragmentViews.SettingFragmentView;
import com.norrifen.machinestalkfms.util.Util;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class SettingFragment extends BaseFragment implements SettingFragmentView {

    private LinearLayout mLanguageContainerLinearLayout;
    private GenericTextView mSelectedLanguage;
    private SwitchCompat mNotificationSwitchCompat;
    private SettingFragmentPresenter mSettingFragmentPresenter;
    private ArrayList<String> languageList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, before any view exists, with this fragment as its
        // view.
        mSettingFragmentPresenter = new SettingFragmentPresenter(this);
        languageList.add("العربية");
        languageList.add("English");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((MainActivity) getBaseActivity()).onItemClick(BaseActivity.SETTINGS_MENU_INDEX, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutView() {
        return R.layout.view_setting_activity;
    }

    @Override
    public void initView(View view) {
        mLanguageContainerLinearLayout = view.findViewById(R.id.view_settings_language_container);
        mSelectedLanguage = view.findViewById(R.id.view_settings_selected_language);
        mNotificationSwitchCompat = view.findViewById(R.id.view_setting_notification_switch);
        // getSupportActionBar() must return non-null, so the host activity needs an action bar.
        getBaseActivity().getSupportActionBar().setTitle(R.string.navigation_drawer_settings_title);

        String[] languages = getBaseActivity().getResources().getStringArray(R.array.setting_language_select);

        // Only the exact code "en" selects the first entry of setting_language_select; every other
        // code, "ar" included, shows the second, so the array order has to match this.
        if (FMSApplication.getInstance().getLanguage().equals("en")) {
            mSelectedLanguage.setText(languages[0]);
        } else
            mSelectedLanguage.setText(languages[1]);
    }


    @Override
    public void initEvent() {

        mLanguageContainerLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLanguageChoice(getBaseActivity());
            }
        });

        mNotificationSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs on every toggle, on or off, with the same argument.
                FirebaseDatabase.getInstance().setPersistenceEnabled(true);
            }
        });
    }

    public void showDialogLanguageChoice(Context context) {

        // This code decides both which radio button starts checked and whether OK changes
        // anything.
        String language = FMSApplication.getInstance().getLanguage();
        Logger.i("language selected :" + language);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent; builder.setView then attaches it as the dialog's content.
        View dialogView = inflater.inflate(R.layout.view_change_language_dialog, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Clears the window background so only the inflated layout's own background is drawn;
        // create() has to run first so that getWindow() returns the dialog's window.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RadioButton englishButton = dialogView.findViewById(R.id.view_change_language_dialog_english_button);
        RadioButton arabicButton = dialogView.findViewById(R.id.view_change_language_dialog_arabic_button);
        AppCompatButton okButton = dialogView.findViewById(R.id.view_change_language_dialog_ok_button);
        AppCompatButton cancelButton = dialogView.findViewById(R.id.view_change_language_dialog_cancel_button);

        // "en" checks English; any other code checks Arabic.
        if (language.equals("en"))
            englishButton.setChecked(true);
        else
            arabicButton.setChecked(true);

        okButton.setOnClickListener(view -> {

            // Picking the language already in use just closes the dialog. Example: current "en"
            // with English checked returns here; current "en" with Arabic checked falls through
            // and passes "ar" to Util.showConfirmationDialog.
            if (englishButton.isChecked() && language.equals("en")) {
                dialog.dismiss();
                return;
            } else if (arabicButton.isChecked() && language.equals("ar")) {
                dialog.dismiss();
                return;
            }
            Util.showConfirmationDialog(context, englishButton.isChecked() ? "en" : "ar");
            // Dismissed after the confirmation dialog is requested, so this choice dialog closes
            // on every OK path.
            dialog.dismiss();
        });

        cancelButton.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Left empty, so progress and failure calls from the presenter have no visible effect on this
     * screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onFailure(String error) {

    }
}
