/*
 * Lets a signed-in user change their password. A tap on submit checks the old, new and confirm
 * fields in that order, stopping at the first that is empty or shorter than six characters. New
 * and confirm must then match before the old and new passwords are posted with the stored user
 * token. The server's JSON reply either closes the screen with its message as a toast or shows its
 * message in a snackbar, and a loader covers the request.
 */
package com.sytanex.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sytanex.driver.R;
import com.sytanex.utils.API;
import com.sytanex.utils.AppController;
import com.sytanex.utils.Global;
import com.sytanex.utils.Loader;
import com.sytanex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity {
    TextInputLayout old_pass_L, new_pass_L, con_Pass_L;
    AppCompatEditText old_pass_ET, new_pass_ET, con_pass_ET;
    AppCompatButton sumitButton;
    Loader pd ;
    Snackbar snackbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        toolbar();
        init();
        // Runs after init, which assigns the edit fields this method decorates.
        setBackgrounds();
    }

    private void init() {
        old_pass_L = (TextInputLayout) findViewById(R.id.cp_old_password_l);
        new_pass_L = (TextInputLayout) findViewById(R.id.cp_new_password_l);
        con_Pass_L = (TextInputLayout) findViewById(R.id.cp_con_password_l);
        old_pass_ET = (AppCompatEditText) findViewById(R.id.cp_old_password_et);
        new_pass_ET = (AppCompatEditText) findViewById(R.id.cp_new_password_et);
        con_pass_ET = (AppCompatEditText) findViewById(R.id.cp_con_password_et);
        sumitButton = (AppCompatButton) findViewById(R.id.cp_cubmit_button);
        // One loader instance is reused for every request sent from this screen.
        pd = new Loader(this);

        sumitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });

    }

    private void submitForm() {

        // Each check sets its own error text and focus, so returning at the first failure leaves
        // focus on the first bad field.
        if (!validateOldPassword()){
            return;
        }
        if (!validateNewPassword()){
            return;
        }
        if (!validateConfirmPassword()){
            return;
        }
        String newPass = new_pass_ET.getText().toString();
        String conPass = con_pass_ET.getText().toString();
        // Compared only after both fields pass the length check; the confirm value is never sent
        // to the server.
        if(newPass.equals(conPass)){
            changePasswordAPI();
        }
        else{
            Utils.showShortToast(this, "New password and Confirm password not matched");
        }
    }

    private boolean validateOldPassword() {
        if(old_pass_ET.getText().toString().isEmpty()){
            old_pass_ET.setError(getString(R.string.err_new_pass));
            requestFocus(old_pass_ET);
            return false;
        } else if(old_pass_ET.getText().length() < 6){
            old_pass_ET.setError(getString(R.string.password_old));
            requestFocus(old_pass_ET);
            return false;
        }
        return  true;
    }
    private boolean validateNewPassword() {
        if(new_pass_ET.getText().toString().isEmpty()){
            new_pass_ET.setError(getString(R.string.err_new_pass));
            requestFocus(new_pass_ET);
            return false;
        } else if(new_pass_ET.getText().toString().length() < 6){
            new_pass_ET.setError(getString(R.string.err_mssg_password));
            requestFocus(new_pass_ET);
            return false;
        }
        return  true;
    }

    private boolean validateConfirmPassword() {
        if(con_pass_ET.getText().toString().isEmpty()){
            con_pass_ET.setError(getString(R.string.err_new_pass));
            requestFocus(con_pass_ET);
            return false;
        } else if(con_pass_ET.getText().toString().length() < 6){
            con_pass_ET.setError(getString(R.string.err_cnf_password));
            requestFocus(con_pass_ET);
            return false;
        }
        return  true;
    }
    private void requestFocus(View view){
        // The keyboard is forced visible only when the field actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void changePasswordAPI() {
        // Shown before queuing; both listeners dismiss it, the success listener before parsing, so
        // a malformed reply still clears it.
        pd.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.CHANGE_PASSWORD_API,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            Log.e("obj",""+obj);
                            // API.success picks the branch; both branches show the text from
                            // API.rMessage of the same reply, as a toast after finishing or as a
                            // snackbar on the still-open screen.
                            if (API.success(obj)){
                                finish();
                                Utils.showShortToast(ChangePasswordActivity.this, API.rMessage(obj));
                            }
                            else{
                                String error = API.rMessage(obj);
                                snackBar(error);
                            }
                        } catch (Exception e) {
                            // A reply that is not valid JSON is only logged: the user sees no
                            // message, though the loader is already gone.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures only close the loader; no message is shown and
                        // the screen stays open for another try.
                        pd.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley asks for these values when it builds the request body, so the field text
                // is read at send time rather than when the request object is created.
                Map<String, String>  params = new HashMap<String, String>();
                // A stored user must exist here; its token tells the server whose password is
                // being changed.
                params.put("user_token", Utils.getUser(ChangePasswordActivity.this).getUser_token());
                params.put("old_password", old_pass_ET.getText().toString());
                params.put("new_password", new_pass_ET.getText().toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);

    }
    private void toolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Change Password");

        // getSupportActionBar returns the toolbar only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void snackBar(String s) {
        snackbar = Snackbar.make(findViewById(android.R.id.content),s,Snackbar.LENGTH_LONG);
        // snackbar_text is the message view inside the design library's snackbar layout; its text
        // is turned white.
        TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }
    private void setBackgrounds()
    {
        // One drawable instance is set as the left icon of all three fields.
        Drawable drawable = AppCompatResources.getDrawable(old_pass_ET.getContext(),R.drawable.ic_lock_black_24dp);
        old_pass_ET.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        new_pass_ET.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        con_pass_ET.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
    }
}
