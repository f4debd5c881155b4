// Stand-in for the support library's PagerAdapter, as used by JazzyViewPager.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public Runnable onChanged; // set by the pager the adapter is given to

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    // -1 = unchanged, -2 = gone (the page is rebuilt)
    public int getItemPosition(Object object) {
        return -1;
    }

    public void notifyDataSetChanged() {
        if (onChanged != null) onChanged.run();
    }
}
