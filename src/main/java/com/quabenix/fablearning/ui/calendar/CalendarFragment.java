/*
 * Shows a web page in a WebView with scripts and DOM storage enabled, and falls back to a
 * no-internet overlay when the device is offline or the page's main frame fails to load.
 * onCreateView configures the WebView, installs the error client and the retry button, then calls
 * loadCalendar. loadCalendar builds the page address from decrypted preferences and facts about
 * the device. The binding is cleared in onDestroyView, and the error callback checks for that
 * before touching the overlay.
 */
package com.quabenix.fablearning.ui.calendar;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quabenix.fablearning.ActivityHome;

import app.binding.CalendarFragmentBinding;
import app.util.AppUtils;
import app.util.PreferenceHelper;
import crypto.CryptoUtils;

import java.net.URLEncoder;

/**
 * The Calendar tab: the portal's calendar page, entered through the navigation controller the same
 * way the Learn tab enters the learning plan. Offline, or when the page fails to load, the
 * no-internet view is shown and its button loads the page again.
 */
public class CalendarFragment extends Fragment {

    /**
     * Set in onCreateView and null after onDestroyView; loadCalendar assumes it is set.
     */
    public CalendarFragmentBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CalendarFragmentBinding.inflate(inflater, container, false);
        binding.webviewCalendar.getSettings().setJavaScriptEnabled(true);
        binding.webviewCalendar.getSettings().setDomStorageEnabled(true);
        binding.webviewCalendar.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures show the overlay; a failed image or script inside a
                // loaded page leaves the page in view.
                if (request.isForMainFrame() && binding != null) {
                    binding.relativeNoInternetConnection.setVisibility(View.VISIBLE);
                }
            }
        });
        // Retrying re-runs the full network check and load, so the overlay stays up while the
        // device is still offline.
        binding.btnTryAgainToLoad.setOnClickListener(v -> loadCalendar());
        loadCalendar();
        return binding.getRoot();
    }

    public void loadCalendar() {
        if (!new AppUtils().isNetworkAvailable(getActivity())) {
            binding.relativeNoInternetConnection.setVisibility(View.VISIBLE);
            return;
        }
        // Hidden before each load so a retry clears it; a later main-frame error shows it again.
        binding.relativeNoInternetConnection.setVisibility(View.GONE);
        try {
            // Client key and email are decrypted, then URL-encoded so characters such as @ or +
            // survive the query; a tablet on API 33 gives deviceType=Tablet&osVersion=33.
            String query = "uniqueIdentifier4=calendar&clientKey=" + URLEncoder.encode(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientkey")), "UTF-8")
                    + "&uniqueIdentifier3=" + URLEncoder.encode(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("email")), "UTF-8")
                    + "&deviceType=" + (ActivityHome.isTablet(getActivity()) ? "Tablet" : "Phone") + "&osVersion=" + Build.VERSION.SDK_INT;
            binding.webviewCalendar.loadUrl(PreferenceHelper.getInstance().getString("baseurl") + "/navigationcontroller?" + query);
        } catch (Exception e) {
            // If decryption or encoding fails, nothing is loaded and the overlay stays hidden.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
