/*
 * Shows one product's details, identified by an id and product type passed as intent extras.
 * onCreate binds the views and sets a default state in which every attribute row is hidden and the
 * product appears unavailable. It then sends an asynchronous OkHttp request, and the Updater
 * callback parses the JSON into the product subclass for that type and posts the view update to
 * the main handler. Images are cached on disk by file name, with a shared set of in-flight URLs
 * that stops duplicate downloads. showAddToCartDialog opens a bottom dialog with a quantity picker
 * and a unit, box and total price breakdown.
 */
package activity;

import app.listeners.AddToCartClickListener;
import app.listeners.DrawerActivity;
import app.listeners.LoadFailedDialogRunnable;
import app.listeners.PriceTextUpdater;
import app.listeners.ProductDetailsStickPaddingRunnable;
import app.listeners.ProductDetailsUpdater;
import app.listeners.ProductImageSetTask;

import android.animation.Animator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ApiRequestFactory;
import app.util.ViewUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.amar.library.ui.StickyScrollView;
import com.amar.library.ui.interfaces.IScrollViewListener;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.travijuu.numberpicker.library.NumberPicker;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import model.entity.BaseProduct;
import model.entity.Filter;
import model.entity.Grace;
import model.entity.OilBrake;
import model.entity.OilEngine;
import model.entity.OilGear;
import model.entity.OilHydraulic;
import model.entity.Promotion;
import model.entity.Supplement;

import net.zendezo.DownloadListener;
import net.zendezo.FileDownloader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ProductDetailsActivity extends DrawerActivity {

  public static final int initialValue = 0;
  public FrameLayout            layerFrame;
  public ImageView              productImage;
  public ImageView              likeImage;
  public LottieAnimationView    preloaderAnimation;
  public LottieAnimationView    giftBoxAnimation;
  public LottieAnimationView    ribbonAnimation;
  public Button                 addButton;
  public LottieAnimationView    likeAnimation;
  public StickyScrollView       scrollView;
  public ConstraintLayout       rootLayout;
  public LinearLayout           detailsLayout;
  public LinearLayout           spacerLayout;
  public TextView               titleText;
  public TextView               discountText;
  public TextView               oldPriceText;
  public TextView               priceText;
  public LinearLayout           vehicleTypeGroup;
  public TextView               vehicleTypeText;
  public LinearLayout           saeGroup;
  public TextView               saeText;
  public LinearLayout           apiGroup;
  public TextView               apiText;
  public LinearLayout           oilTypeRow;
  public TextView               oilTypeText;
  public LinearLayout           constructionMethodGroup;
  public TextView               constructionMethodText;
  public LinearLayout           capacityRow;
  public TextView               capacityText;
  public LinearLayout           weightGroup;
  public TextView               weightText;
  public LinearLayout           packingGroup;
  public TextView               packingText;
  public LinearLayout           countRow;
  public TextView               countText;
  public LinearLayout           gearboxTypeGroup;
  public TextView               gearboxTypeText;
  public LinearLayout           carGroup;
  public TextView               carText;
  public LinearLayout           optionGroup;
  public TextView               optionText;
  public LinearLayout           codeGroup;
  public TextView               codeText;
  public LinearLayout           descriptionGroup;
  public TextView               descriptionText;

  /**
   * productId and productType come from the extras; product stays null until a response is parsed.
   */
  public int productId = -1;
  public BaseProduct product = null;
  public BaseProduct.ProductType productType = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_product_details);

    setupDrawer();

    preloaderAnimation = (LottieAnimationView) findViewById(R.id.preloader);
    likeAnimation = (LottieAnimationView) findViewById(R.id.animationViewLike);
    scrollView = (StickyScrollView) findViewById(R.id.stickyScrollView);
    productImage = (ImageView) findViewById(R.id.imgProduct);
    giftBoxAnimation = (LottieAnimationView) findViewById(R.id.giftBox);
    ribbonAnimation = (LottieAnimationView) findViewById(R.id.ribbon);
    layerFrame = (FrameLayout) findViewById(R.id.frmLayer);
    titleText = (TextView) findViewById(R.id.txtFullName);
    likeImage = (ImageView) findViewById(R.id.imgLike);
    discountText = (TextView) findViewById(R.id.txtDiscount);
    oldPriceText = (TextView) findViewById(R.id.txtOldPrice);
    priceText = (TextView) findViewById(R.id.txtPrice);
    addButton = (Button) findViewById(R.id.btnAddToCart);
    vehicleTypeGroup = (LinearLayout) findViewById(R.id.grpVehicleType);
    vehicleTypeText = (TextView) findViewById(R.id.txtVehicleType);
    saeGroup = (LinearLayout) findViewById(R.id.grpSAE);
    saeText = (TextView) findViewById(R.id.txtSAE);
    apiGroup = (LinearLayout) findViewById(R.id.grpAPI);
    apiText = (TextView) findViewById(R.id.txtAPI);
    oilTypeRow = (LinearLayout) findViewById(R.id.grpOilType);
    oilTypeText = (TextView) findViewById(R.id.txtOilType);
    constructionMethodGroup = (LinearLayout) findViewById(R.id.grpConstructionMethod);
    constructionMethodText = (TextView) findViewById(R.id.txtConstructionMethod);
    capacityRow = (LinearLayout) findViewById(R.id.grpCapacity);
    capacityText = (TextView) findViewById(R.id.txtCapacity);
    weightGroup = (LinearLayout) findViewById(R.id.grpWeight);
    weightText = (TextView) findViewById(R.id.txtWeight);
    packingGroup = (LinearLayout) findViewById(R.id.grpPacking);
    packingText = (TextView) findViewById(R.id.txtPacking);
    countRow = (LinearLayout) findViewById(R.id.grpCountOnPack);
    countText = (TextView) findViewById(R.id.txtCountOnPack);
    gearboxTypeGroup = (LinearLayout) findViewById(R.id.grpGearboxType);
    gearboxTypeText = (TextView) findViewById(R.id.txtGearboxType);
    carGroup = (LinearLayout) findViewById(R.id.grpCar);
    carText = (TextView) findViewById(R.id.txtCar);
    optionGroup = (LinearLayout) findViewById(R.id.grpOption);
    optionText = (TextView) findViewById(R.id.txtOption);
    codeGroup = (LinearLayout) findViewById(R.id.grpCode);
    codeText = (TextView) findViewById(R.id.txtCode);
    descriptionGroup = (LinearLayout) findViewById(R.id.grpDescription);
    descriptionText = (TextView) findViewById(R.id.txtDescription);
    rootLayout = (ConstraintLayout) findViewById(R.id.rootActivity);
    detailsLayout = (LinearLayout) findViewById(R.id.layoutDetails);
    spacerLayout = (LinearLayout) findViewById(R.id.spacer);

    // The content and image start hidden; loadImage makes the image visible again.
    scrollView.setVisibility(View.INVISIBLE);
    productImage.setVisibility(View.INVISIBLE);

    // The old price is always drawn struck through; the dialog copies these flags later.
    oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    // The font is loaded from assets once and shared by the title, SAE, API and code texts.
    Typeface typeface = Typeface.createFromAsset(MyApp.appContext.getAssets(), "fonts/IRANSansMobile.ttf");

    titleText.setTypeface(typeface);
    saeText.setTypeface(typeface);
    apiText.setTypeface(typeface);
    codeText.setTypeface(typeface);

    giftBoxAnimation.setVisibility(View.GONE);
    ribbonAnimation.setVisibility(View.GONE);

    // Every attribute row starts GONE, so rows for fields the loaded product lacks stay hidden
    // unless a later update shows them.
    vehicleTypeGroup.setVisibility(View.GONE);
    saeGroup.setVisibility(View.GONE);
    apiGroup.setVisibility(View.GONE);

    oilTypeRow.setVisibility(View.GONE);
    constructionMethodGroup.setVisibility(View.GONE);
    capacityRow.setVisibility(View.GONE);
    weightGroup.setVisibility(View.GONE);
    packingGroup.setVisibility(View.GONE);
    countRow.setVisibility(View.GONE);
    gearboxTypeGroup.setVisibility(View.GONE);
    carGroup.setVisibility(View.GONE);
    optionGroup.setVisibility(View.GONE);
    descriptionGroup.setVisibility(View.GONE);
    codeGroup.setVisibility(View.GONE);

    // Default unavailable state: placeholder price text in black and a disabled add button.
    // INVISIBLE keeps the old price and discount space in the layout, unlike GONE.
    priceText.setText("ناموجود");
    addButton.setEnabled(false);
    ViewUtils.setTextColor(MyApp.appContext, R.color.colorBlack, priceText);
    oldPriceText.setVisibility(View.INVISIBLE);
    discountText.setVisibility(View.INVISIBLE);

    // The like image is disabled while the animation plays so it can't be tapped again
    // mid-animation. At the end the heart icon follows ViewUtils.isTagTrue.
    likeAnimation.addAnimatorListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
        likeImage.setEnabled(false);
        likeAnimation.setVisibility(View.VISIBLE);
      }
      @Override
      public void onAnimationEnd(Animator animation) {
        likeImage.setEnabled(true);
        likeAnimation.setVisibility(View.INVISIBLE);
        likeImage.setImageResource(ViewUtils.isTagTrue(likeImage) ?
            R.drawable.ic_heart_solid : R.drawable.ic_heart_regular);
      }
      // A cancel only re-enables the image; the animation's visibility and the heart icon are left
      // as they were.
      @Override public void onAnimationCancel(Animator animation) {
        likeImage.setEnabled(true);
      }
      @Override public void onAnimationRepeat(Animator animation) { }
    });

    scrollView.setScrollViewListener(new IScrollViewListener() { });

    Bundle bundle = getIntent().getExtras();
    // Without both extras no request is sent, and the screen stays in its default unavailable
    // state.
    if (bundle != null && bundle.containsKey("id") && bundle.containsKey("ProductType")) {
      productId = bundle.getInt("id");
      productType = (BaseProduct.ProductType) bundle.getSerializable("ProductType");
      // Titles are chosen by the enum's ordinal position, so reordering the ProductType constants
      // changes which title each type gets; an ordinal with no case leaves the title unset.
      switch (productType.ordinal()) {
        case 0:
          setToolbarTitle("روغن موتور");
          break;
        case 1:
          setToolbarTitle("روغن هیدرولیک");
          break;
        case 2:
          setToolbarTitle("روغن دنده");
          break;
        case 3:
          setToolbarTitle("روغن ترمز");
          break;
        case 4:
          setToolbarTitle("گریس");
          break;
        case 5:
          setToolbarTitle("مکمل و شوینده");
          break;
        case 6:
          setToolbarTitle("فیلتر روغن");
          break;
        case 7:
          setToolbarTitle("فیلتر هوا");
          break;
        case 8:
          setToolbarTitle("فیلتر کابین");
          break;
        case 9:
          setToolbarTitle("فیلتر سوخت");
          break;
        case 10:
          setToolbarTitle("بسته ویژه");
          break;

      }
      // Ten-second connect and write timeouts are set on the builder before ViewUtils.buildClient
      // produces the client.
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      TimeUnit unit = TimeUnit.SECONDS;
      builder.connectTimeout(10L, unit);
      builder.writeTimeout(10L, unit);
      OkHttpClient client = ViewUtils.buildClient(builder, 10L, unit, builder);
      // The endpoint is chosen by ApiRequestFactory from the product type and id.
      Request request = new ApiRequestFactory().createProductRequest(productType, productId);
      Call call = client.newCall(request);
      // The request runs asynchronously through the Firebase Performance wrapper. After a failure
      // or a refusal the screen stays in its default state, and an error alert shows.
      FirebasePerfOkHttpClient.enqueue(call, new Updater());
    }
  }

  /**
   * Callback for the product request. Both failure paths, transport errors and bad responses, post
   * the same LoadFailedDialogRunnable with the preloader animation.
   */
  public class Updater implements Callback {
    public final ProductDetailsActivity activity = ProductDetailsActivity.this;

        @Override
        public void onFailure(Call call2, IOException e) {
          e.printStackTrace();
          MyApp.mainHandler.post(new LoadFailedDialogRunnable(activity, preloaderAnimation));
        }

        @Override
        public void onResponse(Call call2, Response response) {
          try {
            // The body is read before the status check, so a non-2xx reply such as 404 becomes
            // IOException("HTTP 404") and lands in the catch below.
            String response_string = response.body().string();
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            // The parse target depends on the ordinal: oil, grease and supplement types each have
            // their own class, ordinals 6 to 9 all parse as Filter, and 10 parses as Promotion. An
            // ordinal with no case leaves product as it was, and the updater is still posted.
            switch (productType.ordinal()) {
              case 0:
                product = MyApp.jsonParser.fromJson(response_string, OilEngine.class);
                break;
              case 1:
                product = MyApp.jsonParser.fromJson(response_string, OilHydraulic.class);
                break;
              case 2:
                product = MyApp.jsonParser.fromJson(response_string, OilGear.class);
                break;
              case 3:
                product = MyApp.jsonParser.fromJson(response_string, OilBrake.class);
                break;
              case 5:
                product = MyApp.jsonParser.fromJson(response_string, Supplement.class);
                break;
              case 4:
                product = MyApp.jsonParser.fromJson(response_string, Grace.class);
                break;
              case 6:
              case 7:
              case 8:
              case 9:
                product = MyApp.jsonParser.fromJson(response_string, Filter.class);
                break;
              case 10:
                product = MyApp.jsonParser.fromJson(response_string, Promotion.class);
                break;
            }
            // Parsing happens on the callback thread. View updates are posted through
            // MyApp.mainHandler.
            MyApp.mainHandler.post(new ProductDetailsUpdater(this));
          } catch (IOException e) {
            e.printStackTrace();
            MyApp.mainHandler.post(new LoadFailedDialogRunnable(activity, preloaderAnimation));
          }
        }
  }

  /**
   * Queuing through rootLayout.post makes the padding runnable run on the UI thread in a later
   * message, after the current layout work.
   */
  public final void refreshLayout() {
    rootLayout.post(new ProductDetailsStickPaddingRunnable(this));
  }

  /**
   * A cached file is shown at once. Otherwise a download starts unless one for the same URL is
   * already running; in that case this call shows nothing, and only the first call's listener sets
   * the image.
   */
  public final void loadImage(String IMAGE_URL, String mainUrl) {
    productImage.setVisibility(View.VISIBLE);
    // The cache is keyed by file name only, where the download saves it too. For example, "a/x.jpg"
    // and "b/x.jpg" both resolve to imagePath plus "x.jpg".
    final File imageFile = new File(MyApp.imageDirectory + (new File(IMAGE_URL)).getName());
    if (imageFile.exists()) {
      productImage.setImageURI(Uri.fromFile(imageFile));
    } else {
      // The URL is added before the download starts and removed by ProductImageListener on success
      // or error, so a failed image can be requested again later.
      if (!MyApp.downloadingImages.contains(IMAGE_URL)) {
        MyApp.downloadingImages.add(IMAGE_URL);
        // The download URL is mainUrl joined with IMAGE_URL, and the file is written straight to
        // the cache path checked above.
        FileDownloader downloader = new FileDownloader(
            ViewUtils.buildRequest(ViewUtils.concat(mainUrl, IMAGE_URL)),
            imageFile.getPath(),
            new ProductImageListener(IMAGE_URL, imageFile));
        downloader.start();
      }
    }
  }

  /**
   * Download callback tied to one URL and file. Success clears the in-flight entry and posts
   * ProductImageSetTask for the saved file; an error only clears the entry, so no image is set;
   * progress is ignored.
   */
  public class ProductImageListener implements DownloadListener {
    public final ProductDetailsActivity activity = ProductDetailsActivity.this;
    public final String IMAGE_URL;
    public final File imageFile;

    public ProductImageListener(String IMAGE_URL, File imageFile) {
      this.IMAGE_URL = IMAGE_URL;
      this.imageFile = imageFile;
    }

              @Override
              public void onSuccess(String path) {
                MyApp.downloadingImages.remove(IMAGE_URL);
                MyApp.mainHandler.post(new ProductImageSetTask(this, imageFile));
              }

              @Override
              public void onError(Exception e) {
                MyApp.downloadingImages.remove(IMAGE_URL);
              }

              @Override
              public void onProgress(float progressPercent, int downloadedBytes, long bytesPerSecond) { }
  }

  /**
   * price and oldPrice are per unit, countPack is the number of units per box, and count caps the
   * picker. For example, price 100, oldPrice 120 and countPack 6 show a box price of 600 against
   * 720 and a profit of 120.
   */
  public final void showAddToCartDialog(final BaseProduct.ProductType productType, final int id, final int discount,
      int count, final int oldPrice, int price, String info, int countPack) {
    final Dialog dialog = new Dialog(this);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // requestWindowFeature must come before setContentView, because Android refuses window
    // features once content has been added.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(true);
    dialog.setContentView(R.layout.dialog_add_cart);
    // The window spans the full width, wraps its height, sits at the bottom and slides with
    // DialogAnimation.
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

    NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.number_picker);
    // The picker range is 1 to count in steps of 1, starting at 1; a count below 1 gives an empty
    // range.
    picker.setMax(count);
    picker.setMin(1);
    picker.setUnit(1);
    picker.setValue(1);

    LinearLayout grpDiscount = dialog.findViewById(R.id.grpDiscount);
    TextView txtDiscount = dialog.findViewById(R.id.txtDiscount);
    TextView txtUnitTitle = dialog.findViewById(R.id.txtUnitTitle);
    TextView txtUnitPrice = dialog.findViewById(R.id.txtUnitPrice);
    TextView txtUnitOldPrice = dialog.findViewById(R.id.txtUnitOldPrice);
    LinearLayout grpBoxPrice = dialog.findViewById(R.id.grpBoxPrice);
    TextView txtBoxPrice = dialog.findViewById(R.id.txtBoxPrice);
    TextView txtBoxOldPrice = dialog.findViewById(R.id.txtBoxOldPrice);
    TextView txtFinalPrice = dialog.findViewById(R.id.txtFinalPrice);
    TextView txtFinalOldPrice = dialog.findViewById(R.id.txtFinalOldPrice);
    LinearLayout grpCountOnPack = dialog.findViewById(R.id.grpCountOnPack);
    TextView txtCountOnPack = dialog.findViewById(R.id.txtCountOnPack);
    LinearLayout grpProfit = dialog.findViewById(R.id.grpProfit);
    TextView txtProfit = dialog.findViewById(R.id.txtProfit);
    TextView txtOrderUnit = dialog.findViewById(R.id.txtOrderUnit);

    txtUnitTitle.setText("قیمت هر " + info);
    txtUnitPrice.setText(String.format("%,d", price) + " تومان");
    txtUnitOldPrice.setText(String.format("%,d", oldPrice) + " تومان");
    txtBoxPrice.setText(String.format("%,d", price * countPack) + " تومان");
    txtBoxOldPrice.setText(String.format("%,d", oldPrice * countPack) + " تومان");
    // The final price starts equal to one box because the picker starts at 1; PriceTextUpdater
    // rewrites the final, old and profit texts when the value changes.
    txtFinalPrice.setText(String.format("%,d", price * countPack) + " تومان");
    txtFinalOldPrice.setText(String.format("%,d", oldPrice * countPack) + " تومان");
    // The flags come from the activity's oldPriceText, which already has strike-through, plus the
    // flag again.
    txtUnitOldPrice.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    txtBoxOldPrice.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    txtFinalOldPrice.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    txtProfit.setText(String.format("%,d", (oldPrice * countPack) - (price * countPack)) + " تومان");

    // Without a discount, every old-price and profit view is hidden, leaving only the current
    // prices.
    if (discount > 0)
      txtDiscount.setText("% " + discount);
    else {
      grpDiscount.setVisibility(View.GONE);
      txtUnitOldPrice.setVisibility(View.GONE);
      txtBoxOldPrice.setVisibility(View.GONE);
      txtFinalOldPrice.setVisibility(View.GONE);
      grpProfit.setVisibility(View.GONE);
    }

    // For single-unit packs the box row and pack count are hidden, and the order unit label shows
    // info instead.
    if (countPack > 1)
      txtCountOnPack.setText("" + countPack);
    else {
      grpCountOnPack.setVisibility(View.GONE);
      grpBoxPrice.setVisibility(View.GONE);
      txtOrderUnit.setText(info);
    }

    picker.setValueChangedListener(new PriceTextUpdater(txtFinalPrice, price, countPack,
        txtFinalOldPrice, oldPrice, txtProfit));
    // The add button gets the dialog, product type, id and picker.
    dialog.findViewById(R.id.btnAddToCartDialog).setOnClickListener(new AddToCartClickListener(
        this, dialog, productType, id, picker));
    dialog.show();
  }
}
