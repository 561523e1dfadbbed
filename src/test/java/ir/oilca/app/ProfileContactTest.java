/*
 * Tests the profile and contact-us screens reached from the main screen's drawer, starting each
 * test from a signed-in main screen. The profile must show the manager's fields and one row per
 * store, and the store row tested has no click listener. Contact-us must send its message and
 * close after the success dialog, and must stay open after an error dialog under each failure way.
 * Its send button is enabled only for more than twenty characters. Helpers open a drawer item,
 * wait for a dialog to reach a given type, and fill in and send the form.
 */
package ir.oilca.app;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import activity.ContactUsActivity;
import activity.MainActivity;
import activity.ProfileActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import ui.address.AddressView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProfileContactTest extends AppTest {
    static final String MESSAGE = "لطفا روغن موتور بیشتری بفرستید";
    MainActivity main;

    @Before
    public void openMain() throws Exception {
        main = signedIn();
    }

    /** Taps the drawer item and returns the screen it starts. */
    static <T extends Activity> T fromDrawer(MainActivity main, long id, Class<T> type) {
        // Drawer item 10 opens the profile and item 60 opens contact-us in the tests below.
        main.drawer.setSelection(id, true);
        return next(main, type);
    }

    /** Waits until the dialog on screen turns into the given type and returns it. */
    static SweetAlertDialog dialogOfType(int type) {
        // The latest dialog is taken first and then waited on, because the same dialog changes its
        // type when the request ends.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> dialog.getAlertType() == type);
        return dialog;
    }

    static void tap(SweetAlertDialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
    }

    @Test
    public void profileShowsManagerAndOneReadOnlyRowPerStore() {
        ProfileActivity profile = fromDrawer(main, 10, ProfileActivity.class);
        assertEquals(List.of(MOBILE, "علی", "محمدی", "0012345678", "1365/05/12"),
                Stream.of(profile.mobileText, profile.nameText, profile.familyText, profile.nationalIdText, profile.birthDateText)
                        .map(t -> t.getText().toString()).collect(Collectors.toList()));
        // The container holds two rows; the second row is a store with its name, address and
        // phone.
        assertEquals(2, profile.addressContainer.getChildCount());
        AddressView row = (AddressView) profile.addressContainer.getChildAt(1);
        assertEquals(List.of("تعویض روغن نقش جهان", "خیابان هزار جریب، پلاک ۴۵", "031-00000002"), texts(row));
        // The store row has no click listener.
        assertFalse(row.rootLayout.hasOnClickListeners());
    }

    @Test
    public void contactUsSendsTheMessageAndClosesOnSuccess() {
        ContactUsActivity contact = fromDrawer(main, 60, ContactUsActivity.class);
        assertEquals("031-00000000", ((TextView) contact.findViewById(R.id.txtTel)).getText().toString());
        send(contact, MESSAGE);
        tap(dialogOfType(SweetAlertDialog.SUCCESS_TYPE), cn.pedant.SweetAlert.R.id.confirm_button);
        List<com.google.gson.JsonObject> got = server.contacts();
        // The server's latest contact entry must hold the message that was sent.
        assertEquals(MESSAGE, got.get(got.size() - 1).get("message").getAsString());
        assertTrue(contact.isFinishing());
    }

    @Test
    public void contactUsShowsTheErrorDialogWhenTheServerRefusesOrIsUnreachable() {
        ContactUsActivity contact = fromDrawer(main, 60, ContactUsActivity.class);
        // Under each failure way an error dialog appears, and confirming it leaves the screen
        // open.
        for (int way = 1; way <= 2; way++) {
            failCalls(way);
            send(contact, MESSAGE);
            tap(dialogOfType(SweetAlertDialog.ERROR_TYPE), cn.pedant.SweetAlert.R.id.confirm_button);
            assertFalse(contact.isFinishing());
        }
    }

    @Test
    public void sendNeedsMoreThanTwentyCharactersNotCountingOuterSpaces() {
        ContactUsActivity contact = fromDrawer(main, 60, ContactUsActivity.class);
        Button send = contact.findViewById(R.id.btnSend);
        EditText message = contact.findViewById(R.id.edtMessage);
        assertFalse(send.isEnabled());
        // Outer spaces are not counted: 20 digits between spaces keep send disabled, 21 digits
        // enable it, and clearing the text disables it again.
        message.setText("    12345678901234567890    ");
        assertFalse(send.isEnabled());
        message.setText("123456789012345678901");
        assertTrue(send.isEnabled());
        message.setText("");
        assertFalse(send.isEnabled());
    }

    /** Types a subject and the message and taps "send", which must be enabled by then. */
    private static void send(ContactUsActivity contact, String message) {
        ((EditText) contact.findViewById(R.id.edtSubject)).setText("سفارش");
        ((EditText) contact.findViewById(R.id.edtMessage)).setText(message);
        View send = contact.findViewById(R.id.btnSend);
        // The message given must already have enabled send, or the test fails here.
        assertTrue(send.isEnabled());
        send.performClick();
    }
}
