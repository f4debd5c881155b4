// Stand-in for JazzyViewPager: shows one page at a time and turns pages on a horizontal swipe.
package com.hisham.jazzyviewpagerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.PagerAdapter;

public class JazzyViewPager extends FrameLayout {
    public enum TransitionEffect { Standard, CubeOut }

    public HashMap<Integer, Object> mObjs = new HashMap<>(); // live pages by position
    public TransitionEffect effect = TransitionEffect.Standard; // not animated
    public PagerAdapter adapter;
    public int current;
    private float downX;
    private final int slop;

    public JazzyViewPager(Context context) {
        this(context, null);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
    }

    // Only one page is shown, so there is no gap between pages to draw.
    public void setPageMargin(int margin) {
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.onChanged = this::dataSetChanged;
        current = 0;
        populate();
    }

    public void setCurrentItem(int item) {
        current = item;
        populate();
    }

    public int getCurrentItem() {
        return current;
    }

    public View findViewFromObject(int position) {
        return (View) mObjs.get(position);
    }

    private void destroy(int position) {
        adapter.destroyItem(this, position, mObjs.get(position));
        mObjs.remove(position);
    }

    // Keeps only the current page alive, creating it if needed.
    private void populate() {
        int count = adapter.getCount();
        current = Math.max(0, Math.min(current, count - 1));
        for (int p : new ArrayList<>(mObjs.keySet())) if (p != current || count == 0) destroy(p);
        if (count > 0 && !mObjs.containsKey(current)) mObjs.put(current, adapter.instantiateItem(this, current));
    }

    private void dataSetChanged() {
        for (int p : new ArrayList<>(mObjs.keySet())) if (adapter.getItemPosition(mObjs.get(p)) == PagerAdapter.POSITION_NONE) destroy(p);
        populate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(e.getX() - downX) > slop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dx = e.getX() - downX;
        if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > slop) setCurrentItem(current + (dx < 0 ? 1 : -1));
        return true;
    }
}
