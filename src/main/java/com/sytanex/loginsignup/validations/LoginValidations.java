/*
 * Checks that a login form's email and password boxes are not blank. A blank box gets an error on
 * its TextInputLayout and takes focus. The constructor puts a text watcher on each box, so every
 * edit re-runs that box's check alone. submitForm runs both checks in order and calls the success
 * listener only when both pass. Each check also replaces its box's focus listener, which turns the
 * error off when focus leaves a still-blank box.
 */
package com.sytanex.loginsignup.validations;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import com.sytanex.driver.R;

public class LoginValidations {

    OnSuccessClickListener successListener;

    TextInputLayout email, password;
    AppCompatEditText emailet, passwordet;

    public LoginValidations(TextInputLayout email, TextInputLayout password, AppCompatEditText emailet, AppCompatEditText passwordet, OnSuccessClickListener successListener) {

        this.email = email;
        this.password = password;
        this.emailet = emailet;
        this.passwordet = passwordet;
        this.successListener = successListener;

        // Each watcher keeps the box it was built for, so afterTextChanged can pick the check by
        // that view's id.
        emailet.addTextChangedListener(new MyTextWatcher(emailet));
        passwordet.addTextChangedListener(new MyTextWatcher(passwordet));
    }



    /**
     * A failed email check skips the password check, so both boxes blank shows only the email
     * error.
     */
    public void submitForm() {
        if (!validateemail()) {
            return;
        }

        if (!validatepassword()) {
            return;
        }
        successListener.onSuccessClick();
    }

    private boolean validateemail() {

        // setOnFocusChangeListener holds one listener per view, so each call replaces the one set
        // by the previous call instead of adding another.
        emailet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // only clear the error when leaving the field, otherwise requestFocus() below would clear it at once
                if (!hasFocus) {
                    if (emailet.getText().toString().trim().isEmpty()) {
                        email.setErrorEnabled(false);
                    }
                }
            }
        });

        // Trimming makes input of only spaces count as blank, so "  " fails.
        if (emailet.getText().toString().trim().isEmpty()) {
            // Any exception from setError is swallowed, and focus is still requested and false
            // returned.
            try {
                email.setError("Please enter your email.");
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

    private boolean validatepassword() {

        passwordet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (passwordet.getText().toString().trim().isEmpty()) {
                        password.setErrorEnabled(false);
                    }
                }
            }
        });

        if (passwordet.getText().toString().trim().isEmpty()) {
            try {
                password.setError("Please enter your password.");
            } catch (Exception e) {

            }
            passwordet.requestFocus();
            return false;
        } else {
            password.setErrorEnabled(false);
        }

        return true;
    }


    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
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
            // Only views with the ids login_email_et or login_password_et trigger a check, and any
            // other id does nothing.
            switch (view.getId()) {
                case R.id.login_email_et:
                    validateemail();
                    break;

                case R.id.login_password_et:
                    validatepassword();
                    break;
            }
        }
    }
}
