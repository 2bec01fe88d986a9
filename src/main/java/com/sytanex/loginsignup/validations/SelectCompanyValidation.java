/*
 * Requires the company box to be non-blank before calling the success listener. A text watcher
 * re-checks it after every edit. A blank box gets an error on its TextInputLayout and takes focus.
 * Each check also resets the box's focus listener, so leaving the box blank turns the error off.
 */
package com.sytanex.loginsignup.validations;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sytanex.driver.R;

/**
 * Validates a single field, the taxi company Id.
 */
public class SelectCompanyValidation {

    OnSuccessClickListener successListener;

    TextInputLayout company;
    AppCompatEditText companyet;

    public SelectCompanyValidation(TextInputLayout company, AppCompatEditText companyet, OnSuccessClickListener successListener) {

        this.company = company;
        this.companyet = companyet;
        this.successListener = successListener;

        companyet.addTextChangedListener(new MyTextWatcher(companyet));
    }



    /**
     * No button is wired here, so the owning screen must call this itself. It returns without
     * calling the listener when the box is blank.
     */
    public void submitForm() {
        if (!validatecompany()) {
            return;
        }

        successListener.onSuccessClick();
    }

    private boolean validatecompany() {

        companyet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (companyet.getText().toString().trim().isEmpty()) {
                        company.setErrorEnabled(false);
                    }
                }
            }
        });

        if (companyet.getText().toString().trim().isEmpty()) {
            // An exception thrown by setError is caught and ignored, and focus and the false
            // result still follow.
            try {
                company.setError("Please enter taxi company Id.");
            } catch (Exception e) {
                // do nothing
            }
            companyet.requestFocus();
            return false;
        } else {
            company.setErrorEnabled(false);
        }

        return true;
    }


    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The watcher acts only when the box carries the id ca_email_et, and any other id
            // leaves the text unchecked.
            switch (view.getId()) {
                case R.id.ca_email_et:
                    validatecompany();
                    break;
            }
        }
    }
}
