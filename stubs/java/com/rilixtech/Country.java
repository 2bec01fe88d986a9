// Stand-in for rilixtech's CountryCodePicker Country (the library is not served here): a region code,
// its calling code (digits, no "+") and display name.
package com.rilixtech;

public class Country {
    private final String nameCode;
    private final String phoneCode;
    private final String name;

    public Country(String nameCode, String phoneCode, String name) {
        this.nameCode = nameCode;
        this.phoneCode = phoneCode;
        this.name = name;
    }

    public String getNameCode() {
        return nameCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getName() {
        return name;
    }
}
