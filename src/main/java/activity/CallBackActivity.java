/*
 * Shows the result of a payment when the app is opened through a view intent that carries a URI,
 * filling in the Authority and Invoice_Id query values. A Status of OK gets a green title and the
 * success animation; any other value gets red failure ones. Other launch actions leave the layout
 * as it was inflated.
 */
package activity;

import app.listeners.DrawerActivity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import ir.oilca.app.R;

public class CallBackActivity extends DrawerActivity {
    public LottieAnimationView animation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_back);
        final TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        final TextView txtInvoice = (TextView) findViewById(R.id.txtInvoice);
        final TextView txtAuthority = (TextView) findViewById(R.id.txtAuthority);
        animation = (LottieAnimationView) findViewById(R.id.animationView);

        // The font is loaded from the app assets and applied only to the invoice and authority
        // fields, not to the title.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile.ttf");
        txtInvoice.setTypeface(face);
        txtAuthority.setTypeface(face);

        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            // Encoded ampersands are turned back into plain ones so the query splits into separate
            // parameters. For Status=OK&amp;Authority=A1, the second key would otherwise read as
            // amp;Authority, and getQueryParameter("Authority") would return null.
            Uri myUri = Uri.parse(data.toString().replace("&amp;", "&"));

            String status = myUri.getQueryParameter("Status");
            String authority = myUri.getQueryParameter("Authority");
            String invoiceNumber = myUri.getQueryParameter("Invoice_Id");

            txtAuthority.setText(authority);
            txtInvoice.setText(invoiceNumber);

            // Only the exact value OK counts as success; any other status, or none, shows the
            // failure text and animation.
            if ("OK".equals(status)) {
                txtTitle.setText("پرداخت شما با موفقیت انجام شد.");
                txtTitle.setTextColor(getResources().getColor(R.color.md_green_800));
                animation.setAnimation(R.raw.pay_success);
            } else {
                txtTitle.setText("متاسفانه پرداخت شما ناموفق بود.");
                txtTitle.setTextColor(getResources().getColor(R.color.colorRed));
                animation.setAnimation(R.raw.pay_fail);
            }
        }
    }
}
