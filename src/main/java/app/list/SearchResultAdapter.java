/*
 * Binds search results to rows showing an HTML-formatted name and a product image. Taps go to
 * SearchResultClickListener. The image is read from the local image directory if the file exists.
 * Otherwise a watermark placeholder is shown and, if the name is not already downloading and
 * resolves inside that directory, FileDownloader fetches it from the image host of the product
 * type into the same path. SearchDownloadListener later removes the name from the shared set and
 * refreshes the list, so the next bind shows the file.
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

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

import model.SearchResult;
import model.entity.BaseProduct;

import net.zendezo.DownloadListener;
import net.zendezo.FileDownloader;
import okhttp3.Request;

import app.util.ViewUtils;

import app.core.IoHtmlUtils;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The list passed in is kept as is, not copied.
     */
    public List<SearchResult> items;

    public class ProductViewHolder extends RecyclerView.ViewHolder
    {
        public ConstraintLayout rootLayout;
        public ImageView productImage;
        public TextView nameText;

        public ProductViewHolder(View view)
        {
            super(view);
            rootLayout = view.findViewById(R.id.Root);
            productImage = view.findViewById(R.id.imgProduct);
            nameText = view.findViewById(R.id.txtFullName);
            // The typeface is loaded each time a view holder is created.
            Typeface typeface = ViewUtils.loadTypeface(view, "fonts/IRANSansMobile.ttf");
            nameText.setTypeface(typeface);
        }
    }

    public SearchResultAdapter(Context context, List<SearchResult> itemList)
    {
        this.items = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = MyApp.inflater.inflate(R.layout.list_item_product_search, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final ProductViewHolder h = (ProductViewHolder) holder;
        // The row's tag holds its SearchResult for code that reads it from the view.
        h.itemView.setTag(items.get(position));

        // An id with no case below, such as 7 or 75, leaves host empty and productType null. The
        // download URL is then only the image name, and the click listener gets a null type.
        String host = "";
        BaseProduct.ProductType productType = null;
        final SearchResult result = items.get(position);

        // Ids 71 to 74 are filter types that all use filterImageUrl; they differ only in
        // ProductType.
        switch (result.ProductType_Id)
        {
            case 1:
                host = MyApp.oilEngineImageUrl;
                productType = BaseProduct.ProductType.OilEngine;
                break;
            case 2:
                host = MyApp.oilHydraulicImageUrl;
                productType = BaseProduct.ProductType.OilHydraulic;
                break;
            case 3:
                host = MyApp.oilGearImageUrl;
                productType = BaseProduct.ProductType.OilGear;
                break;
            case 5:
                host = MyApp.graceImageUrl;
                productType = BaseProduct.ProductType.Grace;
                break;
            case 4:
                host = MyApp.oilBrakeImageUrl;
                productType = BaseProduct.ProductType.OilBrake;
                break;
            case 6:
                host = MyApp.supplementImageUrl;
                productType = BaseProduct.ProductType.Supplement;
                break;
            case 8:
                host = MyApp.promotionImageUrl;
                productType = BaseProduct.ProductType.Promotion;
                break;
            case 71:
                host = MyApp.filterImageUrl;
                productType = BaseProduct.ProductType.FilterOil;
                break;
            case 72:
                host = MyApp.filterImageUrl;
                productType = BaseProduct.ProductType.FilterAir;
                break;
            case 74:
                host = MyApp.filterImageUrl;
                productType = BaseProduct.ProductType.FilterGas;
                break;
            case 73:
                host = MyApp.filterImageUrl;
                productType = BaseProduct.ProductType.FilterCabin;
                break;
        }
        // A recycled row would otherwise keep the previous item's image until this one is
        // resolved.
        h.productImage.setImageResource(R.drawable.watermark);
        h.nameText.setText(IoHtmlUtils.toSpanned(result.FullName));

        StringBuilder builder = new StringBuilder().append(MyApp.imageDirectory);
        // The same local path serves as the cache check and, below, as the download target.
        File file = new File(ViewUtils.appendFileName(new File(result.Image), builder));
        if (file.exists()) h.productImage.setImageURI(Uri.fromFile(file));
        else
        {
            h.productImage.setImageResource(R.drawable.watermark);
            // The set check keeps two binds of the same name from both downloading.
            // isInsideStorage rejects names that resolve outside the image directory.
            if (!MyApp.downloadingImages.contains(result.Image) && isInsideStorage(result.Image))
            {
                // Added before the download starts, so a rebind in the meantime starts nothing.
                // SearchDownloadListener removes it on success or error.
                MyApp.downloadingImages.add(result.Image);
                // The remote URL is host plus image name, and the file is saved where the cache
                // check above looks.
                String url = ViewUtils.newBuilder(host).append(result.Image).toString();
                String localFile = file.getPath();
                Request request = ViewUtils.buildRequest(url);
                DownloadListener listener = new SearchDownloadListener(this, result);
                new FileDownloader(request, localFile, listener).start();
            }
        }

        // A new listener is created on each bind with this row's result and type.
        h.rootLayout.setOnClickListener(new SearchResultClickListener(result, productType));
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Canonicalizes the directory and the directory-plus-name path and checks that the second lies
     * under the first. A name whose ".." segments climb above the directory fails the check. If
     * canonicalization throws IOException, the result is false and no download starts.
     */
    private static boolean isInsideStorage(String name)
    {
        try
        {
            String base = new File(MyApp.imageDirectory).getCanonicalPath();
            String target = new File(MyApp.imageDirectory + name).getCanonicalPath();
            // The separator is added before matching. Example: base "/d/img" and target
            // "/d/img2/x" share a prefix, but the target does not start with "/d/img/", so it is
            // rejected.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e)
        {
            return false;
        }
    }
}
