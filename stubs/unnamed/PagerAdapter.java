// Stand-in for the support library's PagerAdapter, as used by JazzyViewPager.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1, POSITION_NONE = -2; // POSITION_NONE: the page is rebuilt

    public Runnable onChanged; // set by the pager the adapter is given to

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /**
     * Runs the one hook the pager set, in place of the observer list the support adapter notifies.
     */
    public void notifyDataSetChanged() {
        if (onChanged != null) onChanged.run();
    }
}
