/*
 * Stand-in for androidx.viewbinding:viewbinding (published on Google's Maven repository only, which is not
 * reachable here): the interface the app's binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
