/*
 * Validates a single amount field before a success callback fires. The constructor attaches a
 * watcher, so every text edit re-runs the same check. submitForm runs the check once more and
 * calls the listener's onSuccessClick only when the trimmed field text is non-empty. When the
 * field is empty, the check puts an error on the surrounding layout and moves focus back to the
 * field; otherwise it clears the error.
 */
package com.sytanex.home;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sytanex.driver.R;
import com.sytanex.loginsignup.validations.OnSuccessClickListener;

public class AddTollValidation
{
    TextInputLayout toll;
    AppCompatEditText tollet;

    OnSuccessClickListener successListener;

    public AddTollValidation(TextInputLayout toll, AppCompatEditText tollet, OnSuccessClickListener clickListener) {
        this.toll = toll;
        this.tollet = tollet;
        this.successListener = clickListener;

        tollet.addTextChangedListener(new MyTextWatcher(tollet));
    }


    public void submitForm() {
        if (!validatetoll()) {
            return;
        }
        successListener.onSuccessClick();
    }


    private boolean validatetoll() {
        // A new focus listener is registered on every check, replacing the previous one. Leaving
        // an empty field hides the error display instead of showing it.
        tollet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (tollet.getText().toString().trim().isEmpty()) {
                        toll.setErrorEnabled(false);
                    }
                }
            }
        });


        if (tollet.getText().toString().trim().isEmpty()) {
            try {
                // Any exception thrown by setError is swallowed, so the method still requests
                // focus and returns false.
                toll.setError("Please enter amount.");
            }catch (Exception e)
            {

            }
            tollet.requestFocus();
            return false;
        } else {
            toll.setErrorEnabled(false);
        }
        return true;
    }


    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Only the view with id addtoll_et triggers validation; for any other view the watcher
         * does nothing.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.addtoll_et:
                    validatetoll();
                    break;
            }
        }
    }

}
