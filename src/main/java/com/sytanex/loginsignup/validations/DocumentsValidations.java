/*
 * Validates a vehicle-details form of six text fields and two pick-list fields, year and vehicle
 * type, and calls the listener's onSuccessClick when all pass. The constructor stores the views,
 * attaches a MyTextWatcher to all eight fields so each edit re-checks its own field, and hooks the
 * start button to submitForm. submitForm runs eight per-field checks in a fixed order, then length
 * checks on plate number and make, returning at the first failure. The text checks reject blank
 * trimmed input, while the pick-lists are rejected only while they still show their placeholder
 * text.
 */
package com.sytanex.loginsignup.validations;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.sytanex.driver.R;

public class DocumentsValidations {

    /**
     * Each input view has a TextInputLayout of the same stem that shows or clears its error.
     */
    TextInputLayout model,number,make,colour,lnumber,seats,year,type;
    AppCompatEditText modelet,numberet,makeet,colouret,lnumberet,seatset;
    AutoCompleteTextView yearTV,typeTV;
    OnSuccessClickListener successListener;

    /**
     * Edit texts come in the order make, model, number, colour, licence, seats, unlike the
     * layouts' model, number, make, so callers must match this parameter order.
     */
    public DocumentsValidations(TextInputLayout model, TextInputLayout number, TextInputLayout make, TextInputLayout colour,
                                TextInputLayout lnumber, TextInputLayout seats, TextInputLayout year, TextInputLayout type,
                                AppCompatEditText makeet, AppCompatEditText modelet, AppCompatEditText numberet,
                                AppCompatEditText colouret, AppCompatEditText lnumberet, AppCompatEditText seatset,
                                AutoCompleteTextView yearTV, AutoCompleteTextView typeTV, AppCompatButton StartBT,
                                OnSuccessClickListener successListener ) {
            this.model = model;
            this.number = number;
            this.modelet = modelet;
            this.numberet = numberet;
            this.make = make;
            this.makeet = makeet;
            this.colour = colour;
            this.lnumber = lnumber;
            this.seats = seats;
            this.colouret = colouret;
            this.lnumberet = lnumberet;
            this.seatset = seatset;
            this.year = year;
            this.type = type;
            this.yearTV = yearTV;
            this.typeTV = typeTV;
            this.successListener = successListener;

            // Each watcher re-runs its field's check after every edit, which also re-installs that
            // field's focus listener.
            this.modelet.addTextChangedListener(new MyTextWatcher(this.modelet));
            this.numberet.addTextChangedListener(new MyTextWatcher(this.numberet));
            this.makeet.addTextChangedListener(new MyTextWatcher(this.makeet));
            this.colouret.addTextChangedListener(new MyTextWatcher(this.colouret));
            this.lnumberet.addTextChangedListener(new MyTextWatcher(this.lnumberet));
            this.seatset.addTextChangedListener(new MyTextWatcher(this.seatset));
            this.yearTV.addTextChangedListener(new MyTextWatcher(this.yearTV));
            this.typeTV.addTextChangedListener(new MyTextWatcher(this.typeTV));


            // The button itself is not stored; its click is the only path in this class to the
            // private submitForm.
            StartBT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    submitForm();
                }
            });


    }



    /**
     * The order is make, model, number, colour, year, licence, seats, type; for example, a blank
     * model together with a blank colour reports only the model.
     */
    private void  submitForm()
    {
        if (!validateMake())
        {
            return;
        }
        if (!validatemodel())
        {
            return;
        }
        if (!validateNumber())
        {
            return;
        }
        if (!validateColour())
        {
            return;
        }
        if (!validateYear())
        {
            return;
        }

        if (!validatelincence())
        {
            return;
        }
        if (!validateSeats())
        {
            return;
        }
        if (!validateType())
        {
            return;
        }



        // validateNumber only needs non-empty text, so 'AB1' gets past it but fails here at 3
        // trimmed characters; 'AB12' passes.
        if (numberet.getText().toString().trim().length() < 4)
        {
            try {
                number.setError("Plate number is too short.");
            } catch (Exception e) {

            }
            numberet.requestFocus();
            return;
        }

        // Runs after every per-field check, so a one-letter make like 'V' passes validateMake and
        // is caught only here; 'VW' passes.
        if (makeet.getText().toString().trim().length() < 2)
        {
            try {
                make.setError("Make not valid");
            } catch (Exception e) {

            }
            makeet.requestFocus();
            return;
        }





        successListener.onSuccessClick();


    }





    /**
     * This pattern is shared by the text checks: every call replaces the focus listener with one
     * that clears the layout error when focus leaves a blank field, and whitespace-only text
     * counts as blank. The error goes on the layout and focus moves to the field.
     */
    private boolean validatemodel() {
        modelet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (modelet.getText().toString().trim().isEmpty()) {
                        model.setErrorEnabled(false);
                    }
                }
            }
        });
        if (modelet.getText().toString().trim().isEmpty()) {
            model.setError("Please add your car model.");
            modelet.requestFocus();
            return false;
        } else {
            model.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Non-empty trimmed text is enough here; the 4-character minimum is applied in submitForm.
     */
    private boolean validateNumber() {
        numberet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (numberet.getText().toString().trim().isEmpty()) {
                        number.setErrorEnabled(false);
                    }
                }
            }
        });
        if (numberet.getText().toString().trim().isEmpty()) {
            number.setError("Please add your car plate number.");
            numberet.requestFocus();
            return false;
        } else {
            number.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Like validateNumber, passes any non-blank make; the 2-character minimum comes later in
     * submitForm.
     */
    private boolean validateMake() {
        makeet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (makeet.getText().toString().trim().isEmpty()) {
                        make.setErrorEnabled(false);
                    }
                }
            }
        });
        if (makeet.getText().toString().trim().isEmpty()) {
            make.setError("Please add your car make");
            makeet.requestFocus();
            return false;
        } else {
            make.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Any non-blank text passes, including text that is not a number, as nothing parses the seat
     * count.
     */
    private boolean validateSeats() {
        seatset.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (seatset.getText().toString().trim().isEmpty()) {
                        seats.setErrorEnabled(false);
                    }
                }
            }
        });
        if (seatset.getText().toString().trim().isEmpty()) {
            seats.setError("Seating capacity required.");
            seatset.requestFocus();
            return false;
        } else {
            seats.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Only blankness of the trimmed licence number is tested, with no format or length rule.
     */
    private boolean validatelincence() {
        lnumberet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (lnumberet.getText().toString().trim().isEmpty()) {
                        lnumber.setErrorEnabled(false);
                    }
                }
            }
        });
        if (lnumberet.getText().toString().trim().isEmpty()) {
            lnumber.setError("Please add your lincence lnumber");
            lnumberet.requestFocus();
            return false;
        } else {
            lnumber.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Same blank check for colour; the text is not matched against any list.
     */
    private boolean validateColour() {
        colouret.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (colouret.getText().toString().trim().isEmpty()) {
                        colour.setErrorEnabled(false);
                    }
                }
            }
        });
        if (colouret.getText().toString().trim().isEmpty()) {
            colour.setError("Color required.");
            colouret.requestFocus();
            return false;
        } else {
            colour.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Rejects only text equal to 'Year', ignoring case, so an empty field passes. No focus is
     * requested, so focus stays where it was when this fails.
     */
    private boolean validateYear()
    {
        yearTV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (yearTV.getText().toString().equalsIgnoreCase("Year")) {
                        year.setErrorEnabled(false);
                    }
                }
            }
        });
        if (yearTV.getText().toString().equalsIgnoreCase("Year"))
        {
            year.setError("Select year");
            return false;
        }
        else
        {
            year.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Same placeholder test as validateYear, using 'Vehicle Type'; 'vehicle type' also fails, and
     * any other text, empty included, passes.
     */
    private boolean validateType()
    {
        typeTV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (typeTV.getText().toString().equalsIgnoreCase("Vehicle Type")) {
                        type.setErrorEnabled(false);
                    }
                }
            }
        });
        if (typeTV.getText().toString().equalsIgnoreCase("Vehicle Type"))
        {
            type.setError("Select type");
            return false;
        }
        else
        {
            type.setErrorEnabled(false);
        }
        return true;
    }





    /**
     * Maps each resource id to its validator after an edit; documents_rd_tv goes to validateType,
     * and an unlisted id does nothing.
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
                case R.id.documents_model_et:
                    validatemodel();
                    break;
                case R.id.documents_number_et:
                    validateNumber();
                    break;
                case R.id.documents_make_et:
                    validateMake();
                    break;
                case R.id.documents_color_et:
                    validateColour();
                    break;
                case R.id.documents_lincence_et:
                    validatelincence();
                    break;
                case R.id.documents_seats_et:
                    validateSeats();
                    break;
                case R.id.documents_year_tv:
                    validateYear();
                    break;
                case R.id.documents_rd_tv:
                    validateType();
                    break;

            }
        }
    }



}
