package com.quabenix.fablearning.login.launchscreen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.quabenix.fablearning.R;
import com.quabenix.fablearning.login.loginwithotp.LoginUsernameActivity;
import com.quabenix.fablearning.login.loginwithqrcode.QRCodeScannerActivity;
import com.quabenix.fablearning.login.usernamepasswordactivity.UsernamePasswordActivity;

import app.binding.ActivityLaunchScreenBinding;
import app.binding.LoginInfoDialogBinding;
import app.download.ProgressDialog;
import app.util.AppUtils;
import app.util.PreferenceHelper;

/**
 * First screen of a signed-out app. The learner finds the organisation by its URL, or goes to the
 * QR scanner; once the organisation is known, its sign-in screen opens. What the lookup returns is
 * stored by LaunchScreenViewModel.
 */
public class LaunchScreenActivity extends AppCompatActivity implements View.OnClickListener {

    public ActivityLaunchScreenBinding binding;
    public LaunchScreenViewModel viewModel;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLaunchScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        PreferenceHelper.initializeInstance2(this);
        progressDialog = new ProgressDialog(this, R.color.ulms_theam_blue_colour);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.prelogin_screen_actionbar_colour));

        viewModel = new ViewModelProvider(this).get(LaunchScreenViewModel.class);
        viewModel.getState().observe(this, result -> {
            if (result != null) {
                processLaunchResult(result);
            }
        });

        binding.txtSegmentOrgurl.setOnClickListener(this);
        binding.txtSegmentQr.setOnClickListener(this);
        binding.txtHowToFindOrgUrl.setOnClickListener(this);
        binding.txtHowToFineQr.setOnClickListener(this);
        binding.btnLoginWithOrgUrl.setOnClickListener(this);
        binding.btnLoginWithQrCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_segment_orgurl:
                showSegment(false);
                break;
            case R.id.txt_segment_qr:
                showSegment(true);
                break;
            case R.id.txt_how_to_find_org_url:
                showInfoDialog(false);
                break;
            case R.id.txt_how_to_fine_qr:
                showInfoDialog(true);
                break;
            case R.id.btn_login_with_org_url:
                String orgUrl = binding.edtInsertOrgUrl.getText().toString().trim();
                if (orgUrl.isEmpty()) {
                    binding.txtInsertOrgUrl.setError("Mandatory field");
                } else if (!new AppUtils().isNetworkAvailable(this)) {
                    Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                } else {
                    binding.txtInsertOrgUrl.setError(null);
                    // The organisation lookup is the plain form, so the requests that follow are too.
                    PreferenceHelper.getInstance().putBoolean2("encrypted", false);
                    progressDialog.show();
                    viewModel.verifyLearner(orgUrl, orgUrl);
                }
                break;
            case R.id.btn_login_with_qr_code:
                startActivity(new Intent(this, QRCodeScannerActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * On success the sign-in screen of the organisation opens: the one-time-code screen when its
     * otpWorkflow is "on", otherwise username and password. Otherwise the server's message is shown.
     */
    public final void processLaunchResult(LaunchScreenViewModel.LaunchResult result) {
        progressDialog.dismiss();
        if (result.getStatus() == LaunchScreenViewModel.LaunchResult.STATUS_OK) {
            Intent intent;
            if (PreferenceHelper.getInstance().getString("otpWorkflow").equalsIgnoreCase("on")) {
                intent = new Intent(this, LoginUsernameActivity.class);
            } else {
                intent = new Intent(this, UsernamePasswordActivity.class);
            }
            startActivity(intent);
            finish();
        } else {
            String message = result.getMessage();
            if ((message == null || message.isEmpty()) && result.getClientConfig() != null) {
                message = result.getClientConfig().getMessage();
            }
            if (message == null || message.isEmpty()) {
                message = getResources().getString(R.string.something_went_wrong_try_again);
            }
            new AppUtils().showMessageDialog(this, message);
        }
    }

    public final void showSegment(boolean qrCode) {
        binding.linearOrgUrl.setVisibility(qrCode ? View.GONE : View.VISIBLE);
        binding.linearQrCode.setVisibility(qrCode ? View.VISIBLE : View.GONE);
        binding.txtSegmentOrgurl.setBackgroundResource(qrCode ? 0 : R.drawable.bg_segment_selected);
        binding.txtSegmentQr.setBackgroundResource(qrCode ? R.drawable.bg_segment_selected : 0);
        binding.txtSegmentOrgurl.setTextColor(ContextCompat.getColor(this, qrCode ? R.color.app_black : R.color.white));
        binding.txtSegmentQr.setTextColor(ContextCompat.getColor(this, qrCode ? R.color.white : R.color.app_black));
    }

    public final void showInfoDialog(boolean qrCode) {
        Dialog dialog = new Dialog(this);
        LoginInfoDialogBinding dialogBinding = LoginInfoDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialogBinding.linearOrgurlCodeInfo.setVisibility(qrCode ? View.GONE : View.VISIBLE);
        dialogBinding.linearQrCodeInfo.setVisibility(qrCode ? View.VISIBLE : View.GONE);
        dialogBinding.txtCloseDialogue.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }
}
