package com.sytanex.loginsignup;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the sign-up fields across screens in the private "signupdata" preferences file, one key
 * per field.
 */
public class CreateAccountData {

    Context context;
    SharedPreferences sp;
    public CreateAccountData(Context context){
        this.context=context;
        sp = context.getSharedPreferences("signupdata", Context.MODE_PRIVATE);
    }
    /**
     * Returns -1 until a company has been chosen.
     */
    public int getSelectedCompany(){
        return sp.getInt("signupCompany",-1);
    }
    public void setSelectedCompany(int positon){
        // commit() writes to disk before returning, so the value is already stored when the next
        // screen reads it.
        sp.edit().putInt("signupCompany",positon).commit();
    }
    public String getSelectedCompanyID(){
        return sp.getString("signupCompanyid",null);
    }
    public void setSelectedCompanyID(String positon){
        sp.edit().putString("signupCompanyid",positon).commit();
    }
    public String getcountrycode(){
        return sp.getString("signupcountrycode",null);
    }
    public void setcountrycode(String positon){
        sp.edit().putString("signupcountrycode",positon).commit();
    }

    public String getnumber(){
        return sp.getString("signupnumber",null);
    }
    public void setnumber(String positon){
        sp.edit().putString("signupnumber",positon).commit();
    }
    public String getpassword(){
        return sp.getString("signuppassword",null);
    }

    public void setpassword(String positon){
        sp.edit().putString("signuppassword",positon).commit();
    }

    public String getconpassword(){
        return sp.getString("signupconpassword",null);
    }
    public void setconpassword(String positon){
        sp.edit().putString("signupconpassword",positon).commit();
    }
    /**
     * Removes every sign-up key, so later getters return their defaults again: null, or -1 for the
     * company.
     */
    public void clear(){
        sp.edit().clear().commit();
    }

}
