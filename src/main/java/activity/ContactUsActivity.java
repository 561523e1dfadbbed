/*
 * Shows the stored contact phone number and a message form whose send button unlocks only once the
 * message is long enough. Sending is handed to ContactUsSubmitListener along with the subject and
 * message fields.
 */
package activity;

import app.listeners.ContactUsSubmitListener;
import app.listeners.DrawerActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ir.oilca.app.R;

public class ContactUsActivity extends DrawerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setupDrawer();
        setToolbarTitle("تماس با ما");

        // Reads from the private CONTACT_US preferences; a missing number shows as an empty
        // string.
        SharedPreferences prefs = getSharedPreferences("CONTACT_US", Context.MODE_PRIVATE);
        String tel = prefs.getString("ContactUs_Tel", "");
        prefs.getString("ContactUs_Address", "");

        TextView txtTel = (TextView) findViewById(R.id.txtTel);
        Button btnSend = (Button) findViewById(R.id.btnSend);
        EditText edtSubject = (EditText) findViewById(R.id.edtSubject);
        EditText edtMessage = (EditText) findViewById(R.id.edtMessage);

        txtTel.setText(tel);

        // Starts disabled because the watcher only reacts to later edits, so an untouched form
        // cannot be sent.
        btnSend.setEnabled(false);

        edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace is trimmed first, and the limit is strictly above 20: 21 visible
                // characters enable the button, while 20 keep it off. The subject is never
                // checked.
                btnSend.setEnabled(charSequence.toString().trim().length() > 20);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnSend.setOnClickListener(new ContactUsSubmitListener(this, edtSubject, edtMessage));
    }
}
