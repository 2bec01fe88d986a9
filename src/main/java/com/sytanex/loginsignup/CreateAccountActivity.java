/*
 * Runs sign-up as three fixed pages in a pager that ignores swipes: company selection, then phone,
 * then email. Only code moves between pages. Both Back and the toolbar Up arrow step one page back
 * before leaving the screen.
 */
package com.sytanex.loginsignup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.sytanex.Ui.LockableViewPager;
import com.sytanex.driver.R;
import com.sytanex.loginsignup.fragments.AddEmail;
import com.sytanex.loginsignup.fragments.AddPhone;
import com.sytanex.loginsignup.fragments.SelectCompany;

/**
 * Hosts the three sign-up pages. The pages move the pager and bind the shared next button
 * themselves; Back goes one page back, then leaves.
 */
public class CreateAccountActivity extends AppCompatActivity {

    /**
     * LockableViewPager ignores touch, so setCurrentItem is the only way its page changes.
     */
    LockableViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Create account");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pager = (LockableViewPager) findViewById(R.id.create_account_pager);
        pager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // From page 2, Back returns to page 1 with animation; only on page 0 does the default
        // handler finish the activity.
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        } else {
            super.onBackPressed();
        }
    }

    class PagesAdapter extends FragmentPagerAdapter {

        PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 map to fixed pages, and every other position falls to the email
            // page; given getCount, that is only position 2.
            switch (position) {
                case 0:
                    return new SelectCompany();
                case 1:
                    return new AddPhone();
                default:
                    return new AddEmail();
            }
        }

        @Override
        public int getCount() {
            // Must stay in step with the cases in getItem.
            return 3;
        }
    }
}
