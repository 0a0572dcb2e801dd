package app.contentlist;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quabenix.fablearning.ui.calendar.CalendarFragment;
import com.quabenix.fablearning.ui.lmswebview.LMSWebViewFragment;
import com.quabenix.fablearning.ui.offlinecontents.OfflineContentFragment;

import chat.ui.ChatListFragment;

/**
 * The home tabs' pages, in tab order: learn, offline, calendar, conversation. Only the current
 * page is resumed, so a page's onResume runs when its tab is shown.
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {

    public final int numTabs;

    public HomePagerAdapter(FragmentManager fm, int numTabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.numTabs = numTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new OfflineContentFragment();
            case 2:
                return new CalendarFragment();
            case 3:
                return new ChatListFragment();
            default:
                return new LMSWebViewFragment();
        }
    }

    @Override
    public int getCount() {
        return numTabs;
    }
}
