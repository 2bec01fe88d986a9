/*
 * Final sign-up step, hosted in a pager, that gathers first name, last name, email, a postal
 * address and two consent checkboxes, then posts the whole account to the server. The activity's
 * shared Next button runs AddEmailValidations. On success the validator calls back onSuccessClick,
 * which checks consent, the address and connectivity before hitSignUp sends a form POST. hitSignUp
 * merges the typed fields with the company, country code, number and password saved earlier in
 * CreateAccountData, and with the address map returned by PostalAddressActivity. A successful
 * reply leads to DocumentsActivity with the user token; a failed one shows the server's error
 * messages joined one per line.
 */
package com.sytanex.loginsignup.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.sytanex.Ui.LockableViewPager;
import com.sytanex.driver.R;
import com.sytanex.loginsignup.CreateAccountData;
import com.sytanex.loginsignup.DocumentsActivity;
import com.sytanex.loginsignup.PostalAddressActivity;
import com.sytanex.loginsignup.validations.AddEmailValidations;
import com.sytanex.loginsignup.validations.OnSuccessClickListener;
import com.sytanex.utils.API;
import com.sytanex.utils.AppController;
import com.sytanex.utils.Global;
import com.sytanex.utils.Loader;
import com.sytanex.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddEmail extends Fragment implements OnSuccessClickListener {

    String TAG="Signup";
    /**
     * Request code for PostalAddressActivity, matched in onActivityResult.
     */
    public static final int POSTAL_ADDRESS_INTENT=12;
    View view;
    String signUpUrl;
    AppCompatEditText nameet,emailet,lnameet;
    TextInputLayout name,email,lname;
    AddEmailValidations aEv;
    AppCompatButton postalAddressTV;
    AppCompatButton nextButton;
    Button cancel_btn;
    LockableViewPager pager;
    /**
     * Stays null until PostalAddressActivity returns RESULT_OK. onSuccessClick refuses to sign up
     * while it is null, which is what keeps the putAll in getParams from receiving null.
     */
    HashMap<String,String> postalAddressmap;

    AppCompatCheckBox termsCheck,policyCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.ca_add_email,container,false);

        init();

        return view;
    }

    private void init() {
        policyCheck = (AppCompatCheckBox)view.findViewById(R.id.ca_policy_check);
        termsCheck = (AppCompatCheckBox)view.findViewById(R.id.ca_terms_check);
        // The Next button and the pager belong to the host activity rather than this fragment's
        // view, so they are looked up through getActivity().
        nextButton=(AppCompatButton)getActivity().findViewById(R.id.ca_next_button);
        pager=(LockableViewPager)getActivity().findViewById(R.id.create_account_pager);
        nameet=(AppCompatEditText)view.findViewById(R.id.ca_name_et);
        emailet=(AppCompatEditText)view.findViewById(R.id.ca_email_et);
        lnameet=(AppCompatEditText)view.findViewById(R.id.ca_last_name_et);
        postalAddressTV=(AppCompatButton)view.findViewById(R.id.ca_address_tv);
        name=(TextInputLayout) view.findViewById(R.id.ca_name_l);
        email=(TextInputLayout) view.findViewById(R.id.ca_email_l);
        lname=(TextInputLayout)view.findViewById(R.id.ca_last_name_l);
        // Passing this as the listener means the validator calls onSuccessClick only after the
        // name, last name and email fields pass its checks.
        aEv=new AddEmailValidations(name,lname,email,nameet,lnameet,emailet,this);

        postalAddressTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(getActivity(),PostalAddressActivity.class),POSTAL_ADDRESS_INTENT);
            }
        });

        // Debug log of the country code saved earlier in the wizard; it prints "null" if nothing
        // was stored.
        Log.e("AA",new CreateAccountData(getActivity()).getcountrycode()+" - country");
        clickListener = new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                aEv.submitForm();
            }
        };
        nextButton.setOnClickListener(clickListener);

        // The shared Next button keeps only the last listener set on it. When the pager selects
        // position 2, this fragment's submit handler is attached again, replacing whatever handler
        // was set for another page.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position==2){
                    nextButton.setOnClickListener(clickListener);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        policyTermsClick();
    }

    View.OnClickListener clickListener;

    private void policyTermsClick() {
        ((TextView) view.findViewById(R.id.ca_policy_click)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyDialogBox();
            }
        });
        ((TextView) view.findViewById(R.id.ca_terms_click)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                termsAlertDialogBox();
            }
        });
    }

    private void privacyDialogBox(){
        // The dialog cannot be cancelled by the back key or an outside touch, so the close icon is
        // the only way out.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.term_condition_alert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WebView webView = (WebView) dialog.findViewById(R.id.web_view);
        // The policy text comes from a bundled asset, so it is shown without a network connection.
        webView.loadUrl("file:///android_asset/privacy.html");
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setGeolocationEnabled(false);

        ImageView close = (ImageView) dialog.findViewById(R.id.iv_cross);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void termsAlertDialogBox() {
        // Same setup as privacyDialogBox except for the asset that is loaded.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.term_condition_alert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WebView webView = (WebView) dialog.findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/terms.html");
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setGeolocationEnabled(false);

        ImageView close = (ImageView) dialog.findViewById(R.id.iv_cross);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        }



    @Override
    public void onSuccessClick() {

        // The terms and policy boxes must both be ticked before anything else is checked. An
        // address comes next and connectivity last, so at most one message is shown per click.
        if(termsCheck.isChecked() && policyCheck.isChecked()){
            if(postalAddressmap==null){
                alertDialogue("Please add your address.");
            }else {
                if (Utils.isConnectingToInternet(getActivity()))
                    hitSignUp();
                else {
                    // The Retry action clicks Next again, which reruns validation and this whole
                    // method rather than only the network call.
                    snackBar("Please connect to internet..!!", true);
                }
            }
        }else if(!policyCheck.isChecked() && !termsCheck.isChecked()){
            alertDialogue("Please accept our terms and conditions and privacy policy.");
        }else if(!termsCheck.isChecked()){
            alertDialogue("Please accept our terms and conditions.");
        }else if(!policyCheck.isChecked()){
            alertDialogue("Please accept our privacy policy.");
        }
    }

    private void alertDialogue(String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        alert.setTitle("TaxiFinder");
        alert.setMessage(msg);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.create().show();
    }

    private void hitSignUp(){

        // A non-cancelable loader blocks further taps until onResponse or onErrorResponse
        // dismisses it.
        final Loader pd = new Loader(getActivity());
        pd.setCancelable(false);
        pd.show();

        signUpUrl =Global.BASE_URL + Global.SIGNUP_API;

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                signUpUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                                final JSONObject obj=new JSONObject(response);
                                // On success the user must tap OK before DocumentsActivity opens.
                                // The token is read from the data payload only at that moment.
                                if(API.success(obj)){
                                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
                                    alert.setTitle("TaxiFinder");
                                    alert.setMessage("Your account has been created successfully. Please upload some documents to complete the process.");
                                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                            try{
                                                Intent i=new Intent(getActivity(),DocumentsActivity.class);
                                                // If the payload is not an object with user_token,
                                                // the exception is caught and alertDialogueEnd tells
                                                // the user to upload documents later, then closes
                                                // the activity.
                                                i.putExtra("token",new JSONObject(API.getData(obj)).getString("user_token"));
                                                startActivity(i);
                                            }catch (Exception e){e.printStackTrace(); alertDialogueEnd();}
                                        }
                                    });
                                    alert.create().show();
                                }else {
                                    Gson gson=new GsonBuilder().create();
                                    // A failure payload is parsed as a JSON array of messages.
                                    List<String>error=Arrays.asList(gson.fromJson(API.getData(obj),String[].class));
                                    String text="";
                                    // Joins the messages with newlines and no trailing break.
                                    // ["A","B","C"] gives "A\nB\nC", a single message is shown as
                                    // it is, and an empty array yields an empty dialog message.
                                    for(int k=0;k<error.size();k++){
                                        if(error.size()==1){
                                            text=error.get(k);
                                        }else if(k==error.size()-1){
                                            text=text+error.get(k);
                                        }else{
                                            text=text+error.get(k)+"\n";
                                        }

                                    }
                                    alertDialogue(text);
                                }


                }catch (Exception e){e.printStackTrace(); alertDialogue("Sign-up failed. Please try again.");}
                // The response body carries the user token, so it is not logged
                Log.e(TAG, "Signup response received");
                // Runs after the try/catch, so the loader closes whether parsing succeeded, failed
                // or hit the server-error branch.
                pd.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts both land here, and each shows the same generic
                // failure dialog.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                pd.dismiss();
                alertDialogue("Sign-up failed. Please try again.");

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                CreateAccountData cs=new CreateAccountData(getActivity());
                Map<String, String> params = new HashMap<>();
                params.put("user_first_name",nameet.getText().toString());
                params.put("country_code",cs.getcountrycode());
                params.put("user_contact",cs.getnumber());
                params.put("company_location_code",cs.getSelectedCompanyID());
                params.put("email",emailet.getText().toString());
                params.put("password",cs.getpassword());
                params.put("user_last_name",lnameet.getText().toString());
                // Adds street_address, city, state, country and postcode from
                // PostalAddressActivity. A key here with the same name as one above would
                // overwrite it.
                params.putAll(postalAddressmap);

                return params;
            }

        };

        // Adding request to request queue
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A 5000 ms timeout with Volley's default retries is set above; the shared queue then
        // sends the request asynchronously.
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    Snackbar snackbar;
    private void snackBar(String message,boolean b){
        snackbar = Snackbar
                .make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);

        // When b is true a red Retry action is added; otherwise the snackbar only shows the
        // message.
        if(b){
            snackbar.setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nextButton.performClick();
                }
            });
            snackbar.setActionTextColor(Color.RED);
        }
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();

    }

    /**
     * Fallback used when the success reply carries no readable token: the account exists, but the
     * wizard activity is finished instead of opening the documents step.
     */
    private void alertDialogueEnd() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        alert.setTitle("TaxiFinder");
        alert.setMessage("You can upload your documents later with the same account you created from Login");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        alert.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The data null check guards the cast below. A cancelled PostalAddressActivity leaves any
        // earlier address in place.
        if(requestCode==POSTAL_ADDRESS_INTENT && resultCode== Activity.RESULT_OK && data!=null){
            postalAddressmap=(HashMap<String, String>)data.getSerializableExtra("pa");
            // Shows the address on the button, for example "Address: 1 Main St, Springfield, IL,
            // USA(62701)." Each key missing from the map prints as "null".
            postalAddressTV.setText("Address: "+postalAddressmap.get("street_address")+", "+postalAddressmap.get("city")+", "+postalAddressmap.get("state")+", "+postalAddressmap.get("country")+"("+postalAddressmap.get("postcode")+").");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
