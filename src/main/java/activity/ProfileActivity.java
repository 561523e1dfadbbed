/*
 * Fills the profile screen from MyApp.manager as it is when the activity is created, with no
 * network request. Five text views show the contact and identity fields, and one AddressView per
 * entry of List_Store is appended in list order. Later changes to MyApp.manager appear only when
 * the activity is created again.
 */
package activity;

import app.listeners.DrawerActivity;
import ui.address.AddressView;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import model.Manager;

public class ProfileActivity extends DrawerActivity {
    public TextView mobileText, nameText, familyText, nationalIdText, birthDateText;
    public LinearLayout addressContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setupDrawer();
        setToolbarTitle("پروفایل");

        mobileText = findViewById(R.id.txtMobile);
        nameText = findViewById(R.id.txtName);
        familyText = findViewById(R.id.txtFamily);
        nationalIdText = findViewById(R.id.txtNID);
        birthDateText = findViewById(R.id.txtBirthDate);
        addressContainer = findViewById(R.id.addresContainer);

        mobileText.setText(MyApp.manager.Mobile);
        nameText.setText(MyApp.manager.Name);
        familyText.setText(MyApp.manager.Family);
        nationalIdText.setText(MyApp.manager.NationalID);
        birthDateText.setText(MyApp.manager.BirthDate);

        // An empty List_Store leaves the container with no address rows. Each AddressView is built
        // with this activity as its context.
        for (Manager.Store store : MyApp.manager.List_Store) {
            AddressView addressView = new AddressView(this, store, true);
            addressContainer.addView(addressView);
        }
    }
}
