// Stand-in for the support library's BackStackRecord: a framework fragment transaction, committed at once.
package unnamed;

import android.app.Fragment;

public class BackStackTransaction extends FragmentTransaction {
    public final android.app.FragmentTransaction transaction;

    public BackStackTransaction(la fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    @Override
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        transaction.add(containerViewId, fragment, tag);
    }

    // Removes the fragment.
    @Override
    public void a(Fragment fragment) {
        transaction.remove(fragment);
    }

    @Override
    public void a() {
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void b() {
        transaction.commitNowAllowingStateLoss();
    }
}
