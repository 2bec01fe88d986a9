/*
 * Keeps the sign-up wizard's inputs in the private "signupdata" preferences file, so that separate
 * screens can write and later read them: the chosen company as an index and an id, the country
 * code, the number, the password and its confirmation. Each setter writes one key and commits it.
 * Getters return -1 or null for keys never set, and clear() empties the whole file.
 */
package com.sytanex.loginsignup;

import android.content.Context;
import android.content.SharedPreferences;

public class CreateAccountData {

    Context context;
    SharedPreferences sp;
    public CreateAccountData(Context context){
        this.context=context;
        // Every instance opens the same named file, so values written through one instance can be
        // read through any other.
        sp = context.getSharedPreferences("signupdata", Context.MODE_PRIVATE);
    }
    public int getSelectedCompany(){
        return sp.getInt("signupCompany",-1);
    }
    public void setSelectedCompany(int company){
        // commit() writes synchronously before returning, so a getter called right afterwards sees
        // the new value.
        sp.edit().putInt("signupCompany",company).commit();
    }
    public String getSelectedCompanyID(){
        return sp.getString("signupCompanyid",null);
    }
    public void setSelectedCompanyID(String companyId){
        sp.edit().putString("signupCompanyid",companyId).commit();
    }
    public String getcountrycode(){
        return sp.getString("signupcountrycode",null);
    }
    public void setcountrycode(String countrycode){
        sp.edit().putString("signupcountrycode",countrycode).commit();
    }

    public String getnumber(){
        return sp.getString("signupnumber",null);
    }
    public void setnumber(String number){
        sp.edit().putString("signupnumber",number).commit();
    }
    public String getpassword(){
        return sp.getString("signuppassword",null);
    }

    public void setpassword(String password){
        sp.edit().putString("signuppassword",password).commit();
    }

    public String getconpassword(){
        return sp.getString("signupconpassword",null);
    }
    public void setconpassword(String conpassword){
        sp.edit().putString("signupconpassword",conpassword).commit();
    }
    public void clear(){
        sp.edit().clear().commit();
    }

}
