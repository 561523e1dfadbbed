/*
 * Binds an invoice's line items into rows showing the name, a multi-line order summary and a
 * cached product image. Each row opens an InvoiceDetailsClickListener for its own item. The type
 * id switch follows the one in HorizontalProductAdapter and adds id 8 for promotions. Image
 * caching shares MyApp.imageDirectory and MyApp.downloadingImages with that adapter, and
 * InvoiceImageCallback handles finished downloads.
 */
package app.list;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.IoHtmlUtils;
import net.zendezo.FileDownloader;
import okhttp3.Request;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.io.File;
import java.util.List;

import model.entity.BaseProduct;
import model.entity.InvoiceDetails;

public class InvoiceDetailsAdapter extends RecyclerView.Adapter {

    public List<InvoiceDetails> items;

    public InvoiceDetailsAdapter(Context context, List<InvoiceDetails> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MyApp.inflater.inflate(R.layout.list_item_invoice_details, parent, false);
        return new InvoiceDetailsAdapter.InvoiceDetailsHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        InvoiceDetailsAdapter.InvoiceDetailsHolder h = (InvoiceDetailsAdapter.InvoiceDetailsHolder) holder;
        h.itemView.setTag(items.get(i));
        // Set item views based on your views and data model
        final InvoiceDetails item = items.get(i);

        String imageUrl = "";
        final BaseProduct.ProductType productType;
        // Uses the same id mapping as the horizontal product list plus 8; unknown ids leave
        // productType null for the click listener.
        switch (item.ProductType_Id) {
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
            case 8:
                imageUrl = MyApp.promotionImageUrl;
                productType = BaseProduct.ProductType.Promotion;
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

        h.productImage.setImageResource(R.drawable.watermark);
        h.nameText.setText(IoHtmlUtils.toSpanned(item.Name));

        // The summary is built as lines separated by blank lines: pack size (only when CountOnPack
        // > 1), ordered count, unit price and total.
        String description = "";

        // With a CountOnPack of 12, the first line gives the per-carton count and the item's
        // Packing unit; with 1 or less the line is left out.
        if (item.CountOnPack > 1) {
            description += "تعداد در کارتن: " + item.CountOnPack + " " + item.Packing + "\n\n";
        }

        // When items come in cartons the ordered count is labelled in cartons, otherwise in the
        // item's own Packing unit.
        description += "تعداد سفارش: " + item.Count + " " + (item.CountOnPack > 1 ? "کارتن" : item.Packing) + "\n\n";
        description += "قیمت: " + String.format("%,d", item.NewPrice) + " تومان" + "\n\n";
        // The total multiplies the unit price by items per pack and by the ordered count: NewPrice
        // 50000, CountOnPack 12 and Count 2 give 1,200,000 toman; with CountOnPack 1 it is just
        // price times count.
        description += "قیمت کل: " + String.format("%,d", (item.NewPrice * item.CountOnPack * item.Count)) + " تومان";

        h.descriptionText.setText(description);

        // The cache path is MyApp.imageDirectory plus the file name of Image, the same key scheme
        // as the product list, so an image cached by one adapter is reused by the other.
        File imageFile = new File(item.Image);
        String localImagePath = MyApp.imageDirectory + imageFile.getName();
        File localImageFile = new File(localImagePath);

        if (localImageFile.exists()) {
            h.productImage.setImageURI(Uri.fromFile(localImageFile));
        } else {
            h.productImage.setImageResource(R.drawable.watermark);
            // The shared downloadingImages entry stops a second download of an image already being
            // fetched, here or in another adapter.
            if (!MyApp.downloadingImages.contains(item.Image)) {
                MyApp.downloadingImages.add(item.Image);
                Request imageRequest = new Request.Builder().url(imageUrl + item.Image).build();
                FileDownloader downloader = new FileDownloader(imageRequest, localImagePath, new InvoiceImageCallback(this, item));
                downloader.start();
            }
        }

        // A new listener is made on each bind so it carries this item and its resolved product
        // type.
        h.rootLayout.setOnClickListener(new InvoiceDetailsClickListener(item, productType));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Resolves the views and fonts once for each inflated row; the description uses the numeral
     * font because the summary holds counts and prices.
     */
    public class InvoiceDetailsHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout rootLayout;
        public ImageView productImage;
        public TextView nameText;
        public TextView descriptionText;

        public InvoiceDetailsHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.Root);
            productImage = itemView.findViewById(R.id.imgProduct);
            nameText = itemView.findViewById(R.id.txtFullName);
            descriptionText = itemView.findViewById(R.id.txtDescription);

            Typeface typeFaceNum = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
            Typeface typeFace = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile.ttf");

            nameText.setTypeface(typeFace);
            descriptionText.setTypeface(typeFaceNum);
        }
    }
}
