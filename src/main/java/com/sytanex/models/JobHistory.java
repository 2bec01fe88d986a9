package com.sytanex.models;

/**
 * One job-history row as the server sends it; PaginationAdapter reads the fields directly.
 * order_status "3" is a cancelled job.
 */
public class JobHistory {
    public String created_at;
    public String pickup_location;
    public String drop_location;
    public String order_distance;
    public String duration;
    public String price;
    public String order_status;
}
