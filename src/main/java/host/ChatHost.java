package host;

import androidx.fragment.app.Fragment;

/** The activity that hosts the tabs' fragments and shows the screens they open over the tabs. */
public interface ChatHost {

    void showFragment(Fragment fragment);

    void openFragment(Fragment fragment);
}
