/*
 * Binds MostProduct items into horizontal product cards showing name, stock state, price, discount
 * and a cached image. Each bind maps the numeric product type id to an image base URL and a
 * product type, and attaches a ProductOpenClick that opens the details screen. The image is loaded
 * from MyApp.imageDirectory when present. A missing image is fetched once through FileDownloader,
 * with MyApp.downloadingImages shared across adapters to stop duplicate downloads.
 * ImageLoadCallback clears that entry and refreshes the whole adapter, so the next bind finds the
 * file.
 */
package app.list;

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
import net.zendezo.FileDownloader;
import okhttp3.Request;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.io.File;
import java.util.List;

import model.MostProduct;
import model.entity.BaseProduct;

public class HorizontalProductAdapter extends RecyclerView.Adapter
{

    /**
     * Kept as the caller's list, not a copy, and read by position on every bind and in
     * getItemCount.
     */
    public List<MostProduct> products;

    public HorizontalProductAdapter(Context context, List products)
    {
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final View view = MyApp.inflater.inflate(R.layout.list_item_product_horizontal, parent, false);
        return new HorizontalProductAdapter.HorizontalProductHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i)
    {
        HorizontalProductAdapter.HorizontalProductHolder h = (HorizontalProductAdapter.HorizontalProductHolder) holder;
        h.itemView.setTag(products.get(i));
        // Set item views based on your views and data model
        final MostProduct product = products.get(i);
        final BaseProduct.ProductType productType;
        String imageUrl = "";

        // Ids 1 to 6 each select their own image URL and type, while 71 to 74 share the filter
        // image URL and differ only in product type; any other id leaves productType null, which
        // ProductOpenClick then puts into its intent as is.
        switch (product.ProductType_Id) {
            case 1:
                imageUrl = MyApp.oilEngineImageUrl;
                productType = BaseProduct.ProductType.OilEngine;
                break;
            case 2:
                imageUrl = MyApp.oilHydraulicImageUrl;
                productType = BaseProduct.ProductType.OilHydraulic;
                break;
            case 3:
                imageUrl = MyApp.oilGearImageUrl;
                productType = BaseProduct.ProductType.OilGear;
                break;
            case 4:
                imageUrl = MyApp.oilBrakeImageUrl;
                productType = BaseProduct.ProductType.OilBrake;
                break;
            case 5:
                imageUrl = MyApp.graceImageUrl;
                productType = BaseProduct.ProductType.Grace;
                break;
            case 6:
                imageUrl = MyApp.supplementImageUrl;
                productType = BaseProduct.ProductType.Supplement;
                break;
            case 71:
                imageUrl = MyApp.filterImageUrl;
                productType = BaseProduct.ProductType.FilterOil;
                break;
            case 72:
                imageUrl = MyApp.filterImageUrl;
                productType = BaseProduct.ProductType.FilterAir;
                break;
            case 73:
                imageUrl = MyApp.filterImageUrl;
                productType = BaseProduct.ProductType.FilterCabin;
                break;
            case 74:
                imageUrl = MyApp.filterImageUrl;
                productType = BaseProduct.ProductType.FilterGas;
                break;
            default:
                productType = null;
                break;
        }

        h.root.setOnClickListener(new ProductOpenClick(product, productType));

        h.nameText.setText(IoHtmlUtils.toSpanned(product.ShortName));

        // Every bind resets the row to the out-of-stock look (the unavailable label, black text,
        // no old price or discount), because a recycled holder may still show the previous
        // product's price state.
        h.priceText.setText("ناموجود");
        h.priceText.setTextColor(MyApp.appContext.getResources().getColor(R.color.colorBlack));
        h.oldPriceText.setVisibility(View.INVISIBLE);
        h.discountText.setVisibility(View.INVISIBLE);

        if (product.IsAvailable) {
            h.priceText.setTextColor(MyApp.appContext.getResources().getColor(R.color.md_green_800));
            // "%,d" groups thousands with the default locale's separator, so a NewPrice of 1250000
            // shows as 1,250,000 followed by the toman unit.
            h.priceText.setText(String.format("%,d", product.NewPrice) + " تومان");

            // The struck-through old Price and the discount label appear only when the product is
            // in stock and Discount is positive; a Discount of 15 gives the text %15.
            if (product.Discount > 0) {
                h.oldPriceText.setText(String.format("%,d", product.Price) + " تومان");
                h.discountText.setText("%" + product.Discount);

                h.oldPriceText.setVisibility(View.VISIBLE);
                h.discountText.setVisibility(View.VISIBLE);
            }
        }

        File imageFile = new File(product.Image);
        // Only the file name of product.Image is kept, so "/img/p/a.jpg" maps to
        // MyApp.imageDirectory + "a.jpg"; the directory string must therefore end with a
        // separator.
        String localImagePath = MyApp.imageDirectory + imageFile.getName();
        File localImageFile = new File(localImagePath);

        if (localImageFile.exists()) {
            h.productImage.setImageURI(Uri.fromFile(localImageFile));
        } else {
            // The placeholder stays until the download ends; the notifyDataSetChanged posted by
            // ImageLoadCallback rebinds this row, and the exists() check above then succeeds.
            h.productImage.setImageResource(R.drawable.watermark);
            // The key is checked and added before the download starts, so later binds of the same
            // image, in this or another adapter, don't start a second download; ImageLoadCallback
            // removes the key on success or error.
            if (!MyApp.downloadingImages.contains(product.Image)) {
                MyApp.downloadingImages.add(product.Image);
                // The download URL is the category's base URL followed directly by the raw Image
                // value.
                Request imageRequest = new Request.Builder().url(imageUrl + product.Image).build();
                FileDownloader downloader = new FileDownloader(imageRequest, localImagePath, new ImageLoadCallback(this, product));
                downloader.start();
            }
        }
    }


    @Override
    public int getItemCount()
    {
        return products.size();
    }

    /**
     * Looks up the card's views and sets their fonts once for each inflated row, not on every
     * bind.
     */
    public class HorizontalProductHolder extends RecyclerView.ViewHolder
    {
        public ConstraintLayout root;
        public AppCompatImageView productImage;
        public TextView nameText;
        public TextView oldPriceText;
        public TextView priceText;
        public TextView discountText;

        public HorizontalProductHolder(View itemView)
        {
            super(itemView);
            productImage = itemView.findViewById(R.id.imgProduct);
            nameText = itemView.findViewById(R.id.txtFullName);
            oldPriceText = itemView.findViewById(R.id.txtOldPrice);
            priceText = itemView.findViewById(R.id.txtPrice);
            discountText = itemView.findViewById(R.id.txtDiscount);
            root = itemView.findViewById(R.id.Root);

            // The strike-through is set once here because this old-price view is reused for every
            // product the holder shows.
            oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            Typeface typeFaceNum = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
            Typeface typeFace = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile.ttf");
            Typeface typeFaceBold = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");

            nameText.setTypeface(typeFace);
            oldPriceText.setTypeface(typeFaceNum);
            priceText.setTypeface(typeFaceBold);
            discountText.setTypeface(typeFaceNum);
        }
    }
}
