/*
 * Sends a slider tap to a screen. If both ProductType_Id and Product_Id are set, it opens
 * ProductDetailsActivity with them, even when Url is also set. Otherwise a non-null Url opens
 * WebActivity with that URL and the slider's title. With neither, the tap does nothing.
 */
package app.list;

import activity.ProductDetailsActivity;
import activity.WebActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.AppSlider;
import model.entity.BaseProduct;

public final class SliderClickListener implements View.OnClickListener
{
    public final AppSlider slider;

    public SliderClickListener(AppSlider slider)
    {
        this.slider = slider;
    }

    @Override
    public final void onClick(View view)
    {
        AppSlider slider = this.slider;
        Intent intent;
        if (slider.ProductType_Id != null && slider.Product_Id != null)
        {
            intent = new Intent(MyApp.currentActivity, ProductDetailsActivity.class);
            intent.putExtra("id", slider.Product_Id);
            intent.putExtra("ProductType", BaseProduct.ProductType.fromId(slider.ProductType_Id));
        } else if (slider.Url != null)
        {
            intent = new Intent(MyApp.currentActivity, WebActivity.class);
            intent.putExtra("URL", slider.Url);
            intent.putExtra("Title", slider.Title);
        } else return;
        MyApp.currentActivity.startActivity(intent);
    }
}
