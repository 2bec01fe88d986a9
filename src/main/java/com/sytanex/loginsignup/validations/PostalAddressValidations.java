/*
 * Checks that the five boxes of a postal address form (address, city, state, country, pincode) are
 * not blank, showing an error on the first blank one and focusing it. A text watcher on each box
 * re-runs that box's own check after every edit. The proceed button passed to the constructor runs
 * the full check in field order, and the success listener fires only when all five pass. Each
 * check also replaces its box's focus listener, which turns the error off when focus leaves a
 * still-blank box.
 */
package com.sytanex.loginsignup.validations;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sytanex.driver.R;

public class PostalAddressValidations {

    OnSuccessClickListener successListener;

    TextInputLayout address, city, state, country, pincode;
    AppCompatEditText addresset, cityet, stateet, countryet, pincodeet;

    public PostalAddressValidations(TextInputLayout address, TextInputLayout city, TextInputLayout state, TextInputLayout country, TextInputLayout pincode, AppCompatEditText addresset, AppCompatEditText cityet, AppCompatEditText stateet, AppCompatEditText countryet, AppCompatEditText pincodeet, AppCompatButton proceedbutton, OnSuccessClickListener successListener) {

        this.address = address;
        this.city = city;
        this.state = state;
        this.country = country;
        this.pincode = pincode;
        this.addresset = addresset;
        this.cityet = cityet;
        this.stateet = stateet;
        this.countryet = countryet;
        this.pincodeet = pincodeet;
        this.successListener = successListener;

        addresset.addTextChangedListener(new MyTextWatcher(addresset));
        cityet.addTextChangedListener(new MyTextWatcher(cityet));
        stateet.addTextChangedListener(new MyTextWatcher(stateet));
        countryet.addTextChangedListener(new MyTextWatcher(countryet));
        pincodeet.addTextChangedListener(new MyTextWatcher(pincodeet));

        // This click handler is the only caller of the private submitForm, so the form can be
        // submitted only through this button.
        proceedbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });
    }

    /**
     * Checks stop at the first failure, so later boxes keep whatever error state they had. With
     * city and country blank, only city gets an error and focus.
     */
    private void submitForm() {
        if (!validateaddress()) {
            return;
        }

        if (!validatecity()) {
            return;
        }

        if (!validatestate()) {
            return;
        }

        if (!validateCountry()) {
            return;
        }

        if (!validatepincode()) {
            return;
        }
        successListener.onSuccessClick();
    }

    private boolean validateaddress() {


        // Unlike the login check, setError here is not wrapped in a try block, so an exception
        // from it reaches the caller, which is either the watcher or the click handler.
        addresset.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (addresset.getText().toString().trim().isEmpty()) {
                        address.setErrorEnabled(false);
                    }
                }
            }
        });

        // trim() makes a box holding only spaces fail the check.
        if (addresset.getText().toString().trim().isEmpty()) {
            address.setError("Please add your address.");

            // When called from a watcher, the box being typed in already has focus. When called
            // from submitForm, this moves focus to the first blank box.
            addresset.requestFocus();
            return false;
        } else {
            // Once the box has text, turning error display off hides the message set by the blank
            // branch.
            address.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validatecity() {

        cityet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (cityet.getText().toString().trim().isEmpty()) {
                        city.setErrorEnabled(false);
                    }
                }
            }
        });

        if (cityet.getText().toString().trim().isEmpty()) {
            city.setError("Please add city.");

            cityet.requestFocus();
            return false;
        } else {
            city.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validatestate() {

        stateet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (stateet.getText().toString().trim().isEmpty()) {
                        state.setErrorEnabled(false);
                    }
                }
            }
        });

        if (stateet.getText().toString().trim().isEmpty()) {
            state.setError("Please add state");

            stateet.requestFocus();
            return false;
        } else {
            state.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateCountry() {

        countryet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (countryet.getText().toString().trim().isEmpty()) {
                        country.setErrorEnabled(false);
                    }
                }
            }
        });

        if (countryet.getText().toString().trim().isEmpty()) {
            country.setError("Please add country");

            countryet.requestFocus();
            return false;
        } else {
            country.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validatepincode() {

        pincodeet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (pincodeet.getText().toString().trim().isEmpty()) {
                        pincode.setErrorEnabled(false);
                    }
                }
            }
        });

        // The pincode is only checked for blankness, so letters or any length pass.
        if (pincodeet.getText().toString().trim().isEmpty()) {
            pincode.setError("Please add pincode");

            pincodeet.requestFocus();
            return false;
        } else {
            pincode.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * There is one watcher instance per box, and only afterTextChanged does any work.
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
            // Each watcher is matched to its check by the id of the view it was built with, so the
            // boxes passed in must carry these layout ids. The pincode box is expected under
            // pa_zip_et.
            switch (view.getId()) {
                case R.id.pa_address_et:
                    validateaddress();
                    break;

                case R.id.pa_city_et:
                    validatecity();
                    break;

                case R.id.pa_state_et:
                    validatestate();
                    break;

                case R.id.pa_country_et:
                    validateCountry();
                    break;

                case R.id.pa_zip_et:
                    validatepincode();
                    break;
            }
        }
    }
}
