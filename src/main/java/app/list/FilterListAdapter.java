/*
 * Binds a list of Filter items to vertical product rows in a RecyclerView, with every row using
 * the same layout. Each bind resets the reused holder and then fills in the name, pack count,
 * favorite heart, price block and image, in that order. Last, it attaches a heart listener and a
 * row listener that both capture the current item. Images are read from files in
 * MyApp.imageDirectory. When a file is missing, one download starts, guarded by the app-wide
 * MyApp.downloadingImages set. The holder wires the like animation once, and that listener reads
 * the heart state from the tag that binding puts on the like image.
 */
package app.list;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.core.IoHtmlUtils;
import app.util.ViewUtils;
import net.zendezo.FileDownloader;
import okhttp3.Request;
import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.io.File;
import java.util.List;

import model.entity.BaseProduct;
import model.entity.Filter;

/**
 * Keeps the caller's list reference rather than a copy. Binding and getItemCount read that list
 * directly, so edits to it appear only after a notify call.
 */
public class FilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Filter> filters;
    /**
     * Not read during binding. It is kept on the adapter for listeners that are handed this
     * adapter.
     */
    public BaseProduct.ProductType productType;

    /**
     * The Context argument is not kept. Inflation uses MyApp.inflater instead.
     */
    public FilterListAdapter(Context context, List<Filter> filters, BaseProduct.ProductType productType) {
        super();
        this.filters = filters;
        this.productType = productType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type gets the same row layout. attachToRoot is false because RecyclerView
        // attaches the row to its parent itself.
        View view = MyApp.inflater.inflate(R.layout.list_item_product_vertical, viewGroup, false);
        FilterViewHolder mh = new FilterViewHolder(view);
        return mh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        // The cast holds because onCreateViewHolder only ever creates FilterViewHolder.
        final FilterViewHolder holder = (FilterViewHolder) viewHolder;

        holder.itemView.setTag(this.filters.get(i));

        final Filter filter = this.filters.get(i);

        // The placeholder is set first so a recycled holder never keeps the previous item's
        // picture.
        holder.imageView.setImageResource(R.drawable.watermark);
        holder.nameText.setText(IoHtmlUtils.toSpanned(filter.FullName));
        ViewUtils.setTextWithSuffix(new StringBuilder(), filter.CountOnPack, "", holder.countOnPackText);

        // Stops an animation left running from the item this holder showed before. The holder's
        // cancel handler then re-enables the heart and hides the animation view before the icon is
        // reset.
        holder.likeAnimation.cancelAnimation();
        if (filter.IsFavorite)
            holder.likeImage.setImageResource(R.drawable.ic_heart_solid);
        else
            holder.likeImage.setImageResource(R.drawable.ic_heart_regular);

        // The tag must always match IsFavorite. The click listener and the animation-end handler
        // read the heart state from this view through ViewUtils.isTagTrue.
        holder.likeImage.setTag(filter.IsFavorite);

        // A fresh listener on each bind captures this holder and this Filter, so a tap acts on the
        // item now shown, not on an earlier one.
        holder.likeImage.setOnClickListener(new FilterFavoriteClickListener(holder, filter));

        // Sets the defaults for an unavailable item: the fixed text in black, with the old price
        // and discount hidden. They are rewritten on every bind because a recycled row may still
        // show another item's prices.
        holder.priceText.setText("ناموجود");
        ViewUtils.setTextColor(MyApp.appContext, R.color.colorBlack, holder.priceText);
        holder.oldPriceText.setVisibility(View.INVISIBLE);
        holder.discountText.setVisibility(View.INVISIBLE);

        if (filter.IsAvailable) {

            ViewUtils.setTextColor(MyApp.appContext, R.color.md_green_800, holder.priceText);

            // "%,d" groups thousands, so a NewPrice of 125000 reads 125,000 where the locale uses
            // commas, followed by the currency suffix.
            ViewUtils.setFormattedText("%,d", new Object[]{filter.NewPrice}, new StringBuilder(), " تومان", holder.priceText);

            // The strike-through old price and the badge appear only for an available item with
            // Discount above zero. For example, Price 150000, NewPrice 120000 and Discount 20 show
            // both prices and a badge built from "%" and 20.
            if (filter.Discount > 0) {
                ViewUtils.setFormattedText("%,d", new Object[]{filter.Price}, new StringBuilder(), " تومان", holder.oldPriceText);
                ViewUtils.appendNumberAndShow(ViewUtils.newBuilder("%"), filter.Discount, holder.discountText);

                holder.oldPriceText.setVisibility(View.VISIBLE);
                holder.discountText.setVisibility(View.VISIBLE);
            }
        }


        // The download target and the existence check below name the same file: the image's file
        // name in the image directory.
        String tempImageFile = MyApp.imageDirectory + new File(filter.Image).getName();

        // use the cached image if present, otherwise download it once
        File x = new File(ViewUtils.appendFileName(new File(filter.Image), new StringBuilder().append(MyApp.imageDirectory)));
        // A file found at that path is shown directly through its file URI, and no request is
        // made.
        if (x.exists()) {
            holder.imageView.setImageURI(Uri.fromFile(x));
        } else {
            holder.imageView.setImageResource(R.drawable.watermark);
            // MyApp.downloadingImages is keyed by image name and shared by all list adapters. This stops
            // repeated binds or rows with the same image from starting parallel downloads. The
            // callback removes the key on both success and error, so a failed image is retried on
            // a later bind.
            if (!MyApp.downloadingImages.contains(filter.Image)) {
                MyApp.downloadingImages.add(filter.Image);

                // The remote path uses the Image value as it is, while the local file keeps only
                // its last segment. An Image of a/b.jpg is fetched under that full path but saved
                // as b.jpg.
                Request httpImageRequest = ViewUtils.buildRequest(MyApp.filterImageUrl + filter.Image);
                FileDownloader imageDownloader = new FileDownloader(httpImageRequest, tempImageFile,
                        new FilterImageCallback(this, filter));
                imageDownloader.start();
            }
        }

        // Taps anywhere on the row go to FilterDetailsClickListener, which receives this adapter
        // and the bound item.
        holder.rootLayout.setOnClickListener(new FilterDetailsClickListener(this, filter));


    }

    @Override
    public int getItemCount() {
        // The count is taken from the shared list each time it is asked for.
        return this.filters.size();
    }

    /**
     * A non-static inner class, so each holder refers to the adapter that created it. View
     * lookups, fonts, strike-through and the animation listener are set once here and survive
     * every rebind.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView imageView;
        public TextView nameText;
        public TextView oldPriceText;
        public TextView priceText;
        public TextView discountText;
        public ConstraintLayout rootLayout;
        public AppCompatImageView likeImage;
        public TextView countOnPackText;
        public LottieAnimationView likeAnimation;

        public FilterViewHolder(View v) {
            super(v);

            imageView = v.findViewById(R.id.imgProduct);
            nameText = v.findViewById(R.id.txtFullName);
            oldPriceText = v.findViewById(R.id.txtOldPrice);
            priceText = v.findViewById(R.id.txtPrice);
            discountText = v.findViewById(R.id.txtDiscount);
            rootLayout = v.findViewById(R.id.Root);
            likeImage = v.findViewById(R.id.imgLike);
            countOnPackText = v.findViewById(R.id.txtCountOnPack);
            likeAnimation = v.findViewById(R.id.animation_view_like);

            // The strike-through flag is OR-ed into the existing paint flags so the others are
            // kept. Binding never clears it.
            oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Three font assets are loaded for each new holder. The second is used for the name,
            // the third for the price, and the first for the remaining labels.
            Typeface font1 = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
            Typeface font2 = ViewUtils.loadTypeface(v, "fonts/IRANSansMobile.ttf");
            Typeface font3 = ViewUtils.loadTypeface(v, "fonts/IRANSansMobile(FaNum)_Bold.ttf");

            nameText.setTypeface(font2);
            oldPriceText.setTypeface(font1);
            priceText.setTypeface(font3);
            discountText.setTypeface(font1);
            countOnPackText.setTypeface(font1);
            ((TextView) v.findViewById(R.id.txtCountCaption)).setTypeface(font1);

            // the like button is disabled while the like animation runs
            likeAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    likeImage.setEnabled(false);
                    likeAnimation.setVisibility(View.VISIBLE);
                }

                // A normal end redraws the heart from the tag, so the final icon follows the
                // latest favorite state even if it changed during playback.
                @Override
                public void onAnimationEnd(Animator animation) {
                    likeImage.setEnabled(true);
                    likeAnimation.setVisibility(View.INVISIBLE);

                    if (ViewUtils.isTagTrue(likeImage)) {
                        likeImage.setImageResource(R.drawable.ic_heart_solid);
                    } else
                        likeImage.setImageResource(R.drawable.ic_heart_regular);

                }

                // A cancel, including the one each bind issues, only restores the button and hides
                // the animation. The icon chosen by the bind stays.
                @Override
                public void onAnimationCancel(Animator animation) {
                    likeImage.setEnabled(true);
                    likeAnimation.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }
    }
}
