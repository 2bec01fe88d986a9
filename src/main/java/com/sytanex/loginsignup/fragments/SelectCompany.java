/*
 * Runs the step at pager position 0 of account creation: the user either picks a taxi company from
 * a list fetched from the server or types a company code, and the server must confirm that code
 * before the pager moves on. init locks the controls and starts the GET for the company list; when
 * it succeeds, setAdapter fills the auto-complete field, and picking an entry saves that company's
 * id. The shared next button runs SelectCompanyValidation on the typed code field. Its success
 * callback, onSuccessClick, posts the code to the check endpoint and, if the server accepts it,
 * saves the code and advances the pager. Both requests go through the app-wide Volley queue under
 * the cancel_api tag.
 */
package com.sytanex.loginsignup.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.sytanex.Ui.LockableViewPager;
import com.sytanex.driver.R;
import com.sytanex.loginsignup.CreateAccountData;
import com.sytanex.loginsignup.validations.SelectCompanyValidation;
import com.sytanex.loginsignup.validations.OnSuccessClickListener;
import com.sytanex.models.TaxiCompany;
import com.sytanex.utils.API;
import com.sytanex.utils.AppController;
import com.sytanex.utils.Global;
import com.sytanex.utils.Loader;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SelectCompany extends Fragment implements OnSuccessClickListener {

    View view;

    AppCompatEditText addCompanyET;
    AutoCompleteTextView spinner;
    TextInputLayout addCompanyL;
    AppCompatButton nextButton;
    LockableViewPager pager;
    boolean companySelected=false;

    SelectCompanyValidation scv;
    View.OnClickListener clickListener;
    MyAdapter adapter;

    /**
     * cancel_api is the tag both requests are queued under in AppController; URL is the full
     * address of the company list request.
     */
    String cancel_api,URL;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ca_select_company,container,false);

        init();

        return view;
    }

    private void init(){
        // The button and pager come from the hosting activity and are shared with the other step
        // fragments.
        nextButton = (AppCompatButton) getActivity().findViewById(R.id.ca_next_button);
        pager = (LockableViewPager) getActivity().findViewById(R.id.create_account_pager);

        spinner = (AutoCompleteTextView) view.findViewById(R.id.documents_insurance_click);
        addCompanyET = (AppCompatEditText) view.findViewById(R.id.ca_add_company_et);

        addCompanyL = (TextInputLayout) view.findViewById(R.id.ca_add_company_l);

        setBackgrounds();
        spinner.setClickable(true);
        // The listener reads scv only when the button is clicked, so scv just has to be assigned
        // before the first click, which the next line does.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scv.submitForm();
            }
        };
        scv = new SelectCompanyValidation(addCompanyL,addCompanyET,this);
        // Attached right away, and again each time page 0 is selected below, because the fragment
        // for page 1 replaces the button's listener when its page is shown.
        nextButton.setOnClickListener(clickListener);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position==0){
                    nextButton.setOnClickListener(clickListener);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set before hitGetCompaniesAPI runs, since both requests use the tag and the list request
        // also needs URL.
        cancel_api = "BooksAPI";
        URL = Global.BASE_URL + Global.COMPANIES_API;

        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // the adapter only exists once the company list has been loaded
                if (adapter != null) {
                    // A null constraint clears any filter left by typed text, so the full company
                    // list drops down on touch; returning false lets the field still handle the
                    // touch as usual.
                    adapter.getFilter().filter(null);
                    spinner.showDropDown();
                }
                return false;
            }
        });
        // Called last, once the spinner and button fields are assigned, because its callbacks
        // change both.
        hitGetCompaniesAPI();
    }

    /**
     * Called with the list decoded from the companies response. The item listener reads the
     * adapter's items, which typed text may have narrowed, so the positions it gets match them.
     */
    private void setAdapter(final List<TaxiCompany> values){
        adapter = new MyAdapter(getActivity(),R.id.text1,values);
        spinner.setAdapter(adapter);
        // Saves the picked company's id in CreateAccountData and replaces the typed text with that
        // company's code.
        spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                companySelected = true;
                CreateAccountData data = new CreateAccountData(getActivity());
                data.setSelectedCompany(adapter.getItem(i).getCompany_id());
                spinner.setText(adapter.getItem(i).getCompany_code());
            }

        });
    }

    /**
     * Adapter over the decoded companies that shows each company's code as its row text.
     */
    class MyAdapter extends ArrayAdapter<TaxiCompany>{

        List<TaxiCompany> companyList;
        public MyAdapter(@NonNull Context context, @LayoutRes int resource, List<TaxiCompany> companyList) {
            super(context, resource,companyList);
            this.companyList = companyList;
        }

        @Override
        public int getCount() {
            return super.getCount();
        }


        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Each call inflates a row from select_company_list_item and fills its text1 view with
            // the code of the company at that position.
            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View root = inflater.inflate(R.layout.select_company_list_item,null);

            TextView tv = (TextView) root.findViewById(R.id.text1);
            tv.setText(getItem(position).getCompany_code());
            return root;
        }
    }

    /**
     * Posts the typed company code for checking while a Loader is on screen. On success it saves
     * the typed text as the selected company ID and advances the pager if it is before item 2;
     * otherwise the server's message is shown as the input's error. A network failure shows a
     * retry dialog instead.
     */
    private void checkCompanyCode(){
        try {
            final Loader pd = new Loader(getActivity());
            pd.show();

            StringRequest rr = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.CHECK_COMP_API, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Dismissed first so the loader closes even if the response fails to parse.
                    pd.dismiss();
                    try{
                        JSONObject obj = new JSONObject(response);
                        if(API.success(obj)){
                            CreateAccountData de = new CreateAccountData(getActivity());
                            de.setSelectedCompanyID(addCompanyET.getText().toString());
                            if(pager.getCurrentItem()<2) {
                                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                            }
                        }else {
                            addCompanyL.setError(API.rMessage(obj));
                        }
                    }catch (Exception e){e.printStackTrace();}
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    alertDialogue("Checking the company code failed. Please try again.");
                    // Timeouts and lost connections are not logged. Only other errors are.
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    } else {
                        VolleyLog.d("", error.getMessage() + "," + error.toString());
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put("company_location_code", addCompanyET.getText().toString());
                    return map;
                }
            };
            rr.setShouldCache(true);
            AppController.getInstance().addToRequestQueue(rr, cancel_api);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the picker and the next button while the company list loads. Both listeners unlock
     * them, whether the server reports success or the request fails, so a code can still be typed.
     */
    private void hitGetCompaniesAPI(){
        nextButton.setText("Please wait..");
        spinner.setClickable(false);
        spinner.setEnabled(false);
        nextButton.setClickable(false);
        try {
            StringRequest rr = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The controls are unlocked before parsing, so a malformed response or a
                        // failure reported by the server still leaves the picker and button
                        // usable.
                        spinner.setClickable(true);
                        spinner.setEnabled(true);
                        nextButton.setText("Next");
                        nextButton.setClickable(true);
                        JSONObject obj = new JSONObject(response);
                        if (API.success(obj)) {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.create();
                            // API.getData supplies the data part of the response; Gson maps it to
                            // a TaxiCompany array, which Arrays.asList wraps as a fixed-size list
                            // for the adapter.
                            TaxiCompany[] companies = gson.fromJson(API.getData(obj), TaxiCompany[].class);
                            List<TaxiCompany> values = Arrays.asList(companies);
                            setAdapter(values);
                        } else {
                            // When the server reports failure, its message is shown in a dialog
                            // and no adapter is set, so touching the field opens no drop-down.
                            alertDialogue(API.rMessage(obj));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    spinner.setClickable(true);
                    spinner.setEnabled(true);
                    nextButton.setText("Next");
                    nextButton.setClickable(true);
                    // As in checkCompanyCode, timeouts and lost connections are not logged; unlike
                    // there, no dialog is shown for any error.
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    } else {
                        VolleyLog.d("", error.getMessage() + "," + error.toString());
                    }
                }
            });
            rr.setShouldCache(true);
            AppController.getInstance().addToRequestQueue(rr, cancel_api);
        }catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Shows msg in a dialog with the AlertDialogCustom style and a single OK button that only
     * dismisses it.
     */
    private void alertDialogue(String msg){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(),R.style.AlertDialogCustom);
        alertDialog.setTitle("Rideway");
        alertDialog.setMessage(msg);

        alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog.create().show();
    }


    @Override
    public void onSuccessClick() {
        // Passed to SelectCompanyValidation as its success callback, so the server check starts
        // only after the typed code has passed that validation.
        checkCompanyCode();
    }

    private void setBackgrounds(){
        // The taxi icon is used for both fields. The drop-down arrow comes from the country code
        // picker library's resources and sits at the end of the picker field only.
        Drawable drawable = AppCompatResources.getDrawable(spinner.getContext(), R.drawable.ic_local_taxi_black_16dp);
        Drawable dropdown_arrow = AppCompatResources.getDrawable(spinner.getContext(), com.rilixtech.R.drawable.ic_arrow_drop_down_black_24dp);
        spinner.setCompoundDrawablesWithIntrinsicBounds(drawable,null,dropdown_arrow,null);
        addCompanyET.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
    }


}
