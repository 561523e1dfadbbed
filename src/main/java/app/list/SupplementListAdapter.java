/*
 * Binds a list of Supplement items to vertical product rows in a RecyclerView, all sharing one
 * layout. Each bind resets the recycled holder and fills in the name, pack count, heart, price
 * block and image. It then hands the current item to a heart listener and a row listener. Missing
 * images are downloaded once into MyApp.imageDirectory, with the app-wide MyApp.downloadingImages
 * set preventing duplicate downloads. SupplementImageCallback receives this adapter and the item.
 * The holder's animation listener redraws the heart from the tag that binding sets on the like
 * image.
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
import model.entity.Supplement;

/**
 * Keeps a reference to the caller's list, not a copy. Edits to it show only after a notify call.
 */
public class SupplementListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Supplement> supplements;
    /**
     * Binding does not read it. It is reachable by the row listener, which receives this adapter.
     */
    public BaseProduct.ProductType productType;

    public SupplementListAdapter(Context context, List<Supplement> supplements, BaseProduct.ProductType productType) {
        super();
        this.supplements = supplements;
        this.productType = productType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The same row layout is used for every view type, inflated without attaching because
        // RecyclerView attaches it.
        View view = MyApp.inflater.inflate(R.layout.list_item_product_vertical, viewGroup, false);
        SupplementViewHolder mh = new SupplementViewHolder(view);
        return mh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        // The cast is valid because only SupplementViewHolder is ever created here.
        final SupplementViewHolder holder = (SupplementViewHolder) viewHolder;

        holder.itemView.setTag(this.supplements.get(i));

        final Supplement supplement = this.supplements.get(i);

        // The placeholder is set up front so a reused holder drops the earlier item's picture.
        holder.imageView.setImageResource(R.drawable.watermark);
        holder.nameText.setText(IoHtmlUtils.toSpanned(supplement.FullName));

        ViewUtils.setTextWithSuffix(new StringBuilder(), supplement.CountOnPack, "", holder.countOnPackText);

        // Stops any animation carried over from this holder's previous item. The cancel handler
        // re-enables the heart and hides the animation view.
        holder.likeAnimation.cancelAnimation();
        if (supplement.IsFavorite)
            holder.likeImage.setImageResource(R.drawable.ic_heart_solid);
        else
            holder.likeImage.setImageResource(R.drawable.ic_heart_regular);

        // The tag must always match IsFavorite. The favorite click listener and the animation-end
        // handler read it through ViewUtils.isTagTrue.
        holder.likeImage.setTag(supplement.IsFavorite);

        // A fresh listener on each bind, bound to this holder and this Supplement, so a tap
        // toggles the item now shown.
        holder.likeImage.setOnClickListener(new SupplementFavoriteClickListener(holder, supplement));

        // Sets the unavailable defaults: the fixed text in black, with the old price and discount
        // hidden. They are reset on every bind because the holder may be reused from an available
        // item.
        holder.priceText.setText("ناموجود");
        ViewUtils.setTextColor(MyApp.appContext, R.color.colorBlack, holder.priceText);
        holder.oldPriceText.setVisibility(View.INVISIBLE);
        holder.discountText.setVisibility(View.INVISIBLE);
        if (supplement.IsAvailable) {

            ViewUtils.setTextColor(MyApp.appContext, R.color.md_green_800, holder.priceText);

            // "%,d" inserts grouping separators, so 45000 reads 45,000 where the locale uses
            // commas, followed by the currency suffix.
            ViewUtils.setFormattedText("%,d", new Object[]{supplement.NewPrice}, new StringBuilder(), " تومان", holder.priceText);

            // Shown only when Discount is above zero. For example, Price 50000, NewPrice 45000 and
            // Discount 10 show both prices and a badge built from "%" and 10.
            if (supplement.Discount > 0) {
                ViewUtils.setFormattedText("%,d", new Object[]{supplement.Price}, new StringBuilder(), " تومان", holder.oldPriceText);
                ViewUtils.appendNumberAndShow(ViewUtils.newBuilder("%"), supplement.Discount, holder.discountText);

                holder.oldPriceText.setVisibility(View.VISIBLE);
                holder.discountText.setVisibility(View.VISIBLE);
            }
        }


        // The download target and the existence check below name the same file: the image's file
        // name in the image directory.
        String tempImageFile = MyApp.imageDirectory + new File(supplement.Image).getName();

        // use the cached image if present, otherwise download it once
        File x = new File(ViewUtils.appendFileName(new File(supplement.Image), new StringBuilder().append(MyApp.imageDirectory)));
        // A file already on disk is shown directly, and no request is made.
        if (x.exists()) {
            holder.imageView.setImageURI(Uri.fromFile(x));
        } else {
            holder.imageView.setImageResource(R.drawable.watermark);

            // The shared in-flight set allows one download per image name across rebinds and rows.
            // The callback is expected to remove the name so a failed image can be tried again.
            if (!MyApp.downloadingImages.contains(supplement.Image)) {
                MyApp.downloadingImages.add(supplement.Image);
                // The Image value is appended unchanged to the remote base, but the local file
                // uses only its last segment. For example, p/q.jpg is saved as q.jpg.
                Request httpImageRequest = ViewUtils.buildRequest(MyApp.supplementImageUrl + supplement.Image);

                FileDownloader imageDownloader = new FileDownloader(httpImageRequest, tempImageFile,
                        new SupplementImageCallback(this, supplement));

                imageDownloader.start();
            }
        }

        // Row taps go to SupplementDetailsClickListener with this adapter and the bound item.
        holder.rootLayout.setOnClickListener(new SupplementDetailsClickListener(this, supplement));


    }

    @Override
    public int getItemCount() {
        // Returns the size of the shared list at the moment of the call.
        return this.supplements.size();
    }

    /**
     * An inner holder tied to its adapter. Lookups, fonts, strike-through and the animation
     * listener are set once here and survive rebinds.
     */
    public class SupplementViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView imageView;
        public TextView nameText;
        public TextView oldPriceText;
        public TextView priceText;
        public TextView discountText;
        public ConstraintLayout rootLayout;
        public AppCompatImageView likeImage;
        public TextView countOnPackText;
        public LottieAnimationView likeAnimation;

        public SupplementViewHolder(View v) {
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

            // The strike-through is OR-ed in once per holder and never cleared by binding.
            oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Font assets are loaded for each new holder. The second is for the name, the third
            // for the price, and the first for the remaining labels.
            Typeface font1 = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
            Typeface font2 = ViewUtils.loadTypeface(v, "fonts/IRANSansMobile.ttf");
            Typeface font3 = ViewUtils.loadTypeface(v, "fonts/IRANSansMobile(FaNum)_Bold.ttf");

            nameText.setTypeface(font2);
            oldPriceText.setTypeface(font1);
            priceText.setTypeface(font3);
            discountText.setTypeface(font1);
            countOnPackText.setTypeface(font1);

            // the like button is disabled while the like animation runs
            likeAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    likeImage.setEnabled(false);
                    likeAnimation.setVisibility(View.VISIBLE);
                }

                // When playback ends normally, the icon is chosen from the tag, so it matches the
                // latest favorite state.
                @Override
                public void onAnimationEnd(Animator animation) {
                    likeImage.setEnabled(true);
                    likeAnimation.setVisibility(View.INVISIBLE);

                    if (ViewUtils.isTagTrue(likeImage)) {
                        likeImage.setImageResource(R.drawable.ic_heart_solid);
                    } else
                        likeImage.setImageResource(R.drawable.ic_heart_regular);

                }

                // Reached through the cancel each bind issues. It restores the button and leaves
                // the icon that binding set.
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
