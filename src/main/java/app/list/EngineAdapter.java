/*
 * Binds a list of OilEngine items into product rows of a RecyclerView, showing name, pack count,
 * price, discount, favorite heart and image. Each holder finds its views and loads its fonts once.
 * Each bind resets every field a recycled row could carry over, then fills it from one engine.
 * Missing images are downloaded once into MyApp.imageDirectory, guarded by the shared
 * MyApp.downloadingImages set. EngineImageCallback clears the guard and, on success, refreshes the
 * adapter so the next bind shows the cached file. Taps go to EngineFavoriteClickListener and
 * EngineDetailsClickListener.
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

import app.core.IoHtmlUtils;

import com.airbnb.lottie.LottieAnimationView;

import app.util.ViewUtils;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

import model.entity.BaseProduct;
import model.entity.OilEngine;

import net.zendezo.DownloadListener;
import net.zendezo.FileDownloader;

import okhttp3.Request;

public class EngineAdapter extends RecyclerView.Adapter<EngineAdapter.EngineViewHolder> {
    public List<OilEngine> items;
    /**
     * EngineDetailsClickListener reads this when a row is tapped and passes it to the details
     * screen.
     */
    public BaseProduct.ProductType productType;

    public class EngineViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout root;
        public AppCompatImageView image;
        public TextView fullName;
        public TextView countOnPack;
        public TextView discount;
        public TextView oldPrice;
        public TextView price;
        public AppCompatImageView likeButton;
        public LottieAnimationView likeAnimation;

        public EngineViewHolder(View v) {
            super(v);

            image = v.findViewById(R.id.imgProduct);

            fullName = v.findViewById(R.id.txtFullName);

            oldPrice = v.findViewById(R.id.txtOldPrice);
            // Strike-through is added to the existing paint flags once, so the old price is always
            // drawn crossed out.
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            price = v.findViewById(R.id.txtPrice);

            discount = v.findViewById(R.id.txtDiscount);

            root = v.findViewById(R.id.Root);

            likeButton = v.findViewById(R.id.imgLike);

            countOnPack = v.findViewById(R.id.txtCountOnPack);

            likeAnimation = v.findViewById(R.id.animation_view_like);

            TextView tvCountCaption = v.findViewById(R.id.txtCountCaption);

            // Typefaces are created per holder, not per bind. The subtitle font comes directly
            // from the assets, while title and price use ViewUtils.loadTypeface.
            Typeface tfSubTitle = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
            Typeface tfTitle = ViewUtils.loadTypeface(v, "fonts/IRANSansMobile.ttf");
            Typeface tfPrice = ViewUtils.loadTypeface(v, "fonts/IRANSansMobile(FaNum)_Bold.ttf");

            fullName.setTypeface(tfTitle);
            oldPrice.setTypeface(tfSubTitle);
            price.setTypeface(tfPrice);
            discount.setTypeface(tfSubTitle);
            countOnPack.setTypeface(tfSubTitle);
            tvCountCaption.setTypeface(tfSubTitle);

            // The like button stays disabled while the heart animation runs
            likeAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // A bind calls cancelAnimation on a reused row, which lands here and restores
                    // the enabled button and hidden heart.
                    likeButton.setEnabled(true);
                    likeAnimation.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    likeButton.setEnabled(true);
                    likeAnimation.setVisibility(View.INVISIBLE);
                    // EngineFavoriteClickListener sets the tag to the new state right after it
                    // starts playing, so this icon reflects the result of the tap.
                    if (ViewUtils.isTagTrue(likeButton))
                        likeButton.setImageResource(R.drawable.ic_heart_solid);
                    else
                        likeButton.setImageResource(R.drawable.ic_heart_regular);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {
                    likeButton.setEnabled(false);
                    likeAnimation.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    /**
     * The list is kept by reference, so callers must notify the adapter after changing it.
     */
    public EngineAdapter(Context ctx, List<OilEngine> items, BaseProduct.ProductType productType) {
        this.items = items;
        this.productType = productType;
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(EngineViewHolder holder, int position) {
        holder.itemView.setTag(items.get(position));

        OilEngine engine = items.get(position);
        // A recycled holder may still show another engine's image, so the watermark goes up before
        // anything else.
        holder.image.setImageResource(R.drawable.watermark);
        holder.fullName.setText(IoHtmlUtils.toSpanned(engine.FullName));
        ViewUtils.setTextWithSuffix(new StringBuilder(), engine.CountOnPack, "", holder.countOnPack);
        // Any heart animation from the row's previous item is stopped here, and the cancel
        // callback re-enables the button.
        holder.likeAnimation.cancelAnimation();
        if (engine.IsFavorite)
            holder.likeButton.setImageResource(R.drawable.ic_heart_solid);
        else
            holder.likeButton.setImageResource(R.drawable.ic_heart_regular);
        // The tag carries IsFavorite for EngineFavoriteClickListener and onAnimationEnd, so it is
        // set on every bind.
        holder.likeButton.setTag(engine.IsFavorite);
        // The listener flips the favorite state based on this tag and plays the heart forward or
        // in reverse.
        holder.likeButton.setOnClickListener(new EngineFavoriteClickListener(holder, engine));


        // The fixed unavailable text, black colour and hidden extras are the defaults. Only the
        // IsAvailable branch replaces them, so no prices carry over from a recycled row.
        holder.price.setText("ناموجود");
        ViewUtils.setTextColor(MyApp.appContext, R.color.colorBlack, holder.price);

        holder.oldPrice.setVisibility(View.INVISIBLE);
        holder.discount.setVisibility(View.INVISIBLE);

        if (engine.IsAvailable) {
            ViewUtils.setTextColor(MyApp.appContext, R.color.md_green_800, holder.price);
            // With %,d, a NewPrice of 980000 shows as 980,000 plus the suffix where the locale
            // groups with commas.
            ViewUtils.setFormattedText("%,d", new Object[]{engine.NewPrice}, new StringBuilder(), " تومان", holder.price);

            // A zero or negative Discount keeps the old price and discount hidden.
            if (engine.Discount > 0) {
                ViewUtils.setFormattedText("%,d", new Object[]{engine.Price}, new StringBuilder(), " تومان", holder.oldPrice);
                ViewUtils.appendNumberAndShow(ViewUtils.newBuilder("%"), engine.Discount, holder.discount);

                holder.oldPrice.setVisibility(View.VISIBLE);
                holder.discount.setVisibility(View.VISIBLE);
            }
        }

        // The cache file path combines MyApp.imageDirectory with the engine's image name.
        String filename = ViewUtils.appendFileName(new File(engine.Image), new StringBuilder().append(MyApp.imageDirectory));

        // Show the cached image, otherwise start a single download for it
        File f = new File(filename);
        if (f.exists())
            holder.image.setImageURI(Uri.fromFile(f));
        else {
            holder.image.setImageResource(R.drawable.watermark);
            String newFileName = filename;
            // The download is skipped when this image name is already in flight or the path
            // escapes the image directory. In either case the watermark remains.
            if (!MyApp.downloadingImages.contains(engine.Image) && isInsideDir(String.valueOf(MyApp.imageDirectory), newFileName)) {
                // The mark is added before starting so other binds of the same image wait.
                // EngineImageCallback removes it on success and on error, allowing a retry later.
                MyApp.downloadingImages.add(engine.Image);
                Request request = ViewUtils.buildRequest(MyApp.oilEngineImageUrl + engine.Image);
                DownloadListener callback = new EngineImageCallback(this, engine);
                new FileDownloader(request, newFileName, callback).start();
            }
        }


        // The listener opens ProductDetailsActivity with this engine's Id and the adapter's
        // productType.
        holder.root.setOnClickListener(new EngineDetailsClickListener(this, engine));
    }

    /**
     * The base path is compared canonically with a trailing separator. For example, with base
     * /a/img, the path /a/img/x.png passes, while /a/img/../x.png resolves to /a/x.png and fails.
     * IOException returns false, so no download is attempted.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public EngineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView adds it itself. The
        // parent supplies the layout params.
        View v = MyApp.inflater.inflate(R.layout.list_item_product_vertical, parent, false);
        EngineViewHolder holder = new EngineViewHolder(v);
        return holder;
    }
}
