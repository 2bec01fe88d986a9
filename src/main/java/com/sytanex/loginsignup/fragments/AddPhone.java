/*
 * Runs the step at pager position 1 of account creation: it collects a phone number with its
 * country code, a password and its confirmation, and saves them once they pass validation. The
 * next button and the pager belong to the hosting activity and are shared with the other step
 * fragments. Whenever page 1 is selected, this fragment attaches its own click listener to that
 * button. A click runs AddPhoneValidations.submitForm, which was given this fragment as its
 * OnSuccessClickListener. onSuccessClick then moves the pager forward and writes the four values
 * into CreateAccountData.
 */
package com.sytanex.loginsignup.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytanex.Ui.LockableViewPager;
import com.sytanex.driver.R;
import com.sytanex.loginsignup.CreateAccountData;
import com.sytanex.loginsignup.validations.AddPhoneValidations;
import com.sytanex.loginsignup.validations.OnSuccessClickListener;
import com.rilixtech.Country;
import com.rilixtech.CountryCodePicker;

public class AddPhone extends Fragment implements OnSuccessClickListener{

    View view;
    AppCompatButton nextButton;
    CountryCodePicker ccp;
    AddPhoneValidations apv;
    LockableViewPager pager;

    TextInputLayout phonel,passwordl,confirmpassl;
    AppCompatEditText phoneet, passwordet, confirmpasset;

    /**
     * Built from the hosting activity in init; onSuccessClick writes the entered values into it.
     */
    CreateAccountData data;

    String countryCode;

    View.OnClickListener clickListener;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ca_add_phone,container,false);

        init();

        return view;
    }

    private void init(){
        // Looked up in the activity, not in this fragment's view, because the button and pager sit
        // outside the pager pages and are shared by every step fragment.
        nextButton = (AppCompatButton) getActivity().findViewById(R.id.ca_next_button);
        pager = (LockableViewPager) getActivity().findViewById(R.id.create_account_pager);

        phoneet = (AppCompatEditText) view.findViewById(R.id.ca_phone_et);
        passwordet = (AppCompatEditText) view.findViewById(R.id.ca_password_et);
        confirmpasset = (AppCompatEditText) view.findViewById(R.id.ca_con_password_et);

        phonel = (TextInputLayout) view.findViewById(R.id.ca_phone_l);
        passwordl = (TextInputLayout) view.findViewById(R.id.ca_password_l);
        confirmpassl = (TextInputLayout) view.findViewById(R.id.ca_con_password_l);

        ccp = (CountryCodePicker) view.findViewById(R.id.ccp);
        // countryCode starts as the country the picker shows, and changes here when the user picks
        // another one.
        countryCode = ccp.getSelectedCountryCode();
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {
                countryCode = selectedCountry.getPhoneCode();
            }
        });
        setBackgrounds();
        data = new CreateAccountData(getActivity());
        // The validator gets the three input layouts, the three fields, and this fragment as the
        // callback to run once the form passes.
        apv = new AddPhoneValidations(phonel,passwordl,confirmpassl,phoneet,passwordet,confirmpasset,this);

        clickListener =  new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apv.submitForm();

            }
        };

        // The button's listener is swapped rather than added: setOnClickListener replaces whatever
        // the previously shown step set, so only the selected page's form is submitted. This
        // fragment claims the button on page 1, and SelectCompany claims it on page 0.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position==1) {
                    nextButton.setOnClickListener(clickListener);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setData();

    }
    private void setData(){

    }



    @Override
    public void onSuccessClick() {
        // Advances only from items 0 or 1: at item 1 the pager scrolls smoothly to 2, and at item
        // 2 it stays put. The values below are stored either way.
        if(pager.getCurrentItem()<2) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
        // The fields are read at success time, so the stored values are the text the validator
        // just accepted; countryCode is the phone code tracked by the picker listener.
        data.setcountrycode(countryCode);
        data.setnumber(phoneet.getText().toString());
        data.setpassword(passwordet.getText().toString());
        data.setconpassword(confirmpasset.getText().toString());
        Log.e("AA",countryCode +" - con");
    }

    /**
     * Puts the same lock icon at the start of both password fields, loading it through
     * AppCompatResources so vector drawables also work on older API levels.
     */
    private void setBackgrounds(){
        Drawable pdrawable = AppCompatResources.getDrawable(passwordet.getContext(), R.drawable.ic_lock_black_24dp);
        passwordet.setCompoundDrawablesWithIntrinsicBounds(pdrawable,null,null,null);

        Drawable cpdrawable = AppCompatResources.getDrawable(confirmpasset.getContext(), R.drawable.ic_lock_black_24dp);
        confirmpasset.setCompoundDrawablesWithIntrinsicBounds(cpdrawable,null,null,null);
    }

}
