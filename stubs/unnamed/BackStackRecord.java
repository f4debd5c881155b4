// Stand-in for the support library's BackStackRecord: a framework fragment transaction, committed at once.
package unnamed;

import android.app.Fragment;

public class BackStackRecord extends FragmentTransaction {
    public final android.app.FragmentTransaction transaction;

    public BackStackRecord(FragmentManager fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    @Override
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        transaction.add(containerViewId, fragment, tag);
    }

    @Override
    public void remove(Fragment fragment) {
        transaction.remove(fragment);
    }

    @Override
    public void commit() {
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void commitAllowingStateLoss() {
        transaction.commitNowAllowingStateLoss();
    }
}
