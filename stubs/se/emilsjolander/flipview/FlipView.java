/*
 * A small replacement for the FlipView library, which no registry here serves: it shows the
 * adapter's view for the position given to flipTo, without the flip animation or gestures.
 */
package se.emilsjolander.flipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public class FlipView extends FrameLayout {

    private ListAdapter mAdapter;

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
    }

    public void flipTo(int page) {
        View current = getChildCount() > 0 ? getChildAt(0) : null;
        View view = mAdapter.getView(page, current, this);
        if (view != current) {
            removeAllViews();
            addView(view);
        }
    }
}
