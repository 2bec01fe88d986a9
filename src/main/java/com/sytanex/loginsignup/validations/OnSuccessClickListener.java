/*
 * Callback the validation classes call once every checked box is non-blank.
 */
package com.sytanex.loginsignup.validations;

public interface OnSuccessClickListener {
    void onSuccessClick();
}
