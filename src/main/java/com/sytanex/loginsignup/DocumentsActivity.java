/*
 * Collects vehicle details and two document images for a driver who has not yet uploaded them,
 * then sends everything in one multipart request. DocumentsValidations checks the form fields and
 * calls onSuccessClick when they pass. The two buttons open the image picker, and onActivityResult
 * turns each result into a local file path. onSuccessClick will not go on until both paths exist;
 * it then builds the ordered field map and starts UploadDocuments. The result dialog sends the
 * driver back to Login when the server reports success.
 */
package com.sytanex.loginsignup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.sytanex.driver.R;
import com.sytanex.loginsignup.validations.DocumentsValidations;
import com.sytanex.loginsignup.validations.OnSuccessClickListener;
import com.sytanex.utils.API;
import com.sytanex.utils.Global;
import com.sytanex.utils.Loader;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Vehicle form and the two document images. When DocumentsValidations passes and both images are
 * picked, everything goes to DOCUMENT_UPLOAD as multipart with the token from the extra "token".
 */
public class DocumentsActivity extends AppCompatActivity implements OnSuccessClickListener {

    /**
     * Request codes told apart in onActivityResult; each one maps to its own path field and button
     * label.
     */
    static final int LICENCE_PICK = 101, INSURANCE_PICK = 102;
    /**
     * The order matters: choose turns the tapped index into typeId, so Sedan is sent as 1 and
     * Minivan as 4.
     */
    static final String[] TYPES = {"Sedan", "Hatchback", "SUV", "Minivan"};

    AppCompatEditText makeET, modelET, numberET, colorET, licenceET, seatsET;
    AutoCompleteTextView yearTV, typeTV;
    AppCompatButton licenceBT, insuranceBT;
    /**
     * token comes from the launching intent. The two paths stay null until a pick succeeds, and
     * typeId stays null until a type is chosen in the dialog.
     */
    String token, licencePath, insurancePath, typeId;
    /**
     * Filled in onCreate: for a current year Y it holds "Y", "Y-1" and so on down to "Y-29" as
     * strings, newest first, which is the order the Year chooser shows.
     */
    String[] years = new String[30];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Documents");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        token = getIntent().getStringExtra("token");
        makeET = (AppCompatEditText) findViewById(R.id.documents_make_et);
        modelET = (AppCompatEditText) findViewById(R.id.documents_model_et);
        numberET = (AppCompatEditText) findViewById(R.id.documents_number_et);
        colorET = (AppCompatEditText) findViewById(R.id.documents_color_et);
        licenceET = (AppCompatEditText) findViewById(R.id.documents_lincence_et);
        seatsET = (AppCompatEditText) findViewById(R.id.documents_seats_et);
        yearTV = (AutoCompleteTextView) findViewById(R.id.documents_year_tv);
        typeTV = (AutoCompleteTextView) findViewById(R.id.documents_rd_tv);
        licenceBT = (AppCompatButton) findViewById(R.id.documents_licence_button);
        insuranceBT = (AppCompatButton) findViewById(R.id.documents_insurance_button);

        new DocumentsValidations(layout(R.id.documents_model_l), layout(R.id.documents_number_l),
                layout(R.id.documents_make_l), layout(R.id.documents_color_l), layout(R.id.documents_lincence_l),
                layout(R.id.documents_seats_l), layout(R.id.documents_year_l), layout(R.id.documents_rd_l),
                makeET, modelET, numberET, colorET, licenceET, seatsET, yearTV, typeTV,
                (AppCompatButton) findViewById(R.id.documents_start_button), this);

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(thisYear - i);
        }
        yearTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose("Year", years, yearTV);
            }
        });
        typeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose("Vehicle Type", TYPES, typeTV);
            }
        });
        licenceBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(LICENCE_PICK);
            }
        });
        insuranceBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(INSURANCE_PICK);
            }
        });
    }

    private TextInputLayout layout(int id) {
        return (TextInputLayout) findViewById(id);
    }

    /**
     * Shows the items as a tappable list and copies the tapped label into the target field; only
     * the type field also records an id.
     */
    private void choose(String title, final String[] items, final AutoCompleteTextView target) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (target == typeTV) {
                    // the server keeps the vehicle type as a number, 1 for the first type
                    typeId = String.valueOf(which + 1);
                }
                target.setText(items[which]);
            }
        });
        builder.create().show();
    }

    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * The picked image as a file path: a file Uri gives its path, a content Uri is copied into the
     * cache folder as name.jpg. Null when it cannot be read.
     */
    public static String pickedPath(Context context, Intent data, String name) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        // A file Uri already names a readable path, so no copy is made.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            // The cache file name is fixed for each caller, so a new pick for the same document
            // overwrites the previous copy.
            File file = new File(context.getCacheDir(), name + ".jpg");
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int n;
            // read returns -1 at end of stream, and only the n bytes actually read are written;
            // for a 2348-byte image the passes write 1024, 1024, then 300.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file.getPath();
        } catch (Exception e) {
            // Any failure returns null, including an exception while reading, and callers then
            // keep their earlier path.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves both paths as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == LICENCE_PICK) {
            licencePath = pickedPath(this, data, "driver_licence");
            if (licencePath != null) licenceBT.setText("Driving licence: " + new File(licencePath).getName());
        } else if (requestCode == INSURANCE_PICK) {
            insurancePath = pickedPath(this, data, "vehicle_insurance");
            if (insurancePath != null) insuranceBT.setText("Vehicle insurance: " + new File(insurancePath).getName());
        }
    }

    @Override
    public void onSuccessClick() {
        // The text fields have already passed validation when this runs, so only the images are
        // checked here. This dialog is cancelable and keeps the driver on this screen.
        if (licencePath == null || insurancePath == null) {
            alertDialogue("Please add your driving licence and vehicle insurance images.", false);
            return;
        }
        // LinkedHashMap keeps insertion order, so the parts are written in exactly this order,
        // with user_token first.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("user_token", token);
        fields.put("make", makeET.getText().toString().trim());
        fields.put("model", modelET.getText().toString().trim());
        fields.put("registered_number", numberET.getText().toString().trim());
        fields.put("color", colorET.getText().toString().trim());
        fields.put("year", yearTV.getText().toString());
        fields.put("driver_licence_number", licenceET.getText().toString().trim());
        fields.put("seating_capacity", seatsET.getText().toString().trim());
        // typeId is the 1-based index set in choose, not the label shown in typeTV.
        fields.put("vehicle_type", typeId);
        new UploadDocuments(fields).execute(licencePath, insurancePath);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void alertDialogue(String message, final boolean toLogin) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        alert.setTitle("RideApp");
        alert.setMessage(message);
        // The success dialog cannot be closed with Back or an outside tap, so OK, which returns to
        // Login, is the only way on.
        alert.setCancelable(!toLogin);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (toLogin) {
                    Intent i = new Intent(DocumentsActivity.this, Login.class);
                    // CLEAR_TOP brings Login to the top by closing the screens above it in the
                    // task, and finish also ends this screen.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
        });
        alert.create().show();
    }

    /**
     * Multipart POST written the way ProfileUpdateAPI writes it: the text fields, then the
     * images as driver_licence and vehicle_insurance (params[0] and params[1]).
     */
    class UploadDocuments extends AsyncTask<String, Integer, String> {

        /**
         * The boundary separates the parts: each part starts with --boundary, and the body ends
         * with --boundary--.
         */
        String boundary = "*****";
        Map<String, String> fields;
        /**
         * Shared with writeFile, so the text parts and both file parts go into the same request
         * body.
         */
        DataOutputStream dos;
        /**
         * Made non-cancelable in onPreExecute; onPostExecute dismisses it before showing the
         * result.
         */
        Loader loader = new Loader(DocumentsActivity.this);

        UploadDocuments(Map<String, String> fields) {
            this.fields = fields;
        }

        @Override
        protected void onPreExecute() {
            loader.setCancelable(false);
            loader.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(Global.BASE_URL + Global.DOCUMENT_UPLOAD).openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                dos = new DataOutputStream(conn.getOutputStream());

                for (Map.Entry<String, String> field : fields.entrySet()) {
                    dos.writeBytes("--" + boundary + "\r\n");
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + field.getKey() + "\"" + "\r\n");
                    dos.writeBytes("Content-Type: text/plain;charset=UTF-8" + "\r\n");
                    dos.writeBytes("\r\n");
                    // Values are written as UTF-8 bytes. The headers go through writeBytes, which
                    // keeps only the low byte of each char, so only the values can carry non-ASCII
                    // text.
                    dos.write(field.getValue().getBytes("UTF-8"));
                    dos.writeBytes("\r\n");
                }
                // The files follow the text fields in a fixed order, licence then insurance,
                // matching params[0] and params[1].
                writeFile("driver_licence", params[0]);
                writeFile("vehicle_insurance", params[1]);
                dos.writeBytes("--" + boundary + "--" + "\r\n");
                dos.flush();

                // Reading the response sends the body and waits for the server. An HTTP error
                // status throws here, and the catch then returns null.
                InputStream is = conn.getInputStream();
                int ch;
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                while ((ch = is.read()) != -1) {
                    b.write(ch);
                }
                dos.close();
                return b.toString("UTF-8");
            } catch (Exception e) {
                Log.e("Documents", "error: " + e.getMessage(), e);
                return null;
            }
        }

        private void writeFile(String name, String path) throws java.io.IOException {
            File file = new File(path);
            dos.writeBytes("--" + boundary + "\r\n");
            dos.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + "\r\n");
            // Only a name ending in .png is labelled png. Every other file is sent as jpeg,
            // including the .jpg cache copies made by pickedPath.
            dos.writeBytes("Content-Type: image/" + (file.getName().endsWith(".png") ? "png" : "jpeg") + "\r\n");
            dos.writeBytes("\r\n");
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                dos.write(buffer, 0, n);
            }
            in.close();
            dos.writeBytes("\r\n");
        }

        @Override
        protected void onPostExecute(String result) {
            if (loader.isShowing()) {
                loader.dismiss();
            }
            try {
                // A null result from any failure in doInBackground makes the JSONObject
                // constructor throw, so the catch shows the retry message.
                JSONObject res = new JSONObject(result);
                // On success the dialog leads to Login; otherwise it shows the server's message
                // and the form stays as filled in.
                alertDialogue(API.rMessage(res), API.success(res));
            } catch (Exception e) {
                e.printStackTrace();
                alertDialogue("Upload failed. Please try again.", false);
            }
        }
    }
}
