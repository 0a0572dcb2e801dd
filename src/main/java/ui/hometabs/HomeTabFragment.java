/*
 * Builds a home screen of four tabs (learn, offline, calendar, conversation) whose TabLayout is
 * kept in step with a CustomViewPager backed by a HomePagerAdapter. onCreateView inflates the
 * layout and calls setupTabs, which must run first because every other method uses the tabLayout
 * and viewPager fields it assigns. Each time the fragment resumes, a one-shot "resumed" preference
 * flag decides whether to rebuild the adapter. The state in UserSession then picks the page to
 * show: a tab index, or a URL loaded into the first tab through showUrlPage. Selected tab icons
 * are tinted blue and unselected ones gray.
 */
package ui.hometabs;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.utils.custom.CustomViewPager;

import app.util.PreferenceHelper;
import app.util.UserSession;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.contentlist.HomePagerAdapter;

public class HomeTabFragment extends Fragment {

    public View rootView;
    public TabLayout tabLayout;
    /**
     * Null until setupTabs runs; showUrlPage and onResume replace the adapter with a fresh one
     * rather than reusing it.
     */
    public CustomViewPager viewPager;
    public HomePagerAdapter pagerAdapter;


    public final void setupTabs(View view) {

        tabLayout = view.findViewById(R.id.tab_layout_activity_home);

        /**
         * chnage the visibility of tablayout when ssoclicked is true.
         */
        if (PreferenceHelper.getInstance().getBoolean("ssoclicked")) {
            setTabVisibility(View.GONE);
        }

        // The tab order fixes the page indices used elsewhere: 0 learn, 1 offline, 2 calendar, 3
        // conversation, matching the adapter count of 4.
        tabLayout.addTab(tabLayout.newTab().setText(getActivity().getResources().getString(R.string.title_learn)).setIcon(R.drawable.ic_learn));
        tabLayout.addTab(tabLayout.newTab().setText(getActivity().getResources().getString(R.string.title_offline)).setIcon(R.drawable.ic_downloads));
        tabLayout.addTab(tabLayout.newTab().setText(getActivity().getResources().getString(R.string.title_calendar)).setIcon(R.drawable.ic_calendar));

        tabLayout.addTab(tabLayout.newTab().setText(getActivity().getResources().getString(R.string.title_conversation)).setIcon(R.drawable.ic_conversation));

        // The tab listener is attached only after the tabs exist, so the first tab's starting blue
        // tint is set by hand here.
        tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.ulms_theam_blue_colour_btn), PorterDuff.Mode.SRC_IN);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = view.findViewById(R.id.viewpager_classroom);

        viewPager.setOffscreenPageLimit(0);

        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), 4);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        // Swiping the pager moves the tab selection, and the listener below moves the pager when a
        // tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                tab.getIcon().setColorFilter(getResources().getColor(R.color.ulms_theam_blue_colour_btn), PorterDuff.Mode.SRC_IN);

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                tab.getIcon().setColorFilter(getResources().getColor(R.color.ulms_theam_blue_colour_btn), PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving a tab turns its icon gray; the newly selected tab's callback turns that
                // one blue.
                tab.getIcon().setColorFilter(getResources().getColor(R.color.text_gray_colour), PorterDuff.Mode.SRC_IN);

            }

        });

    }

    /**
     * Stores the given url in the user session and shows the first tab.
     *
     * @param url the page url
     */
    public void showUrlPage(String url) {
        // A new adapter is installed so that the pages are rebuilt; only tab 0 is set to blue and
        // tab 1 to gray here.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), 4);
        viewPager.setAdapter(pagerAdapter);
        UserSession.getInstance().setPageUrl(url);
        viewPager.setCurrentItem(0, true);
        tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.ulms_theam_blue_colour_btn), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(1).getIcon().setColorFilter(getResources().getColor(R.color.text_gray_colour), PorterDuff.Mode.SRC_IN);

        pagerAdapter.notifyDataSetChanged();

    }

    /**
     * This method is invoked to set the visibility of tab layout based on the parameter
     * @param visibility either visible or gone
     */
    public void setTabVisibility(int visibility) {
        // Throws a NullPointerException if called before setupTabs has assigned tabLayout.
        tabLayout.setVisibility(visibility);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout parameters are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.home_tabview_fragment, null);
        setupTabs(rootView);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The up button delegates to the activity's back handling, and the result of the
            // superclass method is still returned.
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (PreferenceHelper.getInstance().getBoolean("resumed")) {

            // Cleared at once so that a later resume does not repeat the redirect.
            PreferenceHelper.getInstance().putBoolean("resumed", false);

            /* recreate the pager adapter and switch to the requested tab */
            pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), 4);

            // The branches are checked in order: offline tab (1), conversation tab (3), link type
            // "list" (3), the two assessment request types (URL page), otherwise tab 0.
            if (UserSession.getInstance().isOpenOfflineTab()) {

                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(1, true);

            } else {

                if (UserSession.getInstance().isOpenConversationTab()) {

                    //move to the conversation tab
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.setCurrentItem(3, true);

                } else {

                    /**open the conversation tab for the "list" link type*/
                    if (UserSession.getInstance().getLinkType().equalsIgnoreCase("list")) {

                        viewPager.setAdapter(pagerAdapter);
                        viewPager.setCurrentItem(3, true);
                        pagerAdapter.notifyDataSetChanged();
                        UserSession.getInstance().setSelectedItems(new ArrayList<String>());
                        UserSession.getInstance().setCheckedItems(new ArrayList<String>());
                        // This return, and the others below, skip the setRedirectPending(false) at
                        // the end; only the offline and conversation-flag branches reach it.
                        return;

                    } else {
                        if (UserSession.getInstance().getRequestType().equalsIgnoreCase("assesmntReq")) {
                            // With baseurl "B" and currId 42 this loads
                            // "B/lr/my_learning.jsp?currId=42"; showUrlPage installs its own
                            // adapter, so the one created above is dropped.
                            showUrlPage(PreferenceHelper.getInstance().getString("baseurl") + "/lr/my_learning.jsp?currId=" + UserSession.getInstance().getCurrId());
                            return;

                        } else if (UserSession.getInstance().getRequestType().equalsIgnoreCase("assesmntReqToLM")) {
                            showUrlPage(PreferenceHelper.getInstance().getString("baseurl") + "/lr/m_lrnassessmentrequest.jsp");
                            return;

                        } else {
                            viewPager.setAdapter(pagerAdapter);
                            viewPager.setCurrentItem(0, true);

                        }
                    }

                    // Reached only from the default branch that shows tab 0; the selected and
                    // checked item lists are then reset to empty.
                    pagerAdapter.notifyDataSetChanged();
                    UserSession.getInstance().setSelectedItems(new ArrayList<String>());
                    UserSession.getInstance().setCheckedItems(new ArrayList<String>());
                    return;

                }

            }

            pagerAdapter.notifyDataSetChanged();

            /**Reset the tab redirect flag.*/
            UserSession.getInstance().setRedirectPending(false);

        }
    }

}
