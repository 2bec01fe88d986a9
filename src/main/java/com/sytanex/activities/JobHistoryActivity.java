/*
 * Shows the driver's past jobs as an endless list, fetching one page per POST with the stored user
 * token. onCreate loads page 1, and the scroll listener asks for currentPage + 1 when three things
 * hold: the last row is visible, isLoading is clear and currentPage is below lastPage. Each
 * successful response sets both counters from the server and appends rows through
 * PaginationAdapter. A refused or failed request sets lastPage to currentPage, which stops paging
 * for the rest of this screen's life.
 */
package com.sytanex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.sytanex.driver.R;
import com.sytanex.home.PaginationAdapter;
import com.sytanex.models.JobHistory;
import com.sytanex.utils.API;
import com.sytanex.utils.AppController;
import com.sytanex.utils.Global;
import com.sytanex.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The driver's past jobs, a page at a time from JOB_HISTORY_API. The next page loads when the
 * list is scrolled to its end, until current_page reaches last_page.
 */
public class JobHistoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    PaginationAdapter adapter;
    View emptyTV;
    /**
     * The starting values make the first check 0 < 1 true. Afterwards they mirror the server's
     * current_page and last_page, so 2 of 5 allows a request for page 3.
     */
    int currentPage = 0, lastPage = 1;
    /**
     * Blocks duplicate page requests: it is set before a request is posted and cleared only in the
     * response or error callback, so repeated onScrolled calls during one load do nothing.
     */
    boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_history);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Job History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyTV = findViewById(R.id.job_history_empty_tv);
        recyclerView = (RecyclerView) findViewById(R.id.job_history_rv);
        layoutManager = new LinearLayoutManager(this);
        adapter = new PaginationAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The last row is on screen when its position reaches getItemCount() - 1. With 10
                // rows, position 9 becoming visible triggers the next page.
                if (!isLoading && currentPage < lastPage
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    isLoading = true;
                    // the adapter may not change inside a scroll callback
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // currentPage is read when the runnable runs, not when it is posted;
                            // isLoading already stops a second post in between.
                            loadPage(currentPage + 1);
                        }
                    });
                }
            }
        });
        // Set before the first load so a scroll event during the initial request cannot post
        // another request for page 1.
        isLoading = true;
        loadPage(1);
    }

    private void loadPage(final int page) {
        // Both the response callback and the error callback remove this footer again.
        adapter.addLoadingFooter();
        StringRequest postRequest = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.JOB_HISTORY_API,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseData) {
                        adapter.removeLoadingFooter();
                        isLoading = false;
                        try {
                            JSONObject res = new JSONObject(responseData);
                            if (API.checkSession(res, JobHistoryActivity.this) && API.success(res)) {
                                JSONObject data = new JSONObject(API.getData(res));
                                currentPage = data.getInt("current_page");
                                lastPage = data.getInt("last_page");
                                adapter.addAll(Arrays.asList(new Gson().fromJson(data.getString("data"), JobHistory[].class)));
                            } else {
                                // stop paging; a refused page would only be asked for again
                                lastPage = currentPage;
                                Utils.snackBar(JobHistoryActivity.this, API.rMessage(res));
                            }
                        } catch (Exception e) {
                            // A parse failure leaves both page counters as they were; loading is
                            // already cleared above, and the empty-view check below still runs.
                            e.printStackTrace();
                        }
                        // The empty view shows only when the adapter holds no rows after this
                        // response, such as a driver with no jobs on page 1.
                        emptyTV.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("JobHistory", "Error: " + error.getMessage());
                        adapter.removeLoadingFooter();
                        // After a network or HTTP error, paging stops at the last loaded page;
                        // reopening the screen starts again from page 1.
                        lastPage = currentPage;
                        isLoading = false;
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // getParams runs when Volley builds the request body, so the token is read from
                // the stored user at send time.
                params.put("user_token", Utils.getUser(JobHistoryActivity.this).getUser_token());
                params.put("page", String.valueOf(page));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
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
