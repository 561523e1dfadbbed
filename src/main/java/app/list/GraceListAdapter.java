/*
 * Binds a list of Grace items to vertical product rows in a RecyclerView using one shared row
 * layout. Each bind resets the recycled holder and then fills in the text, the heart, the price
 * block and the image. After that, it attaches GraceFavoriteClickListener to the heart and
 * GraceClickListener to the whole row. Images are cached as files in MyApp.imageDirectory, and a
 * missing one is downloaded once, with GraceImageCallback refreshing this adapter when it
 * completes. The heart's state lives in the like image's tag: binding writes it, and both the
 * favorite listener and the holder's animation listener read it.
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
import model.entity.Grace;

/**
 * Holds the caller's list reference, not a copy. Changes to that list reach the screen only after
 * a notify call.
 */
public class GraceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Grace> graces;
    /**
     * Binding does not read it. GraceClickListener reads it from this adapter when a row is
     * tapped.
     */
    public BaseProduct.ProductType productType;

    public GraceListAdapter(Context context, List<Grace> graces, BaseProduct.ProductType productType) {
        super();
        this.graces = graces;
        this.productType = productType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row is inflated from the same layout, unattached, because RecyclerView adds it to
        // the parent itself.
        View view = MyApp.inflater.inflate(R.layout.list_item_product_vertical, viewGroup, false);
        GraceViewHolder mh = new GraceViewHolder(view);
        return mh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        // Safe because onCreateViewHolder only returns GraceViewHolder.
        final GraceViewHolder holder = (GraceViewHolder) viewHolder;

        holder.itemView.setTag(this.graces.get(i));

        final Grace grace = this.graces.get(i);

        // The placeholder is reset first so a reused holder never shows the previous item's
        // picture.
        holder.imageView.setImageResource(R.drawable.watermark);
        holder.nameText.setText(IoHtmlUtils.toSpanned(grace.FullName));
        ViewUtils.setTextWithSuffix(new StringBuilder(), grace.CountOnPack, "", holder.countOnPackText);

        // Stops an animation still running from this holder's previous item. The cancel handler
        // re-enables the heart before the icon is set again.
        holder.likeAnimation.cancelAnimation();
        if (grace.IsFavorite)
            holder.likeImage.setImageResource(R.drawable.ic_heart_solid);
        else
            holder.likeImage.setImageResource(R.drawable.ic_heart_regular);

        // The tag must match IsFavorite. GraceFavoriteClickListener and the animation-end handler
        // read it through ViewUtils.isTagTrue.
        holder.likeImage.setTag(grace.IsFavorite);

        // Built fresh on each bind, so a tap always toggles the Grace currently shown in this
        // holder.
        holder.likeImage.setOnClickListener(new GraceFavoriteClickListener(holder, grace));

        // Sets the unavailable defaults: the fixed text in black, with the old price and discount
        // hidden. Every bind resets these because a recycled row may carry another item's state.
        holder.priceText.setText("ناموجود");
        ViewUtils.setTextColor(MyApp.appContext, R.color.colorBlack, holder.priceText);
        holder.oldPriceText.setVisibility(View.INVISIBLE);
        holder.discountText.setVisibility(View.INVISIBLE);

        if (grace.IsAvailable) {

            ViewUtils.setTextColor(MyApp.appContext, R.color.md_green_800, holder.priceText);

            // With "%,d", a NewPrice of 89000 reads 89,000 where the locale groups with commas,
            // followed by the currency suffix.
            ViewUtils.setFormattedText("%,d", new Object[]{grace.NewPrice}, new StringBuilder(), " تومان", holder.priceText);

            // A Discount of zero or less keeps the old price and badge hidden even for an
            // available item.
            if (grace.Discount > 0) {
                ViewUtils.setFormattedText("%,d", new Object[]{grace.Price}, new StringBuilder(), " تومان", holder.oldPriceText);
                ViewUtils.appendNumberAndShow(ViewUtils.newBuilder("%"), grace.Discount, holder.discountText);

                holder.oldPriceText.setVisibility(View.VISIBLE);
                holder.discountText.setVisibility(View.VISIBLE);
            }
        }


        // The download target and the existence check below name the same file: the image's file
        // name in the image directory.
        String tempImageFile = MyApp.imageDirectory + new File(grace.Image).getName();

        // use the cached image if present, otherwise download it once
        File x = new File(ViewUtils.appendFileName(new File(grace.Image), new StringBuilder().append(MyApp.imageDirectory)));
        // An existing file is shown directly from its file URI, and no request is made.
        if (x.exists()) {
            holder.imageView.setImageURI(Uri.fromFile(x));
        } else {
            // The placeholder stays until a later bind finds the downloaded file.
            holder.imageView.setImageResource(R.drawable.watermark);
            // The app-wide set of in-flight image names stops repeated binds, or rows sharing an
            // image, from starting a second download. GraceImageCallback removes the name on both
            // success and failure.
            if (!MyApp.downloadingImages.contains(grace.Image)) {
                MyApp.downloadingImages.add(grace.Image);

                // The remote address appends the Image value unchanged, but the local file keeps
                // only its final segment. For example, x/y.png is fetched by its full path and
                // stored as y.png.
                Request httpImageRequest = ViewUtils.buildRequest(MyApp.graceImageUrl + grace.Image);

                FileDownloader imageDownloader = new FileDownloader(httpImageRequest, tempImageFile,
                        new GraceImageCallback(this, grace));
                imageDownloader.start();
            }
        }

        holder.rootLayout.setOnClickListener(new GraceClickListener(this, grace));


    }

    /**
     * Reports the current size of the shared list.
     */
    @Override
    public int getItemCount() {
        return this.graces.size();
    }

    /**
     * A non-static inner class tied to its adapter. Lookups, fonts and the animation listener are
     * set once per holder and kept through rebinds.
     */
    public class GraceViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView imageView;
        public TextView nameText;
        public TextView oldPriceText;
        public TextView priceText;
        public TextView discountText;
        public ConstraintLayout rootLayout;
        public AppCompatImageView likeImage;
        public TextView countOnPackText;
        public LottieAnimationView likeAnimation;

        public GraceViewHolder(View v) {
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

            // OR-ing the flag keeps the existing paint flags, and the strike-through stays for the
            // holder's whole life.
            oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Fonts are loaded for each new holder. The second goes on the name, the third on the
            // price, and the first on the other labels.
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

                // The final icon is taken from the tag, so it reflects the latest state even if a
                // click changed it mid-animation.
                @Override
                public void onAnimationEnd(Animator animation) {
                    likeImage.setEnabled(true);
                    likeAnimation.setVisibility(View.INVISIBLE);

                    if (ViewUtils.isTagTrue(likeImage)) {
                        likeImage.setImageResource(R.drawable.ic_heart_solid);
                    } else
                        likeImage.setImageResource(R.drawable.ic_heart_regular);

                }

                // The cancel that each bind issues lands here. It only restores the button, so the
                // bound icon is kept.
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
