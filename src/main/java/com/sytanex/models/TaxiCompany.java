/*
 * Data holder for a taxi company record. Only name, company_id and code have getters, while id,
 * status and the Date timestamps have none.
 */
package com.sytanex.models;

import java.util.Date;

public class TaxiCompany {

    int id, company_id, company_status;

    String company_name, company_code;

    Date created_at, updated_at;

    public String getCompany_name() {
        return company_name;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getCompany_code() {
        return company_code;
    }
}
