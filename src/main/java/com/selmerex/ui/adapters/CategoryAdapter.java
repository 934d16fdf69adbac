/*
 * Binds category rows in a searchable list; each row shows a name, may show an icon, and on tap
 * either opens a details screen or hands the category to a filter callback. The icon is chosen per
 * row by one of three branches. Favorite categories with a non-zero id load their own icon.
 * Third-level navigation loads an SVG by category id through a builder prepared in setContext.
 * Every other row hides the icon and collapses the layout. setContext must run before a
 * third-level row outside the four skipped ids is bound, since requestBuilder stays null until
 * then.
 */
package com.selmerex.ui.adapters;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selmerex.R;
import com.selmerex.dto.Category;
import com.selmerex.ui.activities.CategoryDetailsActivity;
import com.selmerex.ui.adapters.items.CategoryItem;
import com.selmerex.ui.adapters.vh.CategoryViewHolder;
import com.selmerex.ui.svg.SvgSoftwareLayerSetter;

import java.util.List;

public class CategoryAdapter extends SearchableRecyclerViewAdapter<CategoryItem, CategoryViewHolder> {

    public static final int SERBIA_ID = 20;
    /**
     * Picks between the gray colour and the filter text colour for every row name.
     */
    private final boolean darkText;
    /**
     * When false, onBindViewHolder sets no click listener.
     */
    private final boolean clickEnabled;
    private Context context;
    /**
     * Null means taps open the details screen; otherwise taps go only to this callback.
     */
    private FilterListener filterListener;
    private RequestBuilder<PictureDrawable> requestBuilder;
    /**
     * Set after construction; selects the SVG-by-id icon branch for rows that are not favorites
     * with a non-zero id.
     */
    private boolean thirdLevelNavigation;

    public CategoryAdapter(List<CategoryItem> elements, boolean darkText, boolean clickEnabled, FilterListener filterListener) {
        super(elements);
        this.darkText = darkText;
        this.clickEnabled = clickEnabled;
        this.filterListener = filterListener;
    }

    public boolean isThirdLevelNavigation() {
        return thirdLevelNavigation;
    }

    public void setThirdLevelNavigation(boolean thirdLevelNavigation) {
        this.thirdLevelNavigation = thirdLevelNavigation;
    }

    /**
     * Builds one Glide request for PictureDrawable output, centred inside the view, with
     * SvgSoftwareLayerSetter as its listener; the third-level branch reuses it for every row.
     */
    public void setContext(Context context) {
        this.context = context;
        RequestOptions requestOptions = new RequestOptions().centerInside();
        requestBuilder = Glide.with(context).as(PictureDrawable.class).apply(requestOptions).listener(new SvgSoftwareLayerSetter());
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View categoryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(categoryView);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        final CategoryItem item = getItem(position);

        // Favorite rows take precedence over thirdLevelNavigation; a favorite whose id is 0 falls
        // through to the next branch.
        if (item.getCategory().isFavorite() && item.getCategory().getCategoryId() != 0) {
            // A recycled holder may come from a row that hid its icon.
            holder.icon.setVisibility(View.VISIBLE);
            Glide.
                    with(holder.itemView.getContext()).
                    load(item.getIcon()).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(holder.icon);
        } else if (thirdLevelNavigation) {
            // The id is cast to int only for the comparison below; the URL is built from the
            // uncast value.
            int categoryId = (int) item.getCategory().getCategoryId();
            holder.icon.setVisibility(View.VISIBLE);
            if (categoryId == 254 || categoryId == 265 || categoryId == 673 || categoryId == 674) {
                // These ids have no icon: the one a recycled holder still shows goes.
                Glide.with(holder.itemView.getContext()).clear(holder.icon);
            } else {
                // The icon address is a fixed prefix, the category id and an .svg suffix, so id 42
                // ends the path in 42.svg.
                Uri uri = Uri.parse("https://cdn.sportnews.example/upload/club_icons/" + item.getCategory().getCategoryId() + ".svg");
                requestBuilder.load(uri).into(holder.icon);
            }
        } else {
            holder.icon.setVisibility(View.GONE);

            // With no icon, the name is pinned to the top of the layout and the layout's maximum
            // height is capped at 30, starting from the holder's current constraints.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(holder.categoryLayout);
            constraintSet.connect(R.id.category_name_text, ConstraintSet.TOP, R.id.category_layout, ConstraintSet.TOP, 0);
            constraintSet.constrainMaxHeight(R.id.category_layout, 30);
            constraintSet.applyTo(holder.categoryLayout);
        }

        holder.text.setText(item.getName());
        if (darkText) {
            holder.text.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray));
        } else {
            holder.text.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.filter_text_color));
        }

        if (clickEnabled) {
            // The two listeners are exclusive: a filter callback, when given, replaces opening the
            // details activity.
            if (filterListener == null) {
                holder.itemView.setOnClickListener((v) -> {
                    CategoryDetailsActivity.openDetails(holder.itemView.getContext(), item.getCategory());
                });
            } else {
                holder.itemView.setOnClickListener((v) -> {
                    filterListener.filterChanged(item.getCategory());
                });
            }
        }

    }

    /**
     * Receives the tapped row's category when the adapter was built with a non-null listener.
     */
    public interface FilterListener {
        void filterChanged(Category category);
    }

}
