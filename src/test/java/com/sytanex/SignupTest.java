/*
 * Walks account creation from the splash through Login into CreateAccountActivity's three-page
 * pager, and the document upload in DocumentsActivity, against a backend started for each test.
 * The pager test fills in the company code, then phone and password, then name, email and a postal
 * address. The address is picked through PostalAddressActivity and a faked place pick, and the
 * refusals on the way are checked before the account is created. Geocoding goes through
 * PhoneGeocoder, whose fixed address setUp installs, and image picks are answered with a temp
 * file. Results are checked both on screen and through the backend's session-login and login
 * posts.
 */
package com.sytanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.sytanex.driver.R;
import com.sytanex.loginsignup.CreateAccountActivity;
import com.sytanex.loginsignup.CreateAccountData;
import com.sytanex.loginsignup.DocumentsActivity;
import com.sytanex.loginsignup.Login;
import com.sytanex.loginsignup.PostalAddressActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/** Creating an account through the pager, and uploading the documents. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SignupTest.PhoneGeocoder.class)
public class SignupTest {

    /**
     * The phone's geocoding service: Robolectric's own shadow answers only on the Geocoder instance it
     * was given results on, and the app makes its own.
     */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        /**
         * Static, so it is shared by every Geocoder the app creates; setUp sets it before each
         * test, and a null value makes every lookup return an empty list.
         */
        static Address answer;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The arguments are ignored: any location gives the same single address.
            return answer == null ? Collections.<Address>emptyList() : Collections.singletonList(answer);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestHost.startBackend();
        TestHost.grantLocation();
        // Line, locality, admin area, country and postcode are all set, since the address label
        // and the server's city and postcode checks read them.
        Address dam = new Address(Locale.US);
        dam.setAddressLine(0, "Dam 1");
        dam.setLocality("Amsterdam");
        dam.setAdminArea("Noord-Holland");
        dam.setCountryName("Netherlands");
        dam.setPostalCode("1012 JS");
        PhoneGeocoder.answer = dam;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the app's answer dialog and returns its message. */
    private static String alert() throws InterruptedException {
        TestHost.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idleFor(0);
    }

    /** Taps the list dialog's item whose label contains the text. */
    private static void pick(ListView list, String label) {
        // The first item whose toString contains the label wins; when nothing matches, the test
        // fails with an AssertionError naming the label.
        ListAdapter items = list.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i).toString().contains(label)) {
                // performItemClick with a freshly made row view fires the list's item listener as
                // a tap would.
                list.performItemClick(items.getView(i, null, list), i, items.getItemId(i));
                TestHost.idleFor(0);
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    private static String phone() {
        // nextInt(89999999) gives 0 to 89999998, so the suffix runs 10000000 to 99999998 and
        // always has eight digits; for example, 0 gives 0610000000.
        return "06" + (10000000 + new Random().nextInt(89999999));
    }

    /** Opens the terms or privacy page and closes it with its cross. */
    private static void readPage(Activity a, int click, String page) {
        a.findViewById(click).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The page must load from the app's assets, and the cross must then dismiss the dialog.
        assertEquals("file:///android_asset/" + page, shadowOf((WebView) d.findViewById(R.id.web_view)).getLastLoadedUrl());
        d.findViewById(R.id.iv_cross).performClick();
        assertFalse(d.isShowing());
    }

    /** From the app's start: splash, Login, then its "Create account". */
    private static CreateAccountActivity openCreateAccount() {
        Activity splash = TestHost.launch();
        // Three idle seconds let the splash move on to Login, whose create link then starts
        // CreateAccountActivity.
        TestHost.idleFor(3000);
        Login login = (Login) TestHost.next(splash);
        login.findViewById(R.id.login_create_click).performClick();
        return (CreateAccountActivity) TestHost.next(login);
    }

    @Test
    public void createAccountThroughThePager() throws Exception {
        // An email and a contact are registered first so they can be reused later to trigger both
        // already-taken errors at once.
        String takenEmail = TestHost.uniqueEmail(), takenContact = phone();
        TestHost.post("/signup", "user_first_name", "Tom", "user_last_name", "Taken", "user_contact", takenContact,
                "company_location_code", "CITY01", "email", takenEmail, "password", "secret1",
                "street_address", "Dam 2", "city", "Amsterdam");
        CreateAccountActivity ca = openCreateAccount();
        ViewPager pager = ca.findViewById(R.id.create_account_pager);
        TextView next = ca.findViewById(R.id.ca_next_button);

        AutoCompleteTextView companies = ca.findViewById(R.id.documents_insurance_click);
        // The company list is filled only once its adapter is set, so the test waits for that.
        TestHost.waitFor("the company list", () -> companies.getAdapter() != null);
        assertEquals("Next", next.getText().toString());
        // The adapter must hold three companies, the third row labelled BAY10.
        assertEquals(3, companies.getAdapter().getCount());
        assertEquals("BAY10", ((TextView) companies.getAdapter().getView(2, null, new FrameLayout(ca)).findViewById(R.id.text1)).getText().toString());
        TextInputLayout codeL = ca.findViewById(R.id.ca_add_company_l);
        next.performClick();
        // An empty code gives a field error at once, with no wait.
        assertEquals("Please enter taxi company Id.", codeL.getError());
        type(ca, R.id.ca_add_company_et, "OLD99");
        next.performClick();
        // An unknown code is refused with its own message only after a wait, and the pager stays
        // on page 0.
        TestHost.waitFor("the code refused", () -> "The company code is invalid.".equals(String.valueOf(codeL.getError())));
        assertEquals(0, pager.getCurrentItem());
        type(ca, R.id.ca_add_company_et, "CITY02");
        next.performClick();
        // A valid code moves to page 1 only after its check, hence the wait.
        TestHost.waitFor("the phone page", () -> pager.getCurrentItem() == 1);

        // The country picker's text is kept here; its part after the + is what the server must
        // store as country_code.
        String shown = ((TextView) ca.findViewById(R.id.ccp)).getText().toString();
        type(ca, R.id.ca_phone_et, takenContact);
        type(ca, R.id.ca_password_et, "secret1");
        type(ca, R.id.ca_con_password_et, "secret1");
        // A contact already taken by another account still passes page 1; it is refused only when
        // the account is submitted.
        next.performClick();
        assertEquals(2, pager.getCurrentItem());

        type(ca, R.id.ca_name_et, "Anna");
        type(ca, R.id.ca_last_name_et, "Bakker");
        type(ca, R.id.ca_email_et, "anna.bakker");
        next.performClick();
        // A malformed email sets the error on the EditText itself, not on its layout.
        assertEquals("Please enter a valid email.", ((EditText) ca.findViewById(R.id.ca_email_et)).getError());
        // The taken email passes the format check, again leaving the refusal to the server.
        type(ca, R.id.ca_email_et, takenEmail);
        ca.findViewById(R.id.ca_address_tv).performClick();
        Intent toAddress = shadowOf(ca).getNextStartedActivity();
        // The address screen is built from the very intent CreateAccountActivity started, so its
        // result can be fed back to that request.
        PostalAddressActivity pa = Robolectric.buildActivity(PostalAddressActivity.class, toAddress).setup().get();
        pa.findViewById(R.id.pa_address_button).performClick();
        // Submitting before a place is picked gives the address error.
        assertEquals("Please add your address.", ((TextInputLayout) pa.findViewById(R.id.pa_address_l)).getError());
        pa.findViewById(R.id.pa_pick_button).performClick();
        Intent toPicker = shadowOf(pa).getNextStartedActivity();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, toPicker.getAction());
        // The place picker result is faked with coordinates; PhoneGeocoder answers with the same
        // address whatever they are.
        shadowOf(pa).receiveResult(toPicker, Activity.RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_LATITUDE, 52.3731).putExtra(PlacePicker.EXTRA_LONGITUDE, 4.8922));
        // The geocoded city does not appear at once, so the field is polled until it reads
        // Amsterdam.
        TestHost.waitFor("the picked place geocoded",
                () -> "Amsterdam".equals(((EditText) pa.findViewById(R.id.pa_city_et)).getText().toString()));
        pa.findViewById(R.id.pa_address_button).performClick();
        // A filled form finishes the address screen, and its result code and intent are handed
        // back to CreateAccountActivity by hand.
        assertTrue(pa.isFinishing());
        shadowOf(ca).receiveResult(toAddress, shadowOf(pa).getResultCode(), shadowOf(pa).getResultIntent());
        // The label joins line, locality, admin area and country with commas and puts the postcode
        // in brackets.
        assertEquals("Address: Dam 1, Amsterdam, Noord-Holland, Netherlands(1012 JS).",
                ((TextView) ca.findViewById(R.id.ca_address_tv)).getText().toString());

        readPage(ca, R.id.ca_terms_click, "terms.html");
        readPage(ca, R.id.ca_policy_click, "privacy.html");
        // Both boxes are still unchecked, so submitting gives the terms alert.
        next.performClick();
        assertEquals("Please accept our terms and conditions and privacy policy.", alert());
        confirm();
        ((CheckBox) ca.findViewById(R.id.ca_terms_check)).setChecked(true);
        ((CheckBox) ca.findViewById(R.id.ca_policy_check)).setChecked(true);
        next.performClick();
        // With both the email and the contact taken, the two messages come back in one alert,
        // joined by a newline.
        assertEquals("The email has already been taken.\nThe contact number has already been taken.", alert());
        confirm();
        // A refused sign-up starts no activity.
        assertNull(shadowOf(ca).getNextStartedActivity());

        // Back steps the pager from page 2 to page 1.
        ca.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        // The test waits for the button to read Next again before going on.
        TestHost.waitFor("the company list again", () -> "Next".equals(next.getText().toString()));
        // Only the contact and the email are replaced; the name, password, address and ticked
        // boxes from the first try stay in place.
        String contact = phone();
        type(ca, R.id.ca_phone_et, contact);
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        String email = TestHost.uniqueEmail();
        type(ca, R.id.ca_email_et, email);
        next.performClick();
        assertEquals("Your account has been created successfully. Please upload some documents to complete the process.", alert());
        confirm();
        // Creation leads to DocumentsActivity, whose token extra is used to read the new account
        // back.
        DocumentsActivity docs = (DocumentsActivity) TestHost.next(ca);
        JSONObject user = TestHost.post("/session-login", "user_token", docs.getIntent().getStringExtra("token")).getJSONObject("data");
        assertEquals(email, user.getString("email"));
        assertEquals("Anna", user.getString("user_first_name"));
        assertEquals(contact, user.getString("user_contact"));
        assertEquals("CITY02", user.getString("company_code"));
        assertEquals("Amsterdam", user.getString("city"));
        assertEquals("1012 JS", user.getString("postcode"));
        // The country code is the picker text after the +, so a shown +31 gives 31; with no + in
        // the text, indexOf gives -1 and the whole text is compared.
        assertEquals(shown.substring(shown.indexOf('+') + 1), user.getString("country_code"));
        // A new account starts with user_document_is_added 0, yet it can already log in with code
        // 1.
        assertEquals(0, user.getInt("user_document_is_added"));
        assertEquals("1", TestHost.post("/login", "email", email, "password", "secret1").getString("code"));
    }

    @Test
    public void aCodeCanBeTypedWhenTheCompanyListFailsToLoad() throws Exception {
        // The backend is down while the screen opens, so loading the company list fails.
        TestHost.stopBackend();
        CreateAccountActivity ca = openCreateAccount();
        TextView next = ca.findViewById(R.id.ca_next_button);
        // Next appearing on the button is taken as the list's failure having been handled.
        TestHost.waitFor("the list's failure", () -> "Next".equals(next.getText().toString()));
        // After the failure the button must still be clickable and the company field enabled.
        assertTrue(next.isClickable() && ca.findViewById(R.id.documents_insurance_click).isEnabled());
        // The backend is back before the code is sent, so the typed code is checked normally.
        TestHost.startBackend();
        type(ca, R.id.ca_add_company_et, "CITY01");
        next.performClick();
        ViewPager pager = ca.findViewById(R.id.create_account_pager);
        TestHost.waitFor("the phone page", () -> pager.getCurrentItem() == 1);
    }

    @Test
    public void aPickedCountryReplacesTheShownOne() {
        // Built directly, without splash or Login, and moved straight to page 1.
        CreateAccountActivity ca = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        ViewPager pager = ca.findViewById(R.id.create_account_pager);
        pager.setCurrentItem(1);
        ca.findViewById(R.id.ccp).performClick();
        // The country picker is a platform AlertDialog, not the support one, hence the android.app
        // cast; the item containing (+31) is tapped.
        pick(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView(), "(+31)");
        type(ca, R.id.ca_phone_et, phone());
        type(ca, R.id.ca_password_et, "secret1");
        type(ca, R.id.ca_con_password_et, "secret1");
        ca.findViewById(R.id.ca_next_button).performClick();
        assertEquals(2, pager.getCurrentItem());
        // CreateAccountData read from the activity must return the picked country's digits, 31.
        assertEquals("31", new CreateAccountData(ca).getcountrycode());
    }

    private DocumentsActivity documents(JSONObject user) throws Exception {
        // DocumentsActivity needs only the token extra of a signed-up account to start.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DocumentsActivity.class)
                .putExtra("token", user.getString("user_token"));
        return Robolectric.buildActivity(DocumentsActivity.class, start).setup().get();
    }

    /**
     * Three years before the current year; it is chosen from the year list by text match and then
     * expected back on screen and on the server.
     */
    static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 3);

    private static void fill(DocumentsActivity docs) {
        type(docs, R.id.documents_make_et, "Toyota");
        type(docs, R.id.documents_model_et, "Corolla");
        type(docs, R.id.documents_number_et, "GH-456-K");
        type(docs, R.id.documents_color_et, "White");
        type(docs, R.id.documents_lincence_et, "NL998877");
        type(docs, R.id.documents_seats_et, "4");
        // Year and vehicle type are chosen from list dialogs rather than typed.
        docs.findViewById(R.id.documents_year_tv).performClick();
        pick(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), YEAR);
        docs.findViewById(R.id.documents_rd_tv).performClick();
        pick(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), "SUV");
    }

    /** Taps the image button and answers the phone's content picker with a small image file. */
    private static void attach(DocumentsActivity docs, int button, int requestCode) throws Exception {
        docs.findViewById(button).performClick();
        // The pick must be a GET_CONTENT request carrying the button's request code, 101 for the
        // licence and 102 for the insurance.
        ShadowActivity.IntentForResult pickIntent = shadowOf(docs).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.intent.getAction());
        assertEquals(requestCode, pickIntent.requestCode);
        File image = File.createTempFile("doc", ".png");
        // A tiny temp file with a .png name is written, and its file Uri is returned as the picked
        // content.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(docs).receiveResult(pickIntent.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /**
     * The same session read as elsewhere, used here to confirm that the documents flag stayed at
     * 0.
     */
    private static JSONObject server(JSONObject user) throws Exception {
        return TestHost.post("/session-login", "user_token", user.getString("user_token")).getJSONObject("data");
    }

    @Test
    public void uploadDocuments() throws Exception {
        String email = TestHost.uniqueEmail();
        DocumentsActivity docs = documents(TestHost.signUp(email, "secret1"));
        fill(docs);
        assertEquals(YEAR, ((TextView) docs.findViewById(R.id.documents_year_tv)).getText().toString());
        attach(docs, R.id.documents_licence_button, 101);
        attach(docs, R.id.documents_insurance_button, 102);
        // The licence button's label changes to name the picked file, whose temp name begins with
        // doc.
        assertTrue(((TextView) docs.findViewById(R.id.documents_licence_button)).getText().toString().startsWith("Driving licence: doc"));
        docs.findViewById(R.id.documents_start_button).performClick();
        assertEquals("Documents uploaded successfully.", alert());
        confirm();
        // A successful upload sends the driver back to Login.
        assertEquals(Login.class, TestHost.next(docs).getClass());
        JSONObject user = TestHost.post("/login", "email", email, "password", "secret1").getJSONObject("data");
        // The account now has documents, and the SUV choice arrives as vehicle_type 3.
        assertEquals(1, user.getInt("user_document_is_added"));
        assertEquals("Toyota", user.getString("vehicle_make"));
        assertEquals(YEAR, user.getString("vehicle_year"));
        assertEquals(3, user.getInt("vehicle_type"));
    }

    @Test
    public void incompleteDocumentsAreNotUploaded() throws Exception {
        JSONObject user = TestHost.signUp(TestHost.uniqueEmail(), "secret1");
        DocumentsActivity docs = documents(user);
        // Validation stops at the first empty field, the car make, and opens no dialog.
        docs.findViewById(R.id.documents_start_button).performClick();
        assertEquals("Please add your car make", ((TextInputLayout) docs.findViewById(R.id.documents_make_l)).getError());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        fill(docs);
        // With everything else filled, clearing only the seats field triggers the seats error.
        type(docs, R.id.documents_seats_et, "");
        docs.findViewById(R.id.documents_start_button).performClick();
        assertEquals("Seating capacity required.", ((TextInputLayout) docs.findViewById(R.id.documents_seats_l)).getError());
        type(docs, R.id.documents_seats_et, "4");
        docs.findViewById(R.id.documents_start_button).performClick();
        // The fields now pass but both images are missing, so the alert appears and the server's
        // flag stays 0.
        assertEquals("Please add your driving licence and vehicle insurance images.", alert());
        assertEquals(0, server(user).getInt("user_document_is_added"));
    }
}
