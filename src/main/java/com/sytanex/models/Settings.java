/*
 * Plain data holder for a rating as a double, total earnings as text and a ride count.
 */
package com.sytanex.models;

public class Settings
{
    public double rating;
    public String total_earnings;
    public int total_rides;
}
