/*
 * Checks the single email field of a password-reset form and calls the listener's onSuccessClick
 * when it is not blank. A MyTextWatcher re-runs the check after each edit, and submitForm runs it
 * once more before the callback.
 */
package com.sytanex.loginsignup.validations;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sytanex.driver.R;

public class ForgotPasswordValidation {

    TextInputLayout email;
    AppCompatEditText emailet;
    OnSuccessClickListener successListener;

    public ForgotPasswordValidation(TextInputLayout email, AppCompatEditText emailet,
                                    OnSuccessClickListener successListener) {
        this.email = email;

        this.emailet = emailet;

        this.successListener = successListener;

        this.emailet.addTextChangedListener(new MyTextWatcher(this.emailet));
    }


    public void submitForm() {

        if (!validateemail()) {
            return;
        }


        successListener.onSuccessClick();
    }

    /**
     * Tests only trimmed blankness, with no address format rule, so 'abc' passes. Each call
     * replaces the focus listener, which clears the layout error when focus leaves a blank field.
     */
    private boolean validateemail() {
        emailet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
                // The error is shown on the layout, and the success branch turns it off again.
                email.setError("Please enter your email.");
            } catch (Exception e) {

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

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {

                // Only the ca_email_et id is handled, so edits trigger validation only if the
                // passed view carries that id.
                case R.id.ca_email_et:
                    validateemail();
                    break;
            }
        }
    }
}
