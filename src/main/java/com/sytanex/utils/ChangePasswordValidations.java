/*
 * Connects three password fields to their error wrappers and checks them, both while the user
 * types and on submit. The constructor attaches a watcher to each field, and each edit re-runs
 * that field's emptiness check. submitForm runs the checks in a fixed order: old, new and confirm
 * must be non-empty, the new password must be 6 to 25 trimmed characters, and the confirm value
 * must equal it. The first failure sets an error on the wrapper, moves focus to its field and
 * stops the run. Only a pass through every step calls the listener given to the constructor.
 */
package com.sytanex.utils;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sytanex.driver.R;
import com.sytanex.loginsignup.validations.OnSuccessClickListener;

/**
 * Validates the old, new and confirm password fields of the change-password form.
 * successListener.onSuccessClick() runs only after every check in submitForm passes.
 */
public class ChangePasswordValidations {

    TextInputLayout oldpass,password,conpassword;
    AppCompatEditText oldpasset,passwordet,conpasswordet;

    public ChangePasswordValidations(
                                     TextInputLayout oldpass,
                                     TextInputLayout password,
                                     TextInputLayout conpassword,
                                     AppCompatEditText oldpasset,
                                     AppCompatEditText passwordet,
                                     AppCompatEditText conpasswordet
    ,OnSuccessClickListener c) {

        this.oldpass = oldpass;
        this.password = password;
        this.conpassword = conpassword;
        this.oldpasset = oldpasset;
        this.passwordet = passwordet;
        this.conpasswordet = conpasswordet;
        successListener = c;
        // From here on, every keystroke re-runs the matching check. The watcher chooses the check
        // by view id, so a field without one of the cp_* ids gets no live check.
        this.oldpasset.addTextChangedListener(new MyTextWatcher(this.oldpasset));
        this.passwordet.addTextChangedListener(new MyTextWatcher(this.passwordet));
        this.conpasswordet.addTextChangedListener(new MyTextWatcher(this.conpasswordet));
    }

    /**
     * Assigned once in the constructor and called without a null check, so a valid submission
     * needs a non-null listener.
     */
    OnSuccessClickListener successListener;
    public void submitForm() {
        if (!validateoldpass()) {
            return;
        }
        if (!validatepassword()) {
            return;
        }
        if (!validateConPassword()) {
            return;
        }
        // Length is counted after trim. "  abcde  " counts as 5 and is rejected, although its raw
        // text is 9 characters.
        if(passwordet.getText().toString().trim().length()<6)
        {
            try {
                password.setError("Password length should be minimum of 6 characters.");
            } catch (Exception e) {

            }
            passwordet.requestFocus();
            return;
        }
        // Together with the check above, this accepts 6 to 25 trimmed characters inclusive. 25
        // passes and 26 fails.
        if(passwordet.getText().toString().trim().length()>25)
        {
            try {
                password.setError("Password is too long.");
            } catch (Exception e) {

            }
            passwordet.requestFocus();
            return;
        }
        // Both values are trimmed before comparing, so "secret1 " and "secret1" count as a match.
        if(!conpasswordet.getText().toString().trim().equals(passwordet.getText().toString().trim()))
        {
            try {
                conpassword.setError("Your Password didn't match.");
            } catch (Exception e) {

            }
            conpasswordet.requestFocus();
            return;
        }
        successListener.onSuccessClick();

    }
    private boolean validateoldpass() {
        // Every call installs a fresh focus listener that replaces the previous one, including
        // calls made from each keystroke. It hides the error only when the field loses focus while
        // still empty.
        oldpasset.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus)
                {
                    if(oldpasset.getText().toString().trim().isEmpty())
                    {
                        oldpass.setErrorEnabled(false);
                    }
                }
            }
        });

        if (oldpasset.getText().toString().trim().isEmpty()) {
            try {
                oldpass.setError("Please enter old password.");
            } catch (Exception e) {

            }
            // Submit checks the fields in order, so focus lands on the earliest empty field.
            oldpasset.requestFocus();
            return false;
        } else {
            oldpass.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validatepassword() {
        passwordet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus)
                {
                    if(passwordet.getText().toString().trim().isEmpty())
                    {
                        password.setErrorEnabled(false);
                    }
                }
            }
        });

        if (passwordet.getText().toString().trim().isEmpty()) {
            try {
                password.setError("Please enter password.");
            } catch (Exception e) {

            }
            passwordet.requestFocus();
            return false;
        } else {
            // Any non-empty edit also hides the length errors that submitForm set on this wrapper.
            password.setErrorEnabled(false);
        }

        return true;
    }
    private boolean validateConPassword() {
        conpasswordet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus)
                {
                    if(conpasswordet.getText().toString().trim().isEmpty())
                    {
                        conpassword.setErrorEnabled(false);
                    }
                }
            }
        });

        if (conpasswordet.getText().toString().trim().isEmpty()) {
            try {
                conpassword.setError("Confirm your password.");
            } catch (Exception e) {

            }
            conpasswordet.requestFocus();
            return false;
        } else {
            // Any non-empty edit also hides the mismatch error that submitForm set on this
            // wrapper.
            conpassword.setErrorEnabled(false);
        }

        return true;
    }
    /**
     * Links one edit field to its validator. Only afterTextChanged does any work.
     */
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
            // Clearing a field entirely shows its "empty" error at once and pulls focus back to
            // that field.
            switch (view.getId()) {
                case R.id.cp_old_password_et:
                    validateoldpass();
                    break;
                case R.id.cp_new_password_et:
                    validatepassword();
                    break;
                case R.id.cp_con_password_et:
                    validateConPassword();
                    break;
            }
        }
    }


}
