// Stand-in for the support library's FragmentTransaction.
package unnamed;

import android.app.Fragment;

public abstract class FragmentTransaction {

    // Adds the fragment under the tag into the container (opcmd 1 is an add).
    public abstract void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd);

    public abstract void remove(Fragment fragment);

    public abstract void commit();

    public abstract void commitAllowingStateLoss();
}
