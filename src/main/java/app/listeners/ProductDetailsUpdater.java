/*
 * Fills the product details screen once a product has loaded. It hides the preloader, reveals the
 * scroll view and records the product as seen. It then branches on the product type's ordinal and
 * casts the shared BaseProduct to its concrete class. Each branch sets the image, the title, the
 * favourite heart and its listener, and, when the item is available, the add button and price
 * texts. It then reveals only the detail rows that type has. All state is on the
 * ProductDetailsActivity reached through the owning Updater, so its product, productType and
 * productId must be set before this runs.
 */
package app.listeners;

import activity.ProductDetailsActivity;
import activity.ProductDetailsActivity.Updater;

import android.view.View;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.Filter;
import model.entity.Grace;
import model.entity.OilBrake;
import model.entity.OilEngine;
import model.entity.OilGear;
import model.entity.OilHydraulic;
import model.entity.Promotion;
import model.entity.Supplement;

import app.util.ViewUtils;

/**
 * Implemented as a Runnable that only changes views, so whatever executes it must do so on the
 * thread that owns the activity's views, as Android requires for any view change.
 */
public final class ProductDetailsUpdater implements Runnable {
    /**
     * Only route to the activity; run reads owner.activity afresh each time instead of holding its
     * own copy.
     */
    public final ProductDetailsActivity.Updater owner;

    @Override
    public final void run() {
        ProductDetailsActivity activity = owner.activity;
        BaseProduct.ProductType TypeEntity = activity.productType;
        BaseProduct baseProduct = activity.product;
        // The loading indicator is swapped for the content before any cast or field access, so
        // this switch happens whichever branch runs below.
        activity.preloaderAnimation.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
        // Records the view under both the type and the id before the switch, so it happens for
        // every product type, including one with no case.
        baseProduct.addToProductSeen(TypeEntity, activity.productId);
        // Branches on the enum's declaration position, not on the constant, so reordering or
        // inserting ProductType constants silently remaps these cases. An ordinal with no case
        // leaves every detail view unfilled. Each cast below throws ClassCastException if product
        // is not the class that matches its type.
        switch (TypeEntity.ordinal()) {
            case 0:
                OilEngine oilEngine = (OilEngine) baseProduct;
                // The product's image value is passed together with the oil engine base URL held
                // on MyApp. Each branch uses its own URL field.
                activity.loadImage(oilEngine.Image, MyApp.oilEngineImageUrl);
                // The title starts as brand plus a space, and the model is appended to it. Brand
                // "X" and model "Y" give "X Y".
                ViewUtils.appendAndShow(new StringBuilder().append(oilEngine.Brand).append(" "), oilEngine.ProductModel, activity.titleText);
                if (oilEngine.IsFavorite) activity.likeImage.setImageResource(R.drawable.ic_heart_solid);
                else activity.likeImage.setImageResource(R.drawable.ic_heart_regular);
                // The tag holds the same boolean the heart icon shows, so the favourite state is
                // kept on the view itself.
                activity.likeImage.setTag(oilEngine.IsFavorite);
                // Each product type gets its own favourite listener class, built from the activity
                // and the cast product.
                activity.likeImage.setOnClickListener(new OilEngineFavoriteClickListener(activity, oilEngine));
                // Only available items get an enabled add button, a click handler and a price. For
                // unavailable items these views keep whatever state they already had.
                if (oilEngine.IsAvailable) {
                    activity.addButton.setEnabled(true);
                    activity.addButton.setOnClickListener(new OilEnginePriceClickListener(activity, oilEngine));
                    // The main price shows NewPrice, not Price, through the "%,d" pattern plus a
                    // fixed suffix. Under java.util.Formatter rules, 250000 would read "250,000"
                    // in a comma-grouping locale.
                    ViewUtils.setFormattedText("%,d", new Object[]{oilEngine.NewPrice}, new StringBuilder(), " تومان", activity.priceText);
                    ViewUtils.setTextColor(MyApp.appContext, R.color.md_green_800, activity.priceText);

                    // A positive Discount reveals the old Price and the discount number with a "%"
                    // builder. When the discount is zero or negative, neither view's visibility is
                    // changed here.
                    if (oilEngine.Discount > 0) {
                        ViewUtils.setFormattedText("%,d", new Object[]{oilEngine.Price}, new StringBuilder(), " تومان", activity.oldPriceText);
                        ViewUtils.appendNumberAndShow(ViewUtils.newBuilder("%"), oilEngine.Discount, activity.discountText);
                        activity.oldPriceText.setVisibility(View.VISIBLE);
                        activity.discountText.setVisibility(View.VISIBLE);
                    }
                }

                // Engine oil shows the widest set of rows, and every row made visible here is
                // filled just below.
                activity.vehicleTypeGroup.setVisibility(View.VISIBLE);
                activity.saeGroup.setVisibility(View.VISIBLE);
                activity.apiGroup.setVisibility(View.VISIBLE);
                activity.oilTypeRow.setVisibility(View.VISIBLE);
                activity.constructionMethodGroup.setVisibility(View.VISIBLE);
                activity.capacityRow.setVisibility(View.VISIBLE);
                activity.packingGroup.setVisibility(View.VISIBLE);
                activity.countRow.setVisibility(View.VISIBLE);

                activity.vehicleTypeText.setText(oilEngine.VehicleType);
                activity.saeText.setText(oilEngine.SAE);
                activity.apiText.setText(oilEngine.API);
                activity.oilTypeText.setText(oilEngine.OilType);
                activity.constructionMethodText.setText(oilEngine.ConstructionMethod);
                // whole amounts are shown without a decimal part
                String capacity = (((oilEngine.Capacity - (int) oilEngine.Capacity) > 0) ? String.valueOf(oilEngine.Capacity) : (int) oilEngine.Capacity) + " " + oilEngine.CapacityUnit;
                // Capacity 4.0 gives 4.0 - 4 = 0, which is not above zero, so the int 4 is used
                // and the text is "4 " followed by CapacityUnit. Capacity 0.5 keeps "0.5". The
                // ternary mixes a String and an int, so its value is an Object that string
                // concatenation renders either way.
                activity.capacityText.setText(capacity);
                activity.packingText.setText(oilEngine.Packing);
                // The count per pack is appended to an empty builder with an empty suffix. The
                // activity itself is also passed, which the filter branch does not do.
                ViewUtils.appendCountAndShowWith(new StringBuilder(), oilEngine.CountOnPack, "", activity.countText, activity);
                break;
            case 1:
                OilHydraulic oilHydraulic = (OilHydraulic) baseProduct;
                activity.loadImage(oilHydraulic.Image, MyApp.oilHydraulicImageUrl);
                ViewUtils.appendAndShow(new StringBuilder().append(oilHydraulic.Brand).append(" "), oilHydraulic.ProductModel, activity.titleText);
                if (oilHydraulic.IsFavorite) activity.likeImage.setImageResource(R.drawable.ic_heart_solid);
                else activity.likeImage.setImageResource(R.drawable.ic_heart_regular);
                activity.likeImage.setTag(oilHydraulic.IsFavorite);
                // Hydraulic oil repeats the common header steps with its own favourite and add
                // listener classes.
                activity.likeImage.setOnClickListener(new ProductDetailsHydraulicFavoriteClickListener(activity, oilHydraulic));
                if (oilHydraulic.IsAvailable) {
                    activity.addButton.setEnabled(true);
                    activity.addButton.setOnClickListener(new OilHydraulicPriceClickListener(activity, oilHydraulic));
                    ViewUtils.setFormattedText("%,d", new Object[]{oilHydraulic.NewPrice}, new StringBuilder(), " تومان", activity.priceText);
                    ViewUtils.setTextColor(MyApp.appContext, R.color.md_green_800, activity.priceText);

                    if (oilHydraulic.Discount > 0) {
                        ViewUtils.setFormattedText("%,d", new Object[]{oilHydraulic.Price}, new StringBuilder(), " تومان", activity.oldPriceText);
                        ViewUtils.appendNumberAndShow(ViewUtils.newBuilder("%"), oilHydraulic.Discount, activity.discountText);
                        activity.oldPriceText.setVisibility(View.VISIBLE);
                        activity.discountText.setVisibility(View.VISIBLE);
                    }
                }

                // Only the oil type, capacity, packing and count rows apply here. The SAE, API,
                // vehicle and construction rows are left untouched.
                activity.oilTypeRow.setVisibility(View.VISIBLE);
                activity.capacityRow.setVisibility(View.VISIBLE);
                activity.packingGroup.setVisibility(View.VISIBLE);
                activity.countRow.setVisibility(View.VISIBLE);

                activity.oilTypeText.setText(oilHydraulic.OilType);
                // Uses the same whole-number trimming as the engine branch: 20.0 becomes "20" and
                // 1.5 stays "1.5".
                String capacity2 = (((oilHydraulic.Capacity - (int) oilHydraulic.Capacity) > 0) ? String.valueOf(oilHydraulic.Capacity) : (int) oilHydraulic.Capacity) + " " + oilHydraulic.CapacityUnit;
                activity.capacityText.setText(capacity2);
                activity.packingText.setText(oilHydraulic.Packing);
                ViewUtils.appendCountAndShowWith(new StringBuilder(), oilHydraulic.CountOnPack, "", activity.countText, activity);
                break;
            case 2:
                OilGear oilGear = (OilGear) baseProduct;
                activity.loadImage(oilGear.Image, MyApp.oilGearImageUrl);
                ViewUtils.appendAndShow(new StringBuilder().append(oilGear.Brand).append(" "), oilGear.ProductModel, activity.titleText);
                if (oilGear.IsFavorite) activity.likeImage.setImageResource(R.drawable.ic_heart_solid);
                else activity.likeImage.setImageResource(R.drawable.ic_heart_regular);
                activity.likeImage.setTag(oilGear.IsFavorite);
                activity.likeImage.setOnClickListener(new OilGearFavoriteClickListener(activity, oilGear));
                if (oilGear.IsAvailable) {
                    activity.addButton.setEnabled(true);
                    activity.addButton.setOnClickListener(new ProductDetailsOilGearClickListener(activity, oilGear));
                    ViewUtils.setFormattedText("%,d", new Object[]{oilGear.NewPrice}, new StringBuilder(), " تومان", activity.priceText);
                    ViewUtils.setTextColor(MyApp.appContext, R.color.md_green_800, activity.priceText);

                    if (oilGear.Discount > 0) {
                        ViewUtils.setFormattedText("%,d", new Object[]{oilGear.Price}, new StringBuilder(), " تومان", activity.oldPriceText);
                        ViewUtils.appendNumberAndShow(ViewUtils.newBuilder("%"), oilGear.Discount, activity.discountText);
                        activity.oldPriceText.setVisibility(View.VISIBLE);
                        activity.discountText.setVisibility(View.VISIBLE);
                    }
                }

                // Gear oil shows a gearbox type row instead of the vehicle type and construction
                // method rows used for engine oil.
                activity.gearboxTypeGroup.setVisibility(View.VISIBLE);
                activity.saeGroup.setVisibility(View.VISIBLE);
                activity.apiGroup.setVisibility(View.VISIBLE);
                activity.oilTypeRow.setVisibility(View.VISIBLE);
                activity.capacityRow.setVisibility(View.VISIBLE);
                activity.packingGroup.setVisibility(View.VISIBLE);
                activity.countRow.setVisibility(View.VISIBLE);

                activity.gearboxTypeText.setText(oilGear.GearboxType);
                activity.saeText.setText(oilGear.SAE);
                activity.apiText.setText(oilGear.API);
                activity.oilTypeText.setText(oilGear.OilType);
                String capacity3 = (((oilGear.Capacity - (int) oilGear.Capacity) > 0) ? String.valueOf(oilGear.Capacity) : (int) oilGear.Capacity) + " " + oilGear.CapacityUnit;
                activity.capacityText.setText(capacity3);
                activity.packingText.setText(oilGear.Packing);
                ViewUtils.appendCountAndShowWith(new StringBuilder(), oilGear.CountOnPack, "", activity.countText, activity);
                break;
            case 3:
                OilBrake oilBrake = (OilBrake) baseProduct;
                activity.loadImage(oilBrake.Image, MyApp.oilBrakeImageUrl);
                ViewUtils.appendAndShow(new StringBuilder().append(oilBrake.Brand).append(" "), oilBrake.ProductModel, activity.titleText);
                if (oilBrake.IsFavorite) activity.likeImage.setImageResource(R.drawable.ic_heart_solid);
                else activity.likeImage.setImageResource(R.drawable.ic_heart_regular);
                activity.likeImage.setTag(oilBrake.IsFavorite);
                // Brake oil uses its own toggle listener, but the tag set just above follows the
                // same pattern as the other types.
                activity.likeImage.setOnClickListener(new OilBrakeFavoriteToggleListener(activity, oilBrake));
                if (oilBrake.IsAvailable) {
                    activity.addButton.setEnabled(true);
                    activity.addButton.setOnClickListener(new OilBrakeClickListener(activity, oilBrake));
                    ViewUtils.setFormattedText("%,d", new Object[]{oilBrake.NewPrice}, new StringBuilder(), " تومان", activity.priceText);
                    ViewUtils.setTextColor(MyApp.appContext, R.color.md_green_800, activity.priceText);

                    if (oilBrake.Discount > 0) {
                        ViewUtils.setFormattedText("%,d", new Object[]{oilBrake.Price}, new StringBuilder(), " تومان", activity.oldPriceText);
                        ViewUtils.appendNumberAndShow(ViewUtils.newBuilder("%"), oilBrake.Discount, activity.discountText);
                        activity.oldPriceText.setVisibility(View.VISIBLE);
                        activity.discountText.setVisibility(View.VISIBLE);
                    }
                }

                // Besides the shared header, brake oil shows only the capacity and count rows. No
                // packing, oil type, SAE or API rows are revealed.
                activity.capacityRow.setVisibility(View.VISIBLE);
                activity.countRow.setVisibility(View.VISIBLE);

                String capacity4 = (((oilBrake.Capacity - (int) oilBrake.Capacity) > 0) ? String.valueOf(oilBrake.Capacity) : (int) oilBrake.Capacity) + " " + oilBrake.CapacityUnit;
                activity.capacityText.setText(capacity4);
                ViewUtils.appendCountAndShowWith(new StringBuilder(), oilBrake.CountOnPack, "", activity.countText, activity);
                break;
            case 4:
                Grace grace = (Grace) baseProduct;
                activity.loadImage(grace.Image, MyApp.graceImageUrl);
                ViewUtils.appendAndShow(new StringBuilder().append(grace.Brand).append(" "), grace.ProductModel, activity.titleText);
                if (grace.IsFavorite) activity.likeImage.setImageResource(R.drawable.ic_heart_solid);
                else activity.likeImage.setImageResource(R.drawable.ic_heart_regular);
                activity.likeImage.setTag(grace.IsFavorite);
                activity.likeImage.setOnClickListener(new ProductDetailsGraceFavoriteClickListener(activity, grace));
                if (grace.IsAvailable) {
                    activity.addButton.setEnabled(true);
                    activity.addButton.setOnClickListener(new GraceClickListener(activity, grace));
                    ViewUtils.setFormattedText("%,d", new Object[]{grace.NewPrice}, new StringBuilder(), " تومان", activity.priceText);
                    ViewUtils.setTextColor(MyApp.appContext, R.color.md_green_800, activity.priceText);

                    if (grace.Discount > 0) {
                        ViewUtils.setFormattedText("%,d", new Object[]{grace.Price}, new StringBuilder(), " تومان", activity.oldPriceText);
                        ViewUtils.appendNumberAndShow(ViewUtils.newBuilder("%"), grace.Discount, activity.discountText);
                        activity.oldPriceText.setVisibility(View.VISIBLE);
                        activity.discountText.setVisibility(View.VISIBLE);
                    }
                }

                // Grace items are measured by Weight and WeightUnit, shown in the weight group
                // instead of the capacity row.
                activity.weightGroup.setVisibility(View.VISIBLE);
                activity.countRow.setVisibility(View.VISIBLE);

                // Despite the variable name, this is weight text: 2.5 stays "2.5" and 1.0 becomes
                // "1", each followed by a space and WeightUnit.
                String capacity5 = (((grace.Weight - (int) grace.Weight) > 0) ? String.valueOf(grace.Weight) : (int) grace.Weight) + " " + grace.WeightUnit;
                activity.weightText.setText(capacity5);
                ViewUtils.appendCountAndShowWith(new StringBuilder(), grace.CountOnPack, "", activity.countText, activity);
                break;
            case 5:
                Supplement supplement = (Supplement) baseProduct;
                activity.loadImage(supplement.Image, MyApp.supplementImageUrl);
                // Supplement titles lead with SupplementType, giving type, brand and model
                // separated by single spaces.
                ViewUtils.appendAndShow(new StringBuilder().append(supplement.SupplementType).append(" ").append(supplement.Brand).append(" "), supplement.ProductModel, activity.titleText);
                if (supplement.IsFavorite) activity.likeImage.setImageResource(R.drawable.ic_heart_solid);
                else activity.likeImage.setImageResource(R.drawable.ic_heart_regular);
                activity.likeImage.setTag(supplement.IsFavorite);
                activity.likeImage.setOnClickListener(new SupplementFavoriteToggleListener(activity, supplement));
                if (supplement.IsAvailable) {
                    activity.addButton.setEnabled(true);
                    activity.addButton.setOnClickListener(new SupplementCountClickListener(activity, supplement));
                    ViewUtils.setFormattedText("%,d", new Object[]{supplement.NewPrice}, new StringBuilder(), " تومان", activity.priceText);
                    ViewUtils.setTextColor(MyApp.appContext, R.color.md_green_800, activity.priceText);

                    if (supplement.Discount > 0) {
                        ViewUtils.setFormattedText("%,d", new Object[]{supplement.Price}, new StringBuilder(), " تومان", activity.oldPriceText);
                        ViewUtils.appendNumberAndShow(ViewUtils.newBuilder("%"), supplement.Discount, activity.discountText);
                        activity.oldPriceText.setVisibility(View.VISIBLE);
                        activity.discountText.setVisibility(View.VISIBLE);
                    }
                }

                // A positive Capacity selects the capacity row. Zero or a negative value falls
                // back to Weight, so exactly one of the two measures is shown. For example,
                // Capacity 0 with Weight 0.25 shows "0.25" and the WeightUnit in the weight group.
                if (supplement.Capacity > 0) {
                    activity.capacityRow.setVisibility(View.VISIBLE);
                    String capacity6 = (((supplement.Capacity - (int) supplement.Capacity) > 0d ? String.valueOf(supplement.Capacity) : (int) supplement.Capacity) + " " + supplement.CapacityUnit);
                    activity.capacityText.setText(capacity6);
                } else {
                    activity.weightGroup.setVisibility(View.VISIBLE);
                    String capacity7 = (((supplement.Weight - (int) supplement.Weight) > 0d ? String.valueOf(supplement.Weight) : (int) supplement.Weight) + " " + supplement.WeightUnit);
                    activity.weightText.setText(capacity7);
                }

                // The count row is shown whichever measure was chosen above.
                activity.countRow.setVisibility(View.VISIBLE);

                ViewUtils.appendCountAndShowWith(new StringBuilder(), supplement.CountOnPack, "", activity.countText, activity);
                break;
            // Four consecutive ordinals share the Filter class and this single branch. The only
            // per-type difference below is the FilterGas check.
            case 6:
            case 7:
            case 8:
            case 9:
                Filter filter = (Filter) baseProduct;
                activity.loadImage(filter.Image, MyApp.filterImageUrl);
                // Filter titles are a fixed prefix word, then FilterType and a space, then Brand.
                // ProductModel is not used here, unlike in the other branches.
                ViewUtils.appendAndShow(ViewUtils.newBuilder("فیلتر ").append(filter.FilterType).append(" "), filter.Brand, activity.titleText);
                if (filter.IsFavorite) activity.likeImage.setImageResource(R.drawable.ic_heart_solid);
                else activity.likeImage.setImageResource(R.drawable.ic_heart_regular);
                activity.likeImage.setTag(filter.IsFavorite);
                activity.likeImage.setOnClickListener(new FilterFavoriteClickListener(activity, filter));
                if (filter.IsAvailable) {
                    activity.addButton.setEnabled(true);
                    activity.addButton.setOnClickListener(new ProductAddClickListener(activity, filter));
                    ViewUtils.setFormattedText("%,d", new Object[]{filter.NewPrice}, new StringBuilder(), " تومان", activity.priceText);
                    ViewUtils.setTextColor(MyApp.appContext, R.color.md_green_800, activity.priceText);

                    if (filter.Discount > 0) {
                        ViewUtils.setFormattedText("%,d", new Object[]{filter.Price}, new StringBuilder(), " تومان", activity.oldPriceText);
                        ViewUtils.appendNumberAndShow(ViewUtils.newBuilder("%"), filter.Discount, activity.discountText);
                        activity.oldPriceText.setVisibility(View.VISIBLE);
                        activity.discountText.setVisibility(View.VISIBLE);
                    }
                }

                // Car model and filter option are filled for every filter type, each with its
                // group made visible right after.
                activity.carText.setText(filter.CarModel);
                activity.carGroup.setVisibility(View.VISIBLE);

                activity.optionText.setText(filter.FilterOption);
                activity.optionGroup.setVisibility(View.VISIBLE);

                // Compares the enum constant directly instead of the ordinal. Only FilterGas gets
                // the oil type row.
                if (activity.productType == BaseProduct.ProductType.FilterGas) {
                    activity.oilTypeText.setText(filter.OilType);
                    activity.oilTypeRow.setVisibility(View.VISIBLE);
                }

                activity.countRow.setVisibility(View.VISIBLE);

                // The count uses setTextWithSuffix with no activity argument, unlike the
                // appendCountAndShowWith calls in the other branches.
                ViewUtils.setTextWithSuffix(new StringBuilder(), filter.CountOnPack, "", activity.countText);
                activity.codeGroup.setVisibility(View.VISIBLE);
                // Appending an empty string turns Code into its string form whatever its type. If
                // Code is an int, passing it to setText directly would be read as a string
                // resource id.
                activity.codeText.setText(filter.Code + "");
                // Only the filter and promotion branches ask the activity to refresh its layout
                // after filling it.
                activity.refreshLayout();
                break;
            case 10:
                Promotion promotion = (Promotion) baseProduct;
                activity.loadImage(promotion.Image, MyApp.promotionImageUrl);
                // A promotion title joins FullName and Gift with " + ", so product "A" with gift
                // "B" reads "A + B".
                ViewUtils.appendAndShow(
                        new StringBuilder()
                                .append(promotion.FullName)
                                .append(" + "),
                        promotion.Gift,
                        activity.titleText
                );
                // The gift box and ribbon animations are made visible only for promotions.
                activity.giftBoxAnimation.setVisibility(View.VISIBLE);
                activity.ribbonAnimation.setVisibility(View.VISIBLE);
                if (promotion.IsFavorite)
                    activity.likeImage.setImageResource(R.drawable.ic_heart_solid);
                else activity.likeImage.setImageResource(R.drawable.ic_heart_regular);
                activity.likeImage.setTag(promotion.IsFavorite);
                // Promotions follow the same favourite and availability steps as the other types,
                // with their own listener classes.
                activity.likeImage.setOnClickListener(new PromotionFavoriteClickListener(activity, promotion));
                if (promotion.IsAvailable) {
                    activity.addButton.setEnabled(true);
                    activity.addButton.setOnClickListener(new ProductDetailsPromotionClickListener(activity, promotion));
                    ViewUtils.setFormattedText("%,d", new Object[]{promotion.NewPrice}, new StringBuilder(), " تومان", activity.priceText);
                    ViewUtils.setTextColor(MyApp.appContext, R.color.md_green_800, activity.priceText);

                    if (promotion.Discount > 0) {
                        ViewUtils.setFormattedText("%,d", new Object[]{promotion.Price}, new StringBuilder(), " تومان", activity.oldPriceText);
                        ViewUtils.appendNumberAndShow(ViewUtils.newBuilder("%"), promotion.Discount, activity.discountText);
                        activity.oldPriceText.setVisibility(View.VISIBLE);
                        activity.discountText.setVisibility(View.VISIBLE);
                    }
                }
                // Promotions show a description group instead of the specification rows used by
                // the oil, grace, supplement and filter types.
                activity.descriptionText.setText(promotion.Description);
                activity.descriptionGroup.setVisibility(View.VISIBLE);
                activity.refreshLayout();
                break;
        }
    }

    /**
     * Stores the Updater only. Nothing is read from it until run executes.
     */
    public ProductDetailsUpdater(Updater updater) {
        this.owner = updater;
    }
}
