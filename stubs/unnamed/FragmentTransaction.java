// Stand-in for the support library's FragmentTransaction.
package unnamed;

import android.app.Fragment;

public abstract class FragmentTransaction {

    // Adds the fragment under the tag into the container (opcmd 1 is an add).
    public abstract void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd);

    // Removes the fragment.
    public abstract void a(Fragment fragment);

    // Both commit; EditorActivity calls b() after an add and a() after a removal.
    public abstract void a();

    public abstract void b();
}
