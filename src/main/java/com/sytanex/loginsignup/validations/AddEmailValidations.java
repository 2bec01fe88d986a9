/*
 * Checks a sign-up form's first name, last name and email, showing an error and moving focus to
 * the first field that fails. The constructor keeps the six views and the listener and attaches a
 * MyTextWatcher to the first-name and email fields, so each edit re-runs that field's check.
 * submitForm calls validateUsername, validatelname and validateemail in that order and returns at
 * the first false, so one submit raises at most one error. The validators read the live text on
 * every call and keep no results between calls.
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

/**
 * Validates three text fields in a fixed order and calls successListener.onSuccessClick only when
 * every check passes.
 */
public class AddEmailValidations {

    /**
     * Of the wrapper layouts, email is the one the submit path touches, to turn its error off when
     * the address passes; the name checks put their errors on the edit texts.
     */
    TextInputLayout name,lname,email;
    AppCompatEditText nameet,lnameet,emailet;
    OnSuccessClickListener successListener;

    public AddEmailValidations(TextInputLayout name, TextInputLayout lname, TextInputLayout email,
                               AppCompatEditText nameet, AppCompatEditText lnameet, AppCompatEditText emailet,
                               OnSuccessClickListener successListener) {

        this.name = name;
        this.lname = lname;
        this.email = email;

        this.nameet = nameet;
        this.lnameet = lnameet;
        this.emailet = emailet;

        this.successListener = successListener;


        // The last-name field gets no watcher, so it is checked only when submitForm runs.
        this.nameet.addTextChangedListener(new MyTextWatcher(this.nameet));
        this.emailet.addTextChangedListener(new MyTextWatcher(this.emailet));
    }

    public void submitForm() {
        if (!validateUsername()) {
            return;
        }
        if (!validatelname()) {
            return;
        }
        if (!validateemail()) {
            return;
        }

        successListener.onSuccessClick();
    }
    /**
     * Length is taken on the untrimmed text, so lengths 1 and 2 fail and 3 passes; two spaces are
     * not empty and fail as too short.
     */
    private boolean validateUsername() {
        if (nameet.getText().toString().isEmpty()) {
            nameet.setError("Please enter your name");
            requestFocus(nameet);
            return false;
        } else if(nameet.getText().length() < 3) {
            nameet.setError("First name should be minimum 4 characters");
            requestFocus(nameet);
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Trims before testing and shows its error on the layout; each call installs a new focus
     * listener that replaces the last one and clears the layout error when focus leaves a blank
     * field.
     */
    private boolean validatename() {
        nameet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (nameet.getText().toString().trim().isEmpty()) {
                        name.setErrorEnabled(false);
                    }
                }
            }
        });
        if (nameet.getText().toString().trim().isEmpty()) {
            try {
                name.setError("Please enter your name.");
            } catch (Exception e) {

            }
            nameet.requestFocus();
            return false;
        } else {
            name.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Since the watcher calls this after each edit, the focus listener is replaced and focus is
     * requested on every keystroke that leaves the address empty or malformed.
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
        // Input is trimmed, so whitespace-only input counts as empty. The address format is
        // checked on the text as it is sent.
        if (emailet.getText().toString().trim().isEmpty()) {
            try {
                emailet.setError("Please enter your email.");
            } catch (Exception e) {

            }
            emailet.requestFocus();
            return false;
        } else if (!isValidEmail(emailet.getText().toString())) {
            emailet.setError("Please enter a valid email.");
            emailet.requestFocus();
            return false;
        } else {
            email.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Same shape as validateUsername with a threshold of 2: one character fails and two pass, with
     * spaces included in the count.
     */
    private boolean validatelname() {
        if (lnameet.getText().toString().isEmpty()) {
            lnameet.setError("Please enter your name");
            requestFocus(lnameet);
            return false;
        } else if(lnameet.getText().length() < 2) {
            lnameet.setError("First name should be minimum 3 characters");
            requestFocus(lnameet);
            return false;
        }
        else {
            return true;
        }
    }

    private void requestFocus(View view) {
        view.requestFocus();
    }

    /**
     * TextUtils.isEmpty is true for null and the empty string, and matches() needs the whole
     * string to fit the pattern, so text with trailing spaces fails.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Remembers the view it watches and, after each edit, dispatches on that view's id to its
     * validator; other ids do nothing.
     */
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
                case R.id.ca_name_et:
                    validateUsername();
                    break;
                case R.id.ca_last_name_et:
                    validatelname();
                    break;
                case R.id.ca_email_et:
                    validateemail();
                    break;
            }
        }
    }
}
