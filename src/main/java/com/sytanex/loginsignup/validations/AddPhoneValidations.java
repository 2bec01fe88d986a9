/*
 * Validates a phone sign-up form with phone, password and confirm-password fields and calls the
 * listener's onSuccessClick once every check passes. The constructor attaches a MyTextWatcher to
 * all three edit texts, so each edit re-runs that field's validator. submitForm first runs the
 * three per-field validators in order, then applies cross-checks: trimmed phone length from 8 to
 * 13, trimmed password length from 6 to 25, and a trimmed confirmation equal to the trimmed
 * password. Every failure sets an error, moves focus to the field and returns, so a submit reports
 * at most one problem.
 */
package com.sytanex.loginsignup.validations;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sytanex.driver.R;

/**
 * Errors land on the layout for the submit-time cross-checks and on the edit text for most
 * per-field failures.
 */
public class AddPhoneValidations {


    TextInputLayout mobile,password,conpassword;
    AppCompatEditText mobileet,passwordet,conpasswordet;
    OnSuccessClickListener successListener;


    public AddPhoneValidations(TextInputLayout mobile, TextInputLayout password, TextInputLayout conpassword,
                               AppCompatEditText mobileet, AppCompatEditText passwordet, AppCompatEditText conpasswordet,
                               OnSuccessClickListener successListener) {
        this.mobile = mobile;
        this.password = password;
        this.conpassword = conpassword;

        this.mobileet = mobileet;
        this.passwordet = passwordet;
        this.conpasswordet = conpasswordet;

        this.successListener = successListener;


        // All three fields get a watcher, so each edit re-validates that field alone.
        this.mobileet.addTextChangedListener(new MyTextWatcher(this.mobileet));
        this.passwordet.addTextChangedListener(new MyTextWatcher(this.passwordet));
        this.conpasswordet.addTextChangedListener(new MyTextWatcher(this.conpasswordet));

    }

    /**
     * The per-field validators run first; the range and match checks below run only once all three
     * pass, and each failure returns before the callback.
     */
    public void submitForm() {
        if (!validPoneNumber()) {
            return;
        }
        if (!validatepassword()) {
            return;
        }
        if (!validateConPassword()) {
            return;
        }

        // validPoneNumber has already required 10 to 13 raw characters, so this trimmed 8-to-13
        // test fails only through stripped spaces: '1234567' plus three spaces is 10 raw but 7
        // trimmed and fails here.
        if (mobileet.getText().toString().trim().length() > 13 || mobileet.getText().toString().trim().length()
                < 8) {
            try {
                mobile.setError("Please enter valid phone number.");
            } catch (Exception e) {

            }
            mobileet.requestFocus();
            return;
        }

        if (passwordet.getText().toString().trim().length() < 6) {
            try {
                password.setError("Password is too short.");
            } catch (Exception e) {

            }
            passwordet.requestFocus();
            return;
        }
        // The 25-character ceiling exists only here, so a 30-character password raises no error
        // while typing, only on submit.
        if (passwordet.getText().toString().trim().length() > 25) {
            try {
                password.setError("Password is too long.");
            } catch (Exception e) {

            }
            passwordet.requestFocus();
            return;
        }

        // The comparison is trimmed and case-sensitive: 'secret1 ' matches 'secret1', but
        // 'Secret1' does not.
        if (!conpasswordet.getText().toString().trim().equals(passwordet.getText().toString().trim())) {
            try {
                conpassword.setError("Password and Confirm password not matched");
            } catch (Exception e) {

            }
            conpasswordet.requestFocus();
            return;
        }

        successListener.onSuccessClick();
    }
    /**
     * Counts characters on the raw text, spaces and letters included; 10 characters pass and clear
     * the layout error, while 9 or 14 fail with the error on the edit text.
     */
    private boolean validPoneNumber() {
        if (mobileet.getText().toString().isEmpty()) {
            mobileet.setError("Please enter your phone number");
            requestFocus(mobileet);
            return false;
        } else if(mobileet.getText().length() >= 10 && mobileet.getText().length() <= 13) {
            mobile.setErrorEnabled(false);
            return true;
        }
        else {
            mobileet.setError("Please enter your valid phone number");
            requestFocus(mobileet);
            return false;
        }
    }
    private void requestFocus(View view) {
        view.requestFocus();
    }
    /**
     * Tests trimmed emptiness only, with no length rule, and installs a focus listener that clears
     * the layout error when focus leaves a blank field.
     */
    private boolean validatemobile() {
        mobileet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mobileet.getText().toString().trim().isEmpty()) {
                        mobile.setErrorEnabled(false);
                    }
                }
            }
        });
        if (mobileet.getText().toString().trim().isEmpty()) {
            try {
                mobile.setError("Please enter your phone number.");
            } catch (Exception e) {

            }
            mobileet.requestFocus();
            return false;
        } else {
            mobile.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Each call replaces the focus listener, and the watcher calls this on every edit. '  abcde '
     * trims to 5 and fails, while 'abcdef' passes and clears the layout error.
     */
    private boolean validatepassword() {
            passwordet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
                    passwordet.setError("Password field should not be empty");
                } catch (Exception e) {
                    
                }
                passwordet.requestFocus();
                return false ;
            } else if(passwordet.getText().toString().trim().length() < 6 ){
                try {
                    passwordet.setError("Password must contain minimum 6 characters");
                } catch (Exception e) {
                    
                }
                passwordet.requestFocus();
                return false;
            }
            else {
                password.setErrorEnabled(false);
            }

            return true;
        }
    /**
     * Checks only emptiness and the 6-character minimum of the trimmed confirmation; the match
     * with the password is decided in submitForm, so typing shows no mismatch error.
     */
    private boolean validateConPassword() {
        conpasswordet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (conpasswordet.getText().toString().trim().isEmpty()) {
                        conpassword.setErrorEnabled(false);
                    }
                }
            }
        });

        if (conpasswordet.getText().toString().trim().isEmpty()) {
            try {
                conpasswordet.setError("Confirm Password field should not be empty");
            } catch (Exception e) {

            }
            conpasswordet.requestFocus();
            return false ;
        } else if(conpasswordet.getText().toString().trim().length() < 6 ){

            conpasswordet.setError("Confirm Password must contain minimum 6 characters");
            conpasswordet.requestFocus();
            return false;
        }
        else {
            conpassword.setErrorEnabled(false);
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

        /**
         * Dispatches on the watched view's id; an id outside the three cases does nothing.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.ca_phone_et:
                    validPoneNumber();
                    break;
                case R.id.ca_password_et:
                    validatepassword();
                    break;
                case R.id.ca_con_password_et:
                    validateConPassword();
                    break;
            }
        }
    }
}
