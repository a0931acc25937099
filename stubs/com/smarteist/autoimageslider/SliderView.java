package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Stand-in for the auto image slider's SliderView: a small working slider. It creates and binds a
 * view holder for each of the adapter's positions, shows the current slide, and once auto-cycle
 * starts moves to the next one every scroll time (on the main looper), back to the first after the
 * last. It draws no page indicator and no transition.
 */
public class SliderView extends FrameLayout {

    private static final int SCROLL_TIME_IN_SEC = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                show((currentPosition + 1) % getChildCount());
            }
            handler.postDelayed(this, SCROLL_TIME_IN_SEC * 1000L);
        }
    };
    private int currentPosition;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        removeAllViews();
        // All slides are created and bound once here; the real slider binds pages lazily through a
        // ViewPager.
        for (int position = 0; position < adapter.getCount(); position++) {
            addView(createSlide(adapter, position));
        }
        show(0);
    }

    private <VH extends SliderViewAdapter.ViewHolder> View createSlide(SliderViewAdapter<VH> adapter, int position) {
        VH holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private void show(int position) {
        currentPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    /** No page indicator is drawn here. */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    /** Slides change with no transition here. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, SCROLL_TIME_IN_SEC * 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
