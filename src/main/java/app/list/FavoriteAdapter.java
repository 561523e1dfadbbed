/*
 * Binds FavoriteProduct entries into rows with name, price and image, where each product's
 * ProductType_Id chooses both its BaseProduct.ProductType and the server base URL for its picture.
 * Each bind first resets the price views to the unavailable look, then fills the price,
 * struck-through old price and discount badge for an available product. Long-pressing the delete
 * view removes the favorite through FavoriteLongClickListener, which captures the bind position.
 * Images come from the MyApp.imageDirectory cache or from a single FileDownloader run ended by
 * FavoriteImageCallback.
 */
package app.list;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.IoHtmlUtils;
import app.listeners.FavoriteCallbackHolder;
import app.util.ViewUtils;
import ir.oilca.app.MyApp;
import ir.oilca.app.R;
import net.zendezo.DownloadListener;
import net.zendezo.FileDownloader;
import okhttp3.Request;

import java.io.File;
import java.util.List;

import model.entity.BaseProduct;
import model.entity.FavoriteProduct;

public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<FavoriteProduct> products;
    public FavoriteCallbackHolder callback;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = MyApp.inflater.inflate(R.layout.list_item_favorite_product, parent, false);
        return new FavoriteViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder oilTypeHolder = (FavoriteViewHolder) holder;
        oilTypeHolder.itemView.setTag(products.get(position));

        FavoriteProduct product = products.get(position);
        BaseProduct.ProductType productType = null;
        String base_image_url = "";
        // ProductType_Id picks both the type and the image base, and ids 71–74 share MyApp.filterImageUrl. Any
        // other id, e.g. 7, leaves the type null and the base empty, so the image is requested by
        // bare Image name.
        switch (product.ProductType_Id) {
            case 1: productType = BaseProduct.ProductType.OilEngine; base_image_url = MyApp.oilEngineImageUrl; break;
            case 2: productType = BaseProduct.ProductType.OilHydraulic; base_image_url = MyApp.oilHydraulicImageUrl; break;
            case 3: productType = BaseProduct.ProductType.OilGear; base_image_url = MyApp.oilGearImageUrl; break;
            case 4: productType = BaseProduct.ProductType.OilBrake; base_image_url = MyApp.oilBrakeImageUrl; break;
            case 5: productType = BaseProduct.ProductType.Grace; base_image_url = MyApp.graceImageUrl; break;
            case 6: productType = BaseProduct.ProductType.Supplement; base_image_url = MyApp.supplementImageUrl; break;
            case 8: productType = BaseProduct.ProductType.Promotion; base_image_url = MyApp.promotionImageUrl; break;
            case 71: productType = BaseProduct.ProductType.FilterOil; base_image_url = MyApp.filterImageUrl; break;
            case 72: productType = BaseProduct.ProductType.FilterAir; base_image_url = MyApp.filterImageUrl; break;
            case 73: productType = BaseProduct.ProductType.FilterCabin; base_image_url = MyApp.filterImageUrl; break;
            case 74: productType = BaseProduct.ProductType.FilterGas; base_image_url = MyApp.filterImageUrl; break;
        }

        // Set on every bind so the listener carries this row's product and type rather than those
        // of an item the holder showed earlier.
        oilTypeHolder.root.setOnClickListener(new FavoriteClickListener(product, productType));

        oilTypeHolder.name.setText(IoHtmlUtils.toSpanned(product.ShortName));
        // Each bind starts from the unavailable look (black text, old price and discount hidden)
        // because holders are reused and an earlier product's values would otherwise stay visible.
        oilTypeHolder.price.setText("ناموجود");
        ViewUtils.setTextColor(MyApp.appContext, R.color.colorBlack, oilTypeHolder.price);
        // INVISIBLE rather than GONE keeps their space in the layout, so the row does not shift
        // when they appear.
        oilTypeHolder.oldPrice.setVisibility(View.INVISIBLE);
        oilTypeHolder.discount.setVisibility(View.INVISIBLE);
        if (product.IsAvailable) {
            ViewUtils.setTextColor(MyApp.appContext, R.color.md_green_800, oilTypeHolder.price);
            // price shows NewPrice: for Price 100000, Discount 20 and NewPrice 80000 the row reads
            // 80,000 in green, with a struck-through old price of 100,000 and the badge %20.
            ViewUtils.setFormattedText("%,d", new Object[]{ product.NewPrice }, new StringBuilder(), " تومان", oilTypeHolder.price);

            if(product.Discount > 0){
                ViewUtils.setFormattedText("%,d", new Object[]{ product.Price }, new StringBuilder(), " تومان", oilTypeHolder.oldPrice);
                oilTypeHolder.discount.setText(ViewUtils.newBuilder("%").append(product.Discount).toString());
                oilTypeHolder.oldPrice.setVisibility(View.VISIBLE);
                oilTypeHolder.discount.setVisibility(View.VISIBLE);
            }
        }

        // The position captured here is refreshed on the next bind, and RemoveFavoriteTask's
        // notifyDataSetChanged triggers that rebind after each removal.
        oilTypeHolder.deleteButton.setOnLongClickListener(new FavoriteLongClickListener(this, productType, product, position));
        // A plain tap goes to DeleteHintClickListener instead, so removal is reached through the
        // long press.
        oilTypeHolder.deleteButton.setOnClickListener(new DeleteHintClickListener(this));

        File existingImage = new File(ViewUtils.appendFileName(new File(product.Image), new StringBuilder().append(MyApp.imageDirectory)));
        if (existingImage.exists()) {
            oilTypeHolder.image.setImageURI(Uri.fromFile(existingImage));
        } else {
            oilTypeHolder.image.setImageResource(R.drawable.watermark);
            // An Image name already in MyApp.downloadingImages starts no second download. FavoriteImageCallback
            // removes it once the download ends either way.
            if (!MyApp.downloadingImages.contains(product.Image)) {
                MyApp.downloadingImages.add(product.Image);
                Request request = ViewUtils.buildRequest(ViewUtils.newBuilder(base_image_url).append(product.Image).toString());

                // Saved at the same path the existence check reads, so the bind after
                // FavoriteImageCallback's refresh finds the file.
                String saveTo = existingImage.getPath();
                DownloadListener callback = new FavoriteImageCallback(this, product);

                new FileDownloader(request, saveTo, callback).start();
            }
        }
    }

    @Override
    public int getItemCount() {
        // products must not be null.
        return products.size();
    }

    /**
     * products is kept by reference, and RemoveFavoriteTask edits it in place.
     */
    public FavoriteAdapter(Context context, List<FavoriteProduct> products) {
        this.context = context;
        this.products = products;
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;
        public TextView name;
        public LinearLayout root;

        public TextView oldPrice;
        public TextView price;
        public TextView discount;

        public TextView deleteButton;

        public FavoriteViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.imgProduct);
            name = view.findViewById(R.id.txtFullName);

            oldPrice = view.findViewById(R.id.txtOldPrice);
            price = view.findViewById(R.id.txtPrice);
            discount = view.findViewById(R.id.txtDiscount);

            deleteButton = view.findViewById(R.id.txtDelete);
            root = view.findViewById(R.id.Root);

            // Strike-through is set once per holder because it never changes between binds.
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            Typeface font_num = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
            Typeface font = ViewUtils.loadTypeface(view, "fonts/IRANSansMobile.ttf");
            Typeface font_bold = ViewUtils.loadTypeface(view, "fonts/IRANSansMobile(FaNum)_Bold.ttf");

            name.setTypeface(font);
            oldPrice.setTypeface(font_num);
            // price uses the bold FaNum face, while the other numeric views use the regular one.
            price.setTypeface(font_bold);
            discount.setTypeface(font_num);
            deleteButton.setTypeface(font_num);
        }
    }
}
