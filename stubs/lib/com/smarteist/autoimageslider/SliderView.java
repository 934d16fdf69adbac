// Stand-in for com.smarteist.autoimageslider (autoimageslider), which no registry serves here: a swipeable image slider; this one pages with a ViewPager2.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Frame hosting a ViewPager2 whose pages come from a {@link SliderViewAdapter}.
 */
public class SliderView extends FrameLayout {

    private final ViewPager2 pager;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public <VH extends SliderViewAdapter.ViewHolder> void setSliderAdapter(SliderViewAdapter<VH> adapter) {
        // Pages simply follow the adapter here, with no page indicator and no auto-cycling of
        // slides, unlike the library's SliderView, which draws an indicator and can turn its
        // slides automatically.
        pager.setAdapter(new Pages<>(adapter));
    }

    private static final class Pages<VH extends SliderViewAdapter.ViewHolder> extends RecyclerView.Adapter<Page<VH>> {

        private final SliderViewAdapter<VH> slides;

        Pages(SliderViewAdapter<VH> slides) {
            this.slides = slides;
        }

        @Override
        public Page<VH> onCreateViewHolder(ViewGroup parent, int viewType) {
            VH slide = slides.onCreateViewHolder(parent);
            // ViewPager2 requires pages that fill it.
            slide.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new Page<>(slide);
        }

        @Override
        public void onBindViewHolder(Page<VH> page, int position) {
            slides.onBindViewHolder(page.slide, position);
        }

        @Override
        public int getItemCount() {
            return slides.getCount();
        }
    }

    private static final class Page<VH extends SliderViewAdapter.ViewHolder> extends RecyclerView.ViewHolder {

        final VH slide;

        Page(VH slide) {
            super(slide.itemView);
            this.slide = slide;
        }
    }
}
