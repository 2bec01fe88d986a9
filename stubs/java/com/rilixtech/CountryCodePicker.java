// Stand-in for rilixtech's CountryCodePicker (the library is not served here). A TextView showing the
// selected country ("US +1") with a drop-down arrow; a click opens a list dialog of all regions that
// libphonenumber supports (calling codes from PhoneNumberUtil, names from java.util.Locale, sorted by name).
// Picking one selects it and tells the OnCountryChangeListener. It starts on the default locale's country
// (or US); getSelectedCountryCode gives the shown country's calling code. Use in layouts as
// <com.rilixtech.CountryCodePicker>, with no custom attributes.
package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends TextView {
    private List<Country> countries;
    private Country selected;
    private OnCountryChangeListener listener;

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablesWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(context, R.drawable.ic_arrow_drop_down_black_24dp), null);
        String region = Locale.getDefault().getCountry();
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region);
        if (code == 0) {
            region = "US";
            code = 1;
        }
        select(new Country(region, String.valueOf(code), new Locale("", region).getDisplayCountry()));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    public String getSelectedCountryCode() {
        return selected.getPhoneCode();
    }

    private void select(Country country) {
        selected = country;
        setText(country.getNameCode() + " +" + country.getPhoneCode());
    }

    private void showList() {
        if (countries == null) {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            countries = new ArrayList<>();
            for (String region : util.getSupportedRegions()) {
                countries.add(new Country(region, String.valueOf(util.getCountryCodeForRegion(region)),
                        new Locale("", region).getDisplayCountry()));
            }
            Collections.sort(countries, new Comparator<Country>() {
                @Override
                public int compare(Country a, Country b) {
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
        }
        String[] labels = new String[countries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = countries.get(i).getName() + " (+" + countries.get(i).getPhoneCode() + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(countries.get(which));
                        if (listener != null) {
                            listener.onCountrySelected(selected);
                        }
                    }
                })
                .show();
    }
}
