/*
 * Fills RecyclerView rows from a list of Manager.ShoppingCart entries. Each bind shows the name
 * and, for an available item, its unit price, pack size, ordered quantity, line total and any
 * discount; otherwise it shows a notice row. Row images come from a cached file under
 * MyApp.imageDirectory, and a missing file starts one FileDownloader run tracked in the shared
 * MyApp.downloadingImages set. CartViewHolder looks up views and fonts once per inflated row and
 * wires the delete action, while per-position data arrives in onBindViewHolder.
 */
package app.list;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.IoHtmlUtils;
import app.util.ViewUtils;
import ir.oilca.app.MyApp;
import ir.oilca.app.R;
import ui.cart.CartListener;
import net.zendezo.DownloadListener;
import net.zendezo.FileDownloader;
import okhttp3.Request;

import java.io.File;
import java.util.List;

import model.Manager;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public CartListener callback;
    public List<Manager.ShoppingCart> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row to its parent itself.
        View v = MyApp.inflater.inflate(R.layout.list_item_shopping_cart, parent, false);
        return new CartViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartViewHolder cartViewHolder = (CartViewHolder) holder;
        // The bound ShoppingCart is stored on the row view's tag, so code holding only the view or
        // holder, such as the delete listener wired in the holder, can read the item now in that
        // row.
        cartViewHolder.itemView.setTag(items.get(position));

        Manager.ShoppingCart item = items.get(position);

        cartViewHolder.image.setImageResource(R.drawable.watermark);
        cartViewHolder.name.setText(IoHtmlUtils.toSpanned(item.FullName));

        // Holders are reused across items, so each branch sets the visibility of the groups it
        // relies on rather than assuming the previous bind's state.
        if (item.IsAvailable) {
            cartViewHolder.descriptionGroup.setVisibility(View.VISIBLE);

            // Packing is dereferenced here, so it must not be null; when it is empty the title
            // gets only the price label, otherwise the label plus a per-unit phrase ending in
            // Packing.
            ViewUtils.appendAndShow(ViewUtils.newBuilder("قیمت "), item.Packing.equals("") ? "" : ViewUtils.newBuilder("هر ").append(item.Packing).toString(), cartViewHolder.unitTitle);
            // %,d needs an integral value and inserts grouping separators, e.g. a Price of 125000
            // becomes 125,000 before the currency suffix.
            ViewUtils.setFormattedText("%,d", new Object[]{ item.Price }, new StringBuilder(), " تومان", cartViewHolder.unitPrice);

            ViewUtils.appendAndShow(new StringBuilder().append(item.CountOnPack).append(" "), item.Packing, cartViewHolder.countOnPack);


            cartViewHolder.needUpdateText.setVisibility(View.GONE);
            cartViewHolder.priceGroup.setVisibility(View.VISIBLE);

            // The line total is Price × CountOnPack × Count: a Price of 50000 with 4 units per
            // pack and 3 packs ordered shows 600,000.
            ViewUtils.setFormattedText("%,d", new Object[]{  (item.Price * item.CountOnPack * item.Count) }, new StringBuilder(), " تومان", cartViewHolder.totalPrice);

            // With more than one unit per pack the order is counted in cartons and the pack-size
            // row is shown, e.g. Count 3 reads as 3 plus the carton label; with CountOnPack of 0
            // or 1 the quantity is followed by Packing and the pack row hides.
            if (item.CountOnPack > 1) {
                cartViewHolder.unitPriceGroup.setVisibility(View.VISIBLE);
                ViewUtils.appendAndShow(new StringBuilder().append(item.Count), " کارتن", cartViewHolder.orderUnit);
            } else {
                cartViewHolder.unitPriceGroup.setVisibility(View.GONE);
                ViewUtils.appendAndShow(new StringBuilder().append(item.Count).append(" "), item.Packing, cartViewHolder.orderUnit);
            }
            if (item.Discount > 0) {
                cartViewHolder.discountGroup.setVisibility(View.VISIBLE);

                ViewUtils.setTextWithSuffix(ViewUtils.newBuilder("- تخفیف "), item.Discount, " %", cartViewHolder.discountPercent);
                // The saved amount is the line total times Discount over 100 in integer
                // arithmetic, so the division truncates: 600000 at 15% shows 90,000, and 999 at
                // 15% shows 149.
                ViewUtils.setFormattedText("%,d", new Object[]{ ((item.Price * item.CountOnPack * item.Count) * item.Discount / 100) }, new StringBuilder(), " تومان", cartViewHolder.discountPrice);
                // The final price is computed from NewPrice, not by subtracting the amount above;
                // with the 600000 example and a NewPrice of 42500 it shows 510,000.
                cartViewHolder.finalPrice.setText(String.format("%,d", (item.NewPrice * item.CountOnPack * item.Count)) + " تومان");
            } else {
                cartViewHolder.discountGroup.setVisibility(View.GONE);
                // Without a discount the final price equals the line total shown above it.
                cartViewHolder.finalPrice.setText(String.format("%,d", (item.Price * item.CountOnPack * item.Count)) + " تومان");
            }
        } else {
            // An unavailable item hides the description and price groups and shows the notice text
            // in their place.
            cartViewHolder.descriptionGroup.setVisibility(View.GONE);

            cartViewHolder.needUpdateText.setVisibility(View.VISIBLE);
            cartViewHolder.priceGroup.setVisibility(View.GONE);
        }

        // The cache path is resolved from the Image name against MyApp.imageDirectory. An existing file is
        // shown directly and no download starts.
        File existingImage = new File(ViewUtils.appendFileName(new File(item.Image), new StringBuilder().append(MyApp.imageDirectory)));
        if (existingImage.exists()) {
            cartViewHolder.image.setImageURI(Uri.fromFile(existingImage));
        } else {
            cartViewHolder.image.setImageResource(R.drawable.watermark);
            // While the Image name is in MyApp.downloadingImages no second download starts, so rebinding the same
            // row does not repeat the request.
            if (!MyApp.downloadingImages.contains(item.Image)) {
                MyApp.downloadingImages.add(item.Image);
                Request request = ViewUtils.buildRequest(MyApp.oilEngineImageUrl + item.Image);
                // Saved under the path the existence check looks at.
                String saveTo = existingImage.getPath();
                // The listener is built with this adapter and the item rather than the holder, so
                // it does not depend on which position the holder shows when the download ends.
                DownloadListener callback = new CartDownloadListener(this, item);

                new FileDownloader(request, saveTo, callback).start();
            }
        }

        // A new click listener is set on every bind so it carries the item now in the row, not one
        // from an earlier position.
        cartViewHolder.image.setOnClickListener(new CartItemClickListener(item));
    }

    @Override
    public int getItemCount() {
        // items must be non-null by the time RecyclerView asks for a count.
        return items.size();
    }

    /**
     * The list is kept by reference, so callers that change it must notify the adapter for the
     * rows to follow.
     */
    public CartAdapter(Context context, List<Manager.ShoppingCart> items) {
        this.items = items;
    }

    public class CartViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives code that holds only the holder, such as the listener set on deleteText, a path
         * back to the adapter and its items list.
         */
        public final CartAdapter adapter = CartAdapter.this;
        public ImageView image;
        public TextView name;

        public LinearLayout descriptionGroup;
        public TextView unitTitle;
        public TextView unitPrice;

        public LinearLayout unitPriceGroup;
        public TextView countOnPack;
        public TextView orderUnit;

        public LinearLayout priceGroup;

        public TextView totalPrice;

        public LinearLayout discountGroup;
        public TextView discountPercent;
        public TextView discountPrice;

        public TextView finalPrice;

        public TextView needUpdateText;
        public TextView deleteText;

        public CartViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.imgProduct);

            name = view.findViewById(R.id.txtFullName);

            descriptionGroup = view.findViewById(R.id.grpDescription);
            unitTitle = view.findViewById(R.id.txtUnitTitle);
            unitPriceGroup = view.findViewById(R.id.grpUnitPrice);
            unitPrice = view.findViewById(R.id.txtUnitPrice);

            countOnPack = view.findViewById(R.id.txtCountOnPack);
            orderUnit = view.findViewById(R.id.txtOrderUnit);

            priceGroup = view.findViewById(R.id.grpPrice);
            totalPrice = view.findViewById(R.id.txtTotalPrice);

            discountGroup = view.findViewById(R.id.grpDiscount);
            discountPercent = view.findViewById(R.id.txtDiscount);
            discountPrice = view.findViewById(R.id.txtDiscountPrice);

            finalPrice = view.findViewById(R.id.txtFinalPrice);

            needUpdateText = view.findViewById(R.id.txtNeedUpdate);
            deleteText = view.findViewById(R.id.txtDelete);

            // Fonts are loaded once per inflated row, not per bind; the FaNum face goes to every
            // text view here except name.
            Typeface font_num = ViewUtils.loadTypeface(view, "fonts/IRANSansMobile(FaNum).ttf");
            Typeface font = ViewUtils.loadTypeface(view, "fonts/IRANSansMobile.ttf");

            name.setTypeface(font);

            unitTitle.setTypeface(font_num);
            unitPrice.setTypeface(font_num);
            countOnPack.setTypeface(font_num);
            orderUnit.setTypeface(font_num);
            totalPrice.setTypeface(font_num);
            discountPercent.setTypeface(font_num);
            discountPrice.setTypeface(font_num);
            finalPrice.setTypeface(font_num);
            needUpdateText.setTypeface(font_num);
            deleteText.setTypeface(font_num);

            ((TextView)view.findViewById(R.id.txt1)).setTypeface(font_num);
            ((TextView)view.findViewById(R.id.txt2)).setTypeface(font_num);
            ((TextView)view.findViewById(R.id.txt3)).setTypeface(font_num);
            ((TextView)view.findViewById(R.id.txt4)).setTypeface(font_num);

            // The delete listener is attached once per holder and receives the holder, not an
            // item, because the holder is rebound to other positions; the current item is on
            // itemView's tag.
            deleteText.setOnClickListener(new CartRemoveClickListener(this));
        }
    }
}
