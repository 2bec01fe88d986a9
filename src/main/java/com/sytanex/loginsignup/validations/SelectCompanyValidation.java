package com.sytanex.loginsignup.validations;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sytanex.driver.R;

/**
 * Validates a single field. Despite the email names, its error message asks for a taxi company Id.
 */
public class SelectCompanyValidation {

    OnSuccessClickListener successListener;

    TextInputLayout email;
    AppCompatEditText emailet;

    public SelectCompanyValidation(TextInputLayout email, AppCompatEditText emailet, OnSuccessClickListener successListener) {

        this.email = email;
        this.emailet = emailet;
        this.successListener = successListener;

        emailet.addTextChangedListener(new MyTextWatcher(emailet));
    }



    /**
     * Only checks that the field is not blank; there is no format check. A blank field stops here
     * with the error shown and focus requested.
     */
    public void submitForm() {
        if (!validateemail()) {
            return;
        }

        successListener.onSuccessClick();
    }

    private boolean validateemail() {

        emailet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (emailet.getText().toString().trim().isEmpty()) {
                        email.setErrorEnabled(false);
                    }
                }
            }
        });

        if (emailet.getText().toString().trim().isEmpty()) {
            try {
                email.setError("Please enter taxi company Id.");
            } catch (Exception e) {
                // do nothing
            }
            emailet.requestFocus();
            return false;
        } else {
            email.setErrorEnabled(false);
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
            // Only ca_email_et triggers a check. Watchers on views with any other id do nothing.
            switch (view.getId()) {
                case R.id.ca_email_et:
                    validateemail();
                    break;
            }
        }
    }
}
