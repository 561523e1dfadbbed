package app.list;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.core.IoHtmlUtils;
import okhttp3.Request;
import ir.oilca.app.MyApp;
import ir.oilca.app.R;
import net.zendezo.DownloadListener;
import net.zendezo.FileDownloader;
import app.util.ViewUtils;

import java.io.File;
import java.util.List;

import model.entity.BaseProduct;
import model.entity.Promotion;

/**
 * Binds Promotion items into the vertical product layout. The list is held by reference, so a
 * caller that changes it must notify this adapter itself.
 */
public class PromotionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Promotion> promotions;
    public BaseProduct.ProductType productType;

    /**
     * Views and fonts are looked up once per inflated row. Holders are reused, so all per-item
     * state is reset in onBindViewHolder.
     */
    public class PromotionViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView productImage, likeButton;
        public TextView fullNameText, oldPriceText, priceText, discountText, countText;
        public ConstraintLayout rootLayout;
        public LottieAnimationView likeAnimation;

        public PromotionViewHolder(@NonNull View view) {
            super(view);
            // Setup views in the layout
            productImage = view.findViewById(R.id.imgProduct);
            fullNameText = view.findViewById(R.id.txtFullName);
            oldPriceText = view.findViewById(R.id.txtOldPrice);
            priceText = view.findViewById(R.id.txtPrice);
            discountText = view.findViewById(R.id.txtDiscount);
            rootLayout = view.findViewById(R.id.Root);
            likeButton = view.findViewById(R.id.imgLike);
            countText = view.findViewById(R.id.txtCountOnPack);
            likeAnimation = view.findViewById(R.id.animation_view_like);

            // Strike old price text view
            oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Load Fonts
            Typeface faNumReg = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
            Typeface faReg = ViewUtils.loadTypeface(view, "fonts/IRANSansMobile.ttf"); // Persian
            Typeface faBold = ViewUtils.loadTypeface(view, "fonts/IRANSansMobile(FaNum)_Bold.ttf"); // Bold
            // Apply fonts
            fullNameText.setTypeface(faReg);
            oldPriceText.setTypeface(faNumReg);
            priceText.setTypeface(faBold);
            discountText.setTypeface(faNumReg);
            countText.setTypeface(faNumReg);
            TextView txtCountCaption = view.findViewById(R.id.txtCountCaption);
            txtCountCaption.setTypeface(faNumReg);

            // The like button is disabled while the animation plays, so a second tap cannot start
            // another toggle mid-run.
            likeAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    likeButton.setEnabled(false);
                    likeAnimation.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    likeButton.setEnabled(true);
                    likeAnimation.setVisibility(View.INVISIBLE);
                    // The final icon comes from the button's tag, which holds the favorite state
                    // after the latest toggle.
                    if (ViewUtils.isTagTrue(likeButton)) likeButton.setImageResource(R.drawable.ic_heart_solid);
                    else likeButton.setImageResource(R.drawable.ic_heart_regular);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // A cancelled run keeps the current icon; only a completed run re-reads the
                    // tag.
                    likeButton.setEnabled(true);
                    likeAnimation.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * The context is not kept.
     */
    public PromotionListAdapter(Context context, List<Promotion> promotions, BaseProduct.ProductType pt) {
        this.promotions = promotions;
        productType = pt;
    }

    /**
     * Every view that depends on the item is reset first, since holders are reused. Skipping a
     * reset would show the previous row's prices or heart.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int i) {
        // Load view holder
        PromotionViewHolder holder = (PromotionViewHolder) h;

        // Set the view holder tag
        holder.itemView.setTag(promotions.get(i));

        // Load promotion by index
        Promotion promo = promotions.get(i);

        // Set product image as default
        holder.productImage.setImageResource(R.drawable.watermark);

        // General text data
        holder.fullNameText.setText(IoHtmlUtils.toSpanned(promo.FullName));
        ViewUtils.setTextWithSuffix(new StringBuilder(), promo.CountOnPack, "", holder.countText);

        // Animation
        holder.likeAnimation.cancelAnimation();
        // Set the icon and the tag together. The tag is the favorite state read by the click
        // listener and by onAnimationEnd.
        if (promo.IsFavorite) holder.likeButton.setImageResource(R.drawable.ic_heart_solid);
        else holder.likeButton.setImageResource(R.drawable.ic_heart_regular);
        holder.likeButton.setTag(promo.IsFavorite);
        // A new listener on each bind ties clicks to the current item, not to the one the holder
        // first showed.
        holder.likeButton.setOnClickListener(new PromotionFavoriteListener(holder, promo));

        // Initially set some prices data
        holder.priceText.setText("ناموجود");
        // Defaults are black text with old price and discount hidden. Only the IsAvailable branch
        // overrides them.
        ViewUtils.setTextColor(MyApp.appContext, R.color.colorBlack, holder.priceText);
        holder.oldPriceText.setVisibility(View.INVISIBLE);
        holder.discountText.setVisibility(View.INVISIBLE);

        // If the product is available
        if (promo.IsAvailable) {
            // Show and format price information
            ViewUtils.setTextColor(MyApp.appContext, R.color.md_green_800, holder.priceText);
            // %,d groups thousands, e.g. NewPrice 1250000 shows as 1,250,000 before the suffix.
            // NewPrice is the shown price.
            ViewUtils.setFormattedText("%,d", new Object[]{promo.NewPrice}, new StringBuilder(), " تومان", holder.priceText);
            // With Discount zero or below, the old price and discount stay hidden.
            if (promo.Discount > 0) {
                ViewUtils.setFormattedText("%,d", new Object[]{promo.Price}, new StringBuilder(), " تومان", holder.oldPriceText);
                ViewUtils.appendNumberAndShow(ViewUtils.newBuilder("%"), promo.Discount, holder.discountText);

                // Show old price and discount
                holder.oldPriceText.setVisibility(View.VISIBLE);
                holder.discountText.setVisibility(View.VISIBLE);
            }
        }

        // Check if this product image is available in the cache or not
        File imgFile = new File(ViewUtils.appendFileName(new File(promo.Image), new StringBuilder().append(MyApp.imageDirectory)));
        // The download below saves to this same file, so a finished download is found here.
        if (imgFile.exists()) holder.productImage.setImageURI(Uri.fromFile(imgFile));
        else {
            // Show place holder image instead
            holder.productImage.setImageResource(R.drawable.watermark);
            // The name is added before the job starts, so rebinding while it runs starts no second
            // download. PromotionImageCallback removes it on success and on error.
            if (!MyApp.downloadingImages.contains(promo.Image)) {
                MyApp.downloadingImages.add(promo.Image);

                Request imageRequest = ViewUtils.buildRequest(MyApp.promotionImageUrl + promo.Image);
                String filePath = imgFile.getPath();
                // The callback holds this adapter so the list can be refreshed once the file
                // exists.
                DownloadListener l = new PromotionImageCallback(this, promo);

                // Start image download job
                new FileDownloader(imageRequest, filePath, l).start();
            }
        }

        // Attach click listener to go to details page
        holder.rootLayout.setOnClickListener(new PromotionClickListener(this, promo));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. p still supplies the
        // layout params.
        View v = MyApp.inflater.inflate(R.layout.list_item_product_vertical, p, false);
        return new PromotionViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // promotions must not be null.
        return promotions.size();
    }
}
