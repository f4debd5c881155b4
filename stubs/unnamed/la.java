// Stand-in for the support library's FragmentManager, over the framework's.
package unnamed;

import android.app.FragmentManager;

public class la {
    public final FragmentManager manager;

    public la(FragmentManager manager) {
        this.manager = manager;
    }
}
