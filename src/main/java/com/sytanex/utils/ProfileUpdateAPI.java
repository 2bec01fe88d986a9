/*
 * Sends a profile edit to the server as multipart/form-data and applies the reply. onPreExecute
 * builds the endpoint URL and shows a loader the user cannot cancel. doInBackground writes the
 * session token, first name (params[0]), last name (params[2]) and an optional image file (path in
 * params[1]), then reads the whole reply. onPostExecute hides the loader and parses the reply as
 * JSON. On success it stores the new name and image URL through Utils.UpdateProfileData and writes
 * the full name into the profile_name view. The context must be an AppCompatActivity, because the
 * snackbar and that view are found through it.
 */
package com.sytanex.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytanex.driver.R;
import com.sytanex.models.User;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class ProfileUpdateAPI extends AsyncTask<String, Integer, String> {

    /**
     * Stays null if the request fails with an IOException. The null then reaches onPostExecute,
     * where parsing fails inside its catch, so the loader closes but no message is shown.
     */
    private String jResponse;
    private URL connectURL;
    String token;
    DataOutputStream dos = null;
    Context context;
    User user;
    Loader loader;

    public ProfileUpdateAPI(Context context) {
        this.context = context;
        // Read once, here. A user must already be stored, because the token part is taken from it
        // whenever the token field is null.
        user = Utils.getUser(context);
        loader = new Loader(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            connectURL = new URL(Global.BASE_URL + Global.UPDATE_PROFILE_API);
        } catch (Exception ex) {
            Log.i("URL FORMATION", "MALFORMATED URL");
        }
        // The loader cannot be dismissed by the user. Only onPostExecute hides it.
        loader.setCancelable(false);
        loader.show();
    }

    @Override
    protected String doInBackground(String... params) {
        String Tag = "3rd";

        // multipart boundary
        String boundary = "*****";
        // Caps each chunk read from the image file at 1024 bytes.
        int maxBufferSize = 1024;

        try {
            //// open a URL connection to the Servlet

            HttpURLConnection conn = (HttpURLConnection) connectURL.openConnection();

            // Allow Inputs & Outputs
            conn.setDoInput(true);

            conn.setDoOutput(true);

            conn.setUseCaches(false);

            // Enable POST method
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");

            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            dos = new DataOutputStream(conn.getOutputStream());

            // Each part is written in the same order: delimiter, Content-Disposition naming the
            // form field, a content type, a blank line, then the value and CRLF.
            dos.writeBytes("--" + boundary + "\r\n");
            dos.writeBytes("Content-Disposition: form-data; name=\"user_token\"" + "\r\n");
            dos.writeBytes("Content-Type: text/plain;charset=UTF-8" + "\r\n");
            dos.writeBytes("\r\n");

            if (token == null) {
                // writeBytes keeps only the low byte of each char, so the token must be ASCII. The
                // names below go through getBytes("UTF-8"), so non-ASCII letters survive.
                dos.writeBytes(user.getUser_token() + "\r\n");
            }else {
                dos.writeBytes(token + "\r\n");
            }



            dos.writeBytes("--" + boundary + "\r\n");
            dos.writeBytes("Content-Disposition: form-data; name=\"user_first_name\"" + "\r\n");
            dos.writeBytes("Content-Type: text/plain;charset=UTF-8" + "\r\n");
            dos.writeBytes("\r\n");
            dos.write((params[0] + "\r\n").getBytes("UTF-8"));




            dos.writeBytes("--" + boundary + "\r\n");
            dos.writeBytes("Content-Disposition: form-data; name=\"user_last_name\"" + "\r\n");
            dos.writeBytes("Content-Type: text/plain;charset=UTF-8" + "\r\n");
            dos.writeBytes("\r\n");
            dos.write((params[2] + "\r\n").getBytes("UTF-8"));





            dos.writeBytes("--" + boundary + "\r\n");
            // An empty path still sends the image field, with an empty filename and no content.
            // params[1] must be non-null because equals is called on it.
            if (params[1].equals("")) {
                dos.writeBytes("Content-Disposition: form-data; name=\"user_profile_image\"; filename=\"\"" + "\r\n");
                dos.writeBytes("\r\n");
            } else {
                FileInputStream fileInputStream = null;
                File file = new File(params[1]);
                fileInputStream = new FileInputStream(file);
                int bytesAvailable;
                int bufferSize;
                byte[] buffer;
                String fileName = file.getName();
                dos.writeBytes("Content-Disposition: form-data; name=\"user_profile_image\"; filename=\"" + fileName + "\"" + "\r\n");

                // The match on the suffix is case-sensitive. "PHOTO.JPG" gets no Content-type
                // line, and ".jpeg" is matched separately from ".jpg".
                if (fileName.endsWith(".jpg")) {
                    dos.writeBytes("Content-type: image/jpg;" + "\r\n");
                }
                if (fileName.endsWith(".png")) {
                    dos.writeBytes("Content-type: image/png;" + "\r\n");
                }
                if (fileName.endsWith(".gif")) {
                    dos.writeBytes("Content-type: image/gif;" + "\r\n");
                }
                if (fileName.endsWith(".jpeg")) {
                    dos.writeBytes("Content-type: image/jpeg;" + "\r\n");
                }
                dos.writeBytes("\r\n");
                // The chunk size comes from available(), capped at 1024. When available() reports
                // the remaining length, a 2500-byte file goes out as 1024, 1024 and 452 bytes. A
                // reading of 0 makes read return 0, which ends the loop.
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                buffer = new byte[bufferSize];
                int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

                while (bytesRead > 0) {
                    dos.write(buffer, 0, bufferSize);
                    bytesAvailable = fileInputStream.available();
                    bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                }
                fileInputStream.close();
            }
            // The CRLF ends the last part's data, and the closing delimiter marks the end of the
            // body.
            dos.writeBytes("\r\n");
            dos.writeBytes("--" + boundary + "--" + "\r\n");
            // Reading the response is what waits for the server. The body is collected one byte at
            // a time and decoded as UTF-8.
            InputStream is = conn.getInputStream();
            // retrieve the response from server
            int ch;
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            while ((ch = is.read()) != -1) {
                b.write(ch);
            }
            jResponse = b.toString("UTF-8");

            dos.close();
            dos.flush();

        } catch (MalformedURLException ex) {
            Log.e(Tag, "error: " + ex.getMessage(), ex);
        } catch (IOException ioe) {
            Log.e(Tag, "error: " + ioe.getMessage(), ioe);
        }

        return jResponse;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.e("ProfileRes", String.valueOf(result));
        // The loader is hidden before parsing, so it disappears whether or not the reply parses.
        if(loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        try {

            JSONObject jsonObject=new JSONObject(result);
            // No message is shown and nothing is stored unless checkSession returns true.
            if (API.checkSession(jsonObject,context))
            {
                if (API.success(jsonObject))
                {
                    snackBar(API.rMessage(jsonObject));

                    //update the current logged in user profile data in the preference
                    Utils.UpdateProfileData(context,API.getData(jsonObject));


                    if (context != null) {
                        // "data" is parsed a second time here. It must contain user_first_name and
                        // user_last_name, or the catch swallows the error after the preferences
                        // have already been updated.
                        JSONObject dataArray=new JSONObject(jsonObject.getString("data"));
                        EditText name=(EditText) ((AppCompatActivity)context).findViewById(R.id.profile_name);
                        name.setVisibility(View.VISIBLE);
                        // Shown as first and last name joined by one space, e.g. "Ana Silva".
                        name.setText(dataArray.getString("user_first_name")+" "+dataArray.getString("user_last_name"));
                    }
                }else {
                    snackBar(API.rMessage(jsonObject));
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void snackBar(String msg)
    {
        // Attaches to the activity's content root and forces the message text to white.
        Snackbar snackbar = Snackbar.make(((AppCompatActivity)context).findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }
}
