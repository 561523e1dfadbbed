/*
 * Registration screen where the user picks a province and enters a mobile number. Each spinner
 * selection is written to the "REGISTER_STATE" preferences and to MyApp.subDomain. The saved
 * spinner position is restored by a runnable posted after the listener is attached. The get-code
 * button is enabled only for an 11-digit number beginning with 09, and its click goes to
 * RegisterClickListener. notifyResult lets code on other threads show the result alert.
 */
package activity;

import app.listeners.DrawerActivity;
import app.listeners.RegisterClickListener;
import app.listeners.RegisterErrorAlert;
import app.listeners.RestoreSpinnerPositionRunnable;
import app.core.Province;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends DrawerActivity {
    public static final int defaultId = 0;
    public TextView errorText;
    public Button getCodeButton;
    public EditText mobileEdit;

    public Spinner stateSpinner;
    public SweetAlertDialog progressDialog;

    /**
     * Posts through MyApp.mainHandler instead of showing the alert directly, so it can be called from
     * a network callback.
     */
    public static void notifyResult(RegisterActivity activity, boolean accept) {
        MyApp.mainHandler.post(new RegisterErrorAlert(activity , accept));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        getCodeButton = findViewById(R.id.ra_btnGetCode);
        mobileEdit = findViewById(R.id.ra_edtMobile);
        errorText = findViewById(R.id.ra_txtError);
        stateSpinner = findViewById(R.id.spnState);

        List<Province> provinces = new ArrayList<>();
        // Each entry holds an id, the displayed name and a subdomain prefix ending with a dot. The
        // ids are not consecutive, so an id is not a spinner position; for example, position 2 is
        // Tehran with id 8.
        provinces.add(new Province(4, "اصفهان", "isfahan."));
        provinces.add(new Province(5, "البرز", "alborz."));
        provinces.add(new Province(8, "تهران", "tehran."));
        provinces.add(new Province(10, "خراسان جنوبی", "khorasan-j."));
        provinces.add(new Province(11, "خراسان رضوی", "khorasan-r."));
        provinces.add(new Province(12, "خراسان شمالی", "khorasan-s."));
        provinces.add(new Province(13, "خوزستان", "khuzestan."));
        provinces.add(new Province(17, "فارس", "fars."));
        provinces.add(new Province(18, "قزوین", "qazvin."));
        provinces.add(new Province(19, "قم", "qom."));
        provinces.add(new Province(22, "کرمانشاه", "kermanshah."));
        provinces.add(new Province(25, "گیلان", "gilan."));
        provinces.add(new Province(27, "مازندران", "mazandaran."));
        provinces.add(new Province(28, "مرکزی", "markazi."));
        provinces.add(new Province(29, "هرمزگان", "hormozgan."));
        provinces.add(new Province(30, "همدان", "hamedan."));

        // ArrayAdapter draws each Province through its toString(), which decides the text the user
        // sees.
        ArrayAdapter<Province> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, provinces);
        stateSpinner.setAdapter(adapter);

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Runs on each selection and rewrites all four keys, so the stored id, title,
                // subdomain and position always describe the same province.
                SharedPreferences sharedPreferences = getSharedPreferences("REGISTER_STATE", MODE_PRIVATE);
                Province province = (Province) adapterView.getSelectedItem();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("Id", province.id);
                editor.putString("Title", province.title);
                editor.putString("SubDomain", province.subDomain);
                // The index is stored separately because, as shown above, province ids do not
                // match list positions.
                editor.putInt("Position", i);
                editor.apply();

                // The in-memory subdomain changes at once, while the preference write from apply()
                // completes in the background.
                MyApp.subDomain = province.subDomain;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The runnable is queued rather than run now, so it executes after the rest of onCreate,
        // once the adapter and the selection listener are in place.
        MyApp.mainHandler.post(new RestoreSpinnerPositionRunnable(this));

        // -- ui events
        mobileEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // The button starts disabled, and the 11-character length filter means the checks below
        // can never see a longer number.
        getCodeButton.setEnabled(false);
        errorText.setVisibility(View.INVISIBLE);
        getCodeButton.setOnClickListener(new RegisterClickListener(this));
        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is disabled first and re-enabled only for a valid number. For
                // example, "09123456789" enables it, "12345678901" (11 characters without the 09
                // prefix) shows the error, and any shorter text hides the error.
                getCodeButton.setEnabled(false);

                if (charSequence.toString().startsWith("09") && charSequence.length() == 11)
                    getCodeButton.setEnabled(true);
                else if (charSequence.length() == 11)
                    errorText.setVisibility(View.VISIBLE);
                else
                    errorText.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
}
