/*
 * Shows and edits the signed-in driver's profile. onCreate fills the header name, the first and
 * last name fields, the email, the phone and a round photo from the stored user record. The photo
 * button opens the system image picker, and onActivityResult keeps the chosen file's path in
 * imagePath and previews it. Save requires both names to be non-blank, then passes first name,
 * image path and last name to ProfileUpdateAPI in that order.
 */
package com.sytanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytanex.driver.R;
import com.sytanex.loginsignup.DocumentsActivity;
import com.sytanex.models.User;
import com.sytanex.utils.ProfileUpdateAPI;
import com.sytanex.utils.Utils;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * The stored user's photo, name, email and phone. First and last name and a picked photo are
 * saved through ProfileUpdateAPI, which writes the new name into profile_name.
 */
public class ProfileActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult. It differs from the 101 and 102 that
     * DocumentsActivity uses for its own picks.
     */
    static final int PHOTO_PICK = 103;

    ImageView userIMG;
    EditText nameET;
    AppCompatEditText firstET, lastET;
    /**
     * Stays empty until a photo is picked, so a save that changes only the name passes an empty
     * path.
     */
    String imagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        userIMG = (ImageView) findViewById(R.id.profile_img);
        nameET = (EditText) findViewById(R.id.profile_name);
        firstET = (AppCompatEditText) findViewById(R.id.profile_first_et);
        lastET = (AppCompatEditText) findViewById(R.id.profile_last_et);

        User user = Utils.getUser(this);
        // setName/setLastName (after an update) write first_name/last_name; a login stores user_first_name
        String first = user.getFirst_name() != null ? user.getFirst_name() : user.getUser_first_name();
        // A missing last name becomes "" so the header never reads "null"; with a first name only,
        // the header shows that name plus a trailing space.
        String last = user.getLast_name() != null ? user.getLast_name() : "";
        nameET.setText(first + " " + last);
        firstET.setText(first);
        lastET.setText(last);
        ((TextView) findViewById(R.id.profile_email_tv)).setText(user.getEmail());
        ((TextView) findViewById(R.id.profile_phone_tv)).setText(user.getUser_contact());
        // CropCircleTransformation clips the remote image to a circle, and the placeholder shows
        // while it loads.
        Glide.with(this)
                .load(user.getUser_profile_image_url())
                .placeholder(R.drawable.dummy_img)
                .bitmapTransform(new CropCircleTransformation(this))
                .into(userIMG);

        findViewById(R.id.profile_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PHOTO_PICK);
            }
        });
        findViewById(R.id.profile_save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, so only the first blank field gets the error and the
                // focus. Because of the trim, a name of only spaces counts as blank.
                if (firstET.getText().toString().trim().isEmpty()) {
                    firstET.setError("Please enter your first name");
                    firstET.requestFocus();
                } else if (lastET.getText().toString().trim().isEmpty()) {
                    lastET.setError("Please enter your last name");
                    lastET.requestFocus();
                } else {
                    // The argument order is first name, image path, last name, and the trimmed
                    // values are sent rather than the raw text.
                    new ProfileUpdateAPI(ProfileActivity.this).execute(firstET.getText().toString().trim(),
                            imagePath, lastET.getText().toString().trim());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_PICK && resultCode == RESULT_OK && data != null) {
            // A content Uri is copied into the cache as profile_image.jpg, so a later pick
            // overwrites the earlier copy. A null result means the image could not be read, and
            // the previous path and preview then stay.
            String path = DocumentsActivity.pickedPath(this, data, "profile_image");
            if (path != null) {
                imagePath = path;
                Glide.with(this)
                        .load(new File(path))
                        .placeholder(R.drawable.dummy_img)
                        .bitmapTransform(new CropCircleTransformation(this))
                        .into(userIMG);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
